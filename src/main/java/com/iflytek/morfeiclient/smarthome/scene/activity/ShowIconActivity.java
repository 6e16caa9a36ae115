/*
 * Icon picker. intViews fills a grid with the 22 drawables in mData. A tap returns the chosen
 * drawable's resource id under "icon" with result code 103 and closes the screen. The title arrow
 * closes it without setting a result.
 */
package com.iflytek.morfeiclient.smarthome.scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseActivtiy;
import com.iflytek.morfeiclient.smarthome.scene.adapter.IconAdapter;
import com.iflytek.morfeiclient.smarthome.scene.view.ScrollGridView;

public class ShowIconActivity extends BaseActivtiy {
    @BindView(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @BindView(R.id.tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.gv_list)
    ScrollGridView mGvList;
    /**
     * The grid position indexes this array directly, so the array order is the order shown on
     * screen.
     */
    private Integer[] mData = new Integer[]{R.drawable.icon_back, R.drawable.icon_leave, R.drawable.icon_book, R.drawable.icon_cup,
            R.drawable.icon_fork, R.drawable.icon_moon, R.drawable.icon_sing, R.drawable.icon_headear, R.drawable.icon_shower,
            R.drawable.icon_camera, R.drawable.icon_diamond, R.drawable.icon_glass, R.drawable.icon_heard, R.drawable.icon_money,
            R.drawable.icon_more, R.drawable.icon_star, R.drawable.icon_sun, R.drawable.icon_bag, R.drawable.icon_talk,
            R.drawable.icon_block, R.drawable.icon_earth, R.drawable.icon_tree};
    private String title = "自定义图标";

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_showicon;
    }

    @Override
    public void intViews(Bundle savedInstanceState) {
        mTvTitleHead.setText(title);
        IconAdapter iconAdapter = new IconAdapter(this, mData);
        mGvList.setAdapter(iconAdapter);

        mGvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShowIconActivity.this, ChooseDeviceActivity.class);
                // Sends the drawable resource id rather than the position, so the caller can use
                // it directly as an image resource.
                intent.putExtra("icon", mData[position]);
                setResult(103, intent);
                finish();
            }
        });


    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        // With no setResult call, the caller receives the default cancelled result with no data.
        finish();
    }
}
