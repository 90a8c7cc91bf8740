/*
 * A one-line ticker that draws the current notice and the next one below it, scrolls both up one
 * pixel every 5 ms until the next one reaches the current one's place, then advances position
 * (wrapping to 0) and holds for intervalMillis. A background thread does the timing, changes
 * scrollOffset and position, and calls postInvalidate so onDraw runs on the UI thread. onLayout
 * records viewHeight, which onDraw uses to place the second line. setContent starts the thread;
 * stopRoll and detaching set paused, which the loop obeys only once scrollOffset is back at 0.
 */
package com.jalrotro.cash.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.bean.Home;
import com.jalrotro.cash.util.DensityUtil;

import java.util.List;

public class RollView extends View {
    private List<Home.NoticeListBean> content;
    private Context context;
    //应该显示第几条
    private int position;
    //显示文本的行数
    private int lineNumber = 1;
    private Paint textPaint;
    private Thread rollThread;
    private float scrollOffset = 0;
    /**
     * Computed in onDraw as viewHeight + fontHeight − baseline, the offset at which the next
     * notice reaches the baseline where the current one started.
     */
    private float itemHeight;
    private long intervalMillis = 5000;
    private boolean paused = false;
    private int viewHeight;

    public int getPosition() {
        return position;
    }

    /**
     * Not bounds-checked; onDraw indexes content with it, so it must be below the content size.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public RollView(Context context) {
        this(context, null);
    }

    public RollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        position = 0;
        initPaint();
    }

    public List<Home.NoticeListBean> getContent() {
        return content;
    }

    public void setContent(List<Home.NoticeListBean> content) {
        if (content != null && content.size() > 0) {
            // Keeps the current index if it is still valid for the new list, otherwise starts
            // over.
            if (position >= content.size())
                position = 0;
            this.content = content;
            // Null or empty lists are ignored, leaving the old content and thread as they were.
            startRoll();
        }
    }

    private void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtil.spToPx(context, 11f));
        textPaint.setColor(ContextCompat.getColor(context, R.color.black_list));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (content != null&&content.size()>0) {
            // Copied so both lines of one frame use the same index even if the thread advances
            // mid-draw.
            int position = this.position;
            int baseline = getBaseline(textPaint);
            canvas.drawText(content.get(position).getNotContent(), 0, baseline - scrollOffset, textPaint);
            float fontHeight=textPaint.getFontMetrics().bottom-textPaint.getFontMetrics().top;
            itemHeight=viewHeight+fontHeight-baseline;
            // After the last notice the first one follows, so the ticker loops.
            if (position < content.size() - 1)
                canvas.drawText(content.get(position+1).getNotContent(), 0, viewHeight+fontHeight - scrollOffset, textPaint);
            else
                canvas.drawText(content.get(0).getNotContent(), 0, viewHeight+fontHeight - scrollOffset, textPaint);
        }
    }

    public void startRoll() {
        if (content != null) {
            if (paused)
                paused = false;
            // If the old thread is still finishing a scroll it keeps running with paused cleared,
            // and no second thread is made.
            if (rollThread == null || !rollThread.isAlive()) {
                rollThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Draws the first notice and holds it for one interval before any
                        // scrolling.
                        postInvalidate();
                        try {
                            Thread.sleep(intervalMillis);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // After a stop request mid-scroll the loop finishes that scroll, advances
                        // position, waits the interval and only then exits.
                        while (!paused || scrollOffset != 0) {
                            try {
                                // Example: itemHeight 40 takes 41 one-pixel steps at 5 ms, about
                                // 205 ms per transition.
                                if (scrollOffset <= itemHeight) {
                                    scrollOffset++;
                                    Thread.sleep(5);
                                    postInvalidate();
                                } else {
                                    scrollOffset = 0;
                                    if (position<content.size()-1)
                                        position++;
                                    else
                                        position=0;
                                    Thread.sleep(intervalMillis);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                rollThread.start();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight=getHeight();
    }

    public int getBaseline(Paint paint) {
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Centers the text vertically. Example: height 40, top −12, bottom 3, descent 3 gives 20 −
        // 3 + 15/2 = 24.
        return getHeight() / 2 - metricsInt.descent + (metricsInt.bottom - metricsInt.top) / 2;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resuming after reattachment needs startRoll, which setContent calls.
        paused = true;
    }

    public void stopRoll() {
        paused = true;
    }
}
