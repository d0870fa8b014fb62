/*
 * Passes each Handler message to the activity, then returns false so the Handler's own
 * handleMessage also runs.
 */
package app.redpacket

import android.os.Handler
import android.os.Message
import com.jallenia.base.base.BaseActivity

class BaseActivityMessageHandler(private val activity: BaseActivity<*, *>) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        activity.handleMessage(msg)
        return false
    }
}
