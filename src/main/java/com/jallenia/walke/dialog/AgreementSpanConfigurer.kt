/*
 * Colours an agreement span and, on click, asks for the withdraw agreement's address in a
 * coroutine on the main dispatcher. It opens the address with ACTION_VIEW only when the callback
 * reports success.
 */
package com.jallenia.walke.dialog

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import app.withdraw.getWithdrawAgreementUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import spans.SpanBuilder

/** The agreement link: fetches the agreement's address and opens it. */
class AgreementSpanConfigurer(private val dialog: CertificationDialog) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        span.color = Color.parseColor("#FD6149")
        span.onClick = {
            CoroutineScope(Dispatchers.Main).launch {
                // If the dialog has no context by the time the answer arrives, the ?. call skips
                // starting the activity.
                getWithdrawAgreementUrl { ok, url ->
                    if (ok) dialog.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
    }
}
