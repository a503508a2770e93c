package com.daldalia.digital.A25175Bean.Dossier;

/**
 * An academic year; defaultOption is 1 for the year chosen by default.
 */
public class YearBean {

    private int id;
    private String name;
    private int defaultOption;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDefaultOption() {
        return defaultOption;
    }

}
