/*
 * Static entry point for the SDK's device requests: each method takes its request from the shared
 * DeviceRequest built by init and reports to a MorfeiListener. Requests with typed results are
 * Observables run on the io scheduler and delivered on the main thread through RxTransformers.
 * Their HttpObserver hands the parsed value to listener.onSuccess. Requests returning a raw Call
 * get an HttpCallback instead: onCallStart receives the call before it is enqueued, and onResponse
 * runs the superclass handling, logs, then passes the response to handleResponse with the
 * MorfeiConstant naming the operation. init must run before any other method.
 */
package com.iflytek.morfeiclientsdk.smarthome.device;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.b.api.DeviceRequest;
import com.iflytek.morfeiclientsdk.network.http.HttpObserver;
import com.iflytek.morfeiclientsdk.network.http.HttpCallback;
import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeiclientsdk.network.http.sign.BodyReader;
import com.iflytek.morfeiclientsdk.network.http.sign.RxTransformers;
import com.iflytek.morfeicommon.MorfeiConstant;
import com.iflytek.morfeicommon.response.device.DeviceDetailAndStateInfo;
import com.iflytek.morfeicommon.response.device.DeviceStatisticsInfo;
import com.iflytek.morfeicommon.response.device.ManufacturerInfo;
import com.iflytek.morfeicommon.response.device.PhraseInfo;
import com.iflytek.morfeicommon.response.device.ProductInfo;
import com.iflytek.morfeicommon.response.home.HomeAndRoomAndDeviceInfo;
import com.iflytek.morfeicommon.response.home.HomeBindDeviceInfo;
import com.iflytek.morfeicommon.response.home.RoomAndDeviceInfo;
import com.iflytek.morfeicommon.response.user.UserInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DeviceManager {

    /**
     * Log tag, the simple class name "DeviceManager".
     */
    private static final String tag = DeviceManager.class.getSimpleName();

    /**
     * Shared request builder behind every method; null until init has built it, and no method
     * checks it before use, so init must come first.
     */
    public static DeviceRequest service = null;
    private static Object lock = new Object();

    /**
     * Builds the DeviceRequest over the given MorfeiApi; an exception is printed and logged
     * instead of thrown, leaving service as it was. A second call replaces the earlier instance.
     */
    public static void init(@NonNull MorfeiApi httpClient) {

        try {
            service = new DeviceRequest(httpClient);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.LogE(tag, "init | error:" + e.getLocalizedMessage());
        }

    }

    /***
     * 获取产品列表信息
     *
     * @param listener 回调函数
     */
    public static void getProducts(MorfeiListener listener) {

        // The explicit type witness lets transformer() match the Observable's element type inside
        // the chain; every Observable-based method below uses the same pattern, with the listener
        // also handed to HttpObserver.
        service.getProducts().compose(RxTransformers.<ProductInfo[]>transformer())
                .subscribe(new HttpObserver<ProductInfo[]>(listener) {
                    @Override
                    public void notifySuccess(ProductInfo[] productInfos) {
                        // A null listener is allowed: the request still runs and the result is
                        // dropped.
                        if (listener != null) {
                            listener.onSuccess(productInfos);
                        }
                    }

                });

    }

    /***
     * 获取未指定用户可用产品列表
     *
     * @param listener 回调函数
     */
    public static void getSupportedProducts(MorfeiListener listener) {

        // Uses the popular-products request rather than the one in getProducts; both deliver a
        // ProductInfo array.
        service.getPopularProducts().compose(RxTransformers.<ProductInfo[]>transformer())
                .subscribe(new HttpObserver<ProductInfo[]>(listener) {
                    @Override
                    public void notifySuccess(ProductInfo[] productInfos) {
                        if (listener != null) {
                            listener.onSuccess(productInfos);
                        }
                    }

                });

    }

    /***
     * 获取用户可用联盟列表
     *
     * @param listener 回调函数
     */
    public static void getManufacturers(MorfeiListener listener) {

        // The result is the array of alliances the user can use, passed on as it comes.
        service.getManufacturers().compose(RxTransformers.<ManufacturerInfo[]>transformer())
                .subscribe(new HttpObserver<ManufacturerInfo[]>(listener) {
                    @Override
                    public void notifySuccess(ManufacturerInfo[] morfeiManufacturers) {
                        if (listener != null) {
                            listener.onSuccess(morfeiManufacturers);
                        }
                    }

                });

    }

    /***
     * 获取指定设备信息
     *
     * @param deviceId 设备id
     * @param listener 回调函数
     */
    public static void getDeviceDetail(String deviceId, MorfeiListener listener) {

        // Delivers an array even though one id is asked for, unlike getDeviceInfo, which gets a
        // single DeviceDetailAndStateInfo.
        service.getDeviceDetails(deviceId).compose(RxTransformers.<DeviceDetailAndStateInfo[]>transformer())
                .subscribe(new HttpObserver<DeviceDetailAndStateInfo[]>(listener) {
                    @Override
                    public void notifySuccess(DeviceDetailAndStateInfo[] morfeiDeviceDetails) {
                        if (listener != null) {
                            listener.onSuccess(morfeiDeviceDetails);
                        }
                    }
                });

    }

    public static void refreshAuthorizedDevices(MorfeiListener listener) {
        // Call-based requests come back as a raw body; the outcome reaches the caller only through
        // HttpCallback's handling, not through a typed onSuccess here.
        Call<ResponseBody> call = service.getAllDevices();
        HttpCallback callback = new HttpCallback(listener) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The superclass handling runs first, before the log and handleResponse, so
                // whatever it does with the listener happens before this operation's own handling.
                super.onResponse(call, response);
                DebugLog.LogD(tag, "refreshAllAuthorizedDevice | response ：" + response);
                // REFRESH_AUTHORIZED_DEVICE tells handleResponse which operation the response
                // belongs to; each Call-based method passes its own constant.
                handleResponse(MorfeiConstant.REFRESH_AUTHORIZED_DEVICE, response);
            }
        };
        // onCallStart gets the call before enqueue, so the callback already holds it when a
        // response can arrive.
        callback.onCallStart(call);
        call.enqueue(callback);
    }

    /**
     * 解除与联盟绑定
     *
     * @param userAlliance 联盟ID
     * @param listener     回调
     */
    public static void unbindManufacturer(String userAlliance, MorfeiListener listener) {

        // The alliance id goes through service.unbindDevice; removing one device goes through
        // service.removeDevice in unbindDevice below.
        Call<ResponseBody> unbindRequest = service.unbindDevice(userAlliance);
        HttpCallback callback = new HttpCallback(listener) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                DebugLog.LogD(tag, "unBindManufacturer | response : " + response);
                handleResponse(MorfeiConstant.UNBIND_MANUFACTURER, response);
            }
        };

        callback.onCallStart(unbindRequest);
        unbindRequest.enqueue(callback);

    }

    /***
     * 获取设备详情及状态
     *
     * @param deviceId 设备id
     * @param listener 回调函数
     */
    public static void getDeviceInfo(String deviceId, MorfeiListener listener) {

        // One device id in, one DeviceDetailAndStateInfo out.
        service.getDeviceState(deviceId)
                .compose(RxTransformers.<DeviceDetailAndStateInfo>transformer())
                .subscribe(new HttpObserver<DeviceDetailAndStateInfo>(listener) {
                    @Override
                    public void notifySuccess(DeviceDetailAndStateInfo morfeiDeviceState) {
                        if (listener != null) {
                            listener.onSuccess(morfeiDeviceState);
                        }
                    }

                });

    }

    /***
     * 获取产品信息
     *
     * @param deviceId 指定设备。
     * @param listener 回调函数
     */
    public static void getDeviceProduct(String deviceId, MorfeiListener listener) {

        // Keyed by the device id, not a product id, and answered with the nested Product of
        // DeviceDetailAndStateInfo.
        service.getProductDetail(deviceId)
                .compose(RxTransformers.<DeviceDetailAndStateInfo.Product>transformer())
                .subscribe(new HttpObserver<DeviceDetailAndStateInfo.Product>(listener) {
                    @Override
                    public void notifySuccess(DeviceDetailAndStateInfo.Product morfeiProduct) {
                        if (listener != null) {
                            listener.onSuccess(morfeiProduct);
                        }
                    }

                });

    }

    /***
     * 获取产品所有语音指令
     *
     * @param productId 根据产品Id
     * @param listener  回调函数
     */
    public static void getPhrases(String productId, MorfeiListener listener) {

        // All voice phrases of the product arrive as one PhraseInfo array.
        service.getPhrases(productId)
                .compose(RxTransformers.<PhraseInfo[]>transformer())
                .subscribe(new HttpObserver<PhraseInfo[]>(listener) {
                    @Override
                    public void notifySuccess(PhraseInfo[] morfeiUserPhrases) {
                        if (listener != null) {
                            listener.onSuccess(morfeiUserPhrases);
                        }
                    }

                });

    }

    public static void getUserInfo(JSONObject params,MorfeiListener listener) {

        // The params are sent through service.bindDevice and the answer is read as a UserInfo.
        service.bindDevice(params)
                .compose(RxTransformers.<UserInfo>transformer())
                .subscribe(new HttpObserver<UserInfo>(listener) {

                    @Override
                    public void notifySuccess(UserInfo result) {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                });

    }

    public static void bindDevice(JSONObject data, MorfeiListener listener) {

        // With null data no request is made and the listener is never called, so a caller waiting
        // on it gets no answer.
        if (data == null) {
            DebugLog.LogE(tag, "bindDevice | data is null");
        } else {
            // Binds through bindDeviceWithId and delivers the bound device as a
            // DeviceDetailAndStateInfo.
            service.bindDeviceWithId(data)
                    .compose(RxTransformers.<DeviceDetailAndStateInfo>transformer())
                    .subscribe(new HttpObserver<DeviceDetailAndStateInfo>(listener) {
                        @Override
                        public void notifySuccess(DeviceDetailAndStateInfo result) {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }
                    });
        }

    }

    public static void unbindDevice(String deviceId, MorfeiListener listener) {

        // Removes a single device by its id; the answer is handled under UNBIND_DEVICE.
        Call<ResponseBody> unbindRequest = service.removeDevice(deviceId);
        HttpCallback callback = new HttpCallback(listener) {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                DebugLog.LogD(tag, "unbindDevice | response : " + response);
                handleResponse(MorfeiConstant.UNBIND_DEVICE, response);
            }
        };
        callback.onCallStart(unbindRequest);
        unbindRequest.enqueue(callback);

    }

    /***
     * 根据设备id获取设备信息
     *
     * @param listener  回调函数
     * @param deviceIds 多设备信息
     */
    public static void getDevicesByIds(MorfeiListener listener, String... deviceIds) {

        // deviceIds is passed on as the varargs array; called with no ids it is an empty array,
        // not null.
        service.getDeviceDetailList(deviceIds)
                .compose(RxTransformers.<DeviceDetailAndStateInfo[]>transformer())
                .subscribe(new HttpObserver<DeviceDetailAndStateInfo[]>(listener) {
                    @Override
                    public void notifySuccess(DeviceDetailAndStateInfo[] morfeiDeviceDetails) {
                        if (listener != null) {
                            listener.onSuccess(morfeiDeviceDetails);
                        }
                    }
                });

    }

    /***
     * 获取设备配置信息
     *
     * @param deviceId  指定设备id
     * @param listener  回调函数
     */
    public static void getDeviceOption(String deviceId, MorfeiListener listener) {


        // Reads the device's settings as the nested Option of DeviceDetailAndStateInfo;
        // updateDeviceOption writes them back.
        service.getDeviceOption(deviceId)
                .compose(RxTransformers.<DeviceDetailAndStateInfo.Option>transformer())
                .subscribe(new HttpObserver<DeviceDetailAndStateInfo.Option>(listener) {
                    @Override
                    public void notifySuccess(DeviceDetailAndStateInfo.Option morfeiDeviceOption) {
                        if (listener != null) {
                            listener.onSuccess(morfeiDeviceOption);
                        }
                    }

                });

    }

    /***
     * 更新设备配置信息
     *
     * @param deviceId  指定设备id
     * @param params    待更新的设备配置信息。
     * @param listener  回调函数
     */
    public static void updateDeviceOption(String deviceId, Map<String, Object> params, MorfeiListener listener) {

        // As in bindDevice, a null map only logs; no request is made and the listener hears
        // nothing.
        if (params == null) {
            DebugLog.LogE(tag, "updateDeviceOption | deviceOptionInfo is null");
        } else {
            Call<ResponseBody> call = service.updateDeviceOption(deviceId, params);
            if (call == null) {
                // DeviceRequest could not read the option values and built no request
                return;
            }
            // The callback is only built once a Call exists, so onCallStart and enqueue never
            // receive null.
            HttpCallback callback = new HttpCallback(listener) {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    DebugLog.LogD(tag, "updateDeviceOptions | response : " + response);
                    handleResponse(MorfeiConstant.UPDATE_DEVICE_OPTION, response);
                }
            };

            callback.onCallStart(call);
            call.enqueue(callback);
        }

    }

    /**
     * type and protocol are passed straight to the query; deviceId may name several devices.
     */
    public static void getDeviceState(String type, String protocol, MorfeiListener
            listener, String... deviceId) {

        // The body reaches this observer unparsed because the state is wrapped here in a
        // DeviceDetailAndStateInfo built for the requested type.
        service.queryDeviceAttributes(type, protocol, deviceId).compose(RxTransformers.<ResponseBody>transformer()).subscribe(new HttpObserver<ResponseBody>(listener) {
            @Override
            public void notifySuccess(ResponseBody responseBody) {
                if (listener != null) {
                    // The body is read only when there is a listener; with none it is never read.
                    String responseInfo = BodyReader.readResponseBody(responseBody);
                    try {
                        DebugLog.LogD(tag, "getDeviceState | response :" + responseInfo);
                        // Example: type "T" and body {"power":"on"} give a
                        // DeviceDetailAndStateInfo built with "T" whose status is that JSON
                        // object.
                        DeviceDetailAndStateInfo stateInfo = new DeviceDetailAndStateInfo(type);
                        stateInfo.setStatus(new JSONObject(responseInfo));
                        listener.onSuccess(stateInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        DebugLog.LogE(tag, "getDeviceState | response is vaild json");
                    }
                }
            }
        });

    }

    /***
     * 更新设备状态
     *
     * @param deviceId  指定设备id
     * @param newState  新的设备状态信息。
     * @param listener  回调函数
     */
    public static void setDeviceState(String deviceId, JSONObject newState, MorfeiListener listener) {

        // A null state only logs; no request is sent and the listener is never called.
        if (newState == null) {
            DebugLog.LogE(tag, "setDeviceState | command is null");
        } else {
            Gson gson = new Gson();
            // The org.json object becomes a Gson JsonObject by a round trip through its text,
            // since updateDevice takes Gson's type; {"power":"on"} goes out with the same keys and
            // values.
            JsonObject jsonObject = gson.fromJson(newState.toString(), JsonObject.class);
            DebugLog.LogD(tag, "setDeviceState jsonObject = " + gson.toJson(jsonObject));
            Call<ResponseBody> call = service.updateDevice(deviceId, jsonObject);

            HttpCallback callback = new HttpCallback(listener) {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    DebugLog.LogD(tag, "setDeviceState response = " + response);
                    handleResponse(MorfeiConstant.DEVICE_COMMAND, response);
                }
            };

            callback.onCallStart(call);
            call.enqueue(callback);
        }

    }

    /***
     * 获取设备数量及语音设备数量统计
     *
     * @param listener  回调函数
     */
    public static void getDeviceStatistics(MorfeiListener listener) {

        // Counts of devices and of voice devices arrive together in one DeviceStatisticsInfo.
        service.getDeviceStatistics()
                .compose(RxTransformers.<DeviceStatisticsInfo>transformer())
                .subscribe(new HttpObserver<DeviceStatisticsInfo>(listener) {
                    @Override
                    public void notifySuccess(DeviceStatisticsInfo morfeiDeviceStatistics) {
                        if (listener != null) {
                            listener.onSuccess(morfeiDeviceStatistics);
                        }
                    }

                });

    }


    public static void discoverDevice(String deviceId, String productId, String deviceName, MorfeiListener
            listener) {

        // Adds a device found by discovery under the given product id and name; the answer is
        // handled under DISCOVERY_DEVICE.
        Call<ResponseBody> discoverRequest = service.addDiscoveredDevice(deviceId, productId, deviceName);

        HttpCallback callback = new HttpCallback(listener) {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                DebugLog.LogD(tag, "discoveryDevice response = " + response);
                handleResponse(MorfeiConstant.DISCOVERY_DEVICE, response);
            }
        };

        callback.onCallStart(discoverRequest);
        discoverRequest.enqueue(callback);

    }

    /***
     * 添加原始设备到指定虚拟设备
     *
     * @param deviceId  指定虚拟设备id
     * @param params    设备信息列表
     * @param listener  回调函数
     */
    public static void bindGatewayDevices(String deviceId, List<HashMap<String, String>> params, MorfeiListener
            listener) {

        Call<ResponseBody> bindGatewayDeviceRequest = service.addGatewayDevices(deviceId, params);

        // Unlike updateDeviceOption, which returns quietly, a null Call here throws to the caller
        // at once, before any callback exists or the listener is told.
        if (bindGatewayDeviceRequest == null) {

            throw new NullPointerException("devices is null");

        }

        HttpCallback callback = new HttpCallback(listener) {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                DebugLog.LogD(tag, "bindGatewayDevice response = " + response);
                handleResponse(MorfeiConstant.BIND_GATEWAY_DEVICE, response);
            }
        };

        callback.onCallStart(bindGatewayDeviceRequest);
        bindGatewayDeviceRequest.enqueue(callback);

    }

    /***
     * 根据Home id及Room Id 获取房间信息及设备信息
     *
     * @param homeId    指定家庭id
     * @param roomId    指定房间id
     * @param protocol  可选，指定获取属性的协议
     * @param listener  回调函数
     * @param type      可选，指定获取属性的类型。
     */
    public static void getRoomAndDevices(String homeId, String roomId, String protocol, MorfeiListener
            listener, String... type) {

        // protocol and type are optional and passed straight on; called without type, it is an
        // empty array.
        service.getRoomDevices(homeId, roomId, protocol, type)
                .compose(RxTransformers.<RoomAndDeviceInfo>transformer())
                .subscribe(new HttpObserver<RoomAndDeviceInfo>(listener) {
                    @Override
                    public void notifySuccess(RoomAndDeviceInfo morfeiRoomAndDevices) {
                        if (listener != null) {
                            listener.onSuccess(morfeiRoomAndDevices);
                        }
                    }

                });

    }

    public static void getHomeAndRoomAndDevices(String homeId, String protocol, MorfeiListener listener, String... type) {
        // Like getRoomAndDevices but for the whole home: all rooms and their devices arrive in one
        // HomeAndRoomAndDeviceInfo.
        service.getHomeDevices(homeId, protocol, type).compose(RxTransformers.<HomeAndRoomAndDeviceInfo>transformer()).subscribe(new HttpObserver<HomeAndRoomAndDeviceInfo>(listener) {
            @Override
            public void notifySuccess(HomeAndRoomAndDeviceInfo morfeiHome) {
                if (listener != null) {
                    listener.onSuccess(morfeiHome);
                }
            }
        });
    }

    public static void getHomeBindDevices(String protocol, String clientType, MorfeiListener listener) {
        // Devices bound to homes for the given protocol and clientType, delivered as a
        // HomeBindDeviceInfo array.
        service.getHomeBindDevices(protocol, clientType).compose(RxTransformers.<HomeBindDeviceInfo[]>transformer()).subscribe(new HttpObserver<HomeBindDeviceInfo[]>(listener) {
            @Override
            public void notifySuccess(HomeBindDeviceInfo[] homeBindDeviceInfos) {
                if (listener != null) {
                    listener.onSuccess(homeBindDeviceInfos);
                }
            }
        });
    }
}
