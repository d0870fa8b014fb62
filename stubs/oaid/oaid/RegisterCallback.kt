// Stand-in for the registration callback of the OAID library (renamed package "oaid"), which
// HabcOaidHelper passes to OaidRegister.register.
package oaid

interface RegisterCallback {
    /** [clientId] identifies this install; [e] is the error, if registration failed. */
    fun onComplete(clientId: String?, e: Exception?)
}
