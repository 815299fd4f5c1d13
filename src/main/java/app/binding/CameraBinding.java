/*
 * Holds direct references to the views of a camera capture screen so callers reach them without
 * lookups. These cover a CameraX preview surface, capture, flash and switch icons, a thumbnail,
 * retake and confirm buttons, and several status texts. The class does no inflation or view lookup
 * of its own, so whoever builds it must pass each view in the constructor's order. Every field is
 * final, so the references cannot change after construction.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * This class holds the views of a layout built around a CameraX PreviewView. getRoot() returns root, the
 * ConstraintLayout passed first.
 */
public final class CameraBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final AppCompatButton primaryButton;
    public final TextView subtitleText;
    public final ImageView flashIcon;
    public final TextView titleText;
    public final TextView hintText;
    public final ImageView captureIcon;
    public final ImageView switchIcon;
    public final RelativeLayout bottomBar;
    public final ImageView thumbnail;
    /**
     * CameraX draws the camera feed into this view once a Preview use case is given its surface
     * provider.
     */
    public final PreviewView previewView;
    public final TextView countText;
    public final AppCompatButton retakeButton;
    public final AppCompatButton confirmButton;
    public final TextView errorText;
    public final TextView statusText;
    public final TextView footerText;

    /**
     * The arguments are positional and many share a type, and the field order above differs from
     * theirs (flashIcon comes before subtitleText here). Swapping two ImageViews or TextViews
     * still compiles but puts views in the wrong fields, so this parameter order is the contract
     * for callers.
     */
    public CameraBinding(ConstraintLayout root,
                          ImageView backIcon,
                          AppCompatButton primaryButton,
                          ImageView flashIcon,
                          TextView subtitleText,
                          TextView titleText,
                          TextView hintText,
                          ImageView captureIcon,
                          ImageView switchIcon,
                          RelativeLayout bottomBar,
                          ImageView thumbnail,
                          PreviewView previewView,
                          TextView countText,
                          AppCompatButton retakeButton,
                          AppCompatButton confirmButton,
                          LinearLayout controlsLayout,
                          TextView errorText,
                          TextView statusText,
                          TextView footerText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.flashIcon = flashIcon;
        this.titleText = titleText;
        this.hintText = hintText;
        this.captureIcon = captureIcon;
        this.switchIcon = switchIcon;
        this.bottomBar = bottomBar;
        this.thumbnail = thumbnail;
        this.previewView = previewView;
        this.countText = countText;
        this.retakeButton = retakeButton;
        this.confirmButton = confirmButton;
        this.errorText = errorText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
