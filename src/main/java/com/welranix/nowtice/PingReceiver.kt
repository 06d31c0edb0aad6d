package com.welranix.nowtice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.VibrationEffect
import android.os.Vibrator
import java.time.LocalTime

/**
 * A ping's alarm: posts and vibrates unless the ping is in its quiet hours or silenced, and sets
 * its next alarm. A deleted or disabled ping ends here.
 */
class PingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val config = SettingsRepository(context).configs.value.find { it.id == intent.data?.schemeSpecificPart }
        if (config == null || !config.enabled) return
        // Scheduled first, so nothing below can end the ping's chain of alarms.
        PingScheduler(context).schedule(config)
        val notifications = context.getSystemService(NotificationManager::class.java)!!
        if (isQuietHour(config, LocalTime.now().hour) || isSilenced(context, notifications, config.silence)) return
        notifications.createNotificationChannel(NotificationChannel("pings", "Pings", NotificationManager.IMPORTANCE_DEFAULT))
        notifications.notify(
            config.id.hashCode(),
            Notification.Builder(context, "pings").setContentTitle(config.name).setContentText(config.message)
                .setSmallIcon(PingIcons.findByKey(config.iconName).drawable).setColor(config.colorValue.toInt())
                .setAutoCancel(true).build(),
        )
        val vibration = VibrationPatterns.resolve(config)
        if (vibration.isEmpty) return
        context.getSystemService(Vibrator::class.java)!!.vibrate(
            if (vibration.amplitudes == null) VibrationEffect.createWaveform(vibration.timings, -1)
            else VibrationEffect.createWaveform(vibration.timings, vibration.amplitudes, -1)
        )
    }

    // From the start hour up to the end hour, past midnight when the start is later.
    private fun isQuietHour(config: PingConfig, hour: Int) = with(config) {
        if (quietStartHour <= quietEndHour) hour in quietStartHour until quietEndHour
        else hour >= quietStartHour || hour < quietEndHour
    }

    // The app of the day's latest resumed activity is the one in front.
    private fun isSilenced(context: Context, notifications: NotificationManager, silence: SilenceConfig): Boolean {
        if (silence.whenDoNotDisturb && notifications.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL) return true
        if (silence.apps.isEmpty()) return false
        val now = System.currentTimeMillis()
        val events = context.getSystemService(UsageStatsManager::class.java)!!.queryEvents(now - 86_400_000, now)
        val event = UsageEvents.Event()
        var foreground: String? = null
        while (events.getNextEvent(event)) if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) foreground = event.packageName
        return foreground in silence.apps
    }
}
