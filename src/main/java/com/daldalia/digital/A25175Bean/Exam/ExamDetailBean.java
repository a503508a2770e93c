/*
 * Holds one exam's full detail as a serializable tree of plain data holders: the exam's settings,
 * a result record, and a paper that nests groups, each group's questions and each question's
 * options. Every type only stores and returns what it is given through its setters. None of them
 * validates, converts, copies or derives any value, so the tree is filled in from outside and read
 * back as is. All nested types are static and Serializable, so the whole tree can be serialized
 * from the top object, provided each list placed in it is itself serializable. Scores, counts,
 * times and most settings are kept as strings.
 */
package com.daldalia.digital.A25175Bean.Exam;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree, holding three independent references. Nothing ties exam, examRecord and paper
 * together, so any of them may be null, and their examId or recordId values are never checked to
 * match. No serialVersionUID is declared, so the runtime derives one from the class structure, and
 * any added, removed or retyped member changes it.
 */
public class ExamDetailBean  implements Serializable{

    /**
     * Exam settings part; it stays null until setExam is called, as do examRecord and paper.
     */
    private ExamBean exam;

    /**
     * The record part is typed ExamRecordBean, whose reviewStatus is a String, while the paper
     * below carries a field of the same name as an int.
     */
    private ExamRecordBean examRecord;

    /**
     * The paper is the only route to the groups, questions and options. Code that walks them
     * starts from getPaper() and must check each level for null, since no list in the tree is
     * created by default.
     */
    private PaperBean paper;


    /**
     * Getters hand back the stored reference itself, so changes made through a returned object are
     * seen by this bean and by every other holder of that object.
     */
    public ExamBean getExam() {
        return exam;
    }

    public ExamRecordBean getExamRecord() {
        return examRecord;
    }

    public PaperBean getPaper() {
        return paper;
    }

    /**
     * Setters accept null and replace the previous reference without any check; passing a shared
     * object links this bean to it.
     */
    public void setExam(ExamBean exam) {
        this.exam = exam;
    }

    public void setExamRecord(ExamRecordBean examRecord) {
        this.examRecord = examRecord;
    }

    public void setPaper(PaperBean paper) {
        this.paper = paper;
    }


    /**
     * Paper with result header fields plus the groups list. Its header fields mostly repeat
     * ExamRecordBean's names, but the two classes are unrelated types, and no code here copies one
     * into the other.
     */
    public static class PaperBean implements Serializable {
        private String createTime;
        private String endTime;
        private String examId;
        private String examName;
        /**
         * getScore and totalScore are text, so any arithmetic on them needs parsing by the caller,
         * which must also handle null when they were never set. The field name makes the accessor
         * getGetScore.
         */
        private String getScore;
        /**
         * recordId appears again in GroupsBean and QuestionsBean; each copy is stored separately
         * and nothing keeps them equal.
         */
        private String recordId;
        /**
         * An int, so an unset value reads as 0. ExamRecordBean.reviewStatus is a String and reads
         * as null, so comparing the two needs a conversion such as Integer.parseInt on the string
         * side.
         */
        private int reviewStatus;
        private String tenantId;
        private String totalScore;
        private String updateTime;
        private String userId;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getExamId() {
            return examId;
        }

        public String getExamName() {
            return examName;
        }

        public String getGetScore() {
            return getScore;
        }

        /**
         * Returns the live list, or null before setGroups; adding or removing through it changes
         * this paper's groups directly.
         */
        public List<GroupsBean> getGroups() {
            return groups;
        }

        public String getRecordId() {
            return recordId;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public void setGetScore(String getScore) {
            this.getScore = getScore;
        }

        /**
         * Stores the caller's list without copying, so later edits the caller makes to that list
         * show up here.
         */
        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Declared after the accessors. Neither the accessors nor default serialization depend on
         * where a field sits in the class body.
         */
        private List<GroupsBean> groups;



        /**
         * One group of questions within the paper, holding its own score and count fields beside
         * the questions list.
         */
        public static class GroupsBean  implements Serializable{

            /**
             * allScore, eachScore and questionCount are plain strings set independently. Nothing
             * here computes one from the others or from questions.size(), so after setQuestions
             * with a list of 5 entries, questionCount still reads whatever was last set, even
             * null.
             */
            private String allScore;
            private String createTime;
            private String eachScore;
            private String groupId;
            private String questionCount;
            private String recordId;
            private String title;

            public String getAllScore() {
                return allScore;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEachScore() {
                return eachScore;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getQuestionCount() {
                return questionCount;
            }

            /**
             * Live list or null, as with PaperBean.getGroups.
             */
            public List<QuestionsBean> getQuestions() {
                return questions;
            }

            public String getRecordId() {
                return recordId;
            }

            public String getTitle() {
                return title;
            }

            public void setAllScore(String allScore) {
                this.allScore = allScore;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEachScore(String eachScore) {
                this.eachScore = eachScore;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setQuestionCount(String questionCount) {
                this.questionCount = questionCount;
            }

            public void setQuestions(List<QuestionsBean> questions) {
                this.questions = questions;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            private List<QuestionsBean> questions;



            /**
             * One question with its options, the user's answer fields and audit fields. Every
             * member is independent, and no method compares answers or fills in scores.
             */
            public static class QuestionsBean  implements Serializable{

                /**
                 * accuracy is an int, so it reads 0 when never set; no range is enforced.
                 */
                private int accuracy;
                private String analysis;
                private String correct;
                private String createBy;
                private String createNickName;
                private String createTime;
                private String createUserId;
                private String difficulty;
                /**
                 * The per-question getScore and questionScore are text, like the paper-level
                 * scores; no code here sums them into the paper or group totals.
                 */
                private String getScore;
                private String groupId;
                private List<OptionsBean> options;
                private String orderBy;
                /**
                 * Within QuestionsBean this name resolves to QuestionsBean.ParamsBean. That is a
                 * different class from OptionsBean.ParamsBean and ExamBean.ParamsBean, so a params
                 * object cannot be moved between these levels without a compile error.
                 */
                private ParamsBean params;
                private String questionId;
                private String questionScore;
                private String questionType;
                private String recordId;
                private String remark;
                /**
                 * An int like PaperBean.reviewStatus, so it reads 0 when unset.
                 */
                private int reviewStatus;
                private String searchValue;
                private String tenantId;
                private String title;
                private String updateBy;
                private String updateNickName;
                private String updateTime;
                private String updateUserId;
                /**
                 * userAnswer, userCorrect and correct are separate strings, and none is derived
                 * from the options' checked, userChoose or select values. Any update to the
                 * options must also set these if readers rely on them.
                 */
                private String userAnswer;
                private String userCorrect;

                public int getAccuracy() {
                    return accuracy;
                }

                public String getAnalysis() {
                    return analysis;
                }

                public String getCorrect() {
                    return correct;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public String getCreateNickName() {
                    return createNickName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getCreateUserId() {
                    return createUserId;
                }

                public String getDifficulty() {
                    return difficulty;
                }

                public String getGetScore() {
                    return getScore;
                }

                public String getGroupId() {
                    return groupId;
                }

                /**
                 * Returns the stored options list, or null before setOptions.
                 */
                public List<OptionsBean> getOptions() {
                    return options;
                }

                public String getOrderBy() {
                    return orderBy;
                }

                /**
                 * Returns the QuestionsBean.ParamsBean instance, or null if none was set.
                 */
                public ParamsBean getParams() {
                    return params;
                }

                public String getQuestionId() {
                    return questionId;
                }

                public String getQuestionScore() {
                    return questionScore;
                }

                public String getQuestionType() {
                    return questionType;
                }

                public String getRecordId() {
                    return recordId;
                }

                public String getRemark() {
                    return remark;
                }

                public int getReviewStatus() {
                    return reviewStatus;
                }

                public String getSearchValue() {
                    return searchValue;
                }

                public String getTenantId() {
                    return tenantId;
                }

                public String getTitle() {
                    return title;
                }

                public String getUpdateBy() {
                    return updateBy;
                }

                public String getUpdateNickName() {
                    return updateNickName;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getUpdateUserId() {
                    return updateUserId;
                }

                public String getUserAnswer() {
                    return userAnswer;
                }

                public String getUserCorrect() {
                    return userCorrect;
                }

                public void setAccuracy(int accuracy) {
                    this.accuracy = accuracy;
                }

                public void setAnalysis(String analysis) {
                    this.analysis = analysis;
                }

                public void setCorrect(String correct) {
                    this.correct = correct;
                }

                public void setCreateBy(String createBy) {
                    this.createBy = createBy;
                }

                public void setCreateNickName(String createNickName) {
                    this.createNickName = createNickName;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreateUserId(String createUserId) {
                    this.createUserId = createUserId;
                }

                public void setDifficulty(String difficulty) {
                    this.difficulty = difficulty;
                }

                public void setGetScore(String getScore) {
                    this.getScore = getScore;
                }

                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }

                public void setOptions(List<OptionsBean> options) {
                    this.options = options;
                }

                public void setOrderBy(String orderBy) {
                    this.orderBy = orderBy;
                }

                public void setParams(ParamsBean params) {
                    this.params = params;
                }

                public void setQuestionId(String questionId) {
                    this.questionId = questionId;
                }

                public void setQuestionScore(String questionScore) {
                    this.questionScore = questionScore;
                }

                public void setQuestionType(String questionType) {
                    this.questionType = questionType;
                }

                public void setRecordId(String recordId) {
                    this.recordId = recordId;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setReviewStatus(int reviewStatus) {
                    this.reviewStatus = reviewStatus;
                }

                public void setSearchValue(String searchValue) {
                    this.searchValue = searchValue;
                }

                public void setTenantId(String tenantId) {
                    this.tenantId = tenantId;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUpdateBy(String updateBy) {
                    this.updateBy = updateBy;
                }

                public void setUpdateNickName(String updateNickName) {
                    this.updateNickName = updateNickName;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUpdateUserId(String updateUserId) {
                    this.updateUserId = updateUserId;
                }

                public void setUserAnswer(String userAnswer) {
                    this.userAnswer = userAnswer;
                }

                public void setUserCorrect(String userCorrect) {
                    this.userCorrect = userCorrect;
                }

                /**
                 * Has no members, so each instance serializes with no data of its own.
                 * Implementing Serializable keeps a non-null params from stopping serialization of
                 * the question.
                 */
                public static class ParamsBean  implements Serializable{
                }

                /**
                 * One option of a question, carrying the text-typed markers checked, userChoose
                 * and answer alongside the boolean isSelect; nothing links these together.
                 */
                public static class OptionsBean  implements Serializable{

                    private String answer;
                    private String answerValue;
                    /**
                     * checked is a String and is kept apart from isSelect; setting one never
                     * changes the other.
                     */
                    private String checked;
                    private String content;
                    private String createBy;
                    private String createNickName;
                    private String createTime;
                    private String createUserId;
                    private String groupOption;
                    private String optionId;
                    private String orderBy;
                    /**
                     * Inside OptionsBean, ParamsBean resolves to the innermost
                     * OptionsBean.ParamsBean, which shadows QuestionsBean.ParamsBean even though
                     * both are in scope here.
                     */
                    private ParamsBean params;
                    private String questionId;
                    private String remark;
                    private String searchValue;
                    private String sort;
                    private String tenantId;
                    private String updateBy;
                    private String updateNickName;
                    private String updateTime;
                    private String updateUserId;
                    private String userAnswer;
                    private String userChoose;
                    /**
                     * Stays false until setSelect(true) is called; it is the only boolean field in
                     * the tree.
                     */
                    private boolean isSelect;

                    public String getAnswer() {
                        return answer;
                    }

                    public String getAnswerValue() {
                        return answerValue;
                    }

                    public String getChecked() {
                        return checked;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getCreateBy() {
                        return createBy;
                    }

                    public String getCreateNickName() {
                        return createNickName;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getCreateUserId() {
                        return createUserId;
                    }

                    public String getGroupOption() {
                        return groupOption;
                    }

                    public String getOptionId() {
                        return optionId;
                    }

                    public String getOrderBy() {
                        return orderBy;
                    }

                    public ParamsBean getParams() {
                        return params;
                    }

                    public String getQuestionId() {
                        return questionId;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public String getSearchValue() {
                        return searchValue;
                    }

                    public String getSort() {
                        return sort;
                    }

                    public String getTenantId() {
                        return tenantId;
                    }

                    public String getUpdateBy() {
                        return updateBy;
                    }

                    public String getUpdateNickName() {
                        return updateNickName;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public String getUpdateUserId() {
                        return updateUserId;
                    }

                    public String getUserAnswer() {
                        return userAnswer;
                    }

                    public String getUserChoose() {
                        return userChoose;
                    }

                    /**
                     * Named after the field, so JavaBeans introspection reports the property as
                     * select, while field-based mapping uses the name isSelect; tools that mix the
                     * two approaches see different keys.
                     */
                    public boolean isSelect() {
                        return isSelect;
                    }

                    public void setAnswer(String answer) {
                        this.answer = answer;
                    }

                    public void setAnswerValue(String answerValue) {
                        this.answerValue = answerValue;
                    }

                    public void setChecked(String checked) {
                        this.checked = checked;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public void setCreateBy(String createBy) {
                        this.createBy = createBy;
                    }

                    public void setCreateNickName(String createNickName) {
                        this.createNickName = createNickName;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setCreateUserId(String createUserId) {
                        this.createUserId = createUserId;
                    }

                    public void setGroupOption(String groupOption) {
                        this.groupOption = groupOption;
                    }

                    public void setOptionId(String optionId) {
                        this.optionId = optionId;
                    }

                    public void setOrderBy(String orderBy) {
                        this.orderBy = orderBy;
                    }

                    public void setParams(ParamsBean params) {
                        this.params = params;
                    }

                    public void setQuestionId(String questionId) {
                        this.questionId = questionId;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public void setSearchValue(String searchValue) {
                        this.searchValue = searchValue;
                    }

                    /**
                     * Paired with isSelect() as the select property. The parameter is named
                     * select, so the assignment needs no this prefix to reach the field.
                     */
                    public void setSelect(boolean select) {
                        isSelect = select;
                    }

                    public void setSort(String sort) {
                        this.sort = sort;
                    }

                    public void setTenantId(String tenantId) {
                        this.tenantId = tenantId;
                    }

                    public void setUpdateBy(String updateBy) {
                        this.updateBy = updateBy;
                    }

                    public void setUpdateNickName(String updateNickName) {
                        this.updateNickName = updateNickName;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    public void setUpdateUserId(String updateUserId) {
                        this.updateUserId = updateUserId;
                    }

                    public void setUserAnswer(String userAnswer) {
                        this.userAnswer = userAnswer;
                    }

                    public void setUserChoose(String userChoose) {
                        this.userChoose = userChoose;
                    }

                    /**
                     * Empty like QuestionsBean.ParamsBean but a distinct type; only OptionsBean's
                     * params field uses it.
                     */
                    public static class ParamsBean  implements Serializable{
                    }
                }
            }
        }
    }

    /**
     * Result record for the exam, with the same header fields as PaperBean but no groups, and with
     * reviewStatus kept as a String.
     */
    public static class ExamRecordBean  implements Serializable{
        private String createTime;
        private String endTime;
        private String examId;
        private String examName;
        private String getScore;
        private String recordId;
        private String reviewStatus;
        private String tenantId;
        private String totalScore;
        private String updateTime;
        private String userId;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getExamId() {
            return examId;
        }

        public String getExamName() {
            return examName;
        }

        public String getGetScore() {
            return getScore;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getReviewStatus() {
            return reviewStatus;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public void setGetScore(String getScore) {
            this.getScore = getScore;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setReviewStatus(String reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Exam settings held as flat strings plus a class id list and an empty params object. None of
     * the time, length, limit or switch values is parsed or checked here, so their units and
     * ranges are whatever the source supplied.
     */
    public static class ExamBean  implements Serializable{
        private String attention;
        private String classId;
        /**
         * The element type is left open as List<?>, so reading an element gives Object and callers
         * must cast; setClassIds accepts a list of any element type.
         */
        private List<?> classIds;
        private String createBy;
        private String createNickName;
        private String createTime;
        private String createUserId;
        private String examAuth;
        private String examId;
        /**
         * examLength and examLengthMin are two separate strings, and this class does not keep them
         * consistent with each other.
         */
        private String examLength;
        private String examLengthMin;
        private String examName;
        private String lateTime;
        private String limitNum;
        private String limitTime;
        private String limitTimeSet;
        private String noOperateForce;
        private String noOperateTime;
        private String orderBy;
        /**
         * paperId is stored alone; ExamDetailBean's paper is a separate reference, and nothing
         * checks that the two match.
         */
        private String paperId;
        /**
         * Resolves to ExamBean.ParamsBean, the third empty params type in the tree.
         */
        private ParamsBean params;
        private String remark;
        private String searchValue;
        private String switchNum;
        private String switchScreenForce;
        private String switchTime;
        private String tenantId;
        private String updateBy;
        private String updateNickName;
        private String updateTime;
        private String updateUserId;
        private String userId;

        public String getAttention() {
            return attention;
        }

        public String getClassId() {
            return classId;
        }

        /**
         * Returns the stored list itself. Through the wildcard type, nothing but null can be added
         * to it.
         */
        public List<?> getClassIds() {
            return classIds;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateNickName() {
            return createNickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getExamAuth() {
            return examAuth;
        }

        public String getExamId() {
            return examId;
        }

        public String getExamLength() {
            return examLength;
        }

        public String getExamLengthMin() {
            return examLengthMin;
        }

        public String getExamName() {
            return examName;
        }

        public String getLateTime() {
            return lateTime;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public String getLimitTimeSet() {
            return limitTimeSet;
        }

        public String getNoOperateForce() {
            return noOperateForce;
        }

        public String getNoOperateTime() {
            return noOperateTime;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public String getPaperId() {
            return paperId;
        }

        public ParamsBean getParams() {
            return params;
        }

        public String getRemark() {
            return remark;
        }

        public String getSearchValue() {
            return searchValue;
        }

        public String getSwitchNum() {
            return switchNum;
        }

        public String getSwitchScreenForce() {
            return switchScreenForce;
        }

        public String getSwitchTime() {
            return switchTime;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateNickName() {
            return updateNickName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public String getUserId() {
            return userId;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassIds(List<?> classIds) {
            this.classIds = classIds;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateNickName(String createNickName) {
            this.createNickName = createNickName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setExamAuth(String examAuth) {
            this.examAuth = examAuth;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public void setExamLength(String examLength) {
            this.examLength = examLength;
        }

        public void setExamLengthMin(String examLengthMin) {
            this.examLengthMin = examLengthMin;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public void setLateTime(String lateTime) {
            this.lateTime = lateTime;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public void setLimitTimeSet(String limitTimeSet) {
            this.limitTimeSet = limitTimeSet;
        }

        public void setNoOperateForce(String noOperateForce) {
            this.noOperateForce = noOperateForce;
        }

        public void setNoOperateTime(String noOperateTime) {
            this.noOperateTime = noOperateTime;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSearchValue(String searchValue) {
            this.searchValue = searchValue;
        }

        public void setSwitchNum(String switchNum) {
            this.switchNum = switchNum;
        }

        public void setSwitchScreenForce(String switchScreenForce) {
            this.switchScreenForce = switchScreenForce;
        }

        public void setSwitchTime(String switchTime) {
            this.switchTime = switchTime;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateNickName(String updateNickName) {
            this.updateNickName = updateNickName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Empty and Serializable, so an ExamBean with a non-null params still serializes.
         */
        public static class ParamsBean  implements Serializable{
        }
    }
}
