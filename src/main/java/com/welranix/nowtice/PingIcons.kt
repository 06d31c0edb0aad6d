/*
 * Pairs each selectable icon key with a Material vector for the app's own screens and a drawable
 * resource id for the notification's small icon. It also finds the icon for the key a PingConfig
 * stores. The key is the only part that is saved, so the vector and drawable can change freely
 * while a changed key is not recognised for pings already saved.
 */
package com.welranix.nowtice

import androidx.compose.material.icons.Icons.Filled
import androidx.compose.material.icons.filled.*
import androidx.compose.ui.graphics.vector.ImageVector
import com.welranix.nowtice.R.drawable

/**
 * The same icon twice: a vector for the editor's grid and a drawable for the notification.
 */
data class PingIcon(val key: String, val composeIcon: ImageVector, val drawable: Int) {
    /**
     * Capitalises only the first letter, so "lightbulb" becomes "Lightbulb".
     */
    val label get() = key.replaceFirstChar { it.uppercase() }
}

/**
 * The first entry serves as PingConfig's default icon and as the fallback for keys that aren't
 * found.
 */
object PingIcons {
    /**
     * Thirty entries, sorted by key. Keys must stay unique, because findByKey returns the first
     * match.
     */
    val all = listOf(
        PingIcon("anchor", Filled.Anchor, drawable.ic_notif_anchor),
        PingIcon("bell", Filled.Notifications, drawable.ic_notif_bell),
        PingIcon("bolt", Filled.Bolt, drawable.ic_notif_bolt),
        PingIcon("brain", Filled.Psychology, drawable.ic_notif_brain),
        PingIcon("briefcase", Filled.Work, drawable.ic_notif_briefcase),
        PingIcon("cloud", Filled.Cloud, drawable.ic_notif_cloud),
        PingIcon("coffee", Filled.Coffee, drawable.ic_notif_coffee),
        PingIcon("compass", Filled.Explore, drawable.ic_notif_compass),
        PingIcon("diamond", Filled.Diamond, drawable.ic_notif_diamond),
        PingIcon("eye", Filled.Visibility, drawable.ic_notif_eye),
        PingIcon("fitness", Filled.FitnessCenter, drawable.ic_notif_fitness),
        PingIcon("heart", Filled.Favorite, drawable.ic_notif_heart),
        PingIcon("house", Filled.House, drawable.ic_notif_house),
        PingIcon("leaf", Filled.Eco, drawable.ic_notif_leaf),
        PingIcon("lightbulb", Filled.Lightbulb, drawable.ic_notif_lightbulb),
        PingIcon("meditate", Filled.SelfImprovement, drawable.ic_notif_meditate),
        PingIcon("moon", Filled.DarkMode, drawable.ic_notif_moon),
        PingIcon("music", Filled.MusicNote, drawable.ic_notif_music),
        PingIcon("palette", Filled.Palette, drawable.ic_notif_palette),
        PingIcon("paw", Filled.Pets, drawable.ic_notif_paw),
        PingIcon("restaurant", Filled.Restaurant, drawable.ic_notif_restaurant),
        PingIcon("rocket", Filled.RocketLaunch, drawable.ic_notif_rocket),
        PingIcon("runner", Filled.DirectionsRun, drawable.ic_notif_runner),
        PingIcon("school", Filled.School, drawable.ic_notif_school),
        PingIcon("spa", Filled.Spa, drawable.ic_notif_spa),
        PingIcon("sparkle", Filled.AutoAwesome, drawable.ic_notif_sparkle),
        PingIcon("star", Filled.Star, drawable.ic_notif_star),
        PingIcon("sun", Filled.WbSunny, drawable.ic_notif_sun),
        PingIcon("timer", Filled.Timer, drawable.ic_notif_timer),
        PingIcon("water", Filled.WaterDrop, drawable.ic_notif_water),
    )

    // An unknown stored key falls back to the first icon.
    fun findByKey(key: String): PingIcon = all.find { it.key == key } ?: all.first()
}
