/*
 * When the field reports it is no longer focused, copies the current text into the config's
 * message and passes that copy to onUpdate. Gaining focus does nothing.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class PingConfigMessageFocusLost(
    private val onUpdate: (PingConfig) -> Unit,
    private val config: PingConfig,
    private val messageText: MutableState<String>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (!focusState.isFocused) {
            onUpdate(config.copy(message = messageText.value))
        }
    }
}
