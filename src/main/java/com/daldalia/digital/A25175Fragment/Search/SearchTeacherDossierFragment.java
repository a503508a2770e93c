/*
 * Shows the teacher dossier records that match a search keyword in a paged, pull-to-refresh list
 * inside SearchActivity. The keyword comes in through newInstance's arguments. onCreateView binds
 * the views, reads the token, sets up refresh and the adapter, then loads page 1. Loads go from
 * loadPage into requestList, which updates pageNum, keeps a single observer and appends non-empty
 * results to teacherItems. Load-more stops once pageNum reaches the page count derived from
 * totalCount. A tap opens DTDetailActivity with the record id. Teardown happens in onDestroy
 * rather than onDestroyView.
 */
package com.daldalia.digital.A25175Fragment.Search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.Dossier.Teacher.DTDetailActivity;
import com.daldalia.digital.A25175Activity.Search.SearchActivity;
import com.daldalia.digital.A25175Adapter.Dossier.TeacherListAdapter;
import com.daldalia.digital.A25175Bean.Dossier.TeacherDossierBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class SearchTeacherDossierFragment extends Fragment {
    @BindView(R.id.list)
    RecyclerView rv_list;
    private TeacherListAdapter teacherAdapter;
    private BaseHttpObserver<List<TeacherDossierBean>> observer;
    private Unbinder unbinder;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    /**
     * Grows page by page and is only replaced on the initial load or a pull-to-refresh; the
     * adapter is given this same list on each non-empty response.
     */
    private List<TeacherDossierBean> teacherItems = new ArrayList<>();
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private String accessToken;
    /**
     * Set only by a non-empty response; onLoadMore divides it by the page size to find the last
     * page.
     */
    private int totalCount;
    private int pageNum;
    private Activity activity;
    private String content;


    /**
     * Searches by keyword alone; teacherName, grade, sex and the other filters are all sent empty.
     */
    private void loadPage(int page, int pageSize) {
        String recordInfo = "";
        String teacherName = "";
        String grade = "";
        String documentTypeCode = "";
        String pointGrand = "";
        String sex = "";
        requestList(accessToken, page, "" + pageSize, content, recordInfo, teacherName, grade, documentTypeCode, pointGrand, sex);
    }

    private void requestList(String token, int pageNumber, String pageSize, String key, String recordInfo,
                             String teacherName, String grade, String documentTypeCode, String pointGrand,
                             String sex) {
        SearchActivity.getCurrentInstance().showLoading("");
        // The page in effect before this request, kept for the error callback to restore.
        final int previousPageNum = pageNum;
        // Page size "10" stores the requested page number; any other size is read as a multiple of
        // 10, so "20" sets pageNum to 2.
        if (pageSize.equals("10")) {
            pageNum = pageNumber;
        } else {
            pageNum = Integer.parseInt(pageSize) / 10;
        }
        // The earlier observer is passed to disposeObserver before the new one replaces it in the
        // field.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<List<TeacherDossierBean>>() {
            @Override
            public void next(List<TeacherDossierBean> teacherDossierBeans, int totalCount) {
                // A page with no rows shows the empty text and hides the list; totalCount keeps
                // its earlier value.
                if (teacherDossierBeans.size() > 0) {
                    SearchTeacherDossierFragment.this.totalCount = totalCount;
                    for (TeacherDossierBean bean : teacherDossierBeans) {
                        teacherItems.add(bean);
                    }
                    // The adapter is re-pointed at the accumulated list, so rows from every page
                    // loaded so far stay visible.
                    teacherAdapter.setItems(teacherItems);
                    teacherAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                SearchActivity.getCurrentInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // On failure pageNum falls back, so the following load-more retries the same page
                // number.
                pageNum = previousPageNum;
                ToastUtils.show(e.toString());
            }
        };
        DossierManagerModel.getInstance().getTeacherList(token, pageNumber + "", pageSize, key,
                recordInfo, teacherName, grade, documentTypeCode, pointGrand, sex, observer);
    }

    private void setupAdapter() {
        teacherAdapter = new TeacherListAdapter(activity);
        // The list is read-only in search: delete and edit are both switched off.
        teacherAdapter.setDeletable(false);
        teacherAdapter.setEditable(false);
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.setAdapter(teacherAdapter);
        teacherAdapter.setItemListener(new TeacherListAdapter.TeacherItemListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns -1 for a view without a bound position; such
                // taps are ignored.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) return;
                Intent intent = new Intent(activity, DTDetailActivity.class);
                intent.putExtra("id", teacherAdapter.getItems().get(position).getId());
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Keeping the keyword in the arguments lets onCreate restore it when the fragment is
     * recreated.
     */
    public static SearchTeacherDossierFragment newInstance(String content) {
        SearchTeacherDossierFragment fragment = new SearchTeacherDossierFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a Context that is not an
        // Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_teacher_dossier, container, false);
        // Must run before setupRefresh and setupAdapter, which both use the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        //获取用户保存的token
        accessToken = SpUtils.getInstance(activity).getString("digital_token", null);

        //初始化刷新布局
        setupRefresh();
        // The adapter is needed before loadPage, because the response callback writes to it.
        setupAdapter();
        //初始化列表数据集合
        teacherItems = new ArrayList<>();
        //加载数据
        loadPage(1, 10);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onDestroy() {
        // Disposing the observer here and unbinding afterwards means the bound views stay set
        // until the fragment itself is destroyed, not just its view.
        BaseHttpObserver.disposeObserver(observer);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * 功  能：设置SmartRefreshLayout刷新控件
     * 参  数：无
     * 返回值：无
     */
    public void setupRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(activity));
        //设置加载动画
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //初始化列表数据集合
                teacherItems = new ArrayList<>();
                //加载数据
                loadPage(1, 10);
                // Called right after the request starts, so the header closes while the activity's
                // loading indicator remains until complete().
                refreshLayout.finishRefresh();
            }
        });
        //加载更多监听
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: totalCount 40 gives 40 / 10 = 4 with no remainder, so allPageNum stays
                // 4; with pageNum 3, page 4 is loaded, and after that a further load-more shows
                // the no-more toast.
                int pageSize = 10;
                //总页数
                int allPageNum = totalCount / pageSize;

                //防止除尽
                if (totalCount % pageSize > 0) {
                    allPageNum = allPageNum + 1;
                }
                if ((pageNum + 1) > allPageNum) {
                    ToastUtils.show("暂无更多！");
                } else {
                    //加载数据
                    loadPage(pageNum + 1, 10);
                }
                // The footer closes at once, whether or not a page was requested.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
