/*
 * Declares v2 suspend calls that page through past orders, fetch one order, and create, fetch or
 * page through pre-orders. Every path here lacks a leading slash, so all of them resolve relative
 * to the full base URL path. Each reply is wrapped in ApiResponse.
 */
package app.network.consumer.api;

import app.network.consumer.api.request.order.preorder.CreatePreOrderRequest;
import app.network.consumer.api.response.ApiResponse;
import app.network.consumer.api.response.CouponsPage;
import app.network.consumer.api.response.order.history.OrderItem;
import app.network.consumer.api.response.order.history.OrderResponse;
import app.network.consumer.api.response.order.preorder.PreOrderItem;
import app.network.consumer.api.response.order.preorder.PreOrderResponse;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApi {
    /**
     * page 1 with pageSize 25 gives order/?page=1&page_size=25 under the base URL, and a null
     * value drops its key.
     */
    @GET("api/mobile/v2/order/")
    Object listOrders(
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<OrderItem>>>> continuation
    );

    /**
     * The single-order reply uses OrderResponse, while list entries use the lighter OrderItem.
     */
    @GET("api/mobile/v2/order/{order_id}/")
    Object getOrder(
        @Path("order_id") int orderId,
        Continuation<? super Response<ApiResponse<OrderResponse>>> continuation
    );

    /**
     * createPreOrder and getPreOrder both return PreOrderResponse, so the created record arrives
     * in the same shape as a later fetch.
     */
    @POST("api/mobile/v2/pre-order/")
    Object createPreOrder(
        @Body CreatePreOrderRequest body,
        Continuation<? super Response<ApiResponse<PreOrderResponse>>> continuation
    );

    @GET("api/mobile/v2/pre-order/{pre_order_id}/")
    Object getPreOrder(
        @Path("pre_order_id") int preOrderId,
        Continuation<? super Response<ApiResponse<PreOrderResponse>>> continuation
    );

    /**
     * This pages PreOrderItem entries from the same pre-order path that createPreOrder posts to,
     * and is told apart only by using GET.
     */
    @GET("api/mobile/v2/pre-order/")
    Object listPreOrders(
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<PreOrderItem>>>> continuation
    );
}
