package com.iflytek.morfeiclient.smarthome;

import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.network.http.Cancel;

import org.json.JSONObject;

import java.util.function.Consumer;

import phone.Phone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Brings a signed-in account with devices to the smart-home tab, and waits for SDK calls made on the way. */
public final class Home {

    private Home() {
    }

    /**
     * Signs in (a new account, on a phone with none signed in) and binds each device, given as
     * "productKey:deviceName"; the smart-home tab is not opened yet (it loads the home when it is).
     */
    public static Phone open(String number, String... devices) throws Exception {
        Phone.forgetAccount();
        Phone phone = Phone.signIn(number, "pw" + number);
        phone.step("click 取消");
        for (String device : devices) {
            String[] parts = device.split(":");
            JSONObject info = new JSONObject().put("ro.iflytek.product_key", parts[0])
                    .put("ro.serialno", parts[1]).put("ro.iflytek.device_id", parts[1] + "-" + number);
            call(phone, l -> com.iflytek.morfeiclientsdk.MorfeiManager.bindDevice(info, l));
        }
        return phone;
    }

    /** Opens the smart-home tab; its first load shows the home. */
    public static void tab(Phone phone) throws Exception {
        phone.step("click 智能家居");
        String screen = phone.show();
        assertFalse(screen, screen.contains("网络异常"));
    }

    /** Makes an SDK call and lets the phone run until it answers; returns the result. */
    public static Object call(Phone phone, Consumer<MorfeiListener> request) throws Exception {
        Object[] answer = new Object[1];
        request.accept(new MorfeiListener() {
            @Override
            public void onStart(Cancel cancel) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Object object) {
                answer[0] = object;
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                answer[0] = new AssertionError(errorCode + " " + errorMsg);
            }
        });
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            phone.pass(50);
        }
        assertTrue("the call answered: " + answer[0], answer[0] != null && !(answer[0] instanceof AssertionError));
        return answer[0];
    }
}
