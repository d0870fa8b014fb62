// Stand-in base for the OAID library's providers that talk to a phone vendor's OAID service
// (app.device.provider.vendor.*, app.step.StepCallback): no such service runs here, so each says it
// is unsupported and answers a request with an error.
package oaid

abstract class NoServiceIdProvider : IdProvider {
    override fun isSupported(): Boolean = false

    override fun requestOaid(getter: OaidGetter) {
        getter.onOAIDGetError(UnsupportedOperationException("no OAID service on this device"))
    }
}
