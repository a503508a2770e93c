/*
 * Lists the user's exam records in pages of 10, with pull-to-refresh and load-more, and opens
 * ExamAnalysisActivity for a tapped record. setupList creates the adapter and requests page 1.
 * loadRecords sets currentPage to the requested page before sending the request and restores it if
 * the request fails. The response appends rows, starting over for page 1, and stores the total
 * that onLoadMore uses to decide whether another page exists. Each new request disposes the
 * previous observer, so one request is live at a time.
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
import com.daldalia.digital.A25175Adapter.Exam.ExamRecordListAdapter;
import com.daldalia.digital.A25175Bean.Exam.ExamRecordBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ExamManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class ExamRecordActivity extends BaseActivity {
    @BindView(R.id.list) RecyclerView rv_list;
    @BindView(R.id.reflash) SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty) TextView tv_empty;

    /**
     * Taken from the second argument of the response callback and used only for the load-more page
     * count.
     */
    private int totalCount;
    /**
     * The last requested page, set when the request is sent rather than when it succeeds.
     */
    private int currentPage;

    private String token;
    private List<ExamRecordBean> records;
    private ExamRecordListAdapter recordAdapter;

    public ExamRecordActivity() {
        records = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_record);
        ButterKnife.bind(this);
        SpUtils spUtil = SpUtils.getInstance(this);
        token = spUtil.getString("digital_token", null);

        setupRefresh();
        setupList();
    }

    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout rl) {
                // Refresh reloads page 1, which starts a new list when it arrives, so rows from
                // before the refresh are not kept.
                loadPage(1, 10);
                // The refresh indicator is closed at once, not when the data arrives.
                rl.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout rl) {
                // For example, totalCount 25 gives pageCount 2 and remainder 5, so tpc is 3. At
                // currentPage 3 the toast shows; at page 2, page 3 is requested.
                int pageCount = totalCount / 10;
                int tpc = totalCount % 10 > 0 ? pageCount + 1 : pageCount;
                if (currentPage + 1 > tpc) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadPage(currentPage + 1, 10);
                }
                // Load-more is finished right away too, whether or not a request was sent.
                rl.finishLoadMore();
            }
        });
    }

    private void loadPage(int page, int pageSize) {
        loadRecords(token, page, pageSize + "");
    }

    private ExamRecordListAdapter.ItemActionListener recordListAdapterListener = new ExamRecordListAdapter.ItemActionListener() {
        @Override
        public void onItemClick(View item) {
            // A negative position means the view is no longer bound, so the tap is ignored.
            int postion = rv_list.getChildAdapterPosition(item);
            if (postion < 0) {
                return;
            }
            Intent intent = new Intent(ExamRecordActivity.this, ExamAnalysisActivity.class);
            // Sent under "id", the extra that ExamAnalysisActivity reads.
            intent.putExtra("id", ((ExamRecordBean) recordAdapter.getRecords().get(postion)).getRecordId());
            startActivityForResult(intent, 1);
        }

        @Override
        public void onItemLongClick(View view) {
        }
    };

    private void setupList() {
        recordAdapter = new ExamRecordListAdapter(this);
        recordAdapter.setActivity(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(recordAdapter);
        recordAdapter.setListener(recordListAdapterListener);

        // Starts empty before the first page is requested.
        records = new ArrayList<>();
        loadPage(1, 10);
    }

    private BaseHttpObserver<List<ExamRecordBean>> recordObserver;

    private void loadRecords(String token, int page, String pageSize) {
        showLoading("");
        // Saved so a failed request can restore the page counter.
        final int previousPage = currentPage;
        // a page size other than 10 is treated as covering several pages of 10
        if (pageSize.equals("10")) {
            currentPage = page;
        } else {
            // For example, "30" would set currentPage to 3.
            currentPage = Integer.parseInt(pageSize) / 10;
        }
        // Disposes the previous request, so a late response for an older page is not applied.
        BaseHttpObserver.disposeObserver(recordObserver);
        recordObserver = new BaseHttpObserver<List<ExamRecordBean>>() {
            @Override
            public void next(List<ExamRecordBean> records, int code) {
                if (page == 1) {
                    ExamRecordActivity.this.records = new ArrayList<>();
                }
                if (records.size() > 0) {
                    // The second callback argument is stored as the total record count used by the
                    // load-more page math. An empty page leaves it and the loaded rows unchanged
                    // and shows the empty view only when no rows are held.
                    totalCount = code;
                    for (ExamRecordBean bean : records) {
                        ExamRecordActivity.this.records.add(bean);
                    }
                    recordAdapter.setRecords(ExamRecordActivity.this.records);
                    recordAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else if (ExamRecordActivity.this.records.isEmpty()) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                // Restores the counter, so the next load-more asks for the same page again.
                currentPage = previousPage;
                ToastUtils.show(ex.toString());
            }
        };
        // The page and page size are sent as strings.
        ExamManagerModel.getInstance().getMyExamRewardList(token, page + "", pageSize, recordObserver);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes the request so that a late response does not touch views of a destroyed screen.
        BaseHttpObserver.disposeObserver(recordObserver);
        super.onDestroy();
    }
}
