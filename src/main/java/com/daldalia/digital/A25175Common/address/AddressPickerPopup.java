/*
 * Bottom popup with three linked wheels for picking a province, city and district from
 * AreaDataManager's data. Scrolling the province wheel reloads the city wheel and, through it, the
 * district wheel, each reset to its first entry; scrolling the city wheel reloads only the
 * districts. The selectedProvince, selectedCity and selectedArea fields hold the current choice,
 * and the confirm button reports them to the listener as hyphen-joined names plus the three codes.
 * showAt positions the wheels from names before showing, while getCodesByNames resolves names to
 * codes and overwrites the same selection fields without moving the wheels.
 */
package com.daldalia.digital.A25175Common.address;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.daldalia.digital.A25175Common.address.AreaDataManager.AreaOption;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器
 *
 */
public class AddressPickerPopup extends PopupWindow {
    private Activity activity;
    private OnAddressSelectedListener listener;
    private WheelView provinceWheel;
    private ArrayWheelAdapter provinceAdapter;
    private AreaOption selectedProvince;
    private ArrayList<AreaOption> provinces;

    private ArrayWheelAdapter cityAdapter;
    private WheelView cityWheel;
    private AreaOption selectedCity;
    private ArrayList<AreaOption> cities;

    private WheelView areaWheel;
    private ArrayWheelAdapter areaAdapter;
    private ArrayList<AreaOption> areas;
    private AreaOption selectedArea;

    public AddressPickerPopup(Context context) {
        super(context);
        if (context instanceof Activity) {
            activity = ((Activity) context);
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_address, null);

        provinceWheel = contentView.findViewById(R.id.rv_province);
        provinceWheel.setCyclic(false);
        provinces = AreaDataManager.getInstance().getProvinces();
        provinceAdapter = new ArrayWheelAdapter(provinces);
        // Requires at least one province, and the first province and its first city must have
        // entries in the manager's maps; otherwise get(0) on an empty list or on a null list
        // throws.
        selectedProvince = provinces.get(0);
        provinceWheel.setCurrentItem(0);
        provinceWheel.setAdapter(provinceAdapter);
        provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // This is the same list object as the provinces field, because getProvinces
                // returns the manager's own list, so index i matches the wheel's adapter.
                ArrayList<AreaOption> provinces = AreaDataManager.getInstance().getProvinces();
                AreaOption areaOption = provinces.get(i);
                updateCities(areaOption);
            }
        });

        cityWheel = contentView.findViewById(R.id.rv_city);
        cityWheel.setCyclic(false);
        cities = AreaDataManager.getInstance().getCities(selectedProvince);
        selectedCity = cities.get(0);
        cityWheel.setCurrentItem(0);
        cityAdapter = new ArrayWheelAdapter(cities);
        cityWheel.setAdapter(cityAdapter);
        cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // Reads the adapter field at callback time, so after updateCities swaps in a new
                // city adapter, the index maps into the newly loaded cities.
                AreaOption areaOption = (AreaOption) cityAdapter.getItem(i);
                updateAreas(areaOption);
            }
        });

        areaWheel = contentView.findViewById(R.id.rv_area);
        areaWheel.setCyclic(false);
        areas = AreaDataManager.getInstance().getAreas(selectedCity);
        selectedArea = areas.get(0);
        areaWheel.setCurrentItem(0);
        areaAdapter = new ArrayWheelAdapter(areas);
        areaWheel.setAdapter(areaAdapter);
        areaWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                AreaOption markAreaOption = (AreaOption) areaAdapter.getItem(i);
                // A district change needs no cascade; only the selection is recorded.
                selectedArea = markAreaOption;
            }
        });

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (selectedProvince != null && selectedCity != null && selectedArea != null) {
                        // For example, province P, city C and district D give the text P-C-D.
                        String address = selectedProvince.name + "-" + selectedCity.name + "-" + selectedArea.name;
                        listener.onAddressSelected(address, selectedProvince.code, selectedCity.code, selectedArea.code);
                    }
                    // The popup closes even when a selection field is null and no callback was
                    // made.
                    dismiss();
                }
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                }
            }
        });


        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable PopupWindow with a background drawable takes back-key presses and closes on
        // touches outside it; the ARGB color 0xb0000000 is black with alpha 0xb0.
        setFocusable(true);
        setAnimationStyle(R.style.BottomDialog_Animation);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

    }


    /**
     * Called when the city changes. It returns early if areaOption equals the current city, so the
     * district wheel keeps its position. Otherwise it loads that city's districts into a new
     * adapter and selects the first one.
     */
    private void updateAreas(AreaOption areaOption) {
        if (selectedCity.equals(areaOption)) {
            return;
        }
        selectedCity = areaOption;
        ArrayList<AreaOption> areas = AreaDataManager.getInstance().getAreas(selectedCity);
        areaAdapter = new ArrayWheelAdapter(areas);
        areaWheel.setAdapter(areaAdapter);
        selectedArea = areas.get(0);
        areaWheel.setCurrentItem(0);
    }

    /**
     * Cascades a province change: returns early for an equal province, otherwise loads its cities,
     * resets the city wheel to index 0 and hands the first city to updateAreas so the district
     * wheel follows.
     */
    private void updateCities(AreaOption provinceAreaOption) {
        if (selectedProvince.equals(provinceAreaOption)) {
            return;
        }
        selectedProvince = provinceAreaOption;
        ArrayList<AreaOption> cities = AreaDataManager.getInstance().getCities(selectedProvince);
        cityAdapter = new ArrayWheelAdapter(cities);
        cityWheel.setAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);
        // The new province must have at least one city, since getCities returns null for provinces
        // that had no children in the data.
        updateAreas(cities.get(0));
    }

    /**
     * Matches each level by exact name. With duplicates the last match wins, and with no match the
     * previous selection stays. Each level is looked up under the selection just made above it,
     * and the codes come back in province, city, district order. The wheels stay where they are,
     * but the fields that confirm reports change.
     */
    public String[] getCodesByNames(String province, String city, String area) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).name.equals(province)) {
                selectedProvince = provinces.get(i);
            }
        }
        cities = AreaDataManager.getInstance().getCities(selectedProvince);
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).name.equals(city)) {
                selectedCity = cities.get(i);
            }
        }
        areas = AreaDataManager.getInstance().getAreas(selectedCity);
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).name.equals(area)) {
                selectedArea = areas.get(i);
            }
        }
        List<String> strarray = new ArrayList<String>();
        strarray.add(selectedProvince.code);
        strarray.add(selectedCity.code);
        strarray.add(selectedArea.code);
        return strarray.toArray(new String[strarray.size()]);
    }

    /**
     * 监听数据选择
     *
     * @param listener
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        // Confirm and cancel both do nothing, not even close the popup, until a listener is set.
        this.listener = listener;
    }

    /**
     * 数据回调接口
     */
    public interface OnAddressSelectedListener {
        /**
         * Receives the hyphen-joined display text and the province, city and district codes, in
         * that order.
         */
        void onAddressSelected(String address, String provinceCode, String cityCode, String areaCode);
    }

    /**
     * 按省市区名称定位各滚轮的选中项，并在底部显示
     */
    public void showAt(View view, String provinceName, String cityName, String areaName) {
        //---------初始化用户的当前地址--------//
        int provincePosition = 0;
        selectedProvince = provinces.get(0);
        // Matching works as in getCodesByNames, but when no name matches, the wheel and the
        // selection both go to the first entry.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).name.equals(provinceName)) {
                selectedProvince = provinces.get(i);
                provincePosition = i;
            }
        }
        // The province wheel keeps its adapter; only the city and district wheels get new adapters
        // built for the chosen province and city.
        provinceWheel.setCurrentItem(provincePosition);
        System.out.println(selectedProvince);
        cities = AreaDataManager.getInstance().getCities(selectedProvince);
        int cityPosition = 0;
        selectedCity = cities.get(0);
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).name.equals(cityName)) {
                selectedCity = cities.get(i);
                cityPosition = i;
            }
        }
        cityAdapter = new ArrayWheelAdapter(cities);
        cityWheel.setAdapter(cityAdapter);
        cityWheel.setCurrentItem(cityPosition);
        areas = AreaDataManager.getInstance().getAreas(selectedCity);
        int areaPosition = 0;
        selectedArea = areas.get(0);
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).name.equals(areaName)) {
                selectedArea = areas.get(i);
                areaPosition = i;
            }
        }
        areaAdapter = new ArrayWheelAdapter(areas);
        areaWheel.setAdapter(areaAdapter);
        areaWheel.setCurrentItem(areaPosition);
        //---------初始化用户的当前地址--------//
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
