/*
 * Holds one news item as sixteen independent String fields, each with a getter and setter and no
 * other logic. Because it implements Serializable and every field is a String, a whole instance
 * can be written with Java object serialization.
 */
package com.daldalia.digital.A25175Bean.News;

import java.io.Serializable;

public class NewsBean implements Serializable {

    /**
     * Every field starts as null and stays so until its setter runs. The times are kept as text,
     * so nothing here checks their format or the order of createtime, publictime and modifytime.
     */
    private String createtime;//资讯创建时间
    private String project;//单位名称
    private String publictime;//资讯发布时间
    private String phone;//电话
    private String name;//资讯名称
    private String content;//资讯内容
    /**
     * createpeople and username are separate fields; setting one leaves the other unchanged, so
     * readers must use whichever field their source filled.
     */
    private String createpeople;//资讯发布人
    private String username;//资讯发布人
    private String modifytime;//时间
    private String id;
    /**
     * projectid and project are not linked here: changing the id does not update the name, and the
     * reverse.
     */
    private String projectid;//单位id
    private String tagid;//标签id
    /**
     * refuse is not tied to state, so a reason can remain after state changes.
     */
    private String refuse;//拒绝理由
    private String tagname;//标签名称
    private String type;//单位类型
    private String state;//状态

    public String getContent() {
        return content;
    }

    public String getCreatepeople() {
        return createpeople;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProject() {
        return project;
    }

    public String getProjectid() {
        return projectid;
    }

    public String getPublictime() {
        return publictime;
    }

    public String getRefuse() {
        return refuse;
    }

    public String getState() {
        return state;
    }

    public String getTagid() {
        return tagid;
    }

    public String getTagname() {
        return tagname;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Setters store the argument as is, including null or empty text, with no trimming or checks.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatepeople(String createpeople) {
        this.createpeople = createpeople;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public void setPublictime(String publictime) {
        this.publictime = publictime;
    }

    public void setRefuse(String refuse) {
        this.refuse = refuse;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
