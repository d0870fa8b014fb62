/*
 * Swallows launch errors: invoking it with any Throwable does nothing.
 */
package app.presenter.tasks

/**
 * 启动错误处理：忽略异常。
 */
class LaunchErrorHandler {
    suspend operator fun invoke(throwable: Throwable) {
    }
}
