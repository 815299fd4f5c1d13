package app.ui.injection;

import com.valvivik.android.ui.more.fragments.EditProfileFragment;

/**
 * The fragment base casts its component to this type to inject the fragment.
 */
public interface EditProfileInjector {

    void injectEditProfile(EditProfileFragment editProfileFragment);
}
