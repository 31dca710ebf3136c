/*
 * Shows the other tab's start screen with OtherFragmentVM built by the shared ViewModelFactory,
 * and opens the feedback screen from the feedback row.
 */
package ua.com.wl.presentation.screens.other

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.ui.screens.fragment.BaseFragment
import app.binding.summary.OtherFragmentBinding
import ua.com.wl.potocki.App
import ua.com.wl.potocki.R
import ua.com.wl.potocki.ViewModelFactory

/** Start destination of the other tab. */
class OtherFragment : BaseFragment<OtherFragmentBinding, OtherFragmentVM>() {

    override fun getLayoutRes() = R.layout.fragment_other

    override fun createViewModel(savedInstanceState: Bundle?, binding: OtherFragmentBinding) =
        ViewModelProvider(this, ViewModelFactory(requireActivity().application as App, arguments ?: Bundle()))[OtherFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewBinding is null-checked, so without a binding no listener is set; feedback is
        // reached through this tab's NavController.
        viewBinding?.feedbackLayout?.setOnClickListener { findNavController().navigate(R.id.feedback) }
    }
}
