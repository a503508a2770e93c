/*
 * Gson target for a leaf entry of area.json, a district's name and code, read through its getters
 * to build an AreaOption.
 */
package com.daldalia.digital.A25175Common.address;

import com.google.gson.annotations.SerializedName;

public class AreaItem {

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
