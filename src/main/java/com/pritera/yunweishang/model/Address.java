/*
 * Shipping-address model plus a three-level region tree (province, city, area) whose nested lists
 * Gson fills from the JSON keys name, cities and areas.
 */
package com.pritera.yunweishang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Address extends BaseModel implements Serializable {
    public String addressId;//实体ID
    public String contact;//联系人
    public String phone;//联系电话
    public String province;//省份
    public String city;//市区
    public String district;//区
    public String detail;//详细
    public String zipcode;//邮编
    /**
     * The default flag is an int, not a boolean.
     */
    public int isDefault;



    /**
     * Top of the region tree: each province holds its cities and each city holds its areas. If a
     * key is missing from the JSON, Gson leaves that list null.
     */
    public static class AddressProvince {
        @SerializedName("name")
        public String name;

        @SerializedName("cities")
        public ArrayList<AddressCity> cities;
    }

    public static class AddressCity {
        @SerializedName("name")
        public String name;

        @SerializedName("areas")
        public ArrayList<AddressArea> areas;
    }

    public static class AddressArea {
        @SerializedName("name")
        public String name;
    }
}
