/*
 * Retrofit endpoints for the star chat feature: friends, a chat token, chat rooms, media,
 * deleting, reporting and sending messages. Many actions come in two forms: a star form under
 * star/ that takes no starId, and a manager form under manager/ that names the star through a
 * starId path segment. Every method is a suspend function, and its result is wrapped in the core
 * network Response type. Methods marked @FormUrlEncoded send their @Field values as form pairs.
 * The media queries and the send calls post a @Body object, which the configured converter
 * serializes.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti

import com.mimeza.fromm.core.network.Response
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatDeletedModel
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatMediaModel
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatMessageModel
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatRoomModel
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.FirestoreTokenModel
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.FriendModel
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.SendChatBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StarApiService {
    @GET("star/friends")
    suspend fun getFriends(): Response<List<FriendModel>>

    /**
     * This path sits under auth/ rather than star/ or manager/, but it still takes no parameters
     * and returns a single token model.
     */
    @GET("auth/signin/firebase/secure")
    suspend fun getChatToken(): Response<FirestoreTokenModel>

    /**
     * The star form returns one room object, while the manager form below returns a list of rooms.
     */
    @GET("star/chat-room")
    suspend fun getChatRoomByStar(): Response<ChatRoomModel>

    @GET("manager/chat-room")
    suspend fun getChatRoomByManager(): Response<List<ChatRoomModel>>

    /**
     * Retrofit URL-encodes starId and puts it into the path, which selects the star room the
     * manager reads.
     */
    @GET("manager/chat-room/{starId}")
    suspend fun getChatRoomDetailByManager(
        @Path("starId") starId: String,
    ): Response<ChatRoomModel>

    @FormUrlEncoded
    @POST("star/chat-room/name")
    suspend fun updateChatRoomNameByStar(
        @Field("name") name: String,
    ): Response<ChatRoomModel>

    @FormUrlEncoded
    @POST("manager/chat-room/{starId}/name")
    suspend fun updateChatRoomNameByManager(
        @Path("starId") starId: String,
        @Field("name") name: String,
    ): Response<ChatRoomModel>

    /**
     * This call has no body or parameters. The POST itself marks the room as last joined, and the
     * call returns the room model.
     */
    @POST("star/chat-room/last-joined")
    suspend fun updateChatRoomLastJoinedByStar(): Response<ChatRoomModel>

    @POST("manager/chat-room/{starId}/last-joined")
    suspend fun updateChatRoomLastJoinedByManager(
        @Path("starId") starId: String,
    ): Response<ChatRoomModel>

    /**
     * pushEnabled goes into the form body as the text true or false. This manager form is the only
     * push setting declared here.
     */
    @FormUrlEncoded
    @POST("manager/chat-room/{starId}/push-enabled")
    suspend fun updateChatRoomPushEnabled(
        @Path("starId") starId: String,
        @Field("pushEnabled") pushEnabled: Boolean,
    ): Response<ChatRoomModel>

    // Star 채팅방 전체에서 미디어 조회
    @POST("star/chat/media")
    suspend fun getAllChatMediaByStar(@Body request: MediaRequest): Response<List<ChatMediaModel>>

    // Manager가 특정 스타 채팅방에서 미디어 조회
    @POST("manager/chat/{starId}/media")
    suspend fun getAllChatMediaByManager(
        @Path("starId") starId: String,
        @Body request: MediaRequest,
    ): Response<List<ChatMediaModel>>

    // Star 본인 채팅 삭제
    @DELETE("star/chat/{chatId}")
    suspend fun deleteChatByStar(
        @Path("chatId") chatId: String,
    ): Response<ChatDeletedModel>

    // Manager가 특정 스타의 채팅 삭제
    @DELETE("manager/chat/{starId}/{chatId}")
    suspend fun deleteChatByManager(
        @Path("starId") starId: String,
        @Path("chatId") chatId: String,
    ): Response<ChatDeletedModel>

    // Star 본인이 자신의 채팅 신고
    @POST("star/chat/{chatId}/report")
    suspend fun reportChatByStar(
        @Path("chatId") chatId: String,
    ): Response<ChatDeletedModel>

    // Manager가 특정 스타의 채팅 신고
    @POST("manager/chat/{starId}/{chatId}/report")
    suspend fun reportChatByManager(
        @Path("starId") starId: String,
        @Path("chatId") chatId: String,
    ): Response<ChatDeletedModel>

    // 채팅 전송 API
    @POST("star/chat")
    suspend fun sendChatMessage(
        @Body body: SendChatBody,
    ): Response<ChatMessageModel>

    // 매니저 채팅 전송 API: a manager sends into the room of starId
    @POST("manager/chat/{starId}")
    suspend fun sendChatMessageByManager(
        @Path("starId") starId: String,
        @Body body: SendChatBody,
    ): Response<ChatMessageModel>
}
