/*
 * Robolectric tests of the ordering screen and its view model. Each case seeds the cart interactor
 * with a selected shop, its items and delivery details, then submits in one of two ways: straight
 * through an OrderingFragmentVM, or by tapping the OrderingFragment's buttons. The tests then
 * check the alert text, the ordering state and what the server store recorded. arrange writes the
 * cart state, and until pumps the main looper while background work runs. submit and message turn
 * a submit into the text of the dialog it raised, so most assertions compare strings from app
 * resources.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import app.binding.summary.HomeFragmentBinding
import app.core.common.presentation.state.CardStatus
import app.shared.core.domain.interactors.impl.CartInteractorImpl
import app.shared.core.domain.model.entity.shop.cart.CartItem
import app.shared.core.domain.model.entity.shop.dto.preorder.DeliveryDetails
import com.afollestad.date.DatePicker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.gson.JsonArray
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType.DELIVERY
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType.TAKEAWAY
import ua.com.wl.potocki.R
import ua.com.wl.potocki.StandIn
import ua.com.wl.potocki.ViewModelFactory
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.home.HomeFragment

@RunWith(RobolectricTestRunner::class)
class OrderingTest {
    /**
     * The rule supplies the app and the server whose JSON store the tests read and edit; the
     * getters below go back to it on every access instead of keeping a copy.
     */
    @get:Rule val standIn = StandIn()
    private val app get() = standIn.app
    /**
     * The cast exposes setShopId and the per-shop items and deliveryDetails maps, which arrange
     * writes and the delete test reads directly.
     */
    private val cart get() = app.cartInteractor as CartInteractorImpl
    /**
     * The array the server appends submitted pre-orders to; its size tells whether a submit
     * reached the server, and the cast throws if a test has removed the entry.
     */
    private val preOrders get() = standIn.server.store["api/mobile/v2/pre-order"] as JsonArray

    /**
     * Today shifted by offset days as yyyy-MM-dd, so day(1) is tomorrow and day(-1) yesterday;
     * Calendar.add rolls over month and year ends, and Locale.US keeps the digits ASCII.
     */
    private fun day(offset: Int) =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DATE, offset) }.time)

    /**
     * Every item uses offer id 1 as a SINGLE variant; deliverable stays null unless a test passes
     * false to mark an offer that cannot be delivered.
     */
    private fun item(price: Float, quantity: Int = 1, deliverable: Boolean? = null) =
        CartItem(CartItem.Offer(1, type = OfferVariantType.SINGLE, price = price), quantity, CartItem.Flag(deliverable))

    /** Selects [shop] with [items] in its cart and a pre-order of [type] on [date] at 12:00. */
    private fun arrange(shop: Int, type: PreOrderDeliveryType, vararg items: CartItem, date: String? = day(1), time: String = "12:00") = runBlocking {
        cart.setShopId(shop)
        // The shop's list is replaced, not appended; with no items given it becomes empty, which
        // the takeaway-with-empty-cart case relies on.
        cart.items[shop] = items.toList()
        // saveDeliveryDetails takes no shop, and the delete test shows it lands under the shop set
        // above: arranging shop 1 after shop 2 leaves shop 2's details in place.
        cart.saveDeliveryDetails(DeliveryDetails(date, time, type))
    }

    /**
     * Up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds, so
     * coroutines and server replies can progress; on timeout it returns quietly and the next
     * assertion reports the failure.
     */
    private fun until(done: () -> Boolean) {
        repeat(250) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * The view model comes from the app's factory with empty arguments and no fragment, so submit
     * can run without any view.
     */
    private fun vm() = ViewModelFactory(app, Bundle()).create(OrderingFragmentVM::class.java)

    /** Submits and gives the message of the dialog it asked for, if any. */
    private fun submit(vm: OrderingFragmentVM): String? {
        // Cleared first so an alert left by an earlier submit on the same view model is not
        // returned again; a null result means the submit raised no dialog.
        vm.alert.value = null
        val job = vm.submit()
        until { job.isCompleted }
        return vm.alert.value?.second
    }

    private fun open(): OrderingFragment {
        // A bare AppCompatActivity hosts the fragment, so no navigation graph is involved, and
        // commitNow attaches it before the wait starts.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OrderingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        until { fragment.viewModel?.preOrder?.value != null }
        return fragment
    }

    /** Sets the view [id] of the dialog on show and confirms it. */
    private fun <V : View> pick(id: Int, set: (V) -> Unit) {
        // The cast throws unless the newest dialog is a MaterialDialog, and the !! throws if that
        // dialog lacks the requested view.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        set(dialog.findViewById(id)!!)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    /** Taps [view] and gives the message of the dialog it brings up. */
    private fun message(view: View): String {
        // The previous dialog is kept so that identity, not mere presence, proves the tap opened a
        // new one.
        val before = ShadowDialog.getLatestDialog()
        view.performClick()
        until { ShadowDialog.getLatestDialog().let { it !== before && it.isShowing } }
        val dialog = ShadowDialog.getLatestDialog()
        // until gives up silently, so this check is what reports a tap that raised no dialog.
        assertTrue("no new dialog", dialog !== before)
        return dialog!!.findViewById<TextView>(R.id.md_text_message)!!.text.toString()
    }

    @Test
    fun aPreOrderPickedOnTheScreenIsStoredInTheServerAndEndsInSuccess() {
        // Shop 1 is saved and refreshed before MainActivity starts, so the home tab opens with its
        // novelties.
        runBlocking { app.shopsInteractor.run { saveSelectedShop(1); refreshShop(1, true, false) } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The child fragment manager of the home tab's navigation host, whose primary fragment is
        // the current screen.
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0")!!.childFragmentManager
        val novelties = { ((host.primaryNavigationFragment as HomeFragment).binding as HomeFragmentBinding?)?.noveltiesRecyclerView }
        // The count shown on the second novelty row; it is null until the row is laid out.
        val count = { novelties()?.getChildAt(1)?.findViewById<TextView>(R.id.count_text_view)?.text?.toString() }
        // Waits for the row to show 0 before pressing plus, so both presses count from a loaded
        // cart.
        until { count() == "0" }
        repeat(2) { novelties()!!.getChildAt(1).findViewById<View>(R.id.plus_button).performClick() } // 2 × 90.0
        until { count() == "2" }
        activity.selectedNavController.value!!.navigate(R.id.ordering)
        shadowOf(getMainLooper()).idle()
        val fragment = host.primaryNavigationFragment as OrderingFragment
        val b = fragment.viewBinding!!
        until { fragment.viewModel!!.preOrder.value != null }
        val require = app.getString(R.string.ordering_alert_message_date_time_require)
        // With no date or time picked, submitting only asks for them.
        assertEquals(require, message(b.submitButton))
        b.deliveryCheckBox.performClick()
        // Picking the date alone still gives the same request, as the next assertion shows; both
        // values are required.
        b.dateTextView.performClick()
        pick<DatePicker>(R.id.datetimeDatePicker) { it.setDate(Calendar.getInstance().apply { add(Calendar.DATE, 1) }) }
        assertEquals(require, message(b.submitButton))
        b.timeTextView.performClick()
        pick<TimePicker>(R.id.datetimeTimePicker) { it.hour = 12; it.minute = 0 }
        // The pickers fill the two fields as yyyy-MM-dd and HH:mm, the same form arrange and the
        // stored pre-order use.
        assertEquals(listOf(day(1), "12:00"), listOf(b.dateTextView.text.toString(), b.timeTextView.text.toString()))
        assertEquals(app.getString(R.string.ordering_alert_message_sent), message(b.submitButton))
        assertTrue(fragment.viewModel!!.orderingState.value is CardStatus.Success<*>)
        // After a successful submit, a second one again asks for date and time, so the picked
        // values do not carry over to a new order.
        assertEquals(require, message(b.submitButton))
        val stored = preOrders.single().asJsonObject
        // The server keeps every checked field as a string, including the shop id and the delivery
        // type's name.
        assertEquals(listOf("1", day(1), "12:00", "DELIVERY"), listOf("shop", "date", "time", "delivery_type").map { stored[it].asString })
        assertEquals(2, stored["items"].asJsonArray[0].asJsonObject["quantity"].asInt)
        activity.selectedNavController.value!!.popBackStack()
        // Back on home, the novelty's count returns to 0 once the sent order's items are gone from
        // the cart.
        until { count() == "0" }
        assertEquals("0", count())
    }

    @Test
    fun theDateMustBeGivenAndInsideTheWindow() {
        // One view model is reused; arrange rewrites the cart before each submit, and submit reads
        // it afresh.
        val vm = vm()
        // No date asks for one; yesterday is under the 30-minute lead; three days ahead is past
        // the 48-hour limit. The strings are format arguments of the messages.
        mapOf(
            null to app.getString(R.string.ordering_alert_message_date_time_require),
            day(-1) to app.getString(R.string.ordering_alert_message_date_time_is_less_than_required, "30 min"),
            day(3) to app.getString(R.string.ordering_alert_message_date_time_is_greater_than_required, "48 h")
        ).forEach { (date, message) ->
            arrange(1, TAKEAWAY, item(55f), date = date)
            assertEquals(message, submit(vm))
        }
        // today, 10 minutes ahead: under the 30-minute offset
        val soon = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Calendar.getInstance().apply { add(Calendar.MINUTE, 10) }.time).split(" ")
        arrange(1, TAKEAWAY, item(55f), date = soon[0], time = soon[1])
        assertEquals(app.getString(R.string.ordering_alert_message_date_time_is_less_than_required, "30 min"), submit(vm))
        // None of the rejected dates reached the server.
        assertEquals(0, preOrders.size())
    }

    @Test
    fun aClosedShopShowsItsSchedule() {
        // In the server's seed, shop 3 is closed at this hour, so submitting shows its schedule
        // instead of sending.
        arrange(3, TAKEAWAY, item(55f))
        open().viewBinding!!.submitButton.performClick()
        // No earlier dialog exists in this test, so any dialog is the one the tap raised.
        until { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.md_text_message)!!.text
        assertEquals(app.getString(R.string.ordering_alert_message_shop_work_schedule, "Mon–Sun 00:00–01:00"), message.toString())
        assertEquals(0, preOrders.size())
    }

    @Test
    fun deliveryNeedsDeliverableOffersAndTheMinimalTotalAndAnyOrderACart() {
        val vm = vm()
        // One non-deliverable item blocks delivery even though the other item is deliverable.
        arrange(1, DELIVERY, item(55f, 2), item(10f, deliverable = false))
        assertEquals(app.getString(R.string.ordering_alert_message_offer_not_supported_delivery), submit(vm))
        // A variant is priced by its variant price: 2 × 40 = 80 is under the shop's 100.
        val variant = CartItem(CartItem.Offer(2, type = OfferVariantType.MULTIPLE, price = 200f, variantPrice = 40f), 2)
        arrange(1, DELIVERY, variant)
        assertEquals(app.getString(R.string.ordering_alert_message_minimal_total_price_required, 100f), submit(vm))
        // Takeaway with an empty cart: submit raises no dialog and leaves the state Idle, so
        // nothing is sent.
        arrange(1, TAKEAWAY)
        assertNull(submit(vm))
        assertTrue(vm.orderingState.value is CardStatus.Idle)
        assertEquals(0, preOrders.size())
    }

    @Test
    fun aServerErrorEndsInTheErrorState() {
        // Without the pre-order entry, the server answers 404, and the screen shows that error's
        // text as the message.
        standIn.server.store.remove("api/mobile/v2/pre-order")
        arrange(1, TAKEAWAY, item(55f))
        val fragment = open()
        assertEquals("HTTP 404 Client Error", message(fragment.viewBinding!!.submitButton))
        assertTrue(fragment.viewModel!!.orderingState.value is CardStatus.Error)
    }

    @Test
    fun deleteRemovesThePreOrderOfThatShopOnly() {
        // Shop 2 is arranged first and shop 1 last, so shop 1 is the selected shop the screen
        // opens with.
        arrange(2, TAKEAWAY, item(60f))
        arrange(1, TAKEAWAY, item(55f))
        val fragment = open()
        fragment.viewBinding!!.deleteButton.performClick()
        // Waits until the view model's pre-order has no delivery details, the point where deletion
        // has finished.
        until { fragment.viewModel!!.preOrder.value?.deliveryDetails == null }
        assertNull(cart.deliveryDetails[1])
        assertNull(cart.items[1])
        // Shop 2's details survive, so delete clears only the selected shop.
        assertNotNull(cart.deliveryDetails[2])
    }
}
