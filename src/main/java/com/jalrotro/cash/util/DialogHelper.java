/*
 * Builds the app's modal dialogs on one shared Dialog, held in static fields together with the
 * Context it was made for. getDialog reuses that Dialog while the same Context is passed. It
 * creates a new one for a different Context or after dismiss has cleared it. Each show method then
 * swaps in its own layout and listeners, so showing one kind replaces whatever was on screen. The
 * exception is showAdDialog, which backs off while another dialog is up. Results reach callers
 * through the Action0, Action1 or LoginView callbacks they pass in.
 */
package com.jalrotro.cash.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.menu.LoginView;
import com.jalrotro.cash.widget.TextWatcherAdapter;

import rx.functions.Action0;
import rx.functions.Action1;

public class DialogHelper {

    /**
     * Shared dialog and the Context it was built with; getDialog compares contexts by identity,
     * not equality.
     */
    private static Dialog dialog;
    private static Context context;

    /**
     * Also reapplies centering, the half dim and back-button cancel on every call, so these hold
     * whether the Dialog was reused or new.
     */
    private static Dialog getDialog(Context cxt) {
        if (dialog == null || context != cxt) {
            context = cxt;
            dialog = new Dialog(context, R.style.dialogStyle);
        }
        setupDialogWindow();
        return dialog;
    }

    /**
     * The follow button calls back without closing the dialog, and the close icon dismisses it.
     * Both ignore taps that CommonUtil.isFastClick flags.
     */
    public static void showWxFollowDialog(Context context, boolean isCancelable, final Action0 callback) {
        Dialog dialog = getDialog(context);
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setContentView(R.layout.dialog_wx_follow);
        dialog.findViewById(R.id.btn_now_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    callback.call();
                }
            }
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    dismiss();
                }
            }
        });
        dialog.show();
    }

    public static void showAdDialog(Context context, boolean isCancelable, String imgUrl,
                                    final Action0 callback) {
        if (DialogHelper.dialog != null && DialogHelper.dialog.isShowing()) {
            return; // 共用的对话框正在显示（如登录框）时不盖住它
        }
        Dialog dialog = getDialog(context);
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setContentView(R.layout.dialog_ad);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_ad);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    // Dismissed before the callback, because dismiss acts on the static field: a
                    // dialog the callback opens would otherwise be closed by this click right
                    // after.
                    dismiss();
                    callback.call();
                }
            }
        });
        // The ad image loads resized and rounded; the close icon below has no fast-click guard.
        ImageLoader.loadRoundedImageWithContext(context, imgUrl, imageView);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reports No as false and Yes as true, dismissing first for the same reason as the ad dialog.
     */
    public static void showApplyH5Dialog(Activity activity, boolean isCancelable, final Action1<Boolean> callback) {
        Dialog dialog = getDialog(activity);
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setContentView(R.layout.dialog_apply_h5);
        dialog.findViewById(R.id.btn_apply_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.call(false);
            }
        });
        dialog.findViewById(R.id.btn_apply_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.call(true);
            }
        });
        dialog.show();
    }

    public static void showLoginFormDialog(Context context, boolean isCancelable, final LoginView loginView) {
        // Dismissing and nulling the current dialog first makes getDialog build a fresh Dialog, so
        // no listener from an earlier dialog is left on it.
        dismiss();
        dialog = getDialog(context);
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setContentView(R.layout.dialog_login);

        final Button loginButton = (Button) dialog.findViewById(R.id.btn_login);
        final EditText telEdit = (EditText) dialog.findViewById(R.id.et_tel);
        final EditText pwdEdit = (EditText) dialog.findViewById(R.id.et_pwd);
        final TextView promptView = (TextView) dialog.findViewById(R.id.tv_prompt);

        // Fires only on cancel by back or outside touch. The paths that go through dismiss do not
        // call loginView.onCancel.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.i("LOG_CAT", "dismiss");
                loginView.onCancel();
            }
        });

        telEdit.addTextChangedListener(new TextWatcherAdapter(new Action1<String>() {
            @Override
            public void call(String content) {
                // The login button is enabled only when the phone number has at least 11
                // characters and the password is non-empty. For example, 10 digits keeps it
                // disabled.
                if (!content.isEmpty()
                        && content.length() >= 11
                        && !pwdEdit.getText().toString().isEmpty()) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }
        }));

        // Mirrors the phone watcher so the button state follows edits in either field.
        pwdEdit.addTextChangedListener(new TextWatcherAdapter(new Action1<String>() {
            @Override
            public void call(String content) {
                if (!content.isEmpty()
                        && telEdit.getText().toString().length() >= 11
                        && !telEdit.getText().toString().isEmpty()) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }
        }));

        dialog.findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before handing off to the LoginView, as in the ad dialog.
                dismiss();
                loginView.onForgetPassword();
            }
        });

        // The dialog stays open during submit, and whatever text the LoginView passes back is
        // written into tv_prompt.
        dialog.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginView.submit(telEdit.getText().toString(), pwdEdit.getText().toString(), new Action1<String>() {
                    @Override
                    public void call(String prompt) {
                        promptView.setText(prompt);
                    }
                });

            }
        });

        dialog.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                loginView.onRegister();
            }
        });

        dialog.show();
    }

    public static void showVerifyLoginDialog(Context context, boolean isCancelable, final Action0 callback) {
        Dialog dialog = getDialog(context);
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setContentView(R.layout.dialog_verify_login);

        dialog.findViewById(R.id.btn_verify_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.call();
            }
        });
        dialog.show();
    }

    /**
     * The callback runs right after show, not on any button press.
     */
    public static void showMsgDialog(Context context, boolean isCancelable, String msg, Action0 callback) {
        Dialog dialog = getDialog(context);
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setContentView(R.layout.dialog_msg);
        TextView msgView = (TextView) dialog.findViewById(R.id.tv_msg);
        msgView.setText(msg);
        dialog.show();
        callback.call();
    }

    private static void setupDialogWindow() {
        // Gravity is changed on the attributes object in place, then written back with
        // setAttributes together with the 0.5 dim so the window applies both.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.5F;
        // Back always cancels; each show method decides only whether outside touches cancel.
        dialog.setCancelable(true);
        dialog.getWindow().setAttributes(params);
    }

    public static void dismiss() {
        // Nulling the reference makes the next getDialog create a new Dialog instead of reusing a
        // dismissed one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
