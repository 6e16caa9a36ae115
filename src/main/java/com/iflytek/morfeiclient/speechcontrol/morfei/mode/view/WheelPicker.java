/*
 * Draws a vertical, wrapping wheel of strings: seven rows around the selected item, each faded by
 * its distance from the centre, with two divider lines framing the centre row. Touch handling
 * turns finger motion into mMoveDistanceY and onDraw renders from that offset. While drawing the
 * centre row, drawText steps to the previous or next item once the offset passes half a row unit,
 * then zeroes the offset. On release, returnBack animates the leftover offset to zero and blocks
 * touch until it settles. Sizes come from onMeasure, so drawing relies on a measured height and a
 * non-empty list.
 */
package com.iflytek.morfeiclient.speechcontrol.morfei.mode.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮效果view
 */
public class WheelPicker extends View {

    /**
     * Current drag offset of the wheel in pixels, positive when content moves down; reset to zero
     * on each item step and by the release animation.
     */
    private float mMoveDistanceY=0.0f;
    private Paint mPaint;
    private Context mContext;

    private ArrayList<String> mDataList;
    /**
     * Index of the item drawn at the centre and returned by getTimeData; drawText steps it with
     * wrap-around.
     */
    private int mCurrentDataIndex=0;

    private Paint mTextPaint;
    private Paint mLinePaint;
    private int mViewHeight;
    private int mViewWidth;
    private float mLastDownY;
    private int mCenterItemHeight;
    private int mMaxTextSize;
    private float mGapRatio=0.0f;
    private int mCenterY;
    /**
     * Cleared while the release animation runs, so touches are swallowed until the offset settles.
     */
    private boolean mIsTouchEnable=true;

    public WheelPicker(Context context) {
        super(context);
        init(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Replaces the list reference and selected index without redrawing; the centre row and
     * getTimeData read the index directly, so it must lie within the list.
     */
    public void setWP(ArrayList<String> dataList,int currentDataIndex) {
        mDataList=dataList;
        mCurrentDataIndex=currentDataIndex;
    }

    /**
     * 初始画笔以及画笔的颜色、风格
     * @param context
     */
    private void init(Context context) {
        mPaint=new Paint();
        mDataList=new ArrayList<>();

        mContext=context;

        mTextPaint=new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xff333333);

        mLinePaint=new Paint();
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xff999999);
    }

    /**
     * 计算view的高和宽
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mViewHeight=getMeasuredHeight();
        mViewWidth=getMeasuredWidth();
        mCenterY=mViewHeight/2;
        // For a 400 px tall view this gives text size 40, a row unit of 100 and a centre at 200,
        // with rows spaced 100 × 0.8 = 80 px apart.
        mMaxTextSize=mViewHeight/10;
        mCenterItemHeight=mViewHeight/4;
        mGapRatio=0.8f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!mIsTouchEnable){
            // Returning true still consumes the event, so parents do not receive it while the
            // wheel is settling.
            return true;
        }
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_UP:
                onActionUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            default:
                break;

        }
        return true;
    }

    private void onActionDown(MotionEvent event){
        mLastDownY=event.getY();
        mMoveDistanceY=0.0f;
    }

    private void onActionMove(MotionEvent event){

        float currentY=event.getY();
        float diff=currentY-mLastDownY;
        // Deltas add up per move event, so the total is the drag distance since touch down or the
        // last item step.
        mMoveDistanceY=mMoveDistanceY+diff;
        mLastDownY=currentY;
        invalidate();
    }

    private void onActionUp(MotionEvent event){
        /* 返回初始位置 */
        returnBack(mMoveDistanceY,0);
    }

    /**
     * 绘制文字
     * @param canvas
     * @param currentIndex
     * @param position
     */
    private void drawText(Canvas canvas, int currentIndex, int position) {
        //s为绘制文字的纵坐标
        float s=mCenterY+mMoveDistanceY;
        /* 绘制当前中心对应的时间数据 */
        if(position==0){
            float scale=getScale((int)mMoveDistanceY);
            mTextPaint.setTextSize(mMaxTextSize);
            mTextPaint.setColor(getAlphaTextColor(scale));

            Paint.FontMetricsInt fontMetricsInt=mTextPaint.getFontMetricsInt();
            // Half of top plus bottom shifts the baseline so the glyphs are centred vertically on
            // s.
            int baseLineXiu=(fontMetricsInt.bottom+fontMetricsInt.top)/2;
            //baseLine1是绘制文字的纵坐标
            float baseLine1=s-baseLineXiu;
            canvas.drawText(mDataList.get(currentIndex),mViewWidth/2,baseLine1,mTextPaint);
            /* 绘制完成后准备更换数据 */
            if(mMoveDistanceY>mCenterItemHeight/2){
                if(mCurrentDataIndex<=0){
                    mCurrentDataIndex= mDataList.size();
                }
                mCurrentDataIndex--;
                mMoveDistanceY=0.0f;
            }else if(mMoveDistanceY<-mCenterItemHeight/2){
                // Dragging up past the same threshold selects the next item; the last index wraps
                // to 0 by way of -1.
                if(mCurrentDataIndex>=mDataList.size()-1){
                    mCurrentDataIndex=-1;
                }
                mCurrentDataIndex++;
                mMoveDistanceY=0.0f;
            }

        }else{
            int realIndex=currentIndex+position;
            // Each row sits position × unit × gap ratio from the centre, e.g. position 2 with a
            // 100 px unit lies 160 px below it, plus the drag offset.
            s=s+mCenterItemHeight*mGapRatio*position;
            float ratio=getScale((int)s-mCenterY);
            mTextPaint.setTextSize(mMaxTextSize);
            mTextPaint.setColor(getAlphaTextColor(ratio));

            Paint.FontMetricsInt fontMetricsInt=mTextPaint.getFontMetricsInt();
            int baseLineXiu=(fontMetricsInt.bottom+fontMetricsInt.top)/2;

            //baseLine1是绘制文字的纵坐标
            if(realIndex>=0){
                if(realIndex<=mDataList.size()-1){
                    float baseLine1=s-baseLineXiu;
                    canvas.drawText(mDataList.get(realIndex),mViewWidth/2,baseLine1,mTextPaint);
                }else{
                    float baseLine1=s-baseLineXiu;
                    canvas.drawText(mDataList.get(realIndex- mDataList.size()),mViewWidth/2,baseLine1,mTextPaint);
                }
            }else{
                if(realIndex<=mDataList.size()-1){
                    float baseLine1=s-baseLineXiu;
                    canvas.drawText(mDataList.get(mDataList.size()+realIndex),mViewWidth/2,baseLine1,mTextPaint);
                }else{
                    float baseLine1=s-baseLineXiu;
                    canvas.drawText(mDataList.get(realIndex- mDataList.size()),mViewWidth/2,baseLine1,mTextPaint);
                }
            }

        }
    }

    /**
     * 绘制
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for(int i=-3;i<=3;i++){
            drawText(canvas,mCurrentDataIndex,i);
        }
        // Divider lines sit a third of the row unit above and below the centre, e.g. at 167 and
        // 233 for a 400 px view.
        canvas.drawLine(0,mCenterY-mCenterItemHeight/3,mViewWidth,mCenterY-mCenterItemHeight/3,mLinePaint);
        canvas.drawLine(0,mCenterY+mCenterItemHeight/3,mViewWidth,mCenterY+mCenterItemHeight/3,mLinePaint);
    }

    /**
     * 根据控件距离中心的距离比例 控制 缩放比例
     * @param lengthToCenter
     * @return
     */
    private float getScale(int lengthToCenter){
        // Falls quadratically from 1 at the centre to 0 at half the view height away: with a
        // centre of 200, a distance of 100 gives 1 - 0.25 = 0.75. Negative results clamp to 0.
        float result=(float) (1-Math.pow(lengthToCenter/ (float) mCenterY,2));
        if(result<0.0f){
            result=0.0f;
        }
        return result;
    }

    /**
     * 动画为返回初始位置
     * @param start
     * @param end
     */
    private void returnBack(float start,float end){
        // Touch stays off until an update brings the offset within 3 px; at that point the offset
        // snaps to zero and touch is re-enabled.
        mIsTouchEnable=false;
        ValueAnimator valueAnimator=ValueAnimator.ofFloat(start,end);
        valueAnimator.setDuration(100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mMoveDistanceY=(float) valueAnimator.getAnimatedValue();
                if(Math.abs(mMoveDistanceY)<=3){
                    mMoveDistanceY=0.0f;
                    mIsTouchEnable=true;
                }
                invalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * 根据透明度比例得到文字颜色
     * alpha 透明度比例 0-1
     * @param alpha
     * @return 当前颜色的值
     */
    private int getAlphaTextColor(float alpha) {
        int data = (int) (alpha*255);
        // Only the alpha byte is set, so text is always black at the given opacity: 1 gives
        // 0xFF000000 and 0.5 gives 0x7F000000. The colour set in init is overwritten on each draw.
        return (data << 24 );
    }

    public String getTimeData(){
        return mDataList.get(mCurrentDataIndex);
    }

}
