/*
 * A single shared callback whose invocation does nothing and returns Unit.
 */
package app.presenter.tasks

/**
 * 空回调
 */
object NoopCallback : () -> Unit {
    override fun invoke() = Unit
}
