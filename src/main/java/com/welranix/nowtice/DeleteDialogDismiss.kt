/*
 * Dismiss action that hides the delete dialog by clearing its flag, deleting nothing.
 */
package com.welranix.nowtice

import androidx.compose.runtime.MutableState

internal class DeleteDialogDismiss(
    private val showDeleteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
    }
}
