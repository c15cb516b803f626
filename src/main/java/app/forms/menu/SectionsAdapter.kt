package app.forms.menu

import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import androidx.databinding.g_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.o_2
import androidx.recyclerview.widget.w_2
import app.model.Feature
import app.models.SectionModel
import app.ui.binding.SectionsMenuItemBinding
import com.branelor.clevelansc.R
import com.bumptech.glide.c_2

class SectionsAdapter(
    val viewModel: SectionsMenuViewModel
) : w_2<SectionModel, SectionViewHolder>(diffCallback) {

    override fun j(parent: RecyclerView, viewType: Int): SectionViewHolder {
        val binding = g_2.b(
            LayoutInflater.from(parent.context),
            R.layout.sections_menu_item,
            parent,
            false,
            null
        ) as SectionsMenuItemBinding
        binding.setViewModel(viewModel)
        return SectionViewHolder(binding)
    }

    override fun h(holder: SectionViewHolder, position: Int) {
        // Holders are reused, so the image is hidden on every bind and shown again only when its
        // load succeeds.
        val section = q(position)
        with(holder.binding) {
            setSection(section)
            sectionImage.setVisibility(View.GONE)
            // A valid URL icon shows the forms feature icon until the remote image loads;
            // otherwise the icon string is used as a feature alias.
            if (URLUtil.isValidUrl(section.icon)) {
                sectionIcon.setImageResource(Feature.Resolver.fromAlias("forms_v2").icon)
                c_2.e(x.getContext())
                    .q(section.icon)
                    .L(ImageLoadCallback(holder))
                    .J(sectionImage)
            } else {
                sectionIcon.setImageResource(Feature.Resolver.fromAlias(section.icon).icon)
            }
        }

    }

    companion object {
        val diffCallback = object : o_2.e_2<SectionModel>() {
            // Contents match only when the models are equal.
            override fun a(oldItem: SectionModel, newItem: SectionModel): Boolean {
                return oldItem == newItem
            }

            // Items are the same entry when their ids match, so an edited section is updated in
            // place rather than replaced.
            override fun b(oldItem: SectionModel, newItem: SectionModel): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
