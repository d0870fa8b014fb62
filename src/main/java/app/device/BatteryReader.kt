/*
 * Takes a one-off battery snapshot from the sticky ACTION_BATTERY_CHANGED intent and copies its
 * extras into a BatteryStatus. With no sticky intent, every field keeps its default. A missing
 * extra reads as -1 instead, so -1 means "not reported" for chargingType, health and voltage.
 * Design capacity comes by reflection on a hidden platform class and is -1.0 when that lookup
 * fails, distinct from the 0.0 default.
 */
package app.device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import kotlin.math.roundToLong

object BatteryReader {
        data class BatteryStatus(
        val isCharging: Boolean = false,
        val chargingType: Int = -1,
        val levelPercentage: Double = 0.0,
        val health: Int = BatteryManager.BATTERY_HEALTH_GOOD,
        val tech: String = "",
        val capacity: Double = 0.0,
        val voltage: Int = 0
    )

        fun readBatteryStatus(context: Context): BatteryStatus {
        /**
         * A null receiver registers nothing and only returns the last sticky broadcast, so nothing
         * needs unregistering.
         */
        val batteryStatus = context.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        ) ?: return BatteryStatus()

        /**
         * A full battery counts as charging, so a plugged-in battery at 100% reads true.
         */
        val isCharging = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            .let { status ->
                status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL
            }
        val chargingType = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        val health = batteryStatus.getIntExtra(
            BatteryManager.EXTRA_HEALTH,
            -1
        )
        val voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
        // Design capacity is only available through the hidden PowerProfile class
        val capacity = try {
            Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(Context::class.java)
                .newInstance(context)
                .let { powerProfile ->
                    Class.forName("com.android.internal.os.PowerProfile")
                        .getMethod("getAveragePower", String::class.java)
                        .invoke(powerProfile, "battery.capacity") as Double
                }
        } catch (e: Exception) {
            // Any failure, including a result that is not a Double, ends up here.
            e.printStackTrace()
            -1.0
        }

        val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        /**
         * For example, level 1 and scale 3 give 33.333… and round to 33.33. Level 0 with scale 0
         * gives NaN, roundToLong throws and the raw NaN is kept.
         */
        val levelPercentage = if (level == -1 || scale == -1) 0.0 else {
            (level / scale.toFloat() * 100.0).let {
                // Round to two decimals; keep the raw value if rounding fails
                try {
                    (it * 100.0).roundToLong() / 100.0
                } catch (e: Exception) {
                    it
                }
            }
        }
        val technology =
            batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: ""

        return BatteryStatus(
            isCharging = isCharging,
            chargingType = chargingType,
            levelPercentage = levelPercentage,
            health = health,
            tech = technology,
            capacity = capacity,
            voltage = voltage
        )
    }
}
