/*
 * Inflates getLayoutId() in onCreateView and binds it through bindLayout, which calls bind on the
 * class named by the superclass's second type argument. initView and then initDataObserver run in
 * onViewCreated, after binding is set. launch starts coroutines in the fragment's lifecycleScope.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The app's tab pages: the layout of getLayoutId() bound as B, then initView and initDataObserver. */
abstract class BaseFragment<VM : ViewModel, B : ViewDataBinding> : Fragment() {

    lateinit var binding: B
    /**
     * Another name for binding; either one throws if read before onCreateView.
     */
    val mBinding: B get() = binding

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With attachToRoot false, the fragment manager attaches the returned view itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        binding = bindLayout(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initDataObserver()
    }

    fun launch(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)
}
