/*
 * Sets up the music skill screen by passing the inherited showSkill a banner drawable as icon,
 * title, description and three newline-separated phrases.
 */
package com.iflytek.morfeiclient.skillcenter.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;

/**
 * 音乐技能页
 */
public class SkillMusicActivity extends SkillDetailActivity {

    @Override
    public void intViews(Bundle savedInstanceState) {
        showSkill(R.drawable.btn_pic_banner2, "音乐",
                "按歌手、歌名或风格播放你想听的音乐。",
                "“我想听周杰伦的歌”\n“播放一首轻音乐”\n“下一首”");
    }
}
