/*
 * Declares one v1 suspend call that records a view of a news item by id and returns the same
 * ViewResponse type the offer view uses.
 */
package app.network.consumer.api;

import app.network.consumer.api.response.account.balance.ViewResponse;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NewsViewApi {
    @POST("/api/mobile/v1/consumer/news/{item_id}/view/")
    Object markNewsViewed(
        @Path("item_id") int itemId,
        Continuation<? super Response<ViewResponse>> continuation
    );
}
