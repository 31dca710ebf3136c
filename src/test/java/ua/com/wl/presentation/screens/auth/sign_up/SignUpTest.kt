/*
 * Opens the sign-up destination in the main activity against the StandIn rule's server. Each test
 * starts from an empty stored profile and a phone number passed as an argument. open waits for the
 * fragment and its three cities, submit fills and sends the form, and until pumps the main looper.
 * The tests check the stored registration and profile, the filtered city drop-down, the terms
 * gate, view recreation, offline handling, menu links, the code resend and the SMS consent result.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper.getMainLooper
import androidx.core.os.bundleOf
import app.mobile.core.presentation.auth.state.signup.SignUpNavigation
import app.presentation.screens.auth.signup.SignUpEvent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import ua.com.wl.potocki.R
import ua.com.wl.potocki.StandIn
import ua.com.wl.potocki.tap
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * A new user opens the sign-up destination with a phone number, against the server stand-in. The
 * native graphics give the window the visibility and the focus it has on a device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
class SignUpTest {
    @get:Rule val standIn = StandIn()

    private lateinit var fragment: SignUpFragment
    /**
     * Getters, so each access reads the current fragment and store; the !! fails a test when the
     * item is absent.
     */
    private val binding get() = fragment.viewBinding!!
    private val store get() = standIn.server.store
    private val profile get() = store["api/mobile/v2/consumer/profile"]!!.asJsonObject
    private val registrations get() = store["api/mobile/v2/consumer/registration"]!!.asJsonArray

    /**
     * Runs up to 300 rounds of 20 ms of looper time and 20 ms of sleep, then fails the test.
     */
    private fun until(check: () -> Boolean) {
        repeat(300) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(20)
        }
        fail("condition not met")
    }

    private fun open(link: String? = null) {
        // Starting from an empty profile shows exactly which fields sign-up writes, such as only
        // first_name for a one-word name.
        store["api/mobile/v2/consumer/profile"] = JsonObject()
        val intent = Intent(standIn.app, MainActivity::class.java).setData(link?.let(Uri::parse))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().windowFocusChanged(true).get()
        activity.selectedNavController.value!!.navigate(R.id.signUp, bundleOf("phoneNumber" to "+380671112233"))
        until {
            // The fragment is captured once it is the primary navigation fragment of the first
            // tab's host.
            val host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0")!!
            (host.childFragmentManager.primaryNavigationFragment as? SignUpFragment)?.also { fragment = it } != null
        }
        // The drop-down is usable only after the three cities have loaded from the server.
        until { binding.cityInput.adapter?.count == 3 }
    }

    private fun submit(name: String) {
        binding.userNameInput.setText(name)
        // The name reaches the view model after the text change, so the form waits for it before
        // going on.
        until { fragment.viewModel!!.fullName.value == name }
        // Position 1 is Lviv in the seeded list, as the first test checks; the listener is called
        // directly, without a tap.
        binding.cityInput.onItemClickListener.onItemClick(null, null, 1, 1L)
        binding.termsCheckBox.isChecked = true
        shadowOf(getMainLooper()).idle()
        binding.continueButton.performClick()
    }

    @Test
    fun signUpStoresTheRegistrationAndTheProfileFromTheTypedName() {
        open()
        assertEquals("Lviv", binding.cityInput.adapter.getItem(1))
        submit("Anna Maria Ivanova")
        // The navigation flow's replay cache must hold only Success.
        until { fragment.viewModel!!.messages.navigation.replayCache == listOf(SignUpNavigation.Success) }
        assertEquals("Lviv", binding.cityInput.text.toString())
        val registration = registrations.single().asJsonObject
        assertEquals("+380671112233", registration["phone"].asString)
        assertEquals(1, registration["consent"].asInt)
        // A three-word name is split into first, middle and last name.
        assertEquals(listOf("Anna", "Maria", "Ivanova"), listOf("first_name", "middle_name", "last_name").map { profile[it].asString })
        assertTrue(binding.continueButton.isEnabled)
    }

    @Test
    fun aCityTappedInTheFilteredDropDownIsTheOnePicked() {
        open()
        binding.cityInput.tap()
        binding.cityInput.setText("Od")
        val rows = { ShadowListPopupWindow.getLatestListPopupWindow()?.listView }
        // Typing "Od" filters the drop-down to a single row.
        until { rows()?.childCount == 1 }
        rows()!!.getChildAt(0).tap()
        until { fragment.viewModel!!.selectedCity.value != null }
        // The tapped row, and not position 0 of the full list, is picked: id 3, Odesa.
        assertEquals(3, fragment.viewModel!!.selectedCity.value!!.id)
        assertEquals("Odesa", binding.cityInput.text.toString())
    }

    @Test
    fun continueIsEnabledOnlyWhileTheTermsAreTicked() {
        open()
        assertFalse(binding.continueButton.isEnabled)
        binding.termsCheckBox.tap()
        until { binding.continueButton.isEnabled }
        binding.termsCheckBox.tap()
        until { !binding.continueButton.isEnabled }
    }

    @Test
    fun onlyTheRecreatedViewsFieldsReachTheViewModel() {
        open()
        val old = binding.userNameInput
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        // Detaching and attaching the fragment recreates its view, so binding now points at a new
        // name field.
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        old.setText("Gone")
        // Gives a listener left on the old field 800 ms of looper time to fire before checking.
        repeat(40) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertNotEquals("Gone", fragment.viewModel!!.fullName.value)
        binding.userNameInput.setText("Anna")
        until { fragment.viewModel!!.fullName.value == "Anna" }
    }

    @Test
    fun aOneWordNameIsOnlyTheFirstName() {
        open()
        submit("Anna")
        until { profile.has("first_name") }
        assertEquals(setOf("first_name"), profile.keySet().filter { it.endsWith("_name") }.toSet())
    }

    @Test
    fun offlineAToastShowsAndNothingIsSent() {
        open()
        // No active network makes the app treat itself as offline.
        shadowOf(standIn.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        submit("Anna Maria Ivanova")
        until { ShadowToast.getTextOfLatestToast() == standIn.app.getString(R.string.alert_network_connection_error) }
        assertEquals(0, registrations.size())
        assertEquals(0, profile.size())
        // The network-error toast shows, no registration or profile field is stored, and continue
        // stays enabled.
        assertTrue(binding.continueButton.isEnabled)
    }

    @Test
    fun aMenuLinkWithATableNumberPostsTheShopsLocation() {
        open("https://potocki.example/shops/3/menu?table_number=5")
        // In the seed, shop 3's location has id 2, which the link with a table number posts.
        until { fragment.viewModel!!.deepLinkShopId.value == 2 }
    }

    @Test
    fun aMenuLinkWithoutATableNumberPostsNothing() {
        open("https://potocki.example/shops/3/menu")
        // Gives the link 400 ms of looper and wall time before checking that nothing was posted.
        repeat(20) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertNull(fragment.viewModel!!.deepLinkShopId.value)
    }

    @Test
    fun resendAsksTheServerForANewCode() {
        open()
        binding.resendCodeText.performClick()
        until { binding.resendCodeText.isEnabled }
        // The server stores each code request's body under the auth code path, and the single
        // entry carries the phone.
        assertEquals("+380671112233", store["api/mobile/v2/consumer/auth/code"]!!.asJsonArray.single().asJsonObject["phone"].asString)
    }

    @Test
    fun anSmsConsentResultPostsTheMessage() {
        open()
        val activity = shadowOf(fragment.requireActivity())
        // A successful SMS retriever broadcast carrying a consent intent, sent with the
        // retriever's permission, makes the fragment start that intent for a result.
        fragment.requireActivity().sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("sms.CONSENT")),
            SmsRetriever.SEND_PERMISSION
        )
        until { activity.peekNextStartedActivityForResult()?.intent?.action == "sms.CONSENT" }
        val sms = Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code 1234")
        // The SMS text returned as the result must arrive in the view model as a
        // FirstPasswordChanged event.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, sms)
        until { (fragment.viewModel!!.uiEvents.value as? SignUpEvent.FirstPasswordChanged)?.value == "Your code 1234" }
    }
}
