package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.BR;

import com.valvivik.android.R;
import com.valvivik.android.ui.getstarted.GetStartedViewModel;

public class GetStartedBinding extends GetStartedBaseBinding {

    /**
     * Slots 3 to 12 come from this map. Slots 0 to 2 (the form root and the two input fields) are
     * read by the constructor but not listed here.
     */
    public static final SparseIntArray viewIdMap;
    // Dirty bits: 1 = usernameValid, 2 = emailValid, 4 = view model, 8 = initial rebind.
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(com.valvivik.android.R.id.back, 4);
        sparseIntArray.put(R.id.progress, 5);
        sparseIntArray.put(com.valvivik.android.R.id.title, 6);
        sparseIntArray.put(R.id.signUpEditTexts, 7);
        sparseIntArray.put(R.id.password, 8);
        sparseIntArray.put(R.id.passwordToggle, 9);
        sparseIntArray.put(R.id.createAccount, 10);
        sparseIntArray.put(R.id.tac, 11);
        sparseIntArray.put(R.id.loadingProgress, 12);
    }

    public GetStartedBinding(DataBindingComponent dataBindingComponent, View view) {
        // Keep 13 one above the highest slot the constructor reads (12).
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, null, viewIdMap));
    }

    private GetStartedBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // This passes 2 where the other bindings here pass 0. It is the only one whose onFieldChange() handles
        // ids 0 and 1.
        super(dataBindingComponent, view, 2, (ImageView) bindings[4], (AppCompatButton) bindings[10], (EditText) bindings[2], (ConstraintLayout) bindings[0], (RelativeLayout) bindings[12], (EditText) bindings[1], (EditText) bindings[8], (ImageView) bindings[9], (ProgressBar) bindings[5], (LinearLayout) bindings[7], (TextView) bindings[11], (TextView) bindings[6], (LinearLayout) bindings[3]);
        this.dirtyFlags = -1L;
        this.emailInput.setTag(null);
        this.formLayout.setTag(null);
        this.passwordInput.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // With only bit 8 set, all three masks in executeBindings() match, so the first pass reads both
            // observables and sets both fields.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        boolean usernameValidValue;
        ObservableBoolean observableBoolean;
        boolean emailValidValue;
        synchronized (this) {
            // The flags are copied and cleared under the lock, and the work then runs unlocked. A
            // change that onFieldChange() flags during the pass sets bits again, and the next pass picks them
            // up.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GetStartedViewModel getStartedViewModel = this.mViewModel;
        boolean emailValid = false;
        boolean usernameValid = false;
        // 15 is 1|2|4|8, so when none of the four bits is set, the pass does nothing.
        if ((flags & 15) != 0) {
            // 13 is 1|4|8. The usernameValid value is re-read when it changes, when the model is
            // replaced, or on the first pass.
            if ((flags & 13) != 0) {
                // A null model or observable falls back to false, which leaves the field disabled.
                if (getStartedViewModel != null) {
                    observableBoolean = getStartedViewModel.getUsernameValid();
                } else {
                    observableBoolean = null;
                }
                // Id 0 is the one onFieldChange() maps to dirty bit 1, so keep the two in step.
                updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    usernameValidValue = observableBoolean.get();
                } else {
                    usernameValidValue = false;
                }
            } else {
                usernameValidValue = false;
            }
            // 14 is 2|4|8. The emailValid value is re-read when it changes, when the model is
            // replaced, or on the first pass.
            if ((flags & 14) != 0) {
                ObservableBoolean observableBoolean2 = getStartedViewModel != null ? getStartedViewModel.getEmailValid() : null;
                // Id 1 is the one onFieldChange() maps to dirty bit 2.
                updateRegistration(1, observableBoolean2);
                if (observableBoolean2 != null) {
                    emailValidValue = observableBoolean2.get();
                } else {
                    emailValidValue = false;
                }
            } else {
                emailValidValue = false;
            }
            usernameValid = usernameValidValue;
            emailValid = emailValidValue;
        }
        // emailValid drives emailInput, and usernameValid drives passwordInput.
        if ((flags & 14) != 0) {
            ViewBindingAdapters.setEnabled(this.emailInput, emailValid);
        }
        if ((flags & 13) != 0) {
            ViewBindingAdapters.setEnabled(this.passwordInput, usernameValid);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((GetStartedViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only property id 0 on observable 0 or 1 marks a bit and returns true. Every other
        // combination returns false.
        if (i == 0) {
            ObservableBoolean observableBoolean = (ObservableBoolean) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        } else if (i != 1) {
            return false;
        } else {
            ObservableBoolean observableBoolean2 = (ObservableBoolean) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(GetStartedViewModel getStartedViewModel) {
        this.mViewModel = getStartedViewModel;
        synchronized (this) {
            // Bit 4 makes the next executeBindings() re-read both observables from the new model, even when it
            // is null.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }
}
