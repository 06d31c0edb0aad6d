/*
 * On focus loss, parses the typed quiet start as an hour, writes the normalized text back into the
 * field state and reports the updated config. Text that does not parse is replaced by the saved
 * hour, and no update is sent.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class PingConfigQuietStartFocusLost(
    private val onUpdate: (PingConfig) -> Unit,
    private val config: PingConfig,
    private val quietStartText: MutableState<String>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (!focusState.isFocused) {
            // Clamp a valid entry to an hour of the day; otherwise restore the saved hour
            val parsed = quietStartText.value.toIntOrNull()?.coerceIn(0, 23)
            if (parsed != null) {
                quietStartText.value = parsed.toString()
                onUpdate(config.copy(quietStartHour = parsed))
            } else {
                quietStartText.value = config.quietStartHour.toString()
            }
        }
    }
}
