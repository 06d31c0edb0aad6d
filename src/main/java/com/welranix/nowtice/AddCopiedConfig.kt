/*
 * Builds a new ping that takes its timing from the last config, or uses 45 minutes and quiet hours
 * 22 to 8 when there are none. It then stores the ping through the repository, reports it to the
 * caller and sets the tab selection from the list size.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

internal suspend fun addCopiedConfig(
    settingsRepo: SettingsRepository,
    onConfigAdded: (PingConfig) -> Unit,
    configs: State<List<PingConfig>>,
    selectedTabIndex: MutableIntState
) {
    // New pings inherit timing settings from the last existing ping, if any
    val currentConfig = configs.value.lastOrNull()
    val newConfig = PingConfig(
        name = "Ping ${configs.value.size + 1}!",
        avgMinutes = currentConfig?.avgMinutes ?: 45,
        quietStartHour = currentConfig?.quietStartHour ?: 22,
        quietEndHour = currentConfig?.quietEndHour ?: 8,
        colorValue = PingColors.nextUnusedColor(configs.value)
    )
    settingsRepo.addConfig(newConfig)
    onConfigAdded(newConfig)
    selectedTabIndex.intValue = configs.value.size
}
