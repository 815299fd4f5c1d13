/*
 * Hilt entry point in the fragment component that injects a JournalLogFragment's members.
 */
package app.timeline;

import com.valvivik.android.ui.timeline.JournalLogFragment;

@dagger.hilt.EntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface JournalLogFragmentInjector {
  void injectJournalLogFragment(JournalLogFragment unsafeCastedFragment);
}
