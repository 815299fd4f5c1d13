package app.fitness.ui;

import com.valvivik.android.ui.fitness.fragment.FitnessStudioPreferencesFragment;

/**
 * StudioPreferencesFragmentBase casts Q() to this type; a mismatch throws ClassCastException on
 * attach.
 */
public interface StudioPreferencesFragmentInjector {
    void injectStudioPreferencesFragment(FitnessStudioPreferencesFragment uncastedThis);
}
