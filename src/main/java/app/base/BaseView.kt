/*
 * Base for views of T: a context set late, two lazily built lists, and abstract layout and setup
 * hooks.
 */
package app.base

import android.content.Context
import androidx.annotation.LayoutRes

abstract class BaseView<T> {

    lateinit var context: Context
    /**
     * Both lists are Lazy wrappers read through .value, and NONE mode does no locking.
     */
    val items = lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }
    val history = lazy(LazyThreadSafetyMode.NONE) { ArrayList<T>() }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun setupViews()
}
