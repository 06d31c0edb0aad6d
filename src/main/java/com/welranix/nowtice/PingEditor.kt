/*
 * Shows one PingConfig as a scrolling form: name and message fields, an enabled switch, an
 * interval slider, quiet-hour fields, colour swatches, an icon grid, vibration choices, silence
 * options and a delete button. Each edit builds a changed copy of the config and passes it to
 * onUpdate, and the caller decides how to store it. The text fields and the slider keep local
 * state keyed on the ping's id and give it to handler objects tied to focus changes and to the end
 * of a drag. Switches, swatches and radio rows report at once. A delete needs confirming in a
 * dialog before onDelete runs.
 */
package com.welranix.nowtice

import android.content.Intent
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.*
import androidx.compose.ui.unit.dp

/**
 * Edits one ping. Every change goes out through onUpdate; text fields save when they lose focus.
 */
@Composable
fun PingEditor(
    config: PingConfig,
    onUpdate: (PingConfig) -> Unit,
    onIntervalChangeFinished: (PingConfig) -> Unit,
    onDelete: () -> Unit,
) {
    // Keyed on the ping, so another tab shows its values and a save keeps what is typed elsewhere.
    val nameText = remember(config.id) { mutableStateOf(config.name) }
    val messageText = remember(config.id) { mutableStateOf(config.message) }
    // Slider works in floats, and the label below truncates with toInt, so 45.7 is shown as 45.
    val sliderValue = remember(config.id) { mutableFloatStateOf(config.avgMinutes.toFloat()) }
    val quietStartText = remember(config.id) { mutableStateOf(config.quietStartHour.toString()) }
    val quietEndText = remember(config.id) { mutableStateOf(config.quietEndHour.toString()) }
    val patternText = remember(config.id) { mutableStateOf(config.customVibrationPattern) }
    // Plain remember, not keyed on the id. Only the Delete ping button below opens the dialog.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Queried once while this editor stays composed, so apps installed in the meantime are listed
    // only after it is rebuilt.
    val launcherApps = remember {
        context.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
    }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            nameText.value, PingConfigNameChanged(nameText),
            Modifier.fillMaxWidth().onFocusChanged(PingConfigNameFocusLost(onUpdate, config, nameText)),
            label = { Text("Name") },
        )
        OutlinedTextField(
            messageText.value, PingConfigMessageChanged(messageText),
            Modifier.fillMaxWidth().onFocusChanged(PingConfigMessageFocusLost(onUpdate, config, messageText)),
            label = { Text("Message") },
        )
        // Switch rows save at once, unlike the text fields above.
        SwitchRow("Enabled", config.enabled, PingConfigEnabledChanged(onUpdate, config))
        // Follows the local slider value, so the label updates during a drag before anything is
        // saved.
        Text("Every ${sliderValue.floatValue.toInt()} minutes on average")
        // The change handler gets only the local state, not onUpdate. Saving and rescheduling are
        // left to the finish handler, which gets both callbacks. The range is 5 to 240 minutes.
        Slider(
            sliderValue.floatValue, PingConfigSliderChanged(sliderValue), valueRange = 5f..240f,
            onValueChangeFinished = PingConfigIntervalFinished(config, onUpdate, onIntervalChangeFinished, sliderValue),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The hours are edited as text. The focus handlers get that text along with the
            // config, so the stored ints change only through them.
            OutlinedTextField(
                quietStartText.value, PingConfigQuietStartChanged(quietStartText),
                Modifier.weight(1f).onFocusChanged(PingConfigQuietStartFocusLost(onUpdate, config, quietStartText)),
                label = { Text("Quiet from (hour)") },
            )
            OutlinedTextField(
                quietEndText.value, QuietEndTextHandler(quietEndText),
                Modifier.weight(1f).onFocusChanged(QuietEndFocusHandler(onUpdate, config, quietEndText)),
                label = { Text("Quiet until (hour)") },
            )
        }
        // Scrolls sideways so all ten palette swatches fit on narrow screens.
        Row(Modifier.horizontalScroll(rememberScrollState()), Arrangement.spacedBy(6.dp)) {
            PingColors.all.forEachIndexed { i, color ->
                val swatch = Modifier.size(32.dp).clip(CircleShape).background(PingColors.toComposeColor(color))
                // The chosen colour gets an onSurface border. Labels count from 1, so palette
                // index 2 is announced as Colour 3.
                Box(
                    (if (config.colorValue == color) swatch.border(3.dp, MaterialTheme.colorScheme.onSurface, CircleShape) else swatch)
                        .clickable(onClick = ColorSelectHandler(onUpdate, config, color))
                        .semantics { contentDescription = "Colour ${i + 1}" }
                )
            }
        }
        // A lazy grid can't be measured with unbounded height inside the vertically scrolling
        // column, so it gets a fixed height.
        LazyVerticalGrid(GridCells.Adaptive(52.dp), Modifier.height(168.dp), content = IconGridBuilder(config, onUpdate))
        (VibrationPatterns.presets + VibrationEntry("custom", "Custom", "Your own pattern", longArrayOf())).forEach {
            // Choosing a row saves at once. The custom row stores only the key "custom", and that
            // reveals the pattern field below.
            Row(
                Modifier.fillMaxWidth().selectable(config.vibrationPattern == it.key) { onUpdate(config.copy(vibrationPattern = it.key)) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null, so a tap anywhere on the row selects it through selectable.
                RadioButton(config.vibrationPattern == it.key, null)
                Column {
                    Text(it.label)
                    Text(it.description, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        // Switching to another pattern hides this field, but customVibrationPattern stays stored,
        // and so does the local text.
        if (config.vibrationPattern == "custom") {
            // The raw text is stored as typed. VibrationPatterns.resolve turns it into a waveform
            // when the ping fires.
            OutlinedTextField(
                patternText.value, { patternText.value = it },
                Modifier.fillMaxWidth().onFocusChanged { if (!it.isFocused) onUpdate(config.copy(customVibrationPattern = patternText.value)) },
                label = { Text("Pattern: ms or ms:amplitude, comma-separated") },
            )
        }
        // Copies the nested SilenceConfig, so the app list is kept when only this flag changes.
        SwitchRow("Silent during Do Not Disturb", config.silence.whenDoNotDisturb) {
            onUpdate(config.copy(silence = config.silence.copy(whenDoNotDisturb = it)))
        }
        Text("Silent while one of these apps is open")
        launcherApps.forEach { app ->
            val apps = config.silence.apps
            val packageName = app.activityInfo.packageName
            // A package is added only when it is absent, so toggling never stores it twice.
            Row(
                Modifier.toggleable(packageName in apps) { on ->
                    onUpdate(config.copy(silence = config.silence.copy(apps = if (on) apps + packageName else apps - packageName)))
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(packageName in apps, null)
                Text(app.loadLabel(context.packageManager).toString())
            }
        }
        OutlinedButton({ showDeleteDialog.value = true }) { Text("Delete ping") }
    }
    if (showDeleteDialog.value) {
        // One handler serves outside taps, back presses and the Cancel button.
        val dismiss = DeleteDialogDismiss(showDeleteDialog)
        // The title uses the stored name, so a name still being typed is not shown.
        AlertDialog(
            dismiss,
            confirmButton = { TextButton(DeleteDialogConfirm(onDelete, showDeleteDialog)) { Text("Delete") } },
            dismissButton = { TextButton(dismiss) { Text("Cancel") } },
            title = { Text("Delete ${config.name}?") },
        )
    }
}

// The whole row toggles, so the label can be tapped too.
@Composable
private fun SwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.toggleable(checked, onValueChange = onCheckedChange), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked, null)
    }
}
