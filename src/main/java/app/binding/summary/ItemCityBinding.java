/*
 * Binds one CityFilterItem into a checked text row. The item is a plain object that is not
 * observed, so the row changes only when setVariable stores an item or invalidateAll runs. Editing
 * the item's name or isSelected in place shows nothing until one of those happens.
 */
package app.binding.summary;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.main.ui.screens.establishments.filter.CityFilterItem;
import ua.com.wl.potocki.BR;
import ua.com.wl.potocki.R;

/** Binding of item_city: the row shows the city's name, checked when it is the selected one. */
public class ItemCityBinding extends ViewDataBinding {

    public final AppCompatCheckedTextView cityTextView;
    public CityFilterItem item;

    private long dirtyFlags = -1L;

    public ItemCityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot and no id map, so the root itself is the checked text view.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        cityTextView = (AppCompatCheckedTextView) bindings[0];
        cityTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            item = (CityFilterItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.item);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero local fields, so no observable ever reports here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        CityFilterItem city = item;
        // A null item clears the text and unchecks the row.
        cityTextView.setText(city != null ? city.name : null);
        cityTextView.setChecked(city != null && city.isSelected);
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
            // Bit 0 is the only flag, and it covers the item.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
