/*
 * Ignores the throwable and only runs the onFinished callback.
 */
package app.presenter.tasks

fun handleRewardDetailError(t: Throwable, onFinished: () -> Unit) {
    onFinished()
}
