package ua.com.wl.presentation.screens.feedback

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.ui.screens.fragment.BaseFragment
import app.binding.summary.FragmentFeedbackBinding
import kotlinx.coroutines.launch
import ua.com.wl.potocki.App
import ua.com.wl.potocki.R
import ua.com.wl.potocki.ViewModelFactory

/** The feedback form: subject, message and contact, sent with the send button. */
class FeedbackFragment : BaseFragment<FragmentFeedbackBinding, FeedbackFragmentVM>() {

    override fun getLayoutRes() = R.layout.fragment_feedback

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentFeedbackBinding) =
        ViewModelProvider(this, ViewModelFactory(requireActivity().application as App, arguments ?: Bundle()))
            .get(FeedbackFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding!!.sendButton.setOnClickListener { lifecycleScope.launch { viewModel!!.sendFeedback() } }
    }
}
