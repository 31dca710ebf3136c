/*
 * Finds the sign-up views by id and binds one thing itself: continueButton's enabled state, taken
 * from the view model's termsChecked ObservableBoolean. Setting the view model marks the binding
 * dirty and rebinds. Each rebind reads termsChecked, watches it as local field 0 and sets the
 * button. Any later change to termsChecked reaches onFieldChange and schedules another rebind.
 */
package app.binding.summary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import ua.com.wl.potocki.BR;
import ua.com.wl.potocki.R;
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

/**
 * Binding of fragment_sign_up: the continue button is enabled while viewModel.termsChecked (local
 * field 0) is set; the fragment wires the other views itself.
 */
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.user_name_input, 2);
        sViewsWithIds.put(R.id.city_input, 3);
        sViewsWithIds.put(R.id.password_input, 4);
        sViewsWithIds.put(R.id.second_password_input, 5);
        sViewsWithIds.put(R.id.terms_check_box, 6);
        sViewsWithIds.put(R.id.continue_button, 7);
        sViewsWithIds.put(R.id.resend_code_text, 8);
    }

    private long dirtyFlags = -1L;

    public FragmentSignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, not in slot order: back 1, city 3,
        // continue 7, password 4, resend 8, second password 5, terms 6, user name 2.
        super(bindingComponent, root, 1,
                (AppCompatImageButton) bindings[1],
                (AppCompatAutoCompleteTextView) bindings[3],
                (AppCompatButton) bindings[7],
                (AppCompatEditText) bindings[4],
                (AppCompatTextView) bindings[8],
                (AppCompatEditText) bindings[5],
                (AppCompatCheckBox) bindings[6],
                (AppCompatEditText) bindings[2]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            viewModel = (SignUpFragmentVM) variable;
            // This sets the flags to bit 0 rather than adding a bit, then rebinds. Bit 0 is the
            // only bit in use here.
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ObservableBoolean termsChecked = viewModel != null ? viewModel.getTermsChecked() : null;
        // Replaces the watched observable with the current one, or drops the watch when there is
        // no view model.
        updateRegistration(0, termsChecked);
        // The button stays disabled unless termsChecked exists and is true. With no view model,
        // for example, it stays off.
        continueButton.setEnabled(termsChecked != null && termsChecked.get());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
