/*
 * Holds one award record as plain fields: every field is a String except backImgs, a list of
 * nested BackImgsBean objects that each carry just a url. There is no constructor of its own and
 * no logic, so a new instance starts with every field null and is filled only through the setters.
 * Nothing checks or converts values, so times and codes stay exactly as the caller supplied them.
 */
package com.daldalia.digital.A25175Bean.Award;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every non-transient field to hold a serializable object, so the List
 * put into backImgs must itself be serializable, as an ArrayList is. With no serialVersionUID
 * declared, the JVM derives one from the class shape, so adding, removing or retyping a field
 * makes earlier serialized copies fail to read back.
 */
public class AwardBean implements Serializable {

    private String id;
    private String awardPeople;
    private String awardname;
    private String createtime;
    /**
     * examine_time, examine_people and prize_name keep underscores while neighbouring fields use
     * camel or all-lower case; each getter and setter copies its field name exactly, so rename a
     * field and its accessors together.
     */
    private String examine_time;
    private String createren;
    private String examine_people;
    private String content;
    private String modifytime;
    private String url;
    private String classify;
    private String companyname;
    private String classifyName;
    private String prize_name;
    private String rank;
    private String rankName;
    private String img;
    private String level;
    private String levelName;
    private String awardtime;
    private String state1;
    private String awardcontent;
    /**
     * Null until setBackImgs is called, so callers that iterate it must check for null first.
     */
    private List<BackImgsBean> backImgs;

    public String getAwardPeople() {
        return awardPeople;
    }

    public String getAwardcontent() {
        return awardcontent;
    }

    public String getAwardname() {
        return awardname;
    }

    public String getAwardtime() {
        return awardtime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public List<BackImgsBean> getBackImgs() {
        return backImgs;
    }

    public String getClassify() {
        return classify;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getContent() {
        return content;
    }

    public String getCreateren() {
        return createren;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getExamine_people() {
        return examine_people;
    }

    public String getExamine_time() {
        return examine_time;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public String getRank() {
        return rank;
    }

    public String getRankName() {
        return rankName;
    }

    public String getState1() {
        return state1;
    }

    public String getUrl() {
        return url;
    }

    public void setAwardPeople(String awardPeople) {
        this.awardPeople = awardPeople;
    }

    public void setAwardcontent(String awardcontent) {
        this.awardcontent = awardcontent;
    }

    public void setAwardname(String awardname) {
        this.awardname = awardname;
    }

    public void setAwardtime(String awardtime) {
        this.awardtime = awardtime;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list show up
     * here.
     */
    public void setBackImgs(List<BackImgsBean> backImgs) {
        this.backImgs = backImgs;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateren(String createren) {
        this.createren = createren;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setExamine_people(String examine_people) {
        this.examine_people = examine_people;
    }

    public void setExamine_time(String examine_time) {
        this.examine_time = examine_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setState1(String state1) {
        this.state1 = state1;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Serializable, so an AwardBean with backImgs can be passed as an extra. Being static, it keeps
     * no link to an enclosing AwardBean.
     */
    public static class BackImgsBean implements Serializable {

        /**
         * The only field, and it stays null until setUrl is called.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
