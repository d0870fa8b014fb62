package app.dortevia.coroutine

class DorteViaRewardsErrorHandler {
    /**
     * Failures are ignored; dorteViaRewardsData is left untouched.
     */
    operator fun invoke(it: Throwable) {}
}
