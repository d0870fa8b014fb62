package app.redpacket

import app.dialog.CommonUtils
import app.reflect.TypeUtils

class LazyReflectiveProvider<D : Instantiable> {
    init {
        // Builds a lazy supplier that instantiates the generic type reflectively; the lazy itself is not kept
        CommonUtils.createUnsafeLazy {
            // The generic class needs a no-argument constructor; otherwise getDeclaredConstructor
            // throws NoSuchMethodException.
            TypeUtils.getGenericClass(this).getDeclaredConstructor().newInstance() as Instantiable
        }
    }
}
