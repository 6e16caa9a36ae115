/*
 * Shows a feedback form whose category names come from the server. On creation it shows a blocking
 * wait dialog and requests the categories, and their names fill problemTypes for the type popup.
 * Clicks are routed through onClick, and the submit button goes through commitProblem, which
 * checks the description and contact fields before sending with MorfeiManager.feedBackProblem.
 * categoryListener sets isProblemType, which gates every submission. feedbackListener shows a
 * confirmation dialog that finishes the activity, or a toast on failure.
 */
package com.iflytek.morfeiclient.usermanager.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.util.MyDialog;
import com.iflytek.morfeiclient.util.ToastUtil;
import com.iflytek.morfeiclient.util.ValueUtil;
import com.iflytek.morfeiclientsdk.MorfeiListener;
import com.iflytek.morfeiclientsdk.MorfeiManager;
import com.iflytek.morfeiclientsdk.network.http.Cancel;
import com.iflytek.morfeicommon.response.common.ProblemCategoryInfo;
import com.iflytek.morfeicommon.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class ProblemFeedbackActivity extends BaseActivtiy {

    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_head)
    TextView tv_title_head;
    @BindView(R.id.mLin_problemType)
    LinearLayout mLin_problemType;
    @BindView(R.id.mTv_problemType)
    TextView mTv_problemType;
    @BindView(R.id.mImg_showType)
    ImageView mImg_showType;
    @BindView(R.id.mEt_writeProblem)
    EditText mEt_writeProblem;
    @BindView(R.id.mEt_writePhone)
    EditText mEt_writePhone;
    @BindView(R.id.mBtn_commitProblem)
    Button mBtn_commitProblem;
    private String TAG = "ProblemFeedbackActivity";
    /**
     * Becomes true only in categoryListener.onSuccess. Until then commitProblem silently ignores
     * the submit button, so a failed category request leaves submission disabled for the life of
     * the activity.
     */
    private boolean isProblemType = false;
    /**
     * Handed to ProblemTypePopupwindow, which reads items by position when one is picked.
     */
    private List<String> problemTypes = new ArrayList<>();
    /**
     * Kept as a field so the ensure callback can dismiss the dialog that the builder's show()
     * returned.
     */
    private MyDialog dialog;
    private String TITLE = "提示";
    private String MESSAGE = "已提交成功，我们会尽快查看，感谢您的支持";
    private String ENSURE = "确定";
    private String COMMIT_FAIL = "提交失败";
    private String PROBLEM_NULL = "问题描述不能为空";
    private String PHONE_NULL = "联系方式不能为空";
    private String RIGHT_CONNECT = "请输入正确的联系方式";


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {

    }

    @OnClick({ R.id.iv_title_left, R.id.mBtn_commitProblem, R.id.mLin_problemType })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.mBtn_commitProblem:
                // isFastClick comes from the base class. When it returns true the click is
                // dropped, so a rapid double tap does not send two requests.
                if(!isFastClick()){
                    commitProblem();
                }

                break;
            case R.id.mLin_problemType:
                // Passes the shared problemTypes list, so if the categories have not loaded yet
                // the popup opens with whatever the list holds, possibly nothing.
                ProblemTypePopupwindow.getIntance()
                        .createPopwindow(ProblemFeedbackActivity.this, problemTypes, mLin_problemType, mTv_problemType);
                break;

        }
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title_head.setText(R.string.problem_feedback);
        // hideWaitDialog is called only from categoryListener.onSuccess and onFail.
        showFocusWaitDialog();
        // The listener fields are initialised when the instance is constructed, before onCreate
        // runs, so categoryListener is non-null here.
        MorfeiManager.getProblemCategory(categoryListener);
    }

    MorfeiListener categoryListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object response) {
            // Set even when the response is not a ProblemCategoryInfo array, so submission is
            // enabled even if no names were added.
            isProblemType = true;
            hideWaitDialog();
            // Any other response type leaves problemTypes unchanged.
            if (response instanceof ProblemCategoryInfo[]) {
                ProblemCategoryInfo[] problems = (ProblemCategoryInfo[]) response;
                for (int i = 0; i < problems.length; i++) {
                    DebugLog.LogD(TAG, problems[ i ].getName().toString());
                    // Names are appended without clearing, in the order the server returned them.
                    problemTypes.add(problems[ i ].getName().toString());
                }
            }
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            hideWaitDialog();
            // isProblemType stays false, so the submit button does nothing afterwards.
            ToastUtil.getInstance(ProblemFeedbackActivity.this).showShortToast(errMsg);
        }
    };

    private void commitProblem() {
        if (isProblemType) {
            String problem = mEt_writeProblem.getText().toString();
            String phone = mEt_writePhone.getText().toString();
            // The type is read from the label text that the popup sets on selection. If nothing
            // was picked, it is whatever text the layout gave the label.
            String type = mTv_problemType.getText().toString();
            if (!TextUtils.isEmpty(problem)) {
                if (!TextUtils.isEmpty(phone)) {
                    // The contact is rejected only when both checks fail, so either a mobile
                    // number or an email address is accepted.
                    if (!ValueUtil.isMobileRight(phone) && !ValueUtil.isEmail(phone)) {
                        ToastUtil.getInstance(this).showShortToast(RIGHT_CONNECT);

                    } else {
                        // No wait dialog is shown while the request runs, and the outcome arrives
                        // in feedbackListener.
                        MorfeiManager.feedBackProblem(type, problem, phone, feedbackListener);
                    }
                } else {
                    ToastUtil.getInstance(this).showShortToast(PHONE_NULL);
                }
            } else {
                ToastUtil.getInstance(this).showShortToast(PROBLEM_NULL);
            }
        }
    }

    MorfeiListener feedbackListener = new MorfeiListener() {
        @Override
        public void onStart(Cancel cancel) {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object object) {
            // On ensure the dialog is dismissed first and then the activity finishes.
            dialog = new MyDialog.Builder(ProblemFeedbackActivity.this).setTitle(TITLE).setMessage(MESSAGE).setEnsureOnclickListener(ENSURE, new MyDialog.onEnsureOnclickListener() {
                @Override
                public void onEnsureClisk() {
                    dialog.dismiss();
                    finish();
                }
            }).show();
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            // errMsg is not shown here. The user sees only the fixed failure text and can submit
            // again.
            ToastUtil.getInstance(ProblemFeedbackActivity.this).showShortToast(COMMIT_FAIL);

        }
    };
}
