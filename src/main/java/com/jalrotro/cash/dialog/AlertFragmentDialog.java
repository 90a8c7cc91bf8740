/*
 * Shows a two-button prompt whose texts and listeners Builder writes straight into a new dialog
 * instance. Builder.show() applies cancelability and adds the dialog to the activity's support
 * fragment manager under a fixed tag. When the view is built, an empty title or content hides that
 * line, and empty button labels keep the layout's own text. A non-empty logo or the "register"
 * type adds the app icon or the registration line. Either button dismisses the dialog first and
 * then calls the matching listener, if one is set.
 */
package com.jalrotro.cash.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.DialogHintBinding;

/**
 * 提示对话框：标题、内容，左边取消按钮，右边确定按钮（布局 dialog_hint）。
 * 用 Builder 设置后 show()；点任一按钮都会关闭对话框，再通知对应的监听。
 */
public class AlertFragmentDialog extends DialogFragment {

    /**
     * Plain fields, filled in by Builder before show(), and read only once when onCreateView runs.
     */
    private String title;
    private String content;
    private String confirmText;
    private String cancelText;
    private String type;
    private String logo;
    /**
     * The interface name is swapped: the left button's listener has type OnConfirmListener, and
     * the right button's has type AlertConfirmListener.
     */
    private OnConfirmListener cancelListener;
    private AlertConfirmListener confirmListener;

    /**
     * 左边（取消）按钮的监听
     */
    public interface OnConfirmListener {
        void onClick();
    }

    /**
     * 右边（确定）按钮的监听
     */
    public interface AlertConfirmListener {
        void onConfirm();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded as a plain fragment rather than shown
        // as a dialog, so the title bar is only removed in the dialog case.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        DialogHintBinding binding = DialogHintBinding.inflate(inflater, container, false);
        binding.setDialog(this);
        // Applies the binding now, so anything it writes lands before the manual text and
        // visibility changes below rather than after them.
        binding.executePendingBindings();

        showText(binding.tvTitle, title);
        showText(binding.tvContent, content);
        // A null or empty label keeps the button text from the layout instead of blanking it.
        if (!TextUtils.isEmpty(confirmText)) {
            binding.tvConfirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            binding.tvCancel.setText(cancelText);
        }
        // 注册成功的提示：顶部显示应用图标，下面显示"注册成功"
        if (!TextUtils.isEmpty(logo)) {
            binding.tvLogo.setVisibility(View.VISIBLE);
            binding.tvLogo.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_logo, 0, 0);
        }
        if ("register".equals(type)) {
            showText(binding.tvRegister, "注册成功");
        }
        return binding.getRoot();
    }

    /**
     * Null and "" both hide the view with GONE, so it takes no space; any other text shows it.
     */
    private void showText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * 按钮点击（由 DialogHintBinding 转来）
     */
    public void onClick(View view) {
        // Dismisses before calling the listener, so a listener can open another dialog without
        // this one still on screen.
        dismiss();
        if (view.getId() == R.id.tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        } else if (view.getId() == R.id.tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onClick();
            }
        }
    }

    public static class Builder {
        private FragmentActivity activity;
        /**
         * Created eagerly, and every setter writes directly into it, so the values are in place
         * before show() adds the fragment.
         */
        private AlertFragmentDialog dialog = new AlertFragmentDialog();
        /**
         * Dialogs can be cancelled with back or an outside touch unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            dialog.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            dialog.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmListener(AlertConfirmListener listener) {
            dialog.confirmListener = listener;
            return this;
        }

        public Builder setCancelListener(OnConfirmListener listener) {
            dialog.cancelListener = listener;
            return this;
        }

        /**
         * 对话框类型，"register" 为注册成功的提示
         */
        public Builder setType(String type) {
            dialog.type = type;
            return this;
        }

        /**
         * 不为空时在顶部显示应用图标
         */
        public Builder setLogo(String logo) {
            dialog.logo = logo;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertFragmentDialog show() {
            dialog.setCancelable(cancelable);
            // Uses a fixed fragment tag, so every dialog built here shares the same tag in the
            // manager.
            dialog.show(activity.getSupportFragmentManager(), "AlertFragmentDialog");
            return dialog;
        }
    }
}
