/*
 * Lets the user type a name and warns while the text is not made only of Chinese characters. A
 * TextWatcher hides the warning panel before each edit, then tests the text during and after the
 * change. The panel is shown whenever the text does not match. The next-step button opens
 * VoicalAddTipActivity, and the back arrow closes this screen.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.isvw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoicalNamedActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.ll_name_tip)
    LinearLayout mLlNameTip;
    /**
     * Reassigned on every text change, from both onTextChanged and afterTextChanged.
     */
    private Pattern p;
    private Matcher m;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voical_named;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Hides the tip before the edit, and the two callbacks below decide whether it
                // comes back.
                mLlNameTip.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matches only one or more characters in U+4E00 to U+9FA5, a CJK ideograph range.
                // Example: "张三" matches and hides the tip, while "张3" or an emptied field fails
                // and shows it.
                p = Pattern.compile("[\u4e00-\u9fa5]+");
                m = p.matcher(s);
                if (!m.matches()) {
                    mLlNameTip.setVisibility(View.VISIBLE);
                } else {
                    mLlNameTip.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                p = Pattern.compile("[\u4e00-\u9fa5]+");
                // Repeats the same test on the field's full text once the edit has been applied.
                m = p.matcher(mEtName.getText().toString());
                if (!m.matches()) {
                    mLlNameTip.setVisibility(View.VISIBLE);
                } else {
                    mLlNameTip.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_title_left, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();

                break;
            case R.id.tv_next_step:
                // Opens the tip screen on top of this one, and the Intent carries no extras.
                startActivity(new Intent(VoicalNamedActivity.this, VoicalAddTipActivity.class));
                break;

        }
    }
}
