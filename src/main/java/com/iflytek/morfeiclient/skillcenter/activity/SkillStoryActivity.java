/*
 * Sets up the story skill screen by passing the inherited showSkill an icon drawable, title,
 * description and three newline-separated sample phrases.
 */
package com.iflytek.morfeiclient.skillcenter.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;

/**
 * 故事技能页
 */
public class SkillStoryActivity extends SkillDetailActivity {

    @Override
    public void intViews(Bundle savedInstanceState) {
        showSkill(R.drawable.icon_pic_story, "故事",
                "讲童话、寓言、成语等各种故事，陪伴孩子成长。",
                "“给我讲个故事吧”\n“讲一个白雪公主的故事”\n“换一个故事”");
    }
}
