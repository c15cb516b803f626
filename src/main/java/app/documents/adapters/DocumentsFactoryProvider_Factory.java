/*
 * Supplies the documents navigation view model, which takes no dependencies.
 */
package app.documents.adapters;

import dagger.internal.Factory;

/** Makes the documents screens' shared navigation view model. */
public final class DocumentsFactoryProvider_Factory implements Factory<DocumentsViewModel> {

    @Override
    public DocumentsViewModel get() {
        // Each call builds a new instance; nothing is cached here.
        return new DocumentsViewModel();
    }

    public static final class Holder {
        /**
         * One shared factory, created when Holder is first touched.
         */
        public static final DocumentsFactoryProvider_Factory INSTANCE = new DocumentsFactoryProvider_Factory();
    }
}
