package ua.com.wl.potocki

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.com.wl.potocki.stubs.ServerStandIn

/**
 * The shared test helper: `@get:Rule val standIn = StandIn()` starts the server stand-in with a
 * fresh store from the seed on the port of the app's BASE_URL for each test and stops it after.
 */
class StandIn : ExternalResource() {
    lateinit var server: ServerStandIn

    val app: App get() = RuntimeEnvironment.getApplication() as App

    override fun before() {
        server = ServerStandIn().start(app.configurator.baseUrl().toHttpUrl().port)
    }

    override fun after() = server.stop()
}

/** Taps the view at its centre as a finger would, through its window: a disabled view ignores it. */
fun View.tap() {
    val at = IntArray(2).also(::getLocationInWindow)
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + width / 2f, at[1] + height / 2f, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
