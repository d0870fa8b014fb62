/*
 * Writes a successful Result's data into the fragment's dorteViaInfoData, casting the exposed
 * LiveData to MutableLiveData so setValue can be used, which must happen on the main thread.
 */
package app.dortevia.coroutine

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.data.net.Result
import com.jallenia.walke.ui.fragment.DorteViaFragment

class DorteViaInfoResultHandler(private val fragment: DorteViaFragment) {
    operator fun invoke(result: Result<*>) {
        // Non-success results leave dorteViaInfoData unchanged.
        if (result is Result.Success) {
            (fragment.dorteViaInfoData as MutableLiveData<Any?>).value = result.data
        }
    }
}
