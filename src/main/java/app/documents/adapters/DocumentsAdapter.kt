/*
 * Shows a mixed list of document files and folders in a RecyclerView. getItemViewType uses a
 * layout id as the view type, and onCreateViewHolder inflates a file or folder binding from that
 * id. onBindViewHolder then sets the row's item on the binding according to the holder's class.
 * Both kinds of binding get the same DocumentsListViewModel, so row layouts can call into it.
 */
package app.documents.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.documents.databinding.DocumentsFileDetailBinding
import app.documents.databinding.DocumentsFolderBinding
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI

class DocumentsAdapter(private val viewModel: DocumentsListViewModel):
    ListAdapter<DocumentUI, RecyclerView.ViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a DocumentsFileUI is treated as a folder, so onBindViewHolder's
        // cast to DocumentsFolderUI throws for any other DocumentUI subtype.
        return if (getItem(position) is DocumentsFileUI) R.layout.documents_file_item else R.layout.documents_folder_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentNotice: DocumentUI = getItem(position)

        if (holder is FileViewHolder){
            val file = currentNotice as DocumentsFileUI
            holder.binding.file = file
            // Applies the binding at once so the row shows its new item before it is laid out,
            // rather than on the next frame.
            holder.binding.executePendingBindings()
        } else if (holder is FolderViewHolder){
            val folder = currentNotice as DocumentsFolderUI
            holder.binding.folder = folder
            holder.binding.executePendingBindings()
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       // This must compare against the same id that getItemViewType returns for files, because
       // every other value produces a folder holder.
       return if (viewType == R.layout.documents_file_item) {
           val binding = DocumentsFileDetailBinding.inflate(
               LayoutInflater.from(parent.context),
               parent,
               false
           )
           binding.viewModel = viewModel
           FileViewHolder(binding)
       } else {
           val binding = DocumentsFolderBinding.inflate(
               LayoutInflater.from(parent.context),
               parent,
               false
           )
           binding.viewModel = viewModel
           FolderViewHolder(binding)
       }

    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<DocumentUI>() {
            override fun areItemsTheSame(
                oldItem: DocumentUI,
                newItem: DocumentUI
            ): Boolean {
                return false
            }

            override fun areContentsTheSame(
                oldItem: DocumentUI,
                newItem: DocumentUI
            ): Boolean {
               return false
            }
        }


    }
}
