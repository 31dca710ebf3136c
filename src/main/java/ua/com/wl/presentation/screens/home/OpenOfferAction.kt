/*
 * Click callback that opens the offer screen through the home fragment's navigation controller. It
 * passes the offer id, the current pre-order's shop id, and flags that enable the cart and
 * pre-ordering.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import core.app.base.domain.data.remote.model.offer.Offer
import kotlinx.coroutines.launch
import ua.com.wl.common.findNavControllerAt
import ua.com.wl.potocki.R

/**
 * Открывает экран оффера с текущим магазином.
 **/
class OpenOfferAction(
        private val fragment: HomeFragment
) : (Offer) -> Unit {

	override fun invoke(offer: Offer) {
		fragment.lifecycleScope.launch {
			val controller = fragment.run {
				// If no controller is found for homeFragment, the launch ends without navigating.
				findNavControllerAt(R.id.homeFragment) ?: return@launch
			}
			
			val shopId = fragment.run {
				// Shop id falls back to 0 when there is no view model or pre-order.
				viewModel?.getPreOrder()?.shopId ?: 0
			}
			val args = Bundle().also { bundle ->
				bundle.putInt("offer_id", offer.id)
				bundle.putInt("shop_id", shopId)
				bundle.putBoolean("is_cart_enabled", true)
				bundle.putBoolean("is_pre_order_allowed", true)
			}
			
			controller.navigate(R.id.offer, args)
		}
	}
}
