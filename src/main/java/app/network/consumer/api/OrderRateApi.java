/*
 * Declares v1 suspend calls that read the most recent order rating, read the rating of a given
 * order, and set that rating. All paths are relative to the base URL path, and no reply is wrapped
 * in ApiResponse.
 */
package app.network.consumer.api;

import app.network.consumer.api.request.order.rate.OrderRateRequest;
import app.network.consumer.api.response.order.history.rate.OrderRateDetail;
import app.network.consumer.api.response.order.history.rate.OrderRateResponse;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface OrderRateApi {
    /**
     * This takes no id and uses its own path, yet returns the same OrderRateDetail type as
     * getOrderRate.
     */
    @GET("api/mobile/v1/consumer/last-order-rate/")
    Object getLastOrderRate(Continuation<? super Response<OrderRateDetail>> continuation);

    @GET("api/mobile/v1/consumer/order-rates/{order_id}/")
    Object getOrderRate(
        @Path("order_id") int orderId,
        Continuation<? super Response<OrderRateDetail>> continuation
    );

    /**
     * PUT to the same path that getOrderRate reads, so orderId 12 writes /order-rates/12/ and a
     * repeated call targets that same resource.
     */
    @PUT("api/mobile/v1/consumer/order-rates/{order_id}/")
    Object rateOrder(
        @Path("order_id") int orderId,
        @Body OrderRateRequest request,
        Continuation<? super Response<OrderRateResponse>> continuation
    );
}
