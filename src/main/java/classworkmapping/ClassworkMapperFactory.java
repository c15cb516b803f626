package classworkmapping;

import app.attachments.model.AttachmentMapper;

import dagger.internal.Factory;

/** Provides the attachment mapper (a Kotlin object) the classwork UI mapper is made from. */
public final class ClassworkMapperFactory implements Factory<AttachmentMapper> {
    @Override
    public AttachmentMapper get() {
        // Always the same object instance; nothing is created per call.
        return AttachmentMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        /**
         * Created when the holder class is first used.
         */
        public static final ClassworkMapperFactory INSTANCE = new ClassworkMapperFactory();
    }
}
