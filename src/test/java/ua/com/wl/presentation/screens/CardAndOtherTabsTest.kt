package ua.com.wl.presentation.screens

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ui.screens.fragment.BaseFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import java.util.Properties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.com.wl.data.properties.Configurator
import ua.com.wl.potocki.R
import ua.com.wl.potocki.StandIn
import ua.com.wl.presentation.screens.card.CardFragment
import ua.com.wl.presentation.screens.other.OtherFragment

@RunWith(RobolectricTestRunner::class)
class CardAndOtherTabsTest {

    @get:Rule val standIn = StandIn()

    private val profile get() = standIn.server.store["api/mobile/v2/consumer/profile"] as JsonObject

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    private fun <F : BaseFragment<*, *>> show(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        return fragment
    }

    @Test
    fun cardTabDrawsTheCodeListsBlockedCodesRefreshesAndShowsTheLoginStubWithoutConsumer() {
        val card = show(CardFragment()).viewBinding!!
        assertEquals("2000000000015", card.barcodeTextView.text.toString())
        val bitmap = (card.barcodeImageView.drawable as BitmapDrawable).bitmap
        assertEquals(setOf(Color.BLACK, Color.WHITE), (0 until bitmap.width).map { bitmap.getPixel(it, bitmap.height / 2) }.toSet())

        profile.getAsJsonObject("card").addProperty("is_blocked", true)
        profile.add("blocked_info", JsonParser.parseString("""{"is_blocked": true, "blocked_codes": "A1,B2"}"""))
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(card.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        card.executePendingBindings()
        assertTrue(card.refreshLayout.isRefreshing)
        settle()
        assertFalse(card.refreshLayout.isRefreshing)
        assertEquals(listOf(GONE, VISIBLE), listOf(card.mboundView3, card.mboundView6).map { it.visibility })
        assertTrue(card.consumerBlockedTextView.text.endsWith(":\nA1\nB2"))

        standIn.server.store.remove("api/mobile/v2/consumer/profile")
        (pull.get(card.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
        assertEquals(listOf(VISIBLE, GONE), listOf(card.loginWithoutRegistrationStub.root, card.mboundView1).map { it.visibility })
    }

    @Test
    fun otherTabShowsTheProfileOrTheDemoBlockAndHidesRowsBySettings() {
        val other = show(OtherFragment()).viewBinding!!
        assertEquals(listOf("OK", "Olena Kovalenko", "+380501234567", "olena@example.com", "Kyiv", "3", "2", "Silver"),
            listOf(other.nameText, other.fullNameText, other.phoneText, other.emailText, other.cityNameText,
                other.rankValueText, other.statusText, other.balanceTitleText).map { it.text.toString() })
        assertEquals(listOf(VISIBLE, GONE, VISIBLE, VISIBLE, VISIBLE),
            listOf(other.authorizedLayout, other.demoUserLayout, other.reservationsBlockLayout, other.notificationsLayout,
                other.statusText).map { it.visibility })

        profile.addProperty("is_demo", true)
        profile.addProperty("status_count", 0)
        val settings = Configurator::class.java.getDeclaredField("properties").apply { isAccessible = true }
        (settings.get(standIn.app.configurator) as Properties).apply {
            setProperty("DLP_SHOW_RESERVATIONS_BLOCK", "false")
            setProperty("DLP_SHOW_REFERRAL_SYSTEM", "false")
        }
        val demo = show(OtherFragment()).viewBinding!!
        assertEquals(listOf(GONE, VISIBLE, GONE, GONE, GONE),
            listOf(demo.authorizedLayout, demo.demoUserLayout, demo.reservationsBlockLayout, demo.notificationsLayout,
                demo.statusText).map { it.visibility })
        assertEquals(standIn.app.getString(R.string.authentication_login_without_registration_demo_user), demo.balanceTitleText.text.toString())
    }
}
