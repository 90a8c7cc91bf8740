/*
 * Base class for data-bound activities: it inflates the subclass layout, builds the toolbar,
 * registers with AppManager, and ties Rx requests to the lifecycle through lifecycleSubject and a
 * lazily created CompositeSubscription. While the user is logged out and isPormpLoginAgin is true,
 * it counts page views in the UN_LOGIN_LOOK_PAGE_COUNT preference, which BaseFragment also writes,
 * and shows a login dialog on the third view. Fragments trigger the same dialog by posting a
 * LoginPromptEvent, which every activity's bus subscription checks. The dialog's submit checks the
 * phone number first and then logs in.
 */
package com.jalrotro.cash.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.jalrotro.cash.app.App;
import com.jalrotro.cash.app.AppManager;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.bean.LoginResult;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.event.LoginPromptEvent;
import com.jalrotro.cash.event.LoginSucceedEvent;
import com.jalrotro.cash.menu.LoginView;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.net.LifecycleEvent;
import com.jalrotro.cash.net.RxTransformers;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.activity.AboutUsActivity;
import com.jalrotro.cash.ui.activity.HelpActivity;
import com.jalrotro.cash.ui.activity.LaunchActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.RegisterActivity;
import com.jalrotro.cash.ui.activity.RegisterSendCodeActivity;
import com.jalrotro.cash.ui.activity.RetrievePasswordActivity;
import com.jalrotro.cash.ui.activity.RetrievePasswordSendCodeActivity;
import com.jalrotro.cash.ui.activity.SetPwdActivity;
import com.jalrotro.cash.ui.activity.WelComeActivity;
import com.jalrotro.cash.util.DialogHelper;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CryptoUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.RxBus;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.util.ToolbarHelper;
import com.jalrotro.cash.widget.SwipeBackLayout;
import com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Holds the callback from the most recent checkPermissions call, so a second check made before
     * the first result arrives replaces the receiver of that result.
     */
    private PermissionCallback permissionCallback;
    private SwipeBackLayout swipeBackLayout;
    /**
     * Set in onCreate and released in onDestroy, so every live instance listens for
     * LoginPromptEvent.
     */
    private Subscription busSubscription;
    /**
     * Emits CREATE, PAUSE, STOP and DESTROY from the matching callbacks, and bindLifecycle hands
     * it to the request transformer.
     */
    public final PublishSubject<LifecycleEvent> lifecycleSubject = PublishSubject.create();
    /**
     * Stays null until the first bindLifecycle call, which is why unsubscribeAll null-checks it.
     */
    protected CompositeSubscription subscriptions;
    protected T binding;
    protected ToolbarHelper pageHelper;
    protected Context context;
    protected BaseActivity activity;
    protected String tag = getClass().getSimpleName();
    /**
     * Read only by initSwipeBack, so subclasses can turn it off before that method runs.
     */
    protected boolean swipeBackEnabled = true;  // 是否启用滑动退出


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
        context = this;
        activity = this;
        AppManager.getInstance().addActivity(this);
        // Subclasses must return a valid layout from getLayoutId here, because the binding, the
        // toolbar and initViews all depend on it.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        setContentView(binding.getRoot());

        // The ToolbarHelper is built after the binding exists and before initViews, so subclass
        // view setup can rely on pageHelper.
        pageHelper = new ToolbarHelper(this, getPageConfig());

        initViews();
        subscribeLoginEvent();

        // 如果当前是未登录状态需要判断是否提示登录
        if (!App.instance.isLoggedIn()) {
            // Counting only happens while this flag is true. clearLoginPrompt sets it to false on
            // any dialog action, which stops later onCreate calls from counting.
            boolean isShowLoginDialog = PrefsUtil.getBoolean("isPormpLoginAgin");
            if (isShowLoginDialog)
                promptLoginOnLookPages();
        }
    }

    /**
     * 未登录状态下统计浏览次数
     */
    private void promptLoginOnLookPages() {

        // Opening any of these pages resets the counter, so only three consecutive other pages
        // trigger the prompt.
        if (this instanceof WelComeActivity || this instanceof LaunchActivity || this instanceof LoginActivity
                || this instanceof RegisterActivity || this instanceof MainActivity
                || this instanceof RegisterSendCodeActivity
                || this instanceof RetrievePasswordActivity || this instanceof RetrievePasswordSendCodeActivity
                || this instanceof SetPwdActivity || this instanceof HelpActivity
                || this instanceof AboutUsActivity) { // 如果是在特定页面不参与计数
            PrefsUtil.putInt("UN_LOGIN_LOOK_PAGE_COUNT", 0);
        } else {
            // Example: a stored count of 2 becomes 3 here, so the count is reset to 0 and the
            // dialog is shown. A stored count of 1 simply becomes 2.
            int count = PrefsUtil.getInt("UN_LOGIN_LOOK_PAGE_COUNT") + 1;
            if (count < 3)
                PrefsUtil.putInt("UN_LOGIN_LOOK_PAGE_COUNT", count);
            else {  // 次数达到3次后提示登陆
                PrefsUtil.putInt("UN_LOGIN_LOOK_PAGE_COUNT", 0);
                showLoginDialog();
            }
        }
    }

    private void subscribeLoginEvent() {
        // Keeps only LoginPromptEvent items from the shared bus and casts them so the subscriber
        // receives the typed event.
        busSubscription = RxBus.asObservable()
                .filter(new Func1() {
                    @Override
                    public Object call(Object event) {
                        return LoginPromptEvent.class.isInstance(event);
                    }
                })
                .cast(LoginPromptEvent.class)
                .subscribe(new Action1<LoginPromptEvent>() {
                    @Override
                    public void call(LoginPromptEvent loginPromptEvent) {
                        // BaseFragment stores 3 without resetting it. Here the count is reset to 0
                        // before the dialog opens, so a later event reads 0 and does nothing. The
                        // isFinishing check keeps a closing activity from showing the dialog.
                        int count = PrefsUtil.getInt("UN_LOGIN_LOOK_PAGE_COUNT");
                        // 浏览次数达到3次弹登录框
                        if (count == 3 && !isFinishing()) {
                            PrefsUtil.putInt("UN_LOGIN_LOOK_PAGE_COUNT", 0);
                            showLoginDialog();
                        }
                    }
                });
    }

    /**
     * Every dialog action first clears isPormpLoginAgin, so after any interaction onCreate no
     * longer counts pages for the prompt.
     */
    public void showLoginDialog() {
        DialogHelper.showLoginFormDialog(context, true, new LoginView() {
            @Override
            public void onForgetPassword() {  // 忘记密码
                clearLoginPrompt();
                navigateTo(RetrievePasswordSendCodeActivity.class);
            }

            @Override
            public void onRegister() { // 注册
                clearLoginPrompt();
                navigateTo(RegisterActivity.class);
            }

            @Override
            public void submit(final String phone, final String password, final Action1<String> callback) {
                clearLoginPrompt();
                verifyAccountThenLogin(phone, password, callback);
            }

            @Override
            public void onCancel() {
                clearLoginPrompt();
            }
        });
    }

    private void clearLoginPrompt(){ // 有点击事件时 清除提示登录记录
        PrefsUtil.putBoolean("isPormpLoginAgin", false);
    }

    /**
     * A successful checkUserPhone response is read as "number not registered", and the dialog gets
     * a message asking the user to register. An error response is read as "already registered" and
     * goes on to the password login. The progress indicator is hidden on both paths before the
     * next step.
     */
    private void verifyAccountThenLogin(final String phone, final String password, final Action1<String> callback) {
        AlertUtil.showProgress(this, "正在验证中...");
        try {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userPhone", phone);
            bindLifecycle(ApiClient.getApi().checkUserPhone(paramsMap), new ErrorHandlingSubscriber() {
                @Override
                protected void onData(Object data) {
                    AlertUtil.hideProgress();
                    callback.call("手机号未注册，请注册后登录");
                }

                @Override
                protected void showError(String error) {
                    AlertUtil.hideProgress();
                    loginWithPassword(phone, password, callback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginWithPassword(final String phone, final String password, final Action1<String> callback) {
        AlertUtil.showProgress(this, "正在登录中...");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userAccount", phone);
        try {
            // If encryption throws, userPassword is left out of the map and the login request is
            // still sent without it.
            paramsMap.put("userPassword", CryptoUtil.encryptDes(password, AppConfig.DES_KEY)); // 密码加密
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindLifecycle(ApiClient.getApi().loginUser(paramsMap), new ErrorHandlingSubscriber<LoginResult>() {
            @Override
            protected void onData(LoginResult response) {
                AlertUtil.hideProgress();
                // On success, the session id, token, phone and the password as typed are saved.
                // LoginSucceedEvent is posted so open pages can refresh, and then the dialog is
                // closed.
                com.umeng.analytics.MobclickAgent.onEvent(context, AppConfig.EVENT_LOGIN);
                // 保存用户session
                PrefsUtil.putString("JSESSIONID", response.getJSESSIONID());
                PrefsUtil.putString("token", response.getToken());
                PrefsUtil.putString("userPhone", phone);
                try {
                    PrefsUtil.putString("userPassword", password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast("登录成功");
                // 发送登录成功事件以更新页面
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSucceedEvent());
                DialogHelper.dismiss();
            }

            @Override
            protected void showError(String errorMessage) {
                // Server errors go back through the dialog's callback so the form can show them,
                // and the dialog stays open.
                AlertUtil.hideProgress();
                callback.call(errorMessage);
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Closes any dialog opened through DialogHelper before the default back handling finishes
        // the activity.
        DialogHelper.dismiss();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    public void navigateTo(Class<?> atyClass) {
        navigateTo(null, atyClass);
    }

    /**
     * A null options bundle means the intent is started with no extras.
     */
    public void navigateTo(Bundle options, Class<?> atyClass) {
        Intent intent = new Intent(context, atyClass);
        if (options != null) {
            intent.putExtras(options);
        }
        startActivity(intent);
    }

    public void navigateForResult(int requestCode, Class<?> atyClass) {
        navigateForResult(null, requestCode, atyClass);
    }

    public void navigateForResult(Bundle options, int requestCode, Class<?> atyClass) {
        Intent intent = new Intent(context, atyClass);
        if (options != null) {
            intent.putExtras(options);
        }
        startActivityForResult(intent, requestCode);
    }

    private void initSwipeBack() {
        if (swipeBackEnabled) {
            swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(com.jalrotro.cash.R.layout.swipeback, null);
            swipeBackLayout.attachToActivity(this);
        }
    }

    protected abstract int getLayoutId();

    protected abstract LayoutToolbarBinding getPageConfig();

    protected abstract void initViews();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Clears only one state per call, and refreshing takes priority over loading more.
     */
    protected void stopRefreshing(SwipeToLoadLayout swipeToLoadLayout) {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            } else if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    protected void addLoadMoreListener(final SwipeToLoadLayout swipeToLoadLayout, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starts a load-more only when scrolling has stopped and the list cannot scroll
                // further downward (direction 1). This means the user is at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        // 已滑动到底部
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
    }

    public void unsubscribeAll() {
        // After unsubscribe the same CompositeSubscription is kept. RxJava unsubscribes anything
        // added to it afterwards at once, so bindLifecycle calls made after this method do not
        // run.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Order: the activity leaves AppManager, DESTROY is emitted to the bound streams, then all
        // request subscriptions and the bus subscription are cancelled.
        AppManager.getInstance().removeActivity(this);
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        unsubscribeAll();
        busSubscription.unsubscribe();
    }

    /**
     * Creates the composite on first use. The stream is composed with a transformer that receives
     * the DESTROY event and this activity's lifecycleSubject, and the subscription is added so
     * unsubscribeAll can cancel it.
     */
    public void bindLifecycle(Observable observable, ErrorHandlingSubscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        Subscription subscription = observable.compose(RxTransformers.unwrapHttpResult(LifecycleEvent.DESTROY, lifecycleSubject)).subscribe(subscriber);
        subscriptions.add(subscription);
    }

    /**
     * 权限检查
     */
    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        // Only denied permissions are requested. Example: asking for two permissions when one is
        // already granted requests just the other one.
        this.permissionCallback = callback;
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    permission);
            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }

        // Below Android M, or when nothing is denied, the granted callback runs at once and no
        // system request is made.
        if (!deniedPermissions.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1 must match the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(
                    new String[deniedPermissions.size()]), 1);
        } else {
            this.permissionCallback.onPermissionsGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 from checkPermissions is handled here, and other codes fall through
        // untouched.
        switch (requestCode) {
            case 1:
                List<String> deniedPermissions = new ArrayList<>();
                // Stays true unless some denied permission still reports a rationale. Example: if
                // two are denied and one of them still shows a rationale, the flag becomes false.
                boolean doNotAskAgain = true;
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        deniedPermissions.add(permissions[i]);
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            doNotAskAgain = false;
                        }
                    }
                }
                if (deniedPermissions.isEmpty()) {
                    permissionCallback.onPermissionsGranted();
                } else {
                    permissionCallback.onPermissionsDenied(deniedPermissions, doNotAskAgain);
                }
                break;
        }
    }

    /**
     * 显示授权失败
     *
     * @param errorMessage 错误信息
     * @param finishOnCancel 点击取消按钮关闭页面
     */
    protected void showPermissionDeniedDialog(String errorMessage, final boolean finishOnCancel) {
        // An empty or null message falls back to a generic missing-permission text.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "当前应用缺少必要权限";
        }

        AlertFragmentDialog.Builder builder = new AlertFragmentDialog.Builder(activity);
        builder.setTitle("温馨提示");
        // With finishOnCancel the cancel button reads as exit and closes the activity. Otherwise
        // it only dismisses the dialog.
        if (finishOnCancel) {
            builder.setCancelText("退出");
        } else {
            builder.setCancelText("取消");
        }
        builder.setCancelListener(new AlertFragmentDialog.OnConfirmListener() {
            @Override
            public void onClick() {
                if (finishOnCancel)
                    finish();
            }
        });
        builder.setContent(errorMessage + "。\n请点击\"设置\"-\"权限\"-打开所需权限。\n最后点击两次后退按钮，即可返回")
                .setConfirmText("设置")
                .setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The confirm button opens this app's system details page through a
                        // package: URI, where the user can enable the permissions.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
        builder.show();
    }
}
