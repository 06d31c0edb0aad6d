package com.welranix.nowtice

import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * One ping as stored. Every field has a default, so stored JSON that lacks a field still decodes.
 */
@Serializable
data class PingConfig(
    val id: String = UUID.randomUUID().toString(),
    val name: String = "Ping 1!",
    val message: String = "Take a breath. What are you doing right now?",
    val enabled: Boolean = true,
    val avgMinutes: Int = 45,
    val quietStartHour: Int = 22,
    val quietEndHour: Int = 8,
    val colorValue: Long = PingColors.all.first(),
    val iconName: String = PingIcons.all.first().key,
    val vibrationPattern: String = VibrationPatterns.default.key,
    val customVibrationPattern: String = "",
    val silence: SilenceConfig = SilenceConfig(),
)
