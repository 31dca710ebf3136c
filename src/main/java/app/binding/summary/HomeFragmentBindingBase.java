/*
 * Abstract base that holds the home screen's views, a LayoutStubEmptyPageBinding, the HomeFragment
 * and its view model. A subclass finds the views and passes them to the constructor, which stores
 * them in parameter order. The one exception is selectShopButton, which the constructor reads from
 * the root itself. Each getter below returns the very object held in a field, so code that uses
 * either name works on the same view. No binding logic runs here: the class only holds references.
 */
package app.binding.summary;

import android.view.View;
import android.widget.AdapterViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import eightbitlab.com.blurview.BlurView;

import app.client.core.data.bindings.LayoutStubEmptyPageBinding;
import ua.com.wl.potocki.R;
import ua.com.wl.presentation.screens.home.HomeFragment;
import ua.com.wl.presentation.screens.home.HomeFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

/**
 * The views of fragment_home. HomeFragment reads some of them under other names: those are the
 * getters below, and selectShopButton, which carries no binding and is found by its id.
 */
public abstract class HomeFragmentBindingBase extends ViewDataBinding {

    public final MaterialCardView balanceLayout;
    public final BlurView blurView;
    public final MaterialButton bookButton;
    public final MaterialCardView menuCard;
    public final View cartSpaceView;
    public final MaterialCardView consumerLayout;
    /**
     * Despite its name, this field is a LinearLayoutCompat, so ImageView methods are not available
     * on it.
     */
    public final LinearLayoutCompat shopLogoImageView;
    public final MaterialTextView shopSelectorTextView;
    public final MaterialTextView shopSelectorTitleTextView;
    public final MaterialTextView shopDistanceTextView;
    public final LinearLayoutCompat newsFeedLayout;
    public final MaterialTextView newsFeedMoreTextView;
    public final RecyclerView newsFeedRecyclerView;
    public final MaterialTextView newsFeedTextView;
    public final LinearLayoutCompat noveltiesLayout;
    public final MaterialTextView noveltiesMoreTextView;
    public final RecyclerView noveltiesRecyclerView;
    public final MaterialTextView noveltiesTextView;
    public final LinearLayoutCompat noveltyOffersLayout;
    public final MaterialTextView tipTextView;
    public final MaterialTextView promotionsMoreTextView;
    public final RecyclerView promotionsRecyclerView;
    public final MaterialTextView promotionsTextView;
    public final MaterialTextView loginTextView;
    public final MaterialTextView rankTitleTextView;
    public final ProgressWheel progressWheel;
    public final NestedScrollView scrollView;
    public final AdapterViewFlipper categoryFlipper;
    public final AppCompatImageView shopsImageView;
    public final ConstraintLayout shopsLayout;
    public final LayoutStubEmptyPageBinding emptyPageStub;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView shopsRecyclerView;
    /**
     * This is not a constructor parameter. It is looked up from the root during construction, so
     * it is null when the inflated tree has no view with that id.
     */
    public final MaterialButton selectShopButton;

    /**
     * Both stay null until a subclass stores them, and this class never reads them.
     */
    protected HomeFragment homeFragment;
    protected HomeFragmentVM viewModel;

    /**
     * Parameters are positional and many share a type: RecyclerView appears four times and
     * MaterialTextView many times. A subclass that swaps two of them still compiles but fills the
     * wrong fields, and the getters then hand those wrong views out under their second names.
     */
    protected HomeFragmentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            MaterialCardView balanceLayout, BlurView blurView, MaterialButton bookButton,
            MaterialCardView menuCard, View cartSpaceView, MaterialCardView consumerLayout,
            LinearLayoutCompat shopLogoImageView, MaterialTextView shopSelectorTextView,
            MaterialTextView shopSelectorTitleTextView, MaterialTextView shopDistanceTextView,
            LinearLayoutCompat newsFeedLayout, MaterialTextView newsFeedMoreTextView,
            RecyclerView newsFeedRecyclerView, MaterialTextView newsFeedTextView,
            LinearLayoutCompat noveltiesLayout, MaterialTextView noveltiesMoreTextView,
            RecyclerView noveltiesRecyclerView, MaterialTextView noveltiesTextView,
            LinearLayoutCompat noveltyOffersLayout, MaterialTextView tipTextView,
            MaterialTextView promotionsMoreTextView, RecyclerView promotionsRecyclerView,
            MaterialTextView promotionsTextView, MaterialTextView loginTextView,
            MaterialTextView rankTitleTextView, ProgressWheel progressWheel, NestedScrollView scrollView,
            AdapterViewFlipper categoryFlipper, AppCompatImageView shopsImageView,
            ConstraintLayout shopsLayout, LayoutStubEmptyPageBinding emptyPageStub,
            SwipeRefreshLayout swipeRefreshLayout, RecyclerView shopsRecyclerView) {
        // The local field count is the subclass's; this base registers no observables of its own.
        super(bindingComponent, root, localFieldCount);
        this.balanceLayout = balanceLayout;
        this.blurView = blurView;
        this.bookButton = bookButton;
        this.menuCard = menuCard;
        this.cartSpaceView = cartSpaceView;
        this.consumerLayout = consumerLayout;
        this.shopLogoImageView = shopLogoImageView;
        this.shopSelectorTextView = shopSelectorTextView;
        this.shopSelectorTitleTextView = shopSelectorTitleTextView;
        this.shopDistanceTextView = shopDistanceTextView;
        this.newsFeedLayout = newsFeedLayout;
        this.newsFeedMoreTextView = newsFeedMoreTextView;
        this.newsFeedRecyclerView = newsFeedRecyclerView;
        this.newsFeedTextView = newsFeedTextView;
        this.noveltiesLayout = noveltiesLayout;
        this.noveltiesMoreTextView = noveltiesMoreTextView;
        this.noveltiesRecyclerView = noveltiesRecyclerView;
        this.noveltiesTextView = noveltiesTextView;
        this.noveltyOffersLayout = noveltyOffersLayout;
        this.tipTextView = tipTextView;
        this.promotionsMoreTextView = promotionsMoreTextView;
        this.promotionsRecyclerView = promotionsRecyclerView;
        this.promotionsTextView = promotionsTextView;
        this.loginTextView = loginTextView;
        this.rankTitleTextView = rankTitleTextView;
        this.progressWheel = progressWheel;
        this.scrollView = scrollView;
        this.categoryFlipper = categoryFlipper;
        this.shopsImageView = shopsImageView;
        this.shopsLayout = shopsLayout;
        this.emptyPageStub = emptyPageStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.shopsRecyclerView = shopsRecyclerView;
        // findViewById searches the whole tree under root and returns the first match, so a
        // duplicated id yields only one of those views. The result type is inferred from the
        // field, so no cast is written.
        this.selectShopButton = root.findViewById(R.id.select_shop_button);
    }

    /**
     * Second name for shopsLayout; both refer to the same ConstraintLayout.
     */
    public ConstraintLayout getShopLayout() {
        return shopsLayout;
    }

    /**
     * Returns bookButton, a MaterialButton, even though the name says card.
     */
    public MaterialButton getBookingCard() {
        return bookButton;
    }

    /**
     * Returns newsFeedMoreTextView under the name the fragment reads.
     */
    public MaterialTextView getNewsAllText() {
        return newsFeedMoreTextView;
    }

    /**
     * Returns noveltiesMoreTextView under the name the fragment reads.
     */
    public MaterialTextView getNoveltiesAllText() {
        return noveltiesMoreTextView;
    }

    /**
     * Returns promotionsMoreTextView under the name the fragment reads.
     */
    public MaterialTextView getPromotionsAllText() {
        return promotionsMoreTextView;
    }

    /**
     * Returns newsFeedRecyclerView, the same view held in that field.
     */
    public RecyclerView getNewsRecyclerView() {
        return newsFeedRecyclerView;
    }
}
