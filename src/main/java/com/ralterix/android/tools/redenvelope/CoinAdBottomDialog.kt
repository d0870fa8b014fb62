/*
 * Shows a centered dialog with a toast-style animation whose body callers fill by inflating a
 * layout into its inner container.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.ralterix.android.tools.base.CustomBaseDialog

class CoinAdBottomDialog(
    context: Context,
    @StyleRes themeResId: Int = R.style.CommonCloseDialogTheme
) : CustomBaseDialog(context, themeResId) {

    /**
     * Lazy, so the lookup runs only after init has set the content view.
     */
    private val containerLayout by lazy { findViewById<ViewGroup>(R.id.ll_ui_container) }

    init {
        setContentView(R.layout.ui_coin_ad_bottom_dialog)
        setWindowAnimations(android.R.style.Animation_Toast)
        setGravity(Gravity.CENTER)
    }

    fun setCustomView(@LayoutRes layoutRes: Int) {
        // Inflated with the container as parent for layout params but unattached; each call
        // appends another view.
        setCustomView(LayoutInflater.from(context).inflate(layoutRes, containerLayout, false))
    }

    private fun setCustomView(view: View) {
        containerLayout?.addView(view)
    }
}
