package com.jallenia.walke

import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Robolectric runs the app as this (it picks Test<Application> by name): App itself, with the
 * media player's stand-in told that any sound (clickgold.mp3) is a valid one, and the Koin of the
 * previous test's App stopped (Koin is process-wide; each test starts a new App).
 */
class TestApp : App() {
    override fun onCreate() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        stopKoin()
        super.onCreate()
    }
}
