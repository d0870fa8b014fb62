/*
 * Swallows any Throwable it is given, so an info failure changes nothing.
 */
package app.dortevia.coroutine

class DorteViaInfoErrorHandler {
    operator fun invoke(it: Throwable) {}
}
