/*
 * Shows one exam question inside a pager page and sends the user's answers to the server through
 * ExamManagerModel. newInstance packs the question into the arguments, onCreate unpacks it, and
 * onCreateView binds the views, reads the stored token and calls bindQuestion, which renders the
 * HTML title and picks a layout from the question type string. Clicks on choice and true/false
 * options update the selection, write the answered state into LocalPracticeCache at questionIndex
 * and submit at once. Fill-in and short-answer questions are sent only by the public submitAnswer*
 * methods, which also choose the TakeExamActivity navigation that runs after success. The accuracy
 * field is shared between the click handlers and those methods, and questionIndex must be set
 * through setQuestionIndex for the cache entry and the reported question number to match this
 * page.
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
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.Exam.TakeExamActivity;
import com.daldalia.digital.A25175Adapter.Exam.OptionList_verticalAdapter;
import com.daldalia.digital.A25175Adapter.Exam.QuestionList_verticalAdapter;
import com.daldalia.digital.A25175Bean.Exam.ExamDetailBean;
import com.daldalia.digital.A25175Bean.Exam.LocalPracticeBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ExamManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPracticeCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds a single question and reports to the TakeExamActivity singleton for loading,
 * paging and question-number updates.
 */
public class ExamFragment extends Fragment {
    /**
     * Displays the question title, which is rendered as HTML rather than plain text.
     */
    @BindView(R.id.content)
    WebView tv_content;
    /**
     * Holds the selectable options for single choice, multiple choice and true/false questions,
     * driven by questionAdapter.
     */
    @BindView(R.id.list)
    MaxHeightRecyclerView rv_list;
    /**
     * Holds the blanks of a fill-in question, driven by optionAdapter. Only one of the two lists
     * is visible at a time.
     */
    @BindView(R.id.list2)
    MaxHeightRecyclerView rv_list2;
    @BindView(R.id.kindName)
    TextView tv_kindName;
    /**
     * Shown only for short-answer questions (type "4"), where its text is the answer that is
     * submitted.
     */
    @BindView(R.id.et_answer)
    MyEditText et_answer;

    /**
     * Set in onAttach and used as the Context for adapters, layout managers and SpUtils.
     */
    private Activity activity;
    /**
     * Read once in onCreateView and passed unchanged to every answer request. It is null when no
     * token has been stored.
     */
    private String token;
    // "1" once the question has an answer, "3" while it has none
    private String accuracy = "3";

    /**
     * Bundle keys shared by newInstance and onCreate, so both must use the same constants.
     */
    private static final String ARG_PARAM1 = "quesCount";
    private static final String ARG_PARAM2 = "questionsBean";

    private String quesCount;
    /**
     * The question shown by this page. bindQuestion changes it in place by assigning option
     * letters and, for true/false, by adding default options. It stays null when the fragment has
     * no arguments, and each submit method then returns at once.
     */
    private ExamDetailBean.PaperBean.GroupsBean.QuestionsBean currentQuestion;
    /**
     * Index of this question's entry in LocalPracticeCache.getAll(). It defaults to 0 until
     * setQuestionIndex is called, so every cache update before that goes to the first entry.
     */
    private int questionIndex = 0;

    /**
     * Created in bindQuestion for every question type, so the submit methods can call it even for
     * fill-in and short-answer questions. optionAdapter is created only for type "3".
     */
    private QuestionList_verticalAdapter questionAdapter;
    private OptionList_verticalAdapter optionAdapter;
    /**
     * Replaced by each submitAnswer call, so it only ever refers to the most recent request's
     * observer.
     */
    private BaseHttpObserver<String> httpObserver;

    /**
     * Lays out the page for the question type: "0" and "1" use rv_list with lettered options, "2"
     * uses rv_list with two options, "3" uses rv_list2 with blanks, and "4" uses the edit text.
     * Any other type shows only the title.
     */
    private void bindQuestion() {
        // Wraps the title in a full HTML page whose style forces every image to the page width and
        // a fixed 180px height, with no body margin, so pictures in the question fit the view.
        String title = "<html>"
                + "<head>"
                + "<style>img{width:100% !important;height:180px !important}</style>"
                + "</head>"
                + "<body style='margin:0;padding:0'>"
                + currentQuestion.getTitle()
                + "</body>"
                + "</html>";
        // Loads the HTML string as UTF-8 with no base or history URL.
        tv_content.loadDataWithBaseURL(null, title, "text/html", "UTF-8", null);

        questionAdapter = new QuestionList_verticalAdapter(activity);
        // Letters are given by position: the first option gets "A" and the third gets "C". Only 26
        // letters exist, so a question with a 27th option would index past the end of the array.
        String[] arr = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        if (currentQuestion.getQuestionType().equals("0") || currentQuestion.getQuestionType().equals("1")) {
            for (int i = 0; i < currentQuestion.getOptions().size(); i++) {
                currentQuestion.getOptions().get(i).setAnswerValue(arr[i]);
            }

            // Type "0" is labelled single choice and uses result mode 2. Type "1" is labelled
            // multiple choice and uses mode 1. The click handler below branches on this mode.
            if (currentQuestion.getQuestionType().equals("0")) {
                tv_kindName.setText("单选题");
                questionAdapter.setResultMode(2);
            } else if (currentQuestion.getQuestionType().equals("1")) {
                questionAdapter.setResultMode(1);
                tv_kindName.setText("多选题");
            }
            questionAdapter.setOptions(currentQuestion.getOptions());
            rv_list.setLayoutManager(new LinearLayoutManager(activity));
            rv_list.setAdapter(questionAdapter);
            rv_list.setVisibility(View.VISIBLE);
            rv_list2.setVisibility(View.GONE);
            et_answer.setVisibility(View.GONE);
            questionAdapter.setListener(new QuestionList_verticalAdapter.ItemActionListener() {
                @Override
                public void onItemClick(View view) {
                    // A view that is no longer bound to an adapter position returns a negative
                    // value, and the click is then ignored.
                    int pos = rv_list.getChildAdapterPosition(view);
                    if (pos < 0) return;

                    // Single-select toggle. Clicking the selected option clears it and leaves the
                    // question unanswered. Clicking another option selects only that one. Example:
                    // with B selected among A, B and C, a click on C clears B, sets C and makes
                    // accuracy "1".
                    if (questionAdapter.getResultMode() == 2) {
                        if (questionAdapter.getOptions().get(pos).isSelect()) {
                            questionAdapter.getOptions().get(pos).setSelect(false);
                            accuracy = "3";
                        } else {
                            for (int i = 0; i < questionAdapter.getOptions().size(); i++) {
                                List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean> list = questionAdapter.getOptions();
                                if (i == pos) {
                                    list.get(pos).setSelect(true);
                                } else {
                                    list.get(i).setSelect(false);
                                }
                            }
                            accuracy = "1";
                        }
                    } else if (questionAdapter.getResultMode() == 1) {
                        // Multi-select toggle. After a deselect, the remaining options are scanned
                        // so that accuracy is "1" while any option is still selected. Example:
                        // with A and C selected, a click on A leaves C, so accuracy stays "1". A
                        // further click on C leaves nothing selected, so accuracy becomes "3".
                        if (questionAdapter.getOptions().get(pos).isSelect()) {
                            questionAdapter.getOptions().get(pos).setSelect(false);
                            accuracy = "3";
                            for (int i = 0; i < questionAdapter.getOptions().size(); i++) {
                                if (questionAdapter.getOptions().get(i).isSelect()) {
                                    accuracy = "1";
                                }
                            }
                        } else {
                            questionAdapter.getOptions().get(pos).setSelect(true);
                            accuracy = "1";
                        }
                    }
                    // The whole list is redrawn because a single-select click can change two rows.
                    questionAdapter.notifyDataSetChanged();

                    // Stores the answered state as the integer 1 or 3 in the cache entry for this
                    // question. The entry must already exist at questionIndex, or get() throws.
                    LocalPracticeBean localPracticeBean = LocalPracticeCache.getInstance().getAll().get(questionIndex);
                    localPracticeBean.setAccuracy(Integer.parseInt(accuracy));
                    LocalPracticeCache.getInstance().update(localPracticeBean);

                    // Only the clicked option is sent, with status "1" if it is now selected and
                    // "2" if it was just cleared. Single choice passes action 1, so
                    // TakeExamActivity.goToCurrentPage runs on success. Multiple choice passes
                    // action 0, so the user can keep selecting without navigation.
                    if (questionAdapter.getResultMode() == 2) {
                        submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                                currentQuestion.getQuestionId(), questionAdapter.getOptions().get(pos).getOptionId(), questionAdapter.getOptions().get(pos).isSelect() ? "1" : "2",
                                "", "", 1, 0);
                    } else {
                        submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                                currentQuestion.getQuestionId(), questionAdapter.getOptions().get(pos).getOptionId(), questionAdapter.getOptions().get(pos).isSelect() ? "1" : "2",
                                "", "", 0, 0);
                    }
                }

                @Override
                public void onItemLongClick(View view) {

                }
            });
        } else if (currentQuestion.getQuestionType().equals("2")) {
            // Type "2" is labelled as a true/false question.
            tv_kindName.setText("判断题");

            // When the server sent no options, two are built here: id "1", letter "A", labelled
            // correct, and id "2", letter "B", labelled wrong. They are stored back into
            // currentQuestion so that later reads see the same list.
            if (currentQuestion.getOptions().size() <= 0) {
                List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean> options = new ArrayList<>();
                ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean optionsBean = new ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean();
                optionsBean.setOptionId("1");
                optionsBean.setAnswerValue("A");
                optionsBean.setContent("正确");
                options.add(optionsBean);
                ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean optionsBean2 = new ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean();
                optionsBean2.setOptionId("2");
                optionsBean2.setAnswerValue("B");
                optionsBean2.setContent("错误");
                options.add(optionsBean2);
                currentQuestion.setOptions(options);
            }
            // True/false always behaves as single-select.
            questionAdapter.setResultMode(2);
            questionAdapter.setOptions(currentQuestion.getOptions());
            rv_list.setLayoutManager(new LinearLayoutManager(activity));
            rv_list.setAdapter(questionAdapter);
            rv_list.setVisibility(View.VISIBLE);
            rv_list2.setVisibility(View.GONE);
            et_answer.setVisibility(View.GONE);
            questionAdapter.setListener(new QuestionList_verticalAdapter.ItemActionListener() {
                @Override
                public void onItemClick(View view) {
                    // Same position check and single-select toggle as the choice handler, but this
                    // handler always sends action 1, so a successful request returns to the
                    // current page.
                    int pos = rv_list.getChildAdapterPosition(view);
                    if (pos < 0) return;

                    if (questionAdapter.getOptions().get(pos).isSelect()) {
                        questionAdapter.getOptions().get(pos).setSelect(false);
                        accuracy = "3";
                    } else {
                        for (int i = 0; i < questionAdapter.getOptions().size(); i++) {
                            List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean> list = questionAdapter.getOptions();
                            if (i == pos) {
                                list.get(pos).setSelect(true);
                            } else {
                                list.get(i).setSelect(false);
                            }
                        }
                        accuracy = "1";
                    }
                    questionAdapter.notifyDataSetChanged();

                    LocalPracticeBean localPracticeBean = LocalPracticeCache.getInstance().getAll().get(questionIndex);
                    localPracticeBean.setAccuracy(Integer.parseInt(accuracy));
                    LocalPracticeCache.getInstance().update(localPracticeBean);

                    // the chosen option's id is sent as the user answer, not in the option id slot
                    submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                            currentQuestion.getQuestionId(), "", !questionAdapter.getOptions().get(pos).isSelect() ? "2" : "1",
                            "", questionAdapter.getOptions().get(pos).getOptionId(), 1, 0);
                }

                @Override
                public void onItemLongClick(View view) {

                }
            });
        } else if (currentQuestion.getQuestionType().equals("3")) {
            // Type "3" is labelled fill-in. Each option is a blank whose typed text is later read
            // from optionAdapter.getOptions() by the submit methods. Nothing is sent from this
            // layout until one of those methods runs.
            tv_kindName.setText("填空题");
            optionAdapter = new OptionList_verticalAdapter(activity);
            optionAdapter.setOptions(currentQuestion.getOptions());
            rv_list2.setLayoutManager(new LinearLayoutManager(activity));
            rv_list2.setAdapter(optionAdapter);
            rv_list2.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
            et_answer.setVisibility(View.GONE);
        } else if (currentQuestion.getQuestionType().equals("4")) {
            // Type "4" is labelled short answer. The edit text is pre-filled with the answer
            // stored on the question, so a revisited page shows the earlier text.
            tv_kindName.setText("简答题");
            et_answer.setText(currentQuestion.getUserAnswer());
            rv_list.setVisibility(View.GONE);
            rv_list2.setVisibility(View.GONE);
            et_answer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the count string and the serializable question in the arguments Bundle, so onCreate
     * can read them back when the fragment is recreated.
     */
    public static ExamFragment newInstance(String quesCount, ExamDetailBean.PaperBean.GroupsBean.QuestionsBean questionsBean) {
        ExamFragment fragment = new ExamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, quesCount);
        args.putSerializable(ARG_PARAM2, questionsBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity. Any other context would fail this cast.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, quesCount and currentQuestion stay null.
        if (getArguments() != null) {
            quesCount = getArguments().getString(ARG_PARAM1);
            currentQuestion = (ExamDetailBean.PaperBean.GroupsBean.QuestionsBean) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_exam, container, false);
        // Fills the @BindView fields from the inflated layout. This must come before bindQuestion,
        // which writes to those views.
        ButterKnife.bind(this, root);

        // Reads the login token saved under the key "digital_token", defaulting to null.
        token = SpUtils.getInstance(activity).getString("digital_token", null);
        bindQuestion();
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // No state is saved
    }

    /**
     * Called by the host to position this page. The value selects the cache entry and, plus one,
     * the number passed to onQuestionChanged.
     */
    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    /**
     * Records the answer and finishes the exam flow: once the request succeeds, or at once when
     * unanswered or a choice question, refreshUnanswered(1) is called.
     */
    public void submitAnswerFinish() {
        // Every submit method returns early without a question, so nothing is written to the cache
        // in that case.
        if (currentQuestion == null) {
            return;
        }
        // For types "0", "1" and "2", accuracy was already set by the option click handler and
        // each click already sent its request. Here those types only refresh the cache and then
        // navigate at once below.
        if (!currentQuestion.getQuestionType().equals("0") && !currentQuestion.getQuestionType().equals("1")
                && !currentQuestion.getQuestionType().equals("2")) {

            // A short answer counts as answered as soon as the edit text is not empty.
            // Whitespace-only text counts only if StringUtils.isEmpty treats it as non-empty.
            if (currentQuestion.getQuestionType().equals("4")) {
                if (StringUtils.isEmpty(et_answer.getText().toString())) {
                    accuracy = "3";
                } else {
                    accuracy = "1";
                }
            } else {
                // optionAdapter is created only for type "3" in bindQuestion. Any blank with text
                // marks the question answered, otherwise it stays unanswered ("3").
                accuracy = "3";
                for (int i = 0; i < optionAdapter.getOptions().size(); i++) {
                    if (!StringUtils.isEmpty(optionAdapter.getOptions().get(i).getUserAnswer())) {
                        accuracy = "1";
                    }
                }
            }
        }

        // Writes the state just computed, or for choice types the state left by the last click,
        // into this question's cache entry.
        LocalPracticeBean localPracticeBean = LocalPracticeCache.getInstance().getAll().get(questionIndex);
        localPracticeBean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeCache.getInstance().update(localPracticeBean);

        questionAdapter.setReviewMode(false);
        questionAdapter.notifyDataSetChanged();

        // For fill-in, one request is sent per blank, including empty ones once any blank has
        // text. Only the last request carries action 2. Example: three blanks send actions 0, 0
        // and 2, so refreshUnanswered(1) runs only when the third request succeeds. Short answer
        // sends a single request with action 2.
        if (accuracy.equals("1") && (currentQuestion.getQuestionType().equals("3") || currentQuestion.getQuestionType().equals("4"))) {
            if (currentQuestion.getQuestionType().equals("3")) {
                for (int i = 0; i < currentQuestion.getOptions().size(); i++) {
                    int action = 0;
                    if (i == currentQuestion.getOptions().size() - 1) {
                        action = 2;
                    }

                    submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                            currentQuestion.getQuestionId(), currentQuestion.getOptions().get(i).getOptionId(), "",
                            "", optionAdapter.getOptions().get(i).getUserAnswer(), action, 0);
                }
            } else if (currentQuestion.getQuestionType().equals("4")) {
                submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                        currentQuestion.getQuestionId(), "", "",
                        "", et_answer.getText().toString(), 2, 0);
            }
        } else {
            // An unanswered or choice question sends nothing here, so navigation is triggered
            // directly instead of after a request.
            TakeExamActivity.getInstance().refreshUnanswered(1);
        }
    }

    /**
     * Records the answer, then returns to the current page, either after the request succeeds or
     * at once when unanswered or a choice question.
     */
    public void submitAnswerOnce() {
        if (currentQuestion == null) {
            return;
        }
        if (!currentQuestion.getQuestionType().equals("0") && !currentQuestion.getQuestionType().equals("1")
                && !currentQuestion.getQuestionType().equals("2")) {

            if (currentQuestion.getQuestionType().equals("4")) {
                if (StringUtils.isEmpty(et_answer.getText().toString())) {
                    accuracy = "3";
                } else {
                    accuracy = "1";
                }
            } else {
                accuracy = "3";
                for (int i = 0; i < optionAdapter.getOptions().size(); i++) {
                    if (!StringUtils.isEmpty(optionAdapter.getOptions().get(i).getUserAnswer())) {
                        accuracy = "1";
                    }
                }
            }
        }

        LocalPracticeBean localPracticeBean = LocalPracticeCache.getInstance().getAll().get(questionIndex);
        localPracticeBean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeCache.getInstance().update(localPracticeBean);

        questionAdapter.setReviewMode(false);
        questionAdapter.notifyDataSetChanged();

        // The last blank carries action 1, so goToCurrentPage runs when that request succeeds. The
        // earlier blanks carry action 0.
        if (accuracy.equals("1") && (currentQuestion.getQuestionType().equals("3") || currentQuestion.getQuestionType().equals("4"))) {
            if (currentQuestion.getQuestionType().equals("3")) {
                for (int i = 0; i < currentQuestion.getOptions().size(); i++) {
                    int action = 0;
                    if (i == currentQuestion.getOptions().size() - 1) {
                        action = 1;
                    }

                    submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                            currentQuestion.getQuestionId(), currentQuestion.getOptions().get(i).getOptionId(), "",
                            "", optionAdapter.getOptions().get(i).getUserAnswer(), action, 0);
                }
            } else if (currentQuestion.getQuestionType().equals("4")) {
                submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                        currentQuestion.getQuestionId(), "", "",
                        "", et_answer.getText().toString(), 1, 0);
            }
        } else {
            // An unanswered question, or a choice or true/false question whose clicks were already
            // sent, returns to the current page without sending a request.
            TakeExamActivity.getInstance().goToCurrentPage();
        }
    }

    /**
     * Follows the same steps as submitAnswerOnce: it records accuracy, sends the fill-in or
     * short-answer request with action 1 and calls goToCurrentPage, either on success or at once
     * when nothing is sent.
     */
    public void submitAnswerNext() {
        if (currentQuestion == null) {
            return;
        }
        if (!currentQuestion.getQuestionType().equals("0") && !currentQuestion.getQuestionType().equals("1")
                && !currentQuestion.getQuestionType().equals("2")) {

            if (currentQuestion.getQuestionType().equals("4")) {
                if (StringUtils.isEmpty(et_answer.getText().toString())) {
                    accuracy = "3";
                } else {
                    accuracy = "1";
                }
            } else {
                accuracy = "3";
                for (int i = 0; i < optionAdapter.getOptions().size(); i++) {
                    if (!StringUtils.isEmpty(optionAdapter.getOptions().get(i).getUserAnswer())) {
                        accuracy = "1";
                    }
                }
            }
        }

        LocalPracticeBean localPracticeBean = LocalPracticeCache.getInstance().getAll().get(questionIndex);
        localPracticeBean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeCache.getInstance().update(localPracticeBean);

        questionAdapter.setReviewMode(false);
        questionAdapter.notifyDataSetChanged();

        if (accuracy.equals("1") && (currentQuestion.getQuestionType().equals("3") || currentQuestion.getQuestionType().equals("4"))) {
            if (currentQuestion.getQuestionType().equals("3")) {
                for (int i = 0; i < currentQuestion.getOptions().size(); i++) {
                    int action = 0;
                    if (i == currentQuestion.getOptions().size() - 1) {
                        action = 1;
                    }

                    submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                            currentQuestion.getQuestionId(), currentQuestion.getOptions().get(i).getOptionId(), "",
                            "", optionAdapter.getOptions().get(i).getUserAnswer(), action, 0);
                }
            } else if (currentQuestion.getQuestionType().equals("4")) {
                submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                        currentQuestion.getQuestionId(), "", "",
                        "", et_answer.getText().toString(), 1, 0);
            }
        } else {
            TakeExamActivity.getInstance().goToCurrentPage();
        }
    }

    /**
     * Records the answer, then moves to the given page, either after the request succeeds or at
     * once when unanswered or a choice question. The position is passed through to the request
     * callback.
     */
    public void submitAnswerAt(int position) {
        if (currentQuestion == null) {
            return;
        }
        if (!currentQuestion.getQuestionType().equals("0") && !currentQuestion.getQuestionType().equals("1")
                && !currentQuestion.getQuestionType().equals("2")) {

            if (currentQuestion.getQuestionType().equals("4")) {
                if (StringUtils.isEmpty(et_answer.getText().toString())) {
                    accuracy = "3";
                } else {
                    accuracy = "1";
                }
            } else {
                accuracy = "3";
                for (int i = 0; i < optionAdapter.getOptions().size(); i++) {
                    if (!StringUtils.isEmpty(optionAdapter.getOptions().get(i).getUserAnswer())) {
                        accuracy = "1";
                    }
                }
            }
        }

        LocalPracticeBean localPracticeBean = LocalPracticeCache.getInstance().getAll().get(questionIndex);
        localPracticeBean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeCache.getInstance().update(localPracticeBean);

        questionAdapter.setReviewMode(false);
        questionAdapter.notifyDataSetChanged();

        if (accuracy.equals("1") && (currentQuestion.getQuestionType().equals("3") || currentQuestion.getQuestionType().equals("4"))) {
            if (currentQuestion.getQuestionType().equals("3")) {
                for (int i = 0; i < currentQuestion.getOptions().size(); i++) {
                    int action = 0;
                    if (i == currentQuestion.getOptions().size() - 1) {
                        // Action 4 with the given position makes the success callback call
                        // goToPage(position). The earlier blanks pass the same position but action
                        // 0, so they do not move the page.
                        action = 4;
                    }

                    submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                            currentQuestion.getQuestionId(), currentQuestion.getOptions().get(i).getOptionId(), "",
                            "", optionAdapter.getOptions().get(i).getUserAnswer(), action, position);
                }
            } else if (currentQuestion.getQuestionType().equals("4")) {
                submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                        currentQuestion.getQuestionId(), "", "",
                        "", et_answer.getText().toString(), 4, position);
            }
        } else {
            TakeExamActivity.getInstance().goToPage(position);
        }
    }

    /**
     * Records accuracy and sends the fill-in or short-answer answer with action 0 on every
     * request, so no navigation follows in any case. A choice or true/false question only has its
     * cache entry refreshed, because the inner branches handle only types "3" and "4".
     */
    public void submitAnswerQuietly() {
        if (currentQuestion == null) {
            return;
        }
        if (!currentQuestion.getQuestionType().equals("0") && !currentQuestion.getQuestionType().equals("1")
                && !currentQuestion.getQuestionType().equals("2")) {

            if (currentQuestion.getQuestionType().equals("4")) {
                if (StringUtils.isEmpty(et_answer.getText().toString())) {
                    accuracy = "3";
                } else {
                    accuracy = "1";
                }
            } else {
                accuracy = "3";
                for (int i = 0; i < optionAdapter.getOptions().size(); i++) {
                    if (!StringUtils.isEmpty(optionAdapter.getOptions().get(i).getUserAnswer())) {
                        accuracy = "1";
                    }
                }
            }
        }

        LocalPracticeBean localPracticeBean = LocalPracticeCache.getInstance().getAll().get(questionIndex);
        localPracticeBean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeCache.getInstance().update(localPracticeBean);

        questionAdapter.setReviewMode(false);
        questionAdapter.notifyDataSetChanged();

        // The answered check alone guards this block. The inner type checks keep choice questions
        // from being sent again.
        if (accuracy.equals("1")) {
            if (currentQuestion.getQuestionType().equals("3")) {
                for (int i = 0; i < currentQuestion.getOptions().size(); i++) {
                    int action = 0;
                    if (i == currentQuestion.getOptions().size() - 1) {
                        action = 0;
                    }

                    submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                            currentQuestion.getQuestionId(), currentQuestion.getOptions().get(i).getOptionId(), "",
                            "", optionAdapter.getOptions().get(i).getUserAnswer(), action, 0);
                }
            } else if (currentQuestion.getQuestionType().equals("4")) {
                submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                        currentQuestion.getQuestionId(), "", "",
                        "", et_answer.getText().toString(), 0, 0);
            }
        }
    }

    /**
     * Performs the same steps as submitAnswerQuietly: it updates the cache and sends with action
     * 0, and never navigates.
     */
    public void submitAnswerSilently() {
        if (currentQuestion == null) {
            return;
        }
        if (!currentQuestion.getQuestionType().equals("0") && !currentQuestion.getQuestionType().equals("1")
                && !currentQuestion.getQuestionType().equals("2")) {

            if (currentQuestion.getQuestionType().equals("4")) {
                if (StringUtils.isEmpty(et_answer.getText().toString())) {
                    accuracy = "3";
                } else {
                    accuracy = "1";
                }
            } else {
                accuracy = "3";
                for (int i = 0; i < optionAdapter.getOptions().size(); i++) {
                    if (!StringUtils.isEmpty(optionAdapter.getOptions().get(i).getUserAnswer())) {
                        accuracy = "1";
                    }
                }
            }
        }
        LocalPracticeBean localPracticeBean = LocalPracticeCache.getInstance().getAll().get(questionIndex);
        localPracticeBean.setAccuracy(Integer.parseInt(accuracy));
        LocalPracticeCache.getInstance().update(localPracticeBean);

        questionAdapter.setReviewMode(false);
        questionAdapter.notifyDataSetChanged();

        if (accuracy.equals("1")) {
            if (currentQuestion.getQuestionType().equals("3")) {
                for (int i = 0; i < currentQuestion.getOptions().size(); i++) {
                    int action = 0;
                    if (i == currentQuestion.getOptions().size() - 1) {
                        action = 0;
                    }

                    submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                            currentQuestion.getQuestionId(), currentQuestion.getOptions().get(i).getOptionId(), "",
                            "", optionAdapter.getOptions().get(i).getUserAnswer(), action, 0);
                }
            } else if (currentQuestion.getQuestionType().equals("4")) {
                submitAnswer(token, currentQuestion.getRecordId(), currentQuestion.getGroupId(),
                        currentQuestion.getQuestionId(), "", "",
                        "", et_answer.getText().toString(), 0, 0);
            }
        }
    }

    /**
     * 提交当前答题
     *
     * @param action on success: 1 goToCurrentPage, 2 refreshUnanswered(1), 4 goToPage(position), otherwise nothing
     */
    private void submitAnswer(String token, String recordId, String subId, String quesId, String optionId,
                              String status, String answer, String userAnswer, int action, int position) {
        // Shows the loading indicator once per request. A fill-in submit with n blanks calls
        // showLoading n times, and each request's complete() calls dismissLoading.
        TakeExamActivity.getInstance().showLoading("");
        // The previous request is not disposed: a fill-in question sends one request per blank.
        httpObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int rawCode) {
                // Navigation runs only after a successful response, so a failed request leaves the
                // user on the current page.
                if (action == 1) {
                    TakeExamActivity.getInstance().goToCurrentPage();
                } else if (action == 2) {
                    TakeExamActivity.getInstance().refreshUnanswered(1);
                } else if (action == 4) {
                    TakeExamActivity.getInstance().goToPage(position);
                }
            }

            @Override
            public void complete() {
                TakeExamActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // A failure only shows a toast with the exception text. The requested action is
                // not run for that request.
                ToastUtils.show(e.toString());
            }
        };
        // The group id from the question is passed as the second id argument, and all four answer
        // fields are strings, with "" for the ones that do not apply to the question type.
        ExamManagerModel.getInstance().setAnswer(token, recordId, subId, quesId, optionId, status, answer, userAnswer, httpObserver);
    }

    /**
     * Uses the pager visibility callback to tell the activity which question is showing. The
     * number is one-based, so questionIndex 4 reports question 5.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            TakeExamActivity.getInstance().onQuestionChanged(questionIndex + 1);
        }
    }
}
