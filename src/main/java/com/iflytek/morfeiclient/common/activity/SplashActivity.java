/*
 * Shows a full-screen start image, then a background thread sends the user to login or to the main
 * screen. onCreate reads the stored uid. With no uid, thread waits one second and opens login.
 * With a uid, waitThread waits one second, then polls MorfeiApp.isListenerBack and picks the
 * screen from MorfeiApp.isTokenInvalid. onDestroy interrupts both threads, which ends a pending
 * sleep or the polling.
 */
package com.iflytek.morfeiclient.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;

/*启动页*/
public class SplashActivity extends BaseActivtiy {


    private static final String TAG = "SplashActivity";
    /**
     * Empty when nothing is stored, since "" is the default passed to getData.
     */
    private String uid;

    @BindView(R.id.mImg_Start)
    ImageView mImg_Start;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {


    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mImg_Start.setBackgroundResource(R.drawable.start);
        DebugLog.LogD(TAG,"onCreate ");

        LocalDataUtil localDataUtil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        uid = localDataUtil.getData("uid", "", String.class);

        // TextUtils.isEmpty treats both null and "" as missing, so either one takes the login
        // path.
        if (TextUtils.isEmpty(uid)) {
            DebugLog.LogD(TAG,"UID IS NULL ");
            //如果uid 为null 跳转到登录页面
            thread.start();
        }else{
            //如果uid不为null 则进行调用验证
            DebugLog.LogD(TAG,"UID IS  not NULL ");
            // Only one of the two threads starts, chosen by whether a uid is stored.
            waitThread.start();
        }

    }

    /*监听回调的判断线程*/
    private Thread waitThread = new Thread(new Runnable() {
        @Override
        public void run() {


            // An interrupted sleep prints and keeps the interrupt set, so polling does not run.
            try {
                //线程睡眠
                waitThread.sleep(1*1000);
            }catch (InterruptedException e){
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }

            // The loop below re-reads this flag on every pass with no pause between checks.
            DebugLog.LogD(TAG,"waitThread："+MorfeiApp.isListenerBack);

            // The loop exits through the break once MorfeiApp.isListenerBack becomes true, or when the thread is interrupted.
            while(!Thread.currentThread().isInterrupted()){
                if(MorfeiApp.isListenerBack){
                    // True opens the main screen; false opens login with an empty string argument.
                    if(MorfeiApp.isTokenInvalid){

                        DebugLog.LogD(TAG,"TOKEN IS VAILD");
                        //TOKEN有效
                        finish();
                        ActivitySwitch.gotoMainScreenActivity(SplashActivity.this);

                    }else{
                        DebugLog.LogD(TAG,"TOKEN IS NOT VAILD");
                        //TOKEN无效
                        finish();
                        ActivitySwitch.gotoLoginActivity(SplashActivity.this,"");

                    }
                    // Leaves the loop after the first switch, so navigation happens only once.
                    break;
                }
            }
        }
    });


    private Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            // An interrupt during the sleep skips both finish and the login switch, so leaving the
            // splash early cancels the navigation.
            try {
                // 线程睡眠1s
                thread.sleep(1 * 1000);
                //关闭该页面
                finish();
                //跳转到登录页
                ActivitySwitch.gotoLoginActivity(SplashActivity.this,"");

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // For waitThread this also ends the polling loop, whose condition checks the interrupt
        // flag.
        thread.interrupt();
        waitThread.interrupt();

        DebugLog.LogD(TAG,"onDestroy");
    }
}
