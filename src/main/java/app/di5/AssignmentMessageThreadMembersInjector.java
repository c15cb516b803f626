/*
 * Sets an AssignmentMessageThreadWorker's messageThreadRepository field to the value of
 * appComponent.workerFactoryProvider.get(). inject casts its argument, so any other type throws
 * ClassCastException.
 */
package app.di5;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import dagger.android.AndroidInjector;

public final class AssignmentMessageThreadMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public AssignmentMessageThreadMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object instance) {
    injectMessageThreadRepository((AssignmentMessageThreadWorker) instance);
  }

  private void injectMessageThreadRepository(AssignmentMessageThreadWorker instance) {
    // get() runs on every inject call, and this injector keeps no value of its own.
    instance.messageThreadRepository = appComponent.workerFactoryProvider.get();
  }
}
