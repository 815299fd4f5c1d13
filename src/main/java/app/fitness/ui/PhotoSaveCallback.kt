/*
 * Handles the result of a camera capture written to file. On success it decodes the saved image,
 * mirrors it when the fragment's lens faces front, and on the main thread shows it as the
 * thumbnail, logs an analytics event and swaps the capture controls for share controls. Those
 * controls save a rendering of the bottom bar as a JPEG in the external cache and hand it to a
 * share chooser or a story-sharing intent. On error it logs and restores the camera views.
 */
package app.fitness.ui

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.FileProvider
import logging.Logger
import com.valvivik.android.ui.fitness.fragment.PhotoEndOfWorkoutFragment
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class PhotoSaveCallback(
    private val file: File,
    private val fragment: PhotoEndOfWorkoutFragment
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        // Front-lens images are mirrored with a scale of -1 on x around the center, so in a
        // 1000-pixel-wide image a pixel at x=100 lands at x=900; other lenses keep the decoded
        // bitmap.
        val correctedBitmap = if(fragment.lensFacing == CameraSelector.LENS_FACING_FRONT){
            val matrix = Matrix().apply {
                // Flip the bitmap horizontally
                postScale(-1f, 1f, bitmap.width / 2f, bitmap.width / 2f)
            }
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } else bitmap

        // Decoding runs on the calling thread, while view work is posted to the main thread
        // because views may only be touched there.
        CoroutineScope(Dispatchers.Main).launch {
            coroutineScope {
                showCelebration(fragment, correctedBitmap)
            }
        }
    }

    /**
     * Capture failures are logged, then the error dialog and camera views are shown on the main
     * thread.
     */
    override fun onError(exception: ImageCaptureException) {
        Logger.error(exception, "Error saving image into file")
        CoroutineScope(Dispatchers.Main).launch {
            fragment.showErrorDialog()
            fragment.showCameraViews()
        }
    }

    private fun showCelebration(fragment: PhotoEndOfWorkoutFragment, bitmap: Bitmap) {
        // Throws NullPointerException if the fragment's binding is null by the time this runs.
        val binding = fragment.binding!!

        binding.thumbnail.setImageBitmap(bitmap)

        // tracking
        fragment.viewModel.analytics.trackMixpanelEvent(
            "FS - Share - Photo Captured",
            JSONObject().apply {
                // A null workout id is sent as -1.
                put("Workout Id", fragment.viewModel.bundleId ?: -1)
                put("Workout Title", fragment.viewModel.title.value)
            }
        )

        binding.thumbnail.visibility = View.VISIBLE
        binding.previewView.visibility = View.INVISIBLE

        val bottomBar: View = binding.bottomBar
        // Renders the bottom bar at its current size; createBitmap throws for zero width or
        // height, so the bar must already be laid out.
        val captureBitmap = Bitmap.createBitmap(
            bottomBar.width,                // Width of the box
            bottomBar.height,               // Height of the box
            Bitmap.Config.ARGB_8888  // Bitmap configuration
        )
        val canvas = Canvas(captureBitmap)
        // With no background drawable, black is painted first so the image is not transparent.
        bottomBar.background?.draw(canvas) ?: canvas.drawColor(Color.BLACK)
        bottomBar.draw(canvas)
        captureBitmap?.let {
            binding.switchIcon.setImageBitmap(captureBitmap)
            // Writes the rendered bar to my_images/celebration.jpeg in the external cache,
            // overwriting any earlier file, exposes it through the package's FileProvider
            // authority and opens a share chooser with read permission granted; any failure is
            // logged and the error dialog and camera views are shown.
            binding.retakeButton.setOnClickListener{
                val imagePath = File(fragment.requireActivity().externalCacheDir, "my_images/")
                imagePath.mkdirs() // Create the directory if it doesn't exist
                val file = File(imagePath, "celebration.jpeg")
                try {
                    val stream: OutputStream = FileOutputStream(file)
                    stream.use {
                        captureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.flush()
                    }
                    val imageUri = FileProvider.getUriForFile(
                        fragment.requireContext(),
                        fragment.requireContext().packageName + ".provider",
                        file
                    )
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        putExtra(Intent.EXTRA_STREAM, imageUri)
                        type = "image/jpeg"
                    }
                    val chooserIntent = Intent.createChooser(shareIntent, "Share with")
                    fragment.startActivity(chooserIntent)
                } catch (e: Throwable) {
                    Logger.error(e, "Error sharing image")
                    fragment.showErrorDialog()
                    fragment.showCameraViews()
                }
            }
            // Returns to the camera views without sharing.
            binding.countText.setOnClickListener{
                fragment.showCameraViews()
            }
            // Saves the same file, then sends it to an add-to-story intent as data and clip data;
            // if no activity resolves it only the error dialog appears, while exceptions also
            // restore the camera views.
            binding.confirmButton.setOnClickListener{
                val imagePath = File(fragment.requireActivity().externalCacheDir, "my_images/")
                imagePath.mkdirs() // Create the directory if it doesn't exist
                val file = File(imagePath, "celebration.jpeg")
                try {
                    val stream: OutputStream = FileOutputStream(file)
                    stream.use {
                        captureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.flush()
                    }
                    val imageUri = FileProvider.getUriForFile(
                        fragment.requireContext(),
                        fragment.requireContext().packageName + ".provider",
                        file
                    )
                    val sourceApplication: String = (fragment.requireContext().packageName).toString()
                    val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                        putExtra("source_application", sourceApplication)
                        setDataAndType(imageUri ,"image/jpeg")
                        clipData = ClipData.newRawUri("Bloomfit Workout", imageUri)
                        // Assigning flags replaces earlier ones, leaving only the read grant for
                        // the URI.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    // Check if the share intent can be resolved
                    val resolvedInfo = fragment.requireActivity().packageManager.resolveActivity(intent, 0)

                    if (resolvedInfo != null) {
                        fragment.requireActivity().startActivity(intent);
                    } else {
                        fragment.showErrorDialog()
                    }
                } catch (e: Throwable) {
                    Logger.error(e, "Error sharing image on instagram")
                    fragment.showErrorDialog()
                    fragment.showCameraViews()
                }
            }
            // Shows the rendered bar image and the share controls while hiding the capture button,
            // capture icon and the live bar.
            binding.switchIcon.visibility = View.VISIBLE
            binding.primaryButton.visibility = View.INVISIBLE
            binding.captureIcon.visibility = View.INVISIBLE
            binding.countText.visibility = View.VISIBLE
            binding.retakeButton.visibility = View.VISIBLE
            binding.confirmButton.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.INVISIBLE
        }
    }
}
