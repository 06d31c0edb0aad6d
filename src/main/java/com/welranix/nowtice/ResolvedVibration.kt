package com.welranix.nowtice

/**
 * A fully resolved vibration ready for the OS.
 */
data class ResolvedVibration(
    val timings: LongArray,
    val amplitudes: IntArray?,
) {
    /**
     * Only timings decide emptiness; amplitudes are not checked, even when non-null.
     */
    val isEmpty get() = timings.isEmpty()
}
