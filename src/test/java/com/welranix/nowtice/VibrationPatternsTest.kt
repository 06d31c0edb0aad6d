/*
 * Checks that resolve handles a preset, "none", an unknown key and a custom string. Also checks
 * how parseCustomPattern handles plain durations, amplitudes and bad input.
 */
package com.welranix.nowtice

import com.welranix.nowtice.VibrationPatterns.parseCustomPattern
import org.junit.Assert.*
import org.junit.Test

class VibrationPatternsTest {
    private fun resolve(key: String, custom: String = "") =
        VibrationPatterns.resolve(PingConfig(vibrationPattern = key, customVibrationPattern = custom))

    @Test
    fun resolvesAndParsesPatterns() {
        assertArrayEquals(VibrationPatterns.heartbeat.amplitudes, resolve("heartbeat").amplitudes)
        assertTrue(resolve("none").isEmpty)
        assertArrayEquals(VibrationPatterns.default.timings, resolve("removed").timings)
        // The test expects 9000 ms to be capped at 5000.
        assertArrayEquals(longArrayOf(0, 200, 5000), resolve("custom", " 0, 200, 9000").timings)
        assertNull(parseCustomPattern("0,200").amplitudes)
        val withAmplitudes = parseCustomPattern("100:300,-5,100")
        assertArrayEquals(longArrayOf(100, 0, 100), withAmplitudes.timings)
        // The test expects 300 to be capped at 255 and −5 ms to be raised to 0.
        assertArrayEquals(intArrayOf(255, 255, 0), withAmplitudes.amplitudes)
        // Blank, non-numeric and half-written entries each fall back to the default pattern.
        for (bad in listOf(" ", "1,x", "5:")) assertArrayEquals(VibrationPatterns.default.amplitudes, parseCustomPattern(bad).amplitudes)
    }
}
