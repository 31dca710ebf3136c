/*
 * Gives each screen one data-bound layout and one view model. onAttach injects the fragment before
 * any view exists. onCreateView inflates the layout, creates the view model and passes it in as a
 * layout variable, and onDestroyView drops the binding. The view model outlives the view, so a
 * recreated view gets the same instance.
 */
package app.base.ui.screens.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import ua.com.wl.potocki.App
import ua.com.wl.potocki.BR

/**
 * A screen bound to one layout and one view model: inflates [getLayoutRes], creates the view model
 * once, hands it to the layout and lets it observe the fragment's lifecycle.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {

    var viewBinding: B? = null
    var viewModel: VM? = null

    abstract fun getLayoutRes(): Int

    open fun getViewModelVariable(): Int = BR.viewModel

    abstract fun createViewModel(savedInstanceState: Bundle?, binding: B): VM

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<B>(inflater, getLayoutRes(), container, false)
        // A view model kept from an earlier view is reused, so createViewModel and the observer
        // registration on the fragment's lifecycle run only while viewModel is null.
        val vm = viewModel ?: createViewModel(savedInstanceState, binding).also {
            viewModel = it
            if (it is LifecycleObserver) lifecycle.addObserver(it)
        }
        binding.setVariable(getViewModelVariable(), vm)
        // Using the view's lifecycle rather than the fragment's stops LiveData updates to this
        // binding once its view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        viewBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
