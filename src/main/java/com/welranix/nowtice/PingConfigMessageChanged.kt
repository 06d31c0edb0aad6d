/*
 * Writes each edited message into the held text state and does nothing else, so the config stays
 * unchanged.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableState

internal class PingConfigMessageChanged(
    private val messageText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(message: String) {
        messageText.value = message
    }
}
