package app.fitness.ui;

import com.valvivik.android.ui.fitness.fragment.FitnessStudioBundleDetailsFragment;

/**
 * BundleDetailsFragmentBase casts Q() to this type; a mismatch throws ClassCastException on
 * attach.
 */
public interface BundleDetailsFragmentInjector {
    void injectBundleDetailsFragment(FitnessStudioBundleDetailsFragment uncastedThis);
}
