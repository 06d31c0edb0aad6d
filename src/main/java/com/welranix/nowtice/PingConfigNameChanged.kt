/*
 * Writes each edited name into the held text state; the config itself is not touched here.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableState

internal class PingConfigNameChanged(
    private val nameText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(name: String) {
        nameText.value = name
    }
}
