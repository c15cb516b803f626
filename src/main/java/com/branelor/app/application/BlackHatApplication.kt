/*
 * Sets up the whole app when the process starts. It builds the dependency component and copies the
 * objects it provides into fields. It then starts configuration, Firebase, analytics and logging,
 * and registers network monitoring. Activity callbacks inject every attached fragment that
 * implements Injectable. When MainActivity is finally destroyed, a coroutine in the application
 * scope unregisters the network monitor and cancels all HTTP calls.
 */
package com.branelor.app.application

import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.q_2
import app.di.NetworkModule
import app.di5.AppComponent
import app.network3.NetworkObserver
import app.ui.helpers.ViewHelpersKt
import async.MessagesModule
import base.DatabaseModule
import classes.ClassesModule
import com.branelor.app.main.activity.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.internal.f_2
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import config.AppConfig
import injection.Injectable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.LogListener
import logging.LoggingTree
import lifecycle.LifecycleUtils
import locale.AppLocale
import network.ByteBufferConverter
import okhttp3.OkHttpClient
import paging.Pagination
import timber.log.Timber
import util.BooleanUtils

/**
 * Serves as the dependency injector for Android components through androidInjector, which returns
 * the injector taken from the component in onCreate.
 */
class BlackHatApplication : Application(), HasAndroidInjector {
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    /**
     * Stays nullable, unlike the other fields, so the cleanup on MainActivity's destruction skips
     * cancellation when no client was provided.
     */
    var sessionManager: OkHttpClient? = null
    lateinit var networkMonitor: NetworkObserver
    lateinit var managerFunctions: AppConfig
    lateinit var appLifecycleObserver: AppLifecycleObserver
    lateinit var applicationScope: CoroutineScope
    lateinit var analytics: Analytics
    lateinit var appSku: String

    override fun androidInjector() = dispatchingAndroidInjector

    override fun onCreate() {
        super.onCreate()

        // Every lateinit field below is assigned in this block before any other step reads it;
        // reading one earlier would throw UninitializedPropertyAccessException.
        AppComponent(
            f_2(), NetworkModule(), q_2(), DatabaseModule(), ByteBufferConverter(1), ViewHelpersKt(), AppLocale(), AppLocale(),
            MessagesModule(), BooleanUtils(), q_2(), ClassesModule(), q_2(), AppLocale(), Pagination(), BooleanUtils(),
            LifecycleUtils(), AppLocale(), this
        )
            .run {
                // Inside run the receiver is the component, so the qualifier makes this assignment
                // target the application's own field.
                this@BlackHatApplication.dispatchingAndroidInjector = dispatchingInjector()
                sessionManager = httpClientProvider.get()
                networkMonitor = deviceInfoProvider.get()
                managerFunctions = appConfigProvider.get()
                appLifecycleObserver = AppLifecycleObserver()
                applicationScope = settingsRepositoryProvider.get()
                analytics = mediaProvider.get()
                appSku = configStringProvider.get()
            }

        // Runs before the config's SKU and ID getters are read for the analytics parameters below.
        managerFunctions.initialize()

        // Initializes the default Firebase app before the Analytics and Crashlytics instances
        // below are requested.
        FirebaseApp.initializeApp(this)

        analytics.initialize()

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // With both trees planted, each Timber log call is handed to both of them.
        Timber.plant(LogListener())
        Timber.plant(LoggingTree())

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        // Parameters attached to every logged analytics event
        val bundle = Bundle()
        bundle.putString(
            "SKU",
            managerFunctions.getSku()
        )
        bundle.putInt(
            "SCHOOL_CLIENT_ID",
            managerFunctions.getSchoolClientId()
        )
        bundle.putInt(
            "PARENT_ORG_ID",
            managerFunctions.getParentOrgId()
        )
        // These SKU and ID values are attached to each event logged after this call, without
        // passing them per event.
        firebaseAnalytics.setDefaultEventParameters(bundle)

        // Ties crash reports to the config string taken from the component, not to a per-user
        // value.
        FirebaseCrashlytics.getInstance().setUserId(appSku)

        managerFunctions.configure(applicationContext)

        networkMonitor.register()

        // Only creation and destruction are handled; the other callbacks return Unit.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) = handleActivity(activity)
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            // Only destroying MainActivity, outside a configuration change, stops network
            // monitoring and runs the session manager cleanup.
            override fun onActivityDestroyed(activity: Activity) {
                if (activity !is MainActivity || activity.isChangingConfigurations) return
                // Runs asynchronously in the application scope, so cleanup may finish after
                // onActivityDestroyed returns.
                applicationScope.launch {
                    networkMonitor.unregister()
                    // OkHttp's dispatcher cancels both queued and running calls of this client.
                    sessionManager?.run { dispatcher.cancelAll() }
                }
            }
        })

        // From here on, the observer receives process start and stop events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    private fun handleActivity(activity: Activity) {
        // Activities that are not FragmentActivity get no fragment injection.
        if (activity !is FragmentActivity) return

        // The true flag makes the callback recursive, so child fragments nested in other fragments
        // are injected too.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Injecting at attach sets the fragment's dependencies before its onCreate runs;
                // fragments that are not Injectable are left untouched.
                if (f is Injectable) {
                    AndroidSupportInjection.inject(f)
                }
            }
        }, true)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
