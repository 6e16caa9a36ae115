/*
 * Builds the prompt dialog from the dialog_my layout: a plain message or an editable name field,
 * plus one confirm button or a yes/no pair. Callers set text and listeners on the nested Builder,
 * then call create or show. create inflates the layout and binds its views. It copies the edit
 * field into the dialog so getName can read it, fills the views from the Builder's fields and
 * wires the click callbacks. Clicks only forward to the caller's listeners, so closing the dialog
 * is left to them.
 */
package com.iflytek.morfeiclient.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.morfeiclient.R;

public class MyDialog extends Dialog {

    private Context mContext;
    /**
     * Set by the Builder in create(); getName reads this dialog's own field.
     */
    private EditText mEtName;
    /**
     * Toast text shown when the name reaches the 8-character cap set in initData.
     */
    private static String NICKNAME_LENGTH = "昵称长度不要超过8位";

    public MyDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Holds texts and listeners between calls. Each create inflates a fresh view and overwrites
     * the view fields below, so they describe only the latest dialog.
     */
    public static class Builder {

        private Context mContext;
        private String titleStr;
        private String noStr;
        private String yesStr;
        private String messageStr;
        private String mEditTextStr;
        private String buttonStr;
        private String mEditTextNameStr;

        private onNoOnclickListener noOnclickListener;
        private onYesOnclickListener yesOnclickListener;
        private onEnsureOnclickListener onEnsureOnclickListener;

        private View mView;
        private TextView mTvTitle;
        private TextView mTvMessage;
        private EditText mEtName;
        private Button mBtnYes;
        private Button mBtnNo;

        private TextView mTvEnsure;
        private LinearLayout mLlTwoButton;
        private LinearLayout mLlEdittext;

        public Builder(Context context) {
            this.mContext = context;
        }


        /**
         * 设置对话框title文字
         *
         * @param title
         */
        public Builder setTitle(String title) {

            titleStr = title;
            return this;
        }

        /**
         * 设置对话框内容文字
         *
         * @param editTextMessage
         */
        public Builder setEditTextMessage(String editTextMessage) {

            // Null or empty text is ignored and any earlier value stays. A non-null value here is
            // also what turns on the 8-character limit and its toast in initData.
            if (!TextUtils.isEmpty(editTextMessage)) {
                mEditTextStr = editTextMessage;
            }
            return this;
        }

        /**
         * Null or empty names are ignored. initData sets this after the message text, so when both
         * are given the field shows this name.
         */
        public Builder setEditTextDeviceName(String name) {
            if (!TextUtils.isEmpty(name)) {
                mEditTextNameStr = name;
            }
            return this;
        }


        /**
         * Any non-null message, even an empty one, hides the edit field and shows this text
         * instead.
         */
        public Builder setMessage(String messageStr) {
            this.messageStr = messageStr;
            return this;
        }


        /**
         * 左边按钮的监听事件
         *
         * @param buttonText
         * @param listener
         */
        public Builder setNoOnclickListener(String buttonText, onNoOnclickListener listener) {
            noStr = buttonText;
            noOnclickListener = listener;
            return this;
        }

        /**
         * 右边按钮的监听事件
         *
         * @param buttonText
         * @param listener
         */
        public Builder setYesOnclickListener(String buttonText, onYesOnclickListener listener) {
            yesStr = buttonText;
            yesOnclickListener = listener;
            return this;
        }


        /**
         * 确定按钮的监听
         *
         * @param buttonText
         * @param listener
         */
        public Builder setEnsureOnclickListener(String buttonText, onEnsureOnclickListener listener) {
            // A non-null button text switches the dialog to the single ensure button and hides the
            // yes/no pair.
            buttonStr = buttonText;
            onEnsureOnclickListener = listener;
            return this;
        }


        public MyDialog create() {
            final MyDialog myDialog = new MyDialog(mContext);

            // A transparent window background lets the layout's own background show.
            myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater inflater = LayoutInflater.from(mContext);
            mView = inflater.inflate(R.layout.dialog_my, null);
            // Must run before setContentView, because Android rejects window features requested
            // after content is set.
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myDialog.setContentView(mView);
            myDialog.setCanceledOnTouchOutside(false);

            // initView must run first, because the next line and initData both read the views it
            // looks up. Copying mEtName into the dialog lets getName work after the Builder is
            // gone.
            initView();
            myDialog.mEtName = mEtName;
            initData();
            initEvent();
            return myDialog;
        }

        private void initView() {

            mTvTitle = mView.findViewById(R.id.tv_title);

            mEtName = mView.findViewById(R.id.et_name);
            mLlEdittext = mView.findViewById(R.id.ll_edittext);
            mTvMessage = mView.findViewById(R.id.tv_message);

            mBtnNo = mView.findViewById(R.id.btn_no);
            mBtnYes = mView.findViewById(R.id.btn_yes);
            mLlTwoButton = mView.findViewById(R.id.ll_two_button);

            mTvEnsure = mView.findViewById(R.id.tv_ensure);
        }

        /**
         * Chooses message or edit mode, and one or two buttons, from which Builder fields are
         * non-null. Example: setMessage("x") with setEnsureOnclickListener("OK", l) gives the
         * message and a single OK button. With neither set, the edit field and both buttons show,
         * and the buttons keep null texts unless their setters ran.
         */
        private void initData() {
            if (titleStr != null) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(titleStr);
            } else {
                mTvTitle.setVisibility(View.GONE);
            }
            if (messageStr != null) {
                mLlEdittext.setVisibility(View.GONE);
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(messageStr);
            } else {

                if (mEditTextStr != null) {
                    mEtName.setText(mEditTextStr);
                    // Caps input at 8 characters. Without a setEditTextMessage call the field has
                    // neither this limit nor the toast.
                    mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    mEtName.setSelection(mEtName.getText().length());
                    mEtName.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Fires each time an edit leaves exactly 8 characters; the filter
                            // stops anything longer.
                            if (s.length() == 8) {
                                ToastUtil.getInstance(mContext).showShortToast(NICKNAME_LENGTH);
                            }
                        }
                    });
                }
                if (mEditTextNameStr != null) {
                    mEtName.setText(mEditTextNameStr);
                    mEtName.setSelection(mEtName.getText().length());
                }
                mLlEdittext.setVisibility(View.VISIBLE);
                mTvMessage.setVisibility(View.GONE);
            }

            if (buttonStr != null) {
                mLlTwoButton.setVisibility(View.GONE);
                mTvEnsure.setVisibility(View.VISIBLE);
                mTvEnsure.setText(buttonStr);
            } else {
                mLlTwoButton.setVisibility(View.VISIBLE);
                mTvEnsure.setVisibility(View.GONE);
                mBtnYes.setText(yesStr);
                mBtnNo.setText(noStr);
            }
        }


        /**
         * A listener left null makes its button do nothing when clicked.
         */
        private void initEvent() {
            mBtnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (yesOnclickListener != null) {
                        yesOnclickListener.onYesClick();
                    }

                }
            });

            mBtnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noOnclickListener != null) {
                        noOnclickListener.onNoClick();
                    }
                }
            });
            mTvEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEnsureOnclickListener != null) {
                        onEnsureOnclickListener.onEnsureClisk();
                    }
                }
            });
        }

        /**
         * 创建并显示Dialog
         */
        public MyDialog show() {
            // mContext must be an Activity or the cast throws. If that Activity is finishing, the
            // dialog is built but not shown, and it is still returned.
            final MyDialog myDialog = create();
            if (!((Activity) mContext).isFinishing()) {
                myDialog.show();
            }
            return myDialog;
        }
    }


    /**
     * 两个按钮的点击事件
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    /**
     * 确定按钮的点击事件
     */

    public interface onEnsureOnclickListener {
        void onEnsureClisk();
    }

    /**
     * Reads this dialog's name field; throws if the dialog was not made by a Builder.
     */
    public String getName() {
        String name = mEtName.getText().toString();
        return name;
    }
}
