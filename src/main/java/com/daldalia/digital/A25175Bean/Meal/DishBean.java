/*
 * Carries one canteen dish with three lists describing the choices a diner can make. specsList
 * gives alternative specs, each with its own price. feeds gives extras, each with a raise price.
 * attributes groups named options whose values sit in each attribute's detailList. Every class
 * here is Serializable, which lets a dish with its nested lists be passed whole between screens,
 * because one non-serializable element would make serializing it throw NotSerializableException.
 */
package com.daldalia.digital.A25175Bean.Meal;

import java.io.Serializable;
import java.util.List;

/**
 * A dish of the canteen: name, picture, price, shelf status ("1" on the shelf), order type, and its
 * specs, feeds (priced extras) and attributes with their detail values.
 */
public class DishBean implements Serializable {
    private String dishId;
    private String dishName;
    private String dishPic;
    /**
     * Prices stay strings here. Adding a spec or feed price to them needs parsing first, and a
     * null or empty string makes new BigDecimal or Double.parseDouble throw.
     */
    private String price;
    /**
     * dishStatus is a string, so test it as "1".equals(getDishStatus()); a null status then reads
     * as off the shelf.
     */
    private String dishStatus;
    private String orderType;
    private String typeName;
    private String createTime;
    /**
     * The three lists stay null when nothing fills them, so loop over them only after a null
     * check.
     */
    private List<SpecsListBean> specsList;
    private List<FeedsBean> feeds;
    private List<AttributesBean> attributes;

    public String getDishId() {
        return dishId;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getDishPic() {
        return dishPic;
    }

    public void setDishPic(String dishPic) {
        this.dishPic = dishPic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDishStatus() {
        return dishStatus;
    }

    public void setDishStatus(String dishStatus) {
        this.dishStatus = dishStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<SpecsListBean> getSpecsList() {
        return specsList;
    }

    public void setSpecsList(List<SpecsListBean> specsList) {
        this.specsList = specsList;
    }

    public List<FeedsBean> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<FeedsBean> feeds) {
        this.feeds = feeds;
    }

    public List<AttributesBean> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributesBean> attributes) {
        this.attributes = attributes;
    }

    /**
     * One spec of the dish, and each spec carries its own price string. Its specsId is the kind of
     * id a cart line keeps in its specsId field.
     */
    public static class SpecsListBean implements Serializable {
        private String specsId;
        private String specsName;
        private String specsPrice;

        public String getSpecsId() {
            return specsId;
        }

        public void setSpecsId(String specsId) {
            this.specsId = specsId;
        }

        public String getSpecsName() {
            return specsName;
        }

        public void setSpecsName(String specsName) {
            this.specsName = specsName;
        }

        public String getSpecsPrice() {
            return specsPrice;
        }

        public void setSpecsPrice(String specsPrice) {
            this.specsPrice = specsPrice;
        }

    }

    /**
     * One extra on the dish. feedId is the kind of id a cart line collects in feedIds, and
     * raiseName and raisePrice are the extra's label and surcharge.
     */
    public static class FeedsBean implements Serializable {
        private String feedId;
        private String raiseName;
        private String raisePrice;

        public String getFeedId() {
            return feedId;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public String getRaiseName() {
            return raiseName;
        }

        public void setRaiseName(String raiseName) {
            this.raiseName = raiseName;
        }

        public String getRaisePrice() {
            return raisePrice;
        }

        public void setRaisePrice(String raisePrice) {
            this.raisePrice = raisePrice;
        }

    }

    /**
     * A named option group. Its values sit in detailList, which stays null when the attribute
     * comes without values.
     */
    public static class AttributesBean implements Serializable {
        private String attributeId;
        private String attributeName;
        private List<DetailListBean> detailList;

        public String getAttributeId() {
            return attributeId;
        }

        public void setAttributeId(String attributeId) {
            this.attributeId = attributeId;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * One option value. attributeId repeats the parent attribute's id, so a detail still
         * identifies its group after it is taken out of the nested list.
         */
        public static class DetailListBean implements Serializable {
            private String attributeDetailId;
            private String attributeId;
            private String detailName;

            public String getAttributeDetailId() {
                return attributeDetailId;
            }

            public void setAttributeDetailId(String attributeDetailId) {
                this.attributeDetailId = attributeDetailId;
            }

            public String getAttributeId() {
                return attributeId;
            }

            public void setAttributeId(String attributeId) {
                this.attributeId = attributeId;
            }

            public String getDetailName() {
                return detailName;
            }

            public void setDetailName(String detailName) {
                this.detailName = detailName;
            }

        }
    }
}
