/*
 * Shows a two-column province and city chooser whose rows come from the server's address list. It
 * reports the chosen province name, city name and zip code to a callback. Construction starts the
 * request, and a non-null result builds the lists, creates or reuses the picker view, wires it and
 * shows it. Later show() calls reuse that picker and restore the last picked pair, or fetch again
 * if no picker exists yet.
 */
package com.jalrotro.cash.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalrotro.cash.bean.Address;
import com.jalrotro.cash.bean.CityModel;
import com.jalrotro.cash.bean.HttpResult;
import com.jalrotro.cash.bean.ProvinceModel;
import com.jalrotro.cash.bean.XmlParserHandler;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ApiErrorHandler;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.ToastUtil;

import rx.Observer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

@SuppressLint("ValidFragment")
public class AddressPicker {


    private OptionsPickerView picker;
    /**
     * Holds the last fetched result; the selection callback reads zip codes from it, so it must
     * come from the same response that built provinces and cities.
     */
    private Address selectedAddress;
    private OnAddressSelectedListener listener;
    private Context context;
    /**
     * Last picked province and city rows, both 0 until the first selection; show() reapplies them
     * so the picker reopens where it was left.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    /**
     * Province names, and at the same outer index in cities that province's city names; when both
     * lists are non-null, requestCities makes no network call.
     */
    protected ArrayList<String> provinces;
    protected ArrayList<ArrayList<String>> cities;

    public AddressPicker(Context context, OnAddressSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        // Starts the fetch at once, so the picker appears by itself when a usable response
        // arrives.
        requestCities();
    }

    public Address getAddress() {
        return this.selectedAddress;
    }

    public void setAddress(Address address) {
        this.selectedAddress = address;
    }

    public void show() {
        if (picker != null) {
            // Reapplies the saved rows before showing; e.g. after picking the third city of the
            // second province the picker reopens at (1, 2).
            picker.setSelectOptions(provinceIndex, cityIndex);
            picker.show();
        }else {
            // No picker means no response has built one yet, for example after a null result, so
            // fetching again is the only way to create it.
            requestCities();
        }
    }

    public boolean isShowing() {
        return picker != null ? picker.isShowing() : false;
    }

    public void dismiss() {
        if (picker != null) {
            picker.dismiss();
        }
    }

    /**
     * Fills provinces and cities from the bundled province_data.xml asset with the same outer and
     * inner index layout, and does nothing if both already exist. Any failure is only printed, and
     * one before the lists are created leaves them null.
     */
    protected void loadCitiesFromXml() {
        if (provinces != null && cities != null) {
            return;
        }
        AssetManager asset = context.getResources().getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> list = handler.getDataList();
            // 初始化数据
            provinces = new ArrayList<>();
            cities = new ArrayList<>();
            int listLength = list.size();
            // Each province adds its name and exactly one city-name list, so index i of both lists
            // always refers to the same province.
            for (int i = 0; i < listLength; i++) {
                provinces.add(list.get(i).getName());
                List<CityModel> city = list.get(i).getCityList();
                ArrayList<String> cityNames = new ArrayList<>();
                int length = city.size();
                for (int j = 0; j < length; j++)
                    cityNames.add(city.get(j).getName());
                cities.add(cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void requestCities() {
        // With data already loaded no request is made and the existing picker is shown again.
        if (provinces != null && cities != null) {
            picker.show();
        } else {
            // This progress dialog is hidden by both onCompleted() and onError() below, whichever of them runs.
            AlertUtil.showProgress(context, "正在获取城市信息...");
            ApiClient.getApi().getAddressList()
                    .compose(ApiClient.getInstance().schedulerTransformer())
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object objectHttpResult) {
                            // The raw Observer hands over an untyped item, so the cast assumes
                            // every emitted item is an HttpResult.
                            handleResult((HttpResult) objectHttpResult);
                        }

                        @Override
                        public void onCompleted() {
                            AlertUtil.hideProgress();

                        }

                        @Override
                        public void onError(Throwable e) {
                            AlertUtil.hideProgress();
                            ApiErrorHandler.showError(context, e);
                        }

                        public void handleResult(HttpResult<Address> addressHttpResult) {
                            // A missing response or result only shows a toast; lists, picker and
                            // saved address stay unchanged, so the next show() retries if no
                            // picker exists.
                            if (addressHttpResult == null || addressHttpResult.getResult() == null) {
                                ToastUtil.showToast("获取城市信息失败，请重试");
                                return;
                            }
                            setAddress(addressHttpResult.getResult());

                            // Fresh lists replace earlier ones; each server entry adds one
                            // province name and one list of its city names, in server order.
                            provinces = new ArrayList<>();
                            cities = new ArrayList<>();
                            for (int i = 0; i < addressHttpResult.getResult().getData().size(); i++) {
                                provinces.add(addressHttpResult.getResult().getData().get(i).getProvince());
                                List<Address.DataBean.CityBean> city = addressHttpResult.getResult().getData().get(i).getCity();
                                ArrayList<String> cityNames = new ArrayList<String>();
                                for (int j = 0; j < city.size(); j++)
                                    cityNames.add(city.get(j).getCityName());
                                cities.add(cityNames);
                            }

                            // The view is created and titled once, and later responses only
                            // replace its data and listener.
                            if (picker == null) {
                                picker = new OptionsPickerView(context);
                                picker.setTitle("城市选择");
                            }

                            picker.setPicker(provinces, cities, true);
                            //设置是否循环滚动
                            picker.setCyclic(false);
                            picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    //返回的分别是三个级别的选中位置
                                    provinceIndex = options1;
                                    cityIndex = option2;

                                    // The zip code comes from the saved Address at the same two
                                    // indices as the names, which holds because both lists were
                                    // built from getData() in that order; e.g. rows (2, 0) give
                                    // the first city of the third server entry.
                                    listener.onAddressSelected(provinces.get(options1)
                                            , cities.get(options1).get(option2)
                                            , getAddress().getData().get(options1).getCity().get(option2).getZipcode());
                                }
                            });
                            // Opens on the saved rows, which are (0, 0) on first load.
                            picker.setSelectOptions(provinceIndex, cityIndex);
                            picker.show();
                        }
                    });
        }

    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city, String zipcode);
    }
}
