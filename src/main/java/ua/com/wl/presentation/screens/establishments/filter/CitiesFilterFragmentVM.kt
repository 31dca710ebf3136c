/*
 * Maps the shops interactor's city flow into a LiveData list of filter rows. The list has a
 * leading "all cities" row, and any row whose id equals the "city_id" extra is marked selected.
 */
package ua.com.wl.presentation.screens.establishments.filter

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import app.common.network.api.consumer.responses.city.City
import app.shared.core.domain.interactors.api.ShopsInteractor
import app.core.main.ui.screens.establishments.filter.CityFilterItem
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.potocki.R

class CitiesFilterFragmentVM(
    extras: Bundle,
    application: Application,
    shopsInteractor: ShopsInteractor
) : StatelessFragmentViewModel(application) {

    /**
     * Each emission of the city list builds a fresh item list, so the filter follows updates.
     */
    val cities: LiveData<List<CityFilterItem>> = shopsInteractor
        .cities
        .map<List<City>, List<CityFilterItem>> { cities: List<City> ->
            val items = ArrayList<CityFilterItem>()

            // Leading item with id -1 stands for "all cities"
            val allCitiesItem = CityFilterItem(
                -1,
                appContext.getString(R.string.establishments_filter_text_all_cities),
                -1 == extras.getInt("city_id")
            )
            // Added before the loop so the all-cities row is always at index 0.
            items.add(allCitiesItem)

            for (city in cities) {
                // A missing "city_id" reads as 0, leaving no row selected unless a city has id 0.
                val item = CityFilterItem(
                    city.id,
                    city.name,
                    city.id == extras.getInt("city_id")
                )
                items.add(item)
            }

            items
        }
        .asLiveData(viewModelScope.coroutineContext)

}
