/*
 * Binds the home screen layout to a HomeFragment and its HomeFragmentVM, showing the current
 * pre-order shop, the shop state, the balance, the card cashback and the login state. The
 * constructor maps the inflated view tree into 41 binding slots and passes most views to
 * HomeFragmentBindingBase. setVariable and the LiveData observers registered in slots 0–6 raise
 * bits in mDirtyFlags. requestRebind then leads to executeBindings, which takes and clears those
 * bits and updates only the views whose inputs changed. The two included stub bindings are kept in
 * step: invalidation, pending checks, the lifecycle owner and execution are forwarded to them
 * after this binding's own work.
 */
package app.binding.summary;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import eightbitlab.com.blurview.BlurView;

import java.util.Calendar;
import java.util.List;

import app.client.core.data.PreOrderExtensions;
import app.client.core.data.bindings.LayoutStubEmptyPageBinding;
import app.client.core.data.bindings.LayoutStubErrorListBinding;
import app.client.core.data.model.remote.dto.common.rank.details.BalanceDetails;
import app.client.core.data.model.remote.dto.common.shop.preorder.PreOrderDetails;
import app.client.core.data.model.remote.dto.common.shop.preorder.info.PreOrderDetailsInfo;
import app.client.core.data.model.remote.dto.consumer.balance.BalanceInfo;
import app.client.core.data.model.remote.dto.consumer.card.CardDetails;
import app.client.core.data.model.remote.dto.shop.PreOrder;
import app.client.core.ui.state.ShopState;
import app.client.core.ui.views.adapters.BaseRecyclerAdapter;
import app.client.core.ui.views.bindings.FlipperBindingAdapters;
import app.client.core.ui.views.bindings.RecyclerViewBindingAdapters;
import app.client.core.ui.views.bindings.ShopStateBindingAdapters;
import app.client.core.ui.views.bindings.TextBindingAdapters;
import app.client.core.ui.views.recycler.layout.decoration.SpacingItemDecoration;
import app.client.core.ui.views.recycler.layout.manager.LinearLayoutManagerFactory;
import app.client.core.ui.views.recycler.layout.manager.PeekLayoutManagerFactory;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.potocki.BR;
import ua.com.wl.potocki.R;
import ua.com.wl.presentation.screens.home.HomeFragment;
import ua.com.wl.presentation.screens.home.HomeFragmentVM;
import ua.com.wl.presentation.views.adapters.ReservationTimeAdapter;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class HomeFragmentBinding extends HomeFragmentBindingBase {

    // Included stub layouts and the views that are only looked up by id
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // mapBindings fills an array of 41 entries. Indices 0–20 are views found in the layout, 21
        // and 22 are the included stub bindings, and 23–40 are the views listed in VIEWS_WITH_IDS.
        INCLUDES = new ViewDataBinding.IncludedLayouts(41);
        // The container at index 15 includes both stub layouts, whose bindings land at indices 21
        // and 22; these become errorListStub and emptyPageStub in the constructor.
        INCLUDES.setIncludes(15, new String[]{"layout_stub_error_list", "layout_stub_empty_page"},
                new int[]{21, 22},
                new int[]{ua.com.wl.potocki.R.layout.layout_stub_error_list, R.layout.layout_stub_empty_page});

        // Each entry maps a view id to its slot in the bindings array, so the constructor can cast
        // bindings[23] to the scroll view, bindings[40] to the cart space view, and so on.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.scroll_view, 23);
        VIEWS_WITH_IDS.put(R.id.consumer_layout, 24);
        VIEWS_WITH_IDS.put(ua.com.wl.potocki.R.id.rank_title_text_view, 25);
        VIEWS_WITH_IDS.put(ua.com.wl.potocki.R.id.balance_layout, 26);
        VIEWS_WITH_IDS.put(R.id.shops_layout, 27);
        VIEWS_WITH_IDS.put(R.id.shops_image_view, 28);
        VIEWS_WITH_IDS.put(R.id.blurView, 29);
        VIEWS_WITH_IDS.put(R.id.book_button, 30);
        VIEWS_WITH_IDS.put(R.id.news_feed_layout, 31);
        VIEWS_WITH_IDS.put(R.id.news_feed_text_view, 32);
        VIEWS_WITH_IDS.put(R.id.news_feed_more_text_view, 33);
        VIEWS_WITH_IDS.put(R.id.novelties_layout, 34);
        VIEWS_WITH_IDS.put(R.id.novelties_text_view, 35);
        VIEWS_WITH_IDS.put(R.id.novelties_more_text_view, 36);
        VIEWS_WITH_IDS.put(R.id.novelty_offers_layout, 37);
        VIEWS_WITH_IDS.put(R.id.promotions_text_view, 38);
        VIEWS_WITH_IDS.put(R.id.promotions_more_text_view, 39);
        VIEWS_WITH_IDS.put(R.id.cart_space_view, 40);
    }

    /**
     * These views are held only by this class; the other views are fields of
     * HomeFragmentBindingBase, set through the super call.
     */
    public final FrameLayout loadingContainer;
    public final FrameLayout errorContainer;
    public final LayoutStubErrorListBinding errorListStub;
    public final ProgressBar progressBar;
    public final LinearLayoutCompat layoutContainer;
    public final MaterialTextView titleTextView;
    public final ConstraintLayout contentLayout;
    public final MaterialTextView subtitleTextView;
    // Bit set of the bindings that have to be evaluated again
    public long mDirtyFlags;

    /**
     * Maps the root view into the 41-slot array first, then delegates, so every final field can be
     * assigned from that one array.
     */
    public HomeFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 41, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Casts each slot to its view type. The super call receives 7 as the number of observable
     * slots, matching cases 0–6 in onFieldChange.
     */
    private HomeFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 7,
                (MaterialCardView) bindings[26],
                (BlurView) bindings[29],
                (MaterialButton) bindings[30],
                (MaterialCardView) bindings[11],
                (View) bindings[40],
                (MaterialCardView) bindings[24],
                (LinearLayoutCompat) bindings[17],
                (MaterialTextView) bindings[9],
                (MaterialTextView) bindings[8],
                (MaterialTextView) bindings[10],
                (LinearLayoutCompat) bindings[31],
                (MaterialTextView) bindings[33],
                (RecyclerView) bindings[18],
                (MaterialTextView) bindings[32],
                (LinearLayoutCompat) bindings[34],
                (MaterialTextView) bindings[36],
                (RecyclerView) bindings[19],
                (MaterialTextView) bindings[35],
                (LinearLayoutCompat) bindings[37],
                (MaterialTextView) bindings[14],
                (MaterialTextView) bindings[39],
                (RecyclerView) bindings[20],
                (MaterialTextView) bindings[38],
                (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[25],
                (ProgressWheel) bindings[5],
                (NestedScrollView) bindings[23],
                (AdapterViewFlipper) bindings[12],
                (AppCompatImageView) bindings[28],
                (ConstraintLayout) bindings[27],
                (LayoutStubEmptyPageBinding) bindings[22],
                (SwipeRefreshLayout) bindings[0],
                (RecyclerView) bindings[13]);
        // All bits are set here, but invalidateAll at the end overwrites the flags with 256.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the markers that mapBindings used to find these views, so the
        // views can carry ordinary tags afterwards.
        this.consumerLayout.setTag(null);
        this.shopLogoImageView.setTag(null);
        this.shopSelectorTitleTextView.setTag(null);
        this.tipTextView.setTag(null);
        this.shopSelectorTextView.setTag(null);
        this.loadingContainer = (FrameLayout) bindings[1];
        this.loadingContainer.setTag(null);
        this.errorContainer = (FrameLayout) bindings[15];
        this.errorContainer.setTag(null);
        this.errorListStub = (LayoutStubErrorListBinding) bindings[21];
        // The included binding is registered as a contained binding of this one.
        if (this.errorListStub != null) {
            setContainedBinding(this.errorListStub);
        }
        this.progressBar = (ProgressBar) bindings[16];
        this.progressBar.setTag(null);
        this.layoutContainer = (LinearLayoutCompat) bindings[2];
        this.layoutContainer.setTag(null);
        this.titleTextView = (MaterialTextView) bindings[3];
        this.titleTextView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.subtitleTextView = (MaterialTextView) bindings[7];
        this.subtitleTextView.setTag(null);
        this.noveltiesRecyclerView.setTag(null);
        this.newsFeedRecyclerView.setTag(null);
        this.shopDistanceTextView.setTag(null);
        this.promotionsRecyclerView.setTag(null);
        this.loginTextView.setTag(null);
        this.progressWheel.setTag(null);
        this.categoryFlipper.setTag(null);
        if (this.emptyPageStub != null) {
            setContainedBinding(this.emptyPageStub);
        }
        this.shopsImageView.setTag(null);
        this.shopsRecyclerView.setTag(null);
        // Storing this binding on the root view under R.id.dataBinding lets the root be mapped
        // back to this binding.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first full evaluation, with flag 256.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Bits 1, 2, 4, 8 and 16 mean that the pre-order, shop state, balance, card details or
        // logged-in LiveData changed. Bit 32 is the empty stub, 64 the view model, 128 the
        // fragment and 256 a full invalidation. Bits from 512 up are set only in this local copy,
        // to record which branch a value took.
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a change that arrives while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeFragment homeFragment = this.homeFragment;
        HomeFragmentVM viewModel = this.viewModel;
        ReservationTimeAdapter reservationAdapter = null;
        // Mask 449 is 256|128|64|1, so the adapter is fetched again when the fragment, the view
        // model or the pre-order changes. It stays null when there is no fragment.
        if ((dirtyFlags & 449) != 0 && homeFragment != null) {
            reservationAdapter = homeFragment.getReservationTimeAdapter();
        }

        float progress = 0f;
        List<String> categories = null;
        String address = null;
        boolean consumerVisible = false;
        boolean balanceMissing = false;
        boolean balancePresent = false;
        boolean loggedIn = false;
        boolean loggedOut = false;
        int engineVisible = 0;
        int shopId = 0;
        String shopTitle = null;
        int shopNameVisible = 0;
        String shopName = null;
        int shopDetailVisible = 0;
        int loadingContainerVisible = 0;
        float progressValue = 0f;
        String text = null;
        ShopState shop = null;
        String cashbackText = null;
        LiveData<BalanceInfo> balanceInfo = null;
        BalanceInfo balance = null;
        String cashbackTitle = null;
        PreOrder preOrder = null;
        // Mask 479 covers every input bit except 32, so a change in the empty stub alone skips all
        // view-model reads.
        if ((dirtyFlags & 479) != 0) {
            // Mask 453 is 256|128|64|4|1. It covers every case of mask 449, so the pre-order is
            // always read here when the reservation block at the end runs.
            if ((dirtyFlags & 453) != 0) {
                LiveData<PreOrder> preOrderLiveData = viewModel != null ? viewModel.currentPreOrder : null;
                // Slot 0 observes the pre-order; a later value marks bit 1 through
                // onChangeViewModelCurrentPreOrder.
                updateLiveDataRegistration(0, preOrderLiveData);
                preOrder = preOrderLiveData != null ? preOrderLiveData.getValue() : null;

                boolean hasShopName = false;
                if ((dirtyFlags & 321) != 0) {
                    if (preOrder != null) {
                        shopName = preOrder.name;
                        categories = preOrder.categories;
                        address = preOrder.address;
                        shopTitle = preOrder.title;
                        shopId = preOrder.id;
                    }
                    // With a null pre-order, every shop field keeps null or 0, so the name is
                    // empty and the selector text is GONE.
                    hasShopName = !TextUtils.isEmpty(shopName);
                    if ((dirtyFlags & 321) != 0)
                        dirtyFlags |= hasShopName ? 16777216L : 8388608L;
                    shopNameVisible = hasShopName ? VISIBLE : GONE;
                }
                if ((dirtyFlags & 325) != 0) {
                    PreOrderDetails preOrderDetails = preOrder != null ? preOrder.details : null;
                    if ((dirtyFlags & 321) != 0) {
                        PreOrderDetailsInfo preOrderDetailsInfo = preOrderDetails != null ? preOrderDetails.info : null;
                        Boolean distanceEnabled = preOrderDetailsInfo != null ? preOrderDetailsInfo.distanceEnabled : null;

                        // A null distance flag unboxes to false, so the distance text is GONE when
                        // the pre-order, its details or its info is missing.
                        boolean hasDistance = safeUnbox(distanceEnabled);
                        if ((dirtyFlags & 321) != 0)
                            dirtyFlags |= hasDistance ? 17179869184L : 8589934592L;
                        shopDetailVisible = hasDistance ? VISIBLE : GONE;
                    }

                    Boolean consumerEnabled = preOrderDetails != null ? preOrderDetails.consumerEnabled : null;
                    // consumerVisible is only the first half of the consumer-layout decision; it
                    // is combined with the balance state further down.
                    consumerVisible = safeUnbox(consumerEnabled);
                    // Bit 1073741824 records that the consumer flag was true, which makes later
                    // code read the balance and its details.
                    if ((dirtyFlags & 325) != 0)
                        dirtyFlags |= consumerVisible ? 1073741824L : 536870912L;
                }
            }
            if ((dirtyFlags & 322) != 0) {
                // Registering in a slot replaces what that slot observed before.
                LiveData<ShopState> liveData = viewModel != null ?
                        viewModel.shopStateLive : null;
                updateLiveDataRegistration(1, liveData);
                shop = liveData != null ? liveData.getValue() : null;
                // A null shop state counts as engine disabled, which hides the error list stub.
                boolean preOrderEngineEnabled = shop != null && shop.preOrderEngineEnabled;
                if ((dirtyFlags & 322) != 0)
                    dirtyFlags |= preOrderEngineEnabled ? 67108864L : 33554432L;
                engineVisible = preOrderEngineEnabled ? VISIBLE : GONE;
            }
            if ((dirtyFlags & 340) != 0) {
                LiveData<Boolean> loggedInLiveData = null;
                if (viewModel != null) {
                    balanceInfo = viewModel.currentBalanceInfo;
                    loggedInLiveData = viewModel.isLoggedIn;
                }
                // Slots 2 and 4 are registered together because the login value and the balance
                // feed the same group of views under mask 340 (256|64|16|4).
                updateLiveDataRegistration(2, balanceInfo);
                updateLiveDataRegistration(4, loggedInLiveData);

                balance = balanceInfo != null ? balanceInfo.getValue() : null;
                Boolean isLoggedInValue = loggedInLiveData != null ? loggedInLiveData.getValue() : null;
                // The two balance flags are kept separately because each is used on its own later:
                // balanceMissing for the consumer and guest layouts, and balancePresent for the
                // content layout.
                balanceMissing = balance == null;
                balancePresent = balance != null;
                loggedIn = safeUnbox(isLoggedInValue);
                if ((dirtyFlags & 340) != 0)
                    dirtyFlags |= balanceMissing ? 16384L : 8192L;
                // Bit 524288 (consumer flag true and a balance present) later triggers the read of
                // balance.details.enabled.
                if ((dirtyFlags & 1073741824) != 0)
                    dirtyFlags |= balanceMissing ? 1048576L : 524288L;
                if ((dirtyFlags & 340) != 0)
                    dirtyFlags |= balancePresent ? 1024L : 512L;
                loggedOut = !loggedIn;
                // A logged-in user sets 4096 and 268435456. Both make the block at 323 read the
                // balance title and progress.
                if ((dirtyFlags & 340) != 0)
                    dirtyFlags |= loggedIn ? 4096L | 268435456L : 2048L | 134217728L;

                if ((dirtyFlags & 324) != 0) {
                    // Mask 324 is 256|64|4. Without a balance, the wheel text shows 0 formatted
                    // with format_double_non_decimals.
                    progress = balance != null ? balance.getProgress() : 0f;
                    text = progressWheel.getResources().getString(
                            R.string.format_double_non_decimals, progress);
                }
            }
            if ((dirtyFlags & 328) != 0) {
                LiveData<CardDetails> details = viewModel != null ? viewModel.currentCardDetails : null;
                Long cashback = 0L;
                updateLiveDataRegistration(3, details);
                CardDetails details1 = details != null ? details.getValue() : null;
                if (details1 != null) {
                    cashbackTitle = details1.title;
                    cashback = details1.cashback;
                }
                // A missing card or a null cashback gives the subtitle "0", and the title then
                // stays null.
                cashbackText = Long.toString(cashback != null ? cashback : 0L);
            }
            if ((dirtyFlags & 320) != 0) {
                Configurator configurator = viewModel != null ? viewModel.configurator : null;
                // A null configurator counts as card disabled, so loadingContainer is GONE.
                boolean cardEnabled = configurator != null && configurator.isCardEnabled();
                if ((dirtyFlags & 320) != 0)
                    dirtyFlags |= cardEnabled ? 65536L : 32768L;
                loadingContainerVisible = cardEnabled ? VISIBLE : GONE;
            }
        }

        boolean contentShown = false;
        // Bit 512 means the balance is missing, so this covers a logged-in user without a balance;
        // the balancePresent check below adds the case with a balance. Content is therefore
        // visible when logged in or when a balance exists, and logged out with no balance gives
        // GONE.
        if ((dirtyFlags & 512) != 0 && loggedIn) {
            contentShown = true;
        }
        String loginText = null;
        // 1342181376 is 1073741824|268435456|4096. The balance is re-read only when the consumer
        // branch or the logged-in branch needs it, and it stays registered in slot 2.
        if ((dirtyFlags & 1342181376L) != 0) {
            if (viewModel != null)
                balanceInfo = viewModel.currentBalanceInfo;
            updateLiveDataRegistration(2, balanceInfo);
            if (balanceInfo != null)
                balance = balanceInfo.getValue();

            // Inside the consumer branch, balanceMissing is recomputed from the freshly read
            // balance, because the block under mask 340 may not have run in this pass.
            if ((dirtyFlags & 1073741824) != 0) {
                balanceMissing = balance == null;
                if ((dirtyFlags & 340) != 0)
                    dirtyFlags |= balanceMissing ? 16384L : 8192L;
                if ((dirtyFlags & 1073741824) != 0)
                    dirtyFlags |= balanceMissing ? 1048576L : 524288L;
            }
            // When logged in, the wheel progress comes from the balance and stays 0 without one.
            if ((dirtyFlags & 268435456) != 0 && balance != null)
                progress = balance.getProgress();
            if ((dirtyFlags & 4096) != 0 && balance != null)
                loginText = balance.title;
        }
        int contentVisible = 0;
        if ((dirtyFlags & 340) != 0) {
            if (balancePresent)
                contentShown = true;
            // Logged out (a demo user) shows the demo-user string; logged in shows the balance
            // title, null without a balance.
            if (!loggedIn)
                loginText = loginTextView.getResources().getString(
                        R.string.authentication_login_without_registration_demo_user);
            // Logged out leaves progressValue at 0, so the wheel shows no progress value even when
            // a balance exists.
            if (loggedIn)
                progressValue = progress;
            if ((dirtyFlags & 340) != 0)
                dirtyFlags |= contentShown ? 4294967296L : 2147483648L;
            contentVisible = contentShown ? VISIBLE : GONE;
        }
        int guestLayoutVisible = 0;
        // loggedOut starts as !loggedIn and is cleared when a balance exists, so the guest layout
        // shows only for a logged-out user without a balance.
        if ((dirtyFlags & 340) != 0) {
            if (!balanceMissing)
                loggedOut = false;
            if ((dirtyFlags & 340) != 0)
                dirtyFlags |= loggedOut ? 262144L : 131072L;
            guestLayoutVisible = loggedOut ? VISIBLE : GONE;
        }
        boolean balanceEnabled = false;
        // Bit 524288 is set only when the consumer flag is true and a balance exists; a null
        // details object or a null flag then reads as false.
        if ((dirtyFlags & 524288) != 0) {
            BalanceDetails balanceDetails = balance != null ? balance.details : null;
            Boolean detailsEnabled = balanceDetails != null ? balanceDetails.enabled : null;
            balanceEnabled = safeUnbox(detailsEnabled);
        }
        // Without the consumer bit the result is forced to false, and with it a missing balance
        // forces true. For example: consumer flag true and no balance gives true, consumer flag
        // true with a balance gives details.enabled, and consumer flag false gives false.
        if ((dirtyFlags & 1073741824) != 0) {
            if (balanceMissing)
                balanceEnabled = true;
        } else {
            balanceEnabled = false;
        }
        int consumerLayoutVisible = 0;
        if ((dirtyFlags & 325) != 0) {
            // The consumer layout shows only when both the pre-order consumer flag and
            // balanceEnabled hold.
            consumerVisible = consumerVisible ? balanceEnabled : false;
            if ((dirtyFlags & 325) != 0)
                dirtyFlags |= consumerVisible ? 4194304L : 2097152L;
            consumerLayoutVisible = consumerVisible ? VISIBLE : GONE;
        }
        if ((dirtyFlags & 325) != 0) {
            consumerLayout.setVisibility(consumerLayoutVisible);
        }
        if ((dirtyFlags & 322) != 0) {
            // Mask 322 (256|64|2) pushes the shop state into the logo container, the error stub,
            // the progress bar and the swipe refresh layout.
            ShopStateBindingAdapters.bindContainer(shopLogoImageView, shop);
            errorListStub.setState(shop);
            errorListStub.getRoot().setVisibility(engineVisible);
            ShopStateBindingAdapters.bindProgressBar(progressBar, shop);
            ShopStateBindingAdapters.bindSwipeRefresh(swipeRefreshLayout, shop);
        }
        // Mask 321 (256|64|1) sends the pre-order's title, name, distance flag, categories,
        // address and id to the shop selector views and the flipper, with shop_selector_title
        // passed as the fallback text.
        if ((dirtyFlags & 321) != 0) {
            TextBindingAdapters.setTextOrDefault(shopSelectorTitleTextView, shopTitle,
                    shopSelectorTitleTextView.getResources().getString(R.string.shop_selector_title));
            shopSelectorTextView.setVisibility(shopNameVisible);
            shopSelectorTextView.setText(shopName);
            shopDistanceTextView.setVisibility(shopDetailVisible);
            FlipperBindingAdapters.setItems(categoryFlipper, categories, address, shopId);
        }
        // Bit 256 is set only by invalidateAll, so the tip text, the spacing decorations and the
        // layout managers are applied once per full invalidation, not on every data change.
        if ((dirtyFlags & 256) != 0) {
            TextViewBindingAdapter.setText(tipTextView,
                    tipTextView.getResources().getString(R.string.shop_tip));
            float startPaddingSpacing = noveltiesRecyclerView.getResources().getDimension(
                    R.dimen.unit_dp_0);
            float endPaddingSpacing = noveltiesRecyclerView.getResources().getDimension(
                    R.dimen.unit_dp_0);
            float sideSnapMargin = noveltiesRecyclerView.getResources().getDimension(
                    R.dimen.unit_dp_4);
            RecyclerViewBindingAdapters.setItemDecoration(noveltiesRecyclerView, new SpacingItemDecoration(
                    startPaddingSpacing,
                    endPaddingSpacing,
                    sideSnapMargin));
            // Both horizontal lists get the same 0 dp, 0 dp, 4 dp spacing and a
            // PeekLayoutManagerFactory with 0.85. Nested scrolling is turned off for all three
            // lists.
            RecyclerViewBindingAdapters.setLayoutManager(noveltiesRecyclerView, new PeekLayoutManagerFactory(0.85d));
            RecyclerViewBindingAdapters.setNestedScrollingEnabled(noveltiesRecyclerView, false);
            RecyclerViewBindingAdapters.setLayoutManager(newsFeedRecyclerView, new LinearLayoutManagerFactory());
            RecyclerViewBindingAdapters.setNestedScrollingEnabled(newsFeedRecyclerView, false);
            float promotionsStartPaddingSpacing = promotionsRecyclerView.getResources().getDimension(
                    R.dimen.unit_dp_0);
            float promotionsEndPaddingSpacing = promotionsRecyclerView.getResources().getDimension(
                    R.dimen.unit_dp_0);
            float promotionsSideSnapMargin = promotionsRecyclerView.getResources().getDimension(
                    R.dimen.unit_dp_4);
            RecyclerViewBindingAdapters.setItemDecoration(promotionsRecyclerView, new SpacingItemDecoration(
                    promotionsStartPaddingSpacing,
                    promotionsEndPaddingSpacing,
                    promotionsSideSnapMargin));
            RecyclerViewBindingAdapters.setLayoutManager(promotionsRecyclerView, new PeekLayoutManagerFactory(0.85d));
            RecyclerViewBindingAdapters.setNestedScrollingEnabled(promotionsRecyclerView, false);
        }
        // Mask 320 (256|64) means the card-enabled flag is evaluated again only when the view
        // model is replaced or on a full invalidation.
        if ((dirtyFlags & 320) != 0) {
            loadingContainer.setVisibility(loadingContainerVisible);
        }
        // These four views share mask 340, so any change in login state or balance updates all of
        // them together.
        if ((dirtyFlags & 340) != 0) {
            layoutContainer.setVisibility(guestLayoutVisible);
            contentLayout.setVisibility(contentVisible);
            TextViewBindingAdapter.setText(loginTextView, loginText);
            progressWheel.setProgressValue(progressValue);
        }
        if ((dirtyFlags & 328) != 0) {
            TextViewBindingAdapter.setText(titleTextView, cashbackTitle);
            TextViewBindingAdapter.setText(subtitleTextView, cashbackText);
        }
        // The wheel text follows the balance regardless of login state, while its progress value
        // follows the balance only when logged in.
        if ((dirtyFlags & 324) != 0) {
            ProgressWheel view = progressWheel;
            view.setText(text);
        }
        // The adapter is set on every pass under this mask, even when it is null. When the
        // pre-order is null, the list keeps its previous visibility.
        if ((dirtyFlags & 449) != 0) {
            ReservationTimeAdapter adapter = reservationAdapter;
            RecyclerView view = shopsRecyclerView;
            view.setAdapter(adapter);
            if (preOrder != null) {
                // The reservation times come from the pre-order with true as the second argument,
                // and are submitted only when an adapter exists.
                List<String> codes = PreOrderExtensions.getReservationTimes(preOrder, true);
                if (adapter != null) {
                    adapter.submitItems(codes);
                }

                // The list is shown only when a reservation is available at the current time and
                // at least one time exists; an empty list of times hides it.
                boolean shouldPayPreOrder = PreOrderExtensions.isReservationAvailable(preOrder,
                        Calendar.getInstance().getTimeInMillis())
                        && !codes.isEmpty();
                view.setVisibility(shouldPayPreOrder ? VISIBLE : GONE);
            }
        }

        // The stubs flush their own pending work after this binding has pushed the shop state into
        // errorListStub.
        errorListStub.executePendingBindings();
        emptyPageStub.executePendingBindings();
    }


    @Override
    public boolean onFieldChange(int i, Object o, int fieldId) {
        // The slot index is the one given to updateLiveDataRegistration or updateRegistration, and
        // each case marks the dirty bit 1 shifted left by that index.
        switch (i) {
            case 0: {
                LiveData<PreOrder> liveData = (LiveData<PreOrder>) o;
                return onChangeViewModelCurrentPreOrder(liveData, fieldId);
            }

            case 1: {
                LiveData<ShopState> liveData = (LiveData<ShopState>) o;
                return onChangeViewModelShopState(liveData, fieldId);
            }

            case 2: {
                LiveData<BalanceInfo> liveData = (LiveData<BalanceInfo>) o;
                return onChangeViewModelCurrentBalanceInfo(liveData, fieldId);
            }

            case 3: {
                LiveData<CardDetails> liveData = (LiveData<CardDetails>) o;
                return onChangeViewModelCurrentCardDetails(liveData, fieldId);
            }

            case 4: {
                MutableLiveData<Boolean> liveData = (MutableLiveData<Boolean>) o;
                return onChangeViewModelIsLoggedIn(liveData, fieldId);
            }

            case 5: {
                LayoutStubEmptyPageBinding emptyStub = (LayoutStubEmptyPageBinding) o;
                return onChangeEmptyStub(emptyStub, fieldId);
            }

            case 6: {
                HomeFragmentVM fragmentVM = (HomeFragmentVM) o;
                return onChangeViewModel(fragmentVM, fieldId);
            }
        }

        // An unknown slot reports no change.
        return false;
    }

    private boolean onChangeViewModelCurrentPreOrder(LiveData<PreOrder> liveData, int status) {
        // Only a whole-object change counts; any other field id returns false and does not mark
        // bit 1.
        if (status == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShopState(LiveData<ShopState> liveData, int status) {
        if (status == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrentBalanceInfo(LiveData<BalanceInfo> liveData, int status) {
        if (status == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrentCardDetails(LiveData<CardDetails> liveData, int status) {
        if (status == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoggedIn(MutableLiveData<Boolean> liveData, int status) {
        if (status == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 is in none of the masks in executeBindings, so a change here only causes a pass that
     * ends with the stubs executing their own bindings.
     */
    private boolean onChangeEmptyStub(LayoutStubEmptyPageBinding emptyStub, int status) {
        if (status == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 is part of every data mask in executeBindings, so a change here re-reads all the view
     * model's LiveData fields.
     */
    private boolean onChangeViewModel(HomeFragmentVM fragmentVM, int status) {
        if (status == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // homeFragment is a plain variable with no observer; its bit 128 only re-fetches the
        // reservation adapter and, through mask 453, the pre-order.
        if (BR.homeFragment == variableId) {
            homeFragment = (HomeFragment) variable;
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            notifyPropertyChanged(BR.homeFragment);
            requestRebind();
        } else if (BR.viewModel == variableId) {
            HomeFragmentVM viewModel = (HomeFragmentVM) variable;
            // The view model is registered in slot 6 before the field is replaced, so its later
            // property changes mark bit 64.
            updateRegistration(6, viewModel);
            this.viewModel = viewModel;

            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
        } else {
            // Unknown variable ids return false, so the caller can tell this layout has no such
            // variable.
            return false;
        }
        return true;
    }


    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported when this binding or either stub has bindings left to run.
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        if (errorListStub.hasPendingBindings())
            return true;

        if (emptyPageStub.hasPendingBindings())
            return true;

        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are overwritten rather than ORed. Because 256 is in every mask checked in
            // executeBindings, the next pass recomputes all views.
            mDirtyFlags = 256;
        }
        errorListStub.invalidateAll();
        emptyPageStub.invalidateAll();

        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to both stubs so their LiveData observers follow the same lifecycle
        // as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        errorListStub.setLifecycleOwner(lifecycleOwner);
        emptyPageStub.setLifecycleOwner(lifecycleOwner);
    }
}
