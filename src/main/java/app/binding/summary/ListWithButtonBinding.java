/*
 * Exposes a button and a recycler view as final fields, assigned once in the constructor, for
 * layouts bound through ViewDataBinding; no data variables are declared here.
 */
package app.binding.summary;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ListWithButtonBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final RecyclerView recyclerView;

    /**
     * The button comes before the recycler view in the argument list, and both are stored as
     * passed.
     */
    public ListWithButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton button, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
