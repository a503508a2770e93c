/*
 * Runs a timed exam screen. It fetches a record id for the exam id in the intent, then that
 * record's paper, flattens the paper's groups into one question list shown one per ViewPager page,
 * and counts down the exam length on a Handler. LocalPracticeCache holds one row per question,
 * with accuracy 3 meaning unanswered; the row set is rebuilt when the paper loads, read to count
 * unanswered questions and fill the answer-sheet grid, and cleared on exit or after a successful
 * submit. The navigation buttons and page swipes are handed to the current ExamFragment, while the
 * public methods onQuestionChanged, refreshUnanswered and goToPage update this screen's counters,
 * labels and pager.
 */
package com.daldalia.digital.A25175Activity.Exam;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Exam.ExamFragmentAdapter;
import com.daldalia.digital.A25175Adapter.Exam.LocalQuestionList_verticalAdapter;
import com.daldalia.digital.A25175Bean.Exam.ExamDetailBean;
import com.daldalia.digital.A25175Bean.Exam.LocalPracticeBean;
import com.daldalia.digital.A25175Fragment.Exam.ExamFragment;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ExamManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPracticeCache;

import java.util.ArrayList;
import java.util.List;

public class TakeExamActivity extends BaseActivity {

    /**
     * Set in onCreate and returned by getInstance, so it refers to the most recently created exam
     * screen.
     */
    public static TakeExamActivity instance;

    // 总题目数
    private int questionCount;
    // 当前页码 从1开始
    private int currentOrder = 1;
    /**
     * Null until showQuestions runs, so the next, last and submit handlers, which all call getItem
     * on it, need at least one question to be loaded.
     */
    private ExamFragmentAdapter fragmentAdapter;
    /**
     * Indexed from 0, so question number n (the 1-based currentOrder) is at index n - 1;
     * showQuestions replaces the whole list.
     */
    private List<ExamFragment> fragments = new ArrayList<>();
    // 未完成详细次数（用于交卷）
    private int unansweredCount = 0;
    // 对话框
    private View submitDialogView, backDialogView, questionDialogView;
    /**
     * Shared by every dialog this screen shows. Each show method overwrites it, and the click
     * lambdas read the field at click time, so they dismiss whichever dialog was created last.
     */
    private Dialog dialog;
    /**
     * Filled in loadRecord's success callback and sent with every submit request; it stays null
     * until that request succeeds.
     */
    private String recordId;
    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.quesCount)
    TextView tv_quesCount;
    @BindView(R.id.next)
    TextView tv_next;
    @BindView(R.id.last)
    TextView tv_last;
    @BindView(R.id.questionOrder)
    TextView tv_questionOrder;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.empty)
    TextView tv_empty;
    @BindView(R.id.submit)
    TextView tv_submit;
    /**
     * Each observer is passed to BaseHttpObserver.disposeObserver before it is replaced by a new
     * one for the next request.
     */
    private BaseHttpObserver<ExamDetailBean.ExamRecordBean> recordObserver;
    private BaseHttpObserver<ExamDetailBean> detailObserver;
    private BaseHttpObserver<String> submitObserver;
    private String token, examId;
    // 考试时长：分钟数
    private int examLength;

    // 是否正在滑动
    private boolean dragging = false;
    // 上次滑动的偏移量
    private int lastOffset = -1;
    // 是否最后一题
    boolean isLastQuestion = false;

    /**
     * Returns the static instance, which is null until an exam screen has been created.
     */
    public static TakeExamActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_exam);
        ButterKnife.bind(this);
        instance = this;
        // The token is read from shared preferences under digital_token and is null if it was
        // never stored; examId comes from the intent extra id.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        examId = getIntent().getStringExtra("id");
        // 获取record
        loadRecord(token, examId);
    }

    /**
     * Second loading step, called from loadRecord's success callback. It flattens paper, then
     * groups, then questions into one ordered list, starts the countdown, rebuilds the answer
     * cache and then builds the pages; complete hides the loading indicator.
     */
    private void loadExamDetail(String token, String recordId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<ExamDetailBean>() {
            @Override
            public void next(ExamDetailBean bean, int what) {
                List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean> questionsBeans = new ArrayList<>();
                // Each group takes the paper's recordId, and each question then copies it from its
                // group along with the group id, so every question carries its record and group.
                // Questions keep the order of the server's groups.
                for (ExamDetailBean.PaperBean.GroupsBean groupBean : bean.getPaper().getGroups()) {
                    groupBean.setRecordId(bean.getPaper().getRecordId());
                    for (ExamDetailBean.PaperBean.GroupsBean.QuestionsBean questionsBean : groupBean.getQuestions()) {
                        // 这里应该设置为record
                        questionsBean.setRecordId(groupBean.getRecordId());
                        questionsBean.setGroupId(groupBean.getGroupId());
                        questionsBeans.add(questionsBean);
                    }
                }
                // examLength is in minutes; parseInt throws NumberFormatException if the server
                // sends a string that is not an integer.
                questionCount = questionsBeans.size();
                examLength = Integer.parseInt(bean.getExam().getExamLength());
                // 启动倒计时
                Message message = timerHandler.obtainMessage();
                message.what = 1;
                // Minutes to milliseconds, e.g. 90 minutes gives 5,400,000. The handler subtracts
                // a second before it shows anything, so the first value shown is 5,399,000 ms.
                message.arg1 = examLength * 60 * 1000;
                timerHandler.sendMessage(message);

                // Clears answers left from an earlier session, then adds one row per question with
                // orders 1 to questionCount, all marked unanswered. refreshUnanswered,
                // onQuestionChanged and the answer-sheet grid rely on this one-row-per-question
                // layout.
                LocalPracticeCache.getInstance().deleteAll();
                for (int i = 0; i < questionCount; i++) {
                    LocalPracticeBean practiceBean = new LocalPracticeBean();
                    // 答案都设置成未做（3为未完成）
                    practiceBean.setAccuracy(3);
                    practiceBean.setOrder(i + 1);
                    LocalPracticeCache.getInstance().insert(practiceBean);
                }
                // With no questions the pager gets no adapter, so next and submit are disabled,
                // because their handlers would index a null fragmentAdapter. The countdown started
                // above keeps running.
                if (questionCount == 0) {
                    tv_quesCount.setText("/0");
                    tv_questionOrder.setText("0");
                    tv_next.setEnabled(false);
                    tv_submit.setEnabled(false);
                    return;
                }
                tv_quesCount.setText("/" + questionCount);
                tv_questionOrder.setText("1");
                tv_next.setEnabled(true);
                tv_submit.setEnabled(true);
                showQuestions(questionsBeans);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ExamManagerModel.getInstance().getRecordDetail(token, recordId, detailObserver);
    }

    /**
     * First loading step: asks the server for the record that matches the exam id, then chains
     * into loadExamDetail with it.
     */
    private void loadRecord(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<ExamDetailBean.ExamRecordBean>() {
            @Override
            public void next(ExamDetailBean.ExamRecordBean bean, int what) {
                // Stored before the detail load so that submitExam, which the dialogs call later,
                // has the id to send.
                recordId = bean.getRecordId();
                loadExamDetail(token, bean.getRecordId());
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ExamManagerModel.getInstance().getRecordId(token, id, recordObserver);
    }

    /**
     * Hands in the paper for recordId. On success the answer cache is cleared, pending timer ticks
     * are removed so no time-up dialog appears later, and the activity finishes. On failure the
     * error is shown as a toast and the user stays on the screen with the countdown still running.
     */
    private void submitExam(String token, String recordId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int what) {
                LocalPracticeCache.getInstance().deleteAll();
                timerHandler.removeCallbacksAndMessages(null);
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                Message message = new Message();
                message.what = 7;
                message.obj = e.toString();
                timerHandler.sendMessage(message);
            }
        };
        ExamManagerModel.getInstance().submit(token, recordId, submitObserver);
    }

    // 创建倒计时Handler
    Handler timerHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs the activity,
        // which is the main thread, so handleMessage can update views. A what-1 message carries
        // the remaining milliseconds in arg1; each tick shows that value less one second and
        // reposts itself a second later.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // 每秒更新一次时间
                int timeLimitMillis = msg.arg1 - 1000;
                // At zero or below no further message is posted, so the countdown stops and the
                // time-up dialog takes over; e.g. a message with arg1 of 1000 ends here.
                if (timeLimitMillis <= 0) {
                    tv_time.setText("倒计时：00:00:00");
                    showTimeUpDialog();
                } else {
                    tv_time.setText("倒计时：" + DateUtils.formatDuration(timeLimitMillis));
                    Message msg2 = obtainMessage();
                    msg2.what = 1;
                    msg2.arg1 = timeLimitMillis;
                    // Each tick posts exactly one successor, so only one countdown message is
                    // pending at a time.
                    sendMessageDelayed(msg2, 1000);
                }
            }
        }
    };

    /**
     * Exit confirmation for both the back arrow and the hardware back key. Continue only closes
     * the dialog. Exit stops the countdown, clears the cached answers and finishes without calling
     * submitExam.
     */
    public void showBackDialog() {
        backDialogView = View.inflate(this, R.layout.competition_confirm_back, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(backDialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ViewGroup.LayoutParams layoutParams = backDialogView.getLayoutParams();
        // Screen width less 196 pixels, e.g. a 1080 px screen gives an 884 px dialog.
        // setContentView must come first, because the inflated view has no layout params until the
        // dialog adds it.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        backDialogView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);//居中显示
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();//显示对话框

        TextView textView_continue = backDialogView.findViewById(R.id.c_continue);
        textView_continue.setOnClickListener(v -> dialog.dismiss());

        TextView textView3 = backDialogView.findViewById(R.id.exit);
        textView3.setOnClickListener(v -> {
            timerHandler.removeCallbacksAndMessages(null);
            dialog.dismiss();
            LocalPracticeCache.getInstance().deleteAll();
            finish();
        });
    }

    /**
     * Recounts rows with accuracy 3 in the answer cache. Mode 1 then opens the submit
     * confirmation, which reads unansweredCount to choose its wording; any other mode only
     * refreshes the count.
     */
    public void refreshUnanswered(int mode) {
        unansweredCount = 0;
        List<LocalPracticeBean> answers = LocalPracticeCache.getInstance().getAll();
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getAccuracy() == 3) {
                unansweredCount += 1;
            }
        }
        if (mode == 1) {
            showSubmitConfirm();
        }
    }

    /**
     * Passes order straight to the pager, which numbers its pages from 0.
     */
    public void goToPage(int order) {
        view_pager.setCurrentItem(order);
    }

    /**
     * Keeps the bottom bar in step with the question now shown. The previous button works only
     * after question 1. At or past the last question, next reads 交卷 and isLastQuestion is set so
     * that next() takes the finishing path; e.g. with 10 questions, order 10 sets the flag and
     * order 9 clears it. It also recounts unanswered rows as refreshUnanswered does, but opens no
     * dialog.
     */
    public void onQuestionChanged(int currentOrder) {
        this.currentOrder = currentOrder;
        if (currentOrder > 1) {
            tv_last.setEnabled(true);
        } else {
            tv_last.setEnabled(false);
        }
        if (this.currentOrder < questionCount) {
            isLastQuestion = false;
            tv_next.setText("下一题");
        } else {
            isLastQuestion = true;
            tv_next.setText("交卷");
        }
        tv_next.setEnabled(true);
        tv_questionOrder.setText(this.currentOrder + "");

        unansweredCount = 0;
        List<LocalPracticeBean> answers = LocalPracticeCache.getInstance().getAll();
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getAccuracy() == 3) {
                unansweredCount += 1;
            }
        }
    }

    /**
     * Builds one ExamFragment per question, giving each the total count as a string and its
     * 0-based index, then installs a new adapter and a page-change listener.
     */
    public void showQuestions(List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean> data) {
        this.fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ExamFragment item = ExamFragment.newInstance(data.size() + "", data.get(i));
            item.setQuestionIndex(i);
            fragments.add(item);
        }
        fragmentAdapter = new ExamFragmentAdapter(getSupportFragmentManager(), fragments);
        view_pager.setAdapter(fragmentAdapter);

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 这段代码确保只有在用户手动拖动页面的情况下才触发 onPageScrolled
                if (dragging) {
                    // onPageScrolled fires on each frame of a drag, so these calls repeat while
                    // the finger moves. The direction comes from whether the pixel offset shrank
                    // or grew since the previous frame, and the fragment used is the one for
                    // currentOrder, not for the position argument.
                    if (lastOffset > positionOffsetPixels) {
                        // 说明想向左滑动
                        fragmentAdapter.getItem(currentOrder - 1).submitAnswerSilently();
                    } else if (lastOffset < positionOffsetPixels) {
                        // 说明向右滑动
                        fragmentAdapter.getItem(currentOrder - 1).submitAnswerQuietly();
                    }
                }
                // Updated even when no drag is under way, so the first comparison in a new drag is
                // against the last offset seen rather than the initial -1.
                lastOffset = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 用来检测用户是否正在拖动页面
                // SCROLL_STATE_DRAGGING 表示用户正在触摸并拖动页面
                dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
    }

    /**
     * currentOrder is 1-based but setCurrentItem takes a 0-based index, so this selects index
     * currentOrder; e.g. with currentOrder 3 it shows index 3, the fourth question.
     */
    public void goToCurrentPage() {
        view_pager.setCurrentItem(currentOrder);
    }

    /**
     * Cannot be dismissed by an outside touch. Its only button closes it and hands the paper in.
     */
    public void showTimeUpDialog() {
        submitDialogView = View.inflate(this, R.layout.show_submit, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(submitDialogView);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ViewGroup.LayoutParams layoutParams = submitDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        submitDialogView.setLayoutParams(layoutParams);

        // Blocks outside touches only; whether the back key can cancel it depends on
        // setCancelable, which is left at its default.
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setGravity(Gravity.CENTER);//居中显示
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();//显示对话框

        TextView textView = submitDialogView.findViewById(R.id.show_content);
        // The text shows the full exam length, not the time used; e.g. 90 minutes is formatted
        // from 5,400,000 ms.
        textView.setText(getString(R.string.show_content, DateUtils.formatDuration(examLength * 60 * 1000)));

        TextView textView_continue = submitDialogView.findViewById(R.id.c_continue);
        textView_continue.setOnClickListener(v -> {
            dialog.dismiss();
            submitExam(token, recordId);
        });
    }

    /**
     * Bottom-sheet answer grid: full screen width, half the screen height, six cells per row, one
     * cell per cached answer row, with the correct and wrong counters hidden. Tapping a cell
     * passes its 0-based position to the shown fragment's submitAnswerAt; tapping the lv area just
     * closes the sheet.
     */
    public void showQuestionList() {
        questionDialogView = View.inflate(this, R.layout.show_question, null);

        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(questionDialogView);

        // 修改子布局大小
        ViewGroup.LayoutParams layoutParams = questionDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        questionDialogView.setLayoutParams(layoutParams);

        // 这个是背景透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.getWindow().setGravity(Gravity.BOTTOM);// 设置布局展示在底部
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation); // 设置动画
        dialog.show();//显示对话框

        TextView textView_correct = questionDialogView.findViewById(R.id.correct);
        textView_correct.setVisibility(View.GONE);
        TextView textView_error = questionDialogView.findViewById(R.id.error);
        textView_error.setVisibility(View.GONE);
        TextView textView_order = questionDialogView.findViewById(R.id.questionOrder);
        textView_order.setText(String.valueOf(currentOrder));
        TextView quesCount = questionDialogView.findViewById(R.id.quesCount);
        quesCount.setText("/" + questionCount);

        RecyclerView list = questionDialogView.findViewById(R.id.list);
        LocalQuestionList_verticalAdapter adapter = new LocalQuestionList_verticalAdapter(this);
        adapter.setItems(LocalPracticeCache.getInstance().getAll());
        adapter.setMode(1);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        adapter.setListener(new LocalQuestionList_verticalAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view) {
                int position = list.getChildAdapterPosition(view);
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view whose
                // adapter position is not known, and such taps are ignored.
                if (position >= 0) {
                    dialog.dismiss();
                    // The fragment is picked by the pager's own 0-based current item rather than
                    // by currentOrder.
                    fragments.get(view_pager.getCurrentItem()).submitAnswerAt(position);
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        LinearLayout lv = questionDialogView.findViewById(R.id.lv);
        lv.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Reads unansweredCount, so refreshUnanswered must run first for the count to be current. The
     * buttons swap roles: with nothing left, c_continue submits and exit cancels; with answers
     * missing, exit submits and c_continue returns to the exam.
     */
    public void showSubmitConfirm() {
        // 使用不同的布局
        submitDialogView = View.inflate(this, R.layout.show_submitgame, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(submitDialogView);

        ViewGroup.LayoutParams layoutParams = submitDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        submitDialogView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.CENTER);//居中显示
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();//显示对话框

        TextView textView_title = submitDialogView.findViewById(R.id.title);
        textView_title.setText("交卷提示");

        TextView textView = submitDialogView.findViewById(R.id.show_content);
        TextView textView_continue = submitDialogView.findViewById(R.id.c_continue);
        TextView textView3 = submitDialogView.findViewById(R.id.exit);
        if (unansweredCount == 0) {
            textView.setText("您已完成所有题目，是否确认交卷？");
            textView3.setText("暂不交卷");
            textView_continue.setText("立即交卷");
            textView3.setOnClickListener(v -> dialog.dismiss());
            textView_continue.setOnClickListener(v -> {
                dialog.dismiss();
                // 走正常交卷流程
                submitExam(token, recordId);
            });
        } else {
            String message = "您还有" + unansweredCount + "题未答完，是否确认交卷？";
            SpannableStringBuilder style = new SpannableStringBuilder();
            // 设置文字
            style.append(message);
            // 设置部分文字点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.red_FF0014));
                    // 去除下划线
                    ds.setUnderlineText(false);
                }
            };

            // The message starts with three characters, so the span covers exactly the digits of
            // the count; e.g. 12 gives the range 3 to 5 and colours 12 red. onClick is empty, so
            // the span only changes the colour.
            style.setSpan(clickableSpan, 3, String.valueOf(unansweredCount).length() + 3, 0);
            textView.setText(style);
            textView3.setText("立即交卷");
            textView_continue.setText("继续答题");
            textView3.setOnClickListener(v -> {
                dialog.dismiss();
                // 走正常交卷流程
                submitExam(token, recordId);
            });
            textView_continue.setOnClickListener(v -> dialog.dismiss());
        }
    }

    @OnClick(R.id.back)
    public void back() {
        showBackDialog();
    }

    @OnClick(R.id.lv_bottom)
    public void bottom() {
        showQuestionList();
    }

    /**
     * Handles the previous button by calling submitAnswerNext on the fragment for the question now
     * shown. currentOrder drops by two, and the index used, currentOrder + 1, equals the old value
     * less one; e.g. on question 3, currentOrder becomes 1 and getItem(2), the third question's
     * fragment, is called. currentOrder keeps the lowered value until onQuestionChanged sets it
     * again.
     */
    @OnClick(R.id.last)
    public void last() {
        currentOrder = currentOrder - 2;
        if (currentOrder + 1 >= 0) {
            fragmentAdapter.getItem(currentOrder + 1).submitAnswerNext();
        }
    }

    @OnClick(R.id.next)
    public void next() {
        // isLastQuestion comes from onQuestionChanged. Both branches act on the current fragment,
        // at index currentOrder - 1.
        if (isLastQuestion) {
            // 走提交流程
            fragmentAdapter.getItem(currentOrder - 1).submitAnswerFinish();
        } else {
            // 走答题流程
            fragmentAdapter.getItem(currentOrder - 1).submitAnswerOnce();
        }
    }

    /**
     * Unlike next(), this always takes the finishing path on the current fragment, whichever
     * question is shown.
     */
    @OnClick(R.id.submit)
    public void submit() {
        fragmentAdapter.getItem(currentOrder - 1).submitAnswerFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key-down, so this path opens the exit dialog instead of
        // passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            //调用返回按钮要执行的方法
            showBackDialog();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(detailObserver);
        // Drops any pending tick so the countdown cannot update views or open the time-up dialog
        // after the activity is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
