/*
 * Sets up the joke skill screen by passing the inherited showSkill an icon drawable, title,
 * description and three newline-separated sample phrases.
 */
package com.iflytek.morfeiclient.skillcenter.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;

/**
 * 笑话技能页
 */
public class SkillJokeActivity extends SkillDetailActivity {

    @Override
    public void intViews(Bundle savedInstanceState) {
        showSkill(R.drawable.icon_pic_joke, "笑话",
                "讲一段轻松好笑的笑话，给你带来好心情。",
                "“讲个笑话”\n“再来一个”\n“讲个冷笑话”");
    }
}
