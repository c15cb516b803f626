/*
 * Wraps one inflated announcement list row: the constructor looks up the status text, the
 * translate button and the attachment list by id, and the binding then holds the item and view
 * model set on it. setItem also shows or hides the attachment list from the item's attachments.
 * Every ViewDataBinding override here does nothing, so no layout expression updates any view, and
 * callers read the fields and change the views themselves. Both inflate overloads and bind build
 * the binding over the row's root view.
 */
package app.assessments.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.feed.ui.StreamItemUI.AnnouncementUI
import app.stream.StreamsViewModel
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.clevelansc.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of announcement_stream_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class AnnouncementItemBindingBase(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val tvStatus: TextView = root.findViewById(R.id.tv_status)

    @JvmField
    val btnTranslate: MaterialButton = root.findViewById(R.id.btn_translate)

    @JvmField
    val attachmentsView: ExpandableAttachmentList = root.findViewById(R.id.attachments_view)

    @JvmField
    var item: AnnouncementUI? = null

    fun setItem(item: AnnouncementUI?) {
        this.item = item
        // The safe call makes a null item count as empty too, so clearing the item hides the list,
        // while an item with one attachment shows it.
        attachmentsView.visibility = if (item?.attachments.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @JvmField
    var viewModel: StreamsViewModel? = null

    fun setViewModel(viewModel: StreamsViewModel?) {
        this.viewModel = viewModel
    }


    /**
     * Setting item or viewModel therefore changes no view, apart from the attachment visibility
     * that setItem sets.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AnnouncementItemBindingBase {
            // The parent is passed with attach false so it can supply layout params, and the root
            // is added afterwards only when asked; with a null parent nothing is added.
            val binding = AnnouncementItemBindingBase(inflater.inflate(R.layout.announcement_stream_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): AnnouncementItemBindingBase = inflate(inflater, null, false)

        /**
         * Every view is looked up again under the given view, so it must be the root of an
         * announcement row.
         */
        @JvmStatic
        fun bind(view: View): AnnouncementItemBindingBase = AnnouncementItemBindingBase(view, null)
    }
}
