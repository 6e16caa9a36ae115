/*
 * Connects the Bugly upgrade service to UpgradeActivity. init must be called first: it stores the
 * context, registers MorfeiUpgradeListener and starts Bugly. checkUpgrede then asks Beta for an
 * upgrade, and when one is reported the listener copies its fields into an UpgradeInfo and
 * launches UpgradeActivity.
 */
package com.iflytek.morfeiclient.usermanager.upgrade;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

/**
 * 注意这里的UpgradePresenter的具体实现，使用的是懒汉式写法
 */
public class UpgradePresenter {

    private static final String TAG = "UpgradePresenter";

    private static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
    private static final boolean BUGLY_DEBUG = false;
    private static final int BUGLY_INIT_DELAY_TIME = 3;

    private Context mContext;

    private static UpgradePresenter instance = null;

    enum UpgradeType {
        FORCED,
        RECOMMENDED,
        OTHER
    }

    public void init(Context context){
        mContext = context;
        initBuglyConfig();
    }

    private void initBuglyConfig(){
        // The listener is assigned before Bugly.init, so it is already in place when Bugly starts.
        Beta.upgradeListener = new MorfeiUpgradeListener();
        Bugly.init(mContext, BUGLY_APPID, BUGLY_DEBUG);
    }

    public void checkUpgrede(){
        checkUpgrede(true);
    }

    private void checkUpgrede(boolean isManual){
        Log.i(TAG, "check upgrade.");
        // The public overload always passes true; only BuglyInit passes false.
        Beta.checkUpgrade(isManual, false);
    }

    /**
     * Runnable that initialises Bugly again and runs a non-manual check; it relies on mContext
     * having been set by init.
     */
    private class BuglyInit implements Runnable{

        @Override
        public void run() {
            Log.i(TAG, "init bugly");
            Bugly.init(mContext, BUGLY_APPID, false);
            checkUpgrede(false);
        }
    }

   private class MorfeiUpgradeListener implements UpgradeListener{

       @Override
       public void onUpgrade(int ret, com.tencent.bugly.beta.UpgradeInfo upgradeInfo,
                             boolean isManual, boolean isSilence) {
           Log.i(TAG, "Received upgrade message.");
           // Without upgrade information nothing is shown.
           if (upgradeInfo != null){
               // 存在有效的升级信息
               startUpgradeActivity(upgradeInfo);
           }
       }
   }

   private void startUpgradeActivity(com.tencent.bugly.beta.UpgradeInfo upgradeInfo){

       Intent upgradeDialogIntent = new Intent(mContext, UpgradeActivity.class);
       // Bugly's upgradeType is copied unchanged, so the value 2 that UpgradeActivity treats as
       // forced comes straight from Bugly.
       UpgradeInfo info = new UpgradeInfo(upgradeInfo.upgradeType, upgradeInfo.apkUrl);
       info.setUpgradeTitle(upgradeInfo.title).setUpgradeFeature(upgradeInfo.newFeature)
               .setApkMD5(upgradeInfo.apkMd5).setApkSize(upgradeInfo.fileSize);
       upgradeDialogIntent.putExtra(UpgradeActivity.UPGRADE_DATA_KEY,info);
       mContext.startActivity(upgradeDialogIntent);
   }

   public static UpgradePresenter getInstance(){
       if (instance == null){
           synchronized (UpgradePresenter.class){
               // The second null check inside the lock stops two threads that both saw null from
               // creating two instances.
               if (instance == null){
                   instance = new UpgradePresenter();
               }
           }
       }
       return instance;
   }


}
