/*
 * Invoked as a no-argument function, it takes doublePointSecret from a successful answer and
 * starts the idiom detail submission through the presenter's launch.
 */
package app.presenter.tasks

import androidx.fragment.app.FragmentActivity
import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.data.net.Result
import com.jallenia.base.presenter.IdiomFragmentPresenter

class IdiomSubmitLauncher(
    private val activity: FragmentActivity,
    private val result: Result<SubmitAnswer>,
    private val presenter: IdiomFragmentPresenter
) : () -> Unit {
    override fun invoke() {
        // Any result other than Success throws here, and a null secret throws on the next line.
        val secret = (result as Result.Success<SubmitAnswer>).data.pointInfo.doublePointSecret
        presenter.launch({ presenter.submitIdiomDetail(secret!!) }, { submitIdiomGoldHandler(it, activity) }, { submitIdiomErrorHandler(it) })
    }
}
