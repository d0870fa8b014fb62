/*
 * Routes a rewards result: success data goes into the fragment's rewards LiveData, and any other
 * result re-enables the start button.
 */
package app.dortevia.coroutine

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.data.net.Result
import com.jallenia.walke.ui.fragment.LuckyCapsuleFragment

class LuckyCapsuleRewardsResultHandler(
    private val fragment: LuckyCapsuleFragment
) {
    suspend operator fun invoke(result: Result<*>) {
        // The cast requires rewardsLiveData to be a MutableLiveData, and setting value must happen
        // on the main thread.
        when (result) {
            is Result.Success -> (fragment.rewardsLiveData as MutableLiveData<Any?>).value = result.data
            else -> fragment.startButton?.isEnabled = true
        }
    }
}
