/*
 * Abstract base that holds the card screen's views, a LoginWithoutRegistrationStubBinding and the
 * view model. It only stores what a subclass passes in and does no binding work of its own.
 */
package app.binding.summary;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.core.binding.LoginWithoutRegistrationStubBinding;
import ua.com.wl.presentation.screens.card.CardFragmentVM;

/** Views of fragment_card and its view-model variable. */
public abstract class CardFragmentBindingBase extends ViewDataBinding {

    public final AppCompatImageView accountSupportImageView;
    public final MaterialTextView consumerBlockedTextView;
    public final AppCompatImageView barcodeImageView;
    public final MaterialCardView codeLayout;
    public final MaterialTextView barcodeTextView;
    public final LoginWithoutRegistrationStubBinding loginWithoutRegistrationStub;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayoutCompat tipsLayout;

    /**
     * Null until a subclass stores it. Nothing in this class reads it.
     */
    protected CardFragmentVM viewModel;

    /**
     * Arguments are matched by position, and two AppCompatImageView and two MaterialTextView
     * parameters share a type. Passing barcodeImageView where accountSupportImageView belongs
     * still compiles, but it wires the wrong view into the field.
     */
    protected CardFragmentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppCompatImageView accountSupportImageView, MaterialTextView consumerBlockedTextView,
            AppCompatImageView barcodeImageView, MaterialCardView codeLayout, MaterialTextView barcodeTextView,
            LoginWithoutRegistrationStubBinding loginWithoutRegistrationStub, SwipeRefreshLayout refreshLayout,
            LinearLayoutCompat tipsLayout) {
        // The local field count comes from the subclass, which decides how many observables the
        // library may watch for it.
        super(bindingComponent, root, localFieldCount);
        this.accountSupportImageView = accountSupportImageView;
        this.consumerBlockedTextView = consumerBlockedTextView;
        this.barcodeImageView = barcodeImageView;
        this.codeLayout = codeLayout;
        this.barcodeTextView = barcodeTextView;
        this.loginWithoutRegistrationStub = loginWithoutRegistrationStub;
        this.refreshLayout = refreshLayout;
        this.tipsLayout = tipsLayout;
    }
}
