/*
 * A Dagger factory whose get hands out the one FormMapper object on every call.
 */
package forms;

import app.forms2.FormMapper;

import dagger.internal.Factory;

/** Makes the forms mapper. */
public final class FormsMapperFactory implements Factory<FormMapper> {

    @Override
    public FormMapper get() {
        return FormMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        /**
         * One shared factory; it holds no state of its own.
         */
        public static final FormsMapperFactory INSTANCE = new FormsMapperFactory();
    }
}
