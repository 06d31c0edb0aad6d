/*
 * Drives the real MainActivity under Robolectric through the Compose test rule. It checks results
 * in storage and in the shadow AlarmManager as well as on screen. One test adds, selects and
 * deletes tabs. The other edits every kind of field, then compares the whole saved PingConfig and
 * follows the alarm through rename, interval and enable changes.
 */
package com.welranix.nowtice

import android.app.AlarmManager
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Builds a new repository on each read, so the value is what was written to SharedPreferences,
     * not the screen's in-memory flow.
     */
    private val configs get() = rule.runOnIdle { SettingsRepository(rule.activity).configs.value }
    private val alarms get() = shadowOf(rule.activity.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Matching on the set-text action tells an editable field from a plain Text with the same
     * words.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))
    /**
     * Tabs are selectable nodes, which keeps the Name field that shows the same text out of the
     * match.
     */
    private fun tab(name: String) = rule.onNode(hasText(name) and isSelectable())

    // Then focus moves on to another field, so the first one saves.
    private fun type(label: String, text: String) {
        field(label).performScrollTo().performClick().performTextReplacement(text)
        field(if (label == "Name") "Message" else "Name").performScrollTo().performClick()
    }

    @Test
    fun tabsAddSelectAndDelete() {
        // The empty screen's button carries this text. The toolbar icon button is found by its
        // content description.
        rule.onNodeWithText("Add ping").performClick()
        rule.onNodeWithContentDescription("Add ping").performClick()
        tab("Ping 2!").assertIsSelected()
        // The copy must take the next unused palette colour, not the first colour again.
        assertEquals(listOf(PingColors.all[0], PingColors.all[1]), configs.map { it.colorValue })
        assertEquals(2, alarms.size)
        tab("Ping 1!").performClick().assertIsSelected()
        field("Name").assertTextEquals("Name", "Ping 1!")
        rule.onNodeWithText("Delete ping").performScrollTo().performClick()
        // Cancel must leave both pings stored.
        rule.onNodeWithText("Cancel").performClick()
        assertEquals(2, configs.size)
        rule.onNodeWithText("Delete ping").performScrollTo().performClick()
        rule.onNodeWithText("Delete").performClick()
        assertEquals(listOf("Ping 2!"), configs.map { it.name })
        // Deleting a ping also cancels its alarm.
        assertEquals(1, alarms.size)
    }

    @Test
    fun editorSavesEachChange() {
        rule.onNodeWithText("Add ping").performClick()
        // Renaming and editing the quiet hours must leave this trigger time unchanged.
        val firstAlarm = alarms.single().triggerAtMs
        type("Name", "Stretch")
        type("Quiet from (hour)", "30")
        type("Quiet until (hour)", "x")
        // The test expects 30 to come back as 23 and x to revert to the stored 8.
        field("Quiet from (hour)").assertTextEquals("Quiet from (hour)", "23")
        field("Quiet until (hour)").assertTextEquals("Quiet until (hour)", "8")
        assertEquals(firstAlarm, alarms.single().triggerAtMs)
        // Setting progress through semantics ends the change as well, so the test expects a new
        // trigger time.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(45f, 5f..240f)))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(120f) }
        assertNotEquals(firstAlarm, alarms.single().triggerAtMs)
        // Disabling the ping removes its alarm, and enabling it again schedules a new one.
        rule.onNodeWithText("Enabled").performClick()
        assertEquals(0, alarms.size)
        rule.onNodeWithText("Enabled").performClick()
        assertEquals(1, alarms.size)
        // In a scrolling row or grid, which performScrollTo doesn't bring into view.
        rule.onNodeWithContentDescription("Colour 3").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithContentDescription("Bolt").performSemanticsAction(SemanticsActions.OnClick)
        // "Nowtice" is the app's own launcher entry, so ticking it puts the app's package into
        // silence.apps.
        for (text in listOf("Heartbeat", "Silent during Do Not Disturb", "Nowtice")) rule.onNodeWithText(text).performScrollTo().performClick()
        // Compares the whole config, so an unexpected change to any other field also fails.
        // quietEndHour stays at its default of 8.
        assertEquals(
            PingConfig(configs[0].id, "Stretch", avgMinutes = 120, quietStartHour = 23, colorValue = PingColors.all[2], iconName = "bolt",
                vibrationPattern = "heartbeat", silence = SilenceConfig(listOf("com.welranix.nowtice"), true)),
            configs[0],
        )
    }
}
