/*
 * Shows a bottom popup that lets the user pick a new picture either from the camera or from local
 * images, and starts the matching activity for a result. A single shared instance is built lazily.
 * createPopwindow inflates the menu, dims the host activity and shows the popup, and the dismiss
 * listener restores the dim and clears the view and activity references. The host activity
 * receives the result under TAKE_PHONE or LOCAL_PIC, and in the camera case reads the captured
 * file from tempFile.
 */
package com.iflytek.morfeiclient.usermanager.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;

import java.io.File;

public class ModifyPicPopupWindow {
    private PopupWindow mWindow;
    private TextView mTakephone;
    private LinearLayout layMenu;
    private TextView mLocalPic;
    private Activity mAct;
    private static ModifyPicPopupWindow mModifyPicPopupWindow = null;
    /**
     * Request codes passed to startActivityForResult, so the host's onActivityResult can tell the
     * two sources apart.
     */
    public final static int TAKE_PHONE = 1;
    public final static int LOCAL_PIC = 2;

    /**
     * Set by each camera request and not cleared on dismiss, so it still names the target file
     * when the result comes back.
     */
    public File tempFile;

    public static ModifyPicPopupWindow getIntance() {
        if (mModifyPicPopupWindow == null) {
            mModifyPicPopupWindow = new ModifyPicPopupWindow();
        }
        return mModifyPicPopupWindow;
    }

    /**
     * Must be called for every showing, because dismissing nulls mWindow and the views. The
     * context must contain a view with id mLin_chpGetIn, which anchors the popup.
     */
    public void createPopwindow(Activity context) {
        mAct = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_pc_modify_picture, null);
        mTakephone = view.findViewById(R.id.pop_take_photo);
        mTakephone.setOnClickListener(onClickListener);
        mLocalPic = view.findViewById(R.id.pop_local_picture);
        mLocalPic.setOnClickListener(onClickListener);

        mWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);

        // Touches that neither option consumes reach the content view, and this listener dismisses
        // the popup and consumes the event.
        mWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                mWindow.dismiss();
                return true;
            }
        });
        layMenu = view.findViewById(R.id.modify_picture_layout);

        // Making the menu focusable in touch mode lets it receive the back key, which then
        // dismisses the popup instead of reaching the activity.
        layMenu.setFocusableInTouchMode(true);
        layMenu.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWindow != null) {
                        mWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }

        });

        WindowManager.LayoutParams lp1 = context.getWindow().getAttributes();
        // Dims the activity to 0.7 alpha while the popup is open; onDismiss sets it back to 1.
        lp1.alpha = 0.7f;
        context.getWindow().setAttributes(lp1);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mAct.getWindow().getAttributes();
                lp.alpha = 1f;
                mAct.getWindow().setAttributes(lp);
                // References are cleared only after the alpha is restored, because the restore
                // still needs mAct.
                mAct = null;
                mWindow = null;
                mTakephone = null;
                mLocalPic = null;
                layMenu = null;
            }
        });
        mWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mWindow.showAtLocation((View) context.findViewById(R.id.mLin_chpGetIn), Gravity.BOTTOM, 0, 0);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_take_photo:
                    // Each option starts its activity before dismissing, since onDismiss nulls
                    // mAct, which the start methods need.
                    getPicFromCamera();
                    mWindow.dismiss();
                    break;
                case R.id.pop_local_picture:
                    getLocalPic();
                    mWindow.dismiss();
                    break;
            }
        }
    };

    private void getLocalPic() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        mAct.startActivityForResult(photoPickerIntent, LOCAL_PIC);
    }

    private void getPicFromCamera() {
        // 创建File对象，用于存储拍照后的图片
        tempFile = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mAct, "com.iflytek.fileprovider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            // 从文件中创建uri
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        mAct.startActivityForResult(intent, TAKE_PHONE);
    }
}
