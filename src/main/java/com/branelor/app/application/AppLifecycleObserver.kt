/*
 * Receives process-wide start and stop events through annotated callbacks once the application
 * adds it to the process lifecycle owner; both handlers currently take no action.
 */
package com.branelor.app.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onEnterForeground() {
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
    }
}
