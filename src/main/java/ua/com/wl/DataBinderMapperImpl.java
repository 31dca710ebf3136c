/*
 * Turns the root view of an inflated layout into its binding object. getDataBinder() converts the
 * layout resource id to an index through layoutIds, checks the root view's tag against the one
 * string that index allows, and then builds the binding class. getLayoutId() goes the other way,
 * from a tag string to a resource id, through InnerLayoutIdLookup.sKeys. collectDependencies()
 * returns two further mappers, one from androidx.databinding.library.baseAdapters and one from
 * ua.com.wl.dlp, and convertBrIdToString() finds BR id names by reflection. All state is static
 * and is filled in static initializers, and the methods here only read it.
 */
package ua.com.wl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.summary.ActivityMainBinding;
import app.binding.summary.CardFragmentBinding;
import app.binding.summary.FilterFragmentBinding;
import app.binding.summary.FragmentCitiesFilterBinding;
import app.binding.summary.FragmentFeedbackBinding;
import app.binding.summary.FragmentNotificationsHistoryBinding;
import app.binding.summary.FragmentOfferBinding;
import app.binding.summary.FragmentOrderBinding;
import app.binding.summary.FragmentOrderRateBinding;
import app.binding.summary.FragmentOrderingBinding;
import app.binding.summary.FragmentOrdersBinding;
import app.binding.summary.FragmentPreOrderBinding;
import app.binding.summary.FragmentPreOrdersBinding;
import app.binding.summary.FragmentPromotionsBinding;
import app.binding.summary.FragmentRubricsBinding;
import app.binding.summary.FragmentSearchOffersBinding;
import app.binding.summary.FragmentShopBinding;
import app.binding.summary.FragmentShopSelectorBinding;
import app.binding.summary.FragmentSignUpBindingImpl;
import app.binding.summary.FragmentTransactionsHistoryBinding;
import app.binding.summary.HomeFragmentBinding;
import app.binding.summary.ItemCityBinding;
import app.binding.summary.ItemOfferBinding;
import app.binding.summary.ItemOrderReceiptBinding;
import app.binding.summary.ItemPreOrderReceiptBinding;
import app.binding.summary.ItemPromoOfferBinding;
import app.binding.summary.ItemShopBinding;
import app.binding.summary.ItemShopSelectorBinding;
import app.binding.summary.ItemTransactionHistoryBinding;
import app.binding.summary.LayoutStubEmptySearchBinding;
import app.binding.summary.NotificationHistoryItemBinding;
import app.binding.summary.OtherFragmentBinding;
import app.binding.summary.SummaryItemBinding;

/**
 * Maps the 33 layouts listed here to their binding classes, both by layout resource id and by view
 * tag. The layoutIds block, the switch in getDataBinder() and InnerLayoutIdLookup must all list the same
 * layouts with the same tag strings. The resource ids all come from ua.com.wl.potocki.R.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Layout resource id -> index of the binding in the switch below
    public static final SparseIntArray layoutIds = new SparseIntArray(33);

    static {
        // Indices run from 1 to 33 with no gaps, and each must equal a case label in getDataBinder(). A new
        // layout needs an index here, a case in getDataBinder() and a tag in InnerLayoutIdLookup. An index
        // with no case makes getDataBinder() return null for that layout.
        layoutIds.put(ua.com.wl.potocki.R.layout.activity_main, 1);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_card, 2);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_cities_filter, 3);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_feedback, 4);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_home, 5);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_notifications_history, 6);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_offer, 7);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_order, 8);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_order_rate, 9);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_ordering, 10);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_orders, 11);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_other, 12);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_pre_order, 13);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_pre_orders, 14);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_promotions, 15);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_promotions_filter, 16);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_rubrics, 17);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_search_offers, 18);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_shop, 19);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_shop_selector, 20);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_sign_up, 21);
        layoutIds.put(ua.com.wl.potocki.R.layout.fragment_transactions_history, 22);
        layoutIds.put(ua.com.wl.potocki.R.layout.item_city, 23);
        layoutIds.put(ua.com.wl.potocki.R.layout.item_notification_history, 24);
        layoutIds.put(ua.com.wl.potocki.R.layout.item_offer, 25);
        layoutIds.put(ua.com.wl.potocki.R.layout.item_order_receipt, 26);
        layoutIds.put(ua.com.wl.potocki.R.layout.item_pre_order_receipt, 27);
        layoutIds.put(ua.com.wl.potocki.R.layout.item_promo_offer, 28);
        layoutIds.put(ua.com.wl.potocki.R.layout.item_shop, 29);
        layoutIds.put(ua.com.wl.potocki.R.layout.item_shop_selector, 30);
        layoutIds.put(ua.com.wl.potocki.R.layout.item_shop_service, 31);
        layoutIds.put(ua.com.wl.potocki.R.layout.item_transaction_history, 32);
        // 33 is the highest index, and the SparseIntArray was created with room for 33 entries. A
        // 34th layout still fits, because the array grows, but its index needs a matching case or
        // it resolves to null.
        layoutIds.put(ua.com.wl.potocki.R.layout.layout_stub_empty_search, 33);
    }

    /**
     * Each call builds a new ArrayList sized for its two entries, with new instances of both
     * mappers, so a list held by one caller shares no mapper objects with the list from a later
     * call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new ua.com.wl.dlp.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves in three steps: layoutIds turns the resource id into an index from 1 to 33, the
     * root view must carry a tag, and the case for that index accepts exactly one tag string. For
     * example, R.layout.fragment_offer maps to 7, case 7 accepts only "layout/fragment_offer_0",
     * and a view with that tag yields a new FragmentOfferBinding built from component and view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get() returns 0 for a key that was never put, and no index is 0, so 0
        // here means the layout is not one of the listed ones.
        int localizedLayoutId = layoutIds.get(layoutId);
        // The tag is read only for known layouts. For any other id the view is never touched, so
        // an untagged view under a foreign layout id is not an error.
        if(localizedLayoutId > 0) {
            // Only the tag of the root view passed in is compared. Its child views are not looked
            // at by this method.
            final Object tag = view.getTag();
            // A missing tag fails here, before the switch, so a known layout never reaches its
            // case without a tag to compare.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case either returns a new binding or throws, and none falls through to the
            // next. An index in 1 to 33 whose case were removed would leave the switch and reach
            // the final return null.
            switch(localizedLayoutId) {
                case  1: {
                    // equals() is called on the string literal, so tag may be any Object. A tag
                    // that is not a String never matches, and it leads to the exception below
                    // instead of a ClassCastException.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(component, view);
                    }
                    // A known layout with the wrong tag throws instead of returning null. The
                    // message carries the tag that was actually found, for example a tag from
                    // another layout inflated under this id.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  2: {
                    // fragment_card is bound by CardFragmentBinding. The class name does not
                    // follow the layout name, so searching for FragmentCardBinding finds nothing.
                    if ("layout/fragment_card_0".equals(tag)) {
                        return new CardFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_cities_filter_0".equals(tag)) {
                        return new FragmentCitiesFilterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cities_filter is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/fragment_feedback_0".equals(tag)) {
                        return new FragmentFeedbackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
                }
                case  5: {
                    // fragment_home is bound by HomeFragmentBinding, with the words in the
                    // opposite order from the layout name.
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/fragment_notifications_history_0".equals(tag)) {
                        return new FragmentNotificationsHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_history is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/fragment_offer_0".equals(tag)) {
                        return new FragmentOfferBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/fragment_order_0".equals(tag)) {
                        return new FragmentOrderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/fragment_order_rate_0".equals(tag)) {
                        return new FragmentOrderRateBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_order_rate is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/fragment_ordering_0".equals(tag)) {
                        return new FragmentOrderingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ordering is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/fragment_orders_0".equals(tag)) {
                        return new FragmentOrdersBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
                }
                case  12: {
                    // fragment_other is bound by OtherFragmentBinding, with the words in the
                    // opposite order from the layout name.
                    if ("layout/fragment_other_0".equals(tag)) {
                        return new OtherFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_other is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/fragment_pre_order_0".equals(tag)) {
                        return new FragmentPreOrderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pre_order is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/fragment_pre_orders_0".equals(tag)) {
                        return new FragmentPreOrdersBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pre_orders is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/fragment_promotions_0".equals(tag)) {
                        return new FragmentPromotionsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_promotions is invalid. Received: " + tag);
                }
                case  16: {
                    // fragment_promotions_filter is bound by FilterFragmentBinding. The class name
                    // drops the promotions part of the layout name.
                    if ("layout/fragment_promotions_filter_0".equals(tag)) {
                        return new FilterFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_promotions_filter is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/fragment_rubrics_0".equals(tag)) {
                        return new FragmentRubricsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rubrics is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/fragment_search_offers_0".equals(tag)) {
                        return new FragmentSearchOffersBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_offers is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/fragment_shop_0".equals(tag)) {
                        return new FragmentShopBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/fragment_shop_selector_0".equals(tag)) {
                        return new FragmentShopSelectorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shop_selector is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/fragment_sign_up_0".equals(tag)) {
                        // fragment_sign_up is bound by FragmentSignUpBindingImpl.
                        return new FragmentSignUpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/fragment_transactions_history_0".equals(tag)) {
                        return new FragmentTransactionsHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transactions_history is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/item_city_0".equals(tag)) {
                        return new ItemCityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
                }
                case  24: {
                    // item_notification_history is bound by NotificationHistoryItemBinding, with
                    // Item moved to the end of the class name.
                    if ("layout/item_notification_history_0".equals(tag)) {
                        return new NotificationHistoryItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_notification_history is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/item_offer_0".equals(tag)) {
                        return new ItemOfferBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_offer is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/item_order_receipt_0".equals(tag)) {
                        return new ItemOrderReceiptBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_receipt is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/item_pre_order_receipt_0".equals(tag)) {
                        return new ItemPreOrderReceiptBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pre_order_receipt is invalid. Received: " + tag);
                }
                case  28: {
                    if ("layout/item_promo_offer_0".equals(tag)) {
                        return new ItemPromoOfferBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_promo_offer is invalid. Received: " + tag);
                }
                case  29: {
                    if ("layout/item_shop_0".equals(tag)) {
                        return new ItemShopBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_shop is invalid. Received: " + tag);
                }
                case  30: {
                    if ("layout/item_shop_selector_0".equals(tag)) {
                        return new ItemShopSelectorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_shop_selector is invalid. Received: " + tag);
                }
                case  31: {
                    // item_shop_service is bound by SummaryItemBinding. Its name shares nothing
                    // with the layout name, so this case is the link between the two.
                    if ("layout/item_shop_service_0".equals(tag)) {
                        return new SummaryItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_shop_service is invalid. Received: " + tag);
                }
                case  32: {
                    if ("layout/item_transaction_history_0".equals(tag)) {
                        return new ItemTransactionHistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_transaction_history is invalid. Received: " + tag);
                }
                case  33: {
                    if ("layout/layout_stub_empty_search_0".equals(tag)) {
                        return new LayoutStubEmptySearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_stub_empty_search is invalid. Received: " + tag);
                }
            }
        }
        // Reached for a layout id that layoutIds does not contain, or for an index with no case.
        // Null tells the caller this mapper has no binding for that layout.
        return null;
    }

    /**
     * Variant of getDataBinder() for a layout given as several root views. Here it can only return null or
     * throw on a missing tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before layoutIds is read, so no tag check happens.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view variant: 0 means the layout is unknown, and then the
        // array is not inspected.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the tag of the first view is checked. The other root views in the array are not
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a tag string to a layout resource id, with 0 for a null or unknown tag. For example,
     * "layout/item_city_0" gives R.layout.item_city, while "layout/item_city" or
     * "layout/item_city_1" gives 0 because the key must match exactly.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0 without touching InnerLayoutIdLookup at all.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys runs InnerLayoutIdLookup's static initializer, so the map is
        // filled before this get() executes. Later calls reuse the same map.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check has to come before unboxing. Unboxing a missing entry directly would
        // throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /** Name of a BR id, read from the fields of ua.com.wl.potocki.BR; null for an unknown id. */
    @Override
    public String convertBrIdToString(int localId) {
        // Scans every public field of BR on each call, so the time taken grows with the number of
        // BR fields. getFields() returns fields in no set order, so if two fields held the same
        // value, the name returned would depend on that order.
        for (java.lang.reflect.Field field : ua.com.wl.potocki.BR.class.getFields()) {
            try {
                // Passing null as the receiver reads the field's static value. The first field
                // whose value equals localId wins.
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An access failure on any one field ends the whole search with null. It does not
                // move on to the next field.
                return null;
            }
        }
        // An id that no BR field holds gives null.
        return null;
    }

    // Layout tag -> layout resource id
    public static class InnerLayoutIdLookup {
        /**
         * Initial capacity 33 matches the number of layouts. Each key is one tag string, and each
         * value is the same resource id that layoutIds uses as its key.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

        static {
            // Keys must match the strings that getDataBinder() compares against, character for character. If
            // one differs, getLayoutId() reports 0 for a tag that getDataBinder() accepts, or the reverse.
            sKeys.put("layout/activity_main_0", ua.com.wl.potocki.R.layout.activity_main);
            sKeys.put("layout/fragment_card_0", ua.com.wl.potocki.R.layout.fragment_card);
            sKeys.put("layout/fragment_cities_filter_0", ua.com.wl.potocki.R.layout.fragment_cities_filter);
            sKeys.put("layout/fragment_feedback_0", ua.com.wl.potocki.R.layout.fragment_feedback);
            sKeys.put("layout/fragment_home_0", ua.com.wl.potocki.R.layout.fragment_home);
            sKeys.put("layout/fragment_notifications_history_0", ua.com.wl.potocki.R.layout.fragment_notifications_history);
            sKeys.put("layout/fragment_offer_0", ua.com.wl.potocki.R.layout.fragment_offer);
            sKeys.put("layout/fragment_order_0", ua.com.wl.potocki.R.layout.fragment_order);
            sKeys.put("layout/fragment_order_rate_0", ua.com.wl.potocki.R.layout.fragment_order_rate);
            sKeys.put("layout/fragment_ordering_0", ua.com.wl.potocki.R.layout.fragment_ordering);
            sKeys.put("layout/fragment_orders_0", ua.com.wl.potocki.R.layout.fragment_orders);
            sKeys.put("layout/fragment_other_0", ua.com.wl.potocki.R.layout.fragment_other);
            sKeys.put("layout/fragment_pre_order_0", ua.com.wl.potocki.R.layout.fragment_pre_order);
            sKeys.put("layout/fragment_pre_orders_0", ua.com.wl.potocki.R.layout.fragment_pre_orders);
            sKeys.put("layout/fragment_promotions_0", ua.com.wl.potocki.R.layout.fragment_promotions);
            sKeys.put("layout/fragment_promotions_filter_0", ua.com.wl.potocki.R.layout.fragment_promotions_filter);
            sKeys.put("layout/fragment_rubrics_0", ua.com.wl.potocki.R.layout.fragment_rubrics);
            sKeys.put("layout/fragment_search_offers_0", ua.com.wl.potocki.R.layout.fragment_search_offers);
            sKeys.put("layout/fragment_shop_0", ua.com.wl.potocki.R.layout.fragment_shop);
            sKeys.put("layout/fragment_shop_selector_0", ua.com.wl.potocki.R.layout.fragment_shop_selector);
            // fragment_sign_up resolves here the same way as every other layout, even though
            // getDataBinder() builds a class with an Impl suffix for it.
            sKeys.put("layout/fragment_sign_up_0", ua.com.wl.potocki.R.layout.fragment_sign_up);
            sKeys.put("layout/fragment_transactions_history_0", ua.com.wl.potocki.R.layout.fragment_transactions_history);
            sKeys.put("layout/item_city_0", ua.com.wl.potocki.R.layout.item_city);
            sKeys.put("layout/item_notification_history_0", ua.com.wl.potocki.R.layout.item_notification_history);
            sKeys.put("layout/item_offer_0", ua.com.wl.potocki.R.layout.item_offer);
            sKeys.put("layout/item_order_receipt_0", ua.com.wl.potocki.R.layout.item_order_receipt);
            sKeys.put("layout/item_pre_order_receipt_0", ua.com.wl.potocki.R.layout.item_pre_order_receipt);
            sKeys.put("layout/item_promo_offer_0", ua.com.wl.potocki.R.layout.item_promo_offer);
            sKeys.put("layout/item_shop_0", ua.com.wl.potocki.R.layout.item_shop);
            sKeys.put("layout/item_shop_selector_0", ua.com.wl.potocki.R.layout.item_shop_selector);
            sKeys.put("layout/item_shop_service_0", ua.com.wl.potocki.R.layout.item_shop_service);
            sKeys.put("layout/item_transaction_history_0", ua.com.wl.potocki.R.layout.item_transaction_history);
            // Each key has the form layout/, then the layout name, then _0. That is the exact form
            // the switch in getDataBinder() tests, so a new entry must follow the same pattern.
            sKeys.put("layout/layout_stub_empty_search_0", ua.com.wl.potocki.R.layout.layout_stub_empty_search);
        }
    }
}
