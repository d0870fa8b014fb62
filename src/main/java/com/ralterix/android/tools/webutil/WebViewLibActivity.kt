/*
 * initView wires the page: it fits the title bar to the status bar, turns on JavaScript, and lets
 * the chrome client feed the progress bar and the title. The address comes from the "url" extra
 * that startActivity puts in. webView is only set in initView, so onBackPressed and onDestroy rely
 * on initView having run.
 */
package com.ralterix.android.tools.webutil

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel

/**
 * A web page of the tools (the "url" extra) with its title and loading progress. Back goes back in
 * the page's history, else closes; the close button (onWebViewClick) closes at once.
 */
class WebViewLibActivity : BaseLibActivity<BaseViewModel<*>>() {
    private lateinit var webView: WebView

    override fun getLayoutId(): Int = R.layout.activity_web_util

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            titleBarMarginTop(findViewById<View>(R.id.must_top_any))
            statusBarDarkFont(darkFront)
            init()
        }
        val title = findViewById<TextView>(R.id.must_title_tv)
        val progress = findViewById<ProgressBar>(R.id.must_progress_bar)
        webView = findViewById(R.id.fixedWebView)
        webView.settings.javaScriptEnabled = true
        // Without a WebViewClient, tapped links would leave this view for an outside browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progress.progress = newProgress
                // The bar is hidden once loading reaches 100. It shows again when the next page
                // starts below that.
                progress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }

            override fun onReceivedTitle(view: WebView, text: String?) {
                title.text = text
            }
        }
        findViewById<View>(R.id.must_back_any).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.iv_web_close).setOnClickListener { onWebViewClick(this, it) }
        // orEmpty turns a missing extra into an empty address, so loadUrl is never given null.
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView holds native resources, and destroying it here frees them with the activity.
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        fun startActivity(context: Context, url: String, darkID: Boolean = true) {
            val intent = Intent(context, WebViewLibActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }

        /** The close button: the page closes whatever its history. */
        @JvmStatic
        fun onWebViewClick(activity: WebViewLibActivity, view: View?) {
            activity.finish()
        }
    }
}
