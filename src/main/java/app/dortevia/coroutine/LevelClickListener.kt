/*
 * Handles a level button click: only the button whose index equals the fragment's current level
 * shows an ad with a no-op callback; any other button is only logged.
 */
package app.dortevia.coroutine

import android.util.Log
import android.view.View
import app.presenter.tasks.NoopCallback
import com.jallenia.walke.ui.fragment.MainFragment

class LevelClickListener(val btnIndex:Int, val tempFragment:MainFragment) : (View)->Unit {
    override fun invoke(it: View) {
        val currentLevel = tempFragment.currentLevel
        Log.e("xgx", "点击关卡：" + btnIndex + " 当前关卡：" + currentLevel)
        if (btnIndex == tempFragment.currentLevel) {
            tempFragment.presenter.showAd(tempFragment.activity, NoopCallback)
        } else {
            Log.e("xgx", "关卡越界")
        }
    }
}
