/*
 * Static helpers that move the user from one screen to another. Each builds an explicit Intent
 * naming the target activity class, attaches the values that screen reads as extras under fixed
 * string keys, and calls startActivity on the caller. Plain targets go through the two-argument
 * startActivity overload, and the code/phone screens go through the four-argument overload. No
 * state is kept between calls. Branching is limited to the empty-string checks of two
 * startActivity overloads and the whichScreen test that sends network setup either to the first
 * configuration screen or to the first reconnect screen. User info, device info and family data
 * all travel under the shared key "mfParcelable".
 */
package com.iflytek.morfeiclient.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.morfeiclient.MainScreenActivity;
import com.iflytek.morfeiclient.common.activity.ForgetPassWordActivity;
import com.iflytek.morfeiclient.common.activity.LoginActivity;
import com.iflytek.morfeiclient.common.activity.ResetPassWordActivity;
import com.iflytek.morfeiclient.common.activity.RgGetCodeActivity;
import com.iflytek.morfeiclient.common.activity.RgSetPasswordActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.MfScreenActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.VcEpRecyclerviewInfo;
import com.iflytek.morfeiclient.speechcontrol.morfei.bluetoothconnection.BluetoothConnectionActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.device.DeviceInfoActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.activity.DefiniteSingleFamilySetActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.activity.FamilySettingActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.activity.NewFamilyActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.activity.SingleFamilySetWithDeleteActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.familysetting.util.FamilyDataUtil;
import com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity.VoicalPrint1Activity;
import com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity.VoicalPrint2Activity;
import com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity.VoicalPrint3Activity;
import com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity.VoicalPrint4Activity;
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity.ExchangeModeActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity.ExchangeModeHelpActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.mode.activity.NightModeActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.activity.AlreadyBindActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.activity.EquipmentNameSetActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.activity.HelpActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.activity.NetworkConfiguration1Activity;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.activity.NetworkConfiguration2Activity;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.activity.NetworkConfiguration3Activity;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.activity.RoomSetActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.activity.SelectTypeActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.net.activity.WifiConnectFailActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.roomchange.activity.RoomSetttingActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.voice.VoiceSettingActivity;
import com.iflytek.morfeiclient.speechcontrol.morfei.wifireconnect.NetReConnect1Activity;
import com.iflytek.morfeiclient.speechcontrol.morfei.wifireconnect.NetReConnect2Activity;
import com.iflytek.morfeiclient.speechcontrol.morfei.wifireconnect.NetReConnect3Activity;
import com.iflytek.morfeiclient.usermanager.MfUserInfo;
import com.iflytek.morfeiclient.usermanager.center.activity.CenterActivity;
import com.iflytek.morfeiclient.usermanager.center.activity.ForgetOldPsdActivity;
import com.iflytek.morfeiclient.usermanager.center.activity.ResetPsdActivity;
import com.iflytek.morfeiclient.usermanager.center.activity.SetNewPsdActivity;
import com.iflytek.morfeiclient.usermanager.feedback.ProblemFeedbackActivity;
import com.iflytek.morfeiclient.usermanager.problem.CommonProblemsActivity;

/**
 * All members are static. Callers pass the current Activity, which serves both as the Intent's
 * package context and as the object whose startActivity launches the target.
 */
public class ActivitySwitch {

    /**
     * 通用转到activity函数
     */
    public static void startActivity ( Activity context,Class<?> cls){
        // Explicit intent with no extras and no flags, so the target receives nothing beyond its
        // class name.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    /**
     * Ends the given activity through Activity.finish without starting any other screen.
     */
    public static void finish(Activity context)
    {
        context.finish();
    }

    /**
     * The phone number goes under the upper-case key "PHONENUMBER", which differs from the
     * "phoneNumber" key of the four-argument overload, so the intent is built inline here.
     */
    public static void gotoLoginActivity( Activity context,String phoneNumber){
        Intent intent =new Intent();
        intent.putExtra("PHONENUMBER", phoneNumber);
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void gotoMainScreenActivity( Activity context){
        startActivity(context,MainScreenActivity.class);
    }

    public static void gotoSelsectTypeActivity( Activity context){
        startActivity(context, SelectTypeActivity.class);
    }

    public static void gotoRegisterGetCodeActivity( Activity context){
        startActivity(context, RgGetCodeActivity.class);
    }

    /**
     * Delegates to the four-argument overload, so code and phone number arrive under "code" and
     * "phoneNumber" only when neither is an empty string.
     */
    public static void gotoRegisterSetPasswordActivity( Activity context,String code,String phoneNumber){
        startActivity(context, RgSetPasswordActivity.class, code, phoneNumber);
    }

    public static void gotoForgetPassWordActivity( Activity context){
        startActivity(context, ForgetPassWordActivity.class);
    }

    /**
     * Same delegation as the register set-password helper, only targeting ResetPassWordActivity.
     * The receiving screen must cope with both extras being absent when either string is empty.
     */
    public static void gotoResetPassWordActivity( Activity context,String code,String phoneNumber){
        startActivity(context,ResetPassWordActivity.class,code,phoneNumber);
    }

    /**
     * Uses "PHONENUMBER" like gotoLoginActivity. Intent keys are case-sensitive, so
     * ForgetOldPsdActivity must read this exact spelling and not "phoneNumber".
     */
    public static void gotoForgetOldPsdActivity( Activity activity,String mPhoneNumber) {
        Intent intent =new Intent();
        intent.putExtra("PHONENUMBER", mPhoneNumber);
        intent.setClass(activity, ForgetOldPsdActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Goes through the four-argument overload, so an empty code or phone number launches
     * SetNewPsdActivity with neither extra.
     */
    public static void gotoSetNewPsdActivity( Activity context,String code,String phoneNumber){
        startActivity(context, SetNewPsdActivity.class, code, phoneNumber);
    }

    /**
     * User info goes under "mfParcelable", the same key the device and family screens use. The key
     * alone does not say which type is stored, so each target must read the type that its helper
     * puts.
     */
    public static void gotoPersonalCenterActivity(Activity context, MfUserInfo info)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.setClass(context,CenterActivity.class);
        context.startActivity(intentParcelable);
    }


    public static void gotoCommonProblemsActivity( Activity context) {
        startActivity(context, CommonProblemsActivity.class);
    }


    public static void gotoProblemFeedbackActivity( Activity context) {
        startActivity(context,ProblemFeedbackActivity.class);
    }

    /**
     * Same extra and key as gotoPersonalCenterActivity, but the target is ResetPsdActivity.
     */
    public static void gotoPersonalCenterResetPsdActivity(Activity context, MfUserInfo info)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.setClass(context, ResetPsdActivity.class);
        context.startActivity(intentParcelable);
    }

    /**
     * Adds "uid" only when uid is non-null and non-empty. For example, uid "" starts cls with no
     * extras at all, so the target must handle an absent "uid".
     */
    public static void startActivity ( Activity context,Class<?> cls,String uid){
        Intent intent = new Intent();
        if(!"".equals(uid)&&uid!=null) {
            intent.putExtra("uid", uid);
        }
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    /**
     * Both strings must differ from empty for either extra to be added: code "1234" with phone ""
     * adds nothing. Null is not caught, because "".equals(null) is false, so a null value passes
     * the check and is stored as a null extra.
     */
    public static void startActivity ( Activity context,Class<?> cls,String code,String phoneNumber){
        Intent intent = new Intent();
        if(!"".equals(code)&&!"".equals(phoneNumber)) {
            intent.putExtra ( "code", code );
            intent.putExtra("phoneNumber", phoneNumber);
        }
        intent.setClass(context, cls);
        context.startActivity(intent);
    }

    /**
     * Picks the target by whichScreen. A value of 1 opens NetworkConfiguration1Activity and drops
     * info. Any other value, e.g. 2, goes through gotoNetReConnect1Activity, which puts info under
     * "mfParcelable" and 2 under "screen".
     */
    public static void gotoNetworkConfiguration1Activity( Activity context,VcEpRecyclerviewInfo info,int whichScreen) {
        if(1==whichScreen) {
            startActivity(context, NetworkConfiguration1Activity.class);
        }
        else {
            gotoNetReConnect1Activity(context,info,whichScreen);
        }
    }


    /**
     * The Wi-Fi SSID, password and local IP go under "SSID", "Password" and "LocalIP". Step 3 and
     * both later reconnect helpers use the same three keys.
     */
    public static void gotoNetworkConfiguration2Activity( Activity context,String mSSID,String mPassword,String mLocalIP) {
        Intent intent =new Intent();
        intent.putExtra("SSID", mSSID);
        intent.putExtra("Password", mPassword);
        intent.putExtra("LocalIP",mLocalIP);
        intent.setClass(context, NetworkConfiguration2Activity.class);
        context.startActivity(intent);
    }

    /**
     * Extras are identical to those of step 2; only the target class differs.
     */
    public static void gotoNetworkConfiguration3Activity( Activity context,String mSSID,String mPassword,String mLocalIP) {
        Intent intent =new Intent();
        intent.putExtra("SSID", mSSID);
        intent.putExtra("Password", mPassword);
        intent.putExtra("LocalIP",mLocalIP);
        intent.setClass(context, NetworkConfiguration3Activity.class);
        context.startActivity(intent);
    }

    public static void gotoHelpActivity( Activity context) {
        startActivity(context, HelpActivity.class);
    }

    /**
     * The error code is stored as an int under the literal key "30007", next to the screen number
     * under "screen" and the device info under "mfParcelable". The receiver must use these exact
     * keys.
     */
    public static void gotoWifiConnectFailActivity( Activity activity,VcEpRecyclerviewInfo info,int ErrorCode,int whichScreen) {
        Intent intent =new Intent();
        intent.putExtra("30007", ErrorCode);
        intent.putExtra("screen", whichScreen);
        intent.putExtra("mfParcelable", info);
        intent.setClass(activity, WifiConnectFailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Puts three strings under "PHONENUMBER", "avatar" and "uid". Unlike the uid overload of
     * startActivity, uid is put here even when it is empty or null.
     */
    public static void gotoAlreadyBindActivity( Activity activity,String uid,String avatar,String phone) {
        Intent intent =new Intent();
        intent.putExtra("PHONENUMBER", phone);
        intent.putExtra("avatar", avatar);
        intent.putExtra("uid", uid);
        intent.setClass(activity, AlreadyBindActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The device id travels under "DID", the key shared by the room, equipment-name and voiceprint
     * screens.
     */
    public static void gotoRoomSetActivity( Activity activity,String did) {
        Intent intent =new Intent();
        intent.putExtra("DID", did);
        intent.setClass(activity, RoomSetActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Adds the room name under "ROOMNAME" beside the device id under "DID".
     */
    public static void gotoEquipmentNameSetActivity( Activity activity,String did,String roomName) {
        Intent intent =new Intent();
        intent.putExtra("DID", did);
        intent.putExtra("ROOMNAME",roomName);
        intent.setClass(activity, EquipmentNameSetActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The family data goes under "mfParcelable" through Intent.putExtra. gotoFamilySettingActivity
     * wraps the same type in a Bundle instead, and both end up as extras read with the same key.
     */
    public static void gotoDefiniteSingleFamilySetActivity( Activity activity,FamilyDataUtil data) {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", data);
        intentParcelable.setClass(activity,DefiniteSingleFamilySetActivity.class);
        activity.startActivity(intentParcelable);
    }


    public static void gotoSingleFamilySetWithDeleteActivity( Activity activity,FamilyDataUtil data) {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", data);
        intentParcelable.setClass(activity, SingleFamilySetWithDeleteActivity.class);
        activity.startActivity(intentParcelable);
    }

    /**
     * Builds its Intent inline, which is equivalent to calling the two-argument startActivity.
     */
    public static void gotoNewFamilyActivity( Activity context) {
        Intent intent =new Intent();
        intent.setClass(context,NewFamilyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Places the family data in a Bundle with putParcelable and copies it into the intent with
     * putExtras. The result is the same "mfParcelable" extra the other family screens receive.
     */
    public static void gotoFamilySettingActivity(Activity context,FamilyDataUtil datas) {
        Bundle bundle=new Bundle();
        bundle.putParcelable("mfParcelable", datas);
        Intent intent = new Intent(context, FamilySettingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Hands the device info to MfScreenActivity under "mfParcelable".
     */
    public static void gotoMfScreenActivity(Activity activity,VcEpRecyclerviewInfo info)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.setClass(activity, MfScreenActivity.class);
        activity.startActivity(intentParcelable);
    }

    /**
     * The screen number comes before info in the parameter list, unlike similar helpers, and is
     * stored under "screen".
     */
    public static void gotoBluetoothConnectionActivity(Activity activity,int which,VcEpRecyclerviewInfo info)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.putExtra("screen",which);
        intentParcelable.setClass(activity,BluetoothConnectionActivity.class);
        activity.startActivity(intentParcelable);
    }

    /**
     * Puts three string extras, "DID", "ROOMID" and "ROOMNAME". RoomSetActivity, by contrast,
     * receives only "DID".
     */
    public static void gotoRoomSetttingActivity( Activity activity,String did,String roomId,String roomName) {
        Intent intent =new Intent();
        intent.putExtra("DID", did);
        intent.putExtra("ROOMID",roomId);
        intent.putExtra("ROOMNAME",roomName);
        intent.setClass(activity, RoomSetttingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The device info is passed under "mfParcelable" and no other extra is set.
     */
    public static void gotoVoiceSettingActivity(Activity activity,VcEpRecyclerviewInfo info)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.setClass(activity, VoiceSettingActivity.class);
        activity.startActivity(intentParcelable);
    }

    /**
     * Same single "mfParcelable" extra as the voice-setting helper, targeting DeviceInfoActivity.
     */
    public static void gotoDeviceInfoActivity(Activity activity,VcEpRecyclerviewInfo info)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.setClass(activity, DeviceInfoActivity.class);
        activity.startActivity(intentParcelable);
    }

    /**
     * Entry of the reconnect flow, also reached from gotoNetworkConfiguration1Activity whenever
     * whichScreen is not 1. The whichScreen value rides along under "screen".
     */
    public static void gotoNetReConnect1Activity(Activity activity,VcEpRecyclerviewInfo info,int whichScreen)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.putExtra("screen",whichScreen);
        intentParcelable.setClass(activity, NetReConnect1Activity.class);
        activity.startActivity(intentParcelable);
    }

    /**
     * Carries device info, Wi-Fi credentials, local IP and the screen number together, combining
     * the extras of the network-configuration steps and reconnect step 1.
     */
    public static void gotoNetReConnect2Activity(Activity activity,VcEpRecyclerviewInfo info,String mSSID,String mPassword,String mLocalIP,int whichScreen)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.putExtra("SSID",mSSID);
        intentParcelable.putExtra("Password",mPassword);
        intentParcelable.putExtra("screen",whichScreen);
        intentParcelable.putExtra("LocalIP", mLocalIP);
        intentParcelable.setClass(activity, NetReConnect2Activity.class);
        activity.startActivity(intentParcelable);
    }

    /**
     * Same five extras as reconnect step 2. The different put order has no effect on the resulting
     * Intent.
     */
    public static void gotoNetReConnect3Activity(Activity activity,VcEpRecyclerviewInfo info,String mSSID,String mPassword,String mLocalIP,int whichScreen)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.putExtra("SSID",mSSID);
        intentParcelable.putExtra("Password",mPassword);
        intentParcelable.putExtra("LocalIP", mLocalIP);
        intentParcelable.putExtra("screen",whichScreen);
        intentParcelable.setClass(activity, NetReConnect3Activity.class);
        activity.startActivity(intentParcelable);
    }


    /**
     * Passes only the device info, under "mfParcelable".
     */
    public static void gotoNightModeActivity(Activity activity,VcEpRecyclerviewInfo info)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.setClass(activity, NightModeActivity.class);
        activity.startActivity(intentParcelable);
    }

    /**
     * Same single "mfParcelable" extra, targeting ExchangeModeActivity.
     */
    public static void gotoExchangeModeActivity(Activity activity,VcEpRecyclerviewInfo info)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.setClass(activity,ExchangeModeActivity.class);
        activity.startActivity(intentParcelable);
    }

    /**
     * Sets no extras and goes through the two-argument startActivity.
     */
    public static void gotoExchangeModeHelpActivity(Activity activity)
    {
        startActivity(activity,ExchangeModeHelpActivity.class);
    }

    /**
     * The voiceprint flow starts with the full device info. Steps 2 to 4 receive only the device
     * id under "DID", plus a "NAME" string from step 3 onward.
     */
    public static void gotoVoicalPrint1Activity(Activity activity,VcEpRecyclerviewInfo info)
    {
        Intent intentParcelable =new Intent();
        intentParcelable.putExtra("mfParcelable", info);
        intentParcelable.setClass(activity, VoicalPrint1Activity.class);
        activity.startActivity(intentParcelable);
    }

    public static void gotoVoicalPrint2Activity( Activity activity,String did) {
        Intent intent =new Intent();
        intent.putExtra("DID", did);
        intent.setClass(activity, VoicalPrint2Activity.class);
        activity.startActivity(intent);
    }

    public static void gotoVoicalPrint3Activity( Activity activity,String did,String name) {
        Intent intent =new Intent();
        intent.putExtra("DID", did);
        intent.putExtra("NAME", name);
        intent.setClass(activity, VoicalPrint3Activity.class);
        activity.startActivity(intent);
    }

    /**
     * Extras are the same as step 3; only the target class differs.
     */
    public static void gotoVoicalPrint4Activity( Activity activity,String did,String name) {
        Intent intent =new Intent();
        intent.putExtra("DID", did);
        intent.putExtra("NAME", name);
        intent.setClass(activity, VoicalPrint4Activity.class);
        activity.startActivity(intent);
    }


}
