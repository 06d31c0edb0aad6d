package com.welranix.nowtice

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.math.ln
import kotlin.random.Random

/**
 * One alarm per ping, to PingReceiver. Its hooks are the callbacks that the screen passes around.
 */
class PingScheduler(private val context: Context) {
    private val alarms = context.getSystemService(AlarmManager::class.java)!!

    fun onConfigAdded(config: PingConfig) = schedule(config)

    fun onConfigDeleted(config: PingConfig) {
        pendingIntent(config, PendingIntent.FLAG_NO_CREATE)?.let { alarms.cancel(it); it.cancel() }
    }

    // A pending alarm is left alone, so a rename doesn't reset the timer.
    fun onConfigChanged(config: PingConfig) {
        if (!config.enabled) onConfigDeleted(config)
        else if (pendingIntent(config, PendingIntent.FLAG_NO_CREATE) == null) schedule(config)
    }

    fun onIntervalChangeFinished(config: PingConfig) {
        if (config.enabled) schedule(config)
    }

    // Exponential delays make random moments whose gaps average avgMinutes.
    fun schedule(config: PingConfig) {
        val delayMillis = -ln(1 - Random.nextDouble()) * config.avgMinutes * 60_000
        alarms.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis.toLong(),
            pendingIntent(config, PendingIntent.FLAG_UPDATE_CURRENT)!!,
        )
    }

    // The id is the intent's data, so each ping has its own PendingIntent.
    private fun pendingIntent(config: PingConfig, flag: Int) = PendingIntent.getBroadcast(
        context, 0, Intent(context, PingReceiver::class.java).setData(Uri.fromParts("ping", config.id, null)),
        flag or PendingIntent.FLAG_IMMUTABLE,
    )
}
