/*
 * Loads assets/area.json once from the classpath, parses it with Gson into ProvinceBean, CityBean
 * and AreaItem objects, and flattens that tree into a province list plus two maps: cities by
 * province and districts by city. The only instance is created lazily under a class lock, and
 * parsing happens in its constructor. Lookups key the maps by an entry's code followed by its
 * name, so callers pass AreaOption objects built here.
 */
package com.daldalia.digital.A25175Common.address;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalia.digital.A25175AppApplication;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址数据管理类
 */
public class AreaDataManager {

    private static AreaDataManager instance;
    private ArrayList<ProvinceBean> provinceList;
    private ArrayList<AreaOption> provinces = new ArrayList<>();
    /**
     * The key is the code concatenated with the name; for example, code 100 and name P give 100P.
     */
    private HashMap<String, ArrayList<AreaOption>> citiesByProvince = new HashMap<>();
    private HashMap<String, ArrayList<AreaOption>> areasByCity = new HashMap<>();

    private AreaDataManager() {
        parseAreaData();
    }

    public final static AreaDataManager getInstance() {
        // Locking on the class for every call keeps two threads from both creating an instance and
        // parsing the file twice.
        synchronized (AreaDataManager.class) {
            if (instance == null) {
                instance = new AreaDataManager();
            }
            return instance;
        }
    }

    private String readAreaJson() {
        try {
            StringBuffer buffer = new StringBuffer();
            InputStream inputStream = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/area.json");
            InputStreamReader reader = new InputStreamReader(inputStream);
            // Reads 20 chars at a time, decoding with the platform default charset.
            char[] buf = new char[20];
            int len = 0;
            while ((len = reader.read(buf)) != -1) {
                buffer.append(new String(buf, 0, len));
            }
            inputStream.close();
            String json = buffer.toString();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any read failure, including a missing resource, yields an empty JSON array and so an
        // empty province list.
        return "[]";
    }

    private void parseAreaData() {
        String areaJson = readAreaJson();
        Gson gson = new Gson();
        provinceList = gson.fromJson(areaJson, new TypeToken<List<ProvinceBean>>() {
        }.getType());
        provinces.clear();
        citiesByProvince.clear();
        areasByCity.clear();
        for (ProvinceBean provinceItem : provinceList) {
            provinces.add(new AreaOption(provinceItem.getCode(), provinceItem.getName()));
            ArrayList<CityBean> cityList = provinceItem.getChildren();
            // A province without cities still appears in the province list but gets no map entry,
            // so getCities returns null for it.
            if (cityList == null || cityList.isEmpty()) {
                continue;
            }
            String provinceStr = provinceItem.getCode() + provinceItem.getName();
            ArrayList<AreaOption> cities = new ArrayList<>();
            for (CityBean cityItem : cityList) {
                cities.add(new AreaOption(cityItem.getCode(), cityItem.getName()));
                String cityStr = cityItem.getCode() + cityItem.getName();
                ArrayList<AreaItem> areaList = cityItem.getChildren();
                ArrayList<AreaOption> areas = new ArrayList<>();
                if (areaList != null && !areaList.isEmpty()) {
                    for (AreaItem areaItem : areaList) {
                        areas.add(new AreaOption(areaItem.getCode(), areaItem.getName()));
                    }
                } else {
                    // 没有下级区县时，以城市本身作为唯一的区县
                    areas.add(new AreaOption(cityItem.getCode(), cityItem.getName()));
                }
                areasByCity.put(cityStr, areas);
            }
            citiesByProvince.put(provinceStr, cities);
        }
        // The parsed tree is dropped once flattened; only the AreaOption lists and maps are kept.
        provinceList = null;
    }

    public ArrayList<AreaOption> getAreas(AreaOption area) {
        // Returns null when no city with this code and name was loaded.
        return areasByCity.get(area.code + area.name);
    }

    public ArrayList<AreaOption> getCities(AreaOption province) {
        return citiesByProvince.get(province.code + province.name);
    }

    public ArrayList<AreaOption> getProvinces() {
        // Returns the manager's own list, not a copy, so every caller shares one object.
        return this.provinces;
    }

    public static class AreaOption {
        String code;
        String name;

        public AreaOption(String code, String name) {
            this.code = code;
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            // Equal when both name and code match; for null or any other type the identity check
            // returns false.
            if (o instanceof AreaOption) {
                AreaOption option = (AreaOption) o;
                return name.equals(option.name) && code.equals(option.code);
            }
            return super.equals(o);
        }

        @Override
        public String toString() {
            // The name is the text the picker wheels display for each entry.
            return name;
        }
    }
}
