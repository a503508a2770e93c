/*
 * Carries one canteen order: its id and number, when and for which meal it is eaten, the total,
 * who ordered it and when, plus a list of dish lines. All values are strings, and every class here
 * has plain getters and setters with no logic. The order and its lines are both Serializable, so
 * an order can be handed whole to another screen.
 */
package com.daldalia.digital.A25175Bean.Meal;

import java.io.Serializable;
import java.util.List;

/**
 * A meal order: number, eating date and meal type, total, orderer, and one line per dish.
 */
public class MealOrderBean implements Serializable {
    private String mealOrderId;
    private String orderNum;
    private String eatTime;
    /**
     * eatTimeType is a code string, and this class does not map it to a name.
     */
    private String eatTimeType;
    /**
     * allPrice is kept as received and not recomputed from the lines. Summing the lines' itemPrice
     * values instead needs each string parsed first.
     */
    private String allPrice;
    private String userName;
    private String createTime;
    /**
     * details is null until it is set or filled from outside, so check it before looping.
     */
    private List<DetailsBean> details;

    public String getMealOrderId() {
        return mealOrderId;
    }

    public void setMealOrderId(String mealOrderId) {
        this.mealOrderId = mealOrderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getEatTime() {
        return eatTime;
    }

    public void setEatTime(String eatTime) {
        this.eatTime = eatTime;
    }

    public String getEatTimeType() {
        return eatTimeType;
    }

    public void setEatTimeType(String eatTimeType) {
        this.eatTimeType = eatTimeType;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One ordered dish. Unlike a cart line, it names the spec by specsName rather than by id. It
     * keeps price and itemPrice as strings and dishNum as a string count.
     */
    public static class DetailsBean implements Serializable {
        private String dishId;
        private String dishPic;
        private String dishName;
        private String specsName;
        private String price;
        private String itemPrice;
        private String dishNum;

        public String getDishId() {
            return dishId;
        }

        public void setDishId(String dishId) {
            this.dishId = dishId;
        }

        public String getDishPic() {
            return dishPic;
        }

        public void setDishPic(String dishPic) {
            this.dishPic = dishPic;
        }

        public String getDishName() {
            return dishName;
        }

        public void setDishName(String dishName) {
            this.dishName = dishName;
        }

        public String getSpecsName() {
            return specsName;
        }

        public void setSpecsName(String specsName) {
            this.specsName = specsName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getDishNum() {
            return dishNum;
        }

        public void setDishNum(String dishNum) {
            this.dishNum = dishNum;
        }

    }
}
