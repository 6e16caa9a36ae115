/*
 * Stands in for DownloadBuilder of the versionchecklib v2 update library
 * (com.allenliu.versionchecklib). Own code, with only the members this app calls.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.iflytek.morfeiclient.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One update: shows the app's update dialog; its commit view downloads the package into the app's
 * external files directory, again each time (with a progress notification, no progress dialog),
 * then asks Android to install it.
 */
public class DownloadBuilder {

    private static final String CHANNEL_ID = "versionchecklib_download";
    private static final String CHANNEL_NAME = "版本更新";
    private static final int NOTIFICATION_ID = 0x7E51;
    private static final String FILE_PROVIDER_AUTHORITY = "com.iflytek.fileprovider";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final String DEFAULT_FILE_NAME = "update.apk";

    private final UIData uiData;
    private CustomVersionDialogListener customVersionDialogListener;
    private NotificationBuilder notificationBuilder = NotificationBuilder.create();
    private ForceUpdateListener forceUpdateListener;
    private boolean showNotification = true;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /** The app turns the progress dialog off (false); the stand-in has none. */
    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        return this;
    }

    /** The app always downloads again (true); the stand-in does so. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        return this;
    }

    /**
     * Shows the dialog of the CustomVersionDialogListener. Its commit view starts the download; its
     * cancel view and the Back key cancel it, which calls the ForceUpdateListener when there is one.
     */
    public void excuteMission(final Context context) {
        // The stub shows the listener's dialog itself, in the context it is given. The library
        // instead hosts its dialog in an activity of its own. So here the context must be one that
        // can show a window, and the listener must have been set first, or this call throws.
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        View commit = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    startDownload(context);
                }
            });
        }
        View cancel = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            }
        });
        dialog.show();
    }

    private void startDownload(Context context) {
        final Context app = context.getApplicationContext();
        final String url = uiData.getDownloadUrl();
        File dir = app.getExternalFilesDir(null);
        if (dir == null || TextUtils.isEmpty(url)) {
            notifyState(app, "下载失败", null);
            return;
        }
        final File apk = new File(dir, fileName(url));
        final NotificationCompat.Builder notification = showNotification ? newNotification(app) : null;
        if (notification != null) {
            notification.setProgress(100, 0, true);
            postNotification(app, notification);
        }
        // The download runs on a plain thread rather than in the library's background service. It
        // is not retried and does not outlive the process. Each call starts a fresh thread with no
        // check for a download already running, so two commits download twice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, apk, new ProgressListener() {
                    @Override
                    public void onProgress(final int percent) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (notification != null) {
                                    notification.setProgress(100, percent, false)
                                            .setContentText(percent + "%");
                                    postNotification(app, notification);
                                }
                            }
                        });
                    }
                });
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            notifyState(app, "下载完成，点击安装", installIntent(app, apk));
                            install(app, apk);
                        } else {
                            notifyState(app, "下载失败", null);
                        }
                    }
                });
            }
        }, "versionchecklib-download").start();
    }

    private interface ProgressListener {
        void onProgress(int percent);
    }

    /**
     * Downloads url into target (through a temporary file, so an interrupted download never
     * looks complete). Runs on a background thread.
     */
    private static boolean download(String url, File target, ProgressListener listener) {
        File temp = new File(target.getPath() + ".tmp");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                }
            }
            // The stub ignores the forceRedownload flag. Any earlier package at this path is
            // simply replaced by the new download, so a cached file is never reused.
            if (target.exists() && !target.delete()) {
                return false;
            }
            return temp.renameTo(target);
        } catch (IOException | IllegalArgumentException e) {
            temp.delete();
            return false;
        }
    }

    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            return DEFAULT_FILE_NAME;
        }
        return name.endsWith(".apk") ? name : name + ".apk";
    }

    private static Intent installIntent(Context app, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(app, FILE_PROVIDER_AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static void install(Context app, File apk) {
        try {
            app.startActivity(installIntent(app, apk));
        } catch (android.content.ActivityNotFoundException e) {
            // No installer to hand the package to; the notification still offers it.
        }
    }

    private NotificationCompat.Builder newNotification(Context app) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW));
        }
        int icon = notificationBuilder.getIcon() != 0
                ? notificationBuilder.getIcon() : android.R.drawable.stat_sys_download;
        String title = notificationBuilder.getContentTitle() != null
                ? notificationBuilder.getContentTitle() : "下载中";
        return new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(icon)
                .setTicker(notificationBuilder.getTicker())
                .setContentTitle(title)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    /**
     * Replaces the progress notification by a finished one; a tap on it runs tapIntent.
     */
    private void notifyState(Context app, String text, Intent tapIntent) {
        if (!showNotification) {
            return;
        }
        NotificationCompat.Builder builder = newNotification(app)
                .setContentText(text)
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true);
        if (tapIntent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(app, 0, tapIntent, flags));
        }
        postNotification(app, builder);
    }

    private void postNotification(Context app, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
