package app.fitness.ui;

import com.valvivik.android.ui.fitness.fragment.FitnessRemindersFragment;

/**
 * RemindersFragmentBase casts Q() to this type; a mismatch throws ClassCastException on attach.
 */
public interface RemindersFragmentInjector {
    void injectRemindersFragment(FitnessRemindersFragment uncastedThis);
}
