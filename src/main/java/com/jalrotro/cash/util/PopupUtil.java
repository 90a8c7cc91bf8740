/*
 * Shows bottom-anchored pickers in a PopupWindow held in one static field, so opening a picker
 * first closes any earlier one. Each picker inflates its layout and wires one click handler per
 * option. Each handler reports the choice to the caller and then closes the popup. The passed view
 * is made visible for as long as the popup is open. The photo picker reports options as integers,
 * and the share picker reports them as SHARE_MEDIA values.
 */
package com.jalrotro.cash.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalrotro.cash.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.functions.Action1;

public class PopupUtil {

    /**
     * The popup now on screen, or the last one shown; the click handlers read this field when they
     * dismiss.
     */
    private static PopupWindow popupWindow;

    public static void showPhotoPicker(Context context, final View view, final Action1<Integer> callback) {
        // Dismissing an open popup fires its dismiss listener. That sets the old popup's view to
        // GONE before this call makes its own view visible.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.pw_select_photo, null);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes: 2 for cancel, 1 for camera, 0 for album. In every case the callback runs
                // before the popup closes.
                callback.call(2);
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_from_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(1);
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_from_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(0);
                popupWindow.dismiss();
            }
        });

        // Full width, and only as tall as its content.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Focusable and outside-touchable with a background set, so a tap outside or back closes
        // the popup. The drawable is fully transparent, so the background adds nothing visible.
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        // Shown when the popup opens and hidden again by the dismiss listener, whichever way the
        // popup closes.
        view.setVisibility(View.VISIBLE);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setVisibility(View.GONE);
            }
        });

        // The view is also the anchor whose window hosts the popup at the bottom edge.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same lifecycle as showPhotoPicker. Each button passes its target to the callback before
     * closing: WEIXIN, WEIXIN_CIRCLE, QQ, QZONE or SINA.
     */
    public static void showSharePicker(Context context, final View view, final Action1<SHARE_MEDIA> callback) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.pw_share, null);

        contentView.findViewById(R.id.share_wei_xin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.share_friend_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(SHARE_MEDIA.WEIXIN_CIRCLE);
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(SHARE_MEDIA.QQ);
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.share_qq_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(SHARE_MEDIA.QZONE);
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.share_wei_bo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call(SHARE_MEDIA.SINA);
                popupWindow.dismiss();
            }
        });

        // Built, dismissed and shown the same way as the photo picker.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        view.setVisibility(View.VISIBLE);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setVisibility(View.GONE);
            }
        });

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
