/*
 * Robolectric tests that run MainActivity on a tall fixed-size screen, so the home lists lay out
 * all their rows, against the server's seeded data. start saves a shop id in preferences when
 * given one, builds the activity, takes the HomeFragment from the first tab's host and waits for
 * the news feed to fill. until polls the main looper and fails after about ten seconds. tap
 * presses a view, waits for the expected destination, keeps its arguments, pops back and waits for
 * home to refill, so one test can check many taps in a row.
 */
package ua.com.wl.presentation.screens.main

import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.summary.HomeFragmentBinding
import app.shared.core.domain.interactors.impl.ShopsInteractorImpl
import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ua.com.wl.potocki.R
import ua.com.wl.potocki.StandIn
import ua.com.wl.potocki.tap
import ua.com.wl.presentation.screens.home.HomeFragment

/** The app from MainActivity on, against the server stand-in and its seed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class MainActivityTest {
    /**
     * Gives each test the app and the server whose JSON store the tests edit.
     */
    @get:Rule val standIn = StandIn()

    /**
     * Set by start; any test that reads them before calling start throws.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment
    private val binding get() = home.binding as HomeFragmentBinding
    /**
     * The navigation controller of the tab currently selected; the !! throws before a tab's graph
     * is set up.
     */
    private val nav get() = activity.selectedNavController.value!!

    /**
     * 500 rounds of idling the main looper and sleeping 20 ms, then fail, so a missed condition
     * stops the test with a message.
     */
    private fun until(check: () -> Boolean) {
        repeat(500) {
            shadowOf(getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("condition not met")
    }

    private fun start(shop: Int?) {
        // A returning consumer: only the shop id an earlier run saved.
        shop?.let { standIn.app.getSharedPreferences("shops", 0).edit().putInt(ShopsInteractorImpl.KEY_SHOP_ID, it).commit() }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // The home tab's navigation host is tagged with index 0; its primary fragment is the
        // HomeFragment under test.
        home = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0")!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        until { binding.newsFeedRecyclerView.childCount > 0 }
    }

    /**
     * Reads the text of view id in each laid-out row; a row without that view throws.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(id).text.toString()
    }

    /**
     * press defaults to performClick; View::tap is passed for the views that react to it instead.
     */
    private fun tap(view: View, destination: Int, press: (View) -> Any = View::performClick): Bundle? {
        press(view)
        until { nav.currentDestination?.id == destination }
        // The arguments are read before popping, since the entry holding them is gone afterwards.
        val args = nav.currentBackStackEntry?.arguments
        nav.popBackStack()
        // Home's view and feed come back after the pop, so the next tap finds laid-out rows.
        until { home.view != null && binding.newsFeedRecyclerView.childCount > 0 }
        return args
    }

    @Test
    fun opensOnHomeWithTheSeededListsBalanceAndCard() {
        start(1)
        until { binding.noveltiesRecyclerView.childCount == 2 && binding.promotionsRecyclerView.childCount == 1 }
        assertEquals(listOf("Summer terrace is open"), binding.newsFeedRecyclerView.texts(R.id.title_text_view))
        assertEquals(listOf("Croissant", "Cheesecake"), binding.noveltiesRecyclerView.texts(R.id.name_text_view))
        assertEquals("Silver", binding.loginTextView.text.toString())
        assertEquals("Cashback", binding.titleTextView.text.toString())
        assertEquals("5", binding.subtitleTextView.text.toString())
        assertEquals("Potocki Podil", binding.shopSelectorTextView.text.toString())
        // With a saved shop, the select-shop button stays hidden.
        assertFalse(binding.selectShopButton.isShown)
    }

    @Test
    fun aSavedShopsItemsAloneShowAlsoWhenTheShopLoadsLate() {
        val server = standIn.server
        server.web.dispatcher = object : Dispatcher() {
            // Replies for shop 1's own requests are held 1.5 seconds, so the shop loads after the
            // lists that depend on its id.
            override fun dispatch(request: RecordedRequest) = server.dispatch(request).apply {
                if (request.path!!.contains("shop/1/")) setHeadersDelay(1500, TimeUnit.MILLISECONDS)
            }
        }
        start(1)
        // The adapter's count, not laid-out children, proves both novelties arrived despite the
        // late shop.
        until { binding.shopSelectorTextView.text.toString() == "Potocki Podil" && binding.noveltiesRecyclerView.adapter!!.itemCount == 2 }
        assertEquals(listOf("Summer terrace is open"), binding.newsFeedRecyclerView.texts(R.id.title_text_view))
        assertFalse(binding.selectShopButton.isShown)
    }

    @Test
    fun pullToRefreshReloadsTheListsAndTheBalanceAndStopsTheSpinner() {
        start(1)
        // A second news item and a new balance title are put in the store, so only a real reload
        // can show them.
        standIn.server.store["api/mobile/v2/news"]!!.asJsonArray
            .add(JsonParser.parseString("""{"id": 9, "title": "Fresh", "shop": 1}"""))
        standIn.server.store["api/mobile/v2/consumer/profile"]!!.asJsonObject.getAsJsonObject("balance").addProperty("title", "Gold")
        val layout = binding.swipeRefreshLayout
        // Spinning is set first so the test can see the refresh turn it off; the private listener
        // is read by reflection and called as a swipe would call it.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        until { binding.newsFeedRecyclerView.childCount == 2 && !layout.isRefreshing && binding.loginTextView.text.toString() == "Gold" }
    }

    @Test
    fun tapsOpenTheirDestinationsWithTheirArguments() {
        start(1)
        until { binding.noveltiesRecyclerView.childCount == 2 && binding.promotionsRecyclerView.childCount == 1 }
        assertEquals(1, tap(binding.newsFeedRecyclerView.getChildAt(0), R.id.article)!!.getInt("news_item_id"))
        assertEquals(1, tap(binding.promotionsRecyclerView.getChildAt(0), R.id.promotion)!!.getInt("promotion_id"))
        // The offer row is tapped with View::tap; its arguments carry offer 2 in shop 1 with cart
        // and pre-order enabled.
        val offer = tap(binding.noveltiesRecyclerView.getChildAt(0), R.id.offer, View::tap)!!
        assertEquals(listOf(2, 1, true, true), listOf(offer.getInt("offer_id"), offer.getInt("shop_id"),
            offer.getBoolean("is_cart_enabled"), offer.getBoolean("is_pre_order_allowed")))
        tap(binding.newsFeedMoreTextView, R.id.news)
        tap(binding.noveltiesMoreTextView, R.id.novelties)
        tap(binding.promotionsMoreTextView, R.id.promotions)
        tap(binding.shopsLayout, R.id.shopSelector)
        tap(binding.menuCard, R.id.menu)
        tap(binding.balanceLayout, R.id.ranks, View::tap)
        // With the profile gone, a balance tap switches to the card tab instead of opening ranks.
        standIn.server.store.remove("api/mobile/v2/consumer/profile")
        binding.balanceLayout.tap()
        until { activity.binding.bottomNavigation.selectedItemId == R.id.nav_item_card }
    }

    @Test
    fun switchingShopsShowsTheNewShopsFirstCategory() {
        start(2)
        // Reads the first child of the flipper's current view; a missing view gives the string
        // "null", so the wait simply keeps polling.
        val category = { ((binding.categoryFlipper.currentView as? ViewGroup)?.getChildAt(0) as? TextView)?.text.toString() }
        until { category() == "Breakfasts" }
        // The count of the view model scope's child jobs is taken before switching shops and
        // checked after, so jobs that pile up on each rebinding show up.
        val jobs = home.viewModel!!.viewModelScope.coroutineContext.job.children
        val before = jobs.count()
        runBlocking { activity.viewModel.selectShop(1) }
        until { binding.shopSelectorTextView.text.toString() == "Potocki Podil" && category() == "Coffee" }
        assertEquals("each binding pass left a job behind", before, jobs.count())
    }

    @Test
    fun theScheduleWarningShowsOnceADayForEachShop() {
        start(1)
        val message = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.md_text_message)?.text.toString() }
        // The first warning carries shop 1's hours.
        until { message().contains("00:00-00:00") }
        ShadowDialog.getLatestDialog().dismiss()
        // Visiting the menu and coming back raises no second warning for shop 1.
        tap(binding.menuCard, R.id.menu)
        runBlocking { activity.viewModel.selectShop(2) }
        until { ShadowDialog.getShownDialogs().size == 2 }
        assertTrue(message().contains("08:00-00:00"))
        // Started anew the same day, neither shop warns again; a third one does.
        controller.close()
        start(null)
        runBlocking { activity.viewModel.selectShop(1) }
        until { binding.shopSelectorTextView.text.toString() == "Potocki Podil" }
        runBlocking { activity.viewModel.selectShop(3) }
        // Only shop 3 adds a dialog, the third one, carrying its own hours.
        until { ShadowDialog.getShownDialogs().size == 3 }
        assertTrue(message().contains("00:00-01:00"))
    }

    @Test
    fun plusAndMinusChangeTheOffersPreOrderCount() {
        start(1)
        until { binding.noveltiesRecyclerView.childCount == 2 }
        // The count shown on the first novelty row.
        val count = { binding.noveltiesRecyclerView.texts(R.id.count_text_view)[0] }
        binding.noveltiesRecyclerView.getChildAt(0).findViewById<View>(R.id.plus_button).performClick()
        until { count() == "1" }
        binding.noveltiesRecyclerView.getChildAt(0).findViewById<View>(R.id.minus_button).performClick()
        until { count() == "0" }
        // Plus and minus change the count on home without opening any other screen.
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun addingInAClosedShopOpensTheWorkScheduleAndAnEmptyListHidesItsRow() {
        start(3)
        // In the seed, shop 3 is closed and has one novelty; its empty promotions list hides that
        // row.
        until { binding.noveltiesRecyclerView.childCount == 1 && home.viewModel!!.shopInfo.value?.isClosed == true }
        assertFalse(binding.promotionsRecyclerView.isShown)
        // Adding in a closed shop opens its work schedule instead of changing the count.
        binding.noveltiesRecyclerView.getChildAt(0).findViewById<View>(R.id.plus_button).performClick()
        until { nav.currentDestination?.id == R.id.shop_work_schedule }
    }

    @Test
    fun pickingAReservationTimeStoresItThenOpensBooking() {
        start(1)
        until { binding.shopsRecyclerView.childCount > 0 }
        // The second child of the shops list is a reservation time shown as a TextView.
        val time = binding.shopsRecyclerView.getChildAt(1) as TextView
        time.performClick()
        until { nav.currentDestination?.id == R.id.book }
        // The tapped time's text is what the view model stores as the reservation time.
        assertEquals(time.text.toString(), home.viewModel!!.reservationTime.value)
    }

    @Test
    fun tabsSwitchAndReselectingChangesNothing() {
        start(1)
        val tabs = activity.binding.bottomNavigation
        val hosts = activity.supportFragmentManager
        tabs.selectedItemId = R.id.nav_item_card
        until { nav.currentDestination?.id == R.id.cardFragment }
        // Leaving a tab detaches its host fragment rather than removing it.
        assertTrue(hosts.findFragmentByTag("bottomNavigation#0")!!.isDetached)
        tabs.selectedItemId = R.id.nav_item_other
        until { nav.currentDestination?.id == R.id.otherFragment }
        assertTrue(hosts.findFragmentByTag("bottomNavigation#1")!!.isDetached)
        tabs.selectedItemId = R.id.nav_item_home
        until { nav.currentDestination?.id == R.id.homeFragment && home.isResumed }
        // The controller and back-stack size are kept to show that reselecting the current tab
        // changes neither.
        val controller = nav
        val entries = hosts.backStackEntryCount
        tabs.selectedItemId = R.id.nav_item_home
        // A single looper pass, letting any reaction to the reselect run before the checks.
        until { true }
        assertSame(controller, nav)
        assertEquals(entries, hosts.backStackEntryCount)
    }

    @Test
    fun withoutAShopTheSelectButtonShowsAndTheReceiverGetsShopNotSelected() {
        start(null)
        assertTrue(binding.selectShopButton.isShown)
        // With no shop saved, a toast says no shop is selected.
        assertEquals(activity.getString(R.string.shop_not_selected), ShadowToast.getTextOfLatestToast())
        tap(binding.selectShopButton, R.id.shopSelector)
    }

    @Test
    fun selectShopStoresTheShopAndTheCartAndListsFollow() {
        start(null)
        runBlocking { activity.viewModel.selectShop(2) }
        val app = standIn.app
        // selectShop switches the cart summary to shop 2; the selected shop's name and the news
        // feed then follow.
        until { runBlocking { app.cartInteractor.observeCartSummary().first()?.shopId } == 2 }
        assertEquals("Potocki Pechersk", runBlocking { app.shopsInteractor.observeSelectedShop().first()?.name })
        until { binding.newsFeedRecyclerView.texts(R.id.title_text_view) == listOf("New coffee beans from Ethiopia") }
    }
}
