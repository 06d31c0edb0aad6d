/*
 * Stores a PingConfig built from its own defaults, reports it to the caller and selects the first
 * tab.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableIntState

internal suspend fun addDefaultConfig(
    settingsRepo: SettingsRepository,
    onConfigAdded: (PingConfig) -> Unit,
    selectedTabIndex: MutableIntState
) {
    val newConfig = PingConfig()
    settingsRepo.addConfig(newConfig)
    onConfigAdded(newConfig)
    selectedTabIndex.intValue = 0
}
