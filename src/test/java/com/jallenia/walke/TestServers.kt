package com.jallenia.walke

import com.jallenia.apiserver.ApiServer
import com.jallenia.speedserver.SpeedServer
import com.pelsavel.adserver.AdServer
import java.io.File
import java.net.BindException
import java.net.URI
import java.util.Properties
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in servers of stubs/, in this JVM, on the ports the app's settings name (the api server
 * at host.properties' host, the ad server at ad_server.properties' baseUrl). TestApp starts them;
 * each test class runs in a JVM of its own, so one start serves the class.
 */
object TestServers {
    /** What the api server logged, its verify codes among them (the SMS a user would read). */
    val apiLog = CopyOnWriteArrayList<String>()

    private var running: ApiServer? = null

    val api: ApiServer
        @Synchronized get() = running ?: run {
            val host = Properties().apply { File("src/main/assets/host.properties").inputStream().use { load(it) } }.getProperty("host")
            whenFree { ApiServer(URI(host).port, log = { apiLog += it; println("[api-server] $it") }).start() }.also { running = it }
        }

    /** Runs block with the api server stopped, then starts a new one on its port (for the tests after). */
    fun withApiDown(block: () -> Unit) {
        api.stop()
        try {
            block()
        } finally {
            running = null
            api
        }
    }

    val ads by lazy { whenFree { AdServer().start() } }

    /** The speed test's server (host.properties' speedDownloadUrl): tests that run the speed test start it. */
    val speed by lazy { whenFree { SpeedServer().start() } }

    fun start() {
        api
        ads
    }

    /** Starts a server once its port is free: the previous test class's JVM may still be ending. */
    private fun <T> whenFree(start: () -> T): T {
        repeat(600) {
            try {
                return start()
            } catch (e: BindException) {
                Thread.sleep(100)
            }
        }
        return start()
    }

    /** The last code the api server sent to mobile, if any. */
    fun codeFor(mobile: String) = apiLog.lastOrNull { it.startsWith("verify code for $mobile: ") }?.substringAfterLast(' ')
}
