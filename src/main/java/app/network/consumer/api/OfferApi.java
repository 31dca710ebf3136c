/*
 * Declares v2 suspend calls that list offers with optional filters, fetch one offer's detail, and
 * page through rubric entries for a shop. All three replies are wrapped in ApiResponse.
 */
package app.network.consumer.api;

import app.network.consumer.api.response.ApiResponse;
import app.network.consumer.api.response.CouponsPage;
import app.network.consumer.api.response.offer.OfferDetail;
import app.network.consumer.api.response.offer.OfferItem;
import app.network.consumer.api.response.offer.RubricShopItem;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OfferApi {
    /**
     * Every filter is boxed, and any null one is left out of the query. For example, city 5 and
     * isPromo true with all else null gives /api/mobile/v2/offer/?city=5&is_promo=true. Boolean
     * values are written as true or false, and the query text is URL-encoded.
     */
    @GET("/api/mobile/v2/offer/")
    Object listOffers(
        @Query("city") Integer city,
        @Query("shop") Integer shop,
        @Query("promotion") Integer promotion,
        @Query("chain") Integer chain,
        @Query("rubric") Integer rubric,
        @Query("is_promo") Boolean isPromo,
        @Query("is_novelty") Boolean isNovelty,
        @Query("in_favourite") Boolean inFavourite,
        @Query("query") String query,
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<OfferItem>>>> continuation
    );

    /**
     * The offer id goes in the path while the optional shop goes in the query, so getOffer(9,
     * null) requests /api/mobile/v2/offer/9/ with no query string.
     */
    @GET("/api/mobile/v2/offer/{offer_id}/")
    Object getOffer(
        @Path("offer_id") int offerId,
        @Query("shop") Integer shop,
        Continuation<? super Response<ApiResponse<OfferDetail>>> continuation
    );

    /**
     * shopId 4 and language "en" with page 1 give
     * /api/mobile/v2/rubric/consumer/shops/4/?language=en&page=1.
     */
    @GET("/api/mobile/v2/rubric/consumer/shops/{shop_id}/")
    Object listRubricShops(
        @Path("shop_id") int shopId,
        @Query("language") String language,
        @Query("page") Integer page,
        @Query("page_size") Integer pageSize,
        Continuation<? super Response<ApiResponse<CouponsPage<RubricShopItem>>>> continuation
    );
}
