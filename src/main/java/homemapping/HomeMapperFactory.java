package homemapping;

import app.mapping.ResultMapper;

import dagger.internal.Factory;

/** Provides the home feed's response mapper (a Kotlin object). */
public final class HomeMapperFactory implements Factory<ResultMapper> {
    @Override
    public ResultMapper get() {
        // Always the same shared object, never a new mapper.
        return ResultMapper.INSTANCE;
    }

    /**
     * Holds no state, so one factory is shared.
     */
    public static final class InstanceHolder {
        public static final HomeMapperFactory INSTANCE = new HomeMapperFactory();
    }
}
