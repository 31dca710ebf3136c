/*
 * Drives the feedback form: the send button launches sendFeedback on the view model, and a
 * collector of sendState turns each state into the button's enabled flag and, for success or
 * error, a toast message.
 */
package ua.com.wl.presentation.screens.feedback

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.ui.screens.fragment.BaseFragment
import app.binding.summary.FragmentFeedbackBinding
import app.common.showToast
import app.core.common.presentation.state.CardStatus
import kotlinx.coroutines.launch
import ua.com.wl.potocki.App
import ua.com.wl.potocki.R
import ua.com.wl.potocki.ViewModelFactory

/** The feedback form: subject, message and contact, sent with the send button. */
class FeedbackFragment : BaseFragment<FragmentFeedbackBinding, FeedbackFragmentVM>() {

    /**
     * Kept so that showToast receives the previous toast each time it shows a new message.
     */
    private var toast: Toast? = null

    override fun getLayoutRes() = R.layout.fragment_feedback

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentFeedbackBinding) =
        ViewModelProvider(this, ViewModelFactory(requireActivity().application as App, arguments ?: Bundle()))
            .get(FeedbackFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The send runs in the fragment's lifecycleScope, not the view's, so it is cancelled only
        // when the fragment itself is destroyed.
        viewBinding!!.sendButton.setOnClickListener { lifecycleScope.launch { viewModel!!.sendFeedback() } }
        // The button is disabled while sending; the outcome is shown as a toast.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel!!.sendState.collect { state ->
                viewBinding!!.sendButton.isEnabled = state !is CardStatus.Loading
                // Only Error and Success produce a toast; other states such as Loading just set
                // the button. An error without a message falls back to alert_error.
                val message = when (state) {
                    is CardStatus.Error -> state.error.message ?: getString(R.string.alert_error)
                    is CardStatus.Success -> getString(R.string.feedback_message_sent)
                    else -> return@collect
                }
                toast = toast.showToast(requireContext(), message)
            }
        }
    }
}
