/*
 * Holds direct references to the views of the workout details layout, each looked up once when the
 * binding is built. inflate creates the layout with no parent, and the private constructor finds
 * every view by id. The toolbar and the loading overlay are wrapped in their own nested holders.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valvivik.android.R;

/**
 * The views of fitness_studio_bundle_details (the workout details screen).
 */
public final class FitnessStudioBundleDetailsBinding implements ViewBinding {

    /** The loading overlay of the screen. */
    public static final class Loading {
        /**
         * The loading overlay view, reached as loading.loadingLayout.
         */
        public final View loadingLayout;

        Loading(View loadingLayout) {
            this.loadingLayout = loadingLayout;
        }
    }

    public final FrameLayout root;
    public final DualToolbarBinding transparentToolbar;
    public final PlayerView videoPlayer;
    public final ImageView videoPreview;
    public final ImageView thumbnail;
    public final SwitchCompat spotify;
    public final TextView headerTitle;
    public final TextView headerWorkoutType;
    public final TextView overview;
    public final Button actionButton;
    public final TextView duration;
    public final TextView exercises;
    public final TextView level;
    public final TextView equipment;
    public final Button markAsCompleted;
    public final Loading loading;

    /**
     * Private, so inflate is the only way to build one. Unlike requireNonNull-style lookups, these
     * findViewById calls are not checked, so a missing id leaves its field null.
     */
    private FitnessStudioBundleDetailsBinding(FrameLayout root) {
        this.root = root;
        // The toolbar's view is found by id and passed to DualToolbarBinding.bind.
        this.transparentToolbar = DualToolbarBinding.bind(root.findViewById(R.id.transparentToolbar));
        // The generic findViewById result is cast to the field's type here, so a view of another
        // class under this id throws ClassCastException while the binding is built.
        this.videoPlayer = root.findViewById(R.id.videoPlayer);
        this.videoPreview = root.findViewById(R.id.videoPreview);
        this.thumbnail = root.findViewById(R.id.thumbnail);
        this.spotify = root.findViewById(R.id.spotify);
        this.headerTitle = root.findViewById(R.id.headerTitle);
        this.headerWorkoutType = root.findViewById(R.id.headerWorkoutType);
        this.overview = root.findViewById(R.id.overview);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.duration = root.findViewById(R.id.duration);
        this.exercises = root.findViewById(R.id.exercises);
        this.level = root.findViewById(R.id.level);
        this.equipment = root.findViewById(R.id.equipment);
        this.markAsCompleted = root.findViewById(R.id.markAsCompleted);
        // The overlay is found by id and wrapped in Loading so callers reach it through that
        // holder.
        this.loading = new Loading(root.findViewById(R.id.loadingLayout));
    }

    public static FitnessStudioBundleDetailsBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout_ attributes of the root are not applied until
        // the caller attaches root. The layout's root must be a FrameLayout for the cast to
        // succeed.
        return new FitnessStudioBundleDetailsBinding(
                (FrameLayout) inflater.inflate(R.layout.fitness_studio_bundle_details, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
