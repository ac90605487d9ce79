/*
 * Declares the Retrofit endpoint contract for app config, fan, manager and star profiles, themes,
 * countries, stars, friends and favorites, purchases, uploads, push tokens, auto-renewal and
 * forbidden-word checks. Retrofit builds the implementation at runtime from the annotations, so
 * each method becomes one HTTP call whose verb, path, headers and body come from the annotations
 * and arguments. Every method is a suspend function returning ApiResponse, with a typed body where
 * a model exists and Any where none is declared. All paths begin with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any path the base URL carries.
 */
package com.mimeza.fromm.data.datasource.network.service

import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.ActivateAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.AddFavoriteStarBody
import com.mimeza.fromm.data.datasource.network.body.AddFavoriteStarRequest
import com.mimeza.fromm.data.datasource.network.body.AddNormalFriendBody
import com.mimeza.fromm.data.datasource.network.body.AddNormalFriendRequest
import com.mimeza.fromm.data.datasource.network.body.AgencyStarBody
import com.mimeza.fromm.data.datasource.network.body.AgencyStarsBody
import com.mimeza.fromm.data.datasource.network.body.ArtiThemeBody
import com.mimeza.fromm.data.datasource.network.body.ArtiThemesBody
import com.mimeza.fromm.data.datasource.network.body.CheckAutoRenewalBody
import com.mimeza.fromm.data.datasource.network.body.CheckAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.CheckForbiddenWordsBody
import com.mimeza.fromm.data.datasource.network.body.CheckForbiddenWordsRequest
import com.mimeza.fromm.data.datasource.network.body.ConfigBody
import com.mimeza.fromm.data.datasource.network.body.CountriesBody
import com.mimeza.fromm.data.datasource.network.body.DowngradePlaystoreBody
import com.mimeza.fromm.data.datasource.network.body.DowngradePlaystoreRequest
import com.mimeza.fromm.data.datasource.network.body.FavoriteStarsBody
import com.mimeza.fromm.data.datasource.network.body.FavoriteStarsRequest
import com.mimeza.fromm.data.datasource.network.body.FriendsBody
import com.mimeza.fromm.data.datasource.network.body.GetSubscriptionsBody
import com.mimeza.fromm.data.datasource.network.body.ManagerProfileBody
import com.mimeza.fromm.data.datasource.network.body.MarketingAgreeRequest
import com.mimeza.fromm.data.datasource.network.body.ProfileBody
import com.mimeza.fromm.data.datasource.network.body.ProfileRequest
import com.mimeza.fromm.data.datasource.network.body.RefreshTokenBody
import com.mimeza.fromm.data.datasource.network.body.ReserveGoodbyeRequest
import com.mimeza.fromm.data.datasource.network.body.RevokeAutoRenewalRequest
import com.mimeza.fromm.data.datasource.network.body.SignUpRequest
import com.mimeza.fromm.data.datasource.network.body.StarBody
import com.mimeza.fromm.data.datasource.network.body.StarProfileBody
import com.mimeza.fromm.data.datasource.network.body.StarProfileRequest
import com.mimeza.fromm.data.datasource.network.body.StarsBody
import com.mimeza.fromm.data.datasource.network.body.UpdatePushTokenRequest
import com.mimeza.fromm.data.datasource.network.body.UploadResourceBody
import com.mimeza.fromm.data.datasource.network.body.UsingTicketBody
import com.mimeza.fromm.data.datasource.network.body.VerificationBody
import com.mimeza.fromm.data.datasource.network.body.VerificationRequest
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AppApiService {

    /**
     * 앱 설정 조회
     */
    @GET("/v2/app/config")
    suspend fun getConfig(): ApiResponse<ConfigBody>

    /**
     * 프로필 조회
     */
    @GET("/v2/user/fan/profile")
    suspend fun getProfile(): ApiResponse<ProfileBody>

    /**
     * Calls the reader sub-path of the fan profile and decodes into the same ProfileBody as
     * getProfile, so callers can handle both results with one model; the two calls differ only by
     * URL.
     */
    @GET("/v2/user/fan/profile/reader")
    suspend fun getProfileReader(): ApiResponse<ProfileBody>

    /**
     * 프로필 수정
     */
    @PUT("/v2/user/fan/profile")
    suspend fun updateProfile(
        @Body request: ProfileRequest
    ): ApiResponse<ProfileBody>

    /**
     * 매니저 프로필 조회
     */
    @GET("/v2/user/manager/profile")
    suspend fun getManagerProfile(): ApiResponse<ManagerProfileBody>

    /**
     * ArtiTheme 조회
     */
    @GET("/v2/app/themes")
    suspend fun getArtiThemes(): ApiResponse<ArtiThemesBody>

    /**
     * ArtiTheme 상세 조회
     */
    @GET("/v2/app/themes/{themeId}")
    suspend fun getArtiTheme(
        @Path("themeId") id: String
    ): ApiResponse<ArtiThemeBody>

    /**
     * The id argument replaces the {themeId} placeholder and Retrofit percent-encodes it, so an id
     * "a/b" becomes /v2/app/themes/a%2Fb/reader rather than adding a path segment; the result
     * shares ArtiThemeBody with getArtiTheme.
     */
    @GET("/v2/app/themes/{themeId}/reader")
    suspend fun getArtiThemeReader(
        @Path("themeId") id: String
    ): ApiResponse<ArtiThemeBody>

    /**
     * Takes no parameters and has a fixed URL, so every call requests the same resource and gets
     * the list wrapped in CountriesBody.
     */
    @GET("/v2/app/countries")
    suspend fun getCountries(): ApiResponse<CountriesBody>

    /**
     * Star 조회
     */
    @GET("/v2/arti/stars")
    suspend fun getStars(): ApiResponse<StarsBody>

    /**
     * Star 상세 조회
     */
    @GET("/v2/arti/stars/{starId}")
    suspend fun getStar(
        @Path("starId") starId: String
    ): ApiResponse<StarBody>

    /**
     * 전속팀 조회
     */
    @GET("/v2/arti/agencyStars")
    suspend fun getAgencyStars(): ApiResponse<AgencyStarsBody>


    /**
     * 전속팀 조회
     * @param starId starId
     */
    @GET("/v2/arti/agencyStars/{starId}")
    suspend fun getAgencyStar(
        @Path("starId") starId: String
    ): ApiResponse<AgencyStarBody>

    /**
     * 가입
     *
     * @param uuid 디바이스 고유 id 값
     * @param request 가입 요청 바디
     */
    @POST("/v2/user/signUp/email")
    suspend fun signUp(
        @Header("uuid") uuid: String,
        @Body request: SignUpRequest
    ): ApiResponse<RefreshTokenBody>

    /**
     * 아티 친구 조회
     */
    @GET("/v2/arti/friends")
    suspend fun getFriends(): ApiResponse<FriendsBody>

    /**
     * Fetches the sync sub-path but decodes into the same FriendsBody as getFriends; the caller
     * picks which URL to use, and nothing here chooses between them.
     */
    @GET("/v2/arti/friends/sync")
    suspend fun getFriendsSync(): ApiResponse<FriendsBody>

    /**
     * Third variant over the friends resource, the reader sub-path, again decoded into
     * FriendsBody.
     */
    @GET("/v2/arti/friends/reader")
    suspend fun getFriendsReader(): ApiResponse<FriendsBody>

    /**
     * This PUT and the POST below share /v2/arti/starFavorites and are told apart only by HTTP
     * verb. PUT sends a FavoriteStarsRequest and returns FavoriteStarsBody, while POST uses the
     * single-add request and body types.
     */
    @PUT("/v2/arti/starFavorites")
    suspend fun updateFavoriteArti(
        @Body request: FavoriteStarsRequest
    ): ApiResponse<FavoriteStarsBody>

    /**
     * POST to the favorites path. Nothing here guards against adding the same star twice, so any
     * duplicate handling rests with the server.
     */
    @POST("/v2/arti/starFavorites")
    suspend fun addFavoriteArti(
        @Body request: AddFavoriteStarRequest
    ): ApiResponse<AddFavoriteStarBody>

    /**
     * DELETE carries no body here, so the star is identified by a query parameter:
     * delFavoriteArti("s1") sends DELETE /v2/arti/starFavorites?starId=s1. The response data is
     * untyped (Any).
     */
    @DELETE("/v2/arti/starFavorites")
    suspend fun delFavoriteArti(
        @Query("starId") starId: String
    ): ApiResponse<Any>

    /**
     * Adds a friend through POST with a request body, while the matching delete below identifies
     * the star by a query parameter instead.
     */
    @POST("/v2/arti/normalFrommFriends")
    suspend fun addNormalFriend(
        @Body request: AddNormalFriendRequest
    ): ApiResponse<AddNormalFriendBody>

    /**
     * Has the same query-parameter shape as delFavoriteArti: starId is appended as ?starId=...,
     * and Retrofit URL-encodes the value.
     */
    @DELETE("/v2/arti/normalFrommFriends")
    suspend fun delNormalFriend(
        @Query("starId") starId: String
    ): ApiResponse<Any>

    /**
     * Targets the bestFrommFriends path rather than normalFrommFriends. This interface has no add
     * call for that path; the other best-friend calls are the autoRenewal, check and revoke PUTs.
     */
    @DELETE("/v2/arti/bestFrommFriends")
    suspend fun delBestFriend(
        @Query("starId") starId: String
    ): ApiResponse<Any>

    /**
     * PUT with a body to a sub-path of normalFrommFriends. Unlike the deletes, it sends its data
     * in ReserveGoodbyeRequest rather than a query parameter, and it returns untyped data.
     */
    @PUT("/v2/arti/normalFrommFriends/goodbyeReserved")
    suspend fun reserveGoodbye(
        @Body request: ReserveGoodbyeRequest
    ): ApiResponse<Any>

    /**
     * 상품 구입 조회
     */
    @GET("/v2/purchase/usingTicket")
    suspend fun getUsingTicket(): ApiResponse<UsingTicketBody>

    /**
     * Reader variant of getUsingTicket, decoded into the same UsingTicketBody so both results can
     * feed one model.
     */
    @GET("/v2/purchase/usingTicket/reader")
    suspend fun getUsingTicketReader(): ApiResponse<UsingTicketBody>

    /**
     * 구독 조회
     */
    @GET("/v2/purchase/subscriptions")
    suspend fun getSubscriptions(): ApiResponse<GetSubscriptionsBody>

    /**
     * 영수증 검증
     */
    @POST("/v2/purchase/verify")
    suspend fun verify(
        @Body request: VerificationRequest
    ): ApiResponse<VerificationBody>

    /**
     * 구독 다운그레이드
     */
    @POST("/v2/purchase/downgrade/playstore")
    suspend fun downgradePlaystore(
        @Body request: DowngradePlaystoreRequest
    ): ApiResponse<DowngradePlaystoreBody>

    /**
     * 리소스 업로드
     */
    @Multipart
    @PUT("/v2/app/resource")
    suspend fun upload(
        @Part width: MultipartBody.Part,
        @Part height: MultipartBody.Part,
        @Part file: MultipartBody.Part
    ): ApiResponse<UploadResourceBody>

    /**
     * 채널 리소스 업로드
     */
    @Multipart
    @PUT("/v2/app/resource/channel")
    suspend fun uploadChannel(
        @Part width: MultipartBody.Part,
        @Part height: MultipartBody.Part,
        @Part file: MultipartBody.Part
    ): ApiResponse<UploadResourceBody>

    /**
     * 푸시 토큰 등록
     */
    @POST("/v2/user/pushToken")
    suspend fun updatePushToken(
        @Body request: UpdatePushTokenRequest
    ): ApiResponse<Any>

    /**
     * 베스트 아티 자동 구독 신청
     */
    @PUT("/v2/arti/bestFrommFriends/autoRenewal")
    suspend fun activateAutoRenewal(
        @Body request: ActivateAutoRenewalRequest
    ): ApiResponse<Any>

    /**
     * 자동 구독 신청 확인
     */
    @PUT("/v2/arti/bestFrommFriends/autoRenewal/check")
    suspend fun checkAutoRenewal(
        @Body request: CheckAutoRenewalRequest
    ): ApiResponse<CheckAutoRenewalBody>

    /**
     * 자동 구독 취소
     */
    @PUT("/v2/arti/bestFrommFriends/revoke")
    suspend fun revokeAutoRenewal(
        @Body request: RevokeAutoRenewalRequest
    ): ApiResponse<Any>

    /**
     * 팬 마케팅 동의 업데이트
     */
    @PUT("/v2/user/fan/marketing")
    suspend fun updateMarketingAgree(
        @Body request: MarketingAgreeRequest
    ): ApiResponse<Any>

    /**
     * 금칙어 체크
     */
    @POST("/v2/user/fan/checkForbiddenWords")
    suspend fun checkForbiddenWords(
        @Body request: CheckForbiddenWordsRequest
    ): ApiResponse<CheckForbiddenWordsBody>

    /**
     * 스타의 프로필 조회
     */
    @GET("/v2/user/star/profile")
    suspend fun getStarProfile(): ApiResponse<StarProfileBody>

    /**
     * 스타의 프로필 수정
     */
    @PUT("/v2/user/star/profile")
    suspend fun updateStarProfile(
        @Body request: StarProfileRequest
    ): ApiResponse<StarProfileBody>
}
