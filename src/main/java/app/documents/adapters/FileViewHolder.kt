/*
 * Keeps a file row's binding so the adapter can assign the row's item.
 */
package app.documents.adapters

import androidx.recyclerview.widget.RecyclerView
import app.documents.databinding.DocumentsFileDetailBinding

class FileViewHolder(val binding: DocumentsFileDetailBinding) :
    RecyclerView.ViewHolder(binding.root)
