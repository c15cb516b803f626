/*
 * Sets the activity's content through data binding, then runs the subclass hooks in a fixed order:
 * onPreCreate, onPostCreate and setupViews. The binding takes this activity as its lifecycle
 * owner, so bound LiveData stops updating when the activity's lifecycle ends.
 */
package com.branelor.core_ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<LayoutBinding : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: LayoutBinding
    abstract fun getLayoutResId(): Int

    open fun onPostCreate() {}
    open fun onPreCreate() {}
    abstract fun setupViews()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutResId = getLayoutResId()
        binding = DataBindingUtil.setContentView(this, layoutResId)
        binding.setLifecycleOwner(this)
        onPreCreate()
        onPostCreate()
        setupViews()
    }
}
