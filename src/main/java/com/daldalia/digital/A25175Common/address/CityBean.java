/*
 * Gson target for a city in area.json, holding its name, code and the districts under children.
 * AreaDataManager turns each city into an AreaOption and, when children is null or empty, uses the
 * city itself as its only district.
 */
package com.daldalia.digital.A25175Common.address;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityBean {


    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("children")
    private ArrayList<AreaItem> children;

    public ArrayList<AreaItem> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setChildren(ArrayList<AreaItem> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
