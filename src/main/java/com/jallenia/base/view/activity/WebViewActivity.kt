package com.jallenia.base.view.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows the web page of the intent's extra "url" (the agreements, the about links). */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply {
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra("url").orEmpty())
        })
    }
}
