/*
 * Builds the splash screen and serves its parts to the ad layer. createContentView must run first:
 * it fills the lateinit container and loading bar that the other methods use, and calling those
 * earlier throws. The loading bar's progress is animated from 0 to 100 over three seconds.
 */
package app.config

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.csxh.health.R
import com.pelsavel.android.me.core.splash.SplashAdView

/** The splash screen (activity_splash): the ad container over the logo and a loading bar. */
class SplashAdViewImpl : SplashAdView {
    private lateinit var container: FrameLayout
    /**
     * Null until the animation first starts, so a cancel before then does nothing.
     */
    private var progress: ObjectAnimator? = null
    private lateinit var loading: ProgressBar

    override fun createContentView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_splash, null)
        container = view.findViewById(R.id.splashAdContainer)
        loading = view.findViewById(R.id.pb_loading)
        return view
    }

    override fun findSplashContainer(): FrameLayout = container

    override fun startProgressAnimation() {
        // Drives the bar through its "progress" setter, and keeps the animator so
        // cancelProgressAnimation can stop it.
        progress = ObjectAnimator.ofInt(loading, "progress", 0, 100).setDuration(3000).apply { start() }
    }

    override fun cancelProgressAnimation() {
        progress?.cancel()
    }

    override fun removeAllViewsInContainer() {
        // Empties only the ad views; the container stays for a later ad.
        container.removeAllViews()
    }
}
