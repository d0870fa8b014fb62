package com.jallenia.base.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/** A tab page that loads its data the first time it is shown. */
abstract class BaseLazyFragment<VM : ViewModel, B : ViewDataBinding> : BaseFragment<VM, B>() {
    private var loaded = false

    abstract fun lazyLoadData()

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }
}
