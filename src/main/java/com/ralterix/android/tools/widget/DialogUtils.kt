/*
 * Builds, shows and returns three ready-made dialogs from inflated layouts, so callers only keep
 * the returned reference to dismiss them later. The permission tips dialog is a transparent,
 * undimmed window pinned to the top of the screen. The pick dialog wraps a looping wheel and
 * reports the last selected index only when confirmed. The result dialog displays a text and falls
 * back to a fixed placeholder when that text is empty. The pick and result dialogs set their
 * full-screen size from an on-show listener rather than before showing.
 */
package com.ralterix.android.tools.widget

import adapter.ActivityWheelAdapter
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralterix.android.tools.common.DisplayHelper
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.toColor
import com.wx.wheelview.widget.WheelView

object DialogUtils {

    /**
     * Shows a borderless tips dialog with no dim behind it, so the content behind it stays fully
     * visible.
     */
    fun showPermissionTipsDialog(context: Context): Dialog {
        val dialog = Dialog(context)
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_permission_emote_tips, null)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context, R.color.transparent
                )
            )
        )
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(contentView)
        dialog.show()
        // The window attributes are read and written back only after show(); if the dialog has no
        // window, lp is null and none of the gravity, width or animation settings are applied.
        val lp = dialog.window?.attributes
        lp?.gravity = Gravity.TOP
        // Width is 60 less than DisplayHelper.getScreenWidth, e.g. 1080 becomes 1020.
        lp?.width = DisplayHelper.getScreenWidth(context) - 60
        lp?.windowAnimations =
            com.ralterix.android.tools.base.R.style.MyDialogAnimationCenter //打开dialog添加动画
        dialog.window?.attributes = lp
        return dialog
    }


    fun showPickDialog(
        context: Context, list: ArrayList<String>, a: Int = 0, callback: (s: Int) -> Unit
    ): Dialog {

        // Holds the index most recently scrolled to; it starts at a so confirming without
        // scrolling reports the initial position.
        var v = a
        val dialog = Dialog(context, R.style.DialogStyle)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_pick, null)
        dialogView.findViewById<View>(R.id.must_cancel_any)?.clickDelay {
            dialog.dismiss()
        }
        dialogView.findViewById<View>(R.id.must_confirm_any)?.clickDelay {
            // Only the confirm button invokes the callback, and cancel closes the dialog without
            // reporting anything.
            callback.invoke(v)
            dialog.dismiss()
        }
        dialogView.findViewById<WheelView<String>>(R.id.must_wheel_view)?.apply {
            wheelAdapter = ActivityWheelAdapter(context)
            setWheelData(list)
            // a sets both the wheel's starting position and the default value of v, so the two
            // stay in step.
            selection = a
            isLoop = true
            val style = WheelView.WheelViewStyle()
            style.textSize = 15
            style.textColor = "#4D333333".toColor()
            style.selectedTextSize = 18
            style.selectedTextColor = "#333333".toColor()
            style.holoBorderColor = "#F0F0F0".toColor()
            skin = WheelView.Skin.Holo
            setStyle(style)
            setOnWheelItemSelectedListener { position, _ -> v = position }
        }
        dialog.setContentView(dialogView)
        // Stretch the dialog window to fill the screen once it is shown
        dialog.setOnShowListener { dialog.window?.setLayout(-1, -1) }
        // Back press and outside taps do not close it, leaving the two buttons as the way out.
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    fun showSaccadeResultDialog(
        context: Context, content: String
    ): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_saccade_result, null)
        dialogView.findViewById<View>(R.id.must_cancel_any)?.clickDelay {
            dialog.dismiss()
        }
        // An empty content string is replaced by a fixed placeholder so the text view is never
        // left blank.
        dialogView.findViewById<TextView>(R.id.must_content_tv)?.text =
            if (content.isEmpty()) "无" else content
        dialog.setContentView(dialogView)
        // Stretch the dialog window to fill the screen once it is shown
        dialog.setOnShowListener { dialog.window?.setLayout(-1, -1) }
        dialog.show()
        return dialog
    }
}
