/*
 * Runs PingReceiver against Robolectric shadows of the alarm, notification, vibrator and
 * usage-stats services. fire stores a ping and schedules it. It then shifts the default time zone
 * so the local clock reads the wanted hour, fires the new alarm and hands its saved intent to
 * onReceive. The main test fires six pings that must stay silent and one that must post, and
 * counts alarms to see which ones rescheduled. The second test checks that the "none" pattern
 * posts without vibrating.
 */
package com.welranix.nowtice

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.NotificationManager.INTERRUPTION_FILTER_PRIORITY
import android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED
import android.app.usage.UsageStatsManager
import android.os.Vibrator
import androidx.test.core.app.ApplicationProvider.getApplicationContext
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class PingReceiverTest {
    private val context = getApplicationContext<android.app.Application>()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications = context.getSystemService(NotificationManager::class.java)!!
    private val posted get() = shadowOf(notifications).allNotifications
    private val vibrator = shadowOf(context.getSystemService(Vibrator::class.java))
    private val scheduler = PingScheduler(context)
    /**
     * Saved so that restoreTimeZone can undo fire's zone changes after each test.
     */
    private val timeZone = TimeZone.getDefault()

    @After
    fun restoreTimeZone() = TimeZone.setDefault(timeZone)

    // Fires the ping's alarm at that local hour. Robolectric delivers no broadcast to a receiver
    // without intent filters, so the alarm's intent is handed to it.
    private fun fire(config: PingConfig, hour: Int = 12, store: Boolean = true) {
        if (store) runBlocking { SettingsRepository(context).addConfig(config) }
        // Kept so the one alarm added by this call can be found by difference.
        val earlier = alarms.scheduledAlarms
        scheduler.onConfigAdded(config)
        // The offset is floorMod(hour − UTC hour + 12, 24) − 12, which lies in −12..11. For
        // example, hour 3 at 20 UTC gives floorMod(−5, 24) − 12 = 7, so UTC+7 reads 3 o'clock.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(hour - LocalTime.now(ZoneOffset.UTC).hour + 12, 24) - 12)))
        val alarm = (alarms.scheduledAlarms - earlier.toSet()).single()
        alarms.fireAlarm(alarm)
        PingReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)
    }

    @Test
    fun firedPingPostsUnlessQuietSilencedGoneOrDisabled() {
        // An app resumed one second ago becomes the foreground app for every later fire in this
        // test.
        shadowOf(context.getSystemService(UsageStatsManager::class.java))
            .addEvent("com.example.game", System.currentTimeMillis() - 1000, ACTIVITY_RESUMED)
        // 12 falls within 9 until 17.
        fire(PingConfig(quietStartHour = 9, quietEndHour = 17), hour = 12)
        // A start of 22 after an end of 8 wraps past midnight, so 3 o'clock is quiet.
        fire(PingConfig(quietStartHour = 22, quietEndHour = 8), hour = 3)
        fire(PingConfig(silence = SilenceConfig(apps = listOf("com.example.game"))))
        // Any filter other than INTERRUPTION_FILTER_ALL counts as Do Not Disturb. It stays set,
        // but later pings don't opt in.
        notifications.setInterruptionFilter(INTERRUPTION_FILTER_PRIORITY)
        fire(PingConfig(silence = SilenceConfig(whenDoNotDisturb = true)))
        fire(PingConfig(enabled = false))
        // Not stored, so the receiver finds no config and stops before scheduling.
        fire(PingConfig(), store = false)
        assertEquals(0, posted.size)
        // Only the quiet and silenced pings get their next alarm.
        assertEquals(4, alarms.scheduledAlarms.size)
        // Its app list names only "other", so the foreground game does not silence it.
        fire(PingConfig(name = "Stretch", message = "Up!", colorValue = 0xFF43A047, iconName = "bolt", vibrationPattern = "pulse",
            silence = SilenceConfig(listOf("other"))))
        val notification = posted.single()
        assertEquals("Stretch", shadowOf(notification).contentTitle)
        assertEquals("Up!", shadowOf(notification).contentText)
        assertEquals(R.drawable.ic_notif_bolt, notification.smallIcon.resId)
        assertEquals(0xFF43A047.toInt(), notification.color)
        assertArrayEquals(VibrationPatterns.pulse.timings, vibrator.pattern)
        // The four earlier alarms plus this ping's next one.
        assertEquals(5, alarms.scheduledAlarms.size)
    }

    @Test
    fun nonePatternDoesNotVibrate() {
        fire(PingConfig(vibrationPattern = "none"))
        assertEquals(1, posted.size)
        assertFalse(vibrator.isVibrating)
    }
}
