package ua.com.wl.base.mvvm.view.fragment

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
import ua.com.wl.presentation.NavigationHelper

/**
 * A tab's root screen. Its binding is inflated once and kept: when the view is created again the
 * same views come back, and [viewsInitialized] tells the subclass its one-time setup is done.
 */
abstract class BaseHomeFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {

    var binding: B? = null
    var viewModel: VM? = null

    /** True when the view comes back from an earlier creation. */
    var viewsInitialized = false
        private set

    /** The host's bottom navigation. */
    val navigationHelper: NavigationHelper? get() = activity as? NavigationHelper

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(bundle: Bundle?, binding: B): VM

    open fun getBindingVariable(): Int = BR.viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewsInitialized = binding != null
        val binding = binding ?: DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, false)
        this.binding = binding
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        val vm = viewModel ?: createViewModel(savedInstanceState, binding).also {
            viewModel = it
            if (it is LifecycleObserver) lifecycle.addObserver(it)
        }
        binding.setVariable(BR.homeFragment, this)
        binding.setVariable(getBindingVariable(), vm)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
