package app.image

import android.graphics.Bitmap

import coil.bitmap.BitmapPool as ImageBitmapPool
import coil.size.Size as ImageSize

/**
 * A transformation applied to a source [Bitmap].
 */
interface ImageTransformation {

    /** Returns the key of this transformation. */
    fun key(): String

    /**
     * Performs the transformation and returns the resulting [Bitmap].
     *
     * @param pool        The bitmap pool passed in by the caller.
     * @param input       The input Bitmap for transformation.
     * @param size        The requested size.
     */
    suspend fun transform(
        pool: ImageBitmapPool,
        input: Bitmap,
        size: ImageSize
    ): Bitmap
}
