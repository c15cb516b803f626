package viewers;

import data.attachments.AttachmentMapper;

import dagger.internal.Factory;

/** Provides the attachments data mapper (a Kotlin object) of the attachment view model. */
public final class AttachmentsModule_ProvideProviderFactoryFactory implements Factory<AttachmentMapper> {
    @Override
    public AttachmentMapper get() {
        // This always returns the same object. The factory is shared through Holder.
        return AttachmentMapper.INSTANCE;
    }

    public static final class Holder {
        public static final AttachmentsModule_ProvideProviderFactoryFactory INSTANCE = new AttachmentsModule_ProvideProviderFactoryFactory();
    }
}
