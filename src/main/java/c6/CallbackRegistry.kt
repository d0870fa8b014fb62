package c6

import c7.StepCallback

/** The step callbacks of the running step services. */
object CallbackRegistry {
    val callbacks = ArrayList<StepCallback>()
}
