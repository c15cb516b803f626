/*
 * Dagger factory whose get() always returns the shared DocumentsMapper.INSTANCE, so every caller
 * gets that one object. Holder.INSTANCE is the one factory object callers share, and it is created
 * the first time Holder is used.
 */
package mappers;

import app.documents.mapper.DocumentsMapper;

import dagger.internal.Factory;

/** Hands out the documents mapper. */
public final class DocumentsMapperFactory_Factory implements Factory<DocumentsMapper> {

    @Override
    public DocumentsMapper get() {
        return DocumentsMapper.INSTANCE;
    }

    public static final class Holder {
        public static final DocumentsMapperFactory_Factory INSTANCE = new DocumentsMapperFactory_Factory();
    }
}
