/*
 * Sets up the star-sign skill screen by passing the inherited showSkill an icon drawable, title,
 * description and three newline-separated sample phrases.
 */
package com.iflytek.morfeiclient.skillcenter.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;

/**
 * 星座技能页
 */
public class SkillStarActivity extends SkillDetailActivity {

    @Override
    public void intViews(Bundle savedInstanceState) {
        showSkill(R.drawable.icon_pic_star, "星座",
                "查询十二星座的今日、本周和今年运势。",
                "“狮子座今年的运势”\n“今天白羊座运势怎么样”\n“双子座和天秤座配吗”");
    }
}
