/*
 * Holds the views of a shop list item (a card, a linear layout and an image) together with two
 * data fields, a PreOrder and the ShopsAdapter view holder. The view references are final and set
 * once by the constructor, while the two data fields are public and reassignable.
 */
package app.binding.summary;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.client.core.data.model.remote.dto.shop.PreOrder;

import ua.com.wl.presentation.screens.establishments.shops.ShopsAdapter;

public abstract class ShopItemBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    public final AppCompatImageView imageView;

    public final LinearLayoutCompat linearLayout;

    /**
     * Plain public field with no setter here, so assigning it directly does not request a rebind
     * by itself.
     */
    public PreOrder viewModel;

    public ShopsAdapter.ShopItemViewHolder viewHolder;

    /**
     * The parameter order (card, linear layout, image) differs from the field declaration order,
     * so callers must follow this signature.
     */
    public ShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView cardView, LinearLayoutCompat linearLayout, AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
    }
}
