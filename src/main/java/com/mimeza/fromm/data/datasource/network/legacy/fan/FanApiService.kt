/*
 * Declares Retrofit suspend endpoints for fan chat messages, chat rooms, favorite stars, Firebase
 * sign-in tokens and account withdrawal, each wrapped in the project's Response type. Methods
 * marked FormUrlEncoded send their Field values as a form body. Methods without it send only path
 * or query data. Most room endpoints take starId as a path segment, so the same id addresses both
 * the chat and the room.
 */
package com.mimeza.fromm.data.datasource.network.legacy.fan

import com.mimeza.fromm.core.network.Response
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatModel
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.ChatRoomModel
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.FavoriteModel
import com.mimeza.fromm.data.datasource.network.legacy.fan.model.FirestoreTokenModel
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FanApiService {

    /**
     * starId fills the path segment, and type, content and code are sent together as form fields.
     */
    @FormUrlEncoded
    @POST("fan/chat/{starId}")
    suspend fun sendChatMessage(
        @Path("starId") starId: String,
        @Field("type") messageType: String,
        @Field("content") content: String,
        @Field("code") code: String,
    ): Response<ChatModel>


    @FormUrlEncoded
    @POST("fan/chat/{starId}/forbidden-message")
    suspend fun sendForbiddenMessage(
        @Path("starId") starId: String,
        @Field("message") message: String,
    ): Response<Boolean>

    /**
     * All four query parameters are non-null, so every call sends historyId, after, before and
     * size, even when a string is empty.
     */
    @GET("fan/chat/{starId}/messages")
    suspend fun getFanChats(
        @Path("starId") starId: String,
        @Query("historyId") historyId: String,
        @Query("after") after: String,
        @Query("before") before: String,
        @Query("size") size: Int
    ): Response<List<ChatModel>>

    @GET("fan/chat-room")
    suspend fun getChatRooms(): Response<List<ChatRoomModel>>

    /**
     * This POST carries no body; starId in the path is its only input, and the updated room is
     * returned.
     */
    @POST("fan/chat-room/{starId}/last-joined")
    suspend fun updateChatRoomLastJoined(
        @Path("starId") starId: String
    ): Response<ChatRoomModel>

    @POST("fan/chat-room/{starId}/exit")
    suspend fun exitChatRoom(
        @Path("starId") starId: String
    ): Response<ChatRoomModel>

    @FormUrlEncoded
    @POST("fan/chat-room/{starId}/nick")
    suspend fun updateChatRoomNick(
        @Path("starId") starId: String,
        @Field("nick") nick: String,
    ): Response<ChatRoomModel>

    @FormUrlEncoded
    @POST("fan/chat-room/{starId}/name")
    suspend fun updateChatRoomName(
        @Path("starId") starId: String,
        @Field("name") name: String
    ): Response<ChatRoomModel>

    /**
     * Retrofit writes the Boolean form field through its string form, giving true or false.
     */
    @FormUrlEncoded
    @POST("fan/chat-room/{starId}/push-enabled")
    suspend fun updateChatRoomPushEnabled(
        @Path("starId") starId: String,
        @Field("pushEnabled") pushEnabled: Boolean
    ): Response<ChatRoomModel>

    @GET("fan/star-favorites")
    suspend fun getFavoriteStars(): Response<FavoriteModel>


    @GET("fan/chat-room/{starId}")
    suspend fun getChatRoomDetail(
        @Path("starId") starId: String
    ): Response<ChatRoomModel>

    /**
     * The reader endpoints below use separate paths from their counterparts above but return the
     * same model types.
     */
    @GET("fan/chat-room/reader")
    suspend fun getChatRoomsReader(): Response<List<ChatRoomModel>>

    @GET("auth/signin/firebase/secure")
    suspend fun getChatToken(): Response<FirestoreTokenModel>

    @GET("auth/signin/firebase/secure/reader")
    suspend fun getChatTokenReader(): Response<FirestoreTokenModel>

    /**
     * The body type is Any, so the response content is not mapped to a model.
     */
    @DELETE("auth/withdrawal/fan")
    suspend fun withdrawal(): Response<Any>

}
