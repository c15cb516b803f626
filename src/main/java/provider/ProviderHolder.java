package provider;

/**
 * A provider of one binding in the app component; every provider the component hands out has this
 * type.
 */
public interface ProviderHolder<T> extends javax.inject.Provider<T> {
}
