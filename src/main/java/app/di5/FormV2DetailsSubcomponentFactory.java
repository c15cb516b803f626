/*
 * Creates a FormV2DetailsSubcomponentImpl from the stored components and a new MapBuilder built
 * with argument 0 on each create call; the impl passes that MapBuilder into its forms API binding.
 */
package app.di5;

import dagger.android.AndroidInjector;
import util.MapBuilder;

public final class FormV2DetailsSubcomponentFactory implements AndroidInjector.Factory {

    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    public FormV2DetailsSubcomponentFactory(
        AppComponent appComponent,
        ActivityComponent activityComponent
    ) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object memberOnly) {
        // The argument is checked for null only.
        if (memberOnly == null) {
            throw new NullPointerException();
        }
        return
            new FormV2DetailsSubcomponentImpl(appComponent, activityComponent, new MapBuilder(0));
    };
}
