package app.mobile.core.presentation.auth.state.signup

/** Where the sign-up screen goes next. */
sealed class SignUpNavigation {
    object Success : SignUpNavigation()
}
