package app.core.common.presentation.state

/** Base of the input events a screen's view model collects. */
abstract class SignUpState {
    object Idle : SignUpState()
}
