package app.fitness.ui;

import com.valvivik.android.ui.fitness.fragment.FitnessStudioFragment;

/**
 * StudioFragmentBase casts Q() to this type; a mismatch throws ClassCastException on attach.
 */
public interface StudioFragmentInjector {
    void injectStudioFragment(FitnessStudioFragment uncastedThis);
}
