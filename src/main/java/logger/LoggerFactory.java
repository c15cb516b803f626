package logger;

import app.documents.usecase.InternalGetFileInfo;
import app.menus.mapping.MenuMapper;

import dagger.internal.Factory;
import documents.repository.DocumentFileApi;

import javax.inject.Provider;

/** Makes the file info use case of the documents screens from the files repository and the mapper. */
public final class LoggerFactory implements Factory<Object> {
    private final Provider<?> repositoryProvider;
    private final Provider<?> mapperProvider;
    private final int index;

    public LoggerFactory(Provider<?> repositoryProvider, Provider<?> mapperProvider, int index) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.index = index;
    }

    @Override
    public Object get() {
        // A new use case per call; the first provider must give a DocumentFileApi and the second a
        // MenuMapper, or ClassCastException.
        return new InternalGetFileInfo((DocumentFileApi) repositoryProvider.get(), (MenuMapper) mapperProvider.get());
    }
}
