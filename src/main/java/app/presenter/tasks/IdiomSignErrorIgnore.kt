/*
 * Takes a throwable and returns without acting: nothing is shown, logged or rethrown.
 */
package app.presenter.tasks

class IdiomSignErrorIgnore {
    suspend operator fun invoke(throwable: Throwable) {}
}
