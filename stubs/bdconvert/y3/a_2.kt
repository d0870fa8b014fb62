// Stand-in for the R8-renamed config class of the BDConvert conversion SDK, as
// AdSdk.preInitBDConvert fills it and stores it in aa.b_2.b.
package y3

class a_2 {
    /** Send the launch event at initialisation already. */
    @JvmField
    var a = false

    /** Debug logging. */
    @JvmField
    var b = false

    /** Supplies the OAID. */
    @JvmField
    var c: z3.b_2? = null

    /** Supplies the Android id. */
    @JvmField
    var d: z3.a_2? = null
}
