/*
 * Gson target for a top-level entry of area.json, holding its name, code and the cities under
 * children. A province whose children is null or empty still appears in the province list but gets
 * no city entry.
 */
package com.daldalia.digital.A25175Common.address;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProvinceBean {

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("children")
    private ArrayList<CityBean> children;

    public ArrayList<CityBean> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setChildren(ArrayList<CityBean> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
