/*
 * Stores raw typed text without validating it; QuietEndFocusHandler parses it on blur.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableState

internal class QuietEndTextHandler(private val quietEndText: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        quietEndText.value = text
    }
}
