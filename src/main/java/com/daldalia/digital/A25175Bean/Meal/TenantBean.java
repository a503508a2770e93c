package com.daldalia.digital.A25175Bean.Meal;

import java.util.List;

/**
 * A dish type with its dishes; select marks the type highlighted in the side list.
 */
public class TenantBean {

    private String typeName;
    private List<DishBean> dishes;
    private boolean select;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<DishBean> getDishes() {
        return dishes;
    }

    public void setDishes(List<DishBean> dishes) {
        this.dishes = dishes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
