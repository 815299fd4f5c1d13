/*
 * Hilt entry point installed in the fragment component, with one method that injects the members
 * of a GetStartedFragment.
 */
package app.onboarding.hilt;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valvivik.android.ui.getstarted.GetStartedFragment;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface GetStartedFragmentInjector {

    void inject(GetStartedFragment fragment);
}
