/*
 * Shows an exam list in a pull-to-refresh view, fetched from ExamManagerModel ten items per page
 * with a token read from SpUtils in onCreate. Refresh and load-more both go through loadExams to
 * fetchExamList, which sets currentPage, replaces the held observer and starts the request. The
 * observer's callback appends results to exams and hands the list to the adapter. The load-more
 * handler compares currentPage with the page count derived from totalCount to decide whether
 * another page exists. Tapping a row opens TakeExamActivity with that exam's id.
 */
package com.daldalia.digital.A25175Activity.Exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Exam.ExamListAdapter;
import com.daldalia.digital.A25175Bean.Exam.ExamBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ExamManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class MyExamActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    private ExamListAdapter adapter;
    private List<ExamBean> exams = new ArrayList<>();

    /**
     * Set from the second argument of next() and only when a page is non-empty; load-more divides
     * it by 10 as an item count.
     */
    private int totalCount;   //记录总个数
    /**
     * Last page requested, set before the response arrives and put back by error() if the request
     * fails.
     */
    private int currentPage;
    private String token;

    /**
     * The single request observer held at a time, disposed before each new request and in
     * onDestroy.
     */
    private BaseHttpObserver<List<ExamBean>> examObserver;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private void loadExams(int page,int pageSize) {
        fetchExamList(token, page, pageSize + "");
    }

    private void fetchExamList(String token, int page, String page_size) {
        showLoading("");
        // Kept so a failed request restores currentPage, letting the next load-more ask for the
        // same page again.
        final int previousPage = currentPage;

        // Any page size other than "10" sets currentPage to size/10, e.g. "30" gives 3; a
        // non-numeric size makes parseInt throw.
        if(page_size.equals("10")){
            currentPage = page;
        }else{
            currentPage = Integer.parseInt(page_size)/10;
        }

        // Drop the earlier observer before creating a new one so only the latest request's
        // observer is held.
        BaseHttpObserver.disposeObserver(examObserver);
        examObserver = new BaseHttpObserver<List<ExamBean>>() {
            @Override
            public void next(List<ExamBean> data, int totalPage) {
                // Results are appended to exams, and page 1 starts a fresh list. An empty page
                // leaves totalCount unchanged and shows the empty view only when no exams are held.
                if(page == 1){
                    exams = new ArrayList<>();
                }
                if(data.size() > 0){
                    totalCount = totalPage;  //记录总个数
                    for (ExamBean exam : data) {
                        exams.add(exam);
                    }
                    adapter.setExams(exams);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else if(exams.isEmpty()){
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Undo the page advance made above so paging state matches the data actually
                // shown.
                currentPage = previousPage;
                ToastUtils.show(e.toString());
            }
        };

        ExamManagerModel.getInstance().getMyExamList(token, page + "", page_size, examObserver);
    }

    private void setUpList() {
        adapter = new ExamListAdapter(this);
        adapter.setShowEdit(false);
        adapter.setShowCancel(false);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setListener(new ExamListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View itemView) {
                // NO_POSITION (-1) comes back when the view is not tied to an adapter item, so the
                // click is ignored.
                final int pos = rv_list.getChildAdapterPosition(itemView);
                if (pos < 0) {
                    return;
                }
                //尝试考试
                Intent intent = new Intent(MyExamActivity.this, TakeExamActivity.class);
                intent.putExtra("id", adapter.getExams().get(pos).getExamId());
                startActivityForResult(intent, 1);

            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
        // Start from an empty list before the first page is requested.
        exams = new ArrayList<>();
        loadExams(1,10);
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exam);
        ButterKnife.bind(this);

        // Null when no token is stored; it is passed to the request unchanged.
        token = SpUtils.getInstance(this).getString("digital_token",null);

        initRefresh();
        setUpList();
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(examObserver);
        super.onDestroy();
    }

    public void initRefresh(){
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Start over: fetch page 1, which drops the accumulated items when it arrives.
                loadExams(1,10);
                // The header is closed at once, not when the response arrives; the showLoading
                // dialog covers the wait.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Round up to whole pages of 10: totalCount 23 gives 2 with remainder 3, so 3
                // pages; at currentPage 3, 4 > 3 shows the no-more toast, at 2 it loads page 3.
                int count = totalCount/10;
                if(totalCount%10 > 0){//判断是否有余数
                    count = count + 1;
                }
                if(currentPage+1 > count){
                    ToastUtils.show("暂无更多！");
                }else{
                    loadExams(currentPage+1,10);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
