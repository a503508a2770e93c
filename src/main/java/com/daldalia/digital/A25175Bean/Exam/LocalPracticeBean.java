/*
 * Holds a practice id, a question position and an accuracy value, with a no-argument constructor
 * so the fields can be filled in later.
 */
package com.daldalia.digital.A25175Bean.Exam;

public class LocalPracticeBean {
    private Long key;//专项练习id
     /**
      * order and accuracy are package-private, so same-package code can change them without
      * setters; key is a Long and may be null.
      */
     int order;//试题下标

    int accuracy;
    public LocalPracticeBean(Long key, int order, int accuracy) {
        this.key = key;
        this.order = order;
        this.accuracy = accuracy;
    }

    public LocalPracticeBean() {

    }

    public int getAccuracy() {
        return accuracy;
    }

    public Long getKey() {
        return key;
    }

    public int getOrder() {
        return order;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
