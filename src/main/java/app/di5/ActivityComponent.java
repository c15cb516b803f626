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
import com.branelor.pbis.behavior.BehaviorFragment;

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
    public final AppComponent appComponent;
    /** Points back at this instance; the fragment factory providers reach it under these names. */
    public final ActivityComponent activityComponentImpl;
    public final ActivityComponent activityComponent;
    public final ActivityComponent activityHandle;
    public final ActivityComponent activityScope;
    public final androidx.lifecycle.q_2 lifecycleHolder;
    public final BooleanUtils booleanUtils;
    public final ProviderHolder<MainActivityViewModel> mainActivityViewModelProvider;
    public final ProviderHolder<MainActivityViewModel> mainViewModelProvider;
    public final ProviderHolder<MainActivityViewModel> viewModelFactoryProvider;
    /** The rooms API client, from which the fragment graphs make their rooms APIs. */
    public final Provider<Retrofit> apiServiceProvider;

    public ActivityComponent(final AppComponent appComponent, final androidx.lifecycle.q_2 lifecycleHolder, final BooleanUtils booleanUtils) {
        this.appComponent = appComponent;
        this.activityComponentImpl = this;
        this.activityComponent = this;
        this.activityHandle = this;
        this.activityScope = this;
        this.lifecycleHolder = lifecycleHolder;
        this.booleanUtils = booleanUtils;
        this.mainActivityViewModelProvider = CachedProvider.of(this::newMainActivityViewModel);
        this.mainViewModelProvider = mainActivityViewModelProvider;
        this.viewModelFactoryProvider = mainActivityViewModelProvider;
        this.apiServiceProvider = appComponent.authorizedApiClientProvider;
    }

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
                0,
                appComponent.configStringProvider.get(),
                new ChatRooms(),
                new ResourceProvider((Application) appComponent.applicationHolder.get()),
                (BadgesNotifier) appComponent.classroomRepositoryProvider.get(),
                (FeatureFlagClient) appComponent.featureFlagClientProvider.get(),
                (CoroutineScope) appComponent.settingsRepositoryProvider.get());
    }

    /** The factory of the activity's view models: the main view model and the menu toggle. */
    private ViewModelFactory viewModelFactory() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = DatabaseModule.newMapWithExpectedSize(2);
        map.put(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider);
        map.put(ToggleViewModel.class, (Provider) appComponent.contextProvider);
        return new ViewModelFactory(Collections.unmodifiableMap(map));
    }

    /** The injectors of the fragments and dialogs shown in MainActivity, keyed by their class. */
    private DispatchingAndroidInjector<Object> fragmentInjector() {
        final ActivityComponent self = this;
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = DatabaseModule.newMapWithExpectedSize(48);
        map.put(ClassesMenuFragment.class, () -> seed -> new ClassesMenuFragmentMembersInjector(appComponent, self));
        map.put(InsertLinkBottomSheetDialog.class, () -> new InsertLinkBottomSheetSubcomponentFactory(appComponent, self));
        map.put(BehaviorFragment.class, () -> new BehaviorSubcomponentFactory(appComponent, self));
        map.put(SchoolsMenuFragment.class, () -> new SchoolsMenuFragmentSubcomponentFactory(appComponent, self));
        map.put(SelectSchoolsDialogFragment.class, () -> new SelectSchoolsDialogSubcomponentFactory(appComponent, self));
        Map<String, Provider<AndroidInjector.Factory<?>>> byName = Collections.emptyMap();
        return DispatchingAndroidInjector_Factory.newInstance(Collections.unmodifiableMap(map), byName);
    }

    @Override
    public void inject(Object instance) {
        MainActivity activity = (MainActivity) instance;
        activity.androidInjector = fragmentInjector();
        activity.viewModelFactory = viewModelFactory();
        activity.permissionsManager = new PermissionsManager();
        activity.badgesNotifier = (BadgesNotifier) appComponent.classroomRepositoryProvider.get();
        activity.deepLinkHandler = new DeepLinkHandler();
    }
}
