/*
 * A three-level province, city and district picker. It parses a JSON asset into a list of Province
 * objects. Each RecyclerView shows a list of names pulled from that list by index. Tapping a
 * province reloads the cities and districts, and tapping a city reloads the districts. The search
 * box jumps all three lists to a city typed by its exact name. Confirm returns the three choices
 * as one slash-joined string under the key "address" with result code 200, then finishes.
 */
package com.dorrivik.hylogistics.activity.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.base_libs.base.BaseActivity;
import com.dorrivik.base_libs.utils.ToastUitl;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.adapter.CityAdapter;
import com.dorrivik.hylogistics.adapter.CountryAdapter;
import com.dorrivik.hylogistics.adapter.ProvinceAdapter;
import com.dorrivik.hylogistics.bean.Province;
import com.dorrivik.hylogistics.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity<AddressPresenter, AddressModel> implements AddressContract.View {

    @BindView(R.id.rl_province)
    RecyclerView rlProvince;
    @BindView(R.id.rl_city)
    RecyclerView rlCity;
    @BindView(R.id.rl_country)
    RecyclerView rlCountry;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    CountryAdapter countryAdapter;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Parsed provinces, each holding its cities and their districts; every name list below is
     * built from it by index.
     */
    private List<Province> addressBean;
    /**
     * Province whose cities are currently listed; city taps read it to find the districts, and
     * both province taps and search update it.
     */
    int provincePosition;
    /**
     * Province and city indices of the last search hit, stored as decimal strings; search sets the
     * province one to null first, so an empty value means no match.
     */
    String searchProvincePosition;
    String searchCityPosition;
    String searchAreaPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setHeadTitle(getIntent().getStringExtra("title"));
        initAddressData();
    }

    /**
     * 读取本地json数据
     */
    private void initAddressData() {
        try {
            String json = Utils.toString(getAssets().open("province.json"));
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<Province> type at runtime, so Gson
            // builds Province objects rather than generic maps.
            addressBean = gson.fromJson(json, new TypeToken<List<Province>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }

        rlProvince.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        provinceAdapter = new ProvinceAdapter(this, createProvinceDatas());
        rlProvince.setAdapter(provinceAdapter);
        // The listener reads cityAdapter and countryAdapter, which are assigned below before any
        // tap can arrive; a province tap always resets the districts to that province's first
        // city.
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                provincePosition = position;
                cityAdapter.setList(createCityDatas(position));
                countryAdapter.setList(createCountryDatas(position, 0));
            }
        });

        rlCity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The starting lists use province 0 and its city 0, so the asset must hold at least one
        // province with at least one city.
        cityAdapter = new CityAdapter(this, createCityDatas(0));
        rlCity.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                countryAdapter.setList(createCountryDatas(provincePosition, position));
            }
        });

        rlCountry.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        countryAdapter = new CountryAdapter(this, createCountryDatas(0, 0));
        rlCountry.setAdapter(countryAdapter);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Joins the three adapters' values with slashes; for example, P, C and D give
                // "P/C/D". Callers must check for result code 200 to read it.
                intent.putExtra("address", provinceAdapter.getProvince() + "/" + cityAdapter.getCity() + "/" + countryAdapter.getCountry());
                setResult(200, intent);
                finish();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other actions return false
                // so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        ToastUitl.showShort(AddressActivity.this, "请输入订单号");
                    } else {
                        search(etSearch.getText().toString().trim());
                        if (TextUtils.isEmpty(searchProvincePosition)) {
                            showShortToast("城市不存在");
                        } else {
                            // Example: if search matched province 2, city 5, the province list
                            // selects 2, the city list is rebuilt from province 2 with 5 selected,
                            // and the districts for (2, 5) are shown with index 0, the leading
                            // entry, selected.
                            provinceAdapter.setselectionPosition(Integer.parseInt(searchProvincePosition));
                            cityAdapter.setList2selectionPosition(createCityDatas(Integer.parseInt(searchProvincePosition)), Integer.parseInt(searchCityPosition));
                            countryAdapter.setList2selectionPosition(createCountryDatas(Integer.parseInt(searchProvincePosition), Integer.parseInt(searchCityPosition)), 0);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Scans provinces, then their cities, comparing city names with exact equals; the caller trims
     * the input first. The first hit wins. It also sets provincePosition, so later city taps use
     * the found province. Province and district names are never searched.
     */
    public void search(String city){
        searchProvincePosition = null;
        for(int j=0;j<addressBean.size();j++){
            for(int k=0;k<addressBean.get(j).getCityList().size();k++){
                if(addressBean.get(j).getCityList().get(k).getCity().equals(city)){
                    searchProvincePosition=j+"";
                    searchCityPosition=k+"";
                    provincePosition=j;
                    return;
                }
            }
        }
    }


    /**
     * 提取省份名称列表
     */
    private ArrayList<String> createProvinceDatas() {
        ArrayList<String> province = new ArrayList<>();
        for (int i = 0; i < addressBean.size(); i++) {
            province.add(addressBean.get(i).getProvince());
        }
        return province;
    }

    /**
     * 提取指定省份下的城市名称列表
     */
    private ArrayList<String> createCityDatas(int proPoi) {
        ArrayList<String> city = new ArrayList<>();

        // proPoi must be a valid index into addressBean, and the result keeps the JSON's city
        // order.
        for (int i = 0; i < addressBean.get(proPoi).getCityList().size(); i++) {
            city.add(addressBean.get(proPoi).getCityList().get(i).getCity());
        }
        return city;
    }

    /**
     * 提取指定城市下的区县名称列表，首项为"不限"
     */
    private ArrayList<String> createCountryDatas(int proPoi, int cityPoi) {
        ArrayList<String> city = new ArrayList<>();
        // This leading entry sits at index 0, so district i of the list appears at index i + 1.
        city.add("不限");
        for (int i = 0; i < addressBean.get(proPoi).getCityList().get(cityPoi).getDistrictList().size(); i++) {
            city.add(addressBean.get(proPoi).getCityList().get(cityPoi).getDistrictList().get(i).getDistrict());
        }
        return city;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
