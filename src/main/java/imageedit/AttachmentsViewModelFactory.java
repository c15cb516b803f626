/*
 * Needs no dependencies, so one shared factory sits in InstanceHolder, while each get still
 * returns a new view model.
 */
package imageedit;

import androidx.lifecycle.ViewModel;
import app.imageedit.AttachmentsViewModel;

import dagger.internal.Factory;

/** Makes the image editor's attachments view model. */
public final class AttachmentsViewModelFactory implements Factory<ViewModel> {

    @Override
    public AttachmentsViewModel get() {
        return new AttachmentsViewModel();
    }

    public static final class InstanceHolder {
        public static final AttachmentsViewModelFactory INSTANCE = new AttachmentsViewModelFactory();
    }
}
