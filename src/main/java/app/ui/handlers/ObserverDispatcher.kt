/*
 * Applies a LiveData change to one of several screens. The integer kind picks a branch, and that
 * branch casts target to one dialog, fragment, activity or view model and casts value to the type
 * that screen expects. Kinds 0 through 11 each serve one screen, and every other kind filters a
 * recipient list by a search query. The only state is the two constructor values, so one instance
 * serves one screen. Kind 1 passes control on to EventDispatcher once the feed adapter has taken
 * the new list.
 */
package app.ui.handlers

import android.transition.TransitionManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.clevelansc.R
import com.branelor.core_ui.InstructionDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.AppUtils
import app.documents.databinding.DocumentsListBinding
import eventsbinding.EventsFragmentBinding as FragmentEventsBinding
import app.login.databinding.LoginBinding
import app.main.WelcomeBackAction
import app.menu.Menu
import app.model.Language
import app.ui.binding.ActivityMainBinding
import feedbinding.CombinedFeedFragmentBinding as FragmentCombinedFeedBinding
import app.imageedit.binding.ImageEditActivityBinding
import settingsbinding.SettingsBinding
import feature.flags.Event
import lists.ListViewModel
import feature.flags.UiState as Resource
import forms.databinding.FormV2DetailsFragmentBinding as FormV2DetailsBinding

/**
 * Observer shared by several screens; [kind] selects which [target] the change is applied to.
 */
class ObserverDispatcher(val kind: Int, val target: Any) : Observer<Any?> {
    /**
     * Each branch casts before it touches a view, so a kind paired with the wrong target or value
     * type throws at the first cast; any kind outside 0 to 11 falls to the recipient filter.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val dialog = target as FiltersBottomSheetDialog
                // A non-null position reports a selection and a null one reports a dismissal; in
                // both cases the sheet closes afterwards.
                val position = value as Long?
                if (position != null) {
                    dialog.filterSelectedListener.invoke(position)
                } else {
                    dialog.dismissListener.invoke()
                }
                dialog.dismiss()
            }
            1 -> {
                val fragment = target as CombinedFeedFragment
                val list = value as PagedList<model.BaseModel>?
                // The network state can arrive before the list is in the adapter, so the feed's
                // visibility is worked out again once the adapter holds the list.
                fragment.feedAdapter.submitList(list) {
                    EventDispatcher<Any?>(1, fragment).onChanged(fragment.viewModel.networkState.value)
                }
                (fragment.binding as FragmentCombinedFeedBinding).feedList.scrollToPosition(0)
            }
            2 -> {
                val activity = target as MainActivity
                // A null value throws here, so this source must always carry true or false.
                val loading = value as Boolean

                // While loading, the splash action is posted to the splash view's message queue
                // instead of running inside this call.
                if (loading) {
                    (activity.binding as ActivityMainBinding).splashView.post(app.main.SplashAction(activity))
                } else {
                    (activity.binding as ActivityMainBinding).splashView.visibility = View.GONE
                    (activity.binding as ActivityMainBinding).splashBackground.visibility = View.GONE
                    // The welcome-back dialog is offered only while the welcome_back_seen
                    // preference is false or missing; once it is true, the version check below
                    // runs instead.
                    if (!activity.mainViewModel.sharedPreferencesManager.sharedPreferences.getBoolean("welcome_back_seen", false)
                    ) {
                        // The dialog names the school: the flags' answer ends loading before the
                        // schools load, so it waits for the end of their loading.
                        if (activity.mainViewModel.schoolName.value.isNullOrEmpty()) return
                        // The fallback to an empty name only satisfies the type, because an empty
                        // or null school name has already returned above.
                        InstructionDialog.Launcher.show(
                            activity.getString(R.string.welcome_back),
                            activity.supportFragmentManager,
                            activity.getString(R.string.welcome_back),
                            activity.getString(
                                R.string.we_ve_updated_the_look,
                                activity.mainViewModel.schoolName.value ?: ""
                            ),
                            onCancelPressed = WelcomeBackAction(activity)
                        )
                    } else {
                        val prefs = activity.mainViewModel.prefs
                        // An empty stored version counts as the current one.
                        val lastVersion = prefs.getString("VERSION_NAME", null).ifEmpty { null }
                        // The current version is stored before the comparison, so the permission
                        // request fires at most once per version change.
                        prefs.putString("VERSION_NAME", "3.18.0")
                        // Example: a stored "3.17.0" differs from "3.18.0" and triggers the push
                        // permission request, while a missing or empty value becomes "3.18.0" here
                        // and triggers nothing.
                        if ("3.18.0" != (lastVersion ?: "3.18.0")) {
                            activity.requestPushPermission()
                        }
                    }
                }
            }
            3 -> {
                val dialog = target as AttachmentsBottomSheetDialog
                val loading = value as Boolean
                // While loading, the bar is shown and disabled; when loading ends, it is hidden
                // and enabled again.
                dialog.binding.progressBar.isEnabled = !loading
                dialog.binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            }
            4 -> {
                val fragment = target as LoginFragment
                // Only null skips the snackbar; true and false both show it, with a null message.
                val loading = value as Boolean?
                if (loading != null) {
                    AppUtils.showMessageSnackbar(
                        (fragment.binding as LoginBinding).root,
                        null
                    )
                }
            }
            5 -> {
                val activity = target as ImageEditorActivity
                val hasSelection = value as Boolean


                // With a selection the save button state is refreshed; without one the edit
                // overlay is hidden, keeping its layout space, and the delete item leaves the
                // toolbar.
                if (hasSelection) {
                    activity.updateSaveButtonState()
                } else {
                    (activity.binding as ImageEditActivityBinding).editOverlay.visibility = View.INVISIBLE
                    (activity.binding as ImageEditActivityBinding).toolbar.menu.findItem(R.id.delete_menu).isVisible =
                        false
                }

            }
            6 -> {
                val fragment = target as DocumentsFragment
                val apiResource = value as Resource<DocumentsFolderUI>?
                if (apiResource != null) {
                    val documentsFolderUI = apiResource.data as DocumentsFolderUI?
                    if (documentsFolderUI != null) {

                        val listWithParent = documentsFolderUI.documents.toMutableList()
                        val documentViewType = fragment.viewModel.folderPath()
                        // Id -1 marks every document as a root-level parent, and id -2 leaves the
                        // documents unchanged. Any other id marks the documents as children and
                        // puts the folder itself first as a parent row, so a folder with 3
                        // documents shows 4 rows.
                        if (documentsFolderUI.id == -1L) {
                            listWithParent.forEach {
                                it.isParentFolder = true
                                it.isRootDirectory = true
                            }
                        } else if (documentsFolderUI.id != -2L) {
                            listWithParent.forEach { it.isChildFile = true }
                            documentsFolderUI.isParentFolder = true
                            listWithParent.add(0, documentsFolderUI)
                        }

                        // The first tab is created only once, labelled "materials" when the
                        // current class has a non-empty content name and otherwise with the
                        // section name, or blank.
                        if ((fragment.binding as DocumentsListBinding).tabs.tabCount == 0) {
                            (fragment.binding as DocumentsListBinding).tabs.addTab(
                                (fragment.binding as DocumentsListBinding).tabs.newTab()
                                    .apply {
                                        text = if((fragment.viewModel.currentClass.value?.content?.name?.isNotEmpty()) == true){
                                            fragment.getString(R.string.materials)
                                        } else{
                                            fragment.viewModel.currentSection.value?.name ?: ""
                                        }
                                    }
                            )
                        } else {
                            // Tabs are trimmed down to the path length. Example: with 4 tabs and a
                            // path of 2 entries, the last 2 tabs are removed.
                            while ((fragment.binding as DocumentsListBinding).tabs.tabCount > documentViewType.size) {
                                (fragment.binding as DocumentsListBinding).tabs.run {
                                    removeTabAt(tabCount - 1)
                                }
                            }
                            // At most one tab is added per change, labelled "/ " plus the last
                            // path entry's folder name, which must be a DocumentsFolderUI or the
                            // cast throws.
                            if (documentViewType.size > (fragment.binding as DocumentsListBinding).tabs.tabCount) {
                                (fragment.binding as DocumentsListBinding).tabs.addTab(
                                    (fragment.binding as DocumentsListBinding).tabs.newTab()
                                        .apply {
                                            text =
                                                "/ " + (documentViewType.last() as DocumentsFolderUI).folderName

                                        }
                                )
                            }
                        }
                        // Any pending selection from an earlier change is cancelled, so only the
                        // newest tab set gets selected.
                        fragment.tabChangeCountDownJob?.let {
                            if (it.isActive) {
                                fragment.tabChangeCountDownJob?.cancel()
                            }
                        }
                        // Dispatchers.Main dispatches the block after this call returns, so the
                        // last tab is selected only after the tab changes above are done.
                        fragment.tabChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                            val tabs = (fragment.binding as DocumentsListBinding).tabs
                            tabs.selectTab(tabs.getTabAt(tabs.tabCount - 1))
                        }
                        // The list is resubmitted only when an item is missing or the sizes
                        // differ, judged by item equality. The same items in another order are not
                        // resubmitted.
                        if (!fragment.adapter.currentList.containsAll(listWithParent)
                            || fragment.adapter.currentList.size != listWithParent.size
                        ) {
                            fragment.adapter.submitList(listWithParent)
                        }
                        (fragment.binding as DocumentsListBinding).rvDocuments.visibility =
                            if (listWithParent.isEmpty()) View.GONE else View.VISIBLE
                        (fragment.binding as DocumentsListBinding).emptyState.visibility =
                            if (listWithParent.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
                // The error toast is independent of the data branch, so an error that still
                // carries data both updates the list and shows the message.
                if (apiResource is Resource.Error<*>) {
                    Toast.makeText(fragment.requireContext(), apiResource.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            7 -> {
                val fragment = target as DiningFragment
                // The resource, null included, goes to the binding first; any state other than
                // Loading, null included, goes on to pick a menu.
                val resource = value as Resource<Menu>?
                fragment.binding.setMenuResource(resource)
                if (resource !is Resource.Loading) {
                    val collection = fragment.diningAdapter.currentList
                    // The adapter's first item becomes the selected menu; an empty or null adapter
                    // list leaves the selection unchanged.
                    if (collection != null && collection.isNotEmpty()) {
                        (fragment.viewModel.selectedMenu as MutableLiveData<Any?>).value =
                            fragment.diningAdapter.currentList?.first()
                    }
                }
            }
            8 -> {
                val fragment = target as EventsFragment
                val pair = value as Pair<Boolean, Boolean>
                // The second flag only decides whether the changes below are animated; the first
                // flag decides what they look like.
                if (pair.second as Boolean) {
                    TransitionManager.beginDelayedTransition((fragment.binding as FragmentEventsBinding).eventsContainer)
                }
                // The calendar item gets the primary circle background with alpha 255 when
                // selected and 25 when not, and the icon tint and calendar visibility switch along
                // with it.
                val selected = pair.first as Boolean
                (fragment.binding as FragmentEventsBinding).menuBar.getChildAt(0)
                    .findViewById<View?>(R.id.menu_calendar)
                    ?.setBackgroundResource(R.drawable.circle_menu_item_primary)
                (fragment.binding as FragmentEventsBinding).menuBar.getChildAt(0)
                    .findViewById<View?>(R.id.menu_calendar)?.background?.alpha =
                    if (selected) 255 else 25
                (fragment.binding as FragmentEventsBinding).menuBar.menu.getItem(1).icon?.setTint(
                    AppUtils.getColorFromAttr(
                        fragment.requireContext(),
                        if (selected) R.attr.colorOnPrimary else R.attr.colorPrimary
                    )
                )
                (fragment.binding as FragmentEventsBinding).calendarView.visibility =
                    if (!selected) View.GONE else View.VISIBLE
            }
            9 -> {
                val fragment = target as FormsFragment
                val submitted = value as Boolean
                // Any value, true or false, hides the submit button and runs the overlay
                // animation.
                fragment.bSubmit.visibility = View.INVISIBLE
                fragment.animateOverlay(true)
            }
            10 -> {
                val fragment = target as FormV2DetailsFragment
                val event = value as Event<Boolean?>?
                if (event != null) {
                    // The snackbar appears only when this call yields true; a null event, null
                    // content or false shows nothing.
                    val data = event.getContentIfNotHandled()
                    if (data != null && data) {
                        AppUtils.showResultSnackbar(
                            (fragment.binding as FormV2DetailsBinding).root,
                            R.string.submit_empty_form_error,
                            true,
                            12
                        )
                    }
                }
            }
            11 -> {
                val fragment = target as SettingsFragment
                // A null value throws at this cast, so the label is only updated for a real
                // language.
                val language = value as Language
                (fragment.binding as SettingsBinding).tvLanguage.text =
                    language.languageName
            }
            else -> {
                val viewModel = target as ListViewModel
                // The query is lowercased with the default locale and then trimmed. Example: "  Jo
                // " becomes "jo".
                val query = (value as String).lowercase(Locale.getDefault()).trim().toString()
                val filtered = viewModel.filteredRecipients
                // Queries shorter than 3 characters publish the full recipient list, which may be
                // null. Longer ones keep the names whose default-locale lowercase form contains
                // the query, so "ann" matches "Joanne Smith", and a null source gives an empty
                // list.
                val list =
                    if (query.length >= 3) (viewModel.recipients.value as List<RecipientUI>?)?.filter {
                        it.fullName.lowercase(Locale.getDefault()).contains(query, false)
                    }?.toList() ?: emptyList() else viewModel.recipients.value
                // Writing to filteredRecipients publishes the result; its observers do the rest of
                // the work.
                filtered.value = list
            }
        }
    }
}
