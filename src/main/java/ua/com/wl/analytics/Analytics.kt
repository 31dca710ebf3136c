/*
 * Logs events at info level under the tag "Analytics", as the event name followed by its
 * parameters.
 */
package ua.com.wl.analytics

import android.util.Log

/** Writes each analytics event to the log. */
class Analytics {
    fun logAddToCart(offerId: Int, name: String) = log("add_to_cart", "$offerId $name")

    fun logRemoveFromCart(offerId: Int, name: String) = log("remove_from_cart", "$offerId $name")

    fun trackSignUp() = log("sign_up", "")

    private fun log(event: String, params: String) {
        // trim drops the trailing space left when params is empty, as for sign_up.
        Log.i("Analytics", "$event $params".trim())
    }
}
