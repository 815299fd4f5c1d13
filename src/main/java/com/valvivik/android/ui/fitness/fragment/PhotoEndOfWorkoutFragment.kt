/*
 * Shows a camera viewfinder at the end of a workout so the user can take a JPEG photo, switch
 * between front and back lenses, and see workout text supplied by the view model. onCreateView
 * inflates the layout and builds the binding by hand. onViewCreated makes the close icon and the
 * back button finish the activity, copies the view model's LiveData into text views, picks an
 * output folder, and creates a capture executor. It then starts the camera at once if permission
 * is held, or after the user grants it. startCamera waits for the camera provider, binds preview
 * and capture to the view lifecycle, and attaches the shutter and lens-switch listeners.
 */
package com.valvivik.android.ui.fitness.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.valvivik.android.R
import com.valvivik.android.ui.fitness.viewmodel.PhotoEndOfWorkoutViewModel
import app.binding.CameraBinding
import logging.Logger
import app.fitness.ui.EndOfWorkoutFragmentBase
import app.fitness.ui.PhotoSaveCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PhotoEndOfWorkoutFragment : EndOfWorkoutFragmentBase(R.layout.photo_end_of_workout_fragment) {

    /**
     * Scoped to this fragment; its LiveData values fill the text views observed in onViewCreated.
     */
    val viewModel: PhotoEndOfWorkoutViewModel by viewModels()
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; the !! uses rely on that, and the provider listener checks for null first.
     */
    var binding: CameraBinding? = null

    // Front camera by default
    var lensFacing = CameraSelector.LENS_FACING_FRONT
    /**
     * Replaced on every startCamera run and null before the first one; the safe call in the
     * shutter listener skips capture while it is null.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Set in onViewCreated to an app-named folder under the first external media directory, or to
     * the internal files directory when that folder is missing.
     */
    private lateinit var outputDirectory: File
    /**
     * Single thread that receives capture results; created in onViewCreated and shut down only in
     * onDestroy, so it outlives a view being recreated.
     */
    private lateinit var cameraExecutor: ExecutorService

    /**
     * Callback for the system back button. Replaces the default back behaviour by finishing
     * the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
        }
    }

    // The camera needs the user's permission first.
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startCamera()
    }

    /**
     * Can be called again to rebind: unbindAll drops the earlier use cases before the new preview
     * and capture are bound to the current lensFacing.
     */
    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main thread, so view access and binding happen there, and get()
        // returns without waiting because the future has already completed.
        cameraProviderFuture.addListener ({
            // The view may have been destroyed before the provider became available
            if (binding == null) return@addListener
            // Used to bind the lifecycle of cameras to the lifecycle owner
            val cameraProvider = cameraProviderFuture.get()

            // Preview
            val preview = Preview.Builder()
                .build()

            // Attach the viewfinder's surface provider to preview use case
            preview.setSurfaceProvider(binding!!.previewView.surfaceProvider)

            // Select the camera with the current lens facing
            val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

            // A binding failure, such as no camera for the requested lens, is logged and shown in
            // a dialog; the button listeners below are still attached.
            try {
                // Unbind use cases before rebinding
                cameraProvider.unbindAll()

                // Image capture use case
                imageCapture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                    .build()

                // Bind use cases to camera
                cameraProvider.bindToLifecycle(
                    viewLifecycleOwner,
                    cameraSelector,
                    preview,
                    imageCapture)
            } catch(e: Exception) {
                Logger.d(e, "Use case binding failed")
                showErrorDialog()
            }

            // Each shutter tap writes a new file named by the current time down to milliseconds,
            // so taps in different milliseconds never overwrite each other; the result goes to
            // PhotoSaveCallback on cameraExecutor.
            binding!!.primaryButton.setOnClickListener {
                val photoFile = File(
                    outputDirectory,
                    SimpleDateFormat(
                        "yyyy-MM-dd-HH-mm-ss-SSS",
                        Locale.US)
                        .format(System.currentTimeMillis()) + ".jpg")
                val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
                imageCapture?.takePicture(
                    outputOptions, cameraExecutor,
                    PhotoSaveCallback(photoFile, this)
                )
            }

            // Toggles the lens, for example FRONT becomes BACK, then rebinds through startCamera,
            // which also attaches both listeners again.
            binding!!.captureIcon.setOnClickListener {
                lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK)
                    CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
                try {
                    startCamera()
                } catch(e: Exception) {
                    Logger.d(e, "Error changing camera facing")
                    showErrorDialog()
                }
            }
        }, ContextCompat.getMainExecutor(requireActivity()))
    }

    /**
     * Generic error dialog whose only button dismisses it; it is shown when camera binding or a
     * lens switch fails.
     */
    fun showErrorDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.generic_error_title)
            .setMessage(R.string.generic_error_message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    // Shows the camera controls and hides the captured photo views
    fun showCameraViews() {
        binding!!.switchIcon.visibility = View.INVISIBLE
        binding!!.primaryButton.visibility = View.VISIBLE
        binding!!.captureIcon.visibility = View.VISIBLE
        binding!!.countText.visibility = View.INVISIBLE
        binding!!.retakeButton.visibility = View.INVISIBLE
        binding!!.bottomBar.visibility = View.VISIBLE
        binding!!.thumbnail.visibility = View.INVISIBLE
        binding!!.previewView.visibility = View.VISIBLE
        binding!!.confirmButton.visibility = View.INVISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Close button finishes the activity
         */
        binding!!.flashIcon.setOnClickListener {
            activity?.finish()
        }

        /**
         * Set the onClick listener for back button
         */
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewModel.minutes.observe(viewLifecycleOwner) {
            binding!!.subtitleText.text = it
        }
        viewModel.contentCount.observe(viewLifecycleOwner) {
            binding!!.titleText.text = it
        }

        viewModel.title.observe(viewLifecycleOwner) {
            binding!!.footerText.text = it
        }
        viewModel.subtitleRes.observe(viewLifecycleOwner) {
            binding!!.statusText.text = resources.getString(it)
        }

        viewModel.weekBundle.observe(viewLifecycleOwner) {
            binding!!.errorText.text = it
        }

        // COMPATIBLE makes PreviewView draw through a TextureView instead of a SurfaceView.
        binding!!.previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

        // Set up the output directory
        val mediaDir = requireActivity().externalMediaDirs.firstOrNull()?.let {
            // The result of mkdirs is ignored; the exists check below decides whether this folder
            // is used.
            File(it, resources.getString(R.string.app_name)).apply { mkdirs() }
        }
        outputDirectory = if (mediaDir != null && mediaDir.exists()) mediaDir else requireActivity().filesDir

        cameraExecutor = Executors.newSingleThreadExecutor()

        // When permission is missing, the launcher's callback starts the camera only if the user
        // grants it; a denial leaves the preview empty.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Child views are passed by position to the CameraBinding constructor, so argument order
     * matters; a root that is not a ConstraintLayout makes the cast throw.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.photo_end_of_workout_fragment, container, false).also {
        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(it, id)
            ?: throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(id))
        binding = CameraBinding(
            it as ConstraintLayout,
            findRequired<ImageView>(R.id.badge),
            findRequired<AppCompatButton>(R.id.cameraShooter),
            findRequired<ImageView>(R.id.close),
            findRequired<TextView>(R.id.completedLabel),
            findRequired<TextView>(R.id.durationLabel),
            findRequired<TextView>(R.id.exerciseLabel),
            findRequired<ImageView>(R.id.flipCamera),
            findRequired<ImageView>(R.id.imageResult),
            findRequired<RelativeLayout>(R.id.photoCelebration),
            findRequired<ImageView>(R.id.photoTaken),
            findRequired<PreviewView>(R.id.preview),
            findRequired<TextView>(R.id.retry),
            findRequired<AppCompatButton>(R.id.share),
            findRequired<AppCompatButton>(R.id.shareInstagram),
            findRequired<LinearLayout>(R.id.stats),
            findRequired<TextView>(R.id.weekLabel),
            findRequired<TextView>(R.id.weekLabelTitle),
            findRequired<TextView>(R.id.workoutNameLabel)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onDestroyView() {
        // Detaches the back callback before the view goes; binding is nulled last so that a
        // provider listener that fires late returns early.
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
        super.onDestroyView()
        binding = null
    }
}
