/*
 * A bottom-sheet listener that records each new state on the reporting fragment and adjusts the
 * scroll view's bottom padding. It tells the fragment whether the sheet counts as collapsed or
 * expanded and turns an arrow icon as the sheet slides.
 */
package app.bug.reporting;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.instabug.library.Instabug;
import com.instabug.library.view.ViewUtils;

public class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final com.instabug.bug.view.reporting.BaseReportingFragment fragment;

    public SheetStateCallback(com.instabug.bug.view.reporting.BaseReportingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // The state is stored before the scroll-view check, so it is kept even when the scroll
        // view is null and the rest is skipped.
        fragment.bottomSheetState = newState;

        if (fragment.scrollView == null)
            return;

        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // Collapsed gives zero bottom padding and expanded gives 130 dp in pixels; other
            // states leave the padding unchanged.
            fragment.scrollView.setPadding(0, 0, 0, ViewUtils.convertDpToPx(Instabug.getApplicationContext(), 0));
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.scrollView.setPadding(0, 0, 0, ViewUtils.convertDpToPx(Instabug.getApplicationContext(), 130));
        }

        // && binds tighter than ||, so keepCollapsed alone sends every state to
        // onBottomSheetCollapsed. A drag does so only when ignoreDragging is set.
        if (newState == BottomSheetBehavior.STATE_DRAGGING && fragment.ignoreDragging || fragment.keepCollapsed) {
            fragment.onBottomSheetCollapsed();
        } else {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                fragment.onBottomSheetCollapsed();
            } else {
                fragment.onBottomSheetExpanded();
            }
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        if (fragment.arrowImageView != null) {
            // A slideOffset of 1 gives 0 degrees and 0 gives 180, so the arrow flips as the sheet
            // closes.
            fragment.arrowImageView.setRotation(180 * (1 - slideOffset));
        }
    }
}
