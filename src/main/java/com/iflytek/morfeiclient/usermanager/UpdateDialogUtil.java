/*
 * Shows the three update outcomes the mine screen can reach: a plain notice that the app is
 * current, and optional or forced APK downloads driven by the AllenVersionChecker library. Both
 * download methods build a download-only mission from a URL and supply a DialogUtil on the
 * dialog_util layout as the version dialog. Both also show a notification with the app icon and
 * force a fresh download. They differ in the cancel button and the force listener.
 */
package com.iflytek.morfeiclient.usermanager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.util.ActivityManager;
import com.iflytek.morfeiclient.util.DialogUtil;

public class UpdateDialogUtil {

    private static String TITLE = "提示";
    private static String CONTENT = "已是最新版本";
    private static String ENSURE = "确定";

    /**
     * The texts are set from the static fields on each call, and the only button just dismisses
     * the dialog.
     */
    public static void showAlreadyNewestDialog(Context mContext) {
        final DialogUtil dialog = new DialogUtil(mContext, R.style.BaseDialog, R.layout.dialog_util);
        Button ensure = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        dialog.findViewById(R.id.view_dialogUtil);
        TextView title = dialog.findViewById(R.id.mTv_dialogUtil_title);
        TextView content = dialog.findViewById(R.id.mTv_dialogUtil_content);

        title.setText(TITLE);
        content.setText(CONTENT);
        ensure.setText(ENSURE);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showForceUpdateDialog(Context mContext, String url) {
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(url));
        // The dialog is returned as laid out, so the cancel button and divider keep the layout's
        // default visibility, unlike in showUpdateDialog, which makes them visible.
        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                DialogUtil dialog = new DialogUtil(context, R.style.BaseDialog, R.layout.dialog_util);
                return dialog;
            }
        });
        builder.setNotificationBuilder(NotificationBuilder.create()
                .setIcon(R.drawable.icon_logonew));

        // Only the forced path registers this listener; when the library calls onShouldForceUpdate
        // it invokes ActivityManager's exit().
        builder.setForceUpdateListener(new ForceUpdateListener() {
            @Override
            public void onShouldForceUpdate() {
                ActivityManager.getInstance().exit();
            }
        });

        // All options must be set before excuteMission, which starts the mission with the given
        // context; the downloading dialog is off while the notification is on.
        builder.setShowNotification(true)
                .setShowDownloadingDialog(false)
                .setForceRedownload(true)
                .excuteMission(mContext);
    }


    public static void showUpdateDialog(Context mContext, String url) {
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(url));
        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                DialogUtil dialog = new DialogUtil(context, R.style.BaseDialog, R.layout.dialog_util);
                // The cancel button and its divider view are made visible only here, which gives
                // the optional update a way to decline.
                Button ensure = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
                View view = dialog.findViewById(R.id.view_dialogUtil);
                view.setVisibility(View.VISIBLE);
                ensure.setVisibility(View.VISIBLE);
                return dialog;
            }
        });
        builder.setNotificationBuilder(NotificationBuilder.create()
                .setIcon(R.drawable.icon_logonew))
                .setShowNotification(true)
                .setForceRedownload(true)
                .setShowDownloadingDialog(false)
                .excuteMission(mContext);
    }

    /**
     * Starts a download-only mission from a fixed URL with none of the custom dialog, notification
     * or listener settings used above.
     */
    public static void test(Context mContext) {
        AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl("http://apk-host.example/1_1.apk"))
                .excuteMission(mContext);
    }
}
