/*
 * Puts a retrieved SMS text into the view model as FirstPasswordChanged, the same event the
 * password field sends.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import app.presentation.screens.auth.signup.SignUpEvent

class SmsResultHandler(private val fragment: SignUpFragment) : (String) -> Unit {
    override fun invoke(sms: String) {
        fragment.viewModel?.uiEvents?.value = SignUpEvent.FirstPasswordChanged(sms)
    }
}
