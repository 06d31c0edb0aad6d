/*
 * Starts the app: on Android 13 and later it asks for the notification permission, then creates
 * one settings store and one alarm scheduler and passes both to the Compose screen inside the
 * Material theme.
 */
package com.welranix.nowtice

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From Android 13 a ping can only be posted once the user allows notifications.
        if (Build.VERSION.SDK_INT >= 33) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        // The screen collects this instance's StateFlow, so every save made through it shows up in
        // the tabs at once.
        val settingsRepo = SettingsRepository(this)
        val scheduler = PingScheduler(this)
        setContent { MaterialTheme { NowticeScreen(settingsRepo, scheduler) } }
    }
}
