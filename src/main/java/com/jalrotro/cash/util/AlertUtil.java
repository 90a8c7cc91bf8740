/*
 * Keeps at most one progress HUD and one confirm dialog on screen at a time, each held in a static
 * field that the next show call replaces. showProgress dismisses any visible HUD before building a
 * fresh spinner, and hideProgress dismisses whichever HUD was created last. showConfirmDialog
 * likewise dismisses the previous dialog and reports the tapped button to the caller as a Boolean.
 */
package com.jalrotro.cash.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.kaopiz.kprogresshud.KProgressHUD;

import rx.functions.Action1;

public class AlertUtil {

    /**
     * Last HUD created; hideProgress keeps the reference, so only isShowing tells a live HUD from
     * a hidden one.
     */
    private static KProgressHUD progressHud;

    public static void showProgress(Context context, String message) {
        // A null context is ignored, and any HUD already on screen stays as it is.
        if (context != null) {
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }

            // Not cancellable, so the user cannot back out of the spinner. Only hideProgress or
            // the next showProgress removes it, and the screen behind is dimmed by half.
            progressHud = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(message)
                    .setCancellable(false)
                    .setDimAmount(0.5f)
                    .show();
        }
    }

    public static void hideProgress() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    public static AlertDialog alertDialog;

    /**
     * The negative button passes false and the positive button passes true, each before the dialog
     * closes. When cancelable is true, closing the dialog by back or outside touch invokes no
     * callback.
     */
    public static void showConfirmDialog(Context context, Boolean cancelable, String msg,
                                         String negativeText, String positiveText, final Action1<Boolean> callback) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.call(false);
                        }
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.call(true);
                        }
                        dialog.dismiss();
                    }
                }).setCancelable(cancelable)
                .create();
        alertDialog.show();
    }

}
