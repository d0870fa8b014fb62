/*
 * Runs a follow-up step picked by type: making the idiom fragment's clicked view clickable and
 * closing the shared loading dialog, starting RaceActivity, returning an iterator, or finishing a
 * permission chain task.
 */
package app.dortevia.coroutine

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.util.Log
import app.util.LoadingUtils
import com.jallenia.walke.ui.activity.RaceActivity
import com.jallenia.walke.ui.fragment.IdiomFragment
import com.jallenia.walke.ui.fragment.MainFragment
import com.permissionx.guolindev.request.ChainTask

/**
 * type fixes the cast: 0 IdiomFragment, 1 MainFragment, 2 Iterable, otherwise the permission ChainTask.
 * Type 2 returns the iterator; all others return Unit.
 */
class MultiTaskAction(val type: Int, val instance: Any) : ()->Any  {
    override fun invoke(): Any {
        when(type){
            0->{
                val thisFragment = instance as IdiomFragment
                // The safe call skips a null clickView, and the dialog is still closed.
                thisFragment.clickView?.isClickable = true
                try {
                    val dialog: Dialog? = LoadingUtils.dialog
                    if (dialog != null && dialog.isShowing) {
                        dialog.dismiss()
                    }
                } catch (e: Exception) {
                    Log.e("dialog_error", e.toString())
                } finally {
                    // The finally clears the shared dialog reference even when dismiss throws, so
                    // later code never dismisses this dialog twice.
                    LoadingUtils.dialog = null
                }
            }
            1->{
                val thisFragment = instance as MainFragment
                thisFragment.startActivity(Intent(thisFragment.requireContext(),RaceActivity::class.java))
            }
            2->{
                // The iterator comes back typed as Any, so the caller must cast it again.
                val iterator = (instance as Iterable<*>).iterator() as Iterator<*>
                return iterator
            }
            else-> {
                val task = instance as ChainTask
                // On Android 11 and later, the permission request finishes only with all-files
                // access; earlier versions finish it without that check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Without all-files access the task stays unfinished and this call does
                    // nothing more.
                    if (Environment.isExternalStorageManager()) {
                        task.finish()
                    }
                } else {
                    task.finish()
                }
            }


        }
        // Every branch except type 2 ends here.
        return Unit
    }
}
