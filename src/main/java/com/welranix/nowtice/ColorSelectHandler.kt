/*
 * Reports a copy of the config whose color is replaced by the stored value.
 */
package com.welranix.nowtice

internal class ColorSelectHandler(
    private val onUpdate: (PingConfig) -> Unit,
    private val config: PingConfig,
    private val colorValue: Long,
) : () -> Unit {
    override fun invoke() {
        onUpdate(config.copy(colorValue = colorValue))
    }
}
