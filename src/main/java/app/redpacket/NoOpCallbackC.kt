/*
 * Stateless singleton whose invoke does nothing, for any required () -> Unit.
 */
package app.redpacket

object NoOpCallbackC : () -> Unit {
    override fun invoke() {
    }
}
