/*
 * Stateless singleton whose invoke does nothing, for any required () -> Unit.
 */
package app.redpacket

object NoOpCallbackB : () -> Unit {
    override fun invoke() {
    }
}
