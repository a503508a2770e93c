/*
 * Read-only carrier for one teacher's dossier. It has only getters, so fields are filled from
 * outside and stay null when absent. Being Serializable lets a record pass between screens as one
 * extra.
 */
package com.daldalia.digital.A25175Bean.Dossier;

import java.io.Serializable;

/**
 * A teacher dossier. politicCountenance and professionalTitle are dictionary codes, politic and rank their labels; the *Place fields are "province,city,district" names.
 */
public class TeacherDossierBean implements Serializable {

    private String id;
    private String userName;
    private String name;
    private String sex;
    private String birthdate;
    private String phone;
    /**
     * photoUrl is passed through as received; nothing here checks it or completes it.
     */
    private String photoUrl;
    private String workYear;
    private String ethnic;
    private String ethnicGroup;
    /**
     * Each place has a combined string and separate province, city and country parts, and nothing
     * in the class derives one from another.
     */
    private String nativePlace;
    private String nativeProvince;
    private String nativeCity;
    private String nativeCountry;
    private String habitancyPlace;
    private String habitancyProvince;
    private String habitancyCity;
    private String habitancyCountry;
    private String habitancyAddress;
    /**
     * When matching a dictionary entry, use the code field. The label is only text, and nothing
     * here checks it against the code.
     */
    private String politicCountenance;
    private String politic;
    private String professionalTitle;
    private String rank;

    /**
     * Getters return their fields as they are, with no default for missing values.
     */
    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getWorkYear() {
        return workYear;
    }

    public String getEthnic() {
        return ethnic;
    }

    public String getEthnicGroup() {
        return ethnicGroup;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getNativeProvince() {
        return nativeProvince;
    }

    public String getNativeCity() {
        return nativeCity;
    }

    public String getNativeCountry() {
        return nativeCountry;
    }

    public String getHabitancyPlace() {
        return habitancyPlace;
    }

    public String getHabitancyProvince() {
        return habitancyProvince;
    }

    public String getHabitancyCity() {
        return habitancyCity;
    }

    public String getHabitancyCountry() {
        return habitancyCountry;
    }

    public String getHabitancyAddress() {
        return habitancyAddress;
    }

    public String getPoliticCountenance() {
        return politicCountenance;
    }

    public String getPolitic() {
        return politic;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public String getRank() {
        return rank;
    }

}
