/*
 * Shows a modal full-screen picker dialog. It inflates a layout, fills its wheel with the given
 * strings, styles the wheel, and wires cancel and confirm views. Confirm passes the string at the
 * wheel's current position to onConfirm and then dismisses the dialog, while cancel only dismisses
 * it. Each view lookup is null-safe, so a custom layout that lacks one of the ids simply loses
 * that part.
 */
package com.ralterix.android.tools.loan.utils

import adapter.ActivityWheelAdapter
import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorInt
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.toColor
import com.ralterix.android.tools.loan.R
import com.wx.wheelview.widget.WheelView

object DialogUtils {
    fun showLoanTypeDialog(activity: Activity, list: List<String>, title: String, layout: Int? = null,
                             @ColorInt mainTextColor: Int = "#99BEC4D1".toColor(),
                             @ColorInt otherTextColor: Int = "#99FF4735".toColor(),
                             mainTextSize: Int = 13,
                             otherTextSize: Int = 14,
                             isHoloSkin:Boolean = true,
                             @ColorInt holoLineColor: Int = "#F0F0F0".toColor(),
                             onConfirm: (item: String) -> Unit = {}) {
        // Zero counts the same as null here, so passing 0 falls back to the default layout.
        val newLayout = if(layout ==null || layout == 0){
            R.layout.dialog_loan_type
        } else{
            layout
        }
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val loginView: View =
            LayoutInflater.from(activity).inflate(newLayout, null)

        val dialogTitleTv =
            loginView.findViewById<TextView>(R.id.must_dialog_title_tv)
        // These fixed ids are the contract for any custom layout that wants a title, wheel and
        // buttons.
        val wheelView = loginView.findViewById<WheelView<String>>(R.id.must_wheel_view)
        val cacleTv = loginView.findViewById<View>(R.id.must_dialog_cancle_any)
        val okTv = loginView.findViewById<View>(R.id.must_dialog_confirm_any)

        wheelView?.apply {
            setWheelAdapter(ActivityWheelAdapter(activity))
            setWheelData(list)

            val style = WheelView.WheelViewStyle()
            style.apply {
                selectedTextSize = mainTextSize // 选中的文字字体大小，单位SP
                textSize = otherTextSize            // 除选中外其他文字字体大小，单位SP
                selectedTextColor = mainTextColor   // 选中的文字颜色
                textColor = otherTextColor          // 除选中外其他文字颜色
                // holoLineColor only takes effect together with the Holo skin; otherwise it is
                // ignored.
                if(isHoloSkin){
                    setSkin(WheelView.Skin.Holo) // 皮肤
                    holoBorderColor = holoLineColor
                }
            }
            setStyle(style)
        }
        dialogTitleTv?.text = title
        cacleTv?.clickDelay {
            dialog.dismiss()
        }
        okTv?.clickDelay {
            // Without a wheel in the layout, index 0 is reported; on an empty list this indexing
            // throws IndexOutOfBoundsException.
            onConfirm.invoke(list[wheelView?.currentPosition ?: 0])
            dialog.dismiss()
        }
        dialog.setContentView(loginView)
        // 显示时将对话框布局设为全屏大小
        dialog.setOnShowListener {
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // Taps outside the dialog do not close it, so it ends through the cancel or confirm views.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
