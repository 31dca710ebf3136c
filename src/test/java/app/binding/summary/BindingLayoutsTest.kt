/*
 * Inflates each listed layout through data binding and checks the class of the binding it yields.
 * For each layout the generated mapper knows by its tag, it also checks that a view with a
 * different tag is refused. The map joins explicitly named bindings with names derived from the
 * layout name.
 */
package app.binding.summary

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.com.wl.potocki.R

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun layoutsYieldTheirBindings() {
        val L = R.layout::class.java
        // The second group derives each name by splitting on underscores and capitalising every
        // part; for example, fragment_order_rate gives FragmentOrderRateBinding. The explicit
        // pairs are layouts whose binding class does not follow that rule.
        val bindings = mapOf(
            "fragment_card" to "CardFragmentBinding", "fragment_other" to "OtherFragmentBinding",
            "fragment_promotions_filter" to "FilterFragmentBinding", "item_shop_service" to "SummaryItemBinding",
            "item_notification_history" to "NotificationHistoryItemBinding", "item_shop" to "ItemShopBinding",
            "layout_stub_login_without_registration" to "LoginWithoutRegistrationStubBinding",
            "layout_stub_error_list" to "LayoutStubErrorListBinding", "layout_stub_empty_page" to "LayoutStubEmptyPageBinding"
        ) + ("fragment_notifications_history fragment_offer fragment_order fragment_order_rate fragment_orders " +
            "fragment_pre_order fragment_pre_orders fragment_promotions fragment_rubrics fragment_search_offers fragment_shop " +
            "fragment_shop_selector fragment_transactions_history item_offer item_order_receipt item_pre_order_receipt " +
            "item_promo_offer item_shop_selector item_transaction_history layout_stub_empty_search").split(' ')
            .associateWith { name -> name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding" }
        val mapper = ua.com.wl.DataBinderMapperImpl()
        for ((layout, binding) in bindings) {
            // Reads the resource id from the R.layout field of that name; an unknown name throws
            // NoSuchFieldException and fails the test.
            val id = L.getField(layout).getInt(null)
            val inflated = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), id, null, false)
            assertEquals(layout, binding, inflated.javaClass.simpleName)
            // A layout the mapper has no id for under the tag layout/<name>_0 skips the tag check.
            if (mapper.getLayoutId("layout/${layout}_0") == 0) continue
            val wrong = FrameLayout(context).apply { tag = "layout/wrong_0" }
            // The view's tag does not match the layout id passed, so getDataBinder must throw
            // IllegalArgumentException.
            assertThrows(layout, IllegalArgumentException::class.java) { mapper.getDataBinder(null, wrong, id) }
        }
    }
}
