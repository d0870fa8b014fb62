/*
 * Suspending handler that discards any throwable and returns Unit.
 */
package app.dortevia.coroutine

class LuckyCapsuleInfoErrorHandler {
    suspend fun handle(throwable: Throwable) = Unit
}
