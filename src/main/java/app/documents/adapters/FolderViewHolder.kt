/*
 * Keeps a folder row's binding so the adapter can assign the row's item.
 */
package app.documents.adapters

import androidx.recyclerview.widget.RecyclerView
import app.documents.databinding.DocumentsFolderBinding

class FolderViewHolder(val binding: DocumentsFolderBinding) :
    RecyclerView.ViewHolder(binding.root)
