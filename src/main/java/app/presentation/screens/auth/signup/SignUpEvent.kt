/*
 * A sealed set of events the sign-up screen sends its view model; each subclass wraps the single
 * value that changed.
 */
package app.presentation.screens.auth.signup

import androidx.annotation.StringRes
import app.core.common.presentation.state.SignUpState

/** What the sign-up screen tells its view model. */
sealed class SignUpEvent : SignUpState() {
    class FirstPasswordChanged(val value: String) : SignUpEvent()
    class SecondPasswordChanged(val value: String) : SignUpEvent()
    class UserNameChanged(val value: String) : SignUpEvent()
    /**
     * value is a string resource id, not the message text.
     */
    class ErrorMessage(@StringRes val value: Int) : SignUpEvent()
    class Phone(val value: String) : SignUpEvent()
    /**
     * FullName and ReferralCode may carry null; the other text events may not.
     */
    class FullName(val value: String?) : SignUpEvent()
    class ReferralCode(val value: String?) : SignUpEvent()
    class Loading(val value: Boolean) : SignUpEvent()
}
