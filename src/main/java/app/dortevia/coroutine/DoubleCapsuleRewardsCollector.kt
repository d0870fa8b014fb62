/*
 * Copies the data of a successful Result into the fragment's barrierLiveData; any other result
 * leaves it unchanged.
 */
package app.dortevia.coroutine

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.data.net.Result
import com.jallenia.walke.ui.fragment.LuckyCapsuleFragment

class DoubleCapsuleRewardsCollector(
    private val result: Result<*>,
    private val fragment: LuckyCapsuleFragment
) {
    fun collect() {
        if (result is Result.Success<*>) {
            (fragment.barrierLiveData as MutableLiveData<Any?>).value = result.data
        }
    }
}
