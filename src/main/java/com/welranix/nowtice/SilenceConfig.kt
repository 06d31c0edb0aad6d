/*
 * Serializable settings holding a list of app strings and a do-not-disturb flag.
 */
package com.welranix.nowtice

import kotlinx.serialization.Serializable

/**
 * Defaults let decoded data omit either field.
 */
@Serializable
data class SilenceConfig(
    val apps: List<String> = emptyList(),
    val whenDoNotDisturb: Boolean = false,
)
