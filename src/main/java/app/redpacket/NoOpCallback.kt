/*
 * Stateless singleton whose invoke does nothing, for any required () -> Unit.
 */
package app.redpacket

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
