package app.assessments.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.stream.StreamsViewModel
import com.branelor.core_ui.customviews.WaitListProgress
import com.branelor.core_ui.customviews.WaitProgress
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Binding of streams_fragment (made by the data binding compiler in the original build);
 * [StreamsBindingImpl] implements it.
 */
abstract class StreamsBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    chip: Chip?,
    streamsLoadingIndicator: WaitProgress?,
    postTypeText: RecyclerView?,
    refreshLayout: SwipeRefreshLayout?,
    tabLayout: TabLayout?,
    classNameText: MaterialTextView?,
    listTypeText: MaterialTextView?,
    emptyTitleText: WaitListProgress?
) : ViewDataBinding(bindingComponent, root, 8) {

    /**
     * Every view arrives nullable but is required: a null one throws NullPointerException here,
     * while the binding is still being built.
     */
    @JvmField val chip: Chip = chip!!
    @JvmField val streamsLoadingIndicator: WaitProgress = streamsLoadingIndicator!!
    @JvmField val postTypeText: RecyclerView = postTypeText!!
    @JvmField val refreshLayout: SwipeRefreshLayout = refreshLayout!!
    @JvmField val tabLayout: TabLayout = tabLayout!!
    @JvmField val classNameText: MaterialTextView = classNameText!!
    @JvmField val listTypeText: MaterialTextView = listTypeText!!
    @JvmField val emptyTitleText: WaitListProgress = emptyTitleText!!

    /**
     * Writing this field directly skips setViewModel, so implementations are not told of the
     * change.
     */
    @JvmField
    var viewModel: StreamsViewModel? = null

    // The name the streams screen uses for the list.
    val streamList: RecyclerView get() = postTypeText

    // The chip shows the count of new posts.
    val postCountText: Chip get() = chip

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Implementations keep vm; null is accepted.
     */
    abstract fun setViewModel(vm: StreamsViewModel?)
}
