package app.fitness.ui;

import com.valvivik.android.ui.fitness.fragment.PhotoEndOfWorkoutFragment;

/**
 * EndOfWorkoutFragmentBase casts Q() to this type; a mismatch throws ClassCastException on attach.
 */
public interface EndOfWorkoutFragmentInjector {
    void injectEndOfWorkoutFragment(PhotoEndOfWorkoutFragment uncastedThis);
}
