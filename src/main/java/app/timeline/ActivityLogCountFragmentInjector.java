/*
 * Hilt entry point in the fragment component that injects an ActivityLogCountFragment's members.
 */
package app.timeline;

import com.valvivik.android.ui.timeline.ActivityLogCountFragment;

@dagger.hilt.EntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface ActivityLogCountFragmentInjector {
  void injectActivityLogCountFragment(ActivityLogCountFragment unsafeCastedFragment);
}
