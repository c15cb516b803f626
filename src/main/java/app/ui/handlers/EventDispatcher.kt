/*
 * Routes one LiveData emission to one screen-update routine, picked by kind: 0 to 12 each have a
 * branch, and any other kind runs the message-thread branch. Each branch casts target to the
 * screen it updates and casts value to the payload it expects. If kind, target and value do not
 * match, the first emission throws ClassCastException. Most branches only change views or
 * adapters. Branch 9 also refreshes a data source, branch 12 starts collecting a paging flow in
 * the view model's scope, and the last branch enqueues background work and observes its result.
 */
package app.ui.handlers

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import app.ui.binding.ActivityMainBinding
import androidx.appcompat.content.res.AppCompatResources
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.clevelansc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker
import app.ui.AppUtils
import app.ui.ToggleViewModel
import androidx.core.content.res.ResourcesCompat
import extensions.orFalse
import kotlinx.coroutines.flow.launchIn
import forms.databinding.BaseFormsBinding
import app.imageedit.ImageEdit
import kotlinx.coroutines.flow.onEach
import app.messages.thread.RequestStateObserver
import app.models.FilterModel
import app.models.SectionModel
import app.models.SectionType
import pages.ui.collectPages
import app.pages.repository.PagesPagingSource
import app.pages.Page
import app.login.databinding.LoginBinding
import androidx.lifecycle.viewModelScope
import feature.flags.UiState
import app.forms.status.StatusAnimationCallback

/**
 * Shared observer: [kind] selects which screen update runs, [target] is the screen being updated.
 */
class EventDispatcher<T>(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Observer<T> {

    /**
     * Each emission runs exactly one branch. Branches 1 and 10 can return early, which skips
     * nothing else because no code follows the when.
     */
    override fun onChanged(value: T) {
        when (kind) {

            0 -> {
                val dialog = target as FiltersBottomSheetDialog
                // The emitted value is ignored. Any emission, even null, clears every checked
                // button in the filter group.
                dialog.binding.filterGroup.clearCheck()
            }

            1 -> {
                val fragment = target as CombinedFeedFragment
                // A null state is not Loading, so it falls through and updates visibility like any
                // finished state.
                val state = value as UiState<*>?

                if (state is UiState.Loading) return

                // The feed is shown only when the adapter holds at least one item. A null list
                // counts as empty and hides it.
                fragment.binding.feedContent.isVisible = !fragment.adapter.currentList.isNullOrEmpty()
            }

            2 -> {
                val activity = target as MainActivity
                // This is a non-null cast, so a null emission throws here instead of showing an
                // empty snackbar.
                val messageId = value as Int
                AppUtils.showResultSnackbar(
                    (activity.binding as ActivityMainBinding).root,
                    messageId,
                    isIndefinite = true,
                )
            }

            3 -> {
                val dialog = target as AttachmentsBottomSheetDialog
                val isProcessing = value as Boolean
                val binding = dialog.binding
                // The same flag drives all four options: true disables gallery, link, file and
                // camera together, and false enables them all again.
                binding.galleryOption.isEnabled = !isProcessing
                binding.linkOption.isEnabled = !isProcessing
                binding.fileOption.isEnabled = !isProcessing
                binding.cameraOption.isEnabled = !isProcessing
            }

            4 -> {
                val fragment = target as LoginFragment
                // This is a non-null String cast, so a null message throws rather than being
                // shown.
                val message = value as String
                AppUtils.showMessageSnackbar(
                    (fragment.binding as LoginBinding).root,
                    message,
                    isIndefinite = true,
                )
            }

            5 -> {
                val fragment = target as ClassworkListFragment
                // A null list is passed on as is, which clears the adapter's current items.
                val state = value as androidx.paging.PagedList<assignment.AssignmentItem>?
                fragment.adapter.submitList(state)
            }

            6 -> {
                val activity = target as ImageEditorActivity
                val state = value as ImageEdit?
                activity.loadImage(state)
            }

            7 -> {
                val fragment = target as DocumentsFragment
                val enabled = value as Boolean
                (fragment.parentViewModel as ToggleViewModel)._enabled.setValue(enabled)
                // The value is read back through enabled, with null counting as false. The menu
                // item's visibility is only written when that read gives true.
                if ((fragment.parentViewModel as ToggleViewModel).enabled.value.orFalse()) {
                    fragment.binding.toolbar.menu.findItem(R.id.menu_view_details).isVisible = enabled
                }
            }

            8 -> {
                val fragment = target as AthleticsFragment
                val state = value as androidx.paging.PagedList<athletics.score.AthleticsScoreScheduleUI>?
                fragment.adapter.submitList(state)
            }

            9 -> {
                val fragment = target as DiningFragment
                val selectedFilter = value as FilterModel?
                with(fragment) {
                    // Having no selected filter gives a null id. This clears any filter id held by
                    // the factory.
                    val filterId = selectedFilter?.id
                    val dataSourceFactory = viewModel.dataSourceFactory
                    // The id is only assigned when it changes, but refresh runs on every emission,
                    // so choosing the same filter again still reloads.
                    if (filterId != dataSourceFactory.filterId) {
                        dataSourceFactory.filterId = filterId
                    }
                    dataSourceFactory.refresh()
                    // The filter menu view is looked up inside the toolbar's first child. The safe
                    // calls below skip the background change if it is not there.
                    binding.toolbar.getChildAt(0)
                        .findViewById<View>(R.id.menu_filter)
                        .apply {
                            this?.setBackgroundResource(R.drawable.circle_menu_item_primary)
                            // With no filter the background alpha is 25 of 255, about 10%, so it
                            // is faint. With a filter chosen it is fully opaque.
                            this?.background?.alpha = if (selectedFilter == null) 25 else 255
                        }
                    // The icon uses colorPrimary on the faint background and colorOnPrimary on the
                    // opaque one, so it stays readable in both.
                    binding.toolbar.menu.findItem(R.id.menu_filter).icon?.setTint(
                        AppUtils.resolveThemeColor(
                            requireContext(),
                            if (selectedFilter == null) R.attr.colorPrimary else R.attr.colorOnPrimary
                        )
                    )
                }
            }

            10 -> {
                val fragment = target as FormsFragment
                val state = value as UiState<*>?

                if (state is UiState.Loading) {
                    val binding = fragment.binding as BaseFormsBinding
                    binding.submitButton.text = fragment.resources.getString(R.string.sending)
                    binding.submitButton.backgroundTintList =
                        AppCompatResources.getColorStateList(fragment.requireContext(), R.color.colorPrimary)
                    binding.submitButton.icon =
                        ResourcesCompat.getDrawable(fragment.resources, R.drawable.avd_three_dots_loading_ic, null)
                    // This cast depends on the drawable loaded just above being an animated
                    // vector. The callback is registered before start so it sees the animation
                    // from its first run.
                    val drawable = binding.submitButton.icon as AnimatedVectorDrawable
                    drawable.registerAnimationCallback(StatusAnimationCallback(fragment, drawable))
                    drawable.start()
                    return
                }
            }

            11 -> {
                val fragment = target as NewsFragment
                val state = value as androidx.paging.PagedList<com.branelor.media.news.ui.model.NewsUI>?
                // The load state can arrive before the list is in the adapter, so the list's
                // visibility is worked out again once the adapter holds the list.
                fragment.newsAdapter.submitList(state) {
                    // The state passed on is whatever stateEvents holds when submission finishes,
                    // which may be null.
                    app.submitassignment.FragmentUpdateObserver(8, fragment).onChanged(fragment.newsViewModel.stateEvents.value)
                }
            }

            12 -> {
                val fragment = target as PagesFragment
                val section = value as SectionModel

                // Sections of any other type are ignored. Each PAGES emission starts another
                // collection, and each runs in viewModelScope until the view model is cleared.
                if (section.type == SectionType.PAGES) {
                    val viewModel = fragment.viewModel
                    @Suppress("UNCHECKED_CAST")
                    PagesPagingSource(viewModel.pagesRepository).flow
                        .onEach { viewModel.collectPages(it as UiState<List<Page>>) }
                        .launchIn(viewModel.viewModelScope)
                }
            }

            else -> {
                val fragment = target as MessagesThreadFragment
                // A null id is still stored under the "message_id" key of the work input.
                val messageId = value as String?
                val worker = OneTimeWorkRequest.Builder(MessageThreadWorker::class.java)
                    .setInputData(
                        Data.Builder()
                            .putString("message_id", messageId)
                            .build()
                    )
                    .build()
                // The request is enqueued before its id is observed. The observer is tied to
                // viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
                fragment.workManager.value.enqueue(listOf(worker))
                fragment.workManager.value.getWorkInfoByIdLiveData(worker.id)
                    .observe(fragment.viewLifecycleOwner, RequestStateObserver(fragment))
            }
        }
    }
}
