/*
 * Reads the required phone number back out of a navigation Bundle.
 */
package app.presentation.screens.auth.signup

import android.os.Bundle
import androidx.navigation.NavArgs

/** The sign-up destination's arguments (what Safe Args would generate). */
class SignUpFragmentArgs(val phoneNumber: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            // Points the Bundle at this class's loader before any value is read from it.
            bundle.classLoader = SignUpFragmentArgs::class.java.classLoader
            // A missing or null phoneNumber throws IllegalArgumentException with this message.
            val phoneNumber = requireNotNull(bundle.getString("phoneNumber")) { "Argument \"phoneNumber\" is missing" }
            return SignUpFragmentArgs(phoneNumber)
        }
    }
}
