package com.pelsavel.android.me.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.pelsavel.android.me.core.R
import com.pelsavel.android.me.utils.StatusBarHelper

/**
 * 带有标题栏的广告类型的 webView 页面
 */
class AdWebViewActivity : Activity() {

    /**
     * This stays null when the extra is missing, in which case onCreate loads nothing.
     */
    private var url: String? = null
    /**
     * These views are lateinit and assigned in onCreate before initView and initWebSetting use
     * them. Any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var iconClose: ImageView
    private lateinit var backButton: ImageView
    private lateinit var webView: WebView
    private lateinit var titleView: TextView

    private fun initView() {
        iconClose.setOnClickListener {
            finish()
        }
        backButton.setOnClickListener {
            // Back steps through the page history first and closes the activity only when there is
            // no history left.
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }

    /**
     * 初始化 WebSetting 信息
     */
    private fun initWebSetting() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The safeBrowsingEnabled setting only exists from API 26, hence the version check.
            webView.settings.safeBrowsingEnabled = false
        }

        //在加载网页前让 WebView 获取焦点
        webView.requestFocusFromTouch()

        webView.settings.apply {
            javaScriptEnabled = true
            //支持自动缩放页面
            setSupportZoom(true)
            //设置内置缩放控件，若为false，则该 WebView 不可缩放
            setBuiltInZoomControls(false)
            // 不缓存
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptCanOpenWindowsAutomatically = true
            //支持DomStorage
            domStorageEnabled = true

            var dir = applicationContext.cacheDir.absolutePath;
            //支持文件读取
            allowFileAccess = true
            //将图片调整到适合webView 的大小
            loadWithOverviewMode = true

            // 设置混合内容模式,兼容https/http,android5.0+的webView默认不自动显示http图片
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // On API 24 and above WebView calls the request-based overload, and on older versions it
        // calls the String one. Both apply the same rule.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                // 判断请求的网址
                val url = request.url.toString()
                if (url.startsWith("weixin://wap/pay?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    // startActivity throws ActivityNotFoundException when no installed app accepts
                    // the URI.
                    startActivity(intent)
                    return true
                }
                // Any other link opens in the page itself.
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("weixin://wap/pay?")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    return true
                }
                // Any other link opens in the page itself.
                return false
            }

            //SSL证书验证
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                e: SslError?
            ) {
                // Any certificate error cancels that load, so the page does not continue over the
                // failing connection.
                handler?.cancel()
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            /**
             * 设置网页标题
             */
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // A String argument resolves to the private setTitle below rather than
                // Activity.setTitle(CharSequence).
                setTitle(title)
            }
        }
    }

    private fun setTitle(title: String) {
        if (TextUtils.isEmpty(title) || title.startsWith("http") || title.startsWith("www.")) {
            titleView.text = ""
        } else {
            titleView.text = title
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is styled before setContentView inflates the layout.
        StatusBarHelper.translucent(this)
        StatusBarHelper.setStatusBarLightMode(this)
        setContentView(R.layout.layout_webview_ad)
        url = intent.getStringExtra(ExtraUrl)
        backButton = findViewById(R.id.iv_sgad_back)
        webView = findViewById(R.id.fixedWebView)
        titleView = findViewById(R.id.tv_sgad_title)
        iconClose = findViewById(R.id.iv_web_close)
        // Both setup methods run after every findViewById, because they touch the lateinit views.
        initView()
        initWebSetting()

        url?.let {
            webView.loadUrl(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also deletes the cache files on disk, not just the in-memory cache.
        webView.clearCache(true)
        webView.clearHistory()
        webView.removeAllViews()
    }

    companion object {
        /**
         * launch writes the literal "url", which must stay equal to this key or onCreate will read
         * null.
         */
        private const val ExtraUrl = "url"

        fun launch(context: Context, url: String) {
            val intent = Intent(context, AdWebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
