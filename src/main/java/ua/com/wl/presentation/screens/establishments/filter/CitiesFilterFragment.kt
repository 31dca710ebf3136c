/*
 * Shows the city filter: the base fragment inflates the layout given here and gets its view model
 * from createViewModel.
 */
package ua.com.wl.presentation.screens.establishments.filter

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.ui.screens.fragment.BaseFragment
import app.binding.summary.FragmentCitiesFilterBinding
import ua.com.wl.potocki.App
import ua.com.wl.potocki.R
import ua.com.wl.potocki.ViewModelFactory

/** Lists the cities to filter by; the `city_id` argument is the selected one (-1: all cities). */
class CitiesFilterFragment : BaseFragment<FragmentCitiesFilterBinding, CitiesFilterFragmentVM>() {

    override fun getLayoutRes() = R.layout.fragment_cities_filter

    /**
     * Missing arguments become an empty Bundle, so the factory never receives null;
     * ViewModelProvider returns the same view model across configuration changes.
     */
    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentCitiesFilterBinding) =
        ViewModelProvider(this, ViewModelFactory(requireActivity().application as App, arguments ?: Bundle()))
            .get(CitiesFilterFragmentVM::class.java)
}
