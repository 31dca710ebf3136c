/*
 * Binds the cities filter list. Once a view model is set, the next rebind reads its cities
 * LiveData, watches it as local field 0 and hands the current list to CitiesAdapter.setItems on
 * the RecyclerView. A later change to that LiveData marks bit 0 and schedules another rebind, so
 * the list follows the view model without the fragment pushing it.
 */
package app.binding.summary;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.core.main.ui.screens.establishments.filter.CityFilterItem;
import ua.com.wl.potocki.BR;
import ua.com.wl.potocki.R;
import ua.com.wl.presentation.screens.establishments.filter.CitiesAdapter;
import ua.com.wl.presentation.screens.establishments.filter.CitiesFilterFragmentVM;

/** Binding of fragment_cities_filter: the list shows the view model's cities (local field 0). */
public class FragmentCitiesFilterBinding extends ViewDataBinding {

    public final RecyclerView citiesRecyclerView;
    public CitiesFilterFragmentVM viewModel;

    // Bit 0: cities changed; bit 1: viewModel set.
    private long dirtyFlags = -1L;

    public FragmentCitiesFilterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // One slot and no id map, so the layout's root is itself the RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        citiesRecyclerView = (RecyclerView) bindings[0];
        citiesRecyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial all-ones flags with bit 1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            viewModel = (CitiesFilterFragmentVM) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Returning true makes the library schedule a rebind for the cities change, whatever field
        // id is reported.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        CitiesFilterFragmentVM vm = viewModel;
        LiveData<List<CityFilterItem>> cities = vm != null ? vm.getCities() : null;
        // Registering under field 0 swaps any earlier LiveData for this one. With no view model
        // the watch is cleared and the adapter receives null.
        updateLiveDataRegistration(0, cities);
        CitiesAdapter.setItems(citiesRecyclerView, cities != null ? cities.getValue() : null);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
