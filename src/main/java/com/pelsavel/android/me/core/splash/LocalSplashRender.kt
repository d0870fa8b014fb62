/*
 * Builds the local splash view, shows up to three images, and ends the ad through a five-second
 * countdown, the skip view, a tap on the second or third image, or an optional shake. render
 * inflates the layout and lets setupView wire everything and store the timer. It then reports the
 * show, adds the view and starts that timer. Every ending goes through one jump closure, which
 * stops the timer and the accelerometer listener before reporting the close. A detach listener
 * does the same cleanup if the view leaves first.
 */
package com.pelsavel.android.me.core.splash

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.RestrictTo

import com.bumptech.glide.Glide
import com.pelsavel.android.me.core.AdRenderCallback
import com.pelsavel.android.me.core.AdRenderer
import com.pelsavel.android.me.core.R
import com.pelsavel.android.me.utils.AdLog
import com.pelsavel.android.me.utils.JumpHelper

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Render the local splash ads.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class LocalSplashRender(private val activity: Activity,
                                 private val adContainer: ViewGroup) : AdRenderer<LocalSplashAd, AdRenderCallback> {
    /**
     * Assigned by setupView and started by render; cleared by jump or on detach, so a cancelled
     * timer is not started again.
     */
    private var countDownTimer: AdCountDownTimer? = null

    /**
     * Created on first use, which is when a shake listener is registered or removed; NONE mode has
     * no locking, so it relies on being used from a single thread.
     */
    private val sensorManager by lazy(LazyThreadSafetyMode.NONE) {
        activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Display images in the ad.
     */
    private fun displayImage(imgUrl: String, imageView: ImageView) {
        if (imgUrl.isEmpty()) { return }
        // Only a .gif suffix forces GIF decoding; any other URL uses Glide's default loading.
        if (imgUrl.endsWith(".gif")) {
            Glide.with(imageView)
                .asGif()
                .load(imgUrl)
                .into(imageView)
        } else {
            Glide.with(imageView).load(imgUrl).into(imageView)
        }
    }

    private fun setupView(adView: View, localSplashAd: LocalSplashAd, callback: AdRenderCallback) {
        val localSplash = localSplashAd.adBean
        val imgIcon = adView.findViewById<ImageView>(R.id.iv1)
        val imgBg = adView.findViewById<ImageView>(R.id.iv2)
        val imgFg = adView.findViewById<ImageView>(R.id.iv3)
        val tvSkip = adView.findViewById<View>(R.id.tv_skip)
        var sensorEventListener: SensorEventListener? = null

        // The shared close path. actively is true for image taps and shakes, and false for skip
        // and timeout. Only the active case may open jump_url, and only when it is non-empty; a
        // missing jump_type is passed as an empty string.
        val jump: (Boolean) -> Unit = { actively ->
            countDownTimer?.cancel()
            countDownTimer = null
            sensorEventListener?.let { sensorManager.unregisterListener(it) }
            sensorEventListener = null

            callback.onAdClosed(localSplashAd)
            if (actively) {
                val jumpUrl = localSplash.jump_url
                if (!jumpUrl.isNullOrEmpty()) {
                    JumpHelper.jump(activity, localSplash.jump_type ?: "", localSplash.jump_url ?: "")
                }
            }
        }

        // Ticks every 1000 ms over 5000 ms and logs whole seconds left, so 3999 ms logs 3 s;
        // finishing counts as a passive close.
        countDownTimer = AdCountDownTimer(
            totalSecond = 5,
            tick = { millis ->
                AdLog.d("CJAdSdk.AdLoad.Splash", "Splash tick left ${millis / 1000} s.")
            },
            onCompleted = { jump(false) }
        )

        // trigger serves as the acceleration threshold and angle as the angle threshold of
        // AdSensorTrigger.
        if (localSplash.isShakeEnabled) {
            sensorEventListener =
                AdSensorTrigger(localSplash.trigger, localSplash.angle) {
                    jump(true)
                }
            sensorManager.registerListener(
                sensorEventListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }

        // img1 image.
        localSplash.img1_url?.let { displayImage(it, imgIcon) }

        // img2 image.
        localSplash.img2_url?.let {
            displayImage(it, imgBg)
            // The click is reported before jump, so the callback sees onAdClicked ahead of
            // onAdClosed.
            imgBg.setOnClickListener {
                callback.onAdClicked(localSplashAd)
                jump(true)
            }
        }

        // img3 image.
        localSplash.img3_url?.let {
            displayImage(it, imgFg)
            imgFg.setOnClickListener {
                callback.onAdClicked(localSplashAd)
                jump(true)
            }
        }

        tvSkip.visibility = View.VISIBLE
        tvSkip.setOnClickListener { jump(false) }

        // Stops the timer and the shake listener once the ad view leaves the window.
        adView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            // Covers a view that goes away without any close path running, so the timer cannot
            // call jump later and the sensor is released.
            override fun onViewDetachedFromWindow(v: View) {
                countDownTimer?.cancel()
                countDownTimer = null
                sensorEventListener?.let { sensorManager.unregisterListener(it) }
                sensorEventListener = null
            }
        })
    }

    /**
     * Render the local splash ad.
     */
    override fun render(ad: LocalSplashAd, renderCallback: AdRenderCallback) {
        val adView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_local_splash, adContainer, false)
        setupView(adView, ad, renderCallback)
        renderCallback.onAdShow(ad, 0, 0)
        adContainer.addView(adView)
        // Started last, so the five seconds count from when the view is in the container.
        countDownTimer?.start()
    }

    /**
     * Countdown timer for ads close action.
     */
    class AdCountDownTimer(totalSecond: Int,
                           private val tick: (Long) -> Unit,
                           private val onCompleted: () -> Unit) : CountDownTimer(totalSecond * 1000L, 1000) {
        override fun onFinish() { onCompleted() }
        override fun onTick(millisUntilFinished: Long) { tick(millisUntilFinished) }
    }

    /**
     * Shake trigger will close the ad when shake phone.
     * It is used by the local ad for now.
     */
    class AdSensorTrigger(private val accelerationThreshold: Int, private val angelThreshold: Int,
                          private val onSensorEventTrigger: () -> Unit): SensorEventListener {
        /**
         * Latches after the first qualifying reading, so continued shaking fires the callback at
         * most once per listener.
         */
        private var eventFired = false
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) { }
        override fun onSensorChanged(event: SensorEvent) {
            val values = event.values
            val xValue = values[0]
            val yValue = values[1]
            val zValue = values[2]
            // record the acceleration.
            val a: Double = sqrt((xValue * xValue + yValue * yValue + zValue * zValue).toDouble())
            // check the rotation angle of phone rotation.
            val angle = getRotationAngle(xValue, yValue)
            // if the acceleration and angle are bigger than the threshold. we consider it is a valid shake event.
            if (a > accelerationThreshold && abs(angle) > angelThreshold && !eventFired) {
                onSensorEventTrigger()
                eventFired = true
            }
        }

        /**
         * Angle of the x/y vector in degrees, between -180 and 180; x=1, y=1 gives 45.
         */
        private fun getRotationAngle(x: Float, y: Float) = Math.toDegrees(atan2(y.toDouble(), x.toDouble())).toFloat()
    }
}
