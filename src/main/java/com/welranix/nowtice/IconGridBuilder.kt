/*
 * Fills a lazy grid with one circular cell per PingIcons.all entry, marking the entry whose key
 * equals the config's icon name as selected. A selected cell gets a faint tint, a ring and a
 * tinted icon, all taken from the config's color. A click reports a config copy with only the icon
 * name changed; the highlight moves only when the caller passes that config back in.
 */
package com.welranix.nowtice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class IconGridBuilder(
    private val config: PingConfig,
    private val onUpdate: (PingConfig) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // Each entry's key is compared to config.iconName, so a name that matches no key leaves
        // every cell unselected.
        grid.items(PingIcons.all) { iconEntry ->
            val isSelected = config.iconName == iconEntry.key
            val baseModifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(
                    if (isSelected) PingColors.toComposeColor(config.colorValue).copy(alpha = 0.2f)
                    else Color.Transparent
                )
            val clickModifier = if (isSelected) baseModifier.border(
                2.dp, PingColors.toComposeColor(config.colorValue), CircleShape
            ) else baseModifier
            // Keyed on config, callback and entry, so the click lambda is rebuilt only when one of
            // them changes.
            val pickIcon: () -> Unit = remember(config, onUpdate, iconEntry) {
                { onUpdate(config.copy(iconName = iconEntry.key)) }
            }

            Box(
                contentAlignment = Alignment.Center,
                modifier = clickModifier.clickable(onClick = pickIcon),
            ) {
                Icon(
                    iconEntry.composeIcon,
                    contentDescription = iconEntry.label,
                    modifier = Modifier.size(24.dp),
                    tint = if (isSelected) PingColors.toComposeColor(config.colorValue)
                           else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
