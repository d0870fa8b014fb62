/*
 * Collects nonzero three-axis readings into a caller-owned list and hands the last one to a
 * waiting coroutine.
 */
package app.device

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.coroutines.Continuation
import kotlin.math.sqrt

/**
 * Collects readings up to sampleCount, then unregisters and resumes the continuation with the
 * last reading kept.
 */
class SensorSampler(
    val samples: MutableList<Triple<Float, Float, Float>>,
    private val sampleCount: Int,
    private val sensorManager: SensorManager,
    val sensor: Sensor,
    val continuation: Continuation<Triple<Float, Float, Float>>
) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val magnitude = sqrt((x * x + y * y + z * z).toDouble())

        // Zero-magnitude readings are dropped and do not count toward sampleCount.
        if (samples.size < sampleCount) {
            if (magnitude != 0.0) {
                samples.add(Triple(x, y, z))
            }
        } else {
            // With sampleCount 3, three nonzero readings fill the list, and the fourth event
            // unregisters and resumes with the third reading while discarding its own values.
            sensorManager.unregisterListener(this, sensor)
            continuation.resumeWith(Result.success(samples.last()))
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) { /* No-op */
    }
}
