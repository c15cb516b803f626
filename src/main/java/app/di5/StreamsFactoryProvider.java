/*
 * Each get call returns a new streams fragment subcomponent factory, built from the app and
 * activity components exposed by the held parent component.
 */
package app.di5;

public final class StreamsFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent parentComponent;

    public StreamsFactoryProvider(final ActivityComponent parentComponent) {
        this.parentComponent = parentComponent;

    }

    @Override
    public final Object get() {
        return new StreamsFragmentSubcomponentFactory(this.parentComponent.appComponent, this.parentComponent.activityComponent);
    }
}
