/*
 * Receives WeChat SDK callbacks by handing each incoming intent to the shared API, which calls
 * back onReq or onResp on this activity. In onResp, a share result (type 2) is posted on the event
 * bus as a WeiXin object, and a login result (type 1) that carries a code is sent through the
 * presenter to bind WeChat. That binding then finishes the activity from its callbacks. In every
 * other case the activity finishes at once. A 3 second message, scheduled in onResume and
 * cancelled in onResp and onStop, closes the activity if no response arrives in time.
 */
package com.jallenia.walke.wxapi

import android.content.Intent
import android.os.Message
import android.util.Log

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WeiXin
import com.jallenia.base.presenter.WxActivityPresenter
import com.jallenia.walke.databinding.ActivityWxBinding
import com.csxh.health.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import app.dialog.CommonUtils

import bus.EventBusHolder

import share.ShareDispatcher

import app.presenter.tasks.WxBindWechatContinuation
import app.presenter.tasks.bindWechat
import app.presenter.tasks.handleWechatLogin
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result

class WXEntryActivity : BaseActivity<BaseViewModel<*>,ActivityWxBinding>() ,
    IWXAPIEventHandler {

    override fun initView() {
        Log.e("deng", "WXEntryActivity onCreate")
        // handleIntent parses the SDK data in the intent and calls back into onReq or onResp on
        // this activity.
        ShareDispatcher.instance.api.handleIntent(intent, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wx
    }

    override fun initDataObserver() {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e("deng", "WXEntryActivity onNewIntent")
        // Replacing the stored intent keeps getIntent pointing at the latest launch before that
        // launch is dispatched.
        setIntent(intent)
        ShareDispatcher.instance.api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        Log.e("deng", "WXEntryActivity onReq:$baseReq")
    }


    /**
     * The presenter is only built the first time a login response with a code needs it.
     */
    private val presenter = CommonUtils.createUnsafeLazy { WxActivityPresenter() }

    override fun onResp(baseResp: BaseResp) {
        // Cancelling the pending timeout stops handleMessage from finishing the activity while
        // this response is handled or the bind request runs.
        mHandler.removeMessages(1)
        if (baseResp.type == 2) { //分享信息返回
            val weiXin = WeiXin(2, baseResp.errCode, "", "")
            EventBusHolder.getInstance().post(weiXin)
        } else if (baseResp.type == 1) { //登录信息返回
            val resp = baseResp as SendAuth.Resp
            // A missing or empty code means authorisation failed, which falls through to finish()
            // below.
            if (!resp.code.isNullOrEmpty()) {
                //获取授权成功，请求绑定，微信code
                val map = HashMap<String,String>()
                // The authorisation code is the only entry passed to bindWechat.
                map["code"] = resp.code

                // The Boolean is ignored, so success and failure both close the activity.
                val onFinish: (Boolean) -> Unit = { finish() }
                @Suppress("UNCHECKED_CAST")
                presenter.value.launch(
                    { bindWechat(map) },
                    { handleWechatLogin(it as Result<UserBean>, onFinish) },
                    { WxBindWechatContinuation(onFinish).invokeSuspend(it) })
                // Returning here skips the finish() below, so the activity stays open until
                // onFinish runs from the presenter callbacks.
                return
            }
        }
        finish()
    }

    override fun handleMessage(msg: Message): Boolean {
        // Any message that reaches here, in practice the delayed message 1, closes the activity.
        finish()
        return false
    }

    override fun onResume() {
        super.onResume()
        mHandler.removeMessages(1)
        // Removing first leaves at most one pending timeout, restarted at 3000 ms on each resume.
        mHandler.sendEmptyMessageDelayed(1, 3000)
    }

    override fun onStop() {
        super.onStop()
        mHandler.removeMessages(1)
    }
}
