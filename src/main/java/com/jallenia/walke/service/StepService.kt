/*
 * Foreground service that counts steps from the device's step sensor and keeps a daily total in
 * StepStore. Binding picks a sensor and registers this service as its listener. Starting the
 * service posts a notification with today's count and promotes the service to the foreground. Each
 * sensor event turns the reading into an increment and saves the last raw reading in preferences,
 * so the next event can compute a difference. Events also refresh the notification, at most once
 * every 30 seconds; unbinding removes the listener, so counting runs only while a client is bound.
 */
package com.jallenia.walke.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import android.os.Messenger
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import b6.StepStore
import c6.CallbackRegistry
import c7.StepCallback
import com.jallenia.walke.receiver.ThirdActivity
import com.csxh.health.R
import app.dialog.AppConfig
import m6.NotificationHelper
import m6.StepMessageHandler

class StepService : Service(), SensorEventListener {

    /**
     * Created on the first notification build and reused afterwards; isInitialized is checked
     * before that first use.
     */
    private lateinit var notificationUtils: NotificationHelper

    // 步数传感器类型 0-counter 1-detector
    private var sensorType = -1
    /**
     * Null until the first bind, and fetched again on every bind.
     */
    private var sensorManager: SensorManager? = null

    // 上次尝试更新通知的时间戳
    private var lastNotifyMillis = 0L

    /**
     * Rebuilt by showStepNotification. onStartCommand passes it straight to startForeground, which
     * relies on the first call having built it; lastNotifyMillis starts at 0, so the 30-second
     * check passes that first time.
     */
    private lateinit var notification: Notification

    /**
     * Bound clients get this messenger's binder, and their messages go to StepMessageHandler.
     */
    private val messenger = Messenger(StepMessageHandler())

    /**
     * 绑定服务
     */
    override fun onBind(intent: Intent): IBinder? {
        // Drops any earlier registration, so a repeated bind does not register this listener
        // twice.
        sensorManager?.unregisterListener(this)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // 获取计步传感器
        val counter = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        val detector = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        // 优先使用计步传感器
        when {
            counter != null -> {
                sensorType = 0
                sensorManager?.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL)
            }
            detector != null -> {
                sensorType = 1
                sensorManager?.registerListener(this, detector, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
        return messenger.binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showStepNotification()
        // The same id is passed to notify in showStepNotification, so updates replace the
        // foreground notification instead of adding another.
        val notify = 110
        if (Build.VERSION.SDK_INT > 33) { // 33 TIRAMISU A 13.0
            startForeground(notify, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH)
        } else {
            startForeground(notify, notification)
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    /**
     * 创建前台服务通知
     */
    private fun showStepNotification() {
        // 短时间内可能多次回调，距上次调用满30秒才更新通知
        if (System.currentTimeMillis() - lastNotifyMillis >= 30 * 1000) {
            if (!::notificationUtils.isInitialized) {
                notificationUtils = NotificationHelper(this)
            }
            val intent = Intent(this, ThirdActivity::class.java)
            // From API 31 a PendingIntent must declare its mutability; older versions use a
            // one-shot intent instead.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT
                )
            }
            val content = "今日步数${StepStore.getStepCount(applicationContext)}步"
            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Low importance, with lights, vibration, sound and badge off, keeps the frequent
                // updates silent. Creating a channel again with the same id is allowed.
                val channel = NotificationChannel("com.csxq.walk", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.setSound(null, null)
                channel.setShowBadge(false)
                notificationUtils.manager.createNotificationChannel(channel)
                NotificationCompat.Builder(notificationUtils.baseContext, "com.csxq.walk")
            } else {
                NotificationCompat.Builder(notificationUtils.baseContext)
            }
            notification = builder.setContentTitle("[通知]您的100元现金奖励已到账，请及时领取～")
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.icon_app_logo)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSound(null)
                .setVibrate(LongArray(0))
                .build()
            notificationUtils.manager.notify(110, notification)
            lastNotifyMillis = System.currentTimeMillis()
        }
    }

    /**
     * 计步传感器变化回调
     */
    override fun onSensorChanged(event: SensorEvent) {
        // Holds the previous raw sensor total across events and restarts; 0 means there is no
        // baseline yet.
        val sp = getSharedPreferences("last_total_step", Context.MODE_PRIVATE)
        var lastTotalStep = sp.getInt("last_total_step", 0)
        if (sensorType == 0) {
            // The counter reports steps since boot as a float, and only the difference from the
            // stored baseline is added. Example: baseline 1200 and reading 1250 add 50 to the
            // daily count.
            val totalStep = event.values[0].toInt()
            // The first reading becomes the baseline, so it adds 0 rather than every step since
            // boot.
            if (lastTotalStep == 0) lastTotalStep = totalStep
            // 传感器累计值变小（计数器被重置，如重启）时从0重新累计
            if (totalStep < lastTotalStep) lastTotalStep = 0
            // After a reset, baseline 1250 and a new reading of 30 set the baseline to 0, which
            // adds 30.
            StepStore.setStepCount(this, StepStore.getStepCount(this) + (totalStep - lastTotalStep))

            lastTotalStep = totalStep
        } else if (sensorType == 1) {
            // The detector reports 1.0 per step. The stored value is advanced here too, so in this
            // mode it is a running count rather than a sensor total.
            if (event.values[0] == 1.0f) {
                StepStore.setStepCount(this, StepStore.getStepCount(this) + 1)
                lastTotalStep += 1
            }
        }
        // SharedPreferences.commit()方法是同步操作而apply()方法是异步操作，项目中建议优先使用apply()方法。
        sp.edit {
            putInt("last_total_step", lastTotalStep)
        }
        // Builds on channel "004" skip the refresh on sensor events, so their notification is
        // built only from onStartCommand.
        if (AppConfig.channel != "004") {
            showStepNotification()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    override fun onUnbind(intent: Intent): Boolean {
        // Counting stops when the last client unbinds.
        sensorManager?.unregisterListener(this)
        return super.onUnbind(intent)
    }



    override fun onCreate() {
        super.onCreate()
        // Adds a new StepCallback to the shared registry each time the service is created.
        CallbackRegistry.callbacks.add(StepCallback())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true removes the notification together with the foreground state.
        stopForeground(true)
    }
}
