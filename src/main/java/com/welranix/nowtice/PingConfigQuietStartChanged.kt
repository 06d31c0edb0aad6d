/*
 * Stores the raw typed text without parsing, so partial or non-numeric entries are kept as typed.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableState

internal class PingConfigQuietStartChanged(
    private val quietStartText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        quietStartText.value = value
    }
}
