/*
 * Each test gets a new instance, which starts its own ApiServer, collects the server's log lines
 * and builds an ApiService on the server's base URL. Calls that need a login run signIn first.
 * tearDown stops the server and clears Tools.token, so no login carries over into the next test.
 */
package com.jallenia.base.data.net

import com.jallenia.apiserver.ApiServer
import com.ralterix.android.tools.common.Tools
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

/** execute's three outcomes, through the real Retrofit client against the stand-in server. */
class ExecuteTest {
    private val log = ArrayList<String>()
    private val server = ApiServer(0, log = { log += it }).start()
    private val service = RetrofitFactory.getInstance().create(server.baseUrl, ApiService::class.java)

    @After
    fun tearDown() {
        server.stop()
        Tools.token = ""
    }

    private fun signIn() = runBlocking {
        val mobile = hashMapOf("mobile" to "13800138000")
        execute { service.sendMobileCode(mobile) }
        // The code goes only to the server's log.
        val code = log.last().substringAfterLast(": ")
        val user = execute { service.phoneLogin(hashMapOf("verifyCode" to code).apply { putAll(mobile) }) }
        // The token goes into Tools.token, which tearDown resets to empty.
        Tools.token = (user as Result.Success).data.token
    }

    @Test
    fun code200IsSuccess() = runBlocking {
        signIn()
        val sign = execute { service.doSign(HashMap()) } as Result.Success
        // A first sign-in of the day receives 100, and the new user's total is then 100.
        assertEquals(100, sign.data.receivePoint)
        assertEquals(100, sign.data.point)
    }

    @Test
    fun otherCodeIsFailure() = runBlocking {
        signIn()
        execute { service.doSign(HashMap()) }
        // A second sign-in on the same day is refused with the server's message, which execute
        // returns as Failure.
        val again = execute { service.doSign(HashMap()) }
        assertEquals("今日已签到", (again as Result.Failure).errorMsg)
    }

    @Test
    fun thrownErrorIsError() = runBlocking {
        // Stopping the server first makes the request fail to connect, so execute returns Error
        // instead of throwing.
        server.stop()
        val result = execute { service.doSign(HashMap()) }
        assertTrue((result as Result.Error).throwable is IOException)
    }

    @Test
    fun aCancelledCallerGetsNoResult() = runBlocking {
        var result: Result<*>? = null
        val call = launch { result = execute { service.doSign(HashMap()) } }
        // yield lets the launched coroutine start and suspend inside execute before it is
        // cancelled.
        yield()
        call.cancelAndJoin()
        // The cancelled coroutine never reaches the assignment, so result stays null.
        assertNull(result)
    }
}
