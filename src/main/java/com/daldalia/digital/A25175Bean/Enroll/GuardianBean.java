/*
 * Editable holder for one guardian of a new student. Every field except id has a setter, so a form
 * can fill a new instance field by field, while id only ever arrives from outside.
 */
package com.daldalia.digital.A25175Bean.Enroll;

/**
 * A guardian of a new student; id is null until the server has saved it. nation and
 * credentialsCategory are codes, credentialsCategoryName the category's name.
 */
public class GuardianBean {

    /**
     * The type is Integer rather than int, so a guardian not yet saved can hold null. Check
     * getId() == null before unboxing, because assigning null to an int throws
     * NullPointerException.
     */
    private Integer id;
    private String guardianName;
    private String relationship;
    private String nation;
    private String mobile;
    /**
     * Set credentialsCategoryName together with credentialsCategory; the class never looks one up
     * from the other.
     */
    private String credentialsCategory;
    private String credentialsCategoryName;
    private String credentialsNumber;

    public Integer getId() {
        return id;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCredentialsCategory() {
        return credentialsCategory;
    }

    public void setCredentialsCategory(String credentialsCategory) {
        this.credentialsCategory = credentialsCategory;
    }

    public String getCredentialsCategoryName() {
        return credentialsCategoryName;
    }

    public void setCredentialsCategoryName(String credentialsCategoryName) {
        this.credentialsCategoryName = credentialsCategoryName;
    }

    public String getCredentialsNumber() {
        return credentialsNumber;
    }

    public void setCredentialsNumber(String credentialsNumber) {
        this.credentialsNumber = credentialsNumber;
    }
}
