/*
 * Retry action for the sync error dialog: it ignores the dialog and schedules a new sync.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import com.afollestad.materialdialogs.MaterialDialog

class SyncRetryAction(private val fragment: SignUpFragment) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        fragment.scheduleSync()
    }
}
