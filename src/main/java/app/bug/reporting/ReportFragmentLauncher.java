/*
 * Shows one of two message screens in the reporting fragment container and passes the message
 * under the "bug_message" key. Both methods follow the same steps: they build the fragment with
 * its arguments and hand it to a new transaction with that fragment's own TAG. They add the tag to
 * ft.e only when addToBackStack is true, then finish with ft.g().
 */
package app.bug.reporting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.instabug.bug.R;

import bugmessage.BugMessageFragment;

import othermessage.OtherMessageFragment;

public final class ReportFragmentLauncher {
    public static void showBugMessageFragment(FragmentManager fragmentManager, String bugMessage, boolean addToBackStack) {

        final int id = R.id.instabug_fragment_container;
        Fragment f = new BugMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bug_message", bugMessage);
        f.setArguments(bundle);

        String tag = BugMessageFragment.TAG;
        final androidx.fragment.app.a_2 ft =
                new androidx.fragment.app.a_2(fragmentManager);

        ft.m(id, f, tag);
        if (addToBackStack) {
            ft.e(tag);
        }
        ft.g();
    }

    /**
     * Mirrors showBugMessageFragment but builds an OtherMessageFragment and uses its TAG.
     */
    public static void showOtherMessageFragment(FragmentManager fragmentManager, String bugMessage, boolean addToBackStack) {

        final int id = R.id.instabug_fragment_container;
        Fragment f = new OtherMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bug_message", bugMessage);
        f.setArguments(bundle);

        String tag = OtherMessageFragment.TAG;
        final androidx.fragment.app.a_2 ft =
                new androidx.fragment.app.a_2(fragmentManager);

        ft.m(id, f, tag);
        if (addToBackStack) {
            ft.e(tag);
        }
        ft.g();
    }
}
