/*
 * Declares the Retrofit calls for channels, fan feed posts and live rooms. These cover entering
 * and listing channels, creating, starting, reporting streaming for and ending a live room, and
 * moderating its chat. Each method is a suspend call returning ApiResponse, typed where a body
 * model exists and Any otherwise. Most calls carry the current channel in a channel-id header, and
 * the room-scoped ones also put the room id into the {liveRoomId} path segment. The language
 * header on the channel list and the live room list is passed as an argument on each call.
 */
package com.mimeza.fromm.data.datasource.network.service

import com.mimeza.fromm.data.datasource.network.ApiResponse
import com.mimeza.fromm.data.datasource.network.body.BanUserRequest
import com.mimeza.fromm.data.datasource.network.body.ChannelEnterBody
import com.mimeza.fromm.data.datasource.network.body.ChannelEnterRequest
import com.mimeza.fromm.data.datasource.network.body.ChannelFeedPostBody
import com.mimeza.fromm.data.datasource.network.body.ChannelFeedPostRequest
import com.mimeza.fromm.data.datasource.network.body.ChannelInfoByArtiBody
import com.mimeza.fromm.data.datasource.network.body.CreateLiveRoomBody
import com.mimeza.fromm.data.datasource.network.body.CreateLiveRoomRequest
import com.mimeza.fromm.data.datasource.network.body.DeleteMessageRequest
import com.mimeza.fromm.data.datasource.network.body.EndLiveRoomRequest
import com.mimeza.fromm.data.datasource.network.body.FreezeChatRequest
import com.mimeza.fromm.data.datasource.network.body.FrommChannelListBody
import com.mimeza.fromm.data.datasource.network.body.LiveRoomBody
import com.mimeza.fromm.data.datasource.network.body.LiveRoomsBody
import com.mimeza.fromm.data.datasource.network.body.MuteUserRequest
import com.mimeza.fromm.data.datasource.network.body.ReportUserRequest
import com.mimeza.fromm.data.datasource.network.body.SendLiveMessageBody
import com.mimeza.fromm.data.datasource.network.body.SendLiveMessageRequest
import com.mimeza.fromm.data.datasource.network.body.StartLiveRoomBody
import com.mimeza.fromm.data.datasource.network.body.StartLiveRoomRequest
import com.mimeza.fromm.data.datasource.network.body.StreamingLiveRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChannelApiService {

    //====channels
    /**
     * 채널 입장
     *
     * @param body 입장 요청 바디
     */
    @POST("/channels/enter")
    suspend fun enter(
        @Body body: ChannelEnterRequest
    ): ApiResponse<ChannelEnterBody>

    /**
     * 채널 목록 조회
     *
     * @return FrommChannelListBody
     */
    @GET("/channels/myChannels")
    suspend fun getMyFrommChannelList(
        @Header("language") language: String
    ): ApiResponse<FrommChannelListBody>

    /**
     * 해당 채널 아티 정보
     *
     * @return ChannelInfoByArtiBody
     */
    @GET("/channels/arti")
    suspend fun getChannelInfoByArti(
        @Query("artiId") artiId: String
    ): ApiResponse<ChannelInfoByArtiBody>

    /**
     * 팬 피드 작성
     *
     * @return ChannelFeedPostBody
     */
    @POST("/feed/posts")
    suspend fun uploadFeedPost(
        @Header("channel-id") channelId: String,
        @Body body: ChannelFeedPostRequest
    ): ApiResponse<ChannelFeedPostBody>


    //====live
    /**
     * 라이브 방 생성 가능 여부 확인
     */
    @GET("/live/rooms/check/create")
    suspend fun checkCreateRoom(
        @Header("channel-id") headerChannelId: String,
        @Query("channelId") channelId: String
    ): ApiResponse<Any>

    /**
     * 라이브 방 생성
     * @return CreateLiveRoomBody
     */
    @POST("/live/rooms")
    suspend fun createLiveRoom(
        @Header("channel-id") headerChannelId: String,
        @Body body: CreateLiveRoomRequest
    ): ApiResponse<CreateLiveRoomBody>

    /**
     * 라이브 시작
     */
    @POST("/live/rooms/{liveRoomId}/start")
    suspend fun startLiveRoom(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: StartLiveRoomRequest
    ): ApiResponse<StartLiveRoomBody>

    /**
     * 라이브 정보 조회
     * @return LiveRoomBody
     */
    @GET("/live/rooms/{liveRoomId}")
    suspend fun getLiveRoom(
        @Path("liveRoomId") liveRoomId: String,
        @Header("channel-id") headerChannelId: String,
        @Query("channelId") channelId: String
    ): ApiResponse<LiveRoomBody>

    /**
     * 라이브 리스트 조회
     * @return LiveRoomsBody
     */
    @GET("/live/rooms")
    suspend fun getLiveRooms(
        @Header("channel-id") headerChannelId: String,
        @Header("language") language: String,
        @Query("channelId") channelId: String
    ): ApiResponse<LiveRoomsBody>

    /**
     * 라이브 종료
     */
    @POST("/live/rooms/{liveRoomId}/end")
    suspend fun endLiveRoom(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: EndLiveRoomRequest
    ): ApiResponse<Any>

    /**
     * 스트리밍 보고
     */
    @POST("/live/rooms/{liveRoomId}/streaming")
    suspend fun streamingLiveRoom(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: StreamingLiveRequest
    ): ApiResponse<Any>

    /**
     * 사용자 밴
     */
    @POST("/live/rooms/{liveRoomId}/ban")
    suspend fun banUser(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: BanUserRequest
    ): ApiResponse<Any>

    /**
     * 사용자 음소거
     */
    @POST("/live/rooms/{liveRoomId}/mute")
    suspend fun muteUser(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: MuteUserRequest
    ): ApiResponse<Any>

    /**
     * 채팅 전체 중지
     */
    @POST("/live/rooms/{liveRoomId}/freeze")
    suspend fun freezeChat(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: FreezeChatRequest
    ): ApiResponse<Any>

    /**
     * 사용자 신고
     */
    @POST("/live/rooms/{liveRoomId}/report")
    suspend fun reportUser(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: ReportUserRequest
    ): ApiResponse<Any>

    /**
     * 메시지 전송
     */
    @POST("/live/rooms/{liveRoomId}/messages")
    suspend fun sendMessage(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: SendLiveMessageRequest
    ): ApiResponse<SendLiveMessageBody>

    /**
     * 메시지 삭제
     */
    @HTTP(method = "DELETE", path = "/live/rooms/{liveRoomId}/messages", hasBody = true)
    suspend fun deleteMessage(
        @Header("channel-id") headerChannelId: String,
        @Path("liveRoomId") liveRoomId: String,
        @Body body: DeleteMessageRequest
    ): ApiResponse<Any>

}
