// Stand-in for the per-vendor OAID provider type of the OAID library (renamed package "oaid"), as
// HabcOaidHelper uses what app.pay.MiscUtils.getIdProvider returns.
package oaid

interface IdProvider {
    /** Whether this device offers an OAID through this provider. */
    fun isSupported(): Boolean

    /** Answers [getter] with the OAID or an error. */
    fun requestOaid(getter: OaidGetter)
}
