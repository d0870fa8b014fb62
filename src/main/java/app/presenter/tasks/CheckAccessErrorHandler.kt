/*
 * Receives a throwable and discards it; no message or state changes.
 */
package app.presenter.tasks

internal fun checkAccessErrorHandler(t: Throwable) {
}
