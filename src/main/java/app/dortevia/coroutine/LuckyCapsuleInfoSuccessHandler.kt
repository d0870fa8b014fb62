/*
 * Copies the data of a successful Result into the fragment's capsuleInfoLiveData; any other result
 * leaves it unchanged.
 */
package app.dortevia.coroutine

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.data.net.Result
import com.jallenia.walke.ui.fragment.LuckyCapsuleFragment

class LuckyCapsuleInfoSuccessHandler(
    private val result: Result<*>,
    private val fragment: LuckyCapsuleFragment
) {
    fun handle() {
        // The cast below allows a value of any type to be set.
        if (result is Result.Success<*>) {
            (fragment.capsuleInfoLiveData as MutableLiveData<Any?>).value = result.data
        }
    }
}
