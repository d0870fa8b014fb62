package app.dortevia.coroutine

import androidx.fragment.app.Fragment
import app.presenter.tasks.ResultCallback
import com.jallenia.base.base.BaseActivity
import com.jallenia.walke.ui.fragment.IdiomFragment
import com.permissionx.guolindev.request.InvisibleFragment

class FragmentPermissionAction(val instance:Fragment, val type:Int) : ()->Unit  {
    override fun invoke() {
        when(type){
            0-> ((instance as IdiomFragment).activity as BaseActivity<*, *>).launchRequest(callback = ResultCallback(1, instance))
            else->{
                // For any type but 0, MultiTaskAction type 3 is passed to o() only when m() is
                // true.
                if ((instance as InvisibleFragment).m()) {
                    (instance).o(MultiTaskAction(3, instance))
                }
            }
        }
    }
}
