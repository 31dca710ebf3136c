/*
 * Declares two v1 suspend calls: one posts a feedback body, and the other fetches the translation
 * of a rank for a language.
 */
package app.network.consumer.api;

import app.network.consumer.api.request.consumer.feedback.FeedbackRequest;
import app.network.consumer.api.response.consumer.feedback.FeedbackResponse;
import app.network.consumer.api.response.consumer.rank.RankTranslation;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FeedbackApi {
    @POST("/api/mobile/v1/consumer/feedback/")
    Object sendFeedback(
        @Body FeedbackRequest request,
        Continuation<? super Response<FeedbackResponse>> continuation
    );

    /**
     * id 3 with locale "en" gives GET /api/mobile/v1/consumer/ranks/3/language/en/, and the reply
     * is a bare RankTranslation.
     */
    @GET("/api/mobile/v1/consumer/ranks/{id}/language/{locale}/")
    Object getRankTranslation(
        @Path("id") int id,
        @Path("locale") String locale,
        Continuation<? super Response<RankTranslation>> continuation
    );
}
