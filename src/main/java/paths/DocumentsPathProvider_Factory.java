package paths;

import app.documents.DocumentFolderList;

import dagger.internal.Factory;

/** Makes the list of folders opened on the documents screens. */
public final class DocumentsPathProvider_Factory implements Factory<DocumentFolderList> {

    @Override
    public DocumentFolderList get() {
        // Each call returns a new, separate DocumentFolderList.
        return new DocumentFolderList();
    }

    /**
     * Holds the single factory, created when the holder class is first used.
     */
    public static final class Holder {
        public static final DocumentsPathProvider_Factory INSTANCE = new DocumentsPathProvider_Factory();
    }
}
