/*
 * Injector shared by the two screens shown over a message thread. The constructor builds its own
 * MessagesThreadFragmentSubcomponent and takes the thread view model provider from it. inject
 * creates a ViewModelFactory and writes it into the viewModelFactory field that matches the
 * runtime type of the instance.
 */
package app.di5;

import com.branelor.core_ui.BaseBottomSheetDialogVM;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog;
import com.branelor.rooms.message_thread.ui.ReportMessageFragment;
import app.main.MainActivityViewModel;
import app.ui.ToggleViewModel;
import app.messages.thread.MessagesThreadViewModel;
import app.viewmodel.ViewModelFactory;
import support.MapUtils;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;

/**
 * Injects the screens shown over a message thread: ReportMessageFragment and
 * RemoveMessageFlagBottomSheetDialog. Both build their MessagesThreadViewModel from the thread's
 * wiring (MessagesThreadFragmentSubcomponent).
 */
public final class ReportMessageFragmentSubcomponent implements AndroidInjector {
  public final AppComponent appComponent;

  public final ActivityComponent activityComponent;

  private final MessagesThreadFragmentSubcomponent threadComponent;

  public ReportMessageFragmentSubcomponent(AppComponent appComponent,
      ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
    // ActivityComponent creates this subcomponent on every create for either screen, so each
    // injected screen gets its own thread wiring rather than the open thread's instance.
    this.threadComponent = new MessagesThreadFragmentSubcomponent(appComponent, activityComponent);
  }

  @Override
  public void inject(Object instance) {
    Map map = MapUtils.newMapWithExpectedSize(3);
    // viewModelFactoryProvider is the same object as mainActivityViewModelProvider.
    map.put(MainActivityViewModel.class, activityComponent.viewModelFactoryProvider);
    map.put(ToggleViewModel.class, appComponent.contextProvider);
    map.put(MessagesThreadViewModel.class, threadComponent.primaryViewModelFactory);
    ViewModelFactory factory = new ViewModelFactory(Collections.unmodifiableMap(map));
    // A ReportMessageFragment takes the BaseFragmentVM field. Every other instance is cast to
    // RemoveMessageFlagBottomSheetDialog, so any other type throws ClassCastException.
    if (instance instanceof ReportMessageFragment) {
      ((BaseFragmentVM<?>) instance).viewModelFactory = factory;
    } else {
      ((BaseBottomSheetDialogVM<?>) (RemoveMessageFlagBottomSheetDialog) instance).viewModelFactory = factory;
    }
  }
}
