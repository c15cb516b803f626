/*
 * Hosts a single navigation host and switches it between a media graph for school sections and a
 * rooms graph for classes, driven by the app switch in the layout. Section types from view-model
 * events map to destination ids. When an id is missing from the loaded graph, the matching graph
 * is set first, and navigateToDestination then clears the stack back to the main graph root. On
 * top of navigation sits at most one layered fragment in a separate container, tracked by the tag
 * in mainViewModel.previousFragmentTag. addFragment, popTopFragment, onBackPressed and both
 * section navigators all read or reset that tag. setupViews wires the switch, the menu button and
 * every view-model stream to this activity.
 */
package com.branelor.app.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.contains
import androidx.navigation.findNavController
import app.badges.BadgesNotifier
import app.classes.ClassesRepository
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseActivityVM
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.InstructionDialog
import feature.flags.EventObserver
import feature.flags.UiState
import app.ui.binding.ActivityMainBinding
import deeplink.DeepLinkHandler
import extensions.isValidId
import extensions.orFalse
import javax.inject.Inject
import app.tallera.internal.ViewClickListener
import app.main.ActivityCallbacks
import app.main.FragmentUiObserver
import app.main.FragmentUpdateObserver as LoginStateObserver
import app.main.MainActivityViewModel
import app.main.SectionsMenuObserver as MainEventObserver
import app.main.MainMenuObserver
import app.main.MainNavigationListener
import app.main.RoomsNavigationObserver as MainStateObserver
import main.MessageObserver
import app.main.NavigationObserver as SessionObserver
import app.models.SectionType
import app.ui.handlers.EventDispatcher
import app.ui.handlers.ObserverDispatcher
import permissions.PermissionsManager
import app.rooms.model.RoomsSectionType
import app.scroll.SwitchingObserver
import app.feed.UiEventObserver
import app.ui.DismissibleSheet
import app.ui.ToggleViewModel
import app.ui.AppUtils
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import timber.log.Timber
import java.util.ArrayList

class MainActivity : BaseActivityVM<ActivityMainBinding>() {

    /**
     * Registered as a property initializer because registerForActivityResult has to run before the
     * activity reaches STARTED. Permission results go to an ActivityCallbacks built with index 0
     * and this activity.
     */
    val activityResultLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActivityCallbacks(0, this) as ActivityResultCallback<Boolean>
    )

    @Inject
    lateinit var permissionsManager: PermissionsManager

    @Inject
    lateinit var badgesNotifier: BadgesNotifier

    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler

    /**
     * Destinations on the media (school) side.
     */
    private val mainNavigationFragmentIds = listOf(
        R.id.homeFragment,
        R.id.combinedFeedFragment,
        R.id.liveFeedFragment,
        R.id.newsFragment,
        R.id.eventsFragment,
        R.id.athleticsFragment,
        R.id.staffFragment,
        R.id.diningFragment,
        R.id.formsV2Fragment,
        R.id.formsFragment,
        R.id.notificationsFragment,
        R.id.pagesFragment,
        R.id.documentsFragment
    )
    /**
     * Destinations on the classes side, including the login and empty placeholders.
     */
    private val classesNavigationFragmentIds = listOf(
        R.id.loginFragment,
        R.id.emptyFragment,
        R.id.classworkListFragment,
        R.id.messagesFragment,
        R.id.streams_fragment,
        R.id.classInfoFragment,
        R.id.behaviorFragment
    )
    /**
     * Built once at construction by concatenating both lists, media ids first and classes ids
     * after, each in declared order.
     */
    val allNavigationFragmentIds: ArrayList<Int> = ArrayList<Int>().also {
        it.addAll(mainNavigationFragmentIds)
        it.addAll(classesNavigationFragmentIds)
    }

    /**
     * Created through the injected viewModelFactory. onPreCreate binds it into the layout, and
     * most observers below read or write its state.
     */
    val mainViewModel: MainActivityViewModel by viewModels { viewModelFactory }
    private val menuViewModel: ToggleViewModel by viewModels { viewModelFactory }

    /**
     * Lazy because findNavController needs the nav host view, which exists only after the layout
     * is inflated, so the first access has to come after that.
     */
    val navController: NavController by lazy { findNavController(R.id.main_nav_host) }

    /**
     * Passed as the arguments of every navigateToDestination call. Nothing in this class reassigns
     * or fills it, so it stays empty.
     */
    private var navArguments = Bundle()

    override fun getLayoutResId(): Int = R.layout.main_activity

    override fun onPreCreate() {
        binding.setViewModel(mainViewModel)
    }

    override fun onPostCreate() {
        // A missing long extra becomes 0L and missing strings become empty strings, so the view
        // model always receives non-null values.
        mainViewModel.retrieveNotificationExtras(
            notificationId = intent.getLongExtra("open_notifications_section", 0L),
            content = intent.getStringExtra("content") ?: "",
            contentType = intent.getStringExtra("content_type") ?: ""
        )
    }

    @SuppressLint("HardwareIds")
    override fun setupViews() {
        // Re-set window background to null, to free memory
        window.setBackgroundDrawable(null)

        // Step 1: Setup switch
        binding.appSwitch.setSwitchChangedListener { isChecked: Boolean ->
            if (mainViewModel.isSwitchingEnabled.value && mainViewModel.showSwitchingState.value != isChecked) {
                // Written only when switching is enabled and the value actually differs, so
                // repeated listener calls with the same state emit nothing.
                mainViewModel.showSwitchingState.value = isChecked
            }

            // The menu view model mirrors every switch change, whether or not switching is
            // enabled.
            menuViewModel.isSwitchOn.value = isChecked

            if (isChecked) {
                // Classes
                if (mainViewModel.loginState.value?.data.orFalse()) {
                    // Signed in: the rooms graph is loaded directly and the menu switches to
                    // rooms.
                    navController.setGraph(R.navigation.rooms_navigation_graph)
                    mainViewModel.switchToRoomsMenu()
                } else if (!mainViewModel.loginState.value?.data.orFalse()) {
                    // Signed out: login_nav_graph is opened, and navigateToRoomsSection loads the
                    // rooms graph first if the current graph lacks that id.
                    navigateToRoomsSection(RoomsSectionType.LOGIN)
                }
            } else {
                // Leaving the classes side always clears the class selection.
                mainViewModel.classesRepository.selectedClass.value = ClassesRepository.EMPTY_SELECTED_CLASS
                val organizationRepository = mainViewModel.organizationRepository
                // An id of 0 or less means no school is selected, and then the page and badge
                // reset is skipped.
                if (organizationRepository.selectedSchool.value.id > 0L) {
                    organizationRepository.selectPage(-1L)
                    organizationRepository.clearReadBadges(organizationRepository.selectedSchool.value.id)
                }

                // A pending section event takes priority: that section is selected again, and the
                // section observer (Step 7) opens it; otherwise the media graph is ensured and the
                // current destination re-navigated, with the empty placeholder mapped to home.
                val pendingSection = mainViewModel.selectedSection.value?.content
                if (pendingSection != null) {
                    organizationRepository.selectPage(pendingSection.id, type = pendingSection.type)
                } else {
                    // check not already in media graph
                    if (navController.graph.id != R.navigation.media_navigation_graph) {
                        navController.setGraph(R.navigation.media_navigation_graph)
                    }

                    // Only these three destinations are re-navigated; any other destination stays
                    // as it is after the graph check. For example, emptyFragment maps to HOME,
                    // which resolves to homeFragment.
                    when (navController.currentDestination?.id) {
                        R.id.combinedFeedFragment -> {
                            navigateToMenuSection(SectionType.COMBINED_FEED)
                        }
                        R.id.emptyFragment -> {
                            navigateToMenuSection(SectionType.HOME)
                        }
                        R.id.homeFragment -> {
                            navigateToMenuSection(SectionType.HOME)
                        }
                    }
                }
            }
        }

        // Step 2: Observe chat option
        mainViewModel.ready.observe(this, MainStateObserver(this, 0))

        // Step 3: Rooms menu badge
        binding.roomsMenuBadgeView.visibility =
            if (mainViewModel.showRoomsMenuBadge.value == true) View.VISIBLE else View.GONE

        mainViewModel.unreadNotifications.observe(this, SwitchingObserver(2, this))

        // Step 4: Observe onFabSelectedChanged
        menuViewModel.enabled.observe(this, androidx.lifecycle.SwitchingObserver(4, this))

        // Step 5: Setup NavController
        navController.addOnDestinationChangedListener(MainNavigationListener(this))

        // Step 6: Collect main events
        lifecycleScope.launchWhenStarted {
            // repeatOnLifecycle cancels collection whenever the activity drops below STARTED and
            // starts it again on each return to STARTED, so status events never touch views while
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.mainEvents.collect { event ->
                    Timber.d(event.toString())

                    // Only these four events change the status views; every other event is logged
                    // and ignored.
                    when (event) {
                        MainActivityViewModel.MainEvent.ShowPrimaryStatus -> {
                            binding.primaryStatusView.visibility = View.VISIBLE
                        }
                        MainActivityViewModel.MainEvent.ShowSecondaryStatus -> {
                            binding.secondaryStatusView.visibility = View.VISIBLE
                        }
                        MainActivityViewModel.MainEvent.HideSecondaryStatus -> {
                            binding.secondaryStatusView.visibility = View.GONE
                        }
                        MainActivityViewModel.MainEvent.HideStatusViews -> {
                            binding.primaryStatusView.visibility = View.GONE
                            binding.secondaryStatusView.visibility = View.GONE
                        }
                        else -> Unit
                    }
                }
            }
        }

        mainViewModel.isLoading.observe(this, ObserverDispatcher(2, this))

        mainViewModel.errorMessageRes.observe(this, EventDispatcher(2, this))

        // Step 7: Observe section events
        mainViewModel.selectedSection.observe(this, EventObserver { section ->
            navigateToMenuSection(section.type)
        })

        // Step 8: Observe classes menu item events
        mainViewModel.classesMenuItemEvents.observe(this, EventObserver { classSectionMenu ->
            val isLoggedIn = (mainViewModel.loginState.value as? UiState.Success<*>)?.data as Boolean?
            val sectionType = classSectionMenu.type.takeIf { isLoggedIn.orFalse() }
            // A class picked while signed out is not kept, so once signed in the first class is
            // picked again and its section opens.
            if (sectionType == null) mainViewModel.classesRepository.selectedClass.value = ClassesRepository.EMPTY_SELECTED_CLASS
            // isLoggedIn is null whenever loginState is not a UiState.Success, and orFalse turns
            // that into false. A loading or error state therefore routes to LOGIN just like
            // signed-out does.
            navigateToRoomsSection(sectionType ?: RoomsSectionType.LOGIN)
        })

        mainViewModel.action.observe(this, MainStateObserver(this, 1))
        mainViewModel.closeRequest.observe(this, MainEventObserver(this, 1))
        mainViewModel.deviceUuidRequest.observe(this, MainMenuObserver(this, 1))
        // the schools tab on the classes side (restart) opens the class's section menu
        mainViewModel.restart.observe(this, FragmentUiObserver(0, this))
        mainViewModel.openSettings.observe(this, MainEventObserver(this, 0))
        // The classes tab of the main menu reads isBusy on click; observed, it holds one.
        mainViewModel.isBusy.observe(this) {}
        mainViewModel.schoolClasses.observe(this, MainMenuObserver(this, 0))

        // The menu button's clicks go to a ViewClickListener built with index 1 and this activity.
        binding.bMenu.setOnClickListener(ViewClickListener(1, this))

        // Each of these observers is given this activity, and loginState also feeds the switch and
        // classes-menu checks above.
        mainViewModel.loginState.observe(this, LoginStateObserver(0, this))
        mainViewModel.loadingState.observe(this, SessionObserver(0, this))
        mainViewModel.selectedClass.asLiveData().observe(this, UiEventObserver(1, this))
        mainViewModel.messageEvents.observe(this, MessageObserver(0, this))
    }

    /**
     * Unsupported room sections show a toast and fall back to streams_fragment. If the resolved id
     * is not in the loaded graph, for example a rooms graph id while the media graph is loaded,
     * the rooms graph is set before navigating.
     */
    fun navigateToRoomsSection(section: RoomsSectionType) {
        val destinationId = when (section) {
            RoomsSectionType.MESSAGES -> R.id.messages_nav_graph
            RoomsSectionType.CLASSWORK -> R.id.classwork_list_nav_graph
            RoomsSectionType.MATERIALS -> R.id.documents_nav_graph
            RoomsSectionType.STREAMS -> R.id.streams_nav_graph
            RoomsSectionType.CLASS_INFO -> R.id.class_info_nav_graph
            RoomsSectionType.LOGIN -> R.id.login_nav_graph
            RoomsSectionType.BEHAVIOR -> R.id.behavior_nav_graph
            else -> {
                Toast.makeText(
                    this,
                    String.format(getString(R.string.section_not_supported)),
                    Toast.LENGTH_SHORT
                ).show()
                R.id.streams_fragment
            }
        }

        // Fall back to the rooms graph when the destination is not part of the current graph
        if (destinationId !in navController.graph) {
            // setGraph replaces the whole graph and back stack and shows the new graph's start
            // destination. navigateToDestination then moves from there.
            navController.setGraph(R.navigation.rooms_navigation_graph)
        }
        navigateToDestination(destinationId)
    }

    override fun onBackPressed() {
        // Read before any popping, because Step 4 needs the fragment that was showing when back
        // was pressed.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_nav_host)
            ?.childFragmentManager
            ?.fragments
            ?.firstOrNull()

        // Step 1: Terms of use
        if (navController.currentDestination?.id == R.id.termsOfUseFragment) {
            // On the terms screen back never navigates. An error with errorCode -1 is pushed into
            // the auth loading state instead.
            mainViewModel.authRepository.loadingState.value = UiState.Error(true, errorCode = -1)
            return
        }

        // Step 2: Login for releasing onBackPressed()
        if (navController.currentDestination?.id == R.id.loginFragment
            && mainViewModel.isOnLoginBackPressed.value.orFalse()
        ) {
            super.onBackPressed()
            return
        }

        // Step 3: Authentication flow
        when (navController.currentDestination?.id) {
            // On login or streams without the release flag, a layered fragment is removed if one
            // exists; otherwise the activity finishes. In both cases the press ends here.
            R.id.loginFragment,
            R.id.streams_fragment -> {
                if (!mainViewModel.isOnLoginBackPressed.value.orFalse()) {
                    if (!popTopFragment()) {
                        finish()
                    }
                    return
                }
            }
        }

        // Step 4: Go back to the start section when there is nothing left to pop
        if (!popTopFragment() && (currentFragment !is DismissibleSheet || currentFragment.canGoBack())) {
            // popTopFragment runs first and has a side effect: if it removed a layer, nothing else
            // happens. A DismissibleSheet whose canGoBack returns false also absorbs the press.
            if (navController.previousBackStackEntry == null) {
                when (navController.currentDestination?.id) {
                    // Start sections with nothing behind them fall through to the default back
                    // handling.
                    R.id.homeFragment,
                    R.id.combinedFeedFragment,
                    R.id.streams_fragment -> {
                        // handled by super.onBackPressed()
                    }
                    else -> {
                        val organizationRepository = mainViewModel.organizationRepository
                        // first requires the selected school to have a HOME section, otherwise it
                        // throws. Selecting that page lets the section observer navigate there.
                        if (organizationRepository.selectedSchool.value.isHomeScreenEnabled) {
                            val homeSection = organizationRepository.selectedSchool.value.sections.first { section ->
                                section.type == SectionType.HOME
                            }
                            organizationRepository.selectPage(homeSection.id)
                            return
                        }
                        // Without a home screen, combined feed is preferred, and failing that the
                        // first section. The sections list must not be empty.
                        val combinedFeedSection = organizationRepository.selectedSchool.value.sections.firstOrNull { section ->
                            section.type == SectionType.COMBINED_FEED
                        }
                        organizationRepository.selectPage(
                            combinedFeedSection?.id ?: organizationRepository.selectedSchool.value.sections.first().id
                        )
                        return
                    }
                }
            }
            // Reached when a previous back stack entry exists or the destination is a start
            // section.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The badge subscription is disconnected before super.onDestroy runs.
        badgesNotifier.badgeRepository.disconnectSubscription()
        super.onDestroy()
    }

    /**
     * Push a new fragment layer on top of the activity while the main activity is still alive.
     */
    fun addFragment(fragment: BaseFragmentVM<*>) {
        // Step 1: Fetch fragment tag
        val tag = fragment.javaClass.simpleName

        // Step 2: Search for fragment
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            // A fragment is added only when none with its simple class name as tag is attached, so
            // a second instance of the same class is ignored.
            val transaction = supportFragmentManager.beginTransaction()

            // Step 3: Remove current top fragment
            if (mainViewModel.previousFragmentTag.value?.isNotEmpty().orFalse()) {
                // The previous layer is removed in the same transaction as the add, so only one
                // layered fragment is tracked at a time.
                val top = supportFragmentManager.findFragmentByTag(mainViewModel.previousFragmentTag.value)

                if (top != null) {
                    transaction.remove(top)
                }
            }

            // Step 4: Attach the fragment to the activity
            transaction.add(R.id.fl_main_activity_fragments_container, fragment, tag)
            // commit is asynchronous; the fragment appears once the fragment manager executes
            // pending transactions.
            transaction.commit()

            // Step 5: Bookkeeping
            mainViewModel.setPreviousFragment(tag)
        }
    }

    /**
     * Remove the top fragment in the stack and resumes the below fragment.
     */
    fun popTopFragment(): Boolean {
        // Looks up the layer by the tag stored in the view model. It returns false when no
        // fragment carries that tag.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(mainViewModel.previousFragmentTag.value)

        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()

            // Clearing the tag makes the next call return false until addFragment records a new
            // layer.
            mainViewModel.setPreviousFragment("")

            return true
        }
        return false
    }

    /**
     * Navigation happens only when there is a current destination, the id passes isValidId, and
     * the id differs from the current one. For example, asking for homeFragment while on
     * homeFragment does nothing.
     */
    fun navigateToDestination(destinationId: Int) {
        val currentDestination = navController.currentDestination
        if (currentDestination != null
            && destinationId.isValidId()
            && currentDestination.id != destinationId
        ) {
            // Popping to the graph root and then navigating with singleTop and popUpTo inclusive
            // keeps section switches from stacking up. onBackPressed Step 4 then finds no previous
            // entry and goes back to the start section.
            navController.popBackStack(R.id.main_navigation_graph, false)
            navController.navigate(
                destinationId,
                navArguments,
                NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(R.id.main_navigation_graph, true)
                    .build(),
                null
            )
        }
    }

    fun requestPushPermission() {
        // Nothing is requested when notifications are already enabled. Only the first callback
        // shows the instruction dialog, which opens settings through NotificationSettingsAction
        // for the given permission; the other two callbacks do nothing.
        if (!AppUtils.areNotificationsEnabled(NotificationManagerCompat.from(this))) {
            permissionsManager.requestNotificationPermission(
                this,
                { permission: String ->
                    InstructionDialog.show(
                        getString(R.string.settings_push_notifications),
                        supportFragmentManager,
                        getString(R.string.settings_push_notifications),
                        getString(R.string.notifications_dialog, mainViewModel.unitName.value),
                        R.string.open_phone_settings,
                        R.string.cancel,
                        NotificationSettingsAction(this, permission)
                    )
                },
                {},
                {}
            )
        }
    }

    /**
     * Unsupported section types show a snackbar and fall back to homeFragment. If the id is not in
     * the loaded graph, the media graph is set before navigating.
     */
    fun navigateToMenuSection(sectionName: SectionType) {
        val destinationId = when (sectionName) {
            SectionType.HOME -> R.id.homeFragment
            SectionType.LIVE_FEED -> R.id.liveFeedFragment
            SectionType.NEWS -> R.id.news_nav_graph
            SectionType.COMBINED_FEED -> R.id.combinedFeedFragment
            SectionType.EVENTS -> R.id.events_nav_graph
            SectionType.ATHLETICS -> R.id.athletics_nav_graph
            SectionType.STAFF -> R.id.staff_nav_graph
            SectionType.DINING -> R.id.dining_nav_graph
            SectionType.NOTIFICATIONS -> R.id.notifications_nav_graph
            SectionType.DOCUMENTS -> R.id.documents_nav_graph
            SectionType.PAGES -> R.id.pages_nav_graph
            SectionType.FORMS -> R.id.forms_nav_graph
            SectionType.FORMSV2 -> R.id.action_global_forms_v2_nav_graph
            else -> {
                AppUtils.showMessageSnackbar(binding.root, getString(R.string.section_not_supported), true)
                R.id.homeFragment
            }
        }

        // Fall back to the media graph when the destination is not part of the current graph
        if (destinationId !in navController.graph) {
            navController.setGraph(R.navigation.media_navigation_graph)
        }
        navigateToDestination(destinationId)

        // Any layered fragment is removed after navigating, so the newly chosen section is
        // visible.
        popTopFragment()
    }

    /** Opens the main menu when the menu button is tapped. */
    val managerFunctions by lazy { app.main.MainMenuHandler(this) }

    /** The welcome-back dialog's action: opens the school's sections menu. */
    fun onMenuSectionClicked() {
        // If a SectionsMenuFragment is already attached under its tag, addFragment leaves it and
        // adds nothing.
        addFragment(SectionsMenuFragment())
    }

    /**
     * Settings is opened from the sections menu, which sits on top as a layered fragment; like a
     * section switch, reaching settings removes that layer.
     */
    fun handleSettingsDestination() {
        popTopFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the notification settings screen
        if (requestCode == 4098) {
            // A refresh runs only when notifications are now enabled and loginState reports signed
            // in; otherwise returning from settings does nothing.
            if (AppUtils.areNotificationsEnabled(NotificationManagerCompat.from(applicationContext))) {
                if (mainViewModel.loginState.value?.data.orFalse()) {
                    mainViewModel.refreshAll()
                }
            }
        }
    }
}
