package bindings;

import app.badges.BadgeRepository;
import app.badges.BadgesNotifier;

import dagger.internal.Factory;
import settings.SettingsPreferences;

import javax.inject.Provider;

/**
 * Index-selected binding: 1 the badges notifier of the badge repository provider, any other index
 * the rooms request interceptor (the argument is then its module).
 */
public final class IndexedBindingFactory implements Factory<Object> {
    private final int index;
    private final Object argument;

    public IndexedBindingFactory(int index, Object argument) {
        this.index = index;
        this.argument = argument;
    }

    @Override
    public Object get() {
        // For index 1 the argument must be a Provider of BadgeRepository, or get() throws
        // ClassCastException.
        if (index == 1) {
            return new BadgesNotifier((BadgeRepository) ((Provider<?>) argument).get());
        }
        // Every other index gives a new SettingsPreferences on each call and ignores the argument.
        return new SettingsPreferences();
    }
}
