/*
 * Declares Retrofit endpoints for paged coupon lists, a single coupon, and adding a coupon to the
 * consumer's wallet. Each method takes a Kotlin Continuation as its last parameter, which is how a
 * Kotlin suspend function looks from Java. Each returns the raw Response around the ApiResponse
 * envelope, so callers can check the HTTP status before reading the payload.
 */
package app.network.consumer.api;

import app.client.core.modules.network.consumer.api.coupons.Coupon;
import app.client.core.modules.network.consumer.api.coupons.CouponWallet;
import app.network.consumer.api.response.ApiResponse;
import app.network.consumer.api.response.CouponsPage;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Coupons and the consumer's coupon wallet.
 */
public interface CouponApi {
    /**
     * page and pageSize are boxed Integers, so a null leaves that query parameter out of the
     * request.
     */
    @GET("/api/mobile/v2/coupons/")
    Object listCoupons(
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<Coupon>>>> continuation
    );

    /**
     * couponId fills the {coupon_id} path segment.
     */
    @GET("/api/mobile/v2/coupons/{coupon_id}/")
    Object getCoupon(
        @Path("coupon_id") int couponId,
        Continuation<? super Response<ApiResponse<Coupon>>> continuation
    );

    /**
     * The wallet entry is sent as the body: the coupon's id and, when scanned, its barcode.
     */
    @POST("/api/mobile/v2/coupons/wallet/")
    Object addCouponToWallet(
        @Body CouponWallet wallet,
        Continuation<? super Response<ApiResponse<CouponWallet>>> continuation
    );
}
