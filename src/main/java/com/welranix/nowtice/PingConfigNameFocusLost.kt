/*
 * On focus loss, copies the current text into the config's name and passes that copy to onUpdate.
 * The text is saved as typed, with no trimming or check.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class PingConfigNameFocusLost(
    private val onUpdate: (PingConfig) -> Unit,
    private val config: PingConfig,
    private val nameText: MutableState<String>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (!focusState.isFocused) {
            onUpdate(config.copy(name = nameText.value))
        }
    }
}
