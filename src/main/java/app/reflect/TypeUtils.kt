package app.reflect

import java.lang.reflect.ParameterizedType

object TypeUtils {
    /** The class of the first type argument that obj's class gives its generic superclass. */
    fun getGenericClass(obj: Any): Class<*> {
        val type = (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return (type as? ParameterizedType)?.rawType as? Class<*> ?: type as Class<*>
    }
}
