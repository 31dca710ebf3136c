/*
 * Shows the schedule warning dialog for the current pre-order's shop. It does so only when the
 * pre-order's schedule state is Valid and warnScheduleDataStore says the warning should be shown
 * for that shop. The shop is marked as warned before the dialog is built.
 */
package ua.com.wl.presentation.screens.home

import core.app.base.domain.data.remote.model.shop.schedule.WorkScheduleState
import app.common.showAlertDialog
import core.app.base.domain.workScheduleState
import core.app.base.util.AppDispatchers
import kotlinx.coroutines.withContext
import ua.com.wl.potocki.R

internal suspend fun HomeFragment.checkShopWorkSchedule() {
	val preOrder = viewModel?.run {
		getPreOrder()
	}
	
	// Null when there is no view model or no pre-order, and the else branch then returns without a
	// dialog.
	val preOrderValidity = preOrder.run {
		if (this == null) null else this.workScheduleState()
	}
	when (preOrderValidity) {
		is WorkScheduleState.Valid -> {
			val canShownByDate = warnScheduleDataStore.shouldShowWarning(
					preOrder!!.shopId
			)
			if (canShownByDate) {
				// The shown mark is written on the io dispatcher.
				withContext(AppDispatchers.io) {
					warnScheduleDataStore.markWarningShown(preOrder.shopId)
				}
			} else {
				return
			}
		}
		else -> return
	}
	
	//show
	warnDialog?.cancel()
	// Any earlier dialog is cancelled first so only one warning is open, and the message embeds
	// the schedule formatted for this context.
	warnDialog = showAlertDialog(
			context = requireContext(),
			title = getString(R.string.work_schedule_warning),
			message = getString(
					R.string.work_schedule_message,
					preOrderValidity.formatSchedule(requireContext())
			),
			false,
			false,
			positiveText = getString(R.string.action_close)
	)
}
