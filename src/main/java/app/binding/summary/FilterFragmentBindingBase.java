/*
 * Holds final references to the filter screen's views: radio buttons, two radio groups, two text
 * views and an apply button, assigned once in the constructor. It adds no binding logic of its own
 * and forwards the local field count to ViewDataBinding, so data handling and the view lookup are
 * left to the subclass that supplies the views.
 */
package app.binding.summary;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FilterFragmentBindingBase extends ViewDataBinding {

    public final MaterialRadioButton activeDateRadioButton;

    public final MaterialRadioButton allTypesRadioButton;

    public final MaterialButton applyButton;

    public final MaterialRadioButton categoryCashbackRadioButton;

    public final MaterialRadioButton categoryDiscountRadioButton;

    public final MaterialRadioButton offerCashBackRadioButton;

    public final MaterialRadioButton offerDiscountRadioButton;

    public final RadioGroup orderByGroup;

    public final MaterialTextView orderByTextView;

    public final MaterialRadioButton percentRadioButton;

    public final MaterialRadioButton receiptCashBackRadioButton;

    public final MaterialRadioButton receiptDiscountRadioButton;

    public final RadioGroup typeGroup;

    public final MaterialTextView typeTextView;

    /**
     * The view parameters are taken in alphabetical order of their names, and callers must pass
     * them in that same order; most share the type MaterialRadioButton, so a swapped pair of
     * arguments still compiles and silently wires the wrong buttons.
     */
    public FilterFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialRadioButton activeDateRadioButton, MaterialRadioButton allTypesRadioButton,
        MaterialButton applyButton, MaterialRadioButton categoryCashbackRadioButton,
        MaterialRadioButton categoryDiscountRadioButton,
        MaterialRadioButton offerCashBackRadioButton,
        MaterialRadioButton offerDiscountRadioButton, RadioGroup orderByGroup,
        MaterialTextView orderByTextView, MaterialRadioButton percentRadioButton,
        MaterialRadioButton receiptCashBackRadioButton,
        MaterialRadioButton receiptDiscountRadioButton, RadioGroup typeGroup,
        MaterialTextView typeTextView) {
        // _localFieldCount sets how many observed local fields the base binding tracks;
        // FilterFragmentBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.activeDateRadioButton = activeDateRadioButton;
        this.allTypesRadioButton = allTypesRadioButton;
        this.applyButton = applyButton;
        this.categoryCashbackRadioButton = categoryCashbackRadioButton;
        this.categoryDiscountRadioButton = categoryDiscountRadioButton;
        this.offerCashBackRadioButton = offerCashBackRadioButton;
        this.offerDiscountRadioButton = offerDiscountRadioButton;
        this.orderByGroup = orderByGroup;
        this.orderByTextView = orderByTextView;
        this.percentRadioButton = percentRadioButton;
        this.receiptCashBackRadioButton = receiptCashBackRadioButton;
        this.receiptDiscountRadioButton = receiptDiscountRadioButton;
        this.typeGroup = typeGroup;
        this.typeTextView = typeTextView;
    }
}
