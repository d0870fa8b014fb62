/*
 * Extends a_2 with a mutable copy of the factory result's a, or an empty list when the factory or
 * its result is null. It answers requests for SavedStateHandle from the given creation extras.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import pc.a_2
import kotlin.reflect.KClass

class SavedStateViewModel(
    factory: (() -> a_2?)?,
    val extras: CreationExtras,
) : a_2(
    factory?.invoke()?.a?.toMutableList() ?: mutableListOf()
) {

    /**
     * Only SavedStateHandle is served here, built from extras; every other class goes to a_2's b.
     */
    override fun <T : Any> b(modelClass: KClass<T>): T {
        @Suppress("UNCHECKED_CAST")
        return if (modelClass == SavedStateHandle::class) {
            extras.createSavedStateHandle() as T
        } else {
            super.b(modelClass)
        }
    }
}
