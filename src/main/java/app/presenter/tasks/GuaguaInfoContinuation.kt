/*
 * Runs getGuaGuaInfo with an empty parameter map through execute.
 */
package app.presenter.tasks

import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

class GuaguaInfoContinuation {
    suspend operator fun invoke() = execute { api.getGuaGuaInfo(HashMap()) }
}
