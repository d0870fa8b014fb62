// Stand-in for the R8-renamed core of the BDConvert conversion SDK, as AdSdk uses it: the config
// (b), the initialisation time (c_3, -1 until initialised) and the launch event (k). A launch event
// carries the OAID and Android id from the config's suppliers; the stand-in keeps the events it
// would send, and drops (with a log) one sent before initialisation.
package aa

import android.content.Context
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

object b_2 {

    private const val TAG = "Convert:BDConvert"

    class LaunchEvent(val time: Long, val packageName: String, val oaid: String, val androidId: String)

    @JvmField
    @Volatile
    var b = y3.a_2()

    @JvmField
    @Volatile
    var c_3 = -1L

    /** The launch events sent so far, oldest first. */
    @JvmField
    val events: MutableList<LaunchEvent> = CopyOnWriteArrayList()

    /** Sends a launch event. */
    @JvmStatic
    fun k(context: Context) {
        val config = b
        if (c_3 == -1L) {
            if (config.b) Log.w(TAG, "launch event dropped: BDConvert is not initialised")
            return
        }
        val event = LaunchEvent(
            System.currentTimeMillis(),
            context.packageName,
            config.c?.get().orEmpty(),
            config.d?.get().orEmpty()
        )
        events += event
        if (config.b) Log.d(TAG, "launch event oaid=${event.oaid} androidId=${event.androidId}")
    }
}
