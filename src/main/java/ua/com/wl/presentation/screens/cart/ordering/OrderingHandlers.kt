package ua.com.wl.presentation.screens.cart.ordering

import app.core.common.presentation.state.CardStatus
import app.network.consumer.api.payload
import app.network.consumer.api.request.order.preorder.CreatePreOrderRequest
import app.network.consumer.api.response.order.preorder.PreOrderResponse
import app.shared.core.domain.interactors.api.CallResult
import app.shared.core.domain.model.entity.shop.cart.CartItem
import app.shared.core.domain.model.entity.shop.dto.preorder.DeliveryDetails
import ua.com.wl.common.setOrPostValue
import ua.com.wl.potocki.R

/** Shows one dialog with the title and message given. */
internal fun preOrderFailureAction(vm: OrderingFragmentVM): (String, String) -> Unit =
    { title, message -> vm.alert.setOrPostValue(title to message) }

/** Posts the pre-order of [shopId] with the offers of [cart]; a refusing server is a failure. */
internal suspend fun submitPreOrder(
    vm: OrderingFragmentVM,
    details: DeliveryDetails,
    shopId: Int,
    cart: List<CartItem>
): CallResult<PreOrderResponse?> = CallResult.of {
    val request = CreatePreOrderRequest(
        shopId, details.date, details.time, details.type,
        cart.map { CreatePreOrderRequest.Item(it.offer?.id ?: 0, it.quantity) }
    )
    vm.orderApi.createPreOrder(request).payload()
}

internal fun successHandler(vm: OrderingFragmentVM): (PreOrderResponse?) -> Unit =
    { vm.orderingState.setOrPostValue(CardStatus.Success(it)) }

internal fun loadingHandler(vm: OrderingFragmentVM): (Boolean) -> Unit =
    { loading -> if (loading) vm.orderingState.setOrPostValue(CardStatus.Loading(false)) }

/** Says (under the shop's name) the pre-order was sent and deletes it here, as the screen's delete action does. */
internal fun finishHandler(vm: OrderingFragmentVM): (PreOrderResponse?) -> Unit = {
    vm.alert.setOrPostValue(vm.preOrder.value?.name.orEmpty() to vm.context().getString(R.string.ordering_alert_message_sent))
    vm.delete()
}
