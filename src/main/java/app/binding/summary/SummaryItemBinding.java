/*
 * Shows a list item's title and icon URL in a row made of a container, an image view and a text
 * view. setVariable and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits and pushes the item's values to the views.
 */
package app.binding.summary;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import app.features.main.content.blocks.cards.items.ListItem;
import app.util.image.binding.ImageBindings;
import ua.com.wl.potocki.BR;
import ua.com.wl.potocki.R;

public class SummaryItemBinding extends ItemDataBinding {

    public final LinearLayoutCompat container;
    public final AppCompatImageView icon;
    public final MaterialTextView title;

    // Bit 0: item variable changed, bit 1: full rebind requested.
    public long dirtyFlags = -1L;

    public SummaryItemBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);

        // The three mapped slots are, in order, container, icon and title, matching the casts
        // below.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null);

        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (MaterialTextView) bindings[2];
        this.title.setTag(null);

        // Storing the binding under this tag lets it be looked up from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the item id is accepted; any other id returns false.
        if (BR.item == variableId) {
            mItem = (ListItem) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(BR.item);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Reading and clearing under the lock means a setVariable that runs during binding sets a
        // bit again and causes another pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        ListItem item = mItem;

        String titleText = null;
        String iconUrl = null;

        // The mask 3 covers both bits, so dirty=2 from invalidateAll alone still reads the item.
        boolean hasFlag = (dirty & 3L) != 0L && item != null;
        if (hasFlag) {
            titleText = item.getTitle();
            iconUrl = item.getIconUrl();
        }

        // With a null item this still runs and passes null for both the image URL and the text.
        if ((dirty & 3L) != 0L) {
            ImageBindings.loadImage(icon, iconUrl);
            TextViewBindingAdapter.setText(title, titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but bit 1 alone is enough for a full update.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object boxedInstance, int fieldId) {
        return false;
    }
}
