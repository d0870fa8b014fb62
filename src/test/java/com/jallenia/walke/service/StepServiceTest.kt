/*
 * Creates StepService directly and feeds it step-counter readings through the shadow
 * SensorManager, each reading being a running total. It then asks the service's binder for today's
 * steps in a Messenger round trip. setUp adds the counter sensor before any test creates the
 * service, so the sensor is present when the service starts.
 */
package com.jallenia.walke.service

import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The step service: the step counter's readings become today's steps, which it tells its clients. */
@RunWith(RobolectricTestRunner::class)
class StepServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A step counter reports a running total since the device started, not a step per event, so
     * the service must subtract.
     */
    private val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
    private val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)

    @Before
    fun setUp() {
        sensors.addSensor(counter)
    }

    /**
     * Delivers one reading of total to every listener registered for the counter.
     */
    private fun step(total: Int) =
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(total.toFloat())).build())

    /** Asks the bound service for today's steps as MainFragment does. */
    private fun askSteps(binder: android.os.IBinder): Int {
        // Stays -1 unless a reply with what 1 arrives, so a missing answer fails the assertion
        // instead of passing as 0.
        var steps = -1
        val msg = Message.obtain(null, 0)
        msg.replyTo = Messenger(Handler(Looper.getMainLooper()) { reply -> if (reply.what == 1) steps = reply.data.getInt("steps"); true })
        Messenger(binder).send(msg)
        // Runs the service's handling of the request and the reply handler, both queued on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle()
        return steps
    }

    @Test
    fun countsTheCounterSinceItsFirstReadingAndAnswersTheMessenger() {
        val binder = Robolectric.buildService(StepService::class.java).create().get().onBind(Intent())!!
        step(5000)
        step(5030)
        step(5100)
        // The first reading, 5000, is the baseline, so the count is 5100 - 5000 = 100. The 5030
        // reading in between adds nothing extra.
        assertEquals(100, askSteps(binder))
    }

    @Test
    fun aCounterResetKeepsTodaysSteps() {
        val binder = Robolectric.buildService(StepService::class.java).create().get().onBind(Intent())!!
        step(8000)
        step(8200)
        step(40) // the device restarted: the counter begins again from 0
        // 8200 - 8000 = 200 before the reset, plus 40 counted from zero after it, gives 240.
        assertEquals(240, askSteps(binder))
    }
}
