// Stand-in for the registration flag of the OAID library (renamed package "oaid"), which
// HabcOaidHelper reads and sets around OaidRegister.register.
package oaid

object OaidState {
    @JvmField
    @Volatile
    var registered = false
}
