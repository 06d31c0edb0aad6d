/*
 * Commits the quiet-end hour when its text field loses focus, clamping the value into the range 0
 * to 23.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class QuietEndFocusHandler(
    private val onUpdate: (PingConfig) -> Unit,
    private val config: PingConfig,
    private val quietEndText: MutableState<String>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (!focusState.isFocused) {
            // Empty or non-numeric text yields null, while numbers are clamped, so "30" becomes 23
            // and "-4" becomes 0.
            val parsed = quietEndText.value.toIntOrNull()?.coerceIn(0, 23)
            if (parsed != null) {
                quietEndText.value = parsed.toString()
                onUpdate(config.copy(quietEndHour = parsed))
            } else {
                // Revert to the last valid config value on blur
                quietEndText.value = config.quietEndHour.toString()
            }
        }
    }
}
