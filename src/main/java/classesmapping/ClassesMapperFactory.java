/*
 * Supplies a ClassMenuMapper to Dagger: each get() builds a new mapper, and InstanceHolder keeps
 * the one shared factory.
 */
package classesmapping;

import classesmenu.ClassMenuMapper;

import dagger.internal.Factory;

/** Makes the classes menu mapper. */
public final class ClassesMapperFactory implements Factory<ClassMenuMapper> {

    @Override
    public ClassMenuMapper get() {
        return new ClassMenuMapper();
    }

    public static final class InstanceHolder {
        public static final ClassesMapperFactory INSTANCE = new ClassesMapperFactory();
    }
}
