/*
 * Holds one line of the local cart as a database row: the dish, how many, its prices, the chosen
 * spec and the ids of the picked feeds and attribute values. The two id lists cannot go into a
 * column as they are. The nested StringConverter turns each list into one comma-joined string on
 * write and splits it back on read. The no-argument and all-fields constructors let a database
 * layer create rows either way.
 */
package com.daldalia.digital.A25175Bean.Meal;

import android.text.TextUtils;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One cart line kept in the local table: a dish with its chosen spec, feeds and attributes.
 */
public class LocalTenantBean {

    /**
     * key is a boxed Long, so it can hold null, as a row not yet stored can.
     */
    private Long key;
    private String dishId;
    private String dishName;
    private String dishPic;
    /**
     * The count and both prices are strings, and nothing here recalculates itemPrice when dishNum
     * or price changes. Changing one therefore needs a matching change to the other. For example,
     * price "12.5" with dishNum "2" goes with a subtotal of 25.
     */
    private String dishNum;
    private String price;//单价
    private String itemPrice;//小计
    private String specsId;
    private String choose;//所选规格/加料/属性
    private List<String> attributeDetailIds;
    private List<String> feedIds;

    public LocalTenantBean() {
    }

    public LocalTenantBean(Long key, String dishId, String dishName, String dishPic,
            String dishNum, String price, String itemPrice, String specsId, String choose,
            List<String> attributeDetailIds, List<String> feedIds) {
        this.key = key;
        this.dishId = dishId;
        this.dishName = dishName;
        this.dishPic = dishPic;
        this.dishNum = dishNum;
        this.price = price;
        this.itemPrice = itemPrice;
        this.specsId = specsId;
        this.choose = choose;
        this.attributeDetailIds = attributeDetailIds;
        this.feedIds = feedIds;
    }

    public Long getKey() {
        return this.key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getDishId() {
        return this.dishId;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public String getDishName() {
        return this.dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getDishPic() {
        return this.dishPic;
    }

    public void setDishPic(String dishPic) {
        this.dishPic = dishPic;
    }

    public String getDishNum() {
        return this.dishNum;
    }

    public void setDishNum(String dishNum) {
        this.dishNum = dishNum;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getItemPrice() {
        return this.itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getSpecsId() {
        return this.specsId;
    }

    public void setSpecsId(String specsId) {
        this.specsId = specsId;
    }

    public String getChoose() {
        return this.choose;
    }

    public void setChoose(String choose) {
        this.choose = choose;
    }

    public List<String> getAttributeDetailIds() {
        return this.attributeDetailIds;
    }

    public void setAttributeDetailIds(List<String> attributeDetailIds) {
        this.attributeDetailIds = attributeDetailIds;
    }

    public List<String> getFeedIds() {
        return this.feedIds;
    }

    public void setFeedIds(List<String> feedIds) {
        this.feedIds = feedIds;
    }

    /**
     * Stores an id list in one TEXT column, joined with commas.
     */
    public static class StringConverter implements PropertyConverter<List<String>, String> {

        /**
         * Reads a column back. Null stays null, an empty string becomes an empty list, and "7,9"
         * becomes ["7","9"]. split drops trailing empty parts, so "7," also gives ["7"]. Copying
         * into an ArrayList makes the result resizable, which the list from Arrays.asList alone is
         * not.
         */
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            if (databaseValue.length() == 0) {
                return new ArrayList<>();
            }
            return new ArrayList<>(Arrays.asList(databaseValue.split(",")));
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return TextUtils.join(",", entityProperty);
        }
    }
}
