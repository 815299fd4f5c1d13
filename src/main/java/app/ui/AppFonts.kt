/*
 * Maps the three bundled Effra font files to normal, medium and bold weights in one family, so
 * text picks the file by the weight it asks for.
 */
package app.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.valvivik.android.R

internal object AppFonts {

    val fontFamily = FontFamily(
        Font(
            R.font.effra_regular,
            weight = FontWeight.Normal
        ),
        Font(
            R.font.effra_medium_regular,
            weight = FontWeight.Medium
        ),
        Font(
            R.font.effra_bold,
            weight = FontWeight.Bold
        )
    )
}
