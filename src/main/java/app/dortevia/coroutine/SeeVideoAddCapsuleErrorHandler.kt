/*
 * Takes a throwable and does nothing with it, so failures are dropped.
 */
package app.dortevia.coroutine

class SeeVideoAddCapsuleErrorHandler {
    suspend operator fun invoke(throwable: Throwable) {

    }
}
