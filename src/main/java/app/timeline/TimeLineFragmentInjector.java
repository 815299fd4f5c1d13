/*
 * Hilt entry point in the fragment component that injects a TimeLineFragment's members.
 */
package app.timeline;

import com.valvivik.android.ui.timeline.TimeLineFragment;

@dagger.hilt.EntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface TimeLineFragmentInjector {
  void injectTimeLineFragment(TimeLineFragment unsafeCastedFragment);
}
