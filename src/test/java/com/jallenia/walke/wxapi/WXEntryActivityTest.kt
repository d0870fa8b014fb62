/*
 * Robolectric tests that hand WeChat SDK responses to the entry screen through weChatAnswers and
 * check what follows. An authorisation code makes the app sign in through the server and store a
 * token and user. A denied authorisation stores nothing. A second code while signed in is refused
 * and keeps the first user. A share response is posted on the default EventBus as a WeiXin.
 * UserManager state is process-wide, so the bind test reads the token left by its own first
 * sign-in.
 */
package com.jallenia.walke.wxapi

import app.activity.UserManager
import com.jallenia.base.data.bean.WeiXin
import com.jallenia.walke.weChatAnswers
import com.pelsavel.android.me.waitFor
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** WeChat's answers: an authorisation signs the user in through the server, a share's is posted. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a SendAuth.Resp with the given code and error code (ERR_OK unless told) and returns
     * the screen that weChatAnswers made, so a test can check that it finished.
     */
    private fun auth(code: String?, errCode: Int = BaseResp.ErrCode.ERR_OK) =
        weChatAnswers(SendAuth.Resp().also { it.code = code; it.errCode = errCode })

    @Test
    fun anAuthResponseSignsInAndCloses() {
        val screen = auth("wx-user-1001")
        // The sign-in is a server round trip, so the test waits until a token is stored before
        // checking the user.
        waitFor { UserManager.getToken(app).isNotEmpty() }
        UserManager.userInfo = null // read back from storage
        // The expected nickname carries the same 1001 as the code sent at the top of this test.
        assertEquals("微信用户1001", UserManager.getUserInfo(app).nickname)
        assertEquals(1, UserManager.getUserInfo(app).bindWechat)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aRefusedAuthClosesWithNoUser() {
        assertTrue(auth(null, BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing)
        // With the denial no token is stored, so getToken still returns the empty string.
        assertEquals("", UserManager.getToken(app))
    }

    /** A signed-in user bound to one WeChat cannot bind another: the server refuses. */
    @Test
    fun aRefusedBindKeepsTheUser() {
        auth("wx-user-2001")
        waitFor { UserManager.getToken(app).isNotEmpty() }
        val token = UserManager.getToken(app)
        // A different code while already signed in: the server refuses it, so the toast appears
        // and the stored token stays the one read just above.
        val screen = auth("wx-user-2002")
        waitFor { ShadowToast.getTextOfLatestToast() == "微信登录失败" }
        waitFor { screen.isFinishing }
        assertEquals(token, UserManager.getToken(app))
    }

    /**
     * Collects each WeiXin posted to a bus it is registered on, in the order posted.
     */
    class Received {
        val events = mutableListOf<WeiXin>()

        @Subscribe
        fun on(event: WeiXin) {
            events += event
        }
    }

    @Test
    fun aShareResponseIsPosted() {
        // Registered before the response is handed over, so the post it triggers is not missed.
        val received = Received().also { EventBus.getDefault().register(it) }
        val screen = weChatAnswers(SendMessageToWX.Resp().also { it.errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        // A list comparison, so the test fails on no event and on a duplicate as well as on wrong
        // fields.
        assertEquals(listOf(WeiXin(2, BaseResp.ErrCode.ERR_USER_CANCEL, "", "")), received.events)
        assertTrue(screen.isFinishing)
    }
}
