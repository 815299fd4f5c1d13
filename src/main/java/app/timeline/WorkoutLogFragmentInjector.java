/*
 * Hilt entry point in the fragment component that injects a WorkoutLogFragment's members.
 */
package app.timeline;

import com.valvivik.android.ui.timeline.WorkoutLogFragment;

@dagger.hilt.EntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface WorkoutLogFragmentInjector {
  void injectWorkoutLogFragment(WorkoutLogFragment unsafeCastedFragment);
}
