/*
 * Handler callback that consumes nothing; returning false passes every message on to the Handler's
 * own handleMessage.
 */
package app.redpacket

import android.os.Handler
import android.os.Message
import com.jallenia.base.base.BaseFragment

class FragmentMessageHandler(
    private val fragment: BaseFragment<*, *>
) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        return false
    }
}
