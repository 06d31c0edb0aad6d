package com.welranix.nowtice

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Keeps the pings as one JSON list in SharedPreferences and publishes it as a StateFlow.
 */
class SettingsRepository(context: Context) {
    private val prefs = context.getSharedPreferences("nowtice", Context.MODE_PRIVATE)
    private val state = MutableStateFlow(
        prefs.getString("configs", null)?.let { Json.decodeFromString<List<PingConfig>>(it) } ?: emptyList()
    )
    val configs: StateFlow<List<PingConfig>> = state.asStateFlow()

    suspend fun addConfig(config: PingConfig) = store(state.value + config)

    suspend fun removeConfig(id: String) = store(state.value.filter { it.id != id })

    suspend fun updateConfig(config: PingConfig) = store(state.value.map { if (it.id == config.id) config else it })

    // Stored before it is published, so a collector never sees a list that is not saved.
    private fun store(list: List<PingConfig>) {
        prefs.edit().putString("configs", Json.encodeToString(list)).apply()
        state.value = list
    }
}
