package app.presenter.tasks

import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

/**
 * Switches on the double-point mode through the shared request wrapper.
 */
class MainDoubleModeContinuation {

    /**
     * Runs inside execute; the request sends an empty parameter map, so no caller input.
     */
    suspend fun invokeSuspend() = execute {
        ChangeDoublePointRequestContinuation().invokeSuspend()
    }

    class ChangeDoublePointRequestContinuation {

        suspend fun invokeSuspend() = getApi().changeDoublePoint(HashMap<String, String>())
    }
}
