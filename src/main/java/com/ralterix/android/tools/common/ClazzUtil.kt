package com.ralterix.android.tools.common

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The class given as the first type argument of the nearest generic superclass of obj; a
 * generic argument such as BaseViewModel<*> gives its raw class.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getClazz(obj: Any): Class<T> {
    var type: Type = obj.javaClass.genericSuperclass
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    val argument = type.actualTypeArguments[0]
    return (if (argument is ParameterizedType) argument.rawType else argument) as Class<T>
}
