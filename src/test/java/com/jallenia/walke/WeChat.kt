package com.jallenia.walke

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * WeChat's part (WeChat is not here): it answers the app as WeChat does, through the SDK's
 * MMessageActV2.send, starting the app's entry activity (WXEntryActivity, or WXPayEntryActivity)
 * with resp; returns that screen.
 */
fun weChatAnswers(resp: BaseResp, entry: String = "WXEntryActivity"): Activity {
    val app = RuntimeEnvironment.getApplication()
    val args = MMessageActV2.Args()
    args.targetPkgName = app.packageName
    args.targetClassName = "${app.packageName}.wxapi.$entry"
    args.content = "weixin://sendresp"
    args.bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
    MMessageActV2.send(app, args)
    return AppDriver().start(shadowOf(app).nextStartedActivity)
}
