package app.fitness.ui;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valvivik.android.ui.fitness.fragment.FitnessRemindersFragment;

/**
 * RemindersFragmentBase casts generatedComponent() to this type; a mismatch throws ClassCastException on attach.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface RemindersFragmentInjector {
    void injectRemindersFragment(FitnessRemindersFragment uncastedThis);
}
