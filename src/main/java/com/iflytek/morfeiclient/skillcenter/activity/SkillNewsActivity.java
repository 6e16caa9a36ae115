/*
 * Sets up the news skill screen by passing the inherited showSkill an icon drawable, title,
 * description and three newline-separated sample phrases.
 */
package com.iflytek.morfeiclient.skillcenter.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;

/**
 * 新闻技能页
 */
public class SkillNewsActivity extends SkillDetailActivity {

    @Override
    public void intViews(Bundle savedInstanceState) {
        showSkill(R.drawable.icon_pic_news, "新闻",
                "为你播报最新的新闻资讯，国内、国际、体育、娱乐、科技都能听。",
                "“给我讲个新闻”\n“来点体育新闻”\n“今天有什么科技新闻”");
    }
}
