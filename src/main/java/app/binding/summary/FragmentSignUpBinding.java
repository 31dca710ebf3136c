/*
 * Abstract base that holds eight sign-up views and the view model, all of which a subclass
 * provides. It maps no views itself.
 */
package app.binding.summary;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM;

/** Views of fragment_sign_up that SignUpFragment reads; variable 8 is the view model. */
public abstract class FragmentSignUpBinding extends ViewDataBinding {

    public final AppCompatImageButton backButton;
    public final AppCompatAutoCompleteTextView cityInput;
    public final AppCompatButton continueButton;
    public final AppCompatEditText passwordInput;
    public final AppCompatTextView resendCodeText;
    public final AppCompatEditText secondPasswordInput;
    public final AppCompatCheckBox termsCheckBox;
    public final AppCompatEditText userNameInput;

    /**
     * Null until the subclass stores a model. getViewModel returns it as it is.
     */
    protected SignUpFragmentVM viewModel;

    /**
     * Arguments are positional, and three share the type AppCompatEditText. A subclass that swaps
     * userNameInput and passwordInput still compiles but fills the wrong fields.
     * FragmentSignUpBindingImpl relies on this exact order.
     */
    protected FragmentSignUpBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageButton backButton, AppCompatAutoCompleteTextView cityInput,
            AppCompatButton continueButton, AppCompatEditText passwordInput,
            AppCompatTextView resendCodeText, AppCompatEditText secondPasswordInput,
            AppCompatCheckBox termsCheckBox, AppCompatEditText userNameInput) {
        // The local field count is the subclass's. It tells the library how many observables may
        // be registered.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.cityInput = cityInput;
        this.continueButton = continueButton;
        this.passwordInput = passwordInput;
        this.resendCodeText = resendCodeText;
        this.secondPasswordInput = secondPasswordInput;
        this.termsCheckBox = termsCheckBox;
        this.userNameInput = userNameInput;
    }

    public SignUpFragmentVM getViewModel() {
        return viewModel;
    }
}
