package sources;

import android.app.Application;
import app.schools.SchoolStrings;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the schools menu's strings from the application (index 1). */
public final class SourceFactory implements Factory<Object> {
    private final Object module;
    private final Provider<?> source;
    private final int index;

    public SourceFactory(Object module, Provider<?> source, int index) {
        this.module = module;
        this.source = source;
        this.index = index;
    }

    @Override
    public Object get() {
        return new SchoolStrings((Application) source.get());
    }
}
