/*
 * Robolectric tests of the feedback screen and the cities filter, both opened inside MainActivity
 * on the third bottom-navigation tab. open switches to that tab and waits for its graph. It then
 * either taps OtherFragment's feedback row or navigates to the destination, and returns the
 * fragment once its view binding exists. The feedback tests load the consumer profile first, so
 * the form is prefilled. One of them holds the server's reply with a latch, so the Loading state
 * can be seen before the send ends.
 */
package ua.com.wl.presentation.screens.feedback

import android.os.Bundle
import android.os.Looper
import android.widget.CheckedTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.base.ui.screens.fragment.BaseFragment
import app.core.common.presentation.state.CardStatus
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ua.com.wl.potocki.R
import ua.com.wl.potocki.StandIn
import ua.com.wl.potocki.tap
import ua.com.wl.presentation.screens.establishments.filter.CitiesFilterFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.other.OtherFragment

/** The feedback and cities-filter screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreensTest {
    @get:Rule val standIn = StandIn()

    /**
     * 2000 rounds of idling the main looper and sleeping 10 ms, about twenty seconds, then an
     * AssertionError rather than a silent return.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    /** Opens [destination] of the other tab's graph in the app's MainActivity. */
    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> open(destination: Int, args: Bundle? = null): F {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item switches tabs the way a tap on the bar does.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_item_other
        waitFor { activity.selectedNavController.value?.graph?.id == R.id.nav_other }
        // The third tab's navigation host; its primary navigation fragment is the screen currently
        // shown.
        val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#2")!!.childFragmentManager
        if (destination == R.id.feedback) {
            // as a user opens it: the feedback row of the other tab
            waitFor { (host.primaryNavigationFragment as? OtherFragment)?.viewBinding != null }
            (host.primaryNavigationFragment as OtherFragment).viewBinding!!.feedbackLayout.performClick()
        } else activity.selectedNavController.value!!.navigate(destination, args)
        // The cast to F is unchecked, so asking for the wrong fragment type fails at the caller,
        // not here.
        waitFor { (host.primaryNavigationFragment as? BaseFragment<*, *>)?.viewBinding != null }
        return host.primaryNavigationFragment as F
    }

    /** The feedback screen of the signed-in consumer, once the profile prefilled it. */
    private fun feedback(): FeedbackFragment {
        // The profile is loaded before the screen opens, so the fields can be prefilled from it.
        runBlocking { standIn.app.consumerInteractor.loadProfile() }
        return open<FeedbackFragment>(R.id.feedback).also { f -> waitFor { f.viewBinding!!.contactEditText.length() > 0 } }
    }

    @Test
    fun prefilledFeedbackIsSentTrimmedAndClearsTheContact() {
        val screen = feedback()
        val b = screen.viewBinding!!
        // The subject and contact come from the loaded profile and the message starts empty.
        assertEquals(listOf("Olena Kovalenko", "", "olena@example.com"), listOf(b.subjectEditText, b.messageEditText, b.contactEditText).map { it.text.toString() })
        b.subjectEditText.setText(" Coffee ")
        b.messageEditText.setText(" Too hot\n")
        b.contactEditText.setText(" +380501234567 ")
        val answer = CountDownLatch(1) // the send is answered once its Loading state is seen
        val server = standIn.server
        // The server thread blocks on the latch before building the usual reply, so the send
        // cannot finish until the test releases it.
        server.web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer.await().let { server.dispatch(request) }
        }
        b.sendButton.performClick()
        // Checked right after the click, while the reply is still held, so Loading cannot have
        // been replaced yet.
        assertTrue(screen.viewModel!!.sendState.value is CardStatus.Loading)
        answer.countDown()
        // A successful send clears the contact field.
        waitFor { screen.viewModel!!.sendState.value is CardStatus.Success && b.contactEditText.length() == 0 }
        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.feedback_message_sent) }
        val sent = standIn.server.store["api/mobile/v1/consumer/feedback"]!!.asJsonArray.single().asJsonObject
        // The store received the entered values with spaces and the trailing newline trimmed.
        assertEquals(listOf("Coffee", "Too hot", "+380501234567"), listOf("subject", "message", "contact").map { sent[it].asString })
    }

    @Test
    fun refusedSendFailsAndKeepsTheContact() {
        // Without the feedback entry the server refuses the send, which puts the screen in the
        // Error state.
        standIn.server.store.remove("api/mobile/v1/consumer/feedback")
        val screen = feedback()
        screen.viewBinding!!.sendButton.tap()
        waitFor { screen.viewModel!!.sendState.value is CardStatus.Error }
        val error = (screen.viewModel!!.sendState.value as CardStatus.Error).error.message
        waitFor { ShadowToast.getTextOfLatestToast() == error }
        // One more looper pass after the toast, so any late change to the form is applied before
        // the contact is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("olena@example.com", screen.viewBinding!!.contactEditText.text.toString())
    }

    private fun cityRows(cityId: Int?): List<String> {
        // city_id is passed only when a city is given; with null the filter opens with no
        // argument.
        val list = open<CitiesFilterFragment>(R.id.citiesFilter, cityId?.let { bundleOf("city_id" to it) }).viewBinding!!.citiesRecyclerView
        waitFor { list.childCount == 4 }
        // Each row becomes its text, with " *" appended when the row is checked.
        return (0 until list.childCount).map { (list.getChildAt(it) as CheckedTextView).run { "$text${if (isChecked) " *" else ""}" } }
    }

    @Test
    fun citiesFilterListsAllCitiesFirstWithThePassedOneSelected() {
        // With id 2 the third row is checked; with none, the first row is checked. In the seed, a
        // row's index equals its city id.
        assertEquals(listOf("All cities", "Kyiv", "Lviv *", "Odesa"), cityRows(2))
        assertEquals(listOf("All cities *", "Kyiv", "Lviv", "Odesa"), cityRows(null))
    }

    @Test
    fun aTappedCityIsHandedBackAndTheFilterCloses() {
        val list = open<CitiesFilterFragment>(R.id.citiesFilter).viewBinding!!.citiesRecyclerView
        waitFor { list.childCount == 4 }
        val nav = list.findNavController()
        // The opener's entry is taken before the tap, because the filter pops itself and the
        // result is written to that entry's saved state.
        val opener = nav.previousBackStackEntry!!
        list.getChildAt(3).tap()
        waitFor { nav.currentDestination?.id == R.id.otherFragment }
        // Tapping row 3 hands back city id 3, the row's index.
        assertEquals(3, opener.savedStateHandle.get<Int>("city_id"))
    }
}
