/*
 * Holds the built-in vibration presets and turns a PingConfig's pattern choice into a
 * ResolvedVibration. resolve sends the key "custom" to parseCustomPattern and otherwise looks the
 * key up among presets, using default when no preset matches. Custom text becomes clamped timings
 * and amplitudes, and blank or non-numeric text falls back to default.
 */
package com.welranix.nowtice

object VibrationPatterns {
    val none = VibrationEntry("none", "None", "Silent", longArrayOf())
    /**
     * Entries alternate pause and buzz, so even indexes carry amplitude 0.
     */
    val default = VibrationEntry("default", "Default", "Two quick buzzes", longArrayOf(0, 250, 250, 250), intArrayOf(0, 255, 0, 255))
    val gentle = VibrationEntry("gentle", "Gentle", "Single soft tap, half strength", longArrayOf(0, 200), intArrayOf(0, 120))
    val heartbeat = VibrationEntry("heartbeat", "Heartbeat", "Lub-dub", longArrayOf(0, 100, 150, 300), intArrayOf(0, 180, 0, 255))
    val staccato = VibrationEntry("staccato", "Staccato", "Rapid triple tap", longArrayOf(0, 80, 80, 80, 80, 80), intArrayOf(0, 255, 0, 255, 0, 255))
    val pulse = VibrationEntry("pulse", "Pulse", "Soft to strong", longArrayOf(0, 300, 150, 300, 150, 300), intArrayOf(0, 80, 0, 160, 0, 255))
    val shaveAndHaircut = VibrationEntry(
        "shave_and_haircut", "Shave & Haircut",
        "The classic knock",
        longArrayOf(0, 150, 100, 100, 50, 100, 100, 150, 100, 150, 350, 150, 100, 200),
        intArrayOf(0, 230, 0, 200, 0, 200, 0, 230, 0, 230, 0, 230, 0, 255)
    )

    /**
     * findByKey scans this list and returns null when no entry has the key.
     */
    val presets = listOf(none, default, gentle, heartbeat, staccato, pulse, shaveAndHaircut)

    fun findByKey(key: String): VibrationEntry? = presets.find { it.key == key }

    fun resolve(config: PingConfig): ResolvedVibration {
        return if (config.vibrationPattern == "custom") {
            parseCustomPattern(config.customVibrationPattern)
        } else {
            val entry = findByKey(config.vibrationPattern) ?: default
            ResolvedVibration(entry.timings, entry.amplitudes)
        }
    }

    // Comma-separated durations, each optionally written as "ms:amplitude"; falls back to the default pattern on bad input
    fun parseCustomPattern(input: String): ResolvedVibration {
        if (input.isBlank()) return ResolvedVibration(default.timings, default.amplitudes)
        return try {
            val parts = input.split(",").map { it.trim() }
            val timings = LongArray(parts.size)
            val amplitudes = IntArray(parts.size)
            var hasAmplitudes = false
            parts.forEachIndexed { i, part ->
                if (part.contains(":")) {
                    val segs = part.split(":")
                    // Timings clamp to 0..5000 and amplitudes to 0..255. Text after a second colon
                    // is ignored, and an empty side throws NumberFormatException.
                    timings[i] = segs[0].trim().toLong().coerceIn(0, 5000)
                    amplitudes[i] = segs[1].trim().toInt().coerceIn(0, 255)
                    hasAmplitudes = true
                } else {
                    timings[i] = part.toLong().coerceIn(0, 5000)
                    // Plain entries alternate between off and full strength by index, so
                    // "0,200:128,100,300" gives amplitudes [0,128,0,255].
                    amplitudes[i] = if (i % 2 == 0) 0 else 255
                }
            }
            // Amplitudes are dropped only when no entry used a colon.
            ResolvedVibration(timings, if (hasAmplitudes) amplitudes else null)
        } catch (e: NumberFormatException) {
            ResolvedVibration(default.timings, default.amplitudes)
        }
    }
}
