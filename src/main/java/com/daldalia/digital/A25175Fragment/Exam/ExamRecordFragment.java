/*
 * Shows one answered exam question for review. newInstance packs the quesCount string and a
 * serializable question into the arguments, onCreate reads them back, and onCreateView binds the
 * views and calls renderQuestion to fill them. renderQuestion puts the question title into a
 * WebView, shows the score and analysis, and then branches on the question type string. Choice
 * questions list their lettered options with both answers, true/false questions get two built
 * options, and fill-in and short-answer questions show only the user's text. When the page becomes
 * visible, the activity is told which question is on screen.
 */
package com.daldalia.digital.A25175Fragment.Exam;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.digital.A25175Activity.Exam.ExamAnalysisActivity;
import com.daldalia.digital.A25175Adapter.Exam.QuestionList_verticalAdapter;
import com.daldalia.digital.A25175Bean.Exam.ExamDetailBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class ExamRecordFragment extends Fragment {

    @BindView(R.id.list)
    MaxHeightRecyclerView rv_list;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_user_answer)
    TextView tv_user_answer;
    @BindView(R.id.tv_correct_answer)
    TextView tv_correct_answer;
    @BindView(R.id.tv_analysis)
    TextView tv_analysis;

    @BindView(R.id.content)
    WebView tv_content;
    @BindView(R.id.kindName)
    TextView tv_kindName;
    @BindView(R.id.tv_reviewStatus)
    TextView tv_reviewStatus;

    private QuestionList_verticalAdapter adapter;
    private Activity activity;
    private String token;
    private String emptyText = "";

    private String quesCount;
    /**
     * The question to show, read from the arguments in onCreate; renderQuestion needs it non-null,
     * so the fragment must be made through newInstance.
     */
    private ExamDetailBean.PaperBean.GroupsBean.QuestionsBean question;

    private void renderQuestion() {
        // Wraps the title in a page whose CSS stretches every img to full width at 180px height
        // and removes the body margin.
        String htmlData = "<html>" + "<head>" + "<style>" + "img{width:100% !important;height:180px !important}" + "</style>" + "</head>" + "<body style='margin:0;padding:0'>" + question.getTitle() + "</body>" + "</html>";
        tv_content.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        tv_score.setText("得分：" + question.getGetScore() + "分");
        tv_analysis.setText(question.getAnalysis());

        adapter = new QuestionList_verticalAdapter(activity);
        adapter.setReviewMode(true);
        // Letters are given by option index, so at most 26 options can be labelled; a 27th option
        // would index past the end of this array.
        String[] alphabet = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

        // Types 0 and 1 are single and multiple choice, 2 is true/false, 3 is fill-in and 4 is
        // short answer, going by the labels each branch sets; the review-status note is hidden for
        // the first three.
        if (question.getQuestionType().equals("0") || question.getQuestionType().equals("1")) {
            tv_reviewStatus.setVisibility(View.GONE);
            List<String> userSelect = new ArrayList<>();
            List<String> correctSelect = new ArrayList<>();
            for (int j = 0; j < question.getOptions().size(); j++) {
                question.getOptions().get(j).setAnswerValue(alphabet[j]);
                // Options whose userChoose or answer is "1" are marked selected or checked; both
                // fields must be non-null, since equals is called on them.
                if (question.getOptions().get(j).getUserChoose().equals("1")) {
                    question.getOptions().get(j).setSelect(true);
                    userSelect.add(alphabet[j]);
                }
                if (question.getOptions().get(j).getAnswer().equals("1")) {
                    question.getOptions().get(j).setChecked("1");
                    correctSelect.add(alphabet[j]);
                }
            }
            if (question.getQuestionType().equals("0")) {
                tv_kindName.setText("单选题");
                // Single choice uses result mode 2 and multiple choice mode 1; the true/false
                // branch below also uses 2.
                adapter.setResultMode(2);
            } else if (question.getQuestionType().equals("1")) {
                adapter.setResultMode(1);
                tv_kindName.setText("多选题");
            }
            adapter.setOptions(question.getOptions());
            rv_list.setLayoutManager(new LinearLayoutManager(activity));
            rv_list.setAdapter(adapter);
            rv_list.setVisibility(View.VISIBLE);
            // List.toString gives "[B, C]", and removing spaces and brackets turns it into "B,C";
            // an empty list leaves the answer blank.
            tv_user_answer.setText("你的答案：" + userSelect.toString().replace(" ", "").replace("[", "").replace("]", ""));
            tv_correct_answer.setText("正确答案：" + correctSelect.toString().replace(" ", "").replace("[", "").replace("]", ""));
        } else if (question.getQuestionType().equals("2")) {
            tv_reviewStatus.setVisibility(View.GONE);
            tv_kindName.setText("判断题");
            // The question's own options are replaced by two built ones: A (true) with option id 1
            // and B (false) with option id 2.
            List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean> options = new ArrayList<>();
            ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean optionsBeanT = new ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean();
            optionsBeanT.setOptionId("1");
            optionsBeanT.setAnswerValue("A");
            optionsBeanT.setContent("正确");
            ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean optionsBeanF = new ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean();
            optionsBeanF.setOptionId("2");
            optionsBeanF.setAnswerValue("B");
            optionsBeanF.setContent("错误");
            // When getCorrect is "1", A is checked as right, otherwise B; getUserCorrect "1"
            // selects that same letter, any other value selects the other one. For example,
            // correct "0" and userCorrect "0" check B and select A.
            if (question.getCorrect().equals("1")) {
                optionsBeanT.setChecked("1");
                if (question.getUserCorrect().equals("1")) {
                    optionsBeanT.setSelect(true);
                    optionsBeanF.setSelect(false);
                    tv_user_answer.setText("你的答案：A");
                } else {
                    optionsBeanT.setSelect(false);
                    optionsBeanF.setSelect(true);
                    tv_user_answer.setText("你的答案：B");
                }
                tv_correct_answer.setText("正确答案：A");
            } else {
                optionsBeanF.setChecked("1");
                if (question.getUserCorrect().equals("1")) {
                    optionsBeanT.setSelect(false);
                    optionsBeanF.setSelect(true);
                    tv_user_answer.setText("你的答案：B");
                } else {
                    optionsBeanT.setSelect(true);
                    optionsBeanF.setSelect(false);
                    tv_user_answer.setText("你的答案：A");
                }
                tv_correct_answer.setText("正确答案：B");
            }
            options.add(optionsBeanT);
            options.add(optionsBeanF);
            question.setOptions(options);
            adapter.setResultMode(2);
            adapter.setOptions(question.getOptions());
            rv_list.setLayoutManager(new LinearLayoutManager(activity));
            rv_list.setAdapter(adapter);
            rv_list.setVisibility(View.VISIBLE);
        } else {
            // For every type other than 0, 1 and 2, the review-status text shows only when
            // getReviewStatus is 0.
            if (question.getReviewStatus() == 0) {
                tv_reviewStatus.setVisibility(View.VISIBLE);
            } else {
                tv_reviewStatus.setVisibility(View.GONE);
            }
            if (question.getQuestionType().equals("3")) {
                tv_kindName.setText("填空题");
                List<String> res = new ArrayList<>();
                // Each blank's user text sits on the matching option, so the answers are joined in
                // option order; ["x", "y"] prints as "[x, y]" and ends up as "x,y".
                for (int j = 0; j < question.getOptions().size(); j++) {
                    res.add(question.getOptions().get(j).getUserAnswer());
                }
                tv_user_answer.setText("你的答案：" + res.toString().replace(" ", "").replace("[", "").replace("]", ""));
            } else if (question.getQuestionType().equals("4")) {
                tv_kindName.setText("简答题");
                tv_user_answer.setText("你的答案：" + question.getUserAnswer());
            }
            // Types other than 3 and 4 reach here with the label and user answer left as the
            // layout has them; the option list and the correct answer are hidden for all of these
            // types.
            rv_list.setVisibility(View.GONE);
            tv_correct_answer.setVisibility(View.GONE);
        }
    }

    /**
     * Zero-based page index set from outside through setPosition; only setUserVisibleHint reads
     * it.
     */
    private int position = 0;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static ExamRecordFragment newInstance(String quesCount, ExamDetailBean.PaperBean.GroupsBean.QuestionsBean question) {
        ExamRecordFragment fragment = new ExamRecordFragment();
        Bundle args = new Bundle();
        args.putString("quesCount", quesCount);
        // Stored as a Serializable under questionsBean, and onCreate reads it back with the same
        // key.
        args.putSerializable("questionsBean", question);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quesCount = getArguments().getString("quesCount");
            question = (ExamDetailBean.PaperBean.GroupsBean.QuestionsBean) getArguments().getSerializable("questionsBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_record, container, false);
        ButterKnife.bind(this, view);
        token = SpUtils.getInstance(activity).getString("digital_token", null);

        // Runs on every view creation and writes letters, selections and, for true/false, a new
        // option list into the question object itself.
        renderQuestion();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs ExamAnalysisActivity's static instance to exist whenever the page becomes visible,
        // and position must already be set.
        if (isVisibleToUser) {
            // Tell the activity which question (1-based) is now shown
            ExamAnalysisActivity.getInstance().updateNavigation(position + 1);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}
