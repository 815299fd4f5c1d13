/*
 * Binds LogInViewModel to the log-in views: one observable, mutableProgressEvent, decides the
 * value passed to the email field's enabled adapter. Flags are 0x1 for that observable, 0x2 for a
 * new model and 0x4 for a full invalidate; executeBindings takes and clears them under the lock
 * and touches the email field only when one of the three is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valvivik.android.BR;

import com.valvivik.android.ui.getstarted.LogInViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

public class LogInBindingImpl extends LogInBinding {
	/**
	 * Ids map to slots 4 to 12; slots 0 to 3 are taken from the layout without an entry here.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(com.valvivik.android.R.id.title, 4);
		sViewsWithIds.put(com.valvivik.android.R.id.logInEditTexts, 5);
		sViewsWithIds.put(com.valvivik.android.R.id.password, 6);
		sViewsWithIds.put(com.valvivik.android.R.id.passwordToggle, 7);
		sViewsWithIds.put(com.valvivik.android.R.id.forgotPassword, 8);
		sViewsWithIds.put(com.valvivik.android.R.id.login, 9);
		sViewsWithIds.put(com.valvivik.android.R.id.or, 10);
		sViewsWithIds.put(com.valvivik.android.R.id.facebook_login_button, 11);
		sViewsWithIds.put(com.valvivik.android.R.id.google_sign_in_button, 12);
	}

	public long dirtyFlags = -1L;

	public LogInBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Thirteen slots, 0 through 12, cover every index read by the next constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
	}

	// the views are mapped once and then handed to the superclass
	private LogInBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
			@NonNull Object[] bindings) {
		// 1 observed field matches the single case in onFieldChange.
		super(bindingComponent, root, 1
			, (EditText) bindings[1]
			, (AppCompatButton) bindings[11]
			, (TextView) bindings[8]
			, (AppCompatButton) bindings[12]
			, (LinearLayout) bindings[5]
			, (AppCompatButton) bindings[9]
			, (TextView) bindings[10]
			, (EditText) bindings[6]
			, (ImageView) bindings[7]
			, (TextView) bindings[4]
			);
		this.email.setTag(null);
		// The included header in slot 2 is optional, hence the null check.
		if (bindings[2] != null) {
			IncludedHeaderBinding.bind((View) bindings[2]);
		}
		((ConstraintLayout) bindings[0]).setTag(null);
		// Slot 3 is an optional include bound through ContainerBinding.bind, which requires it to
		// be a RelativeLayout.
		if (bindings[3] != null) {
			ContainerBinding.bind((View) bindings[3]);
		}
		// Lets DataBindingUtil.getBinding find this binding from the root view.
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		synchronized(this) {
			// 0x4 falls inside the 0x7 mask, so the first pass reads the observable and sets the
			// email state.
			this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Any id other than viewModel is rejected with false.
		if (BR.viewModel == variableId) {
			setViewModel((LogInViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Copy then clear under the lock so a change during this pass sets fresh bits for the
			// next one.
			this.dirtyFlags = 0;
		}
		LogInViewModel viewModel = mViewModel;
		ObservableBoolean autoGuidance = null;
		// Any of the three bits means the email state must be re-read; for example flags 0x2 after
		// setViewModel give a non-zero result.
		long viewModelDirty = dirtyFlags & 0x7L;
		boolean autoGuidanceValueViewModelGet = false;

		if (viewModelDirty != 0) {
			if (viewModel != null) {
				// read viewModel.mutableProgressEvent
				autoGuidance = viewModel.getMutableProgressEvent();
			}
			// Slot 0 pairs with case 0 in onFieldChange.
			updateRegistration(0, autoGuidance);

			// A null model or observable leaves the value false, so false is what reaches the
			// email field.
			if (autoGuidance != null) {
				autoGuidanceValueViewModelGet = autoGuidance.get();
			}
		}
		if (viewModelDirty != 0) {
			ViewBindingAdapters.setEnabled(this.email, autoGuidanceValueViewModelGet);
		}
	}

	@Override
	public void setViewModel(@Nullable LogInViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			// 0x2 re-reads the observable from the new model and moves the slot 0 registration to
			// it.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelMutableProgressEvent((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelMutableProgressEvent(ObservableBoolean ViewModelMutableProgressEvent, int fieldId) {
		// fieldId 0 is the whole-value change ObservableBoolean reports on set; returning true
		// makes the base class request a rebind.
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
}
