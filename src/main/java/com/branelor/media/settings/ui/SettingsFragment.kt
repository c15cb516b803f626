/*
 * Settings screen that puts a SettingsViewModel into its layout binding and, in setupObservers,
 * subscribes handler objects to the view model's LiveData streams and attaches click handlers to
 * the toolbar, logout button and each settings row. The view model also serves as baseViewModel
 * for the base class. openPushGroupsDialog reads the current group and checked-group values, shows
 * a searchable selection sheet and passes each change to updatePushGroups in a coroutine tied to
 * the view lifecycle. onBindBinding needs versionName to be assigned before it runs.
 */
package com.branelor.media.settings.ui

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import app.ui.NavigationViewModel
import app.ui.helpers.ViewHelpersKt
import app.main.FragmentUiObserver
import app.home.combined.FragmentObserver
import app.ui.handlers.ObserverDispatcher
import app.observers.ObserverCallback
import app.tallera.internal.LiveDataObserver
import app.forms.menu.ViewClickListener
import app.settings.BackendTaskRunner
import app.settings.SettingsClickListener
import app.settings.SettingsEventObserver
import app.settings.SettingsStateObserver
import app.settings.SettingsViewModel
import app.attachments.DialogClickListener
import app.attachments.SheetClickListener
import app.submitassignment.ActionClickListener2
import app.submitassignment.ClickListener
import settingsbinding.SettingsBinding
import kotlinx.coroutines.launch
import app.model.Notification
import permissions.PermissionsManager

class SettingsFragment : BaseFragmentVM<SettingsBinding>() {

    /**
     * viewModels creates the instance lazily, so the factoryProducer lambda reads viewModelFactory
     * only on first access of settingsViewModel, and the factory must be ready by then.
     */
    private val viewModelProvider: SettingsViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    val settingsViewModel: SettingsViewModel
        get() = viewModelProvider

    var viewModelFactory2: ViewHelpersKt? = null
    override fun getLayoutResId(): Int = R.layout.settings_fragment

    override val baseViewModel: NavigationViewModel get() = settingsViewModel

    /**
     * Registered as a property initializer, so it runs during construction, before the fragment is
     * created, as the Activity Result API requires. The callback is a bound reference on a new
     * BackendTaskRunner built with 0 and this fragment.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        BackendTaskRunner(0, this)::onActivityResult
    )

    val permissionsManager = PermissionsManager()
    lateinit var versionName:String
    /**
     * Everything is observed with viewLifecycleOwner, so observers are removed when the view is
     * destroyed and are not stacked when the view is recreated.
     */
    override fun setupObservers() {
        binding.viewModel = settingsViewModel
        // Most handlers here take this fragment and an integer, while SettingsEventObserver and
        // SettingsStateObserver are built without the fragment.
        settingsViewModel.settingsLiveData.observe(viewLifecycleOwner, FragmentUiObserver(10,this))
        binding.toolbar.setNavigationOnClickListener(ViewClickListener(5,this))
        settingsViewModel.schoolIdLiveData.observe(viewLifecycleOwner, FragmentObserver(12, this))
        settingsViewModel.languageLiveData.observe(viewLifecycleOwner, ObserverDispatcher(11,this))
        binding.logoutButton.setOnClickListener(ActionClickListener2(5,this))
        settingsViewModel.groupsLiveData2.observe(viewLifecycleOwner,
            SettingsEventObserver()
        )
        settingsViewModel.checkedGroupsLiveData.observe(viewLifecycleOwner, ObserverCallback(11,this))
        settingsViewModel.selectedSchoolsLiveData.observe(viewLifecycleOwner, LiveDataObserver(10,this))
        binding.profileLayout.setOnClickListener(app.tallera.internal.ViewClickListener(6,this))
        binding.notificationsLayout.setOnClickListener(SettingsClickListener(this,1))
        binding.languageLayout.setOnClickListener(SettingsClickListener(this,0))
        binding.feedbackLayout.setOnClickListener(
            SheetClickListener(6,this)
        )
        binding.aboutLayout.setOnClickListener(DialogClickListener(7,this))
        binding.supportLayout.setOnClickListener(
            ClickListener(3,this)
        )
        settingsViewModel.stateLiveData.observe(viewLifecycleOwner,
            SettingsStateObserver()
        )
    }

    override fun onBindBinding() {
        binding.viewModel = settingsViewModel
        // versionName is lateinit, so this line throws UninitializedPropertyAccessException unless
        // it was set before binding.
        binding.versionName = versionName
    }

    fun openPushGroupsDialog() {
        // orEmpty turns a null LiveData value into an empty list, so the sheet opens empty rather
        // than failing. Only entries with isChecked true are preselected, and minOneSelected false
        // lets the user clear every group.
        SelectionBottomSheetDialog.showDialogWithDefaults(
            parentFragmentManager,
            title = resources.getString(R.string.settings_push_notifications),
            items = settingsViewModel.groupsLiveData2.value.orEmpty().toTypedArray(),
            selectedItems = settingsViewModel.checkedGroupsLiveData.value.orEmpty().filter { it.isChecked }.toTypedArray(),
            minOneSelected = false,
            isSearchActive = true,
            onSelectionChanged = { old, new ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Both selections are narrowed to Notification items. The launch is scoped to
                    // the view lifecycle, so a pending update is cancelled if the view is
                    // destroyed.
                    settingsViewModel.updatePushGroups(
                        oldNotifications = old.filterIsInstance<Notification>(),
                        newNotifications = new.filterIsInstance<Notification>()
                    )
                }
            }
        )
    }

}
