/*
 * Asks the user for a new nickname in a dialog and reports the choice through a
 * BaseDialogCallBack.
 */
package com.iflytek.morfeiclient.usermanager.center;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseDialogCallBack;

public class ResetNicknameDialog extends Dialog {

    private Button mCancleBt;
    private Button mConfirmBt;
    private EditText mNicknameEt;

    private String mNickname;
    private BaseDialogCallBack mBaseDialogCallBack;

    public ResetNicknameDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_personal_center_reset_nickname);
        init();
    }

    private void init() {
        mCancleBt = findViewById(R.id.dialog_reset_nickname_cancle);
        mCancleBt.setOnClickListener(onClickListener);
        mConfirmBt = findViewById(R.id.dialog_reset_nickname_confirm);
        mConfirmBt.setOnClickListener(onClickListener);
        mNicknameEt = findViewById(R.id.dialog_reset_nickname_ed);
        mNicknameEt.setOnClickListener(onClickListener);
    }

    /**
     * Must be called before either button is tapped, since the click handler calls the callback
     * without checking it.
     */
    public void setCallBack(BaseDialogCallBack personalCenterCallBack, String nickname) {
        this.mBaseDialogCallBack = personalCenterCallBack;
        this.mNickname = nickname;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Neither branch dismisses the dialog, so closing it is left to the callback. Clicks
            // on the text field match no case and do nothing.
            switch (view.getId()) {
                case R.id.dialog_reset_nickname_cancle:
                    mBaseDialogCallBack.onCancle();
                    break;
                case R.id.dialog_reset_nickname_confirm:
                    // The text is passed on as typed, with no trimming and no check for an empty
                    // value.
                    String nickname = mNicknameEt.getText().toString();
                    mBaseDialogCallBack.onConfirm(nickname);
                    break;
            }
        }
    };
}
