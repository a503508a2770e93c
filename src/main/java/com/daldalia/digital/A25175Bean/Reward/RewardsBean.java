/*
 * Holds one reward record as String fields plus a list of attachment entries, each reached through
 * a plain getter and setter with no logic between. Several facts appear twice, as a code and a
 * display name (state and stateName, type and typeName) or under two spellings (user_name and
 * userName), and no code here keeps such pairs in step. Both the outer class and AnnexesBean
 * implement Serializable, so a record with its attachments can be written with Java object
 * serialization when the list itself is serializable.
 */
package com.daldalia.digital.A25175Bean.Reward;

import java.io.Serializable;
import java.util.List;

public class RewardsBean implements Serializable {

    private String notice_state;//通知复核状态
    private String createtime;//创建时间
    private String project;//项目id 单位id
    private String item;//奖励项目
    /**
     * money is text, so totals need parsing first: "100.50" through new BigDecimal gives 100.50,
     * while null or blank text would throw there.
     */
    private String money;//奖励金额
    private String time;//信息时间
    private String user_name;//销售人员
    private String projectName;//单位名称
    /**
     * Calling setState does not change stateName, so both must be set together to stay consistent.
     */
    private String state;//审核状态
    private String modifytime;//更新时间
    private String stateName;//审核状态名称
    private String user_id;//销售id
    private String id;
    private String type;//奖励类型
    private String remarks;//备注
    private String typeName;//奖励类型名称
    private String userName;//用户姓名
    /**
     * annexes is null until setAnnexes runs, so readers must handle null as well as an empty list.
     */
    private List<AnnexesBean> annexes;//奖励附件


    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean's attachments.
     */
    public List<AnnexesBean> getAnnexes() {
        return annexes;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getItem() {
        return item;
    }

    public String getModifytime() {
        return modifytime;
    }

    public String getMoney() {
        return money;
    }

    public String getNotice_state() {
        return notice_state;
    }

    public String getProject() {
        return project;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Keeps the given list reference, so later changes the caller makes to that list show through
     * getAnnexes.
     */
    public void setAnnexes(List<AnnexesBean> annexes) {
        this.annexes = annexes;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNotice_state(String notice_state) {
        this.notice_state = notice_state;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Describes one attachment as five Strings, each with a getter and setter and no checks.
     */
    public static class AnnexesBean implements Serializable {

        private String uptime;
        private String annexid;
        private String name;
        private String createren;
        private String url;

        public String getAnnexid() {
            return annexid;
        }

        public String getCreateren() {
            return createren;
        }

        public String getName() {
            return name;
        }

        public String getUptime() {
            return uptime;
        }

        public String getUrl() {
            return url;
        }

        public void setAnnexid(String annexid) {
            this.annexid = annexid;
        }

        public void setCreateren(String createren) {
            this.createren = createren;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
