/*
 * Declares v2 suspend calls that list promotions with optional filters and sorting and fetch one
 * promotion by id. The list wraps its PromotionItem entries in ApiResponse and CouponsPage, while
 * the single fetch returns a bare PromotionItem.
 */
package app.network.consumer.api;

import app.network.consumer.api.response.ApiResponse;
import app.network.consumer.api.response.CouponsPage;
import app.network.consumer.api.response.promotion.PromotionItem;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PromotionApi {
    /**
     * Any null filter is dropped from the query, so shop 3 with orderBy "name" and page 1 gives
     * /api/mobile/v2/promotion/?shop=3&order_by=name&page=1. The string filters are URL-encoded as
     * query values.
     */
    @GET("/api/mobile/v2/promotion/")
    Object listPromotions(
        @Query("shop") Integer shop,
        @Query("offer") Integer offer,
        @Query("category") Integer category,
        @Query("type") String type,
        @Query("status") String status,
        @Query("overall_type") String overallType,
        @Query("order_by") String orderBy,
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<PromotionItem>>>> continuation
    );

    /**
     * promoId 8 gives /api/mobile/v2/promotion/8/, and the reply is parsed as PromotionItem with
     * no ApiResponse wrapper.
     */
    @GET("/api/mobile/v2/promotion/{promo_id}/")
    Object getPromotion(
        @Path("promo_id") int promoId,
        Continuation<? super Response<PromotionItem>> continuation
    );
}
