/*
 * Builds a skill screen: a banner ViewPager that moves forward on its own every four seconds, a
 * two-dot page indicator, and a vertical list of eight fixed skills, each opening its own
 * activity. lazyLoad sets up the banner, then the data, then the list. A background thread sends
 * message 0 to MyHandler every VIEW_PAGER_DELAY ms, and the handler moves the pager to the next
 * index on the handler's thread, but only while isAutoPlay is true. onTouch clears that flag on
 * press and sets it again on release. onDestroy stops the flag, the thread and the queued
 * messages.
 */
package com.iflytek.morfeiclient.skillcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.iflytek.morfeiclient.R;
import com.iflytek.morfeiclient.base.BaseFragment;
import com.iflytek.morfeiclient.skillcenter.activity.SkillBookActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillCommandActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillJokeActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillMusicActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillNewsActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillPoetryActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillStarActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillStoryActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillTimeActivity;
import com.iflytek.morfeiclient.skillcenter.activity.SkillWeatherActivity;
import com.iflytek.morfeiclient.skillcenter.adapter.SkillAdapter;
import com.iflytek.morfeiclient.skillcenter.adapter.ViewPagerAdapter;
import com.iflytek.morfeiclient.skillcenter.adapter.ViewPagerScroller;
import com.iflytek.morfeiclient.skillcenter.bean.Skill;
import com.iflytek.morfeicommon.util.DebugLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SkillCenterFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.live_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.live_indicator)
    LinearLayout mBottomLiner;

    private SkillAdapter mAdapter;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Filled only by initData and never cleared, so each call of initData adds another eight
     * entries.
     */
    private ArrayList<Skill> list = new ArrayList<>();
    private RecyclerView.LayoutManager mLayoutManager;
    private Intent mIntent;
    private ImageView[] mBottomImages;
    /**
     * Replaced by a new list in showViewPager before use, so this initial list is only the value
     * until then.
     */
    private List<ImageView> mItems = new ArrayList<>();
    private Skill mSkill;
    private MyHandler mHandler;
    private Thread mThread;
    /**
     * The page index the ticker moves forward from; onPageSelected keeps it matched with manual
     * swipes.
     */
    private int currentViewPagerItem;
    private boolean isAutoPlay = false;
    /**
     * In milliseconds; passed straight to Thread.sleep.
     */
    public static final int VIEW_PAGER_DELAY = 4000;
    private String TAG = "SkillCenterFragment";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skills_center;
    }


    @Override
    protected void lazyLoad() {
        // The views bound by @BindView must already be set here. showViewPager must run first
        // among these calls, because it creates mHandler before its last step starts the thread
        // that sends to it.
        showViewPager();
        initData();
        setView();
    }

    /**
     * 展示ViewPager广告栏
     */
    private void showViewPager() {
        DebugLog.LogD(TAG, "showViewPager");
        // Handler() with no argument attaches to the looper of the calling thread, so ticks are
        // handled on the thread that runs this setup.
        mHandler = new MyHandler(this);
        mItems = new ArrayList<ImageView>();
        // The adapter receives the new mItems list, which addImageView then fills, so
        // notifyDataSetChanged below is what makes the four pages show.
        mViewPagerAdapter = new ViewPagerAdapter(mItems, getActivity());
        mViewPager.setAdapter(mViewPagerAdapter);
        // onTouch returns false, so the pager still receives and handles the swipe.
        mViewPager.setOnTouchListener(this);
        mViewPager.addOnPageChangeListener(this);
        isAutoPlay = true;
        //设置viewPager的滑动时长为1s
        ViewPagerScroller pagerScroller = new ViewPagerScroller(getActivity());
        pagerScroller.setScrollDuration(1000);
        pagerScroller.initViewPagerScroll(mViewPager);
        addImageView();
        mViewPagerAdapter.notifyDataSetChanged();
        setBottomIndicator();
    }

    private void setView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setHasFixedSize(true);
        mRvList.setNestedScrollingEnabled(false);

        // The adapter receives the same list instance that initData filled, and clicks go to
        // mItemClickListener by row position.
        mAdapter = new SkillAdapter(getActivity(), list, mItemClickListener);
        mRvList.setAdapter(mAdapter);
    }

    private void initData() {
        // Each case builds one Skill and adds it. Insertion order sets the row positions, and
        // these must match the cases in mItemClickListener, e.g. position 0 is news and opens
        // SkillNewsActivity. mSkill ends up holding the last Skill built.
        for (int i = 0; i < 8; i++) {
            switch (i) {
                case 0: {
                    mSkill = new Skill();
                    mSkill.setIcon(R.drawable.icon_pic_news);
                    mSkill.setTitle("新闻");
                    mSkill.setDes("给我讲个新闻");
                    mSkill.setType("news");
                    list.add(mSkill);
                    break;
                }
                case 1: {
                    mSkill = new Skill();
                    mSkill.setIcon(R.drawable.icon_pic_star);
                    mSkill.setTitle("星座");
                    mSkill.setDes("狮子座今年的运势");
                    mSkill.setType("star");
                    list.add(mSkill);
                    break;
                }
                case 2: {
                    mSkill = new Skill();
                    mSkill.setIcon(R.drawable.icon_pic_story);
                    mSkill.setTitle("故事");
                    mSkill.setDes("给我讲个故事吧");
                    mSkill.setType("story");
                    list.add(mSkill);
                    break;
                }
                case 3: {
                    mSkill = new Skill();
                    mSkill.setIcon(R.drawable.icon_pic_joke);
                    mSkill.setTitle("笑话");
                    mSkill.setDes("讲个笑话");
                    mSkill.setType("joke");
                    list.add(mSkill);
                    break;
                }
                case 4: {
                    mSkill = new Skill();
                    mSkill.setIcon(R.drawable.icon_pic_clock);
                    mSkill.setTitle("时间");
                    mSkill.setDes("今天星期几");
                    mSkill.setType("time");
                    list.add(mSkill);
                    break;
                }
                case 5: {
                    mSkill = new Skill();
                    mSkill.setIcon(R.drawable.icon_pic_poetry);
                    mSkill.setTitle("诗歌对答");
                    mSkill.setDes("来一首李白的静夜思");
                    mSkill.setType("poetry");
                    list.add(mSkill);
                    break;
                }
                case 6: {
                    mSkill = new Skill();
                    mSkill.setIcon(R.drawable.icon_pic_book);
                    mSkill.setTitle("百科");
                    mSkill.setDes("百度搜索张学友");
                    mSkill.setType("book");
                    list.add(mSkill);
                    break;
                }
                case 7: {
                    mSkill = new Skill();
                    mSkill.setIcon(R.drawable.icon_pic_command);
                    mSkill.setTitle("命令控制");
                    mSkill.setDes("增大音量");
                    mSkill.setType("command");
                    list.add(mSkill);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 加载广告图片
     */
    private void addImageView() {
        // Builds four pages whose image alternates: i = 0 and 2 get btn_pic_banner, and i = 1 and
        // 3 get btn_pic_banner2.
        for (int i = 0; i < 4; i++) {
            ImageView imageView = new ImageView(getActivity());
            if (i % 2 == 0) {
                imageView.setImageResource(R.drawable.btn_pic_banner);
            } else {
                imageView.setImageResource(R.drawable.btn_pic_banner2);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mItems.add(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target depends on the parity of the pager's current index, not on which
                    // of the four image views was tapped. For example, index 1073741823 is odd, so
                    // SkillMusicActivity opens.
                    if (mViewPager.getCurrentItem() % 2 == 0) {
                        mIntent = new Intent(getActivity(), SkillWeatherActivity.class);
                        startActivity(mIntent);
                    } else {
                        mIntent = new Intent(getActivity(), SkillMusicActivity.class);
                        startActivity(mIntent);
                    }
                }
            });
        }
    }

    private void setBottomIndicator() {
        mBottomImages = new ImageView[2];
        for (int i = 0; i < mBottomImages.length; i++) {
            ImageView mImageView = new ImageView(getActivity());
            // LinearLayout.LayoutParams values are in pixels, so each dot is 20 by 20 px with 5 px
            // on its left and right.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(20, 20);
            mLayoutParams.setMargins(5, 0, 5, 0);
            mImageView.setLayoutParams(mLayoutParams);
            if (i == 0) {
                mImageView.setImageResource(R.drawable.btn_orange_pressed);
            } else {
                mImageView.setImageResource(R.drawable.btn_orange_normal);
            }
            mBottomImages[i] = mImageView;
            mBottomLiner.addView(mImageView);
        }

        //设置中间值为viewpager的第一个小圆点
        int mid = Integer.MAX_VALUE / 2;
        mViewPager.setCurrentItem(mid);
        currentViewPagerItem = mid;

        // The loop runs until the thread is interrupted; an interrupt prints the stack trace and
        // ends the loop.
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    // The message is sent before the first sleep, so the first tick comes right
                    // away and later ticks come about every 4000 ms.
                    mHandler.sendEmptyMessage(0);
                    try {
                        Thread.sleep(VIEW_PAGER_DELAY);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        };
        mThread.start();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Storing the selected position lets the next tick continue from a page the user swiped
        // to.
        currentViewPagerItem = position;
        if (mItems != null) {
            // The dot index is position modulo 2, e.g. position 1073741824 lights dot 0 and dims
            // dot 1.
            int i = position % mBottomImages.length;
            for (int j = 0, length = mBottomImages.length; j < length; j++) {
                if (j == i) {
                    mBottomImages[j].setImageResource(R.drawable.btn_orange_pressed);
                } else {
                    mBottomImages[j].setImageResource(R.drawable.btn_orange_normal);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 监听ViewPager触摸事件,按下,停止轮播;松开,开始轮播
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int What = event.getAction();
        // Only the raw action is compared. ACTION_UP and ACTION_CANCEL both turn auto play back on.
        switch (What) {
            case MotionEvent.ACTION_DOWN:
                isAutoPlay = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isAutoPlay = true;
                break;
            default:
                break;
        }
        // The event is not consumed, so the ViewPager still scrolls under the finger.
        return false;
    }

    /**
     * Keeps the fragment only through a WeakReference. It acts on message 0 and ignores any other
     * what value.
     */
    private class MyHandler extends Handler {
        private WeakReference<SkillCenterFragment> mWeakReference;

        public MyHandler(SkillCenterFragment activity) {
            mWeakReference = new WeakReference<SkillCenterFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    SkillCenterFragment activity = mWeakReference.get();
                    if (activity.isAutoPlay) {
                        // Pre-increment moves the index first, e.g. 1073741823 becomes 1073741824,
                        // and the pager then goes there. The resulting onPageSelected stores the
                        // same value again.
                        activity.mViewPager.setCurrentItem(++activity.currentViewPagerItem);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.LogD(TAG, "onDestroy");
        // Stops page changes, ends the ticker thread and drops any pending ticks.
        isAutoPlay = false;
        if (mThread != null) {
            mThread.interrupt();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Positions 0 to 7 map one-to-one onto the rows built by initData, in the same order; any
     * other position does nothing.
     */
    private SkillAdapter.OnItemClickListener mItemClickListener = new SkillAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            switch (position) {
                case 0: {
                    mIntent = new Intent(getActivity(), SkillNewsActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 1: {
                    mIntent = new Intent(getActivity(), SkillStarActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 2: {
                    mIntent = new Intent(getActivity(), SkillStoryActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 3: {
                    mIntent = new Intent(getActivity(), SkillJokeActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 4: {
                    mIntent = new Intent(getActivity(), SkillTimeActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 5: {
                    mIntent = new Intent(getActivity(), SkillPoetryActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 6: {
                    mIntent = new Intent(getActivity(), SkillBookActivity.class);
                    startActivity(mIntent);
                    break;
                }
                case 7: {
                    mIntent = new Intent(getActivity(), SkillCommandActivity.class);
                    startActivity(mIntent);
                    break;
                }
                default:
                    break;
            }
        }
    };


}
