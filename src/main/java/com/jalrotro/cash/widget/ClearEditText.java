/*
 * An EditText that shows a clear icon at its right end while it is focused and holds text, and
 * empties the field when a touch is released over that icon. It listens to its own focus and text
 * changes: focus changes record the focused flag and show or hide the icon, while text changes
 * toggle it only when focused. The icon sits in the right compound drawable slot, and the other
 * three slots are passed through as they are.
 */
package com.jalrotro.cash.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jalrotro.cash.R;
import com.jalrotro.cash.util.DensityUtil;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon;
    private int iconPadding = 0;
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clearIcon = ContextCompat.getDrawable(context, R.mipmap.et_clear);
        } else {
            clearIcon = ContextCompat.getDrawable(context, R.mipmap.et_clear);
        }
        iconPadding = DensityUtil.dpToPx(context, 10);
        // Bounds are set by hand because setCompoundDrawables draws each drawable with its own
        // bounds; both sides use the intrinsic height, so the icon is square.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());
        setCompoundDrawablePadding(iconPadding);
        // Starts hidden, matching an empty, unfocused field.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right drawable, non-null only while the icon shows. The hit strip
            // lies between the total right padding and the plain right padding, shifted left by
            // iconPadding; e.g. width 300, iconPadding 30, total right padding 80 and right
            // padding 10 accept x from 190 to 260, both ends excluded.
            Drawable drawable = getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawable == null) {
                return super.onTouchEvent(event);
            }

            //设置内部点击范围
            boolean isInner = event.getX() > getWidth() - iconPadding - getTotalPaddingRight()
                    && event.getX() < getWidth() - iconPadding - getPaddingRight();

            //只有触摸到图标范围时才清空文字
            if (isInner) {
                // Clearing triggers onTextChanged, which hides the icon; the event still falls
                // through to super for normal handling.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Kept so onTextChanged, which has no focus argument, knows whether the icon may appear.
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
