/*
 * Wraps a MorfeiApi instance and turns device calls into its requests, most of them passed
 * straight through. The other methods first build a request body. The bind calls copy fields out
 * of a JSONObject into a DeviceBindInfo, and the option and gateway calls fill small DTOs. The
 * three query methods assemble a nested JSON description with org.json, convert it to a Gson
 * JsonObject and send it. Methods return either an RxJava Observable or a Retrofit Call and never
 * subscribe or execute, so the caller decides when a request runs; the only state is the MorfeiApi
 * given to the constructor.
 */
package com.iflytek.morfeiclientsdk.b.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.morfeiclientsdk.network.http.MorfeiApi;
import com.iflytek.morfeicommon.internal.request.device.DeviceBindInfo;
import com.iflytek.morfeicommon.internal.request.device.DeviceDiscoveryInfo;
import com.iflytek.morfeicommon.internal.request.device.GatewayDeviceInfo;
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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DeviceRequest {

    private MorfeiApi httpApi;

    /**
     * The annotation is not enforced at run time, so a null api is rejected here with a checked
     * Exception that callers must handle.
     */
    public DeviceRequest(@NonNull MorfeiApi httpApi) throws Exception {
        if (httpApi == null) {
            throw new Exception("http api null");
        }
        this.httpApi = httpApi;
    }

    public Observable<ProductInfo[]> getProducts() {
        return httpApi.getSupportedProducts();
    }

    public Observable<ProductInfo[]> getPopularProducts() {
        return httpApi.getSlaveProducts();
    }

    public Observable<ManufacturerInfo[]> getManufacturers() {
        return httpApi.getManufacturers();
    }

    public Observable<DeviceDetailAndStateInfo[]> getDeviceDetails(String homeId) {
        return httpApi.getOrgDevices(homeId);
    }

    public Call<ResponseBody> getAllDevices() {
        return httpApi.fetchOrgDevices("_");
    }

    public Call<ResponseBody> unbindDevice(String aiPlatformOrgId) {
        return httpApi.unbindOrg(aiPlatformOrgId);
    }

    public Observable<DeviceDetailAndStateInfo> getDeviceState(String deviceId) {
        return httpApi.getDevice(deviceId);
    }

    public Observable<DeviceDetailAndStateInfo.Product> getProductDetail(String productKey) {
        return httpApi.getDeviceProduct(productKey);
    }

    public Observable<PhraseInfo[]> getPhrases(String productKey) {
        return httpApi.getDevicePhrases(productKey);
    }

    public Call<ResponseBody> removeDevice(String deviceId) {
        return httpApi.unbindDevice(deviceId);
    }

    public Observable<DeviceDetailAndStateInfo.Option> getDeviceOption(String deviceId) {
        return httpApi.getDeviceOptions(deviceId);
    }

    public Observable<UserInfo> bindDevice(JSONObject obj) {
        // optString yields an empty string and optLong yields 0 for a missing key, so an
        // incomplete object still produces a DeviceBindInfo instead of failing here.
        String type = obj.optString("type");
        String productKey = obj.optString("ro.iflytek.product_key");
        String serialNo = obj.optString("ro.serialno");
        String deviceId = obj.optString("ro.iflytek.device_id");
        String sign = obj.optString("sign");
        long timestamp = obj.optLong("timestamp");
        String signMethod = obj.optString("sign_method");
        DeviceBindInfo deviceBindInfo = new DeviceBindInfo(type, productKey, serialNo, deviceId, sign, timestamp, signMethod);
        // Only the search endpoint is called here; bindDeviceWithId builds the same body but binds
        // by device id.
        return httpApi.searchDeviceBindings(deviceBindInfo);
    }

    public Observable<DeviceDetailAndStateInfo> bindDeviceWithId(JSONObject obj) {
        String type = obj.optString("type");
        String productKey = obj.optString("ro.iflytek.product_key");
        String serialNo = obj.optString("ro.serialno");
        String deviceId = obj.optString("ro.iflytek.device_id");
        String sign = obj.optString("sign");
        long timestamp = obj.optLong("timestamp");
        String signMethod = obj.optString("sign_method");
        DeviceBindInfo deviceBindInfo = new DeviceBindInfo(type, productKey, serialNo, deviceId, sign, timestamp, signMethod);
        // The device id read from the JSON goes both inside the body and into the separate path
        // argument, so an absent key sends an empty id in both places.
        return httpApi.bindDevice(deviceId, deviceBindInfo);
    }

    public Observable<DeviceDetailAndStateInfo[]> getDeviceDetailList(String... deviceIds) {
        return httpApi.getDevicesByIds(deviceIds);
    }

    public Call<ResponseBody> updateDeviceOption(String deviceId, Map<String, Object> optionMap) {
        // Only the name and image entries of optionMap are copied into the option; any other keys
        // are ignored.
        DeviceDetailAndStateInfo.Option optionName = new DeviceDetailAndStateInfo.Option();
        try {
            // A missing key gives null. A non-String value throws ClassCastException. Any other
            // exception here, such as a null optionMap, reaches the caller.
            optionName.setName((String) optionMap.get("name"));
            optionName.setImage((String) optionMap.get("image"));
        } catch (ClassCastException e) {
            DebugLog.LogE(TAG, "updateDeviceOption | exception:" + e.getLocalizedMessage());
            // no request is built when the option values could not be read
            return null;
        }
        return httpApi.setDeviceOptions(deviceId, optionName);
    }

    public Observable<ResponseBody> queryDeviceAttributes(String deviceId, String deviceId1, String... attributeArray) {
        return httpApi.getDeviceStatus(deviceId, deviceId1, attributeArray);
    }

    public Call<ResponseBody> updateDevice(String deviceId, JsonObject paramsJson) {
        return httpApi.sendDeviceCommand(deviceId, paramsJson);
    }

    public Observable<DeviceStatisticsInfo> getDeviceStatistics() {
        return httpApi.getDeviceStatistics();
    }

    public Call<ResponseBody> addDiscoveredDevice(String orgId, String productKey, String deviceName) {
        DeviceDiscoveryInfo info = new DeviceDiscoveryInfo(orgId, productKey, deviceName);
        return httpApi.discoverSubsetDevices(info);
    }

    public Call<ResponseBody> addGatewayDevices(String gatewayDeviceId, List<HashMap<String, String>> subDevices) {
        // The gateway id is set before the list is checked, but the info object is sent only when
        // the list is non-empty and every entry is non-null.
        GatewayDeviceInfo info = new GatewayDeviceInfo();
        info.setGateway_did(gatewayDeviceId);
        // A null or empty list yields null instead of a Call, so callers must check the result
        // before enqueueing it.
        if (subDevices != null && subDevices.size() > 0) {
            // The array is sized from the list and filled in list order. Each map supplies
            // product_key and device_name, and a missing key becomes null in that Device.
            GatewayDeviceInfo.Device[] devices = new GatewayDeviceInfo.Device[subDevices.size()];
            int index = 0;
            for (HashMap<String, String> device : subDevices) {
                if (null != device) {
                    GatewayDeviceInfo.Device tempDevice = new GatewayDeviceInfo.Device(device.get("product_key"),
                            device.get("device_name"));
                    devices[index++] = tempDevice;
                } else {
                    // One null entry abandons the whole batch and returns null, even when earlier
                    // entries were already converted.
                    return null;
                }
            }
            info.setDevices(devices);
            return httpApi.bindSubsetDevice(info);
        } else {
            return null;
        }
    }

    public Observable<RoomAndDeviceInfo> getRoomDevices(String orgId, String roomId, String role, String... attributeArray) {
        Gson gson = new Gson();
        JSONObject params = new JSONObject();
        // The string is left open after response=sync so that filters can be appended. The closing
        // quote and two braces are added when it is parsed.
        String att = "{\"product\":{\"res\":\"products/$.product_id\"},\"binding\":{\"res\":\"devices/$.did/bindings\"}," +
                "\"status\":{\"res\":\"devices/$.did/status?response=sync";
        String nullProduct = "{\"product\":{\"res\":\"products/$.product_id\"},\"binding\":{\"res\":\"devices/$.did/bindings\"}}";
        try {
            JSONObject has = null;
            // An empty or "NULL" role means no role filter. "master" and "slave" set is_master to
            // true or false, and any other value still attaches an empty has object.
            if (!TextUtils.isEmpty(role) && !"NULL".equals(role)) {
                has = new JSONObject();
                if ("master".equals(role)) {
                    has.put("is_master", true);
                } else if ("slave".equals(role)) {
                    has.put("is_master", false);
                }
            }
            JSONObject devices = new JSONObject();
            devices.put("res", "devices/$.devices.did");
            // Three cases choose the device attributes. A first element of "NULL" drops the status
            // entry, an empty varargs includes full status, and named attributes add one filter
            // each. If attributeArray is null, devices gets no att at all.
            if (attributeArray != null && attributeArray.length > 0 && "NULL".equals(attributeArray[0])) {
                JSONObject nullAtt = new JSONObject(nullProduct);
                devices.put("att", nullAtt);
            } else if (attributeArray != null && attributeArray.length == 0) {
                JSONObject normalAtt = new JSONObject(att + "\"}}");
                devices.put("att", normalAtt);
            } else if (attributeArray != null && attributeArray.length > 0) {
                // For example, attributes power and mode turn the status res into
                // devices/$.did/status?response=sync&filter=power&filter=mode before the closing
                // characters are added.
                for (String attribute : attributeArray) {
                    att += "&filter=" + attribute;
                }
                JSONObject normalAtt = new JSONObject(att + "\"}}");
                devices.put("att", normalAtt);
            }

            if (has != null) {
                devices.put("has", has);
            }
            JSONObject subDevice = new JSONObject();
            subDevice.put("devices", devices);
            params.put("att", subDevice);
            // The finished body has the shape {att:{devices:{res,att,has}},
            // res:homes/<orgId>/rooms/<roomId>}.
            params.put("res", "homes/" + orgId + "/rooms/" + roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The org.json tree goes through its string form because the api method takes a Gson
        // JsonObject.
        JsonObject jsonObject = gson.fromJson(params.toString(), JsonObject.class);
        DebugLog.LogD(TAG, "getRoomDeviceList jsonObject = " + gson.toJson(jsonObject));
        return httpApi.queryRoomsAndDevices(jsonObject);
    }

    public Observable<HomeAndRoomAndDeviceInfo> getHomeDevices(String orgId, String role, String... attributeArray) {
        Gson gson = new Gson();
        JSONObject params = new JSONObject();
        String att = "{\"product\":{\"res\":\"products/$.product_id\"},\"binding\":{\"res\":\"devices/$.did/bindings\"}," +
                "\"status\":{\"res\":\"devices/$.did/status?response=sync";
        String nullProduct = "{\"product\":{\"res\":\"products/$.product_id\"},\"binding\":{\"res\":\"devices/$.did/bindings\"}}";

        JSONObject has = null;
        try {
            if (!TextUtils.isEmpty(role) && !"NULL".equals(role)) {
                has = new JSONObject();
                if ("master".equals(role)) {
                    has.put("is_master", true);
                } else if ("slave".equals(role)) {
                    has.put("is_master", false);
                }
            }
            JSONObject devices = new JSONObject();
            devices.put("res", "devices/$.devices.did");
            // Unlike getRoomDevices, the status-free attributes are set first as a default. A null
            // attributeArray therefore still sends product and binding, and the branches below
            // replace this default.
            JSONObject normalAtt = new JSONObject(nullProduct);
            devices.put("att", normalAtt);
            if (has != null) {
                devices.put("has", has);
            }
            if (attributeArray != null && attributeArray.length > 0 && "NULL".equals(attributeArray[0])) {
                JSONObject nullAtt = new JSONObject(nullProduct);
                devices.put("att", nullAtt);
            } else if (attributeArray != null && attributeArray.length == 0) {
                JSONObject normalAtt1 = new JSONObject(att + "\"}}");
                devices.put("att", normalAtt1);
            } else if (attributeArray != null && attributeArray.length > 0) {
                for (String attribute : attributeArray) {
                    att += "&filter=" + attribute;
                }
                JSONObject filteredAtt = new JSONObject(att + "\"}}");
                devices.put("att", filteredAtt);
            }

            // The device query sits one level deeper than in getRoomDevices. homes/<orgId> expands
            // its rooms through homes/$.id/rooms/$.rooms.id, and each room then expands its
            // devices.
            JSONObject devices1 = new JSONObject();
            devices1.put("devices", devices);

            JSONObject rooms = new JSONObject();
            rooms.put("att", devices1);
            rooms.put("res", "homes/$.id/rooms/$.rooms.id");

            JSONObject homes = new JSONObject();
            homes.put("rooms", rooms);

            params.put("att", homes);
            params.put("res", "homes/" + orgId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObject jsonObject = gson.fromJson(params.toString(), JsonObject.class);
        DebugLog.LogD(TAG, "getRoomDeviceList jsonObject = " + gson.toJson(jsonObject));
        return httpApi.queryHomesAndDevices(jsonObject);
    }

    public Observable<HomeBindDeviceInfo[]> getHomeBindDevices(String orgId, String role) {
        Gson gson = new Gson();
        JSONObject params = new JSONObject();

        JSONObject has = null;
        try {
            if (!TextUtils.isEmpty(role) && !"NULL".equals(role)) {
                has = new JSONObject();
                if ("master".equals(role)) {
                    has.put("is_master", true);
                } else if ("slave".equals(role)) {
                    has.put("is_master", false);
                }
            }

            JSONObject devices = new JSONObject();
            // Each listed device expands its gateway sub-devices through
            // subset/gateway/$.did/devices.
            devices.put("res", "devices/$.did");
            String attribute = "{\"sub_devices\":{\"res\":\"subset/gateway/$.did/devices\"}}";
            JSONObject subDevices = new JSONObject(attribute);
            devices.put("att", subDevices);
            // Here the role filter goes on the top-level params next to res, not on the devices
            // object as in the other two query methods.
            if (has != null) {
                params.put("has", has);
            }
            JSONObject devices1 = new JSONObject();
            // The devices object is keyed by "$" rather than by a field name, and the query root
            // is homes/<orgId>/devices.
            devices1.put("$", devices);

            params.put("att", devices1);
            params.put("res", "homes/" + orgId + "/devices");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObject jsonObject = gson.fromJson(params.toString(), JsonObject.class);
        DebugLog.LogD(TAG, "getHomeBingDeviceList jsonObject = " + gson.toJson(jsonObject));
        return httpApi.queryHomeBindDevices(jsonObject);
    }

    private static final String TAG = DeviceRequest.class.getSimpleName();

}
