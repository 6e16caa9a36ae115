/*
 * Shows an upgrade prompt built from the UpgradeInfo carried by the launching intent, then carries
 * out the upgrade. For upgrade type 2 the cancel button and back key are blocked, and the upgrade
 * button downloads the APK with FileDownloader into the app's external files directory. The
 * download listener then shows progress, checks the MD5 and opens the system installer. Any other
 * type hands the download to Beta.startDownload and closes at once. Failures in path creation,
 * download error or warn, and install all end with quiteActivity.
 */
package com.iflytek.morfeiclient.usermanager.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.util.MD5CheckUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.beta.Beta;

import java.io.File;

/**
 * 版本升级弹窗Activity
 *
 */
public class UpgradeActivity extends AppCompatActivity {

    private static final String TAG = "UpgradeActivity";

    /**
     * Intent extra key under which UpgradePresenter puts the parcelled UpgradeInfo that onCreate
     * reads back.
     */
    public static final String UPGRADE_DATA_KEY = "upgrade_info";
    public static final String DEFAULT_UPGRADE_TITLE = "魔飞在家更新啦";
    public static final String DEFAULT_UPGRADE_FEATURE = "小编好像什么都没写呀！";

    /**
     * Authority passed to FileProvider.getUriForFile on Android 7.0 and above; it must match a
     * provider declared in the manifest, or getUriForFile throws.
     */
    public static final String UPGRADE_FILE_AUTHORITY = "com.iflytek.fileprovider";
    /**
     * A fixed name, so every download targets the same path and replaces the previous APK.
     */
    private static final String UPGRADE_FILE_NAME = "update.apk";

    private TextView titleTV;
    private TextView featureTV;

    private RelativeLayout downloadFrame;
    private ProgressBar progressBar;
    private TextView percentTv;

    private Button cancelBtn;
    private Button upgradeBtn;
    private View line;

    private UpgradeInfo upgradeInfo;

    /**
     * Both start as the defaults and are replaced in initView only by non-empty values from
     * upgradeInfo; TextUtils.isEmpty treats null and "" alike.
     */
    private String title = DEFAULT_UPGRADE_TITLE;
    private String feature = DEFAULT_UPGRADE_FEATURE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        upgradeInfo = getIntent().getParcelableExtra(UPGRADE_DATA_KEY);
        Log.i(TAG, "Start launch UpgradeActivity with upgrade info : " + upgradeInfo);
        initView();
    }

    private void initView(){
        titleTV = (TextView) findViewById(R.id.upgrade_title);
        featureTV = (TextView) findViewById(R.id.upgrade_feature);

        downloadFrame = (RelativeLayout) findViewById(R.id.upgrade_progress_frame);
        progressBar = (ProgressBar) findViewById(R.id.upgrade_progress);
        percentTv = (TextView) findViewById(R.id.upgrade_download_percent);

        cancelBtn = (Button) findViewById(R.id.upgrade_cancel);
        upgradeBtn = (Button) findViewById(R.id.upgrade_upgrade);
        line = findViewById(R.id.upgrade_horizontal_view_line);

        // 隐藏下载栏
        downloadFrame.setVisibility(View.GONE);

        // 强制升级时隐藏取消按钮
        if (upgradeInfo.getUpgradeType() == 2){
            // Type 2 is treated as forced here, in upgradeListener and in onKeyDown. With cancel
            // hidden and back consumed, the only way forward is the download path.
            cancelBtn.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // 设置按钮点击事件
        cancelBtn.setOnClickListener(cancelListener);
        upgradeBtn.setOnClickListener(upgradeListener);

        // 设置标题和更新描述
        if (upgradeInfo != null){
            String t = upgradeInfo.getUpgradeTitle();
            String f = upgradeInfo.getUpgradeFeature();
            if (!TextUtils.isEmpty(t)){
                title = t;
            }

            if (!TextUtils.isEmpty(f)){
                feature = f;
            }
        }

        // 设置UI文本
        titleTV.setText(title);
        featureTV.setText(feature);
    }

    private void downloadAPKFile(String fileUrl){
        // generateFilePath returns null for a null URL, a missing external files directory, or an
        // exception, so the download starts only with a real path.
        String filePath = generateFilePath(fileUrl);
        if (!TextUtils.isEmpty(filePath)){
            // The thread only sets up FileDownloader and queues the task; progress and completion
            // come back through downloadListener.
            new DownloadAPKFileThread(UpgradeActivity.this, fileUrl, filePath, downloadListener).start();
        } else {
            Log.e(TAG, "Upgrade file path is null.");
        }
    }

    /**
     * Builds <external files dir>/update.apk and deletes any file already there. A failed delete
     * is only logged, and the same path is still returned.
     */
    private String generateFilePath(String fileUrl){

        String apkPath = null;

        try {
            if (fileUrl != null){
                // getExternalFilesDir(null) returns null when shared storage is unavailable; that
                // case returns null without closing the screen.
                File contextDir = getExternalFilesDir(null);
                if (contextDir != null){
                    String fileDirectory = contextDir.getAbsolutePath();
                    File file = new File(fileDirectory + "/" + UPGRADE_FILE_NAME);
                    if (file.exists()){
                        Log.w(TAG, "upgrade file has exist, will delete it.");
                        boolean deleteResult = file.delete();
                        if (deleteResult){
                            Log.i(TAG, "Delete upgrade file success.");
                        } else {
                            Log.e(TAG, "Delete upgrade file fail.");
                        }
                    } else {
                        Log.w(TAG, "Check upgrade file hasn't exist.");
                    }
                    Log.i(TAG, "Generate upgrade download file path is " + file.getAbsolutePath());
                    apkPath = file.getAbsolutePath();
                } else {
                    Log.e(TAG, "Application data path is null.");
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Generate upgrade file exception, ex: " + ex.toString());
            quiteActivity();
        }

        return apkPath;
    }

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 关闭Activity
            quiteActivity();
        }
    };

    private View.OnClickListener upgradeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (upgradeInfo.getUpgradeType() == 2){
                // 启动新线程下载文件
                downloadAPKFile(upgradeInfo.getApkUrl());
                // Disabled so repeated taps cannot start more downloads to the same file;
                // completed re-enables it only when the MD5 check fails.
                upgradeBtn.setClickable(false);
            } else {
                Beta.startDownload();
                Log.i(TAG, "Start download file for recommended upgrade type");
                // 推荐升级只需发送升级请求即可
                // 其他升级通过弹窗，让用户手动启动下载任务
                // 因此关闭Activity
                quiteActivity();
            }
        }
    };

    private FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.i(TAG, String.format("Download pending, file name: %s, SoFarbytes: %d, Totalbytes: %d", task.getFilename(), soFarBytes, totalBytes));
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Example: 512 of 2048 bytes gives 0.25 × 100 = 25. A total of 0 gives NaN or
            // Infinity, which intValue turns into 0 or Integer.MAX_VALUE, and a negative total
            // gives a negative percent; the range check below keeps out-of-range values away from
            // the UI.
            int percent = Double.valueOf(1.0 * soFarBytes / totalBytes * 100.0).intValue();
            Log.i(TAG, String.format("Download progress, percent: %d%%, file name: %s, SoFarbytes: %d, Totalbytes: %d",
                    percent, task.getFilename(), soFarBytes, totalBytes));
            if (0 <= percent && percent <= 100){
                // 更新进度
                downloadFrame.setVisibility(View.VISIBLE);
                progressBar.setProgress(percent);
                percentTv.setText(String.valueOf(percent) + "%");
            }

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            Log.i(TAG, "Download complete, file name is " + task.getFilename() + ", path is " + task.getPath());
            progressBar.setProgress(100);
            percentTv.setText("Complete");
            // 校验MD5
            String fileName = task.getPath();
            // Installation starts only when the file's digest matches apkMD5 from the upgrade
            // info; on a mismatch the button is re-enabled so the user can download again.
            if (MD5CheckUtil.checkMD5(fileName, upgradeInfo.getApkMD5())){
                Log.i(TAG, "Download file check md5 success, got to install view.");
                gotoInstallView(task.getPath());
            } else {
                Log.i(TAG, "Download file check md5 fail.");
                upgradeBtn.setClickable(true);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.i(TAG, String.format("Download pending, file name: %s, SoFarbytes: %d, Totalbytes: %d", task.getFilename(), soFarBytes, totalBytes));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            Log.e(TAG, "Download error, file : " + task.getFilename() + ", exception: " + e.toString());
            // Both error and warn close the screen, so a forced upgrade can end here without
            // installing.
            quiteActivity();
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            Log.w(TAG, "Download warn, file : " + task.getFilename());
            quiteActivity();
        }
    };

    private void gotoInstallView(String filePath){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                installAPKAbove7(filePath);
            } else {
                installAPKUnder7(filePath);
            }
        } catch (Exception ex) {
            // Also catches ActivityNotFoundException from startActivity when no installer handles
            // the intent.
            Log.w(TAG, "Install package exception, e:" + ex.toString());
            quiteActivity();
        }
    }

    // Android 7.0以下版本安装
    private void installAPKUnder7(String filePath){
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile((new File(filePath))),"application/vnd.android.package-archive");
        startActivity(install);
    }

    // Android 7.0及以上版本安装
    private void installAPKAbove7(String filePath){
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri apkUri = FileProvider.getUriForFile(this,UPGRADE_FILE_AUTHORITY, new File(filePath));
        // Lets the installer read the content URI, which it could not open otherwise.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(install);
    }

    private void quiteActivity(){
        finish();
    }

    // 重写退出事件
    // 设备强制升级时强制更新不允许退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key on a type 2 upgrade is consumed; every other key or type gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && upgradeInfo.getUpgradeType() == 2){
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 下载文件的线程
    private class DownloadAPKFileThread extends Thread{

        private String mUrl;
        private String mPath;
        private Context mContext;
        private FileDownloadListener mListener;

        private DownloadAPKFileThread(Context context, String url, String path, FileDownloadListener listener){
            mContext = context;
            mUrl = url;
            mPath = path;
            mListener = listener;
            Log.i(TAG, "Download File: " + mUrl + ", Path:" + mPath);
        }

        @Override
        public void run() {
            // setup runs on every start before getImpl. start only queues the task, so this thread
            // ends almost at once while FileDownloader carries on the download. By default
            // FileDownloader delivers listener callbacks on the main thread, which the UI updates
            // in downloadListener rely on.
            FileDownloader.setup(mContext);
            FileDownloader.getImpl().create(mUrl).setPath(mPath).setListener(mListener).start();
        }
    }

}
