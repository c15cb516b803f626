/*
 * Injects the activity through the application's Dagger Android injector before any of
 * BaseActivity's creation work runs. It also hands out its own injector to children that ask for
 * it through HasAndroidInjector.
 */
package com.branelor.core_ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions

abstract class BaseActivityVM<LayoutBinding : ViewDataBinding> : BaseActivity<LayoutBinding>(),
    HasAndroidInjector {

    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelProvider.Factory

    final override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    /**
     * Final so that injection cannot be skipped; it runs before super.onCreate, so the hooks and
     * setupViews can read the lateinit fields.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        performInjection()
        super.onCreate(savedInstanceState)
    }

    private fun performInjection() {
        val application = application
        // Fails fast with both class names when the application cannot supply an injector.
        if (application !is HasAndroidInjector) {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    application.javaClass.canonicalName,
                    HasAndroidInjector::class.java.canonicalName
                )
            )
        }
        val fragmentInjector = application.androidInjector()
        Preconditions.checkNotNull(
            fragmentInjector,
            "%s.androidInjector() returned null",
            application.javaClass
        )
        fragmentInjector.inject(this)
    }

}
