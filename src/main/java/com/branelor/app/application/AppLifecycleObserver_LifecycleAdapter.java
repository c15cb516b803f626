package com.branelor.app.application;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes lifecycle events to the observer: ON_START goes to onEnterForeground and ON_STOP to
 * onEnterBackground. Every other event is ignored.
 */
public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
  public final AppLifecycleObserver observer;

  public AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver observer) {
    this.observer = observer;
  }

  @Override
  public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls made for "any event" are dropped. Only the specific ON_START and ON_STOP calls reach
    // the observer.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Without a logger the call always goes through. With one, the call goes through only when
      // approveCall returns true for that method name.
      if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
        observer.onEnterForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
        observer.onEnterBackground();
      }
      return;
    }
  }
}
