/*
 * Same pattern as the info handler: a successful Result's data is set on dorteViaRewardsData and
 * any other result is ignored.
 */
package app.dortevia.coroutine

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.data.net.Result
import com.jallenia.walke.ui.fragment.DorteViaFragment

class DorteViaRewardsResultHandler(private val fragment: DorteViaFragment) {
    operator fun invoke(result: Result<*>) {
        if (result is Result.Success) {
            (fragment.dorteViaRewardsData as MutableLiveData<Any?>).value = result.data
        }
    }
}
