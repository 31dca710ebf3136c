/*
 * Removes the saved pre-order for the cart state's shop through the view model's cart interactor.
 */
package ua.com.wl.presentation.screens.cart.ordering

import app.shared.core.domain.model.entity.shop.order.CartState

internal class DeletePreOrderAction(private val vm: OrderingFragmentVM) {
  suspend operator fun invoke(cartState: CartState) =
    vm.cartInteractor.deletePreOrder(cartState.shopId)
}
