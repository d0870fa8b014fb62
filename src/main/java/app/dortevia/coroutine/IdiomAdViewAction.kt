/*
 * Shows an ad inside the ViewGroup passed as the argument, through the idiom fragment's host
 * activity cast to BaseActivity.
 */
package app.dortevia.coroutine

import android.view.ViewGroup
import com.jallenia.base.base.BaseActivity
import com.jallenia.walke.ui.fragment.IdiomFragment

class IdiomAdViewAction(val instance:IdiomFragment) : (Any?)->Unit  {
    override fun invoke(p1: Any?) {
        val container = p1 as ViewGroup
        BaseActivity.showAdView(instance.activity as BaseActivity<*, *>, container)
    }
}
