/*
 * Removes the config at the selected tab index from the repository and reports it. It then moves
 * the selection one tab left unless the first tab is selected.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

internal suspend fun deleteSelectedConfig(
    settingsRepo: SettingsRepository,
    onConfigDeleted: (PingConfig) -> Unit,
    configs: State<List<PingConfig>>,
    selectedTabIndex: MutableIntState
) {
    // An index outside the list throws, for example when the list is empty.
    val configToDelete = configs.value[selectedTabIndex.intValue]
    settingsRepo.removeConfig(configToDelete.id)
    onConfigDeleted(configToDelete)
    if (selectedTabIndex.intValue > 0) {
        selectedTabIndex.intValue = selectedTabIndex.intValue - 1
    }
}
