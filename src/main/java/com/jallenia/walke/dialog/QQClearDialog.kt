/*
 * Full-screen DialogFragment that inflates the layout id given to its constructor and hands that
 * view to bindContent for subclasses. onCreate applies a no-title style, onCreateDialog routes the
 * back key, and onCreateView inflates the layout. onStart stretches the window to fill the screen
 * from the top with a transparent background and the input-method animation. onViewCreated makes
 * the status bar transparent through ImmersionBar before calling bindContent. Dismissal and show
 * both allow state loss, and every override here is final, so subclasses customise the dialog only
 * through bindContent.
 */
package com.jallenia.walke.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.csxh.health.R
import com.gyf.immersionbar.ImmersionBar

open class QQClearDialog : DialogFragment {
     /**
      * Set in onCreateView and passed to bindContent; onViewCreated runs only when a view was
      * returned, so it is non-null there.
      */
     var contentView: View?=null
     private val layoutId: Int
     open fun bindContent(viewLayout: View) {}
    /**
     * Always true from the init block, so the input-method window animation is always used.
     */
    private val animateWindow: Boolean

    constructor() : super() {
        layoutId = -1
    }

    constructor(layoutId: Int) : super() {
        this.layoutId = layoutId
    }
    init {
        animateWindow = true
    }


    final override fun dismiss() {
        super.dismissAllowingStateLoss()
    }
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Back dismisses only while the dialog is cancelable, and the key is then
                // consumed; otherwise false leaves the key to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && isCancelable) {
                    dismiss()
                    return true
                }
                return false
            }

        })
        return  dialog
    }
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A view from the superclass is used when present; otherwise layoutId is inflated unless
        // it is 0 or -1.
        contentView = super.onCreateView(inflater, container, savedInstanceState) ?:
            if (layoutId != 0 && layoutId != -1)inflater.inflate(layoutId, container, false) else null
        return contentView
    }

    final override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.let {
            // Padding is removed and the background made transparent so the layout reaches the
            // window edges.
            it.decorView.setPadding(0,0,0,0)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.TOP
            attributes.windowAnimations = if (animateWindow) android.R.style.Animation_InputMethod else -1
            it.attributes = attributes
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(android.R.color.transparent)
            .init()
        this.bindContent(contentView!!)
    }

    /**
     * Two separate try blocks, so a failure on mDismissed still lets mShownByMe be set. The
     * fragment is then added with commitAllowingStateLoss instead of through DialogFragment's own
     * show.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            val field = DialogFragment::class.java.getDeclaredField("mDismissed")
            field.isAccessible = true
            field[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            field.isAccessible = true
            field[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * These two only delegate; final keeps subclasses from changing how they show.
     */
    final override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

}
