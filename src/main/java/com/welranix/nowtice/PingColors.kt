package com.welranix.nowtice

import androidx.compose.ui.graphics.Color

/**
 * The palette a ping's colour is picked from, as ARGB values.
 */
object PingColors {
    val all = listOf(
        0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00, 0xFF8E24AA,
        0xFF00ACC1, 0xFFD81B60, 0xFF6D4C41, 0xFFFDD835, 0xFF546E7A,
    )

    // Once every colour is taken, colours repeat in palette order.
    fun nextUnusedColor(configs: List<PingConfig>): Long =
        all.firstOrNull { color -> configs.none { it.colorValue == color } } ?: all[configs.size % all.size]

    fun toComposeColor(value: Long) = Color(value)
}
