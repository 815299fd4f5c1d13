package app.fitness.ui;

import com.valvivik.android.ui.fitness.fragment.FitnessStudioBundleFragment;

/**
 * BundleFragmentBase casts Q() to this type; a mismatch throws ClassCastException on attach.
 */
public interface BundleFragmentInjector {
    void injectBundleFragment(FitnessStudioBundleFragment uncastedThis);
}
