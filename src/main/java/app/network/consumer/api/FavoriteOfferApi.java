/*
 * Declares three v1 suspend calls keyed by an offer id in the path: one records a view of an
 * offer, and the other two add or remove it as a favourite. Add and remove share one path and
 * differ only by POST versus DELETE.
 */
package app.network.consumer.api;

import app.network.consumer.api.response.EmptyResponse;
import app.network.consumer.api.response.account.balance.ViewResponse;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FavoriteOfferApi {
    /**
     * offerId 42 gives POST /api/mobile/v1/consumer/offers/42/view/ with no body, and the reply is
     * parsed as a bare ViewResponse with no ApiResponse wrapper.
     */
    @POST("/api/mobile/v1/consumer/offers/{offer_id}/view/")
    Object getOfferView(
        @Path("offer_id") int offerId,
        Continuation<? super Response<ViewResponse>> continuation
    );

    @POST("/api/mobile/v1/consumer/favorite-offers/{offer_id}/")
    Object addFavoriteOffer(
        @Path("offer_id") int offerId,
        Continuation<? super Response<EmptyResponse>> continuation
    );

    @DELETE("/api/mobile/v1/consumer/favorite-offers/{offer_id}/")
    Object removeFavoriteOffer(
        @Path("offer_id") int offerId,
        Continuation<? super Response<EmptyResponse>> continuation
    );
}
