/*
 * RecyclerView adapter for the sections menu, diffed by section id for identity and by equality
 * for content. A section whose icon is a valid URL shows the forms icon while Glide loads the
 * image, which ImageLoadCallback then reveals; any other icon is looked up as a feature alias.
 */
package app.forms.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.model.Feature
import app.models.SectionModel
import app.forms.databinding.SectionsMenuItemBinding
import com.branelor.clevelansc.R
import com.bumptech.glide.Glide

class SectionsAdapter(
    val viewModel: SectionsMenuViewModel
) : ListAdapter<SectionModel, SectionViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val binding = DataBindingUtil.inflate<SectionsMenuItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.sections_menu_item,
            parent,
            false
        )
        // Every row's binding shares the one view model passed to the adapter.
        binding.setViewModel(viewModel)
        return SectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = getItem(position)
        with(holder.binding) {
            setSection(section)
            // Hidden first because holders are reused and a previous row's image may still be
            // shown.
            sectionImage.setVisibility(View.GONE)
            if (URLUtil.isValidUrl(section.icon)) {
                sectionIcon.setImageResource(Feature.Resolver.fromAlias("forms_v2").icon)
                Glide.with(root.context)
                    .load(section.icon)
                    .listener(ImageLoadCallback(holder))
                    .into(sectionImage)
            } else {
                // Here the icon string is used as a feature alias rather than a URL.
                sectionIcon.setImageResource(Feature.Resolver.fromAlias(section.icon).icon)
            }
        }

    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SectionModel>() {
            override fun areContentsTheSame(oldItem: SectionModel, newItem: SectionModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: SectionModel, newItem: SectionModel): Boolean {
                // Same id with changed fields means one row updated in place.
                return oldItem.id == newItem.id
            }
        }
    }
}
