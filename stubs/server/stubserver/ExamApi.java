// Stand-in for the app's REST server: exams. Table "exam" (examId, paperId, examLength, limitNum,
// limitTimeSet "start,end"), "examPaper" (paperId, groups[questions[options]] with the correct answers:
// option answer "1" for choices, the blank's text for fill-ins, correct "1"/"0" for true/false),
// "examRecord" (one per start, scored on hand-in) and "examAnswer" (one row per record, question and option).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamApi {
    public void register(Router r) {
        Store s = r.store;
        r.get("exam/exam/userList", q -> s.list(q, "exam"));
        r.get("exam/exam/start/{examId}", q -> {
            Map<String, Object> exam = s.get(q, "exam", "examId", q.path("examId"));
            String[] window = Store.str(exam.get("limitTimeSet")).split(",");
            String now = Store.now();
            if (window.length == 2 && (now.compareTo(window[0]) < 0 || now.compareTo(window[1]) > 0))
                throw new Refused("不在考试时间内");
            Object userId = q.session().get("userId");
            int limit = Integer.parseInt(Store.str(exam.get("limitNum")));
            if (limit > 0 && s.where("examRecord", "examId", exam.get("examId"), "userId", userId, "status", "1").size() >= limit)
                throw new Refused("已达到限考次数");
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("recordId", s.nextId("examRecord", "recordId"));
            record.put("examId", exam.get("examId"));
            record.put("examName", exam.get("examName"));
            record.put("userId", userId);
            record.put("userName", q.user().get("nickName"));
            record.put("tenantId", q.tenantId());
            record.put("totalScore", paper(s, record).get("totalScore"));
            record.put("status", "0");
            record.put("createTime", now);
            s.table("examRecord").add(record);
            return record;
        });
        r.get("exam/exam/startRecord/{recordId}", q -> {
            Map<String, Object> record = record(s, q, q.path("recordId"));
            if ("1".equals(record.get("status"))) throw new Refused("试卷已提交");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("exam", s.find("exam", "examId", record.get("examId")));
            detail.put("examRecord", record);
            detail.put("paper", view(s, record, false));
            return detail;
        });
        r.post("exam/recordDetail", q -> {
            Map<String, Object> record = record(s, q, q.param("recordId"));
            if ("1".equals(record.get("status"))) throw new Refused("试卷已提交");
            Map<String, Object> question = question(paper(s, record), q.param("questionId"));
            if (question == null) throw new Refused("试题不存在");
            String type = Store.str(question.get("questionType")), optionId = Store.str(q.param("optionId"));
            String selected = Store.str(q.param("selected")), answer = Store.str(q.param("answer"));
            List<Map<String, Object>> rows = s.table("examAnswer");
            // single choice keeps one option; a true/false tap on the chosen answer takes it back
            if (type.equals("0") && selected.equals("1"))
                rows.removeIf(a -> same(a, record, question) && !Store.str(a.get("optionId")).equals(optionId));
            if (type.equals("2") && selected.equals("2")) answer = "";
            Map<String, Object> row = s.find("examAnswer", "recordId", record.get("recordId"), "questionId", question.get("questionId"), "optionId", optionId);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("recordId", record.get("recordId"));
                row.put("groupId", q.param("groupId"));
                row.put("questionId", question.get("questionId"));
                row.put("optionId", optionId);
                rows.add(row);
            }
            row.put("selected", selected);
            row.put("answer", answer);
            return null;
        });
        r.post("exam/exam/handPaper", q -> {
            Map<String, Object> record = record(s, q, q.param("recordId"));
            if ("1".equals(record.get("status"))) throw new Refused("试卷已提交");
            double total = 0;
            boolean review = false;
            for (Map<String, Object> question : questions(view(s, record, true))) {
                total += Double.parseDouble(Store.str(question.get("getScore")));
                review |= question.get("questionType").equals("4");
            }
            record.put("getScore", score(total));
            record.put("reviewStatus", review ? 0 : 1);
            record.put("endTime", Store.now());
            record.put("status", "1");
            return null;
        });
        r.get("exam/record/userList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rec : s.where("examRecord", "userId", q.session().get("userId"), "status", "1"))
                if (Store.matches(rec, q.query)) rows.add(rec);
            rows.sort((a, b) -> Store.str(b.get("endTime")).compareTo(Store.str(a.get("endTime"))));
            return s.page(q, rows);
        });
        r.get("exam/recordDetail/userDetail", q -> {
            Map<String, Object> record = record(s, q, q.param("recordId"));
            if (!"1".equals(record.get("status"))) throw new Refused("试卷尚未提交");
            return view(s, record, true);
        });
    }

    /** The logged-in user's own record, else refused. */
    private static Map<String, Object> record(Store s, Req q, String recordId) {
        Map<String, Object> record = s.find("examRecord", "recordId", recordId, "userId", q.session().get("userId"));
        if (record == null) throw new Refused("考试记录不存在");
        return record;
    }

    private static Map<String, Object> paper(Store s, Map<String, Object> record) {
        return s.find("examPaper", "paperId", s.find("exam", "examId", record.get("examId")).get("paperId"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> questions(Map<String, Object> paper) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object g : (List<?>) paper.get("groups")) out.addAll((List<Map<String, Object>>) ((Map<String, Object>) g).get("questions"));
        return out;
    }

    private static Map<String, Object> question(Map<String, Object> paper, String questionId) {
        for (Map<String, Object> question : questions(paper))
            if (Store.str(question.get("questionId")).equals(questionId)) return question;
        return null;
    }

    private static boolean same(Map<String, Object> answer, Map<String, Object> record, Map<String, Object> question) {
        return Store.str(answer.get("recordId")).equals(Store.str(record.get("recordId")))
                && Store.str(answer.get("questionId")).equals(Store.str(question.get("questionId")));
    }

    /**
     * The paper with the record's kept answers on each question and option. For the sitting
     * (scored = false) the correct answers are left out; for the analysis each question also gets
     * its score and whether it was right.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> view(Store s, Map<String, Object> record, boolean scored) {
        Map<String, Object> paper = paper(s, record);
        Map<String, Object> out = new LinkedHashMap<>(record);
        out.put("totalScore", paper.get("totalScore"));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Object g : (List<?>) paper.get("groups")) {
            Map<String, Object> group = new LinkedHashMap<>((Map<String, Object>) g);
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> q : (List<Map<String, Object>>) group.get("questions")) {
                Map<String, Object> question = new LinkedHashMap<>(q);
                List<Map<String, Object>> kept = new ArrayList<>();
                for (Map<String, Object> a : s.table("examAnswer")) if (same(a, record, q)) kept.add(a);
                answer(question, kept, scored);
                questions.add(question);
            }
            group.put("questions", questions);
            groups.add(group);
        }
        out.put("groups", groups);
        return out;
    }

    /** Puts the kept answers on the question (and its options) and, when scored, its score. */
    @SuppressWarnings("unchecked")
    private static void answer(Map<String, Object> question, List<Map<String, Object>> kept, boolean scored) {
        String type = Store.str(question.get("questionType"));
        double full = Double.parseDouble(Store.str(question.get("questionScore")));
        List<Map<String, Object>> options = new ArrayList<>();
        int right = 0, chosenWrong = 0, correctCount = 0;
        for (Map<String, Object> o : (List<Map<String, Object>>) question.get("options")) {
            Map<String, Object> option = new LinkedHashMap<>(o);
            Map<String, Object> a = null;
            for (Map<String, Object> k : kept) if (Store.str(k.get("optionId")).equals(Store.str(o.get("optionId")))) a = k;
            String correct = Store.str(o.get("answer"));
            if (type.equals("3")) {
                String given = a == null ? "" : Store.str(a.get("answer"));
                option.put("userAnswer", given);
                if (!given.isEmpty() && given.trim().equals(correct)) right++;
            } else {
                boolean chosen = a != null && "1".equals(a.get("selected"));
                option.put("userChoose", chosen ? "1" : "0");
                if (correct.equals("1")) correctCount++;
                if (chosen && correct.equals("1")) right++;
                if (chosen && !correct.equals("1")) chosenWrong++;
            }
            if (!scored) option.remove("answer");
            options.add(option);
        }
        question.put("options", options);
        String given = "";
        for (Map<String, Object> k : kept) if (Store.str(k.get("optionId")).isEmpty()) given = Store.str(k.get("answer"));
        double got = 0;
        if (type.equals("0") || type.equals("1")) {
            got = right == correctCount && chosenWrong == 0 && right > 0 ? full : 0;
        } else if (type.equals("2")) {
            question.put("userAnswer", given);
            got = !given.isEmpty() && given.equals("1") == "1".equals(question.get("correct")) ? full : 0;
        } else if (type.equals("3")) {
            got = options.isEmpty() ? 0 : full * right / options.size();
        } else if (type.equals("4")) {
            question.put("userAnswer", given);
        }
        if (!scored) {
            question.remove("correct");
            return;
        }
        question.put("getScore", score(got));
        question.put("userCorrect", got == full ? "1" : "0");
    }

    /** A score as the app compares it with questionScore: "20", or "7.5". */
    private static String score(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }
}
