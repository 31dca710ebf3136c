package app.binding.summary;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.features.main.content.blocks.cards.items.ListItem;

/** Base of the list-item bindings that show one ListItem (variable item). */
public abstract class ItemDataBinding extends ViewDataBinding {

    protected ListItem mItem;

    protected ItemDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
