// Stand-in for an R8-renamed interface of the BDConvert conversion SDK: the supplier of the Android
// id, which AdSdk.preInitBDConvert puts into the config (y3.a_2.d).
package z3

interface a_2 {
    fun get(): String
}
