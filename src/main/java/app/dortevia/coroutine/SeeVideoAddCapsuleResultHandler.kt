/*
 * On success, stores the returned data in the fragment's capsule info LiveData and then starts the
 * capsule; any other result is ignored.
 */
package app.dortevia.coroutine

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.data.net.Result
import com.jallenia.walke.ui.fragment.LuckyCapsuleFragment

class SeeVideoAddCapsuleResultHandler(
    private val fragment: LuckyCapsuleFragment
) {
    suspend operator fun invoke(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                (fragment.capsuleInfoLiveData as MutableLiveData<Any?>).value = result.data
                // Runs after the value is set, so startCapsule can read the new data.
                LuckyCapsuleFragment.startCapsule(fragment)
            }
            else -> {}
        }
    }
}
