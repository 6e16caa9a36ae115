/*
 * Fills the shared skill detail page for the 命令控制 skill, with four sample phrases for volume and
 * playback.
 */
package com.iflytek.morfeiclient.skillcenter.activity;

import android.os.Bundle;

import com.iflytek.morfeiclient.R;

/**
 * 命令控制技能页
 */
public class SkillCommandActivity extends SkillDetailActivity {

    @Override
    public void intViews(Bundle savedInstanceState) {
        showSkill(R.drawable.icon_pic_command, "命令控制",
                "用语音控制音箱的音量和播放。",
                "“增大音量”\n“减小音量”\n“暂停播放”\n“下一首”");
    }
}
