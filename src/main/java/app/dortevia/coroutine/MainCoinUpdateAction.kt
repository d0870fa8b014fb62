/*
 * Saves coin.element through StepStore, then loads StepStore back and passes the loaded data to
 * showStepCount, so the screen shows the stored value.
 */
package app.dortevia.coroutine

import app.dialog.AppHolder
import app.step.StepStore
import com.jallenia.walke.ui.fragment.MainFragment
import kotlin.jvm.internal.Ref

class MainCoinUpdateAction(val coin: Ref.IntRef, val instance: MainFragment) : () ->Unit  {
    override fun invoke() {
        StepStore.save(AppHolder.contextHolder.getAppContext(), coin.element)
        val data = StepStore.load( AppHolder.contextHolder.getAppContext())
        instance.showStepCount(data)
    }
}
