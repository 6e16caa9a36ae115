/*
 * Drives the add-device screens through Phone steps against Phone.cloud. Each test signs in to its
 * own account and reaches the smart-home tab through tab or home before it clicks anything. After
 * key steps it checks which activity is on top and what the screen text holds. The tests cover
 * authorising and unbinding a manufacturer, the catalogue and shop pages, and the QR-code connect
 * flow. startServices runs once for the class, and forgetAccount runs after every test.
 */
package com.iflytek.morfeiclient.smarthome.device.activity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Adding devices: manufacturer accounts, learning about and buying devices, the QR-code flow. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    /**
     * Runs once before any test of the class, so every test uses the same started services.
     */
    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    /** Past the update offer (made once per run), to the smart-home tab. */
    static void tab(Phone phone) throws Exception {
        // Only the first test in a run to reach the tab meets the update offer, so the check keeps
        // later tests from clicking 取消 on a screen that lacks it.
        if (phone.show().contains("是否更新到最新版本")) {
            phone.step("click 取消");
        }
        phone.step("click 智能家居");
    }

    /**
     * Runs after each test, whether it passed or failed, so the next sign-in does not start with
     * this test's account.
     */
    @After
    public void noAccount() {
        Phone.forgetAccount();
    }

    private static Phone home(String number) throws Exception {
        // The password is "secret" plus the number from index 8 on; for 13900000921, substring(8)
        // is "921", giving "secret921".
        Phone phone = Phone.signIn(number, "secret" + number.substring(8));
        tab(phone);
        return phone;
    }

    /** Binding brings the manufacturer's devices, unbinding takes them away. */
    @Test
    public void manufacturerBoundAndUnbound() throws Exception {
        Phone phone = home("13900000921");
        phone.step("click iv_add_device");
        phone.step("click Brightway");
        assertEquals(AuthorizeActivity.class.getName(), phone.current());
        // Authorising and then backing out twice returns to the tab, whose text must then list
        // both devices the manufacturer brings.
        phone.step("click Authorize");
        phone.step("back");
        phone.step("back");
        assertTrue(phone.show(), phone.show().contains("卧室台灯") && phone.show().contains("书房插座"));

        // Unbinding is reached from the tab's iv_add menu; after 确定 and one back the tab shows its
        // empty state, so both devices left with the binding.
        phone.step("click iv_add");
        phone.step("click 添加设备");
        phone.step("click Brightway");
        phone.step("click 确定");
        phone.step("back");
        assertTrue(phone.show(), phone.show().contains("还没有添加设备"));
    }

    /** An expired manufacturer (the catalogue's account 13800000004) is unbound and authorised again. */
    @Test
    public void expiredManufacturerRebound() throws Exception {
        // This account comes with the catalogue, hence its fixed password instead of the
        // secret-plus-digits scheme that home uses.
        Phone phone = Phone.signIn("13800000004", "morfei123");
        tab(phone);
        phone.step("click iv_add");
        phone.step("click 添加设备");
        phone.step("click Brightway");
        assertEquals(AuthorizeActivity.class.getName(), phone.current());
        // By the time AuthorizeActivity is on top, the DELETE of the old binding must already be
        // among the recorded requests, so the unbind comes before the new authorisation.
        assertTrue(Phone.cloud.requests().contains("DELETE /aiot/v1/org/org_brightway/bindings"));
        phone.step("click Authorize");
        phone.step("back");
        phone.step("back");
        assertTrue(phone.show(), phone.show().contains("卧室台灯"));
    }

    /** Categories, their items, and the shop page of an item that has one. */
    @Test
    public void learnAboutAndBuyDevices() throws Exception {
        Phone phone = home("13900000922");
        phone.step("click 了解更多可添加的设备");
        phone.step("click 家电");
        phone.step("click 电视");
        // 电视 opens DeviceKnowActvity, while 空调 opens ProductBuyActivity, whose text carries its
        // shop path and version.
        assertEquals(DeviceKnowActvity.class.getName(), phone.current());
        phone.step("click 空调");
        assertEquals(ProductBuyActivity.class.getName(), phone.current());
        assertTrue(phone.show(), phone.show().contains("/shop/aircon01:") && phone.show().contains("aircon 2.1.0"));
    }

    /** The scan opens the scanner; a scanned code leads to the product types and the connect steps. */
    @Test
    public void qrCodeLeadsThroughTheConnectSteps() throws Exception {
        Phone phone = home("13900000923");
        phone.step("click iv_add_device");
        phone.step("click iv_scan");
        // The scanned code leads straight to DeviceTypeActivity, without the catalogue pages.
        phone.step("scan LAMP-QR-0923");
        assertEquals(DeviceTypeActivity.class.getName(), phone.current());
        phone.step("click 照明");
        phone.step("click 台灯");
        phone.step("click btn_next");
        phone.step("type mEt_ncWifiName HomeWiFi");
        phone.step("type mEt_ncWifiPassWord wifi-secret");
        phone.step("click mBtn_ncNextStep");
        // The connect steps move on by themselves; passing 3500 ms and then settling lets that
        // pending work finish before the fourth step is expected on top.
        phone.pass(3500);
        phone.settle();
        assertEquals(DeviceConnectFourthActivity.class.getName(), phone.current());
        phone.step("click btn_add");
        // btn_add returns to AddDeviceActivity, whose text then must not contain 支持设备.
        assertEquals(AddDeviceActivity.class.getName(), phone.current());
        assertFalse(phone.show(), phone.show().contains("支持设备"));
    }
}
