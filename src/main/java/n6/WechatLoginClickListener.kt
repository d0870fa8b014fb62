package n6

import android.view.View
import com.tencent.mm.opensdk.modelmsg.SendAuth
import share.ShareDispatcher

/** The WeChat login row: asks WeChat to authorise the app; WeChat answers through WXEntryActivity. */
object WechatLoginClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        ShareDispatcher.instance.api.sendReq(req)
    }
}
