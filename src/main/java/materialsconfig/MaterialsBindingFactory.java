/*
 * Dagger factory whose get() asks AppConfig.baseUrl for the materials base URL from two fixed
 * string arguments. The URL is worked out again on each call, the same way every time.
 */
package materialsconfig;

import config.AppConfig;

import dagger.internal.Factory;

/** The base URL of the materials (files) API. */
public final class MaterialsBindingFactory implements Factory<String> {
    private final int index;
    private final Object module;

    public MaterialsBindingFactory(int index, Object module) {
        this.index = index;
        this.module = module;
    }

    @Override
    public String get() {
        return AppConfig.baseUrl("https://files-api.example/", "files-api/");
    }
}
