/*
 * Persists the updated config through the repository, and only after that call returns notifies
 * onConfigChanged.
 */
package com.welranix.nowtice

internal suspend fun saveUpdatedConfig(
    settingsRepo: SettingsRepository,
    updated: PingConfig,
    onConfigChanged: (PingConfig) -> Unit
) {
    settingsRepo.updateConfig(updated)
    onConfigChanged(updated)
}
