/*
 * Static helpers shared by the app's screens: click debouncing, string checks and formatting,
 * device and package info, network and permission checks, status-bar flags and a countdown for a
 * code button. The methods are independent, except that isFastClick keeps one timestamp for the
 * whole process. The parsing formatters return the input or an empty string instead of throwing
 * when it can't be parsed.
 */
package com.jalrotro.cash.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class CommonUtil {

    /** 两次点击的最小间隔(ms) */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Shared by every caller, so a click anywhere in the app counts against the next one. It
     * starts at 0, so the first call returns false.
     */
    private static long lastClickTime;

    /**
     * 是否为快速重复点击：距上次点击不足 CLICK_INTERVAL 时返回 true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // For example, with the last accepted click at 1000 ms, a call at 1300 ms gives 300 < 500
        // and returns true. lastClickTime stays 1000, so the window runs from the last accepted
        // click, not the last attempt.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty here, unlike TextUtils.isEmpty.
        return str == null || str.trim().length() == 0;
    }

    /** 全部是数字 */
    public static boolean isAllDigits(String str) {
        // TextUtils.isDigitsOnly returns true for "", so the emptiness check is what makes ""
        // fail.
        return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email)
                && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }

    /** 手机号中间四位隐藏：13812345678 -> 138****5678 */
    public static String maskPhone(String phone) {
        // Null or shorter input comes back unchanged; longer input keeps everything after its
        // seventh character.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 金额显示（元）：满一万显示为"万"，如 "50000" -> "5万"，"1500" -> "1500元"
     */
    public static String formatMoney(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0元";
        }
        try {
            BigDecimal value = new BigDecimal(amount.trim());
            // For example, "12345" gives "1.2345万" and "1500.50" gives "1500.5元". Dividing by
            // 10000 always ends in a finite decimal, so divide without a scale can't throw here.
            if (value.compareTo(new BigDecimal(10000)) >= 0) {
                return value.divide(new BigDecimal(10000)).stripTrailingZeros().toPlainString() + "万";
            }
            return value.stripTrailingZeros().toPlainString() + "元";
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** 保留两位小数 */
    public static String formatDecimal(double value) {
        // DecimalFormat rounds HALF_EVEN and uses the default locale's symbols.
        return new DecimalFormat("0.00").format(value);
    }

    /** 毫秒时间戳 -> yyyy-MM-dd HH:mm */
    public static String formatTime(String millis) {
        try {
            // Null or non-numeric input throws NumberFormatException and gives ""; the time is
            // shown in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** 设备标识（ANDROID_ID），取不到时为 "" */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 指定长度的随机字母数字串 */
    public static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks each character uniformly from base.
            sb.append(base.charAt(random.nextInt(base.length())));
        }
        return sb.toString();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 权限是否已全部授予 */
    public static boolean hasPermissions(Context context, String... permissions) {
        // With no permissions given, the loop doesn't run and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * 沉浸式状态栏：on 为 true 时状态栏透明，内容延伸到状态栏下（标题栏自行加上状态栏高度）
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        // Before KitKat the translucent-status flag doesn't exist, so the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 验证码倒计时：期间按钮不可点，显示剩余秒数，结束后恢复为"重新获取"
     */
    public static void startCountDown(int seconds, final TextView textView) {
        textView.setEnabled(false);
        // seconds * 1000L is computed as a long. The shown seconds are floored, so 59999 ms left
        // shows "59s".
        new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        }.start();
    }
}
