package provider;

/** A provider of one binding in a fragment or activity component. */
public interface Provider<T> extends javax.inject.Provider<T> {
}
