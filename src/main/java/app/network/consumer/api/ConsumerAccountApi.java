/*
 * Declares the Retrofit suspend calls for consumer registration checks, login codes, tokens,
 * profile deletion, logout and device registration. Each call resumes with a Retrofit Response, so
 * an HTTP error status arrives as a value with a null body and an error body rather than as a
 * thrown exception. The first seven methods carry the literal header Unauthorized: permit and the
 * last five carry none. The interface holds no state and fixes no call order of its own.
 */
package app.network.consumer.api;

import app.network.consumer.api.request.auth.AuthCodeRequest;
import app.network.consumer.api.request.auth.CheckBarcodeRequest;
import app.network.consumer.api.request.auth.CheckRegistrationRequest;
import app.network.consumer.api.request.auth.CreateTokenRequest;
import app.network.consumer.api.request.auth.DeleteProfileRequest;
import app.network.consumer.api.request.auth.DeviceRequest;
import app.network.consumer.api.request.auth.MigrateTokenRequest;
import app.network.consumer.api.request.auth.RegisterRequest;
import app.network.consumer.api.request.auth.TokenRequest;
import app.network.consumer.api.response.ApiResponse;
import app.network.consumer.api.response.EmptyResponse;
import app.network.consumer.api.response.auth.BarcodeResponse;
import app.network.consumer.api.response.auth.CheckRegistrationResponse;
import app.network.consumer.api.response.auth.RegistrationResponse;
import app.network.consumer.api.response.auth.TokenResponse;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface ConsumerAccountApi {
    /**
     * The request object becomes the JSON body through whatever converter the Retrofit instance
     * was built with, and the reply is read as ApiResponse wrapping CheckRegistrationResponse.
     */
    @Headers({"Unauthorized: permit"})
    @POST("/api/mobile/v2/consumer/registration/check/")
    Object checkRegistration(
        @Body CheckRegistrationRequest request,
        Continuation<? super Response<ApiResponse<CheckRegistrationResponse>>> continuation
    );

    /**
     * The reply type is EmptyResponse with no ApiResponse wrapper, so callers mostly learn the
     * outcome from the status code.
     */
    @Headers({"Unauthorized: permit"})
    @POST("/api/mobile/v2/consumer/auth/code/")
    Object requestAuthCode(
        @Body AuthCodeRequest request,
        Continuation<? super Response<EmptyResponse>> continuation
    );

    /**
     * register and createToken post different request types to different paths but both expect
     * ApiResponse wrapping RegistrationResponse, so one parser can serve both replies.
     */
    @Headers({"Unauthorized: permit"})
    @POST("/api/mobile/v2/consumer/registration/")
    Object register(
        @Body RegisterRequest request,
        Continuation<? super Response<ApiResponse<RegistrationResponse>>> continuation
    );

    @Headers({"Unauthorized: permit"})
    @POST("/api/mobile/v2/consumer/auth/token/")
    Object createToken(
        @Body CreateTokenRequest request,
        Continuation<? super Response<ApiResponse<RegistrationResponse>>> continuation
    );

    /**
     * refreshToken and verifyToken take the same TokenRequest body and expect the same
     * TokenResponse reply; only the path decides which operation runs.
     */
    @Headers({"Unauthorized: permit"})
    @POST("/api/mobile/v2/consumer/auth/token/refresh/")
    Object refreshToken(
        @Body TokenRequest request,
        Continuation<? super Response<ApiResponse<TokenResponse>>> continuation
    );

    @Headers({"Unauthorized: permit"})
    @POST("/api/mobile/v2/consumer/registration/barcode/check/")
    Object checkBarcodeRegistration(
        @Body CheckBarcodeRequest request,
        Continuation<? super Response<ApiResponse<BarcodeResponse>>> continuation
    );

    @Headers({"Unauthorized: permit"})
    @POST("/api/mobile/v2/consumer/auth/token/verify/")
    Object verifyToken(
        @Body TokenRequest request,
        Continuation<? super Response<ApiResponse<TokenResponse>>> continuation
    );

    /**
     * The path has no leading slash, so Retrofit resolves it against the full base URL path rather
     * than the host root; the two forms match only when the base URL has no path.
     */
    @POST("api/mobile/v2/consumer/profile/delete/code/")
    Object requestDeleteCode(
        Continuation<? super Response<EmptyResponse>> continuation
    );

    /**
     * This uses the same relative path form as requestDeleteCode, and the DeleteProfileRequest
     * body is sent as JSON.
     */
    @POST("api/mobile/v2/consumer/profile/delete/")
    Object deleteProfile(
        @Body DeleteProfileRequest request,
        Continuation<? super Response<EmptyResponse>> continuation
    );

    /**
     * There is no parameter besides the continuation, so the POST carries no request data of its
     * own.
     */
    @POST("/api/mobile/v2/consumer/auth/log-out/")
    Object logOut(
        Continuation<? super Response<EmptyResponse>> continuation
    );

    /**
     * Unlike the token calls above, this one sends no Unauthorized header, although it returns the
     * same TokenResponse type.
     */
    @POST("/api/mobile/v2/consumer/auth/token/migrate/")
    Object migrateToken(
        @Body MigrateTokenRequest request,
        Continuation<? super Response<ApiResponse<TokenResponse>>> continuation
    );

    /**
     * A PUT to a fixed path, so sending it again targets the same resource instead of adding a new
     * one.
     */
    @PUT("/api/mobile/v2/consumer/device/")
    Object registerDevice(
        @Body DeviceRequest request,
        Continuation<? super Response<EmptyResponse>> continuation
    );
}
