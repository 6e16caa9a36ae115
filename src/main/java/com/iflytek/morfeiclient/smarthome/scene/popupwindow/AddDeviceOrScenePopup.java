/*
 * Shows a full-screen popup with three choices: open the add-device screen, open the create-scene
 * screen, or cancel. The constructor inflates the layout, applies window settings in init and
 * wires the three text views to this object's onClick. onClick starts the chosen activity with the
 * stored Context and then dismisses the popup.
 */
package com.iflytek.morfeiclient.smarthome.scene.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.smarthome.device.activity.AddDeviceActivity;
import com.iflytek.morfeiclient.smarthome.scene.activity.CreateSceneActivity;

/**
 * 添加设备或场景
 */
public class AddDeviceOrScenePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Kept from the constructor so onClick can start the next screen from it.
     */
    private Context mContext;
    private View rootView;
    private TextView mTv_add_device;
    private TextView mTv_add_scene;
    private TextView mTv_cancle;

    public AddDeviceOrScenePopup(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popup_add_device_scene, null);
        this.setContentView(rootView);
        // init runs before initView, and both rely only on rootView, which the two lines above
        // set.
        init();
        initView();
    }


    private void init() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Focusable and outside-touchable together with a non-null background let a touch outside
        // the content, or the back key, dismiss the popup.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initView() {
        mTv_add_device = (TextView) rootView.findViewById(R.id.tv_add_device);
        mTv_add_scene = (TextView) rootView.findViewById(R.id.tv_add_scene);
        mTv_cancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        mTv_add_device.setOnClickListener(this);
        mTv_add_scene.setOnClickListener(this);
        mTv_cancle.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // The two launch branches start the activity before dismissing. Cancel only dismisses.
        switch (v.getId()) {
            case R.id.tv_add_device:
                mContext.startActivity(new Intent(mContext, AddDeviceActivity.class));
                dismiss();
                break;
            case R.id.tv_add_scene:
                mContext.startActivity(new Intent(mContext, CreateSceneActivity.class));
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;

        }
    }
}
