/*
 * Declares v2 suspend calls for the consumer's profile, QR code, business info, referrals, group
 * and ranks, along with a profile update. Only getBusinessInfo carries the literal Unauthorized:
 * permit header. Most replies are wrapped in ApiResponse, but getGroup and getRank use other
 * wrappers.
 */
package app.network.consumer.api;

import app.network.consumer.api.request.consumer.profile.UpdateProfileRequest;
import app.network.consumer.api.request.consumer.referral.ReferLeadRequest;
import app.network.consumer.api.response.ApiResponse;
import app.network.consumer.api.response.CouponsPage;
import app.network.consumer.api.response.GroupResponse;
import app.network.consumer.api.response.consumer.business.BusinessInfoResponse;
import app.network.consumer.api.response.consumer.profile.ProfileResponse;
import app.network.consumer.api.response.consumer.profile.QrCodeResponse;
import app.network.consumer.api.response.consumer.rank.RankTranslation;
import app.network.consumer.api.response.consumer.referral.ReferLeadResponse;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ProfileApi {
    /**
     * getProfile and updateProfile both return ApiResponse wrapping ProfileResponse, so a fetch
     * and an update reply can be handled by the same code.
     */
    @GET("/api/mobile/v2/consumer/profile/")
    Object getProfile(Continuation<? super Response<ApiResponse<ProfileResponse>>> continuation);

    @GET("/api/mobile/v2/consumer/qr-code/")
    Object getQrCode(Continuation<? super Response<ApiResponse<QrCodeResponse>>> continuation);

    @GET("/api/mobile/v2/business/info/")
    @Headers({"Unauthorized: permit"})
    Object getBusinessInfo(Continuation<? super Response<ApiResponse<BusinessInfoResponse>>> continuation);

    @POST("/api/mobile/v2/consumer/refer-lead/")
    Object referLead(
        @Body ReferLeadRequest request,
        Continuation<? super Response<ApiResponse<ReferLeadResponse>>> continuation
    );

    /**
     * The reply type is GroupResponse with an unbounded wildcard, so callers get no element type
     * from this signature.
     */
    @GET("/api/mobile/v2/consumer/group/")
    Object getGroup(Continuation<? super Response<GroupResponse<?>>> continuation);

    /**
     * The language is the only query key, so getRank("en") gives /api/mobile/v2/rank/?language=en.
     * The CouponsPage reply is not wrapped in ApiResponse, unlike the other paged calls.
     */
    @GET("/api/mobile/v2/rank/")
    Object getRank(
        @Query("language") String language,
        Continuation<? super Response<CouponsPage<RankTranslation>>> continuation
    );

    /**
     * A PUT to the same path getProfile reads, sending the UpdateProfileRequest body as JSON.
     */
    @PUT("/api/mobile/v2/consumer/profile/")
    Object updateProfile(
        @Body UpdateProfileRequest request,
        Continuation<? super Response<ApiResponse<ProfileResponse>>> continuation
    );
}
