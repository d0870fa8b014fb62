/*
 * Receives WeChat payment results. onCreate builds the API and passes it the launch intent,
 * onNewIntent does the same for later intents, and onResp turns a pay result into a toast. On
 * success it also posts a PayEvent on the event bus. Only the pay command finishes the activity,
 * so other response types leave it open.
 */
package com.jallenia.walke.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import app.dialog.AppConfig

import event.PayEvent

import bus.EventBusHolder

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.emptyKey, false)
        if (wxApi != null) {
            try {
                // An exception from handleIntent is printed and ignored, and the activity stays
                // open.
                wxApi!!.handleIntent(intent, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // This relies on onCreate having set wxApi, because the non-null assertion throws if it is
        // null.
        wxApi!!.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {}
    override fun onResp(baseResp: BaseResp) {
        when (baseResp.type) {
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                // The codes are read as 0 for success, -2 for a user cancel, and any other value
                // for failure, each with its own toast.
                if (baseResp!!.errCode == 0) {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show()
                    val payEvent = PayEvent()
                    // Type 3 is the value that event bus subscribers receive for a successful
                    // WeChat payment.
                    payEvent.type = 3
                    EventBusHolder.getInstance().post(payEvent)
                } else if (baseResp!!.errCode == -2) {
                    Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show()
                }
                // The activity finishes whichever of the three pay outcomes occurred.
                finish()
            }
        }
    }
}
