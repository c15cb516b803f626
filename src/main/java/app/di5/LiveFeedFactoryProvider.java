/*
 * Each get call returns a new live feed fragment subcomponent factory, built from the app and
 * activity components exposed by the held parent component.
 */
package app.di5;

public final class LiveFeedFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent parentComponent;

    public LiveFeedFactoryProvider(final ActivityComponent parentComponent) {
        this.parentComponent = parentComponent;

    }

    @Override
    public final Object get() {
        return new LiveFeedFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.activityComponent);
    }
}
