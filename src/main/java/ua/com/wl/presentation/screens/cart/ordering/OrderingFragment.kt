/*
 * Binds OrderingFragmentVM's LiveData to the views and sends user input back to it. Pre-order,
 * cart, ordering state and alert are observed with the view's lifecycle. Delivery-type, date and
 * time edits go to setters that also save the details. Submit and delete run in the view model's
 * scope.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.ui.screens.fragment.BaseFragment
import app.binding.summary.FragmentOrderingBinding
import app.core.common.presentation.state.CardStatus
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.datetime.timePicker
import ua.com.wl.core.extensions.widgets.DatePickerPositiveClick
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.potocki.App
import ua.com.wl.potocki.R
import ua.com.wl.potocki.ViewModelFactory

/** The pre-order of the selected shop: delivery type, date, time and cart; submit or delete it. */
class OrderingFragment : BaseFragment<FragmentOrderingBinding, OrderingFragmentVM>() {

    override fun getLayoutRes() = R.layout.fragment_ordering

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentOrderingBinding) =
        ViewModelProvider(this, ViewModelFactory(requireActivity().application as App, arguments ?: Bundle()))[OrderingFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super.onViewCreated is not called; with no binding or no view model nothing is wired.
        val binding = viewBinding ?: return
        val vm = viewModel ?: return
        vm.preOrder.observe(viewLifecycleOwner) { preOrder ->
            val details = preOrder?.deliveryDetails
            binding.shopTextView.text = preOrder?.name
            binding.deliveryCheckBox.isChecked = details?.type == PreOrderDeliveryType.DELIVERY
            // A missing date or time shows the matching pick prompt instead.
            binding.dateTextView.text = details?.date ?: getString(R.string.ordering_pick_date)
            binding.timeTextView.text = details?.time ?: getString(R.string.ordering_pick_time)
        }
        // Quantities are summed: items with quantities 2 and 3 show 5, and a null cart shows 0.
        vm.cart.observe(viewLifecycleOwner) { items ->
            binding.cartTextView.text = getString(R.string.ordering_cart, items?.sumOf { it.quantity } ?: 0)
        }
        // Submit is disabled only while loading; idle, success and error states enable it.
        vm.orderingState.observe(viewLifecycleOwner) { binding.submitButton.isEnabled = it !is CardStatus.Loading }
        vm.alert.observe(viewLifecycleOwner) { alert ->
            alert ?: return@observe
            // Clearing the alert first keeps a new observer, after the view is recreated, from
            // showing the same dialog again.
            vm.alert.value = null
            MaterialDialog(requireContext()).show {
                title(text = alert.first)
                message(text = alert.second)
                positiveButton(android.R.string.ok)
            }
        }
        // The listener reads the checkbox after the click has toggled it, so checked means
        // delivery and unchecked means takeaway.
        binding.deliveryCheckBox.setOnClickListener {
            vm.setDeliveryType(
                if (binding.deliveryCheckBox.isChecked) PreOrderDeliveryType.DELIVERY else PreOrderDeliveryType.TAKEAWAY
            )
        }
        binding.dateTextView.setOnClickListener {
            MaterialDialog(requireContext()).show {
                datePicker()
                // The picked date reaches the view model as a Calendar only when the positive
                // button is pressed.
                positiveButton(click = DatePickerPositiveClick(this) { _, date -> vm.setDate(date) })
            }
        }
        binding.timeTextView.setOnClickListener {
            // The 24-hour picker sends the chosen time at once.
            MaterialDialog(requireContext()).show { timePicker(show24HoursView = true) { _, time -> vm.setTime(time) } }
        }
        binding.submitButton.setOnClickListener { vm.submit() }
        binding.deleteButton.setOnClickListener { vm.delete() }
    }
}
