/*
 * Carries one repair request as plain text fields, each with a getter and setter and no logic
 * between them. Every value is a String, including the ids, the phone, the creation time and the
 * status codes, and each stays null until set, so any comparison or date arithmetic must parse it
 * first. Since every field is a String, the whole record can be written by Java serialization
 * without further requirements.
 */
package com.daldalia.digital.A25175Bean.Repair;

import java.io.Serializable;

/**
 * One repair request as the repair/apply lists return it. pic holds the image URLs joined by commas;
 * priority, verifyStatus, dealStatus and evaluateStatus are dictionary codes kept as text.
 */
public class RepairListBean implements Serializable {

    /**
     * applyId and repairId are separate fields; neither is derived from the other here, and
     * nothing checks that both are present.
     */
    private String applyId;
    private String title;
    private String content;
    private String link;
    private String phone;
    private String address;
    /**
     * Read as comma-joined URLs, a caller splitting on commas gets one element per image; for
     * example "a.jpg,b.jpg" yields two. A null value must be checked before splitting.
     */
    private String pic;
    /**
     * priority and the three status fields below are compared as text, so a code "1" and the
     * number 1 differ unless the caller converts; no value range is enforced here.
     */
    private String priority;
    private String verifyStatus;
    private String dealStatus;
    private String evaluateStatus;
    private String evaluate;
    private String evaluateContent;
    private String repairId;
    private String repairUserName;
    /**
     * Kept as the text received; sorting records by it as strings is chronological only when every
     * value uses the same fixed-width format.
     */
    private String createTime;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(String evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getRepairId() {
        return repairId;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public String getRepairUserName() {
        return repairUserName;
    }

    public void setRepairUserName(String repairUserName) {
        this.repairUserName = repairUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
