package com.ralterix.android.tools.netlib

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity

/** The tools screens' top: must_top_any below the status bar (dark text if darkFront), must_back_any closes. */
internal fun BaseLibActivity<*>.initTopBar() {
    ImmersionBar.with(this).apply {
        findViewById<View?>(R.id.must_top_any)?.let { titleBarMarginTop(it) }
        statusBarDarkFont(darkFront)
        init()
    }
    findViewById<View?>(R.id.must_back_any)?.setOnClickListener { finish() }
}
