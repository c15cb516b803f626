/*
 * Dagger factory that builds a new SettingsViewModel on each get. It takes six repositories and
 * the encrypted preferences from the providers given at construction, and it passes the shared
 * ArticleListMapper and ItemFactory instances directly. The providers are loosely typed, so each
 * value is cast in get: a provider wired to the wrong binding fails there with ClassCastException,
 * not when the factory is built.
 */
package settingsui;

import app.auth.repository.AuthRepository;
import app.classes.ClassesRepository;
import app.model.ItemFactory;
import app.notifications.repository.NotificationGroupRepository;
import app.organization.OrganizationRepository;
import app.settings.SettingsViewModel;
import app.wards.WardsRepository;
import feature.flags.EncryptedPrefs;
import news.mapping.ArticleListMapper;
import schoolapp.repository.SchoolAppRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the settings view model from the app-wide repositories and preferences. */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    /**
     * The providers are kept unresolved and queried only in get; whether two view models share a
     * repository depends on how each provider is scoped.
     */
    private final Provider<?> authRepository;
    private final Provider<?> notificationsRepository;
    private final Provider<?> schoolAppRepository;
    private final Provider<?> organizationRepository;
    private final Provider<?> wardsRepository;
    private final Provider<?> classesRepository;
    private final Provider<?> preferences;

    /**
     * The order of these arguments has to match the order in which the graph passes the providers,
     * since they all share one loose type and a swap would still compile.
     */
    public SettingsViewModelFactory(Provider<?> authRepository, Provider<?> notificationsRepository, Provider<?> schoolAppRepository,
            Provider<?> organizationRepository, Provider<?> wardsRepository, Provider<?> classesRepository, Provider<?> preferences) {
        this.authRepository = authRepository;
        this.notificationsRepository = notificationsRepository;
        this.schoolAppRepository = schoolAppRepository;
        this.organizationRepository = organizationRepository;
        this.wardsRepository = wardsRepository;
        this.classesRepository = classesRepository;
        this.preferences = preferences;
    }

    @Override
    public SettingsViewModel get() {
        // The arguments follow the view model's constructor: six repositories, then the mapper and
        // item factory singletons, and the preferences last.
        return new SettingsViewModel((AuthRepository) authRepository.get(),
                (NotificationGroupRepository) notificationsRepository.get(),
                (SchoolAppRepository) schoolAppRepository.get(), (OrganizationRepository) organizationRepository.get(),
                (WardsRepository) wardsRepository.get(), (ClassesRepository) classesRepository.get(),
                ArticleListMapper.INSTANCE, ItemFactory.INSTANCE, (EncryptedPrefs) preferences.get());
    }
}
