package app.assessments.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.feed.ui.StreamItemUI.AssessmentUI
import app.stream.StreamsViewModel
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of assessment_stream_list_item (made by the data binding compiler in the original
 * build); [AssessmentCardBinding] implements it.
 */
abstract class AssessmentItemBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val attachmentsList: ExpandableAttachmentList,
    @JvmField val bOptions: MaterialButton,
    @JvmField val actionButton: MaterialButton,
    @JvmField val overdueButton: Chip,
    @JvmField val dueDateText: MaterialTextView,
    @JvmField val tvInstructions: ExpandableTextView,
    @JvmField val pointsText: MaterialTextView,
    @JvmField val questionsText: MaterialTextView,
    @JvmField val tvTitle: ExpandableTextView
) : ViewDataBinding(bindingComponent, root, 1) {

    /**
     * These are plain fields; writing them directly skips whatever the abstract setters do.
     */
    @JvmField
    var assessmentItem: AssessmentUI? = null

    @JvmField
    var viewModel: StreamsViewModel? = null

    // The names the stream adapter uses for the same views.
    val btnTranslate: MaterialButton get() = bOptions
    val attachmentsView: ExpandableAttachmentList get() = attachmentsList

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Implementations keep the item and fill the views. The setItem below routes here.
     */
    abstract fun setAssessmentItem(assessmentItem: AssessmentUI?)

    abstract fun setViewModel(viewModel: StreamsViewModel?)

    /**
     * setItem is the adapter's name for setAssessmentItem and does nothing more.
     */
    fun setItem(item: AssessmentUI?) = setAssessmentItem(item)
}
