// Stand-in for the OAID answer callback of the OAID library (renamed package "oaid"), which
// HabcOaidHelper passes to IdProvider.requestOaid.
package oaid

interface OaidGetter {
    fun onOAIDGetComplete(result: String?)

    fun onOAIDGetError(e: Exception?)
}
