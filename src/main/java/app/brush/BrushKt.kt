/*
 * Turns a Paint into a Brush: a shader brush when a shader is set, a solid color brush otherwise,
 * and null when the paint is not drawable.
 */
package app.brush

import e3.Paint
import app.brush.Brush
import p1.ShaderBrush
import p1.SolidBrush
import r.colorOf

fun createBrush(paint: Paint): Brush? {
    return if (paint.isDrawable()) {
        val shader = paint.shader
        if (shader != null) ShaderBrush(shader)
        else SolidBrush(colorOf(paint.color))
    } else null
}
