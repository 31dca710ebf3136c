package ua.com.wl.potocki

import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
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
