/*
 * Runs one UI action chosen by type, casting instance and argument to what that branch needs: an
 * idiom-answer request, opening the sport-record or feedback screen, or showing a ViewGroup.
 */
package app.dortevia.coroutine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.presenter.tasks.IdiomAnswerAction
import app.turntable.TurntableDrawAction
import com.jallenia.base.base.BaseActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.SportRecordActivity
import com.jallenia.walke.ui.fragment.IdiomFragment
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.fragment.MyFragment
import app.util.ToastUtil

class FragmentActionLambda(val type:Int, val instance: Any) : (Any?)->Unit  {
    override fun invoke(p1: Any?) {

        var tempTag = instance
        when(type){
            0->{
                // Type 0 expects p1 to be a Number holding the answer index; anything else throws
                // ClassCastException.
                val index = (p1 as Number).toInt()
                val idiomFragment = tempTag as IdiomFragment
                val presenter = idiomFragment.presenter
                val activity = idiomFragment.activity
                val drawAction = TurntableDrawAction(1, idiomFragment)
                // Without an attached activity no request is launched, and the user only sees a
                // toast.
                if (activity == null) {
                    ToastUtil.showLong("当前网络不稳定，请重新操作")
                } else {
                    (activity as BaseActivity<*, *>).launchRequest(callback = IdiomAnswerAction(index, presenter, activity, drawAction))
                }
            }
            1->{
              val intent = Intent((tempTag as MainFragment).context, SportRecordActivity::class.java)
              tempTag.context?.startActivity(intent)
            }
            // requireContext throws if the fragment is detached; any type above 2 must pass a
            // ViewGroup to make visible.
            2->{
                (tempTag as MyFragment).startActivity(Intent(tempTag.requireContext(),FeedBackActivity::class.java))
            }
            else->{
                (tempTag as ViewGroup).visibility = View.VISIBLE
            }
        }
    }
}
