package app.presenter.tasks

/**
 * Used where a failed request needs no user feedback, as in LuckRewardAction.
 */
fun handleEmptyError(t: Throwable) {
    // Errors are ignored.
}
