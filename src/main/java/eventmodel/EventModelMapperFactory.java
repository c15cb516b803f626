package eventmodel;

import dagger.internal.Factory;
import events.EventUiMapper;

/** Provides the events list's UI mapper, handed to the events paging source factory. */
public final class EventModelMapperFactory implements Factory<EventUiMapper> {
    @Override
    public EventUiMapper get() {
        // Each get() returns a new mapper; the single factory instance lives in InstanceHolder.
        return new EventUiMapper();
    }

    public static final class InstanceHolder {
        public static final EventModelMapperFactory INSTANCE = new EventModelMapperFactory();
    }
}
