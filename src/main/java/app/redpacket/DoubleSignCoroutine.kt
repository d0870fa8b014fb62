/*
 * Requests the double-sign point reward by sending the fragment's doubleSignedSecret as
 * doublePointSecret, and returns the wrapped Result from execute.
 */
package app.redpacket

import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * 执行doubleSign
 */
class DoubleSignCoroutine(private val fragment: BaseTaskChainFragment<*, *>,) : suspend () -> Result<GetGoldBean> {
    override suspend operator fun invoke() = run {
        val map = HashMap<String, String>()
        // Throws if earnGoldBean is null, so StartSignCoroutine must have stored it first.
        map.put("doublePointSecret", fragment.earnGoldBean!!.doubleSignedSecret)
        execute({ getApi().receiveDoubleSignPoint(map) })
    } }
