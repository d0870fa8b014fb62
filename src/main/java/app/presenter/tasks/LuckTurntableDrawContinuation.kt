package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * Requests a turntable draw through the shared request wrapper.
 */
class LuckTurntableDrawContinuation {

    /**
     * The draw runs inside execute and sends an empty map with Int values.
     */
    suspend fun invokeSuspend() = execute {
        TurntableDrawRequestContinuation().invokeSuspend()
    }

    class TurntableDrawRequestContinuation {

        suspend fun invokeSuspend() = getApi().turntableDraw(HashMap<String, Int>())
    }
}
