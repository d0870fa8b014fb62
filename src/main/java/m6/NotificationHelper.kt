/*
 * Wrapping the context lets the helper fetch the system notification manager once, when it is
 * built.
 */
package m6

import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper

/** The step service's notifications. */
class NotificationHelper(context: Context) : ContextWrapper(context) {
    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
