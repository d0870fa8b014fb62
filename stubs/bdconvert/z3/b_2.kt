// Stand-in for an R8-renamed interface of the BDConvert conversion SDK: the supplier of the OAID,
// which AdSdk.preInitBDConvert puts into the config (y3.a_2.c).
package z3

interface b_2 {
    fun get(): String
}
