/*
 * Runs when slider interaction finishes, copying the slider value into the config as whole
 * minutes. The copy goes first to onUpdate and then to onIntervalChangeFinished.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableFloatState

internal class PingConfigIntervalFinished(
    private val config: PingConfig,
    private val onUpdate: (PingConfig) -> Unit,
    private val onIntervalChangeFinished: (PingConfig) -> Unit,
    private val sliderValue: MutableFloatState,
) : () -> Unit {
    override fun invoke() {
        // toInt drops the fraction, so 44.9 becomes 44 minutes.
        val updated: PingConfig = config.copy(avgMinutes = sliderValue.floatValue.toInt())
        onUpdate(updated)
        onIntervalChangeFinished(updated)
    }
}
