/*
 * Accepts a throwable and discards it, with no toast, log or rethrow.
 */
package app.presenter.tasks

class EarnSignErrorIgnore {
    suspend operator fun invoke(throwable: Throwable) {}
}
