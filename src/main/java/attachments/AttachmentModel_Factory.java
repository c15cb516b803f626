package attachments;

import app.attachments.model.AttachmentMapper;

import dagger.internal.Factory;
import provider.ProviderHolder;

/** Provides the attachment model mapper (a Kotlin object) the assignment mapper is made from. */
public final class AttachmentModel_Factory implements Factory<AttachmentMapper>, ProviderHolder<AttachmentMapper> {
    @Override
    public AttachmentMapper get() {
        return AttachmentMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final AttachmentModel_Factory INSTANCE = new AttachmentModel_Factory();
    }
}
