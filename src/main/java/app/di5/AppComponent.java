/*
 * Builds the application-wide dependency graph in its constructor. Each binding is a holder
 * created from the module objects, the Application and holders made earlier, so the order of
 * construction follows the order of dependencies. Network setup runs from the app config and
 * preferences, through an interceptor and a token authenticator, to several OkHttp clients and
 * Retrofit instances; the API, repository and DAO bindings are made from these. Activity, fragment
 * and worker injectors read these public holder fields directly, some under the alias fields set
 * last, and dispatchingInjector maps five entry-point classes to their injector factory providers.
 */
package app.di5;

import android.app.Application;

import app.menus.mapping.MenuMapperFactory;

import appdata.AppDataBindingFactory;
import feature.flags.EncryptedPrefs;
import appdata.AppPreferencesFactory;
import feature.flags.FeatureFlagClient;

import app.organization.OrganizationRepository;
import assignments.AssignmentRepositoryFactory;

import bd.OrganizationsApi;

import async.MessagesModule;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import app.auth.repository.AuthApi;
import app.auth.repository.AuthInterceptor;
import app.auth.repository.AuthRepository;

import base.DatabaseModule;
import app.di.ApiUrlProvider;
import app.di.HttpClientProvider;
import app.di.NetworkModule;
import app.di.VerifiedClientProvider;
import app.di.network.NetworkProviderFactory;

import bindings.IndexedBindingFactory;

import buildinfo.VersionCodeFactory;

import network.chat.ChatApi;

import dao.MessagesRepository;

import classclient.ClassesHttpClientFactory;

import classes.ClassesModule;

import app.badges.BadgeRepository;
import app.badges.BadgesNotifier;
import classroom.ClassroomServiceFactory;


import clients.ServiceClientFactory;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;
import com.branelor.db.BlackHatDb;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;


import config.AppConfig;
import config.AppConfigFactory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import app.db.organization.OrganizationDao;
import app.db.organization.UserDao;
import app.db.organization.ScheduleDao;



import app.network3.ConnectivityNetworkObserver;

import app.documents.api.DocumentsApi;

import schoolapp.repository.SchoolAppRepository;
import docmapping.DocumentMapperFactory;

import documents.repository.DocumentsDependencyFactory;


import forms.FormsMapperFactory;
import app.forms.submit.FormsRepositoryDeps;

import forms.remote.FormsApi;

import app.ui.helpers.ViewHelpersKt;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;


import lifecycle.LifecycleUtils;

import locale.AppLocale;

import logger.LoggerFactory;

import devices.network.DeviceApi;
import app.documents.api.DirectoryApi;

import materialsconfig.MaterialsBindingFactory;

import analytics.Analytics;
import media.MediaLoaderFactory;

import app.chat.ChatDao;

import app.chat.messagethread.MessagesThreadRepository;
import messagethread.MessageThreadRepositoryFactory;


import app.di.RetrofitProvider;
import netbindings.SettingsStoreFactory;

import network.ByteBufferConverter;
import network.ConverterBindingFactory;

import paging.Pagination;

import provider.ProviderHolder;

import retrofit2.Retrofit;

import scope.CachedProvider;
import scope.InstanceProvider;

import retrofit2.converter.gson.GsonConverterFactory;

import auth.token.TokenAuthenticator;
import session.SessionBindingFactory;

import settings.SettingsPreferences;
import settings.SettingsStore;


import app.auth.AuthTokenMapper;

import submissiondb.SubmissionDaoFactory;

import app.notifications.repository.NotificationGroupRepository;
import submissions.SubmissionRepositoryFactory;

import notifications.data.NotificationsApi;

import mapper.WardsMapper;
import threadcache.ThreadCacheFactory;

import app.wards.WardsApi;
import app.wards.WardsRepository;

import app.ui.ToggleViewModel;
import toggle.ToggleViewModel_Factory;

import uploads.UploadClientFactory;

import calendar.CalendarApiHolder;
import user.UserRepositoryFactory;

import app.events.api.EventsApi;

import util.BooleanUtils;


import app.classes.ClassesRepository;

import java.util.Collections;
import java.util.Map;

/**
 * The root Dagger injector responsible for providing dependencies
 * application-wide.
 */
public final class AppComponent {
    /**
     * Set to this same object at the start of the constructor, so the injector factory providers
     * built right after it receive the component whose binding fields they read.
     */
    public final AppComponent appComponent;
    /**
     * The five injector factory fields are the values dispatchingInjector puts in its map, one per
     * injectable class; each is given this component when it is built.
     */
    public BlackHatFirebaseMessagingServiceFactoryProvider blackHatFirebaseMessagingServiceInjectorFactory;
    public MainActivityFactoryProvider mainActivityInjectorFactory;
    public ImageEditorFactoryProvider imageEditorActivityInjectorFactory;
    public MessageThreadWorkerFactoryProvider messageThreadWorkerInjectorFactory;
    public AssignmentMessageThreadWorkerFactoryProvider assignmentMessageThreadWorkerInjectorFactory;
    /**
     * Every holder below is assigned exactly once, in the constructor, before any later holder
     * that takes it as an argument. Until then the field is null, so moving an assignment above
     * its inputs would hand a null to the factory. The generic type, not the field name, tells
     * what a holder yields: for example, documentsApiProvider yields a DeviceApi and
     * workManagerProvider a ClassesRepository.
     */
    public ProviderHolder<AppConfig> appConfigProvider;
    public ProviderHolder<String> baseUrlProvider;
    public ProviderHolder<AuthInterceptor> authInterceptorProvider;
    public ProviderHolder<HttpLoggingInterceptor> httpLoggerProvider;
    public ProviderHolder<Integer> retryCountProvider;
    /**
     * Wraps the Application passed to the constructor. The preferences, feature flag, device
     * observer, media, database and messages list bindings are all made from it.
     */
    public InstanceProvider applicationHolder;
    public ProviderHolder<EncryptedPrefs> preferencesProvider;
    public ProviderHolder<String> authBaseUrlProvider;
    public ProviderHolder<GsonConverterFactory> converterProvider;
    public ProviderHolder<Retrofit> authApiClientProvider;
    public ProviderHolder<AuthApi> authApiProvider;
    public ProviderHolder<AuthTokenMapper> localStoreProvider;
    public ProviderHolder<AuthRepository> repositoryProvider;
    public ProviderHolder<TokenAuthenticator> sessionAuthenticatorProvider;
    public ProviderHolder<HttpLoggingInterceptor> httpCacheProvider;
    /**
     * Base client built from the auth interceptor, logger, token authenticator and cache
     * interceptor. The file, API, authorized and materials clients are all built on top of it.
     */
    public ProviderHolder<OkHttpClient> httpClientProvider;
    public ProviderHolder<SettingsPreferences> settingsPreferencesProvider;
    public ProviderHolder<OkHttpClient> fileHttpClientProvider;
    public ProviderHolder<ConnectivityNetworkObserver> deviceInfoProvider;
    public ProviderHolder<CoroutineDispatcher> settingsProvider;
    public ProviderHolder<CoroutineScope> settingsRepositoryProvider;
    public ProviderHolder<Analytics> mediaProvider;
    public ProviderHolder<String> configStringProvider;
    public ProviderHolder<String> apiUrlProvider;
    public ProviderHolder<SettingsStore> settingsStoreProvider;
    public ProviderHolder<OkHttpClient> apiHttpClientProvider;
    public ProviderHolder<Retrofit> apiClientProvider;
    public ProviderHolder<DeviceApi> documentsApiProvider;
    public ProviderHolder<BlackHatDb> databaseProvider;
    public ProviderHolder<UserDao> documentDaoProvider;
    public ProviderHolder<SchoolAppRepository> documentMapperProvider;
    public ProviderHolder<OkHttpClient> authorizedHttpClientProvider;
    public ProviderHolder<Retrofit> authorizedApiClientProvider;
    public ProviderHolder<WardsApi> threadApiProvider;
    public ProviderHolder<WardsMapper> threadCacheProvider;
    public ProviderHolder<WardsRepository> threadProvider;
    /**
     * Held as a plain factory, not wrapped by CachedProvider.of; it only feeds
     * workManagerProvider.
     */
    public RepositoryFactory workServiceFactory;
    public ProviderHolder<FeatureFlagClient> featureFlagClientProvider;
    public ProviderHolder<ClassesRepository> workManagerProvider;
    public ProviderHolder<OrganizationsApi> assignmentsApiProvider;
    public ProviderHolder<OrganizationDao> assignmentDaoProvider;
    public ProviderHolder<Long> timestampProvider;
    public ProviderHolder<OrganizationRepository> assignmentProvider;
    public ProviderHolder<NotificationsApi> submissionsApiProvider;
    public ProviderHolder<ScheduleDao> submissionDaoProvider;
    public ProviderHolder<NotificationGroupRepository> submissionRepositoryProvider;
    public ProviderHolder<String> classesUrlProvider;
    public ProviderHolder<OkHttpClient> classesHttpClientProvider;
    public ProviderHolder<BadgeRepository> classroomClientProvider;
    public ProviderHolder<BadgesNotifier> classroomRepositoryProvider;
    public ProviderHolder<ToggleViewModel> contextProvider;
    public ProviderHolder<EventsApi> userApiProvider;
    public ProviderHolder<CalendarApiHolder> userRepositoryProvider;
    public ProviderHolder<String> languageProvider;
    public ProviderHolder<DocumentsApi> localeProvider;
    public ProviderHolder<String> materialsUrlProvider;
    public ProviderHolder<Retrofit> materialsApiClientProvider;
    public ProviderHolder<DirectoryApi> keyStoreProvider;
    /**
     * Plain factory combining the DirectoryApi-based binding and the menu mapper; the document
     * details subcomponent passes it to its view model factory.
     */
    public LoggerFactory loggerProvider;
    public app.submitassignment.DependencyProvider workSchedulerFactory;
    public ProviderHolder<FormsApi> formsApiProvider;
    public ProviderHolder<FormsRepositoryDeps> formsRepositoryProvider;
    public ProviderHolder<String> chatUrlProvider;
    public ProviderHolder<Retrofit> chatApiClientProvider;
    public ProviderHolder<ChatApi> chatApiProvider;
    public ProviderHolder<MessagesListDB> messagesListDbProvider;
    public ProviderHolder<MessagesRepository> messagesDaoProvider;
    public ProviderHolder<String> uploadUrlProvider;
    /**
     * Plain factory over the upload URL and the file client; it is passed into
     * workerFactoryProvider rather than read as a binding of its own.
     */
    public UploadClientFactory uploadClientFactory;
    public ProviderHolder<MessagesThreadRepository> workerFactoryProvider;
    public app.di.providers.ApiServiceProvider authorizedServiceFactory;
    public app.di2.ServiceProvider chatServiceFactory;
    public ProviderHolder<ChatDao> messagesListDaoProvider;
    /** The names the fragment subcomponents read some of the bindings above under. */
    public ProviderHolder<Retrofit> messageDataSourceProvider;
    public ProviderHolder<Retrofit> documentDataSourceProvider;
    public ProviderHolder<FeatureFlagClient> featureFlagProvider;
    public ProviderHolder<BadgesNotifier> chatUseCaseProvider;
    public InstanceProvider applicationHolderProvider;
    public InstanceProvider localDataSourceProvider;
    // aliases: fields (one line each; raw ProviderHolder where the reader's generic type differs)
    public ProviderHolder<Retrofit> retrofitProvider;
    public ProviderHolder<String> resolverUtilsProvider;
    public ProviderHolder<String> documentRepositoryProvider;
    public ProviderHolder<OkHttpClient> userProvider;
    public ProviderHolder<CalendarApiHolder> themeProvider;
    public app.di.providers.ApiServiceProvider fragmentFactoryProvider;

    /**
     * Every module argument is a separate object even where the types repeat: module3, module11
     * and module13 are all q_2 but feed different bindings (cache interceptor, auth client, forms
     * and work service). Only the Application is checked for null.
     */
    public AppComponent(final com.google.gson.internal.f_2 module1, final NetworkModule module2, final androidx.lifecycle.q_2 module3, final DatabaseModule module4, final ByteBufferConverter module5, final ViewHelpersKt module6, final AppLocale module7, final AppLocale module8, final MessagesModule module9, final BooleanUtils module10, final androidx.lifecycle.q_2 module11, final ClassesModule module12, final androidx.lifecycle.q_2 module13, final AppLocale module14, final Pagination module15, final BooleanUtils module16, final LifecycleUtils module17, final AppLocale module18, final Application instance) {
        // Must come before the injector factory providers below, which are given this field rather
        // than `this`.
        this.appComponent = this;
        this.blackHatFirebaseMessagingServiceInjectorFactory = new BlackHatFirebaseMessagingServiceFactoryProvider(appComponent);
        this.mainActivityInjectorFactory = new MainActivityFactoryProvider(appComponent);
        this.imageEditorActivityInjectorFactory = new ImageEditorFactoryProvider(appComponent);
        this.messageThreadWorkerInjectorFactory = new MessageThreadWorkerFactoryProvider(appComponent);
        this.assignmentMessageThreadWorkerInjectorFactory = new AssignmentMessageThreadWorkerFactoryProvider(appComponent);
        // The app config comes first because the base URL, retry count, config string, API URL and
        // timestamp bindings are all derived from it.
        AppConfigFactory appConfigFactory = AppConfigFactory.InstanceHolder.INSTANCE;
        this.appConfigProvider = CachedProvider.of(new app.di4.ServiceProvider(module15, appConfigFactory, 3));
        this.baseUrlProvider = CachedProvider.of(new AppServiceFactory(module2, appConfigProvider, 1));
        // The auth interceptor is built from the config-based base URL, and both the auth Retrofit
        // and the main HTTP client use it.
        this.authInterceptorProvider = CachedProvider.of(new app.auth.repository.ProviderFactory(0, baseUrlProvider));
        this.httpLoggerProvider = CachedProvider.of(new app.auth.repository.ProviderFactory(2, module2));
        this.retryCountProvider = CachedProvider.of(new VersionCodeFactory(module1, appConfigProvider));
        // Only the five bindings above are built before this check, and none of them takes the
        // Application. A null instance throws here, so no holder that reads applicationHolder is
        // ever built.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.applicationHolder = new InstanceProvider<>(instance);
        this.preferencesProvider = CachedProvider.of(new AppPreferencesFactory(applicationHolder));
        // The auth base URL is read through the preferences binding, while baseUrlProvider above
        // comes from the app config.
        this.authBaseUrlProvider = CachedProvider.of(new app.di.providers.ApiServiceProvider(module11, preferencesProvider, 2));
        this.converterProvider = CachedProvider.of(new app.submitassignment.DependencyProvider(3, module2));
        // The auth Retrofit is built from the interceptor and logger directly; none of its
        // arguments is httpClientProvider, which is itself built later from the auth repository's
        // authenticator.
        this.authApiClientProvider = CachedProvider.of(new NetworkProviderFactory(module11, authBaseUrlProvider, converterProvider, authInterceptorProvider, httpLoggerProvider));
        this.authApiProvider = CachedProvider.of(new ApiFactory(module11, authApiClientProvider, 2));
        this.localStoreProvider = CachedProvider.of(app.auth.ProviderFactory.SingletonHolder.INSTANCE);
        // The AuthRepository binding is shared widely: the session authenticator, the classes
        // client, the ClassesRepository binding, the message thread repository and the login,
        // terms and settings view models all take it.
        this.repositoryProvider = CachedProvider.of(new app.tallera.internal.ClassesMenuDependencyProvider(retryCountProvider, authApiProvider, localStoreProvider, authInterceptorProvider, preferencesProvider, 1));
        this.sessionAuthenticatorProvider = CachedProvider.of(new SessionBindingFactory(0, repositoryProvider));
        this.httpCacheProvider = CachedProvider.of(new AppDataBindingFactory(3, module3));
        this.httpClientProvider = CachedProvider.of(new app.tallera.internal.ClassesMenuDependencyProvider(module2, authInterceptorProvider, httpLoggerProvider, sessionAuthenticatorProvider, httpCacheProvider));
        this.settingsPreferencesProvider = CachedProvider.of(new IndexedBindingFactory(3, module2));
        // Built from the base client plus settings preferences and logger; only the upload client
        // factory uses it.
        this.fileHttpClientProvider = CachedProvider.of(new VerifiedClientProvider(module2, httpClientProvider, settingsPreferencesProvider, httpLoggerProvider));
        this.deviceInfoProvider = CachedProvider.of(new app.di.ApiServiceProvider(module2, applicationHolder, 0));
        this.settingsProvider = CachedProvider.of(new SessionBindingFactory(2, module1));
        // The CoroutineScope binding is built from the dispatcher binding above it. The media
        // loader, the SchoolAppRepository binding and the login view model take it.
        this.settingsRepositoryProvider = CachedProvider.of(new AppServiceFactory(module1, settingsProvider, 0));
        this.mediaProvider = CachedProvider.of(new MediaLoaderFactory(module18, applicationHolder, settingsRepositoryProvider));
        this.configStringProvider = CachedProvider.of(new ServiceFactory(module1, appConfigProvider, 0));
        this.apiUrlProvider = CachedProvider.of(new ApiUrlProvider(module2, appConfigProvider, 1));
        this.settingsStoreProvider = CachedProvider.of(new SettingsStoreFactory(module2));
        // Client for the API Retrofit: the settings store and logger on top of the base client.
        this.apiHttpClientProvider = CachedProvider.of(new app.di.ServiceProvider(module2, settingsStoreProvider, httpLoggerProvider, httpClientProvider, 0));
        // Combines the converter, the config-based API URL and the API client. The DeviceApi,
        // OrganizationsApi, NotificationsApi, EventsApi and DocumentsApi bindings are made from
        // this Retrofit.
        this.apiClientProvider = CachedProvider.of(new RetrofitProvider(module2, converterProvider, apiUrlProvider, apiHttpClientProvider));
        this.documentsApiProvider = CachedProvider.of(new RepositoryFactory(module1, apiClientProvider, 0));
        // The database is made from the Application; the UserDao, OrganizationDao and ScheduleDao
        // bindings each take it.
        this.databaseProvider = CachedProvider.of(new app.di3.ProviderFactory(module4, applicationHolder, 2));
        this.documentDaoProvider = CachedProvider.of(new DaoFactory(module4, databaseProvider, 2));
        this.documentMapperProvider = CachedProvider.of(new DocumentMapperFactory(documentsApiProvider, documentDaoProvider, preferencesProvider, settingsRepositoryProvider));
        this.authorizedHttpClientProvider = CachedProvider.of(new HttpClientProvider(module2, settingsPreferencesProvider, httpLoggerProvider, httpClientProvider, 0));
        // Pairs the config base URL with the authorized client. The wards API, the work service
        // factory, the forms API and authorizedServiceFactory are made from it.
        this.authorizedApiClientProvider = CachedProvider.of(new DocumentsDependencyFactory(module2, converterProvider, baseUrlProvider, authorizedHttpClientProvider));
        this.threadApiProvider = CachedProvider.of(new app.di.ApiServiceProvider(module14, authorizedApiClientProvider, 4));
        this.threadCacheProvider = CachedProvider.of(ThreadCacheFactory.InstanceHolder.INSTANCE);
        // Built from the same class as repositoryProvider, with a different number and the wards
        // API, mapper and both preference bindings as inputs.
        this.threadProvider = CachedProvider.of(new app.tallera.internal.ClassesMenuDependencyProvider(retryCountProvider, threadApiProvider, threadCacheProvider, settingsPreferencesProvider, preferencesProvider, 2));
        this.workServiceFactory = new RepositoryFactory(module13, authorizedApiClientProvider, 6);
        this.featureFlagClientProvider = CachedProvider.of(new AppDataBindingFactory(0, applicationHolder));
        // Combines the auth repository, settings preferences, the unwrapped work service factory
        // and feature flags; workSchedulerFactory and several view models take it.
        this.workManagerProvider = CachedProvider.of(new NetworkProviderFactory(repositoryProvider, settingsPreferencesProvider, workServiceFactory, featureFlagClientProvider));
        this.assignmentsApiProvider = CachedProvider.of(new ConverterBindingFactory(module5, apiClientProvider, 1));
        this.assignmentDaoProvider = CachedProvider.of(new app.di2.ServiceProvider(module4, databaseProvider, 1));
        // The timestamp comes from the app config and is shared by the organization and
        // notification group repositories.
        this.timestampProvider = CachedProvider.of(new ApiFactory(module1, appConfigProvider, 0));
        this.assignmentProvider = CachedProvider.of(new AssignmentRepositoryFactory(assignmentsApiProvider, assignmentDaoProvider, settingsStoreProvider, preferencesProvider, settingsPreferencesProvider, timestampProvider));
        this.submissionsApiProvider = CachedProvider.of(new DaoFactory(module6, apiClientProvider, 0));
        this.submissionDaoProvider = CachedProvider.of(new SubmissionDaoFactory(module4, databaseProvider, 0));
        this.submissionRepositoryProvider = CachedProvider.of(new SubmissionRepositoryFactory(submissionsApiProvider, submissionDaoProvider, timestampProvider));
        // The classes URL is read from preferences, and the classes client uses the repository
        // binding made just below instead of the session authenticator.
        this.classesUrlProvider = CachedProvider.of(new RepositoryFactory(module12, preferencesProvider, 1));
        SessionBindingFactory repositoryBinding = new SessionBindingFactory(1, repositoryProvider);
        this.classesHttpClientProvider = CachedProvider.of(new ClassesHttpClientFactory(module12, repositoryBinding, httpLoggerProvider));
        // These two local factories are not kept in fields; the badge repository binding is the
        // only holder that reaches them.
        ClassroomServiceFactory classroomServiceFactory = new ClassroomServiceFactory(classesUrlProvider, classesHttpClientProvider, repositoryProvider);
        ServiceClientFactory classesClientFactory = new ServiceClientFactory(classesUrlProvider, classesHttpClientProvider, 1);
        this.classroomClientProvider = CachedProvider.of(new app.badges.socket.BadgesSocketFactory(module12, classroomServiceFactory, repositoryProvider, retryCountProvider, classesClientFactory));
        this.classroomRepositoryProvider = CachedProvider.of(new IndexedBindingFactory(1, classroomClientProvider));
        this.contextProvider = CachedProvider.of(ToggleViewModel_Factory.InstanceHolder.INSTANCE);
        this.userApiProvider = CachedProvider.of(new app.di.ApiServiceProvider(module7, apiClientProvider, 1));
        this.userRepositoryProvider = CachedProvider.of(new UserRepositoryFactory(userApiProvider, 0));
        // String binding from module1; the settings fragment stores it as its versionName.
        this.languageProvider = CachedProvider.of(new ConstantOrDelegateProvider(0, module1));
        this.localeProvider = CachedProvider.of(new app.di.providers.ApiServiceProvider(module17, apiClientProvider, 3));
        // The materials URL, Retrofit and DirectoryApi form their own chain. This Retrofit uses
        // the base client, not the authorized one.
        this.materialsUrlProvider = CachedProvider.of(new MaterialsBindingFactory(2, module17));
        this.materialsApiClientProvider = CachedProvider.of(new app.di.ServiceProvider(module17, materialsUrlProvider, converterProvider, httpClientProvider, 1));
        this.keyStoreProvider = CachedProvider.of(new app.di.ApiServiceProvider(module17, materialsApiClientProvider, 3));
        // This wrapper around the DirectoryApi binding is local and reaches the rest of the graph
        // only through loggerProvider.
        app.auth.repository.ProviderFactory materialsBinding = new app.auth.repository.ProviderFactory(1, keyStoreProvider);
        MenuMapperFactory menuMapperFactory = MenuMapperFactory.InstanceHolder.INSTANCE;
        this.loggerProvider = new LoggerFactory(materialsBinding, menuMapperFactory, 0);
        this.workSchedulerFactory = new app.submitassignment.DependencyProvider(2, workManagerProvider);
        this.formsApiProvider = CachedProvider.of(new RepositoryFactory(module13, authorizedApiClientProvider, 4));
        FormsMapperFactory formsMapperFactory = FormsMapperFactory.InstanceHolder.INSTANCE;
        this.formsRepositoryProvider = CachedProvider.of(new ServiceClientFactory(formsApiProvider, formsMapperFactory, 5));
        // The chat URL comes from preferences, and its Retrofit is built on the authorized client
        // with the shared converter.
        this.chatUrlProvider = CachedProvider.of(new AppServiceFactory(module9, preferencesProvider, 3));
        this.chatApiClientProvider = CachedProvider.of(new HttpClientProvider(module9, converterProvider, chatUrlProvider, authorizedHttpClientProvider, 1));
        this.chatApiProvider = CachedProvider.of(new app.di.ApiServiceProvider(module8, chatApiClientProvider, 2));
        // The messages list database is separate from databaseProvider; the MessagesRepository and
        // ChatDao bindings are both made from it.
        this.messagesListDbProvider = CachedProvider.of(new ServiceFactory(module9, applicationHolder, 1));
        this.messagesDaoProvider = CachedProvider.of(new RepositoryFactory(module9, messagesListDbProvider, 2));
        // Same class as apiUrlProvider with another number, but it reads the URL from preferences
        // instead of the app config.
        this.uploadUrlProvider = CachedProvider.of(new ApiUrlProvider(module2, preferencesProvider, 0));
        this.uploadClientFactory = new UploadClientFactory(uploadUrlProvider, fileHttpClientProvider, 0);
        // Message thread repository for workers: chat API, messages DAO, uploads, auth repository,
        // wards repository and preferences. MessageThreadWorkerMembersInjector reads it.
        this.workerFactoryProvider = CachedProvider.of(new MessageThreadRepositoryFactory(chatApiProvider, messagesDaoProvider, uploadClientFactory, repositoryProvider, threadProvider, preferencesProvider));
        this.authorizedServiceFactory = new app.di.providers.ApiServiceProvider(module10, authorizedApiClientProvider, 1);
        this.chatServiceFactory = new app.di2.ServiceProvider(module9, chatApiClientProvider, 0);
        this.messagesListDaoProvider = CachedProvider.of(new DaoFactory(module9, messagesListDbProvider, 1));
        // The rooms APIs are made from the authorized client, the school content APIs from the
        // unauthorized one.
        this.messageDataSourceProvider = authorizedApiClientProvider;
        this.documentDataSourceProvider = apiClientProvider;
        // Aliases are assigned by reference, so each one is the very same holder object as its
        // source and yields the same instances. They must stay after the assignments they copy, or
        // they would copy null.
        this.featureFlagProvider = featureFlagClientProvider;
        this.chatUseCaseProvider = classroomRepositoryProvider;
        this.applicationHolderProvider = applicationHolder;
        // applicationHolderProvider and localDataSourceProvider both point to the same
        // InstanceProvider as applicationHolder.
        this.localDataSourceProvider = applicationHolder;
        // aliases: assignments
        this.retrofitProvider = apiClientProvider;
        // resolverUtilsProvider and documentRepositoryProvider are both the config-based API URL
        // holder.
        this.resolverUtilsProvider = apiUrlProvider;
        this.documentRepositoryProvider = apiUrlProvider;
        this.userProvider = apiHttpClientProvider;
        this.themeProvider = userRepositoryProvider;
        // The same plain factory object as authorizedServiceFactory, not a new instance.
        this.fragmentFactoryProvider = authorizedServiceFactory;
    }

    /**
     * Each call builds a new injector over the same five factory providers. An instance whose
     * class is not one of these keys is not found by the returned injector, since no name-keyed
     * entries are supplied.
     */
    public final DispatchingAndroidInjector<Object> dispatchingInjector() {
        // The expected size matches the five entries put below.
        Map injectorMap = DatabaseModule.newMapWithExpectedSize(5);

        injectorMap.put(BlackHatFirebaseMessagingService.class, blackHatFirebaseMessagingServiceInjectorFactory);
        injectorMap.put(MainActivity.class, mainActivityInjectorFactory);
        injectorMap.put(ImageEditorActivity.class, imageEditorActivityInjectorFactory);
        injectorMap.put(MessageThreadWorker.class, messageThreadWorkerInjectorFactory);
        injectorMap.put(AssignmentMessageThreadWorker.class, assignmentMessageThreadWorkerInjectorFactory);

        // With five entries the map is never empty here, so callers always receive the
        // unmodifiable view and cannot add keys.
        Map injectorFactories = injectorMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(injectorMap);
        Map injectorFactoriesByName = Collections.emptyMap();
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, injectorFactoriesByName);
    }
}
