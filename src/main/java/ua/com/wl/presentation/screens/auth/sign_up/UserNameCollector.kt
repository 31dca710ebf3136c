/*
 * Sends each user name text to the view model as UserNameChanged, and does nothing while the
 * fragment has no view model.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import app.presentation.screens.auth.signup.SignUpEvent

import kotlinx.coroutines.flow.FlowCollector

class UserNameCollector(private val fragment: SignUpFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.viewModel?.uiEvents?.value = SignUpEvent.UserNameChanged(value)
    }
}
