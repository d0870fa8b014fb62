package app.redpacket

import androidx.databinding.ViewDataBinding
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * 执行doubleSign
 */
class DoubleSignCoroutine(private val fragment: BaseTaskChainFragment<BaseViewModel<*>, ViewDataBinding>,) {
    /**
     * Sends earnGoldBean's doubleSignedSecret as doublePointSecret. A null earnGoldBean throws
     * here.
     */
    suspend operator fun invoke() = run {
        val map = HashMap<String, String>()
        map.put("doublePointSecret", fragment.earnGoldBean!!.doubleSignedSecret)
        execute({ getApi().receiveDoubleSignPoint(map) })
    } }
