/*
 * Suspending handler that discards any throwable and returns Unit.
 */
package app.dortevia.coroutine

class DoubleCapsuleRewardsErrorHandler {
    suspend fun handle(throwable: Throwable) = Unit
}
