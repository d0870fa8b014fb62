/*
 * Takes a throwable from a submit error and does nothing with it.
 */
package app.presenter.tasks

@Suppress("UNUSED")
internal fun submitIdiomErrorHandler(throwable: Throwable) {
}
