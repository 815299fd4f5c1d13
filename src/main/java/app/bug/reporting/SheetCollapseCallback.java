/*
 * A bottom-sheet listener that sets the reporting fragment's sheet back to collapsed on every
 * state change and does nothing while the sheet slides.
 */
package app.bug.reporting;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetCollapseCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final com.instabug.bug.view.reporting.BaseReportingFragment fragment;

    public SheetCollapseCallback(com.instabug.bug.view.reporting.BaseReportingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The new state and the bottomSheet argument are ignored, and fragment.bottomSheetBehavior is
     * used instead.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Keep the bottom sheet collapsed whenever its state changes.
        fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
