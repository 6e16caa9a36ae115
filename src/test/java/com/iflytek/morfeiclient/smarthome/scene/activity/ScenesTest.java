/*
 * Drives the scene editors and the scene list through Phone steps, then checks the screens and, in
 * one test, the scenes read back through MorfeiManager.getSceneList. Each test opens its own
 * account with devices through Home.open. sceneList also adds a voice scene 离家 through
 * MorfeiManager.addScene before the tab loads, so it can then reach the list through 所有场景. The
 * editor tests check the prompt shown at each missing part. They also compare
 * Phone.cloud.requests() before and after to confirm that nothing was saved while a part was
 * missing. The last test turns the network off around the device list and turns it back on in a
 * finally block.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.Home;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeicommon.internal.request.common.SceneExternalInfo;
import com.iflytek.morfeicommon.response.scene.SceneInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Scenes: the editors, the list, and a scene's details, edit and delete, on the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScenesTest {

    @BeforeClass
    public static void services() throws Exception {
        Phone.startServices();
    }

    /** Opens the scene list through the tab's scene grid, which has a scene made beforehand. */
    private static Phone sceneList(String number, String... devices) throws Exception {
        Phone phone = Home.open(number, devices);
        // The scene is added before Home.tab, so the tab loads with it already in its grid; the
        // helper then checks that 所有场景 leads to SceneListActivity before returning.
        Home.call(phone, l -> MorfeiManager.addScene(new SceneExternalInfo("离家", "", "voice"), l));
        Home.tab(phone);
        phone.step("click 所有场景");
        assertEquals(SceneListActivity.class.getName(), phone.current());
        return phone;
    }

    @Test
    public void voiceSceneIsCreatedShownEditedAndDeleted() throws Exception {
        Phone phone = sceneList("13900000811", "lamp01:L811");
        // A voice scene needs a name, a command, a device and that device's state, and each of
        // these is entered here before 保存.
        phone.step("click 创建场景");
        phone.step("click 语音命令");
        phone.step("type et_name 回家");
        phone.step("click ＋ 添加语音命令");
        phone.step("type et_content 我回来了");
        phone.step("click tv_save");
        phone.step("click iv_add_device");
        phone.step("click 台灯");
        // The back leaves the chooser with 台灯 picked; clicking 台灯 in the editor then opens its
        // state choice, where 打开 is picked.
        phone.step("back");
        phone.step("click 台灯");
        phone.step("click 打开");
        phone.step("back");
        phone.step("click 保存");
        assertEquals(SceneListActivity.class.getName(), phone.current());
        assertTrue(phone.show().contains("回家"));

        phone.step("click 回家");
        assertEquals(VoiceCommandDetailsActivity.class.getName(), phone.current());
        String details = phone.show();
        // 已设置设备1/1 appears once the one chosen device has a state; the last test shows 0/1 for a
        // chosen device with no state.
        for (String shown : new String[]{"回家", "我回来了", "台灯", "已设置设备1/1"}) {
            assertTrue(shown + " in " + details, details.contains(shown));
        }
        // Renaming on the details page and saving returns to the list, which must then hold the
        // new name and not the old one.
        phone.step("type et_name 到家");
        phone.step("click 保存");
        String list = phone.show();
        assertTrue(list, list.contains("到家") && !list.contains("回家"));

        phone.step("click 到家");
        // Deleting asks for 确定 and then lands on the list without the scene.
        phone.step("click btn_delete_scene");
        phone.step("click 确定");
        assertEquals(SceneListActivity.class.getName(), phone.current());
        assertFalse(phone.show().contains("到家"));
    }

    /** Saving stops at the first missing part with the editor's prompt; with no name it does nothing. */
    @Test
    public void voiceEditorStopsAtWhatIsMissing() throws Exception {
        Phone phone = Home.open("13900000812", "lamp01:L812");
        Home.tab(phone);
        phone.step("click iv_add_scene");
        phone.step("click 语音命令");
        // The request count is taken here so the loop at the end looks only at what this editor
        // sent.
        int requests = Phone.cloud.requests().size();
        // With no name, 保存 neither leaves VoiceCommandActivity nor shows a 提示 dialog.
        phone.step("click 保存");
        assertEquals(VoiceCommandActivity.class.getName(), phone.current());
        assertFalse(phone.show().contains("提示"));
        phone.step("type et_name 回家");
        phone.step("click 保存");
        // The prompts come in a fixed order: command, then device, then device state; each 确定
        // closes a prompt before the next part is filled in.
        assertTrue(phone.show().contains("请输入语音指令"));
        phone.step("click 确定");
        phone.step("click ＋ 添加语音命令");
        phone.step("type et_content 我回来了");
        phone.step("click tv_save");
        phone.step("click 保存");
        assertTrue(phone.show().contains("请选择执行设备"));
        phone.step("click 确定");
        phone.step("click iv_add_device");
        phone.step("click 台灯");
        phone.step("back");
        phone.step("click 保存");
        assertTrue(phone.show().contains("请完善执行设备状态"));
        phone.step("click 确定");
        // no icon was uploaded and no scene saved
        for (String request : Phone.cloud.requests().subList(requests, Phone.cloud.requests().size())) {
            // Each request sent since the editor opened is checked, and none may hit a scenes or
            // objects path, so neither the upload nor the save started on an incomplete editor.
            assertFalse(request, request.contains("/scenes") || request.contains("/objects"));
        }
    }

    /**
     * A time scene keeps its time, repeat days and device states; a state scene its trigger devices with
     * their states and "and"; each editor stops first at its own missing parts.
     */
    @Test
    public void timeAndStateScenesKeepWhatTheEditorsHold() throws Exception {
        // With two devices, the time scene can act on the plug while the state scene uses the lamp
        // as its trigger.
        Phone phone = sceneList("13900000813", "lamp01:L813", "plug01:P813");
        phone.step("click 创建场景");
        phone.step("click 指定时间");
        phone.step("type et_name 起床");
        phone.step("click 保存");
        assertTrue(phone.show().contains("请输入触发时间"));
        phone.step("click 确定");
        // ll_time is opened and saved without changes; the details later show 00:00 for this time.
        phone.step("click ll_time");
        phone.step("click 保存");
        // The second 保存 is the editor's own, which now stops at the repeat days.
        phone.step("click 保存");
        assertTrue(phone.show().contains("请输入重复时间"));
        phone.step("click 确定");
        phone.step("click ll_repeat_time");
        phone.step("click 每周一");
        phone.step("click 每周三");
        phone.step("back");
        phone.step("click iv_add_device");
        phone.step("click 插座");
        phone.step("back");
        phone.step("click 插座");
        phone.step("click 关闭");
        phone.step("back");
        phone.step("click 保存");
        assertEquals(SceneListActivity.class.getName(), phone.current());

        phone.step("click 创建场景");
        phone.step("click 指定设备状态");
        phone.step("type et_name 关插座");
        phone.step("click 保存");
        assertTrue(phone.show().contains("请选择触发设备"));
        phone.step("click 确定");
        phone.step("click iv_add");
        phone.step("click 台灯");
        phone.step("back");
        // 满足所有条件 sets the condition that getSceneList later reports as "and".
        phone.step("click 满足所有条件");
        phone.step("click iv_add_device");
        phone.step("click 插座");
        phone.step("back");
        phone.step("click 插座");
        phone.step("click 关闭");
        phone.step("back");
        phone.step("click 保存");
        // The action's state is set but the trigger's is not, so the prompt now asks for the
        // trigger device's state.
        assertTrue(phone.show().contains("请完善触发设备状态"));
        phone.step("click 确定");
        phone.step("click 台灯");
        phone.step("click 打开");
        phone.step("back");
        phone.step("click 保存");
        assertEquals(SceneListActivity.class.getName(), phone.current());

        phone.step("click 起床");
        String time = phone.show();
        assertTrue(time, time.contains("00:00") && time.contains("周一 周三") && time.contains("已设置设备1/1"));
        phone.step("back");
        phone.step("click 关插座");
        assertEquals(SpecifiedStateDetailsActivity.class.getName(), phone.current());
        // On the details page, tv_add_and is drawn in blue_text when all conditions must hold.
        assertEquals(phone.top().getResources().getColor(R.color.blue_text),
                ((TextView) phone.find("tv_add_and")).getCurrentTextColor());
        // found counts the two scenes made here. Other scenes, such as 离家 from sceneList, match
        // neither branch, and the final count of 2 fails if either name is missing or appears
        // twice.
        int found = 0;
        for (SceneInfo scene : (SceneInfo[]) Home.call(phone, MorfeiManager::getSceneList)) {
            if (scene.getName().equals("关插座")) {
                found++;
                assertEquals("and", scene.getCondition());
                // The only trigger, index 0, is the lamp, whose 打开 is stored as ON; the action at
                // index 0 is the plug, whose 关闭 is stored as OFF.
                assertEquals("ON", scene.getTriggers().get(0).getStatus());
                assertEquals("台灯", scene.getTriggers().get(0).getName());
                assertEquals("OFF", scene.getActions().get(0).getStatus());
            } else if (scene.getName().equals("起床")) {
                found++;
                assertEquals("time", scene.getType());
                assertEquals("插座", scene.getActions().get(0).getName());
            }
        }
        assertEquals(2, found);
    }

    /** Leaving the device list before its rooms have come keeps the devices chosen before. */
    @Test
    public void deviceListLeftWithoutItsRoomsKeepsTheChosenDevices() throws Exception {
        Phone phone = Home.open("13900000814", "lamp01:L814");
        Home.tab(phone);
        phone.step("click iv_add_scene");
        phone.step("click 语音命令");
        phone.step("click iv_add_device");
        phone.step("click 台灯");
        phone.step("back");
        // With the network off, the device list cannot get its rooms; finally turns the network
        // back on even if an assertion fails.
        phone.network(false);
        try {
            phone.step("click 添加");
            assertEquals(ChooseDeviceActivity.class.getName(), phone.current());
            // Leaving by the title's back button before the rooms come must not clear the device
            // chosen earlier.
            phone.step("click iv_title_left");
        } finally {
            phone.network(true);
        }
        // The editor still shows the device list with 台灯, counted as 0/1 because no state was set.
        assertEquals(VoiceCommandActivity.class.getName(), phone.current());
        assertTrue(phone.find("ll_device_list").isShown());
        assertTrue(phone.show().contains("已设置设备0/1"));
    }
}
