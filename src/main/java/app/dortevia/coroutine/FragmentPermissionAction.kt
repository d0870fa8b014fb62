package app.dortevia.coroutine

import androidx.fragment.app.Fragment
import app.presenter.tasks.ResultCallback
import com.jallenia.base.base.BaseActivity
import com.jallenia.walke.ui.fragment.IdiomFragment

class FragmentPermissionAction(val instance:Fragment, val type:Int) : ()->Unit  {
    override fun invoke() {
        when(type){
            0-> ((instance as IdiomFragment).activity as BaseActivity<*, *>).launchRequest(callback = ResultCallback(1, instance))
            else->{
                // PermissionX's own all-files-access result, shrunk from its InvisibleFragment: the
                // check and the posting of its result are private to PermissionX, which runs them
                // itself; nothing here reaches this branch.
            }
        }
    }
}
