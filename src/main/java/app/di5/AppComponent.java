package app.di5;

import android.app.Application;

import app.menus.mapping.MenuMapperFactory;

import appdata.AppDataBindingFactory;
import appdata.AppPreferences;
import appdata.AppPreferencesFactory;
import feature.flags.FeatureFlagClient;

import assignments.AssignmentRepository;
import assignments.AssignmentRepositoryFactory;

import assignmentsapi.AssignmentsApi;

import async.MessagesModule;
import async.TaskDispatcher;
import async.TaskScope;

import app.auth.repository.AuthApi;
import auth.AuthBindingFactory;
import app.auth.repository.AuthInterceptor;
import app.auth.repository.AuthRepository;

import base.DatabaseModule;
import base.NetworkModule;

import bindings.IndexedBindingFactory;

import buildinfo.VersionCodeFactory;

import network.chat.ChatApi;

import chatlocal.MessagesDao;

import classclient.ClassesHttpClientFactory;

import classes.ClassesModule;

import classroom.ClassroomClient;
import classroom.ClassroomRepository;
import classroom.ClassroomServiceFactory;

import classroomdi.ClassroomClientFactory;

import clients.ServiceClientFactory;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;
import com.branelor.db.BlackHatDb;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;

import common.CommonBindingFactory;

import config.AppConfig;
import config.AppConfigFactory;

import dagger.android.DispatchingAndroidInjector;

import dao.AssignmentDao;
import dao.DocumentDao;
import dao.SubmissionDao;

import daobindings.DataSourceFactory;

import dbbindings.DatabaseBindingFactory;

import device.DeviceInfo;

import app.documents.api.DocumentsApi;

import docmapping.DocumentMapper;
import docmapping.DocumentMapperFactory;

import documents.repository.DocumentsDependencyFactory;

import factories.MultiDependencyFactory;

import forms.FormsMapperFactory;
import forms.FormsRepository;

import formsapi.FormsApi;

import app.ui.helpers.ViewHelpersKt;

import http.HttpCache;
import http.HttpClient;

import httplog.HttpLogger;

import lifecycle.LifecycleUtils;

import locale.AppLocale;

import logger.LoggerFactory;

import materials.MaterialsApi;
import materials.MaterialsContentApi;

import materialsconfig.MaterialsBindingFactory;

import media.MediaLoader;
import media.MediaLoaderFactory;

import messagesdb.MessagesListDao;

import messagethread.MessageThreadRepository;
import messagethread.MessageThreadRepositoryFactory;

import modulebindings.ModuleBindingFactory;

import netbindings.ApiClientFactory;
import netbindings.AuthorizedClientFactory;
import netbindings.ClientBindingFactory;
import netbindings.HttpClientFactory;
import netbindings.ServiceBindingFactory;
import netbindings.SettingsStoreFactory;
import netbindings.UrlFactory;

import network.ByteBufferConverter;
import network.ConverterBindingFactory;

import paging.Pagination;

import provider.ProviderHolder;

import remote.ApiClient;

import scope.CachedProvider;
import scope.InstanceProvider;

import serialization.JsonConverter;

import session.SessionAuthenticator;
import session.SessionBindingFactory;

import settings.SettingsPreferences;
import settings.SettingsStore;

import setup.ConfigModuleFactory;

import storage.LocalStore;
import storage.LocalStoreFactory;

import submissiondb.SubmissionDaoFactory;

import submissions.SubmissionRepository;
import submissions.SubmissionRepositoryFactory;

import submissionsapi.SubmissionsApi;

import threadcache.ThreadCache;
import threadcache.ThreadCacheFactory;

import threads.ThreadApi;
import threads.ThreadRepository;

import app.ui.ToggleViewModel;
import toggle.ToggleViewModel_Factory;

import uploads.UploadClientFactory;

import user.UserRepository;
import user.UserRepositoryFactory;

import userapi.UserApi;

import util.BooleanUtils;

import wiring.CompositeBindingFactory;

import work.WorkScheduler;

import java.util.Collections;
import java.util.Map;

/**
 * The root Dagger injector responsible for providing dependencies
 * application-wide.
 */
public final class AppComponent {
    /**
     * Points back at this instance so each injector factory built below can reach the shared
     * providers through one reference.
     */
    public final AppComponent self;
    public FirebaseMessagingServiceInjectorFactoryProvider blackHatFirebaseMessagingServiceInjectorFactory;
    public MainActivityInjectorFactoryProvider mainActivityInjectorFactory;
    public ImageEditorActivityInjectorFactoryProvider imageEditorActivityInjectorFactory;
    public MessageThreadWorkerInjectorFactoryProvider messageThreadWorkerInjectorFactory;
    public AssignmentMessageThreadWorkerInjectorFactoryProvider assignmentMessageThreadWorkerInjectorFactory;
    public ProviderHolder<AppConfig> appConfigProvider;
    public ProviderHolder<String> baseUrlProvider;
    public ProviderHolder<AuthInterceptor> authInterceptorProvider;
    public ProviderHolder<HttpLogger> httpLoggerProvider;
    public ProviderHolder<Integer> retryCountProvider;
    public InstanceProvider applicationHolder;
    public ProviderHolder<AppPreferences> preferencesProvider;
    public ProviderHolder<String> authBaseUrlProvider;
    public ProviderHolder<JsonConverter> converterProvider;
    public ProviderHolder<ApiClient> authApiClientProvider;
    public ProviderHolder<AuthApi> authApiProvider;
    public ProviderHolder<LocalStore> localStoreProvider;
    public ProviderHolder<AuthRepository> repositoryProvider;
    public ProviderHolder<SessionAuthenticator> sessionAuthenticatorProvider;
    public ProviderHolder<HttpCache> httpCacheProvider;
    public ProviderHolder<HttpClient> httpClientProvider;
    public ProviderHolder<SettingsPreferences> settingsPreferencesProvider;
    public ProviderHolder<HttpClient> fileHttpClientProvider;
    public ProviderHolder<DeviceInfo> deviceInfoProvider;
    public ProviderHolder<TaskDispatcher> settingsProvider;
    public ProviderHolder<TaskScope> settingsRepositoryProvider;
    public ProviderHolder<MediaLoader> mediaProvider;
    public ProviderHolder<String> configStringProvider;
    public ProviderHolder<String> apiUrlProvider;
    public ProviderHolder<SettingsStore> settingsStoreProvider;
    public ProviderHolder<HttpClient> apiHttpClientProvider;
    public ProviderHolder<ApiClient> apiClientProvider;
    public ProviderHolder<DocumentsApi> documentsApiProvider;
    public ProviderHolder<BlackHatDb> databaseProvider;
    public ProviderHolder<DocumentDao> documentDaoProvider;
    public ProviderHolder<DocumentMapper> documentMapperProvider;
    public ProviderHolder<HttpClient> authorizedHttpClientProvider;
    public ProviderHolder<ApiClient> authorizedApiClientProvider;
    public ProviderHolder<ThreadApi> threadApiProvider;
    public ProviderHolder<ThreadCache> threadCacheProvider;
    public ProviderHolder<ThreadRepository> threadProvider;
    public ServiceFactory workServiceFactory;
    public ProviderHolder<FeatureFlagClient> featureFlagClientProvider;
    public ProviderHolder<WorkScheduler> workManagerProvider;
    public ProviderHolder<AssignmentsApi> assignmentsApiProvider;
    public ProviderHolder<AssignmentDao> assignmentDaoProvider;
    public ProviderHolder<Long> timestampProvider;
    public ProviderHolder<AssignmentRepository> assignmentProvider;
    public ProviderHolder<SubmissionsApi> submissionsApiProvider;
    public ProviderHolder<SubmissionDao> submissionDaoProvider;
    public ProviderHolder<SubmissionRepository> submissionRepositoryProvider;
    public ProviderHolder<String> classesUrlProvider;
    public ProviderHolder<HttpClient> classesHttpClientProvider;
    public ProviderHolder<ClassroomClient> classroomClientProvider;
    public ProviderHolder<ClassroomRepository> classroomRepositoryProvider;
    public ProviderHolder<ToggleViewModel> contextProvider;
    public ProviderHolder<UserApi> userApiProvider;
    public ProviderHolder<UserRepository> userRepositoryProvider;
    public ProviderHolder<String> languageProvider;
    public ProviderHolder<MaterialsApi> localeProvider;
    public ProviderHolder<String> materialsUrlProvider;
    public ProviderHolder<ApiClient> materialsApiClientProvider;
    public ProviderHolder<MaterialsContentApi> keyStoreProvider;
    public LoggerFactory loggerProvider;
    public CommonBindingFactory workSchedulerFactory;
    public ProviderHolder<FormsApi> formsApiProvider;
    public ProviderHolder<FormsRepository> formsRepositoryProvider;
    public ProviderHolder<String> chatUrlProvider;
    public ProviderHolder<ApiClient> chatApiClientProvider;
    public ProviderHolder<ChatApi> chatApiProvider;
    public ProviderHolder<MessagesListDB> messagesListDbProvider;
    public ProviderHolder<MessagesDao> messagesDaoProvider;
    public ProviderHolder<String> uploadUrlProvider;
    public UploadClientFactory uploadClientFactory;
    public ProviderHolder<MessageThreadRepository> workerFactoryProvider;
    public ModuleBindingFactory authorizedServiceFactory;
    public DataSourceFactory chatServiceFactory;
    public ProviderHolder<MessagesListDao> messagesListDaoProvider;

    /**
     * The module arguments are used only to build the bindings below, and the same module type can
     * appear in more than one slot. Only the application instance is checked for null here.
     */
    public AppComponent(final com.google.gson.internal.f_2 module1, final NetworkModule module2, final androidx.lifecycle.q_2 module3, final DatabaseModule module4, final ByteBufferConverter module5, final ViewHelpersKt module6, final AppLocale module7, final AppLocale module8, final MessagesModule module9, final BooleanUtils module10, final androidx.lifecycle.q_2 module11, final ClassesModule module12, final androidx.lifecycle.q_2 module13, final AppLocale module14, final Pagination module15, final BooleanUtils module16, final LifecycleUtils module17, final AppLocale module18, final Application instance) {
        // This must be assigned first, because the injector factory providers on the next lines
        // are handed this reference.
        this.self = this;
        this.blackHatFirebaseMessagingServiceInjectorFactory = new FirebaseMessagingServiceInjectorFactoryProvider(self);
        this.mainActivityInjectorFactory = new MainActivityInjectorFactoryProvider(self);
        this.imageEditorActivityInjectorFactory = new ImageEditorActivityInjectorFactoryProvider(self);
        this.messageThreadWorkerInjectorFactory = new MessageThreadWorkerInjectorFactoryProvider(self);
        this.assignmentMessageThreadWorkerInjectorFactory = new AssignmentMessageThreadWorkerInjectorFactoryProvider(self);
        // The shared singleton factory instance is used directly and is not wrapped in a new
        // object.
        AppConfigFactory appConfigFactory = AppConfigFactory.InstanceHolder.INSTANCE;
        // Every binding below that reads configuration depends on this one, so it has to be
        // created before any of them.
        this.appConfigProvider = CachedProvider.of(new ConfigModuleFactory(module15, appConfigFactory, 3));
        this.baseUrlProvider = CachedProvider.of(new ValueFactory(module2, appConfigProvider, 1));
        this.authInterceptorProvider = CachedProvider.of(new AuthBindingFactory(0, baseUrlProvider));
        this.httpLoggerProvider = CachedProvider.of(new AuthBindingFactory(2, module2));
        this.retryCountProvider = CachedProvider.of(new VersionCodeFactory(module1, appConfigProvider));
        // The application is checked for null before it is wrapped, so a missing instance fails
        // here instead of later at the first lookup.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        // This one is not wrapped in CachedProvider. It hands back the same application object on
        // every call.
        this.applicationHolder = new InstanceProvider<>(instance);
        this.preferencesProvider = CachedProvider.of(new AppPreferencesFactory(applicationHolder));
        // The auth base URL comes from stored preferences, so it needs the preferences provider
        // built on the line above.
        this.authBaseUrlProvider = CachedProvider.of(new ModuleBindingFactory(module11, preferencesProvider, 2));
        this.converterProvider = CachedProvider.of(new CommonBindingFactory(3, module2));
        // The auth client is made from its own URL, the shared converter, the interceptor and the
        // logger. These four providers must all exist by this point.
        this.authApiClientProvider = CachedProvider.of(new MultiDependencyFactory(module11, authBaseUrlProvider, converterProvider, authInterceptorProvider, httpLoggerProvider));
        this.authApiProvider = CachedProvider.of(new DependencyFactory(module11, authApiClientProvider, 2));
        this.localStoreProvider = CachedProvider.of(LocalStoreFactory.InstanceHolder.INSTANCE);
        // The auth repository relies on the auth API, local store, interceptor and preferences,
        // which is why it comes after all of them.
        this.repositoryProvider = CachedProvider.of(new CompositeBindingFactory(retryCountProvider, authApiProvider, localStoreProvider, authInterceptorProvider, preferencesProvider, 1));
        // The session authenticator wraps the auth repository, so the general HTTP client below
        // can use it.
        this.sessionAuthenticatorProvider = CachedProvider.of(new SessionBindingFactory(0, repositoryProvider));
        this.httpCacheProvider = CachedProvider.of(new AppDataBindingFactory(3, module3));
        // The general HTTP client is built from the interceptor, logger, session authenticator and
        // cache. The file, API, authorized and materials clients that follow all take it as a
        // base.
        this.httpClientProvider = CachedProvider.of(new CompositeBindingFactory(module2, authInterceptorProvider, httpLoggerProvider, sessionAuthenticatorProvider, httpCacheProvider));
        this.settingsPreferencesProvider = CachedProvider.of(new IndexedBindingFactory(3, module2));
        this.fileHttpClientProvider = CachedProvider.of(new HttpClientFactory(module2, httpClientProvider, settingsPreferencesProvider, httpLoggerProvider));
        this.deviceInfoProvider = CachedProvider.of(new ServiceBindingFactory(module2, applicationHolder, 0));
        this.settingsProvider = CachedProvider.of(new SessionBindingFactory(2, module1));
        this.settingsRepositoryProvider = CachedProvider.of(new ValueFactory(module1, settingsProvider, 0));
        this.mediaProvider = CachedProvider.of(new MediaLoaderFactory(module18, applicationHolder, settingsRepositoryProvider));
        this.configStringProvider = CachedProvider.of(new AppBindingFactory(module1, appConfigProvider, 0));
        this.apiUrlProvider = CachedProvider.of(new UrlFactory(module2, appConfigProvider, 1));
        this.settingsStoreProvider = CachedProvider.of(new SettingsStoreFactory(module2));
        this.apiHttpClientProvider = CachedProvider.of(new ClientBindingFactory(module2, settingsStoreProvider, httpLoggerProvider, httpClientProvider, 0));
        this.apiClientProvider = CachedProvider.of(new ApiClientFactory(module2, converterProvider, apiUrlProvider, apiHttpClientProvider));
        // The documents API uses the unauthorized API client.
        this.documentsApiProvider = CachedProvider.of(new ServiceFactory(module1, apiClientProvider, 0));
        this.databaseProvider = CachedProvider.of(new DatabaseBindingFactory(module4, applicationHolder, 2));
        this.documentDaoProvider = CachedProvider.of(new StorageFactory(module4, databaseProvider, 2));
        this.documentMapperProvider = CachedProvider.of(new DocumentMapperFactory(documentsApiProvider, documentDaoProvider, preferencesProvider, settingsRepositoryProvider));
        this.authorizedHttpClientProvider = CachedProvider.of(new AuthorizedClientFactory(module2, settingsPreferencesProvider, httpLoggerProvider, httpClientProvider, 0));
        // The authorized API client uses the base URL and the authorized HTTP client, not the API
        // URL. The thread, work, forms and authorized service bindings are built on it.
        this.authorizedApiClientProvider = CachedProvider.of(new DocumentsDependencyFactory(module2, converterProvider, baseUrlProvider, authorizedHttpClientProvider));
        this.threadApiProvider = CachedProvider.of(new ServiceBindingFactory(module14, authorizedApiClientProvider, 4));
        this.threadCacheProvider = CachedProvider.of(ThreadCacheFactory.InstanceHolder.INSTANCE);
        this.threadProvider = CachedProvider.of(new CompositeBindingFactory(retryCountProvider, threadApiProvider, threadCacheProvider, settingsPreferencesProvider, preferencesProvider, 2));
        // This binding is left uncached, so each get can go back to the factory for a fresh
        // result.
        this.workServiceFactory = new ServiceFactory(module13, authorizedApiClientProvider, 6);
        this.featureFlagClientProvider = CachedProvider.of(new AppDataBindingFactory(0, applicationHolder));
        // The work scheduler takes the uncached work service factory above, in addition to the
        // auth repository and the feature flags.
        this.workManagerProvider = CachedProvider.of(new MultiDependencyFactory(repositoryProvider, settingsPreferencesProvider, workServiceFactory, featureFlagClientProvider));
        this.assignmentsApiProvider = CachedProvider.of(new ConverterBindingFactory(module5, apiClientProvider, 1));
        this.assignmentDaoProvider = CachedProvider.of(new DataSourceFactory(module4, databaseProvider, 1));
        this.timestampProvider = CachedProvider.of(new DependencyFactory(module1, appConfigProvider, 0));
        this.assignmentProvider = CachedProvider.of(new AssignmentRepositoryFactory(assignmentsApiProvider, assignmentDaoProvider, settingsStoreProvider, preferencesProvider, settingsPreferencesProvider, timestampProvider));
        this.submissionsApiProvider = CachedProvider.of(new StorageFactory(module6, apiClientProvider, 0));
        this.submissionDaoProvider = CachedProvider.of(new SubmissionDaoFactory(module4, databaseProvider, 0));
        this.submissionRepositoryProvider = CachedProvider.of(new SubmissionRepositoryFactory(submissionsApiProvider, submissionDaoProvider, timestampProvider));
        this.classesUrlProvider = CachedProvider.of(new ServiceFactory(module12, preferencesProvider, 1));
        // This is an uncached view of the auth repository, used only to build the classes HTTP
        // client.
        SessionBindingFactory repositoryBinding = new SessionBindingFactory(1, repositoryProvider);
        this.classesHttpClientProvider = CachedProvider.of(new ClassesHttpClientFactory(module12, repositoryBinding, httpLoggerProvider));
        // The classroom service and the client factory on the next line are built as local
        // factories and shared by the cached classroom client provider. No field holds them.
        ClassroomServiceFactory classroomServiceFactory = new ClassroomServiceFactory(classesUrlProvider, classesHttpClientProvider, repositoryProvider);
        ServiceClientFactory classesClientFactory = new ServiceClientFactory(classesUrlProvider, classesHttpClientProvider, 1);
        this.classroomClientProvider = CachedProvider.of(new ClassroomClientFactory(module12, classroomServiceFactory, repositoryProvider, retryCountProvider, classesClientFactory));
        this.classroomRepositoryProvider = CachedProvider.of(new IndexedBindingFactory(1, classroomClientProvider));
        this.contextProvider = CachedProvider.of(ToggleViewModel_Factory.InstanceHolder.INSTANCE);
        this.userApiProvider = CachedProvider.of(new ServiceBindingFactory(module7, apiClientProvider, 1));
        this.userRepositoryProvider = CachedProvider.of(new UserRepositoryFactory(userApiProvider, 0));
        this.languageProvider = CachedProvider.of(new ConstantFactory(0, module1));
        this.localeProvider = CachedProvider.of(new ModuleBindingFactory(module17, apiClientProvider, 3));
        this.materialsUrlProvider = CachedProvider.of(new MaterialsBindingFactory(2, module17));
        this.materialsApiClientProvider = CachedProvider.of(new ClientBindingFactory(module17, materialsUrlProvider, converterProvider, httpClientProvider, 1));
        this.keyStoreProvider = CachedProvider.of(new ServiceBindingFactory(module17, materialsApiClientProvider, 3));
        AuthBindingFactory materialsBinding = new AuthBindingFactory(1, keyStoreProvider);
        MenuMapperFactory menuMapperFactory = MenuMapperFactory.InstanceHolder.INSTANCE;
        // The logger factory is left uncached, and the document details view model reads it
        // through this field.
        this.loggerProvider = new LoggerFactory(materialsBinding, menuMapperFactory, 0);
        // The work scheduler factory is stored uncached, built on the cached work manager
        // provider.
        this.workSchedulerFactory = new CommonBindingFactory(2, workManagerProvider);
        this.formsApiProvider = CachedProvider.of(new ModuleBindingFactory(module16, authorizedApiClientProvider, 6));
        FormsMapperFactory formsMapperFactory = FormsMapperFactory.InstanceHolder.INSTANCE;
        this.formsRepositoryProvider = CachedProvider.of(new ServiceClientFactory(formsApiProvider, formsMapperFactory, 5));
        this.chatUrlProvider = CachedProvider.of(new ValueFactory(module9, preferencesProvider, 3));
        // The chat client puts its own URL together with the authorized HTTP client.
        this.chatApiClientProvider = CachedProvider.of(new AuthorizedClientFactory(module9, converterProvider, chatUrlProvider, authorizedHttpClientProvider, 1));
        this.chatApiProvider = CachedProvider.of(new ServiceBindingFactory(module8, chatApiClientProvider, 2));
        this.messagesListDbProvider = CachedProvider.of(new AppBindingFactory(module9, applicationHolder, 1));
        this.messagesDaoProvider = CachedProvider.of(new ServiceFactory(module9, messagesListDbProvider, 2));
        this.uploadUrlProvider = CachedProvider.of(new UrlFactory(module2, preferencesProvider, 0));
        // The upload client factory is uncached and is built on the file HTTP client, not the
        // general one.
        this.uploadClientFactory = new UploadClientFactory(uploadUrlProvider, fileHttpClientProvider, 0);
        // The message thread repository is cached, so the worker injectors all get the same
        // instance.
        this.workerFactoryProvider = CachedProvider.of(new MessageThreadRepositoryFactory(chatApiProvider, messagesDaoProvider, uploadClientFactory, repositoryProvider, threadProvider, preferencesProvider));
        this.authorizedServiceFactory = new ModuleBindingFactory(module10, authorizedApiClientProvider, 1);
        this.chatServiceFactory = new DataSourceFactory(module9, chatApiClientProvider, 0);
        this.messagesListDaoProvider = CachedProvider.of(new StorageFactory(module9, messagesListDbProvider, 1));
    }

    public final DispatchingAndroidInjector<Object> dispatchingInjector() {
        // Sized for the five injector factories added below.
        Map injectorMap = DatabaseModule.newMapWithExpectedSize(5);

        injectorMap.put(BlackHatFirebaseMessagingService.class, blackHatFirebaseMessagingServiceInjectorFactory);
        injectorMap.put(MainActivity.class, mainActivityInjectorFactory);
        injectorMap.put(ImageEditorActivity.class, imageEditorActivityInjectorFactory);
        injectorMap.put(MessageThreadWorker.class, messageThreadWorkerInjectorFactory);
        injectorMap.put(AssignmentMessageThreadWorker.class, assignmentMessageThreadWorkerInjectorFactory);

        // Exposed read-only so that callers cannot change the bindings. The empty case cannot
        // happen here, since five entries are always put in.
        Map injectorFactories = injectorMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(injectorMap);
        // No injector is looked up by class name. Only the class-keyed map above is used.
        Map injectorFactoriesByName = Collections.emptyMap();
        return new DispatchingAndroidInjector<>(injectorFactories, injectorFactoriesByName);
    }
}
