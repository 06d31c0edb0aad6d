/*
 * Describes one vibration preset: timings with optional matching per-step amplitudes.
 */
package com.welranix.nowtice

data class VibrationEntry(
    val key: String,
    val label: String,
    val description: String,
    val timings: LongArray,
    val amplitudes: IntArray? = null
)
