package com.welranix.nowtice

import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * The pings as tabs with the selected one's editor below, or a single button while there are none.
 */
@Composable
fun NowticeScreen(settingsRepo: SettingsRepository, scheduler: PingScheduler) {
    val configs = settingsRepo.configs.collectAsState()
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    Surface(Modifier.fillMaxSize()) {
        if (configs.value.isEmpty()) {
            Box(contentAlignment = Alignment.Center) {
                Button({ scope.launch { addDefaultConfig(settingsRepo, scheduler::onConfigAdded, selectedTabIndex) } }) {
                    Text("Add ping")
                }
            }
            return@Surface
        }
        // After an add the index may run ahead of the list until the list is collected.
        val index = selectedTabIndex.intValue.coerceIn(0, configs.value.lastIndex)
        Column(Modifier.safeDrawingPadding()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The default indicator can read the new index before the new tab is measured.
                val indicator = @Composable { positions: List<TabPosition> ->
                    if (index < positions.size) TabRowDefaults.run { SecondaryIndicator(Modifier.tabIndicatorOffset(positions[index])) }
                }
                ScrollableTabRow(index, Modifier.weight(1f), indicator = indicator) {
                    configs.value.forEachIndexed { i, config ->
                        Tab(i == index, TabSelectHandler({ selectedTabIndex.intValue = it }, i), text = { Text(config.name) })
                    }
                }
                IconButton({ scope.launch { addCopiedConfig(settingsRepo, scheduler::onConfigAdded, configs, selectedTabIndex) } }) {
                    Icon(Icons.Filled.Add, "Add ping")
                }
            }
            PingEditor(
                configs.value[index],
                onUpdate = { scope.launch { saveUpdatedConfig(settingsRepo, it, scheduler::onConfigChanged) } },
                onIntervalChangeFinished = scheduler::onIntervalChangeFinished,
                onDelete = { scope.launch { deleteSelectedConfig(settingsRepo, scheduler::onConfigDeleted, configs, selectedTabIndex) } },
            )
        }
    }
}
