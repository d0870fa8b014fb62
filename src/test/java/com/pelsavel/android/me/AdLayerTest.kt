package com.pelsavel.android.me

import android.app.Application
import com.pelsavel.adserver.AdServer
import com.pelsavel.android.me.core.AdSdk
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import com.pelsavel.android.me.repository.localcache.ReportBehaviorCache
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdLayerTest {
    companion object {
        lateinit var server: AdServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AdServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun initFetchesAndCachesTheServersConfigs() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        startAds(server)
        waitFor { AdLoopPlayCache.feedLoopPlay == "10" }
        assertTrue(AdSdk.isSdkInit())
        assertTrue(AdConfigCache.businessId.startsWith("B"))
        assertEquals(1000, ReportBehaviorCache.cpmComplete)
        assertEquals("0", AdConfigCache.isBlack)
    }
}
