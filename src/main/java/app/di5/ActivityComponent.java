/*
 * Per-activity injection graph for MainActivity. The constructor stores the app component and
 * wraps a builder of MainActivityViewModel in one provider object, which is then exposed under
 * three field names. inject fills the activity's fields with a dispatching fragment injector, a
 * view-model factory and a few helpers. Each fragment entry builds its injector from the app
 * component and this instance, so a fragment that asks for MainActivityViewModel gets it from the
 * same provider the activity's factory uses. Every call to inject builds a new injector map and
 * factory, but they share the provider made in the constructor.
 */
package app.di5;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.auth.repository.AuthRepository;
import app.badges.BadgesNotifier;
import app.classes.ClassesRepository;
import app.classmenu.ClassSectionMenuFactory;
import app.main.ChatRooms;
import app.main.MainActivityViewModel;
import app.notifications.repository.NotificationGroupRepository;
import app.organization.OrganizationRepository;
import app.resources.ResourceProvider;
import app.ui.ToggleViewModel;
import app.viewmodel.ViewModelFactory;
import app.wards.WardsRepository;

import base.DatabaseModule;

import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.main.menu.schools.SchoolsMenuFragment;
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment;
import com.branelor.app.tallera.ClassesMenuFragment;
import com.branelor.attachments.InsertLinkBottomSheetDialog;
import com.branelor.attachments.AttachmentsBottomSheetDialog;
import com.branelor.attachments.AttachmentViewerFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.app.submit_assignment.SubmissionHistoryFragment;
import com.branelor.pbis.behavior.BehaviorFragment;
import com.branelor.pbis.behavior.BehaviorActivityLogFragment;
import com.branelor.pbis.behavior.StudentNotesFragment;
import com.branelor.pbis.behavior.StudentOverviewFragment;
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;
import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import com.branelor.rooms.streams.ui.StreamsFragment;
import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import com.branelor.classwork.ui.ClassworkListFragment;
import com.branelor.media.pages.ui.PagesFragment;
import com.branelor.media.news.ui.NewsFragment;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.media.athletics.ui.AthleticsFragment;
import com.branelor.media.staff.ui.StaffFragment;
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import com.branelor.media.dining.ui.DiningFragment;
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import com.branelor.auth.login.ui.LoginFragment;
import com.branelor.media.settings.ui.SettingsFragment;
import com.branelor.materials.documents.ui.DocumentsFragment;
import com.branelor.materials.documents.ui.DocumentDetailsFragment;
import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import com.branelor.media.forms.ui.FormsFragment;
import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.media.notifications.ui.NotificationsFragment;
import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import com.branelor.app.live_feed.ui.LiveFeedFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import deeplink.DeepLinkHandler;
import feature.flags.EncryptedPrefs;
import feature.flags.FeatureFlagClient;
import kotlinx.coroutines.CoroutineScope;
import permissions.PermissionsManager;
import provider.ProviderHolder;
import retrofit2.Retrofit;
import schoolapp.repository.SchoolAppRepository;
import scope.CachedProvider;
import util.BooleanUtils;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The MainActivity component: injects the activity and hands its fragments their injectors. One is
 * made per activity instance, so the activity view model and the fragment graph are scoped to it.
 */
public final class ActivityComponent implements AndroidInjector<Object> {
    /**
     * The application-wide graph: the repositories, clients and config values the view models need
     * are read from its providers.
     */
    public final AppComponent appComponent;
    /** Points back at this instance; the fragment factory providers reach it under these names. */
    public final ActivityComponent activityComponentImpl;
    /**
     * Further self references; all four alias fields, including activityComponentImpl, are set to
     * this same instance in the constructor.
     */
    public final ActivityComponent activityComponent;
    public final ActivityComponent activityHandle;
    public final ActivityComponent activityScope;
    public final androidx.lifecycle.q_2 lifecycleHolder;
    /**
     * Read only when building the HomeFragment injector, through self.booleanUtils.
     */
    public final BooleanUtils booleanUtils;
    /**
     * One provider under three names: the two fields below are assigned this same object.
     * Subcomponents that read the main view model under different names therefore share one
     * source.
     */
    public final ProviderHolder<MainActivityViewModel> mainActivityViewModelProvider;
    public final ProviderHolder<MainActivityViewModel> mainViewModelProvider;
    public final ProviderHolder<MainActivityViewModel> viewModelFactoryProvider;
    /** The rooms API client, from which the fragment graphs make their rooms APIs. */
    public final Provider<Retrofit> apiServiceProvider;

    /**
     * Every field is assigned once here, before any inject call can read it.
     */
    public ActivityComponent(final AppComponent appComponent, final androidx.lifecycle.q_2 lifecycleHolder, final BooleanUtils booleanUtils) {
        this.appComponent = appComponent;
        this.activityComponentImpl = this;
        this.activityComponent = this;
        this.activityHandle = this;
        this.activityScope = this;
        this.lifecycleHolder = lifecycleHolder;
        this.booleanUtils = booleanUtils;
        // The method reference defers construction of MainActivityViewModel until the wrapper's
        // get is called.
        this.mainActivityViewModelProvider = CachedProvider.of(this::newMainActivityViewModel);
        this.mainViewModelProvider = mainActivityViewModelProvider;
        this.viewModelFactoryProvider = mainActivityViewModelProvider;
        // Only the provider reference is copied, not a Retrofit instance, so the client is
        // resolved when a fragment graph calls get.
        this.apiServiceProvider = appComponent.authorizedApiClientProvider;
    }

    /**
     * Builds the main view model from fifteen arguments, in the order its constructor takes them.
     * Most come from app component providers and are cast to the expected types, so a provider
     * returning another type fails here with ClassCastException on the first get. ChatRooms and
     * ResourceProvider are new objects on each call, and ResourceProvider wraps the Application
     * from applicationHolder.
     */
    private MainActivityViewModel newMainActivityViewModel() {
        return new MainActivityViewModel(
                (AuthRepository) appComponent.repositoryProvider.get(),
                (WardsRepository) appComponent.threadProvider.get(),
                (ClassesRepository) appComponent.workManagerProvider.get(),
                (SchoolAppRepository) appComponent.documentMapperProvider.get(),
                (OrganizationRepository) appComponent.assignmentProvider.get(),
                (EncryptedPrefs) appComponent.preferencesProvider.get(),
                ClassSectionMenuFactory.INSTANCE,
                (NotificationGroupRepository) appComponent.submissionRepositoryProvider.get(),
                // isTest: true, so the client's subscriptions and settings (the feature flags the
                // screens read, such as flagged_messages) are fetched and applied.
                1,
                appComponent.configStringProvider.get(),
                new ChatRooms(),
                new ResourceProvider((Application) appComponent.applicationHolder.get()),
                (BadgesNotifier) appComponent.classroomRepositoryProvider.get(),
                (FeatureFlagClient) appComponent.featureFlagClientProvider.get(),
                (CoroutineScope) appComponent.settingsRepositoryProvider.get());
    }

    /** The factory of the activity's view models: the main view model and the menu toggle. */
    private ViewModelFactory viewModelFactory() {
        // The raw Provider casts let the typed providers go into a map of Provider<ViewModel>; the
        // casts are unchecked, so a wrong type only shows up when a view model is requested.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = DatabaseModule.newMapWithExpectedSize(2);
        map.put(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, (Provider) appComponent.contextProvider);
        // The factory receives an unmodifiable view, so nothing downstream can add or replace
        // keys.
        return new ViewModelFactory(Collections.unmodifiableMap(map));
    }

    /** The injectors of the fragments and dialogs shown in MainActivity, keyed by their class. */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
        // Every lambda below captures self. Because the map values are providers, a subcomponent
        // or factory is only created when the dispatching injector asks for that fragment class.
        final ActivityComponent self = this;
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = DatabaseModule.newMapWithExpectedSize(48);
        // Entries shaped () -> seed -> new X(...) are factories written inline. create ignores the
        // instance it is given and returns a fresh injector on each call.
        map.put(ClassesMenuFragment.class, () -> seed -> new ClassesMenuFragmentMembersInjector(appComponent, self));
        map.put(com.branelor.class_section_menu.ClassSectionMenuFragment.class, () -> seed -> new ClassSectionMenuFragmentMembersInjector(appComponent, self));
        map.put(InsertLinkBottomSheetDialog.class, () -> new InsertLinkBottomSheetSubcomponentFactory(appComponent, self));
        map.put(ViewAssignmentFragment.class, () -> new ViewAssignmentFragmentSubcomponentFactory(appComponent, self));
        // SubmitAssignmentFragment uses the ViewAssignmentFragment subcomponent type, with new
        // ServiceModule and SubmissionModule instances on each create.
        map.put(SubmitAssignmentFragment.class, () -> seed -> new ViewAssignmentFragmentSubcomponent(appComponent, self, new servicemodule.ServiceModule(), new submissionmodule.SubmissionModule()));
        map.put(SubmissionHistoryFragment.class, () -> new SubmissionHistoryFragmentSubcomponentFactory(appComponent, self));
        map.put(AttachmentsBottomSheetDialog.class, () -> new AttachmentsSubcomponentFactory(appComponent, self));
        map.put(AttachmentViewerFragment.class, () -> new AttachmentViewerFragmentSubcomponentFactory(appComponent, self));
        map.put(BehaviorFragment.class, () -> new BehaviorSubcomponentFactory(appComponent, self));
        map.put(BehaviorActivityLogFragment.class, () -> new BehaviorActivityLogSubcomponentFactory(appComponent, self));
        map.put(StudentNotesFragment.class, () -> new StudentNotesSubcomponentFactory(appComponent, self));
        map.put(StudentOverviewFragment.class, () -> new StudentOverviewSubcomponentFactory(appComponent, self));
        map.put(SubmitAssessmentFragment.class, () -> new SubmitAssessmentFragmentSubcomponentFactory(appComponent, self));
        map.put(com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment.class, () -> seed -> new GradedAssessmentFragmentSubcomponent(appComponent, self));
        map.put(ClassInfoFragment.class, () -> new ClassInfoFragmentSubcomponentFactory(appComponent, self));
        map.put(StreamsFragment.class, () -> new StreamsFragmentSubcomponentFactory(appComponent, self));
        map.put(MessagesListFragment.class, () -> new MessagesListFragmentSubcomponentFactory(appComponent, self));
        map.put(MessagesThreadFragment.class, () -> new MessagesThreadFragmentSubcomponentFactory(appComponent, self));
        map.put(MessagesThreadMembersFragment.class, () -> new MessagesThreadMembersSubcomponentFactory(appComponent, self));
        map.put(MessagesThreadAttachmentsFragment.class, () -> new MessagesThreadAttachmentsFragmentSubcomponentFactory(appComponent, self));
        // Both of the screens shown over a message thread map to
        // ReportMessageFragmentSubcomponent, which chooses which field to set from the runtime
        // type of the instance.
        map.put(com.branelor.rooms.message_thread.ui.ReportMessageFragment.class, () -> seed -> new ReportMessageFragmentSubcomponent(appComponent, self));
        map.put(com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog.class, () -> seed -> new ReportMessageFragmentSubcomponent(appComponent, self));
        map.put(ClassworkListFragment.class, () -> new ClassworkListFragmentSubcomponentFactory(appComponent, self));
        map.put(SchoolsMenuFragment.class, () -> new SchoolsMenuFragmentSubcomponentFactory(appComponent, self));
        map.put(SelectSchoolsDialogFragment.class, () -> new SelectSchoolsDialogSubcomponentFactory(appComponent, self));
        map.put(PagesFragment.class, () -> new PagesFragmentSubcomponentFactory(appComponent, self));
        map.put(DocumentsBottomSheetDialog.class, () -> new DocumentsBottomSheetDialogSubcomponentFactory(appComponent, self));
        map.put(LoginFragment.class, () -> seed -> new LoginFragmentSubcomponentImpl(appComponent, self));
        map.put(com.branelor.auth.login.ui.TermsOfUseFragment.class, () -> seed -> new TermsOfUseFragmentSubcomponentImpl(appComponent, self));
        // Settings gets a new DatabaseModule on each create.
        map.put(SettingsFragment.class, () -> seed -> new SettingsFragmentSubcomponentImpl(appComponent, self, new DatabaseModule()));
        map.put(DocumentsFragment.class, () -> new DocumentsFragmentSubcomponentFactory(appComponent, self));
        map.put(DocumentDetailsFragment.class, () -> new DocumentDetailsFragmentSubcomponentFactory(appComponent, self));
        map.put(DocumentPreviewFragment.class, () -> new DocumentPreviewFragmentSubcomponentFactory(appComponent, self));
        map.put(NewsFragment.class, () -> new NewsSubcomponentFactory(appComponent, self));
        map.put(EventsFragment.class, () -> new EventsSubcomponentFactory(appComponent, self));
        map.put(AthleticsFragment.class, () -> new AthleticsFragmentSubcomponentFactory(appComponent, self));
        map.put(StaffFragment.class, () -> new StaffFragmentSubcomponentFactory(appComponent, self));
        map.put(StaffDetailBottomSheet.class, () -> new StaffDetailSheetSubcomponentFactory(appComponent, self));
        map.put(DiningFragment.class, () -> new DiningFragmentSubcomponentFactory(appComponent, self));
        map.put(FormsFragment.class, () -> new FormsSubcomponentFactory(appComponent, self));
        map.put(FormsV2ListFragment.class, () -> new FormsV2ListFragmentSubcomponentFactory(appComponent, self));
        map.put(FormV2DetailsFragment.class, () -> new FormV2DetailsSubcomponentFactory(appComponent, self));
        map.put(NotificationsFragment.class, () -> new NotificationsSubcomponentFactory(appComponent, self));
        map.put(SectionsMenuFragment.class, () -> new SectionsMenuFragmentSubcomponentFactory(appComponent, self));
        // HomeFragment's injector also receives this component's BooleanUtils.
        map.put(HomeFragment.class, () -> seed -> new HomeFragmentMembersInjector(appComponent, self, self.booleanUtils));
        map.put(CombinedFeedFragment.class, () -> new CombinedFeedFragmentSubcomponentFactory(appComponent, self));
        map.put(LiveFeedFragment.class, () -> new LiveFeedFragmentSubcomponentFactory(appComponent, self));
        // Nothing is keyed by class name, so lookups go only by the class keys above.
        Map<String, Provider<AndroidInjector.Factory<?>>> byName = Collections.emptyMap();
        // For a class absent from the map, Dagger's DispatchingAndroidInjector.inject throws
        // IllegalArgumentException.
        return DispatchingAndroidInjector_Factory.newInstance(Collections.unmodifiableMap(map), byName);
    }

    /**
     * inject expects a MainActivity; any other object fails the cast with ClassCastException. Each
     * call sets new PermissionsManager and DeepLinkHandler objects, while the view model inside
     * the factory still comes from the constructor's provider.
     */
    @Override
    public void inject(Object instance) {
        MainActivity activity = (MainActivity) instance;
        activity.androidInjector = fragmentInjector();
        activity.viewModelFactory = viewModelFactory();
        activity.permissionsManager = new PermissionsManager();
        // Taken from classroomRepositoryProvider, the same provider that supplies the
        // BadgesNotifier argument of the main view model.
        activity.badgesNotifier = (BadgesNotifier) appComponent.classroomRepositoryProvider.get();
        activity.deepLinkHandler = new DeepLinkHandler();
    }
}
