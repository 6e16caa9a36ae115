/*
 * Sets up the weather skill screen by passing the inherited showSkill a banner drawable as icon,
 * title, description and three newline-separated phrases.
 */
package com.iflytek.morfeiclient.skillcenter.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;

/**
 * 天气技能页
 */
public class SkillWeatherActivity extends SkillDetailActivity {

    @Override
    public void intViews(Bundle savedInstanceState) {
        showSkill(R.drawable.btn_pic_banner, "天气",
                "查询今天和未来几天的天气、气温和空气质量。",
                "“今天天气怎么样”\n“明天北京会下雨吗”\n“这周末冷不冷”");
    }
}
