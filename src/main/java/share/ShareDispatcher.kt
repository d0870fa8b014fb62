package share

import app.dialog.AppConfig
import app.dialog.AppHolder
import com.jallenia.base.data.bean.ShareData
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's WeChat: its api, registered with the app's WeChat app id, through which it asks
 * WeChat for things (sign-in, sharing); WeChat answers through WXEntryActivity.
 */
class ShareDispatcher {
    val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppHolder.AppContextProvider.context(), AppConfig.emptyKey, false)
            .apply { registerApp(AppConfig.emptyKey) }
    }

    /** Sends the web page of data to a WeChat chat. */
    fun share(data: ShareData) {
        val req = SendMessageToWX.Req()
        req.transaction = "webpage${System.currentTimeMillis()}"
        req.message = WXMediaMessage(WXWebpageObject(data.url)).apply {
            title = data.title
            description = data.description
        }
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    companion object {
        val instance by lazy { ShareDispatcher() }
    }
}
