/*
 * Sets up the time skill screen by passing the inherited showSkill an icon drawable, title,
 * description and three newline-separated phrases.
 */
package com.iflytek.morfeiclient.skillcenter.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;

/**
 * 时间技能页
 */
public class SkillTimeActivity extends SkillDetailActivity {

    @Override
    public void intViews(Bundle savedInstanceState) {
        showSkill(R.drawable.icon_pic_clock, "时间",
                "查询当前的时间、日期、星期和节日。",
                "“今天星期几”\n“现在几点了”\n“今天是几月几号”");
    }
}
