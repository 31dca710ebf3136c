/*
 * Drives the main activity's card and other tabs with real frames, against the StandIn rule's
 * server. tab starts the activity, selects a bottom navigation item and waits through settle until
 * the tab's start screen binding passes a check. pullDown performs a finger pull on the card's
 * SwipeRefreshLayout. The tests then edit the stored profile or the configurator's properties and
 * check what the screens show.
 */
package ua.com.wl.presentation.screens

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.MotionEvent.*
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.findFragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ui.screens.fragment.BaseFragment
import app.binding.summary.CardFragmentBinding
import app.binding.summary.OtherFragmentBinding
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import java.util.Properties
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowView
import ua.com.wl.data.properties.Configurator
import ua.com.wl.potocki.R
import ua.com.wl.potocki.StandIn
import ua.com.wl.potocki.tap
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
class CardAndOtherTabsTest {

    @get:Rule val standIn = StandIn()

    // Real frames, so view animations run as on a device (SwipeRefreshLayout starts a refresh at the end of one).
    @Before fun realFrames() = ShadowView.setUseRealDrawTraversals(true)

    /**
     * The setting is static, so it is restored after each test.
     */
    @After fun plainFrames() = ShadowView.setUseRealDrawTraversals(false)

    /**
     * Read anew on each access, so edits to the stored JSON reach the app's next profile load.
     */
    private val profile get() = standIn.server.store["api/mobile/v2/consumer/profile"] as JsonObject

    /**
     * Runs up to 501 rounds of 20 ms of looper time plus 20 ms of sleep for background work. If
     * the check never holds, it returns silently and leaves the following asserts to fail.
     */
    private fun settle(done: () -> Boolean) {
        for (i in 0..500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Starts the app, taps tab [item] (the [index]th): its start screen's binding once [loaded]. */
    @Suppress("UNCHECKED_CAST")
    private fun <B> tab(item: Int, index: Int, loaded: (B) -> Boolean): B {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.selectedItemId = item
        // Both are lambdas, so each settle round reads the current primary navigation fragment,
        // which appears only after the navigation completes.
        val host = { activity.supportFragmentManager.findFragmentByTag("bottomNavigation#$index")!!.childFragmentManager }
        val binding = { (host().primaryNavigationFragment as BaseFragment<*, *>?)?.viewBinding as B? }
        settle { binding()?.let(loaded) == true }
        return binding()!!
    }

    /** Pulls the card down as a finger does (from 20 px below its top, in 12 moves); true once the spinner the pull started has stopped. */
    private fun pullDown(layout: SwipeRefreshLayout): Boolean {
        // Touches go to the layout's horizontal centre, starting 20 px below its top, using window
        // coordinates.
        val at = IntArray(2).also(layout::getLocationInWindow)
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = layout.rootView.dispatchTouchEvent(
            MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, at[0] + layout.width / 2f, at[1] + 20f + y, 0))
        send(ACTION_DOWN, 0f)
        // Moves down 40 px at a time to 480 px, with 16 ms of frames before each move.
        for (y in 40..480 step 40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); send(ACTION_MOVE, y.toFloat()) }
        send(ACTION_UP, 480f)
        // Read before settling: whether the release started a refresh at all.
        val started = layout.isRefreshing
        settle { !layout.isRefreshing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the spinner shrinks away
        return started && !layout.isRefreshing
    }

    /**
     * Concatenates the texts of every TextView below the view, depth first; views of other kinds
     * add nothing.
     */
    private fun text(view: View): String =
        if (view is TextView) view.text.toString() else (view as? ViewGroup)?.children?.joinToString("") { text(it) } ?: ""

    @Test
    fun cardTab() {
        val card = tab<CardFragmentBinding>(R.id.nav_item_card, 1) { it.barcodeImageView.drawable != null }
        assertEquals("2000000000015", card.barcodeTextView.text.toString())
        val bitmap = (card.barcodeImageView.drawable as BitmapDrawable).bitmap
        // The middle row of the barcode bitmap holds exactly two colours, black and white.
        assertEquals(setOf(Color.BLACK, Color.WHITE), (0 until bitmap.width).map { bitmap.getPixel(it, bitmap.height / 2) }.toSet())
        val jobs = card.root.findFragment<BaseFragment<*, *>>().viewModel!!.viewModelScope.coroutineContext.job.children
        val before = jobs.count()
        repeat(20) { assertTrue("pull ${it + 1} left the spinner turning", pullDown(card.refreshLayout)) }
        // The view model scope must have as many child jobs after twenty pulls as before, so no
        // pull may leave a job running.
        assertEquals("each binding pass left a job behind", before, jobs.count())

        profile.getAsJsonObject("card").addProperty("is_blocked", true)
        profile.add("blocked_info", JsonParser.parseString("""{"is_blocked": true, "blocked_codes": "A1,B2"}"""))
        // Reads the layout's private refresh listener so a refresh can be started without a
        // gesture.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(card.refreshLayout) as SwipeRefreshLayout.OnRefreshListener
        card.refreshLayout.isRefreshing = true // as the pull itself does
        pull.onRefresh()
        // Waits until the blocked view shows and the spinner stops.
        settle { card.mboundView6.visibility == VISIBLE && !card.refreshLayout.isRefreshing }
        assertFalse(card.refreshLayout.isRefreshing)
        assertEquals(listOf(GONE, VISIBLE), listOf(card.mboundView3, card.mboundView6).map { it.visibility })
        // The blocked codes A1,B2 are listed one per line after a colon.
        assertTrue(card.consumerBlockedTextView.text.endsWith(":\nA1\nB2"))
        profile.remove("blocked_info")
        assertTrue(pullDown(card.refreshLayout))
        // Without blocked_info, the message is the blocked string formatted with an empty code
        // list.
        assertEquals(standIn.app.getString(R.string.card_text_consumer_blocked, ""), card.consumerBlockedTextView.text.toString())

        standIn.server.store.remove("api/mobile/v2/consumer/profile")
        pull.onRefresh()
        settle { card.mboundView1.visibility == GONE }
        // With no profile stored, the refresh shows the login stub and hides mboundView1.
        assertEquals(listOf(VISIBLE, GONE), listOf(card.loginWithoutRegistrationStub.root, card.mboundView1).map { it.visibility })
    }

    @Test
    fun otherTab() {
        val other = tab<OtherFragmentBinding>(R.id.nav_item_other, 2) { it.balanceTitleText.text.isNotEmpty() }
        assertEquals(listOf("OK", "Olena Kovalenko", "+380501234567", "olena@example.com", "Kyiv", "3", "2", "Silver"),
            listOf(other.initialsText, other.fullNameText, other.phoneText, other.emailText, other.cityNameText,
                other.rankValueText, other.statusText, other.balanceTitleText).map { it.text.toString() })
        // A profile with a status shows the authorised layout and the status text, and hides the
        // demo layout.
        assertEquals(listOf(VISIBLE, GONE, VISIBLE), listOf(other.authorizedLayout, other.demoUserLayout, other.statusText).map { it.visibility })
        val rows = other.run { listOf(newsFeedLayout, notificationsItem, establishmentsLayout, settingsLayout, faqLayout, feedbackLayout,
            privacyPolicy, aboutDeveloper, inviteCardView, reservationsBlockLayout, notificationsLayout) }
        // Every listed row must be at least 48 px high and show some text; any failing row is
        // listed by its text.
        assertEquals(listOf<String>(), rows.filter { it.height < 48 || text(it).isBlank() }.map(::text))
        val nav = Navigation.findNavController(other.root)
        other.feedbackLayout.tap()
        settle { nav.currentDestination?.id == R.id.feedback }
        // Tapping the feedback row navigates to the feedback destination.
        assertEquals(R.id.feedback, nav.currentDestination?.id)

        // The profile becomes a demo one with a zero status count.
        profile.addProperty("is_demo", true)
        profile.addProperty("status_count", 0)
        // The configurator's private properties are edited in place, and the tab is then started
        // anew so the new values are read.
        val settings = Configurator::class.java.getDeclaredField("properties").apply { isAccessible = true }
        (settings.get(standIn.app.configurator) as Properties).apply {
            setProperty("DLP_SHOW_RESERVATIONS_BLOCK", "false")
            setProperty("DLP_SHOW_REFERRAL_SYSTEM", "false")
        }
        val demo = tab<OtherFragmentBinding>(R.id.nav_item_other, 2) { it.balanceTitleText.text.isNotEmpty() }
        // The demo profile shows only the demo layout; with the two properties set to false, the
        // reservations block and notifications rows are hidden too.
        assertEquals(listOf(GONE, VISIBLE, GONE, GONE, GONE),
            listOf(demo.authorizedLayout, demo.demoUserLayout, demo.reservationsBlockLayout, demo.notificationsLayout,
                demo.statusText).map { it.visibility })
        assertEquals(standIn.app.getString(R.string.authentication_login_without_registration_demo_user), demo.balanceTitleText.text.toString())
        // The log in button is shown, is 48 px high and is the only text in the demo layout.
        assertEquals(listOf(true, 48, "Log in"), listOf(demo.logInButton.isShown, demo.logInButton.height, text(demo.demoUserLayout)))
    }
}
