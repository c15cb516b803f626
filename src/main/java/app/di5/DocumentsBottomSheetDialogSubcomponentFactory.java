/*
 * Returns an EmptyInjector for a DocumentsBottomSheetDialog, so this factory sets up no fields for
 * the dialog. The constructor stores neither component, and create still rejects null and other
 * types.
 */
package app.di5;

import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import support.EmptyInjector;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

public final class DocumentsBottomSheetDialogSubcomponentFactory implements AndroidInjector.Factory {
  public DocumentsBottomSheetDialogSubcomponentFactory(AppComponent appComponent,
      ActivityComponent activityComponent) {
  }

  @Override
  public AndroidInjector create(Object instance) {
    Preconditions.checkNotNull((DocumentsBottomSheetDialog) instance);

    return new EmptyInjector();
  }
}
