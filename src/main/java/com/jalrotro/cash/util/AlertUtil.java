package com.jalrotro.cash.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.kaopiz.kprogresshud.g;

import e.d.c_2;

public class AlertUtil {

    private static g progressHud;

    public static void showProgress(Context contexts, String message) {
        if (contexts != null) {
            if (progressHud != null && progressHud.b()) {
                progressHud.c();
            }

            progressHud = g.a(contexts)
                    .a(g.b_2.SPIN_INDETERMINATE)
                    .a(message)
                    .a(false)
                    .a(0.5f)
                    .a();
        }
    }

    public static void hideProgress() {
        if (progressHud != null) {
            progressHud.c();
        }
    }

    public static AlertDialog alertDialog;

    public static void showConfirmDialog(Context context, Boolean cancelable, String msg,
                                         String Button_Neg, String Button_Pos, final c_2<Boolean> callback) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(Button_Neg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.call(false);
                        }
                        alertDialog.dismiss();
                    }
                })
                .setPositiveButton(Button_Pos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.call(true);
                        }
                        alertDialog.dismiss();
                    }
                }).setCancelable(cancelable)
                .create();
        alertDialog.show();
    }

}
