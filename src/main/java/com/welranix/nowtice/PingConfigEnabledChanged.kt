/*
 * Callable that reports a copy of the held config with its enabled flag set to the received value.
 */
package com.welranix.nowtice

internal class PingConfigEnabledChanged(
    private val onUpdate: (PingConfig) -> Unit,
    private val config: PingConfig,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        onUpdate(config.copy(enabled = enabled))
    }
}
