/*
 * A SeekBar that can animate its progress from zero up to a target by posting delayed handler
 * messages; each message applies the current value and advances it by a step of about one
 * thirtieth of the target. animateTo either starts that run or, when immediate, cancels pending
 * steps and jumps straight to the target. setProgress also reports each value it applies to the
 * stored change listener with fromUser false, so the listener sees every animation step.
 */
package com.jalrotro.cash.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class AnimatedSeekBar extends SeekBar {
    private int currentProgress = 1;
    Drawable thumb;
    private OnSeekBarChangeListener changeListener;
    private int targetProgress;
    private static final int MSG_UPDATE_PROGRESS = 1;
    /**
     * Replaced only when target/30 is at least 1, so a target below 30 keeps whatever step was
     * last used (initially 20).
     */
    private int step = 20;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    // Trace for target 90 (step 3): values 0, 3, …, 87 are applied, then
                    // currentProgress is 90 and no longer below the target, so the else branch
                    // sets exactly 90 and the posting stops.
                    if (currentProgress < targetProgress) {
                        setProgress(currentProgress);
                        currentProgress += step;
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1);
                    } else {
                        setProgress(targetProgress);
                    }
                    break;
                default:
                    setProgress(currentProgress);
            }
        }
    };

    public AnimatedSeekBar(Context context) {
        super(context);
    }

    public AnimatedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.thumb=thumb;
    }

    public Drawable getSeekBarThumb(){
        return thumb;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The listener is called only when the value survived super's range clamping unchanged, so
        // a request above the maximum produces no extra callback here.
        if ((progress == getProgress()) && (changeListener != null))
            changeListener.onProgressChanged(this, getProgress(), false);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // Kept locally because setProgress needs it to report animated values.
        this.changeListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    // immediate 为 true 时直接跳到目标进度,否则逐步动画
    public synchronized void animateTo(int progress, boolean immediate) {
        this.targetProgress = progress;
        // Every animation restarts from zero, even when the bar already shows a higher value.
        this.currentProgress = 0;
        if (progress/30>0)
            this.step=progress/30;
        if (!immediate)
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1);
        else {
            // Cancels any pending step so an earlier animation cannot overwrite the jump.
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            setProgress(progress);
        }
    }
}
