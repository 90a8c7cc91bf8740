/*
 * Builds one shared Retrofit ApiService on top of an OkHttpClient that caches responses, keeps
 * cookies and stamps each request with device and session headers. Callers reach the service
 * through getApi, which creates the singleton on first use. buildCommonParams returns the same
 * header values as a map for endpoints that take them as form fields. schedulerTransformer moves
 * work to the io scheduler and results to the Android main thread. uploadFile chains
 * buildFilePart, the upload endpoint and that transformer, and only logs the outcome.
 */
package com.jalrotro.cash.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.PrefsUtil;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求辅助类
 */
public class ApiClient {
    /**
     * Created lazily by getInstance and then reused, so every getApi call shares one client, one
     * cache and one cookie store.
     */
    private static ApiClient instance = null;
    Context context;

    private ApiService api;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Returns the service proxy built once in the constructor; calling it first also triggers
     * construction, which needs App's context for the cache directory.
     */
    public static ApiService getApi() {
        return getInstance().api;
    }

    private ApiClient() {
        // Date fields in response and request bodies must follow this pattern, or Gson fails to
        // convert them.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder() .setDateFormat("yyyy-MM-dd HH:mm:ss") .create();
        // Retrofit tries converters in the order they are added, so String and primitive bodies
        // are handled by the scalars converter and everything else falls through to Gson.
        api = new Retrofit.Builder() .baseUrl(AppConfig.HOST) //服务器路径
                .client(createHttpClient()) //添加okHttpClient
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)) //添加解析方式
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) //添加rxjava适配器
                .build() .create(ApiService.class);
    }

    public OkHttpClient createHttpClient(){

        // Responses are cached in the syjCache folder under the app cache directory, capped at
        // 100*1024*1024 = 104,857,600 bytes.
        Cache cache = new Cache(new File(App.getAppContext().getCacheDir(), "syjCache"), 100*1024*1024);//缓存文件夹
        Interceptor interceptor = new Interceptor(){
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                // JSESSIONID and token headers are added only while App reports a logged-in user;
                // otherwise a request carries just the device headers.
                if(App.instance.isLoggedIn()){
                    requestBuilder.addHeader("JSESSIONID",PrefsUtil.getString("JSESSIONID"));
                    requestBuilder.addHeader("token",PrefsUtil.getString("token"));
                }
                // A new 10-character random string is generated for each request that passes
                // through the interceptor.
                requestBuilder.addHeader("deviceId", CommonUtil.getDeviceId(App.getAppContext()))
                        .addHeader("User-Agent","android")
                        .addHeader("randomCode",CommonUtil.getRandomString(10));
                return chain.proceed(requestBuilder.build());
            }
        };
        // ACCEPT_ALL keeps every cookie the server sets, and JavaNetCookieJar sends them back on
        // later requests for matching URLs.
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Connect, read and write each time out after 30 seconds, and OkHttp may retry a request
        // after a connection failure.
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(interceptor)
                .cookieJar(new JavaNetCookieJar(manager))
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30,TimeUnit.SECONDS)
                .writeTimeout(30,TimeUnit.SECONDS)
                .build();
    }

    /**
     * Mirrors the interceptor headers as form fields. Unlike the interceptor, it tests whether
     * each stored value is non-empty rather than whether the user is logged in, so a stored token
     * is sent even after logout if it was never cleared.
     */
    public static Map<String,String> buildCommonParams(){
        Map<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(PrefsUtil.getString("JSESSIONID"))){
            params.put("JSESSIONID", PrefsUtil.getString("JSESSIONID"));
        }
        if(!TextUtils.isEmpty(PrefsUtil.getString("token"))){
            params.put("token",PrefsUtil.getString("token"));
        }
        params.put("deviceId",CommonUtil.getDeviceId(App.getAppContext()));
        params.put("User-Agent","android");
        params.put("randomCode",CommonUtil.getRandomString(10));
        return  params;
    }

    /**
     * Subscription and unsubscription run on the io scheduler and emissions arrive on the main
     * thread; the raw Transformer is cast back to the caller's type.
     */
    public <T> Observable.Transformer<T , T> schedulerTransformer(){
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return transform((Observable)observable);
            }

            public Observable<T> transform(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()) //subscribeOn操作符用于指定Observable自身在那个调度器上执行
                        .observeOn(AndroidSchedulers.mainThread()) //observerOn操作符用于指定Observable的观察者们在那个调度器上观察这个Observable
                        .unsubscribeOn(Schedulers.io());

            }
        };
    }

    /**
     * The part's filename is the last path segment, so /a/b/photo.jpg is sent as photo.jpg. The
     * file is not opened here, so a bad path only fails when the request body is written.
     */
    public static MultipartBody.Part buildFilePart(String partName, String filePath){
        File file = new File(filePath);
        RequestBody requestBody =RequestBody.create(MediaType.parse("application/otcet-stream"),file);
        return MultipartBody.Part.createFormData(partName,file.getName(),requestBody);
    }

    /**
     * Fire-and-forget: the response or error is only logged, and nothing is returned to the
     * caller.
     */
    public void uploadFile(String partName, String filePath){
        getApi().uploadImage(buildFilePart(partName,filePath))
                .compose(schedulerTransformer()).subscribe(new Observer() {
            @Override
            public void onNext(Object response) {
                logResponse((ResponseBody) response);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("Throwable",e.toString());
            }

            public void logResponse(ResponseBody response){
                try {
                    // string() reads the whole body into memory and can only be called once per
                    // body.
                    Log.e("response",response.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
