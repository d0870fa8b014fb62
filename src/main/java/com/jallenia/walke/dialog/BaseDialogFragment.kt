/*
 * Base for data-bound dialogs: a subclass supplies its binding through inflateBinding, whose root
 * becomes the fragment view, and sets that view up in initView, which onViewCreated calls once the
 * view exists. onStart then makes the window full width, content height, centered, dimmed by 0.5
 * and transparent-backed. Every dismissal goes through dismissAllowingStateLoss, and onDismiss
 * hides the soft keyboard before running onDismissAction. show adds the fragment with
 * commitAllowingStateLoss, so the dialog can be shown or closed after state is saved.
 */
package com.jallenia.walke.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment<T : ViewDataBinding> : DialogFragment() {
    private val gravity = Gravity.CENTER
    private val dimAmount: Float = 0.5f
    /**
     * Runs last in onDismiss; because it is a private empty lambda, subclasses cannot replace it.
     */
    private val onDismissAction = {}

    companion object {
        @Suppress("DEPRECATION")
        private fun loadDisplayMetrics(context: Context) {
            val localDM = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(localDM)
        }
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = inflateBinding(inflater).root

    final override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is already detached. A hide is
     * requested only when the input method reports an active view and the decor view still has a
     * window token.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = requireActivity()
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val isOpen = inputManager.isActive // 判断软键盘是否打开
        if (isOpen) {
            val token = activity.window.decorView.windowToken
            if (token != null) {
                inputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        onDismissAction()
    }

    final override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window

        // The window is null when no dialog was created, for example with showsDialog false, and
        // then no styling is applied.
        if (window != null) {
            val params = window.attributes
            loadDisplayMetrics(window.context)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            loadDisplayMetrics(window.context)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT

            window.attributes = params
            window.setDimAmount(dimAmount)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(gravity)
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            val dfC = DialogFragment::class.java

            // Sets DialogFragment's private mDismissed to false and mShownByMe to true, as its own
            // show does. If either field is missing, the error is printed and the add still goes
            // ahead.
            val mDismiss = dfC.getDeclaredField("mDismissed")
            mDismiss.isAccessible = true
            mDismiss[this] = false
            val mShown = dfC.getDeclaredField("mShownByMe")
            mShown.isAccessible = true;
            mShown[this] = true;
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    abstract fun initView()

    abstract fun inflateBinding(inflater: LayoutInflater): T


    class DialogDismissAction : () -> Unit {
        override fun invoke() {
        }
    }
}
