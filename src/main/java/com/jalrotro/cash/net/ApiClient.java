package com.jalrotro.cash.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import c.aa;
import c.ae;
import c.af;
import c.ag;
import c.ah;
import c.v;
import c.x;
import c.y;
import c.z;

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

/**
 * 网络请求辅助类
 */
public class ApiClient {
    private static ApiClient instance = null;
    Context context;

    private ApiService api;

    /**
     * Builds the shared client on the first call and returns that same instance afterwards, so the
     * cache folder and cookie store are set up once.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
            return instance;
        } else {
            return instance;
        }
    }

    public static ApiService getApi() {
        return getInstance().api;
    }

    /**
     * The scalars converter is added before Gson, so Retrofit tries it first for each type. Types
     * it cannot convert fall through to Gson. Dates in JSON must match yyyy-MM-dd HH:mm:ss with
     * 24-hour time.
     */
    private ApiClient() {
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder() .setDateFormat("yyyy-MM-dd HH:mm:ss") .create();
        api = new Retrofit.Builder() .baseUrl("https://api.loanapp.example") //服务器路径
                .client(createHttpClient()) //添加okHttpClient
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)) //添加解析方式
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) //添加rxjava适配器
                .build() .create(ApiService.class);
    }

    public aa createHttpClient(){

        // 100*1024*1024 = 104,857,600 bytes, kept in the syjCache folder under the app cache
        // directory.
        c.c_2 cache = new c.c_2(new File(App.getAppContext().getCacheDir(), "syjCache"), 100*1024*1024);//缓存文件夹
        v interceptor = new v(){
            @Override
            public ag intercept(a_2 chain) throws IOException {
                ae.a_2 requestBuilder = chain.a().f();
                // JSESSIONID and token are sent only while logged in. deviceId, User-Agent and a
                // newly generated 10-character randomCode go on every request.
                if(App.instance.isLoggedIn()){
                    requestBuilder.b("JSESSIONID",PrefsUtil.getString2("JSESSIONID"));
                    requestBuilder.b("token",PrefsUtil.getString2("token"));
                }
                requestBuilder.b("deviceId", CommonUtil.getDeviceId(App.getAppContext()))
                        .b("User-Agent","android")
                        .b("randomCode",CommonUtil.getRandomString(10));
                return chain.a(requestBuilder.d());
            }
        };
        // ACCEPT_ALL keeps cookies from any host. Each call to this method builds its own store.
        CookieManager manager = new CookieManager();
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        return new aa.a_2()
                .a(cache)
                .a(interceptor)
                .a(new x(manager))
                .c(true)
                .a(30, TimeUnit.SECONDS)
                .b(30,TimeUnit.SECONDS)
                .c(30,TimeUnit.SECONDS)
                .c();
    }

    /**
     * Uses the same keys as the request interceptor. JSESSIONID and token are included whenever
     * they are stored and non-empty, regardless of login state. randomCode is generated again
     * here, so it differs from the one sent with the request itself.
     */
    public static Map<String,String> buildCommonParams(){
        Map<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(PrefsUtil.getString2("JSESSIONID"))){
            params.put("JSESSIONID", PrefsUtil.getString2("JSESSIONID"));
        }
        if(!TextUtils.isEmpty(PrefsUtil.getString2("token"))){
            params.put("token",PrefsUtil.getString2("token"));
        }
        params.put("deviceId",CommonUtil.getDeviceId(App.getAppContext()));
        params.put("User-Agent","android");
        params.put("randomCode",CommonUtil.getRandomString(10));
        return  params;
    }

    public <T> e.d_2.i<T , T> schedulerTransformer(){
        return new e.d_2.i() {
            @Override
            public Object call(Object observable) {
                return transform((e.d_2)observable);
            }

            public e.d_2<T> transform(e.d_2<T> observable) {
                return observable.d(e.i.e_2.e()) //subscribeOn操作符用于指定Observable自身在那个调度器上执行
                        .a(e.a.b.a_2.a()) //observerOn操作符用于指定Observable的观察者们在那个调度器上观察这个Observable
                        .g(e.i.e_2.e());

            }
        };
    }

    /**
     * The part's filename is the last path segment: /sdcard/a/photo.jpg gives photo.jpg. The file
     * is not checked for existence here.
     */
    public static z.b_2 buildFilePart(String partName, String filePath){
        File file = new File(filePath);
        af requestBody =af.create(y.a("application/otcet-stream"),file);
        z.b_2 part =  z.b_2.a(partName,file.getName(),requestBody);
        return part;
    }

    /**
     * The response body and any error are only logged. Nothing is returned to the caller or shown
     * to the user.
     */
    public void uploadFile(String partName, String filePath){
        getApi().uploadImage(buildFilePart(partName,filePath))
                .a(schedulerTransformer()).b(new e.e_2() {
            @Override
            public void a_(Object response) {
                logResponse((ah) response);
            }

            @Override
            public void a() {

            }

            @Override
            public void a(Throwable e) {
                Log.e("Throwable",e.toString());
            }

            public void logResponse(ah response){
                try {
                    Log.e("response",response.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
