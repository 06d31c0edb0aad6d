/*
 * Writes hand-made JSON that lacks most fields into the repository's preferences file and key. It
 * then checks that a fresh repository fills in PingConfig's defaults, including inside the nested
 * SilenceConfig.
 */
package com.welranix.nowtice

import androidx.test.core.app.ApplicationProvider.getApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    @Test
    fun fieldsMissingFromStoredJsonDecodeToDefaults() {
        getApplicationContext<android.app.Application>().getSharedPreferences("nowtice", 0).edit()
            .putString("configs", """[{"id":"a","name":"Old"},{"id":"b","silence":{"apps":["x"]}}]""").commit()
        val configs = SettingsRepository(getApplicationContext()).configs.value
        assertEquals(listOf(PingConfig(id = "a", name = "Old"), PingConfig(id = "b", silence = SilenceConfig(listOf("x")))), configs)
    }
}
