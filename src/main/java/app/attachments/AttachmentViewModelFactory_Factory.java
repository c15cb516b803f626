package app.attachments;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

/** Makes the attachments list view model, which takes no arguments. */
public final class AttachmentViewModelFactory_Factory implements Factory<ViewModel> {
    @Override
    public AttachmentsViewModel get() {
        return new AttachmentsViewModel();
    }

    /**
     * The holder creates the one shared factory on first use.
     */
    public static final class Holder {
        public static final AttachmentViewModelFactory_Factory INSTANCE = new AttachmentViewModelFactory_Factory();
    }
}
