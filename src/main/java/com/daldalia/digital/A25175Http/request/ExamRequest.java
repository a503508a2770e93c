/*
 * Lists paths and keys for exam lists, starting an exam record, saving answers, handing in a paper
 * and reading a record's analysis. getRecordId alone is keyed by examId, which appears as {examId}
 * in its path. Apart from the two paged lists, every other call is keyed by recordId. Each
 * constant's value equals its name.
 */
package com.daldalia.digital.A25175Http.request;

public class ExamRequest {
    public static final class getRecordAnalysis {
        public static final String PATH = "exam/recordDetail/userDetail";
        public static final class Params {
            public static final String recordId = "recordId";
        }
    }

    public static final class submit {
        public static final String PATH = "exam/exam/handPaper";
        public static final class Params {
            public static final String recordId = "recordId";
        }
    }

    public static final class setAnswer {
        public static final String PATH = "exam/recordDetail";

        public static final class Params {
            // 考试记录ID
            public static final String recordId = "recordId";
            // 题组ID
            public static final String groupId = "groupId";
            // 题目ID
            public static final String questionId = "questionId";
            // 答案内容
            public static final String answer = "answer";
            // 选项ID
            public static final String optionId = "optionId";
            // 是否选中
            public static final String selected = "selected";
            // 是否正确
            public static final String answerCorrect = "answerCorrect";
        }
    }

    public static final class getRecordDetail {
        /**
         * The {recordId} placeholder matches Params.recordId.
         */
        public static final String PATH = "exam/exam/startRecord/{recordId}";

        public static final class Params {
            public static final String recordId = "recordId";
        }
    }

    public static final class getRecordId {
        public static final String PATH = "exam/exam/start/{examId}";

        public static final class Params {
            public static final String examId = "examId";
        }
    }

    public static final class getMyExamRewardList {
        /**
         * getMyExamRewardList and getMyExamList both page with pageNum and pageSize, but read
         * different paths: exam/record/userList and exam/exam/userList.
         */
        public static final String PATH = "exam/record/userList";

        public static final class Params {
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
        }
    }

    public static final class getMyExamList {
        public static final String PATH = "exam/exam/userList";

        public static final class Params {
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
        }
    }
}
