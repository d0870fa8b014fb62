package app.presenter.tasks

/**
 * Failure handler for signing in on the luck page.
 */
class LuckStartSignContinuation {

    /**
     * No toast or callback here, unlike the other failure handlers.
     */
    fun invokeSuspend(throwable: Throwable) {
        // Failures are ignored here.
    }
}
