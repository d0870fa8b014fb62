/*
 * Error callback that accepts a throwable and takes no action with it.
 */
package app.presenter.tasks

fun IdiomSignErrorHandler(t: Throwable) {
    // 出错时直接忽略
}
