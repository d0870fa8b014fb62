package com.jallenia.walke

import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Robolectric runs the app as this (it picks Test<Application> by name): App itself, with the
 * media player's stand-in told that any sound (clickgold.mp3) is a valid one.
 */
class TestApp : App() {
    override fun onCreate() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        super.onCreate()
    }
}
