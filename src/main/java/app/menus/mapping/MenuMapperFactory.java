/*
 * Dagger factory whose get() returns MenuMapper.INSTANCE each time; InstanceHolder holds one
 * shared factory, created on first use.
 */
package app.menus.mapping;

import dagger.internal.Factory;

/** Hands out the menu mapper. */
public final class MenuMapperFactory implements Factory<MenuMapper> {

    @Override
    public MenuMapper get() {
        return MenuMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final MenuMapperFactory INSTANCE = new MenuMapperFactory();
    }
}
