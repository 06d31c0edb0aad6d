/*
 * Binds a fixed tab index so each tab reports its own position.
 */
package com.welranix.nowtice

internal class TabSelectHandler(
    private val onTabSelected: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onTabSelected(index)
    }
}
