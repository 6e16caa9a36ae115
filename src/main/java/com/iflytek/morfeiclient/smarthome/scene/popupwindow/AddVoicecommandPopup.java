/*
 * Full-screen popup for typing a voice command, with an edit box, a save button and a cancel
 * button. Save neither reads the text nor dismisses the popup; it only calls the registered
 * onYesOnclickListener, so reading the text through getContent and closing the popup are left to
 * that listener. Cancel and a tap on the ll_parent view both dismiss the popup. Each
 * showAtLocation clears the text, so a reopened popup starts empty.
 */
package com.iflytek.morfeiclient.smarthome.scene.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;

/**
 * 添加语音口令
 */
public class AddVoicecommandPopup extends PopupWindow {

    /**
     * Null until setYesClickListener is called, and while it is null the save button does nothing.
     */
    private onYesOnclickListener onYesOnclickListener;
    private TextView mLl_parent;
    private View rootView;
    private TextView mTv_cancle;
    private TextView mTv_save;
    private EditText mEt_content;

    public AddVoicecommandPopup(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popup_addvoice, null);
        this.setContentView(rootView);
        init();
        initView();
    }


    private void init() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initView() {
        // ll_parent is cast to TextView, so the layout must give that id to a TextView or a
        // subclass, or this cast throws.
        mLl_parent = (TextView) rootView.findViewById(R.id.ll_parent);
        mTv_cancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        mTv_save = (TextView) rootView.findViewById(R.id.tv_save);
        mEt_content = (EditText) rootView.findViewById(R.id.et_content);
        // Turning off long-press on the input also blocks the text selection and paste menu that
        // long-press opens.
        mEt_content.setLongClickable(false);
        //取消
        mTv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //保存
        mTv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onYesOnclickListener != null) {
                    onYesOnclickListener.onYesClick();
                }
            }
        });
        // Tapping this view dismisses the popup, which gives the user a second way to cancel.
        mLl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示时清空输入内容
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The clear comes after super.showAtLocation, so text from an earlier use is gone each
        // time the popup appears. Dismissing does not clear the field.
        mEt_content.setText("");
    }

    /**
     * 设置点击监听
     */
    public void setYesClickListener(onYesOnclickListener onYesOnclickListener) {
        this.onYesOnclickListener = onYesOnclickListener;
    }


    /**
     * 获取输入的语音口令内容
     */
    public String getContent() {
        // Returns the raw text, which may be empty. It is not trimmed or checked.
        return mEt_content.getText().toString();
    }

    /**
     * 监听接口
     */
    public interface onYesOnclickListener {
        void onYesClick();

    }
}
