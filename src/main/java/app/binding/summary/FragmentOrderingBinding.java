/*
 * Gives direct access to seven views of the ordering layout and stores a view model, but binds
 * nothing. It watches no fields, setVariable only assigns, and executeBindings has no work, so
 * hasPendingBindings always returns false.
 */
package app.binding.summary;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ua.com.wl.potocki.BR;
import ua.com.wl.potocki.R;
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM;

/** The views of fragment_ordering; OrderingFragment fills them from its view model. */
public class FragmentOrderingBinding extends ViewDataBinding {

    public final AppCompatTextView shopTextView;
    public final AppCompatCheckBox deliveryCheckBox;
    public final AppCompatTextView dateTextView;
    public final AppCompatTextView timeTextView;
    public final AppCompatTextView cartTextView;
    public final AppCompatButton submitButton;
    public final AppCompatButton deleteButton;
    public OrderingFragmentVM viewModel;

    public FragmentOrderingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Eight slots and no id map: the views are found through their binding tags, and slot 0 is
        // the root, which is not kept.
        Object[] views = mapBindings(component, root, 8, null, null);
        shopTextView = (AppCompatTextView) views[1];
        deliveryCheckBox = (AppCompatCheckBox) views[2];
        dateTextView = (AppCompatTextView) views[3];
        timeTextView = (AppCompatTextView) views[4];
        cartTextView = (AppCompatTextView) views[5];
        submitButton = (AppCompatButton) views[6];
        deleteButton = (AppCompatButton) views[7];
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view-model variable is accepted. Any other id returns false, telling the caller
        // that nothing was set.
        if (variableId != BR.viewModel) return false;
        // No rebind is requested, so the stored model never reaches the views through this class.
        viewModel = (OrderingFragmentVM) variable;
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
