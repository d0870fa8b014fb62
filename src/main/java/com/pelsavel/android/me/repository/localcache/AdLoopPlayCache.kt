/*
 * Decides, per ad kind, whether a local load attempt may go ahead by stepping through a stored
 * pattern string one character per call. The four pattern properties share one lazily created
 * cache through stringCache. Each of the four canLoadLocal checks pairs one pattern with its own
 * in-memory AtomicInteger counter. An empty pattern always allows the load. Otherwise the
 * counter's previous value modulo the pattern length picks a character, and only '1' allows.
 * Counters are not stored, so they restart at zero each time the object is initialized.
 */
package com.pelsavel.android.me.repository.localcache

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import com.pelsavel.android.me.cache.Cache
import com.pelsavel.android.me.cache.CacheFactory
import com.pelsavel.android.me.cache.stringCache
import com.pelsavel.android.me.utils.AdLog
import java.util.concurrent.atomic.AtomicInteger

@Keep
object AdLoopPlayCache {
    /**
     * Created on first use and then shared by all four pattern properties.
     */
    private val cache: Cache<String> by lazy {
        CacheFactory.createCache("adLoopPlayCache")
    }

    /**
     * One counter per ad kind, so attempts of one kind never shift another kind's position in its
     * pattern. Each getAndIncrement call hands concurrent callers distinct values without locking.
     */
    private val feedLoadCount = AtomicInteger(0)
    private val rewardLoadCount = AtomicInteger(0)
    private val splashLoadCount = AtomicInteger(0)
    private val insertLoadCount = AtomicInteger(0)

    private fun getAndIncrementFeedLoadCount() = feedLoadCount.getAndIncrement()

    private fun getAndIncrementRewardLoadCount() = rewardLoadCount.getAndIncrement()

    private fun getAndIncrementSplashLoadCount() = splashLoadCount.getAndIncrement()

    private fun getAndIncrementInsertLoadCount() = insertLoadCount.getAndIncrement()

    // Each pattern is a string of '1'/'0' flags, cycled through on every load attempt
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var videoLoopPlay: String by stringCache { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var feedLoopPlay: String by stringCache { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var splashLoopPlay: String by stringCache { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var insertLoopPlay: String by stringCache { cache }

    fun canLoadLocalReward(): Boolean {
        // An empty pattern means no restriction, and the counter is not advanced.
        return if ((videoLoopPlay.isEmpty())) {
            true
        } else {
            val index = getAndIncrementRewardLoadCount()
            // Clamping a negative counter value to 0 keeps the modulo result a valid index.
            // Example: with pattern "110", calls 0, 1, 2 and 3 read indices 0, 1, 2 and 0, giving
            // true, true, false and true.
            val loopPlayIndex = (if (index < 0) 0 else index) % videoLoopPlay.length
            AdLog.d(
                "CJAdSdk.AdLoad.Reward",
                "check canLoadLocalReward, videoLoopPlay $videoLoopPlay , index $loopPlayIndex , value ${videoLoopPlay[loopPlayIndex]}"
            )
            // Any character other than '1', including '0', blocks the load.
            videoLoopPlay[loopPlayIndex] == '1'
        }
    }

    fun canLoadLocalFeed(): Boolean {
        return if ((feedLoopPlay.isEmpty())) {
            true
        } else {
            val index = getAndIncrementFeedLoadCount()
            // This uses the same clamp and modulo as the reward check, but with the feed counter
            // and pattern.
            val loopPlayIndex = (if (index < 0) 0 else index) % feedLoopPlay.length
            AdLog.d(
                "CJAdSdk.AdLoad.Feed",
                "check canLoadLocalFeed, feedLoopPlay $feedLoopPlay , index $loopPlayIndex , value ${feedLoopPlay[loopPlayIndex]}"
            )
            feedLoopPlay[loopPlayIndex] == '1'
        }
    }

    fun canLoadLocalInsert(): Boolean {
        return if ((insertLoopPlay.isEmpty())) {
            true
        } else {
            val index = getAndIncrementInsertLoadCount()
            // This uses the same stepping as the other checks, with the insert counter and
            // pattern.
            val loopPlayIndex = (if (index < 0) 0 else index) % insertLoopPlay.length
            AdLog.d(
                "CJAdSdk.AdLoad.Reward",
                "check canLoadLocalInsert, insertLoopPlay $insertLoopPlay , index $loopPlayIndex , value ${insertLoopPlay[loopPlayIndex]}"
            )
            insertLoopPlay[loopPlayIndex] == '1'
        }
    }

    fun canLoadLocalSplash(): Boolean {
        return if ((splashLoopPlay.isEmpty())) {
            true
        } else {
            val index = getAndIncrementSplashLoadCount()
            // This uses the same stepping as the other checks, with the splash counter and
            // pattern.
            val loopPlayIndex = (if (index < 0) 0 else index) % splashLoopPlay.length
            AdLog.d(
                "CJAdSdk.AdLoad.Reward",
                "check canLoadLocalSplash, splashLoopPlay $splashLoopPlay , index $loopPlayIndex , value ${splashLoopPlay[loopPlayIndex]}"
            )
            splashLoopPlay[loopPlayIndex] == '1'
        }
    }
}
