// Stand-in for esafirm's android-image-picker (not served by the registry). The library shows its own
// gallery screen; this one asks the system picker for an image (ACTION_GET_CONTENT) with the
// library's request code, and reads the answer back as the library's Image. A content:// answer is
// copied to a file in the app's cache first, since the library's callers upload the image's file.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    /** The request code the library uses for its picker. */
    public static final int RC_IMAGE_PICKER = 553;
    public static final String EXTRA_PATH = "imagepicker.path";

    private final Fragment fragment;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    /** One image only: the system picker is single-choice already. */
    public ImagePicker single() {
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(intent, null), RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    /** The picked image, or null when the answer names none (or it cannot be read). */
    public static Image getFirstImageOrNull(Intent data) {
        if (data == null) return null;
        String path = data.getStringExtra(EXTRA_PATH);
        Uri uri = data.getData();
        if (path == null && uri != null) {
            path = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
        }
        if (path == null) return null;
        File file = new File(path);
        return new Image(file.hashCode(), file.getName(), path);
    }

    private static String copyToCache(Uri uri) {
        Context context = currentApplication();
        if (context == null) return null;
        File out = new File(context.getCacheDir(), "picked_image_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
