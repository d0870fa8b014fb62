/*
 * A shared no-op callback: invoking it does nothing and returns Unit.
 */
package app.dialog

internal object EmptyUnitSupplier : Function0<Unit> {
    override fun invoke(): Unit = Unit
}
