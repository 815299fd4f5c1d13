/*
 * Fixed ARGB colours for the app; the cycle calendar's roles are aliases of the base colours, so
 * changing a base colour also recolours those roles.
 */
package app.ui

import androidx.compose.ui.graphics.Color

internal object ColorPalette {
    val white = Color(0xFFFFFFFF)
    val purple = Color(0xFF7146F9)
    val lightGrey = Color(0xFFBDBDBD)
    val lighterGrey = Color(0xFFE4E4E4)
    val darkGrey = Color(0xFF3B3B3B)
    /**
     * Alpha 0x7E keeps about half the opacity of darkGrey.
     */
    val translucentDarkGrey = Color(0x7E3B3B3B)
    val transparent = Color(0x00000000)
    val darkText = Color(0xFF343434)
    /**
     * Alpha 0xE6 leaves darkText about 90 percent opaque.
     */
    val translucentDarkText = Color(0xE6343434)
    val pink = Color(0xFFF80089)
    val blue = Color(0xFF4689D4)
    val green = Color(0xFF97D45D)
    val teal = Color(0xFF55CFBE)
    val plum = Color(0xFFA03A5C)


    val gradient = listOf(
        Color(0xFFE42A87),
        Color(0xFF5094D9),
        Color(0xFF97D45D),
        Color(0xFF55CFBE),
        Color(0xFF8776C8),
        Color(0xFFDE4576)
    )

    val lightPink = Color(0xFFF9B4CB)
    val palePink = Color(0xFFFEECF2)

    // The cycle calendar's colours, from the ones above
    val calendarBackground = white
    val headerBackground = lightPink
    val dayBorder = lightGrey
    val dayText = darkText
    val accent = palePink
    /**
     * Two stops, pink then plum, for a gradient fill.
     */
    val peakGradient = listOf(pink, plum)
    val period = pink
    val predictionBackground = lighterGrey
}
