package ua.com.wl.presentation.screens.feedback

import android.os.Bundle
import android.os.Looper
import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.common.presentation.state.CardStatus
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.com.wl.potocki.StandIn
import ua.com.wl.presentation.screens.establishments.filter.CitiesFilterFragment

/** The feedback and cities-filter screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackScreensTest {
    @get:Rule val standIn = StandIn()

    private fun waitFor(condition: () -> Boolean) {
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    private fun <F : Fragment> open(fragment: F, args: Bundle? = null): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment.arguments = args
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The feedback screen of the signed-in consumer, once the profile prefilled it. */
    private fun feedback(): FeedbackFragment {
        runBlocking { standIn.app.consumerInteractor.loadProfile() }
        return open(FeedbackFragment()).also { f -> waitFor { f.viewBinding!!.contactEditText.length() > 0 } }
    }

    @Test
    fun prefilledFeedbackIsSentTrimmedAndClearsTheContact() {
        val screen = feedback()
        val b = screen.viewBinding!!
        assertEquals(listOf("", "", "olena@example.com"), listOf(b.subjectEditText, b.messageEditText, b.contactEditText).map { it.text.toString() })
        b.subjectEditText.setText(" Coffee ")
        b.messageEditText.setText(" Too hot\n")
        b.contactEditText.setText(" +380501234567 ")
        val states = ArrayList<String>()
        val job = GlobalScope.launch(Dispatchers.Unconfined) { screen.viewModel!!.sendState.collect { states.add(it.javaClass.simpleName) } }
        b.sendButton.performClick()
        waitFor { screen.viewModel!!.sendState.value is CardStatus.Success && b.contactEditText.length() == 0 }
        job.cancel()
        assertEquals(listOf("Empty", "Loading", "Idle", "Success"), states)
        val sent = standIn.server.store["api/mobile/v1/consumer/feedback"]!!.asJsonArray.single().asJsonObject
        assertEquals(listOf("Coffee", "Too hot", "+380501234567"), listOf("subject", "message", "contact").map { sent[it].asString })
    }

    @Test
    fun refusedSendFailsAndKeepsTheContact() {
        standIn.server.store.remove("api/mobile/v1/consumer/feedback")
        val screen = feedback()
        screen.viewBinding!!.sendButton.performClick()
        waitFor { screen.viewModel!!.sendState.value is CardStatus.Error }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("olena@example.com", screen.viewBinding!!.contactEditText.text.toString())
    }

    private fun cityRows(cityId: Int): List<String> {
        val list = open(CitiesFilterFragment(), bundleOf("city_id" to cityId)).viewBinding!!.citiesRecyclerView
        waitFor { list.childCount == 4 }
        return (0 until list.childCount).map { (list.getChildAt(it) as CheckedTextView).run { "$text${if (isChecked) " *" else ""}" } }
    }

    @Test
    fun citiesFilterListsAllCitiesFirstWithThePassedOneSelected() {
        assertEquals(listOf("All cities", "Kyiv", "Lviv *", "Odesa"), cityRows(2))
        assertEquals(listOf("All cities *", "Kyiv", "Lviv", "Odesa"), cityRows(-1))
    }
}
