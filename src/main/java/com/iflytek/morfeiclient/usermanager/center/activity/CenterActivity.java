/*
 * Shows and edits the signed-in user's profile: the avatar, nickname and phone number come from
 * the MfUserInfo passed in the launching intent. One click handler routes each row to its action:
 * a permission request for a new avatar, a nickname dialog, the password screen, or a logout
 * confirmation. A new avatar goes from camera or gallery to a square crop and then to upload, and
 * onActivityResult links these steps by request codes 1, 2 and 3. Every server call reports to the
 * one mMorfeiListener, which turns an upload result into a profile update and an update result
 * into a refreshed avatar. The field path carries the current avatar URL between these steps.
 */
package com.iflytek.morfeiclient.usermanager.center.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.app.MorfeiApp;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.common.activity.LoginActivity;
import com.iflytek.morfeiclient.common.util.ActivitySwitch;
import com.iflytek.morfeiclient.common.util.ErrorCommonDisposer;
import com.iflytek.morfeiclient.constant.MorfeiChangeableConstant;
import com.iflytek.morfeiclient.usermanager.MfUserInfo;
import com.iflytek.morfeiclient.usermanager.center.ModifyPicPopupWindow;
import com.iflytek.morfeiclient.util.BitmapUtil;
import com.iflytek.morfeiclient.util.CircleTransform;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.common.PictureInfo;
import com.iflytek.morfeicommon.response.user.UserInfo;
import com.iflytek.morfeicommon.util.DebugLog;
import com.iflytek.morfeicommon.util.LocalDataUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CenterActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_head)
    TextView tv_title_head;
    @BindView(R.id.mLin_chpGetIn)
    LinearLayout mLinChpGetIn;
    @BindView(R.id.mLin_cnkGetIn)
    LinearLayout mLinCnkGetIn;
    @BindView(R.id.mLin_cpwPassword)
    LinearLayout mLinCpwPassword;
    @BindView(R.id.mTv_quit)
    TextView mTv_quit;
    @BindView(R.id.mImg_cHead)
    ImageView mImgChead;
    @BindView(R.id.mEt_cnkName)
    TextView mEtCnkName;
    @BindView(R.id.mTv_pcPhoneNumber)
    TextView mTvPcPhoneNumber;

    /**
     * Kept as a field because the dialog's own click listeners read the typed name from it and
     * dismiss it.
     */
    private MyDialog myDialog;

    /**
     * Held so the confirm and cancel listeners can dismiss the dialog they belong to.
     */
    private MyDialog quitDialog;

    private String TAG = "PersonalCenterActivity";

    private String NO_PERMISSION = "没有权限无法更改头像";

    private String NICKNAME_CHANGE = "昵称修改";

    private String QUIT ="退出";

    private String MESSAGE ="是否确认退出？";

    private String ENSURE = "确定";

    private String CANCEL ="取消";

    /**
     * Set only in passPermissons; case 1 of onActivityResult reads its tempFile, so a camera
     * result depends on the permissions having been granted first.
     */
    private ModifyPicPopupWindow popupWindow;
    private MfUserInfo userInfo;
    /**
     * Current avatar URL. It starts as the user's avatar in onCreate and is replaced by the upload
     * result. Each profile update sends it, so a nickname change leaves the avatar as it is.
     */
    private String path = "";

    @OnClick({R.id.iv_title_left, R.id.mLin_chpGetIn, R.id.mLin_cnkGetIn,
            R.id.mLin_cpwPassword, R.id.mTv_quit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.mLin_chpGetIn:
                //改头像
                String[] permissions = {Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // This class reacts to the outcome in passPermissons, which opens the picture
                // popup, and in forbitPermissons, which shows a toast.
                requestPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.mLin_cnkGetIn:
                //昵称修改
                DebugLog.LogE(TAG, "昵称修改");
                // The dialog opens filled with the nickname now on screen, not a stored value.
                String nickname = mEtCnkName.getText().toString();
                myDialog = new MyDialog.Builder(this)
                        .setTitle(NICKNAME_CHANGE)
                        .setEditTextMessage(nickname)
                        .setYesOnclickListener(ENSURE, new MyDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                String name = myDialog.getName();
                                // The label keeps the old nickname when the input is empty, and
                                // the request below is then not sent.
                                if (!TextUtils.isEmpty(name)) {
                                    mEtCnkName.setText(name);
                                }
                                // Set even when the name was empty and nothing is sent.
                                MorfeiChangeableConstant.isMineFragmentChange = true;
                                myDialog.dismiss();
                                if (!TextUtils.isEmpty(name)) {
                                    // The current avatar path is sent along so the avatar stays
                                    // unchanged; the reply reaches mMorfeiListener as a UserInfo.
                                    MorfeiManager.updateUserInfo(userInfo.getUid(), name, path, mMorfeiListener);
                                }
                            }
                        })
                        .setNoOnclickListener(CANCEL, new MyDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                myDialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.mLin_cpwPassword:
                //修改密码
                ActivitySwitch.gotoPersonalCenterResetPsdActivity(this, userInfo);
                break;
            case R.id.mTv_quit:
                //退出
                quitDialog = new MyDialog.Builder(this)
                        .setTitle(QUIT)
                        .setMessage(MESSAGE)
                        .setYesOnclickListener(ENSURE, new MyDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                quitDialog.dismiss();
                                // Dismissing first means the dialog is gone before logout starts
                                // the login screen.
                                logout();
                            }
                        })
                        .setNoOnclickListener(CANCEL, new MyDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                quitDialog.dismiss();
                            }
                        }).show();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
    }

    /**
     * 初始化标题栏
     */
    @Override
    public void initToolBar() {
        // A window feature only takes effect if it is requested before the content view is added,
        // so this hook has to run before the layout is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must be bound by then.
        tv_title_head.setText(R.string.personal_center);
        // The caller has to put an MfUserInfo under mfParcelable; its avatar is read at once with
        // no null check.
        userInfo = getIntent().getParcelableExtra("mfParcelable");
        path = userInfo.getAvatar();
        // An empty avatar shows the default picture. A URL that fails to load falls back to the
        // same picture. Both are cut to a circle.
        if (TextUtils.isEmpty(path)) {
            Picasso.get().load(R.drawable.bg_personal).transform(new CircleTransform()).into(mImgChead);
        } else {
            Picasso.get().load(path)
                    .transform(new CircleTransform())
                    .error(R.drawable.bg_personal)
                    .into(mImgChead);
        }
        mTvPcPhoneNumber.setText(userInfo.getPhone());
        mEtCnkName.setText(userInfo.getNickname());
    }


    /**
     * Clears the update and smart-home flags. It then asks the server to log out the uid stored in
     * the morfeiclient preferences, or an empty string if none is stored. It opens the login
     * screen without waiting for the reply.
     */
    private void logout() {
        MorfeiChangeableConstant.isGetUpdate = false;
        LocalDataUtil datautil = LocalDataUtil.getSPInstance(MorfeiApp.getInstance(), "morfeiclient");
        String uid = datautil.getData("uid", "", String.class);
        MorfeiChangeableConstant.isSmartHomeChange = false;
        MorfeiManager.logout(uid, mMorfeiListener);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back from the
        // login screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 处理服务结果.
     */
    MorfeiListener mMorfeiListener = new MorfeiListener() {

        @Override
        public void onStart(Cancel cancel) {
        }

        @Override
        public void onSuccess(Object object) {
            // The upload step is done. The returned URL becomes path and is saved to the profile
            // with the nickname now on screen; that reply arrives in the UserInfo branch below.
            if (object instanceof PictureInfo) {//图片上传成功后的回调
                PictureInfo pictureInfo = (PictureInfo) object;
                path = pictureInfo.getUrl();
                DebugLog.LogD(TAG, "path: " + path);
                String nickname = mEtCnkName.getText().toString();
                MorfeiManager.updateUserInfo(userInfo.getUid(), nickname,
                        path, mMorfeiListener);
            } else if (object instanceof UserInfo) {//请求更新结果回调
                // When path is empty this branch does nothing, and that includes not hiding the
                // wait dialog.
                if (!TextUtils.isEmpty(path)) {
                    hideWaitDialog();
                    MorfeiChangeableConstant.isMineFragmentChange = true;
                    Picasso.get().load(path).transform(new CircleTransform()).into(mImgChead);
                }
            }
        }

        @Override
        public void onFail(int errCode, String msg) {
            // Any failed call (upload, update or logout) hides the wait dialog and shows the error
            // for its code.
            hideWaitDialog();
            ErrorCommonDisposer.showErrorMesage(CenterActivity.this, errCode, msg);
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * 设置相机相册requestCode 统一回调接收
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes form a chain. Code 1 reads the popup's temp photo file and code 2 the
        // picked gallery image; both feed cropPhoto, which comes back as 3. A resultCode of -1 is
        // Activity.RESULT_OK, so a cancelled step ends the chain.
        switch(requestCode) {
            case 1:
                if(resultCode==-1) {
                    DebugLog.LogD(TAG,"takephoto");
                    File tempFile = popupWindow.tempFile;
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri imageUri = FileProvider.getUriForFile(CenterActivity.this,
                                "com.iflytek.fileprovider",
                                tempFile);//通过FileProvider创建一个content类型的Uri
                        cropPhoto(CenterActivity.this, imageUri);
                    } else {
                        cropPhoto(CenterActivity.this, Uri.fromFile(tempFile));
                    }
                }
                break;
            case 2:
                if(resultCode==-1) {
                    DebugLog.LogD(TAG, "get localpic");
                    Uri uri = BitmapUtil.geturi(data, CenterActivity.this);
                    DebugLog.LogD(TAG, "get localpic uri: " + uri);
                    cropPhoto(CenterActivity.this,uri);
                }
                break;
            case 3:
                if(resultCode == -1) {
                    DebugLog.LogD(TAG,"3.....");
                    try {
                        // cropPhoto set uritempFile before the crop started, and the crop app
                        // wrote the cropped image there.
                        InputStream in = CenterActivity.this.getContentResolver().openInputStream(uritempFile);
                        Bitmap image = BitmapFactory.decodeStream(in);
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                        //更新图片
                        showFocusWaitDialog();
                        // Naming by the current time in milliseconds gives each upload a fresh
                        // name.
                        String picName = System.currentTimeMillis() + ".png";
                        DebugLog.LogD(TAG, picName);
                        MorfeiManager.uploadPicture(picName,image,mMorfeiListener);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 头像裁剪
     */
    private Uri uritempFile = null ;
    /**
     * Starts the system crop action on uri, asking for a square 300 by 300 JPEG written to a fixed
     * file. The result comes back to onActivityResult under request code 3.
     */
    public void cropPhoto(Activity activity, Uri uri){
        DebugLog.LogD(TAG,"3.....");
        Intent intent=new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        //可精确裁剪头像尺寸
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // One fixed file, small.jpg in external storage, is reused, so each crop overwrites the
        // last one.
        uritempFile = Uri.parse("file://" +"/"+ Environment.getExternalStorageDirectory().getPath()
                + "/" + "small.jpg");
        // With EXTRA_OUTPUT the crop is written to uritempFile instead of coming back in the
        // result intent, which is why case 3 reads the file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected void passPermissons() {
        super.passPermissons();
        // The popup is a shared instance from getIntance and is only created here, after the
        // permissions are granted.
        popupWindow = ModifyPicPopupWindow.getIntance();
        popupWindow.createPopwindow(this);
    }

    /**
     * 禁止权限
     */
    @Override
    protected void forbitPermissons() {
        super.forbitPermissons();
        ToastUtil.getInstance(this).showShortToast(NO_PERMISSION);
    }
}
