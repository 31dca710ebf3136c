/*
 * Card tab fragment: gets CardFragmentVM through a fragment-scoped ViewModelProvider and lets a
 * pull to refresh reload the card.
 */
package ua.com.wl.presentation.screens.card

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base.ui.screens.fragment.BaseFragment
import app.binding.summary.CardFragmentBinding
import ua.com.wl.potocki.App
import ua.com.wl.potocki.R
import ua.com.wl.potocki.ViewModelFactory

/** Start destination of the card tab. */
class CardFragment : BaseFragment<CardFragmentBinding, CardFragmentVM>() {

    override fun getLayoutRes() = R.layout.fragment_card

    /**
     * On recreation the provider returns the stored view model, so its initial load is not
     * repeated.
     */
    override fun createViewModel(savedInstanceState: Bundle?, binding: CardFragmentBinding) =
        ViewModelProvider(this, ViewModelFactory(requireActivity().application as App, arguments ?: Bundle()))[CardFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding no listener is set.
        viewBinding?.refreshLayout?.setOnRefreshListener { viewModel?.refresh() }
    }
}
