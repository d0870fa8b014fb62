package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * Loads the earn-gold info through the shared request wrapper.
 */
class EarnStartSignContinuation {

    /**
     * The fetch runs inside execute and sends an empty parameter map.
     */
    suspend fun invokeSuspend() = execute {
        EarnGoldInfoFetchContinuation().invokeSuspend()
    }

    class EarnGoldInfoFetchContinuation {

        suspend fun invokeSuspend() = getApi().getEarnGoldInfo(HashMap<String, String>())
    }
}
