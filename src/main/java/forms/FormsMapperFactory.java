package forms;

import app.util.sort.FormsMapper;

import dagger.internal.Factory;

/** Makes the forms mapper. */
public final class FormsMapperFactory implements Factory<FormsMapper> {

    @Override
    public FormsMapper get() {
        return new FormsMapper();
    }

    public static final class InstanceHolder {
        public static final FormsMapperFactory INSTANCE = new FormsMapperFactory();
    }
}
