package app.presenter.tasks

/**
 * The body is empty, so a failure shows no message and triggers no retry.
 */
internal class EarnSignErrorHandler : suspend (Throwable) -> Unit {
    // Errors are ignored
    override suspend operator fun invoke(throwable: Throwable) {
    }
}
