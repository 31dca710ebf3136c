package ua.com.wl.presentation.screens.auth.sign_up

import b.a.a.c_2

class SignUpWorkObserver(private val fragment: SignUpFragment) : (c_2) -> Unit {
    /**
     * Positive action of the sync error dialog. It ignores its argument and reruns scheduleSync.
     */
    override fun invoke(it: c_2) {
        fragment.scheduleSync()
    }
}
