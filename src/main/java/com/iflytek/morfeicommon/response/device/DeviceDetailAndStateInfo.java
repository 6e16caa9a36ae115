package com.iflytek.morfeicommon.response.device;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device with its options, extensions, binding, product and state. The state ("status") is
 * kept as a Gson JsonObject so that Gson fills it from the reply; getStatus() hands it out as
 * an org.json JSONObject.
 */
public class DeviceDetailAndStateInfo {
    private String did;
    /** Boxed so that a device built only from a did does not send "is_master":false. */
    private Boolean is_master;
    /** True when the device was bound directly to the account, not brought by a manufacturer. */
    private Boolean is_direct;
    private String sn;
    private String product_id;
    private Option options;
    private Extension extensions;
    private Bind binding;
    private Product product;
    private JsonObject status;

    public DeviceDetailAndStateInfo() {
    }

    public DeviceDetailAndStateInfo(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }

    public boolean isIs_master() {
        return is_master != null && is_master;
    }

    public boolean isIs_direct() {
        return is_direct != null && is_direct;
    }

    public String getSn() {
        return sn;
    }

    public Option getOptions() {
        return options;
    }

    public Extension getExtensions() {
        return extensions;
    }

    public Bind getBinding() {
        return binding;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * The device shadow, e.g. {"state":{"reported":{...}}}; null when the reply had none.
     */
    public JSONObject getStatus() {
        if (status == null) {
            return null;
        }
        try {
            return new JSONObject(status.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setStatus(JSONObject status) {
        this.status = status == null ? null : new JsonParser().parse(status.toString()).getAsJsonObject();
    }

    @Override
    public String toString() {
        return "DeviceDetailAndStateInfo{" +
                "did='" + did + '\'' +
                ", is_master=" + is_master +
                ", is_direct=" + is_direct +
                ", sn='" + sn + '\'' +
                ", product_id='" + product_id + '\'' +
                ", options=" + options +
                ", extensions=" + extensions +
                ", binding=" + binding +
                ", product=" + product +
                ", status=" + status +
                '}';
    }

    /**
     * User-set name and image of a device.
     */
    public static class Option {
        private String name;
        private String image;

        public Option() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public String toString() {
            return "Option{" +
                    "name='" + name + '\'' +
                    ", image='" + image + '\'' +
                    '}';
        }
    }

    /**
     * Product category of a device and the page that controls it.
     */
    public static class Product {
        private String category;
        private String handle_url;

        public Product() {
        }

        public String getCategory() {
            return category;
        }

        public String getHandle_url() {
            return handle_url;
        }

        @Override
        public String toString() {
            return "Product{" +
                    "category='" + category + '\'' +
                    ", handle_url='" + handle_url + '\'' +
                    '}';
        }
    }

    /**
     * Hardware details of a device.
     */
    public static class Extension {
        private String bluetoothMac;
        private String versionId;
        private String wifiMac;

        public Extension() {
        }

        public String getBluetoothMac() {
            return bluetoothMac;
        }

        public String getVersionId() {
            return versionId;
        }

        public String getWifiMac() {
            return wifiMac;
        }

        @Override
        public String toString() {
            return "Extension{" +
                    "bluetoothMac='" + bluetoothMac + '\'' +
                    ", versionId='" + versionId + '\'' +
                    ", wifiMac='" + wifiMac + '\'' +
                    '}';
        }
    }

    /**
     * Binding of a device to the account.
     */
    public static class Bind {
        private String created_time;

        public Bind() {
        }

        public String getCreated_time() {
            return created_time;
        }

        @Override
        public String toString() {
            return "Bind{" +
                    "created_time='" + created_time + '\'' +
                    '}';
        }
    }
}
