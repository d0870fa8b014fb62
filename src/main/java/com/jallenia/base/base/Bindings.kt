package com.jallenia.base.base

import android.view.View
import java.lang.reflect.ParameterizedType

/**
 * The binding of a screen's layout: the binding class is the screen's second type argument, and
 * its static bind(View) binds the inflated root.
 */
@Suppress("UNCHECKED_CAST")
internal fun <B> Any.bindLayout(view: View): B {
    val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
    return type.getMethod("bind", View::class.java).invoke(null, view) as B
}
