/*
 * Sets up the poetry skill screen by passing the inherited showSkill an icon drawable, title,
 * description and three newline-separated sample phrases.
 */
package com.iflytek.morfeiclient.skillcenter.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;

/**
 * 诗歌对答技能页
 */
public class SkillPoetryActivity extends SkillDetailActivity {

    @Override
    public void intViews(Bundle savedInstanceState) {
        showSkill(R.drawable.icon_pic_poetry, "诗歌对答",
                "朗读古诗词，还能和你对答上下句。",
                "“来一首李白的静夜思”\n“床前明月光的下一句是什么”\n“背一首唐诗”");
    }
}
