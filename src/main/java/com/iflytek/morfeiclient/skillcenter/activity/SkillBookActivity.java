/*
 * Fills the shared skill detail page with the 百科 skill's icon, title, description and
 * line-separated sample phrases.
 */
package com.iflytek.morfeiclient.skillcenter.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;

/**
 * 百科技能页
 */
public class SkillBookActivity extends SkillDetailActivity {

    @Override
    public void intViews(Bundle savedInstanceState) {
        showSkill(R.drawable.icon_pic_book, "百科",
                "搜索人物、地点、常识等百科知识。",
                "“百度搜索张学友”\n“长城有多长”\n“熊猫吃什么”");
    }
}
