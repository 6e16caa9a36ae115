/*
 * Shows a wait indicator: a Dialog with the WaitDialog style whose onCreate sets the rotate-circle
 * layout and starts a rotation animation on its image.
 */
package com.iflytek.morfeiclient.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.iflytek.morfeiclient.R;

/**
 * <p>类描述:对话框的工具类响应等待</p>
 */

public class WaitDialogUtil extends Dialog {
    private Context mContext;

    public WaitDialogUtil(@NonNull Context context) {
        // The context is kept because onCreate needs it to load the animation resource.
        super(context, R.style.WaitDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rotate_circle);

        ImageView rotatePic = (ImageView) this.findViewById(R.id.dialog_circle);
        //加载动画
        Animation animation = AnimationUtils.loadAnimation(mContext,R.anim.rotate_circle);
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator keeps the spin at constant speed, with no speeding up or slowing
        // down within a cycle.
        animation.setInterpolator(lir);
        //开始动画
        rotatePic.startAnimation(animation);
    }

}
