/*
 * Data-binding classes for layouts that bind nothing. PlainBinding observes no fields, accepts no
 * variable and does no work in executeBindings, so each subclass only ties the inflated root to
 * its binding. ItemShopBinding finds the root card, the row and the image through mapBindings with
 * the IDS table and passes them to ShopItemBinding. It accepts only the viewModel variable and
 * stores it without binding any view from it.
 */
package app.binding.summary

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.client.core.data.model.remote.dto.shop.PreOrder
import com.google.android.material.card.MaterialCardView
import ua.com.wl.potocki.BR
import ua.com.wl.potocki.R

/** Binding of a layout whose binding reads no view and has no variable: its tagged root alone. */
open class PlainBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    init {
        // Clears the tag the inflater left on the root, so that setRootTag can then store this
        // binding on the root, where it can be found from the view.
        root.tag = null
        setRootTag(root)
    }

    /**
     * No variable is accepted, so every call reports false and the value is dropped.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    /**
     * With no observed fields, nothing ever marks the binding dirty, so there is never pending
     * work.
     */
    override fun hasPendingBindings() = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false
}

/**
 * Each class here is a named PlainBinding for one layout, with no views or variables of its own.
 */
class FragmentNotificationsHistoryBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentOfferBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentOrderBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentOrderRateBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentOrdersBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentPreOrderBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentPreOrdersBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentPromotionsBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentRubricsBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentSearchOffersBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentShopBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentShopSelectorBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class FragmentTransactionsHistoryBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class ItemOfferBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class ItemOrderReceiptBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class ItemPreOrderReceiptBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class ItemPromoOfferBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class ItemShopSelectorBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class ItemTransactionHistoryBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
class LayoutStubEmptySearchBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)

/** item_shop: the card (root), its row and the shop image; variable viewModel (id 8) is the shop. */
class ItemShopBinding private constructor(c: DataBindingComponent?, root: View, views: Array<Any?>) :
    ShopItemBinding(c, root, 0, views[0] as MaterialCardView, views[1] as LinearLayoutCompat,
        views[2] as AppCompatImageView) {

    // mapBindings collects 3 views of root: the root at index 0, and the ids from IDS at 1 and 2.
    // The private constructor then casts them in that order.
    constructor(c: DataBindingComponent?, root: View) :
        this(c, root, ViewDataBinding.mapBindings(c, root, 3, null, IDS))

    init {
        // Clears the card's tag before registering the binding on root, the same way PlainBinding
        // does.
        cardView.tag = null
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any other variable id is refused with false. A non-null value that is not a PreOrder
        // fails the cast with ClassCastException.
        if (variableId != BR.viewModel) return false
        viewModel = value as PreOrder?
        return true
    }

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings() = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false

    private companion object {
        /**
         * Maps each view id to its slot in the mapBindings array. Changing an index here needs the
         * matching views[n] cast in the constructor.
         */
        val IDS = SparseIntArray().apply {
            put(R.id.linear_layout, 1)
            put(R.id.image_view, 2)
        }
    }
}
