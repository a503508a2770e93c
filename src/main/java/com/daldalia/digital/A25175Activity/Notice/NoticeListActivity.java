/*
 * Shows a paged list of notices with pull-to-refresh and load-more. onCreate reads the token, sets
 * up the refresh listeners, then calls initAdapter, which wires item clicks and asks for page 1.
 * requestNotices is the one request path: it sets currentPage, replaces listObserver, and its
 * callback appends results to noticeList. The callback then hands the list to the adapter and
 * switches between the list and the empty text. Load-more uses totalCount from the last non-empty
 * page and currentPage to decide whether another page exists. Tapping an item with content opens
 * NoticeDetailActivity in notice mode by id.
 */
package com.daldalia.digital.A25175Activity.Notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Notice.NoticeListAdapter;
import com.daldalia.digital.A25175Bean.System.NoticeBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

// 公告及新闻 列表
public class NoticeListActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;

    private NoticeListAdapter adapter;
    /**
     * This list is replaced, not cleared, when page 1 arrives. The adapter gets the new list when
     * a non-empty page arrives.
     */
    private List<NoticeBean> noticeList = new ArrayList<>();

    /**
     * Only the latest list request is kept here; each new request disposes the one before.
     */
    private BaseHttpObserver<List<NoticeBean>> listObserver;
    private String token;
    /**
     * totalCount is the count the server reported on the last non-empty page, and currentPage is
     * the page last asked for; both start at 0.
     */
    private int totalCount, currentPage;

    /**
     * Page size "10" with empty filters, so requestNotices sets currentPage to pageNum.
     */
    private void loadPage(int pageNum) {
        requestNotices(token, pageNum, "10", "", "", "", "", "0");
    }

    private void initAdapter() {
        adapter = new NoticeListAdapter(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setListener(new NoticeListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // A negative position means the tapped view has no adapter position right now, so
                // the click is ignored.
                int pos = rv_list.getChildAdapterPosition(view);
                if (pos < 0) {//index 小于0时
                    return;
                } else {
                    // Items with empty content open nothing.
                    if(!StringUtils.isEmpty(adapter.getItems().get(pos).getNoticeContent())){
                        Intent intent = new Intent(NoticeListActivity.this, NoticeDetailActivity.class);
                        // The id is turned into a String because NoticeDetailActivity reads it
                        // with getStringExtra.
                        intent.putExtra("id", "" + adapter.getItems().get(pos).getNoticeId());
                        // Type 0 makes the detail screen fetch the notice by id instead of reading
                        // a bean.
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });

        noticeList = new ArrayList<>();
        loadPage(1);
    }

    private void requestNotices(String token, int pageIndex, String pageSize, String noticeTitle, String searchValue,
                                String startDate, String endDate, String orderByColumn) {
        // The loading indicator is dismissed in the observer's complete callback.
        showLoading("");

        // With page size "10", the current page is the requested page. Otherwise it is derived
        // from the size, for example "30" gives 3 pages already held. It is set when the request
        // starts and put back if the request fails.
        final int previousPage = currentPage;
        if (pageSize.equals("10")) {
            currentPage = pageIndex;
        } else {// 已请求多页列表, 重置当前页数
            // A page size that isn't a number makes Integer.parseInt throw NumberFormatException.
            currentPage = Integer.parseInt(pageSize) / 10;
        }

        // Disposing first stops, for example, a pending load-more from appending after a refresh
        // has started a new list.
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<List<NoticeBean>>() {
            @Override
            public void next(List<NoticeBean> noticeBeans, int count) {
                // Results are appended, and totalCount changes only on a non-empty page. An empty
                // page hides the list and shows the empty text only when no items are held.
                if (pageIndex == 1) {
                    noticeList = new ArrayList<>();
                }
                if (noticeBeans.size() > 0) {
                    totalCount = count;
                    for (NoticeBean noticeBean : noticeBeans) {
                        noticeList.add(noticeBean);
                    }
                    adapter.setItems(noticeList);
                    adapter.notifyDataSetChanged();
                    rv_list.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                } else if (noticeList.isEmpty()) {
                    rv_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Putting the page back makes the next load-more ask for the same page again
                // instead of skipping it.
                currentPage = previousPage;
                ToastUtils.show(e.toString());
            }
        };
        // pageIndex is sent as a decimal string.
        SystemManagerModel.getInstance().noticeList(token, pageIndex + "", pageSize, noticeTitle, searchValue,
                 startDate, endDate, orderByColumn, listObserver);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(listObserver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);

        token = SpUtils.getInstance(this).getString("digital_token", null);
        initRefresh();

        initAdapter();
    }

    public void initRefresh(){
        // Sets the custom pull header and the classic load-more footer used by the two listeners
        // below.
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 1, which starts a new list when it arrives, and it ends the
                // refresh animation without waiting for the response.
                loadPage(1);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This rounds up: totalCount 23 gives 2, plus 1 for the remainder, so 3 pages;
                // with currentPage 3, asking for page 4 shows the no-more toast. While totalCount
                // is still 0, maxPage is 0 and load-more always shows the toast.
                int maxPage = totalCount / 10;
                if (totalCount % 10 > 0) {
                    maxPage += 1;
                }
                if (currentPage + 1 > maxPage) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadPage(currentPage + 1);
                }
                // The footer animation ends at once, without waiting for the requested page to
                // arrive.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
