/*
 * Shows the graded answers of one exam record as swipeable pages, with one fragment per question.
 * onCreate reads the stored token and sends the "id" extra to the analysis request. The response
 * flattens the paper's groups into a single question list, rebuilds LocalPracticeCache with one
 * right-or-wrong entry per question, and hands the list to setupPager. Navigation keeps
 * currentOrder (1-based) and the pager index (currentOrder - 1) in step through last(), next(),
 * the page listener and the question-grid dialog. updateNavigation then refreshes the buttons and
 * the counter.
 */
package com.daldalia.digital.A25175Activity.Exam;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Exam.ExamRecordFragmentAdapter;
import com.daldalia.digital.A25175Adapter.Exam.LocalQuestionList_verticalAdapter;
import com.daldalia.digital.A25175Bean.Exam.ExamDetailBean;
import com.daldalia.digital.A25175Bean.Exam.LocalPracticeBean;
import com.daldalia.digital.A25175Fragment.Exam.ExamRecordFragment;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ExamManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPracticeCache;

import java.util.ArrayList;
import java.util.List;

public class ExamAnalysisActivity extends BaseActivity {

    /**
     * One fragment per question, in flattened order; setupPager replaces the whole list.
     */
    private List<ExamRecordFragment> fragments;
    private ExamRecordFragmentAdapter pagerAdapter;
    private Dialog dialog;
    private View dialogView;
    /**
     * Size of the flattened question list, and the upper bound that updateNavigation compares the
     * order against.
     */
    private int questionCount;
    @BindView(R.id.quesCount) TextView tv_quesCount;
    @BindView(R.id.next) TextView tv_next;
    @BindView(R.id.last) TextView tv_last;
    @BindView(R.id.questionOrder) TextView tv_questionOrder;
    @BindView(R.id.view_pager) ViewPager view_pager;
    @BindView(R.id.empty) TextView tv_empty;
    @BindView(R.id.back) TextView tv_back;

    private int currentPage = 0;
    // 1-based number of the question currently shown
    private int currentOrder = 1;
    private boolean pageScrolling = false;
    private int lastPage = -1;
    private String token;
    private String examId;
    private String recordId;
    private int unusedCount;

    /**
     * Assigned in onCreate and returned by getInstance.
     */
    public static ExamAnalysisActivity instance;
    /**
     * Gives fragments an empty list so it is non-null before any response arrives.
     */
    public ExamAnalysisActivity(){
        fragments = new ArrayList<>();
    }
    public static ExamAnalysisActivity getInstance(){
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_analysis);
        ButterKnife.bind(this);
        instance = this;
        SpUtils spUtil = SpUtils.getInstance(this);
        token = spUtil.getString("digital_token", null);
        // This extra is passed on as the record id for the analysis request.
        examId = getIntent().getStringExtra("id");
        loadAnalysis(token, examId);
    }

    /**
     * Kept in a field so a new request, or onDestroy, can dispose the one in flight.
     */
    private BaseHttpObserver<ExamDetailBean.PaperBean> analysisObserver;
    private void loadAnalysis(String token, String recordId){
        showLoading("");
        // Disposes any earlier request, so only the latest response updates the screen.
        BaseHttpObserver.disposeObserver(analysisObserver);
        analysisObserver = new BaseHttpObserver<ExamDetailBean.PaperBean>() {
            @Override
            public void next(ExamDetailBean.PaperBean paper, int code) {
                ExamAnalysisActivity.this.recordId = paper.getRecordId();
                tv_back.setText(paper.getExamName());
                List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean> allQuestions = new ArrayList<>();
                for (ExamDetailBean.PaperBean.GroupsBean groupsBean : paper.getGroups()) {
                    // The paper's record id is copied down to each group and then to each
                    // question, together with the group id and the paper's review status, so every
                    // question carries what its fragment needs.
                    groupsBean.setRecordId(paper.getRecordId());
                    for (ExamDetailBean.PaperBean.GroupsBean.QuestionsBean questionsBean : groupsBean.getQuestions()) {
                        questionsBean.setRecordId(groupsBean.getRecordId());
                        questionsBean.setGroupId(groupsBean.getGroupId());
                        questionsBean.setReviewStatus(paper.getReviewStatus());
                        // a full score counts as a correct answer
                        if(questionsBean.getGetScore().equals(questionsBean.getQuestionScore())){
                            questionsBean.setUserCorrect("1");
                        }
                        allQuestions.add(questionsBean);
                    }
                }
                questionCount = allQuestions.size();
                // The cache is cleared before it is refilled, so it holds one entry per question
                // with orders 1 to questionCount. For example, userCorrect values null, "1" and
                // "0" give accuracies 2, 1 and 2 at orders 1, 2 and 3.
                LocalPracticeCache.getInstance().deleteAll();
                for (int i = 0; i < questionCount; i++) {
                    LocalPracticeBean localPracticeBean = new LocalPracticeBean();
                    // Accuracy 1 is stored only when userCorrect is exactly "1"; an empty value or
                    // any other value gives 2.
                    if(StringUtils.isEmpty(allQuestions.get(i).getUserCorrect())){
                        localPracticeBean.setAccuracy(2);
                    } else {
                        localPracticeBean.setAccuracy(allQuestions.get(i).getUserCorrect().equals("1") ? 1 : 2);
                    }
                    localPracticeBean.setOrder(i + 1);
                    LocalPracticeCache.getInstance().insert(localPracticeBean);
                }
                // With no questions the pager gets no adapter, the counter reads 0/0 and next is
                // disabled.
                if(questionCount == 0){
                    tv_quesCount.setText("/0");
                    tv_questionOrder.setText("0");
                    tv_next.setEnabled(false);
                } else {
                    tv_quesCount.setText("/" + questionCount);
                    tv_questionOrder.setText("1");
                    tv_next.setEnabled(true);
                    setupPager(allQuestions);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
            }
        };
        ExamManagerModel.getInstance().getRecordAnalysis(token, recordId, analysisObserver);
    }

    /**
     * Each fragment receives the total question count as a string, its question, and its 0-based
     * position.
     */
    public void setupPager(List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean> questions){
        fragments = new ArrayList<ExamRecordFragment>();
        for (int i = 0; i < questions.size(); i++) {
            ExamRecordFragment fragment = ExamRecordFragment.newInstance(questions.size() + "", questions.get(i));
            fragment.setPosition(i);
            fragments.add(fragment);
        }
        pagerAdapter = new ExamRecordFragmentAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(pagerAdapter);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                pageScrolling = state == ViewPager.SCROLL_STATE_DRAGGING;
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based page index to the 1-based order. This also fires when
                // last(), next() or the dialog change the page through setCurrentItem, so the
                // order always follows the page actually shown.
                currentOrder = position + 1;
                updateNavigation(currentOrder);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageScrolling) {
                    if (lastPage >= 0) {
                        if (lastPage > positionOffsetPixels) {

                        } else if (lastPage <= positionOffsetPixels) {

                        }
                    }
                }
                lastPage = positionOffsetPixels;
            }
        });
    }

    /**
     * Builds a new bottom dialog on every call, showing a grid of question numbers taken from the
     * cache.
     */
    public void showQuestionDialog(){
        dialogView = View.inflate(ExamAnalysisActivity.this, R.layout.show_question, null);
        dialog = new Dialog(ExamAnalysisActivity.this, R.style.BottomDialog);
        dialog.setContentView(dialogView);

        // The dialog is sized to the full screen width and half the screen height.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        dialogView.setLayoutParams(layoutParams);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        TextView tv_correct = dialogView.findViewById(R.id.correct);
        // The correct and wrong counters are hidden in this dialog; only the current order and the
        // total are shown.
        tv_correct.setVisibility(View.GONE);
        TextView tv_error = dialogView.findViewById(R.id.error);
        tv_error.setVisibility(View.GONE);
        TextView tv_quesCount = dialogView.findViewById(R.id.quesCount);
        TextView tv_questionOrder = dialogView.findViewById(R.id.questionOrder);
        tv_questionOrder.setText(currentOrder + "");
        tv_quesCount.setText("/" + questionCount);

        RecyclerView recyclerView = dialogView.findViewById(R.id.list);
        LocalQuestionList_verticalAdapter adapter = new LocalQuestionList_verticalAdapter(this);
        adapter.setItems(LocalPracticeCache.getInstance().getAll());
        adapter.setMode(0);
        // Six question numbers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new LocalQuestionList_verticalAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View item) {
                // The adapter position is used as the 0-based question index. It is negative when
                // the tapped view is no longer bound, so such taps are ignored.
                int position = recyclerView.getChildAdapterPosition(item);
                if (position < 0) {
                    return;
                }
                dialog.dismiss();
                currentOrder = position + 1;
                // The page change then fires onPageSelected, which sets currentOrder again and
                // refreshes the navigation.
                selectPage(currentOrder - 1);
            }

            @Override
            public void onItemLongClick(View item) {
            }
        });
        LinearLayout lv_bottom = dialogView.findViewById(R.id.lv);
        lv_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bottom bar only closes the dialog.
                dialog.dismiss();
            }
        });
    }

    /**
     * Takes a 0-based page index; every caller passes currentOrder - 1.
     */
    public void selectPage(int order) {
        view_pager.setCurrentItem(order);
    }

    /**
     * Takes the 1-based order. For example, with 5 questions, order 5 enables last and disables
     * next, while order 1 disables last.
     */
    public void updateNavigation(int order) {
        if (order > 1) {
            tv_last.setEnabled(true);
        } else {
            tv_last.setEnabled(false);
        }
        // Both branches set the same label, so only the enabled state tells the last question
        // apart.
        if (order < questionCount) {
            tv_next.setText("下一题");
            tv_next.setEnabled(true);
        } else if (order >= questionCount) {
            tv_next.setText("下一题");
            tv_next.setEnabled(false);
        }
        tv_questionOrder.setText(order + "");
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes the request so that a late response does not touch views of a destroyed screen.
        BaseHttpObserver.disposeObserver(analysisObserver);
        super.onDestroy();
    }

    @OnClick(R.id.lv_bottom)
    public void bottom(){
        showQuestionDialog();
    }

    @OnClick(R.id.last)
    public void last() {
        // The order is checked before it is decremented, so it never goes below 1.
        // From order 3 this shows index 1, which is order 2.
        if (currentOrder <= 1) {
            return;
        }
        currentOrder--;
        selectPage(currentOrder - 1);
        updateNavigation(currentOrder);
    }

    @OnClick(R.id.next)
    public void next() {
        // Reached only while next is enabled, which updateNavigation allows only when the order is
        // below questionCount. From order 2 of 5, this shows index 2, which is order 3.
        currentOrder++;
        selectPage(currentOrder - 1);
        updateNavigation(currentOrder);
    }
}
