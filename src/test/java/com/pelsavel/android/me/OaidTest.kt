/*
 * Checks the fallback for a missing vendor OAID service. The ad start path must create a
 * StepCallback as the ID provider and keep it in cachedIdProvider, so getIdProvider returns that
 * same instance. The OAID stays empty and no launch report reaches the server.
 */
package com.pelsavel.android.me

import app.pay.cachedIdProvider
import app.pay.getIdProvider
import app.step.StepCallback
import com.jallenia.walke.TestServers
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OaidTest {
    @Test
    fun withNoVendorServiceTheSdkGivesNoOaidFromTheLastResortProviderKeptForNextTime() {
        // UMConfigure is process-wide, so the flag is set back in finally for later tests.
        UMConfigure.oaidService = false
        try {
            // Cleared so the wait below sees the provider made during this start.
            cachedIdProvider = null
            // noOaid stops startAds from waiting on a blacklist check, which needs an OAID.
            val app = startAds(TestServers.ads, noOaid = true)
            waitFor { cachedIdProvider != null }
            val provider = cachedIdProvider
            assertTrue(provider is StepCallback)
            // assertSame: a later lookup must return the kept instance, not a new provider.
            assertSame(provider, getIdProvider(app))
            assertEquals("", AdLocalCache.oaid)
            assertTrue(TestServers.ads.requests.none { it.path == "v5/report/launch" })
        } finally {
            UMConfigure.oaidService = true
        }
    }
}
