/*
 * Declares the Retrofit service for the SDK's REST endpoints: users and sessions, SMS codes, homes
 * and rooms, devices and their bindings, scenes, organisations, feedback, images and app updates.
 * Each method's annotations give the HTTP verb, relative path, path and query parameters and JSON
 * body. Most methods return an RxJava Observable, suited to an HttpObserver; the rest return a
 * Retrofit Call, mostly Call<ResponseBody>, the type HttpCallback accepts.
 */
package com.iflytek.morfeiclientsdk.network.http;

import com.google.gson.JsonObject;
import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;
import com.iflytek.morfeicommon.internal.request.device.DeviceBindInfo;
import com.iflytek.morfeicommon.internal.request.device.DeviceDiscoveryInfo;
import com.iflytek.morfeicommon.internal.request.device.GatewayDeviceInfo;
import com.iflytek.morfeicommon.internal.request.user.FeedbackInfo;
import com.iflytek.morfeicommon.internal.request.user.ForgetPsdInfo;
import com.iflytek.morfeicommon.internal.request.user.PhoneInfo;
import com.iflytek.morfeicommon.internal.request.user.RegisterLoginInfo;
import com.iflytek.morfeicommon.internal.request.user.UpdateTokenInfo;
import com.iflytek.morfeicommon.internal.request.user.UpdateUserInfo;
import com.iflytek.morfeicommon.internal.request.user.UpdateUserPsdInfo;
import com.iflytek.morfeicommon.response.common.APKInfo;
import com.iflytek.morfeicommon.response.common.PictureInfo;
import com.iflytek.morfeicommon.response.common.ProblemCategoryInfo;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.response.device.DeviceStatisticsInfo;
import com.iflytek.morfeicommon.response.device.ManufacturerInfo;
import com.iflytek.morfeicommon.response.device.PhraseInfo;
import com.iflytek.morfeicommon.response.device.ProductInfo;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.response.home.HomeBindDeviceInfo;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;
import com.iflytek.morfeicommon.response.scene.SceneInfo;
import com.iflytek.morfeicommon.response.user.SmsCodeInfo;
import com.iflytek.morfeicommon.response.user.TokenInfo;
import com.iflytek.morfeicommon.response.user.UserInfo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MorfeiApi {

    /**
     * The NeedOauthFlag:false header is set only on registerUser, login, verifySmsCode and
     * requestSmsCode.
     */
    @Headers("NeedOauthFlag:false")
    @POST("users")
    Observable<com.iflytek.morfeicommon.response.user.RegisterLoginInfo> registerUser(@Body RegisterLoginInfo morfeiInfo);

    @Headers("NeedOauthFlag:false")
    @POST("sessions")
    Observable<com.iflytek.morfeicommon.response.user.RegisterLoginInfo> login(@Body RegisterLoginInfo loginInfo);

    @POST("homes")
    Observable<HomeAndRoomAndDeviceInfo> createHome(@Body HomeAndRoomAndDeviceInfo homeForCreate);

    @POST("devices/{did}/bindings")
    Observable<DeviceDetailAndStateInfo> bindDevice(@Path("did") String deviceId, @Body DeviceBindInfo deviceForBind);

    @POST("subset/bind")
    Call<ResponseBody> bindSubsetDevice(@Body GatewayDeviceInfo bindGatewayDeviceInfo);

    @DELETE("devices/{did}/bindings")
    Call<ResponseBody> unbindDevice(@Path("did") String deviceId);

    /**
     * The underscore is a literal path segment, not a placeholder, so the device to search for is
     * given only in the body.
     */
    @POST("devices/_/bindings/search")
    Observable<UserInfo> searchDeviceBindings(@Body DeviceBindInfo deviceForBind);

    /**
     * The imported SmsCodeInfo is the response class; the request body is the internal request
     * class of the same name, written fully qualified, and registerUser and login pair their two
     * RegisterLoginInfo classes the same way.
     */
    @Headers("NeedOauthFlag:false")
    @PUT("smscodes/{id}")
    Observable<SmsCodeInfo> verifySmsCode(@Path("id") String id, @Body com.iflytek.morfeicommon.internal.request.user.SmsCodeInfo smsCodeInfo);

    @Headers("NeedOauthFlag:false")
    @POST("smscodes")
    Observable<SmsCodeInfo> requestSmsCode(@Body PhoneInfo phoneInfo);

    @GET("categories?name=supported_masters&show=children")
    Observable<ProductInfo[]> getSupportedProducts();

    @PUT("users/{uid}")
    Observable<UserInfo> updateUser(@Path("uid") String userId, @Body UpdateUserInfo updateUserInfo);

    @GET("users/{uid}")
    Observable<UserInfo> getUser(@Path("uid") String userId);

    @DELETE("sessions/{uid}")
    Call<ResponseBody> logout(@Path("uid") String userId);

    @DELETE("homes/{id}")
    Call<ResponseBody> deleteHome(@Path("id") String id);

    @PUT("homes/{id}")
    Observable<HomeAndRoomAndDeviceInfo> updateHome(@Path("id") String id, @Body HomeAndRoomAndDeviceInfo uodateHomeInfo);

    @POST("feedback")
    Call<ResponseBody> submitFeedback(@Body FeedbackInfo feedbackInfo);

    @GET("categories")
    Observable<ProblemCategoryInfo[]> getProblemCategories(@Query("name") String name, @Query("show") String filter);

    /**
     * The leading slash makes this path absolute, so Retrofit keeps only the scheme and host of
     * the base URL and drops any base path.
     */
    @Multipart
    @POST("/v1/iflyoss/aiot-images/objects")
    Observable<PictureInfo> uploadPicture(@Part MultipartBody.Part pictureMultipartInfo);

    @GET("homes")
    Observable<HomeAndRoomAndDeviceInfo[]> getHomes();

    @PUT("passwords")
    Call<ResponseBody> resetPassword(@Body ForgetPsdInfo forgetPsdInfo);

    @PUT("homes/{home_id}/current")
    Call<ResponseBody> setCurrentHome(@Path("home_id") String id);

    @PUT("homes/{home_id}/rooms/{room_id}")
    Observable<RoomAndDeviceInfo> updateRoom(@Path("home_id") String homeId, @Path("room_id") String roomId, @Body RoomAndDeviceInfo roomInfo);

    @POST("homes/{home_id}/rooms")
    Observable<RoomAndDeviceInfo> createRoom(@Path("home_id") String homeId, @Body RoomAndDeviceInfo roomInfo);

    @GET("homes/{home_id}/rooms")
    Observable<RoomAndDeviceInfo[]> getRooms(@Path("home_id") String homeId);

    @PUT("homes/{home_id}/rooms/{room_id}/devices/{did}")
    Call<ResponseBody> moveDeviceToRoom(@Path("home_id") String homeId, @Path("room_id") String roomId, @Path("did") String deviceId);

    /**
     * Several rooms are deleted by POSTing the room array to rooms_deleting rather than with a
     * DELETE.
     */
    @POST("homes/{home_id}/rooms_deleting")
    Call<ResponseBody> deleteRooms(@Path("home_id") String homeId, @Body RoomAndDeviceInfo[] roomInfoList);

    @GET("sessions/{uid}")
    Observable<TokenInfo> getToken(@Path("uid") String userId);

    /**
     * Unlike the other Call methods this one is typed Call<TokenInfo>, so it needs a
     * Callback<TokenInfo> rather than HttpCallback, which handles Call<ResponseBody> only.
     */
    @PUT("sessions/{uid}")
    Call<TokenInfo> refreshToken(@Path("uid") String userId, @Body UpdateTokenInfo updateTokenInfo);

    @GET("apps/latest_app")
    Observable<APKInfo> getLatestApp(@Query("system") String os, @Query("identifier") String packageName, @Query("version") String version);

    @PUT("users/{uid}/password")
    Call<ResponseBody> updateUserPassword(@Path("uid") String userId, @Body UpdateUserPsdInfo updateUserPsdInfo);

    @GET("org")
    Observable<ManufacturerInfo[]> getManufacturers();

    @GET("categories/products?filter=slave")
    Observable<ProductInfo[]> getSlaveProducts();

    /**
     * Three methods share union/query with a JsonObject body and differ only in the response type
     * Gson decodes the reply into.
     */
    @POST("union/query")
    Observable<HomeAndRoomAndDeviceInfo> queryHomesAndDevices(@Body JsonObject body);

    @POST("union/query")
    Observable<RoomAndDeviceInfo> queryRoomsAndDevices(@Body JsonObject body);

    /**
     * The varargs become a repeated query parameter: getDevicesByIds("a","b") requests
     * devices?did=a&did=b, and an empty array sends no did at all.
     */
    @GET("devices")
    Observable<DeviceDetailAndStateInfo[]> getDevicesByIds(@Query("did") String... ids);

    @POST("union/query")
    Observable<HomeBindDeviceInfo[]> queryHomeBindDevices(@Body JsonObject body);

    /**
     * The phone number is sent as a path segment, so it is URL-encoded into the request path.
     */
    @GET("users/{phone}/exist")
    Call<ResponseBody> checkPhoneExists(@Path("phone") String phone);

    @POST("scenes")
    Observable<SceneInfo> createScene(@Body SceneExternalInfo sceneInfo);

    @GET("scenes")
    Observable<SceneInfo[]> getScenes();

    @GET("scenes/{id}")
    Observable<SceneInfo> getScene(@Path("id") String id);

    @DELETE("scenes/{id}")
    Call<ResponseBody> deleteScene(@Path("id") String id);

    @PUT("scenes/{id}")
    Observable<SceneInfo> updateScene(@Path("id") String id, @Body SceneExternalInfo sceneInfo);

    @POST("subset/discovery")
    Call<ResponseBody> discoverSubsetDevices(@Body DeviceDiscoveryInfo deviceDiscoveryInfo);

    @POST("devices/{did}/commands")
    Call<ResponseBody> sendDeviceCommand(@Path("did") String deviceId, @Body JsonObject cmdInfo);

    @GET("devices/{did}/product")
    Observable<DeviceDetailAndStateInfo.Product> getDeviceProduct(@Path("did") String deviceId);

    @GET("device_statistics")
    Observable<DeviceStatisticsInfo> getDeviceStatistics();

    @GET("devices/{did}/status")
    Observable<ResponseBody> getDeviceStatus(@Path("did") String deviceId, @Query("response") String responsePriority, @Query("filter") String... props);

    @GET("org/{orgId}/devices")
    Observable<DeviceDetailAndStateInfo[]> getOrgDevices(@Path("orgId") String orgId);

    /**
     * fetch_devices returns a raw body, while getOrgDevices above decodes the organisation's
     * devices into DeviceDetailAndStateInfo models.
     */
    @GET("org/{orgId}/fetch_devices")
    Call<ResponseBody> fetchOrgDevices(@Path("orgId") String orgId);

    @GET("devices/{did}")
    Observable<DeviceDetailAndStateInfo> getDevice(@Path("did") String deviceId);

    @GET("devices/{did}/phrase")
    Observable<PhraseInfo[]> getDevicePhrases(@Path("did") String deviceId);

    /**
     * Options are written with POST and read back with GET on the same devices/{did}/options path,
     * using the same Option type.
     */
    @POST("devices/{did}/options")
    Call<ResponseBody> setDeviceOptions(@Path("did") String deviceId, @Body DeviceDetailAndStateInfo.Option option);

    @GET("devices/{did}/options")
    Observable<DeviceDetailAndStateInfo.Option> getDeviceOptions(@Path("did") String deviceId);

    @DELETE("org/{orgId}/bindings")
    Call<ResponseBody> unbindOrg(@Path("orgId") String orgId);

}
