/*
 * Holds view references for the filter screen layout and binds no data: it declares no variables
 * and no observed fields. Views are collected once by mapBindings into a 15-slot array, where slot
 * 0 is the root layout and slots 1 to 14 come from the id table, and then handed to the base
 * class. The dirty flag only records whether the first empty pass has run.
 */
package app.binding.summary;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.potocki.R;

public class FilterFragmentBinding extends FilterFragmentBindingBase {


    /**
     * Each id maps to the slot its view occupies in the bindings array, and the constructor casts
     * slots 1 to 14 by these same numbers.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        final SparseIntArray sV = new SparseIntArray();
        sViewsWithIds = sV;
        sV.put(R.id.order_by_group, 1);
        sV.put(R.id.order_by_text_view, 2);
        sV.put(R.id.percent_radio_button, 3);
        sV.put(R.id.active_date_radio_button, 4);
        sV.put(R.id.type_group, 5);
        sV.put(R.id.type_text_view, 6);
        sV.put(R.id.all_types_radio_button, 7);
        sV.put(R.id.offer_discount_radio_button, 8);
        sV.put(R.id.offer_cash_back_radio_button, 9);
        sV.put(R.id.receipt_discount_radio_button, 10);
        sV.put(R.id.receipt_cash_back_radio_button, 11);
        sV.put(R.id.category_discount_radio_button, 12);
        sV.put(R.id.category_cashback_radio_button, 13);
        sV.put(R.id.apply_button, 14);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public FilterFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // null for the included layouts because this layout includes no other binding, and 15
        // covers the root plus the 14 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15,
                (ViewDataBinding.IncludedLayouts) null,
                sViewsWithIds));
    }

    private FilterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 is passed because nothing in this layout is observed, and the
        // slots are cast in the parameter order of the base constructor, not in slot order.
        super(bindingComponent, root, 0,
                (MaterialRadioButton) bindings[4],
                (MaterialRadioButton) bindings[7],
                (MaterialButton) bindings[14],
                (MaterialRadioButton) bindings[13],
                (MaterialRadioButton) bindings[12],
                (MaterialRadioButton) bindings[9],
                (MaterialRadioButton) bindings[8],
                (RadioGroup) bindings[1],
                (MaterialTextView) bindings[2],
                (MaterialRadioButton) bindings[3],
                (MaterialRadioButton) bindings[11],
                (MaterialRadioButton) bindings[10],
                (RadioGroup) bindings[5],
                (MaterialTextView) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the single flag bit and requests a pass, which only clears it again.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, marking that an empty pass is due.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered for observation, so no change is ever handled here and false
        // asks for no rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, although nothing is stored or bound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no view content depends on data; after it
            // hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }
}
