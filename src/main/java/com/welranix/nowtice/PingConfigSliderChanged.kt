/*
 * Records each slider movement in the float state without building or reporting a config.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableFloatState

internal class PingConfigSliderChanged(
    private val sliderValue: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        sliderValue.floatValue = value
    }
}
