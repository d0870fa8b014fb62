/*
 * Re-enables the fragment's start button after a failed rewards call.
 */
package app.dortevia.coroutine

import com.jallenia.walke.ui.fragment.LuckyCapsuleFragment

class LuckyCapsuleRewardsErrorHandler(
    private val fragment: LuckyCapsuleFragment
) {
    suspend operator fun invoke(throwable: Throwable) {
        // Does nothing when startButton is null.
        fragment.startButton?.isEnabled = true
    }
}
