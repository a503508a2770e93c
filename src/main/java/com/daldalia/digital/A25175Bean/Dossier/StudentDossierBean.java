/*
 * Read-only carrier for one student's dossier record. It declares only getters, so nothing in the
 * class sets a field. Values arrive from outside, for example by field-based JSON parsing, and
 * stay null when absent. Being Serializable, a whole record can travel between screens as one
 * Intent extra or Bundle value.
 */
package com.daldalia.digital.A25175Bean.Dossier;

import java.io.Serializable;

/**
 * A student dossier. The flags boarder, onlyChild, divorce and leftBehind are "1" for yes; the *Place fields are "province,city,district" names; likes, advantage, shortcoming, target and aphorism are HTML.
 */
public class StudentDossierBean implements Serializable {

    private String id;
    private String userId;
    private String userName;
    private String name;
    private String sex;
    private String birthdate;
    private String createTime;
    private String ethnic;
    private String ethnicGroup;
    /**
     * Each place comes both as the combined *Place string and as separate Province, City and
     * Country fields. Nothing here derives one form from the others, so a reader should not assume
     * the combined string matches the parts.
     */
    private String nativePlace;
    private String nativeProvince;
    private String nativeCity;
    private String nativeCountry;
    private String domicilePlace;
    private String domicileProvince;
    private String domicileCity;
    private String domicileCountry;
    /**
     * Domicile and habitancy also carry a free-text address beside their region parts.
     */
    private String domicileAddress;
    private String habitancyPlace;
    private String habitancyProvince;
    private String habitancyCity;
    private String habitancyCountry;
    private String habitancyAddress;
    private String featuredEvolution;
    private String inferiorDiscipline;
    private String guardian;
    private String phone;
    /**
     * The flags are strings, so compare them with equals rather than ==. Call it on the literal:
     * "1".equals(getBoarder()) gives false when the flag is null instead of throwing.
     */
    private String boarder;
    private String onlyChild;
    private String divorce;
    private String leftBehind;
    /**
     * The year and the class each come as a plain field and a Name field. Both are kept as
     * received, and nothing here links one to the other.
     */
    private String academicYear;
    private String academicYearName;
    private String realYear;
    private String classId;
    private String className;
    /**
     * These fields hold HTML markup, so setting them as plain text would show the tags. They need
     * an HTML-aware view, or Html.fromHtml, to render.
     */
    private String likes;
    private String advantage;
    private String shortcoming;
    private String target;
    private String aphorism;
    private String jumpNum;
    private String stat;

    /**
     * Every getter returns its field unchanged, with no copy, default or trimming, and gives null
     * when the field was never filled.
     */
    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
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

    public String getCreateTime() {
        return createTime;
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

    public String getDomicilePlace() {
        return domicilePlace;
    }

    public String getDomicileProvince() {
        return domicileProvince;
    }

    public String getDomicileCity() {
        return domicileCity;
    }

    public String getDomicileCountry() {
        return domicileCountry;
    }

    public String getDomicileAddress() {
        return domicileAddress;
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

    public String getFeaturedEvolution() {
        return featuredEvolution;
    }

    public String getInferiorDiscipline() {
        return inferiorDiscipline;
    }

    public String getGuardian() {
        return guardian;
    }

    public String getPhone() {
        return phone;
    }

    public String getBoarder() {
        return boarder;
    }

    public String getOnlyChild() {
        return onlyChild;
    }

    public String getDivorce() {
        return divorce;
    }

    public String getLeftBehind() {
        return leftBehind;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public String getAcademicYearName() {
        return academicYearName;
    }

    public String getRealYear() {
        return realYear;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getLikes() {
        return likes;
    }

    public String getAdvantage() {
        return advantage;
    }

    public String getShortcoming() {
        return shortcoming;
    }

    public String getTarget() {
        return target;
    }

    public String getAphorism() {
        return aphorism;
    }

    public String getJumpNum() {
        return jumpNum;
    }

    public String getStat() {
        return stat;
    }

}
