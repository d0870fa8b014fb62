package com.jallenia.walke

import app.activity.UserManager
import app.speedtest.UseTimeTracker
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Robolectric runs the app as this (it picks Test<Application> by name): App itself, with the
 * stand-in servers up (TestServers), the media player's stand-in told that any sound
 * (clickgold.mp3) is a valid one, and what the previous test's App kept for the process emptied:
 * its Koin stopped, UserManager's memory of the user, the use time's start (each test starts a new
 * App on empty storage, as a first start does).
 */
class TestApp : App() {
    override fun onCreate() {
        TestServers.start()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        stopKoin()
        UserManager.saveToken(this, "")
        UserManager.userInfo = null
        UseTimeTracker.startTime = 0L
        super.onCreate()
    }
}
