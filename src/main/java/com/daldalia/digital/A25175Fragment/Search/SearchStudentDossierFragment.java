/*
 * Shows the student dossier records that match a search keyword in a paged, pull-to-refresh list
 * inside SearchActivity. The keyword comes in through newInstance's arguments. onCreateView binds
 * the views, reads the access token, wires the refresh layout and adapter, then asks for page 1.
 * Every load goes from loadPage into requestList, which records the page in pageNum, keeps a
 * single observer in a field and appends each non-empty result to studentItems. Load-more compares
 * pageNum with the page count worked out from the last totalCount. Tapping a row opens
 * DSDetailActivity with that record's id.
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
import com.daldalia.digital.A25175Activity.Dossier.Student.DSDetailActivity;
import com.daldalia.digital.A25175Activity.Search.SearchActivity;
import com.daldalia.digital.A25175Adapter.Dossier.StudentListAdapter;
import com.daldalia.digital.A25175Bean.Dossier.StudentDossierBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class SearchStudentDossierFragment extends Fragment {
    @BindView(R.id.list)
    RecyclerView rv_list;
    /**
     * Read-only adapter built in setupAdapter; the observer's next callback uses it, so it must
     * exist before the first load.
     */
    private StudentListAdapter studentAdapter;
    private BaseHttpObserver<List<StudentDossierBean>> observer;
    private Unbinder unbinder;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    /**
     * Accumulates every page fetched since the last reset. The adapter is handed this same list,
     * so a reset replaces the reference and the following response re-points the adapter at it.
     */
    private List<StudentDossierBean> studentItems = new ArrayList<>();
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private String accessToken;
    /**
     * Total record count reported by the last non-empty response; onLoadMore derives the page
     * count from it.
     */
    private int totalCount;
    /**
     * Page most recently requested; requestList sets it before the call and the error callback
     * restores the prior value.
     */
    private int pageNum;
    private Activity activity;
    private String content;


    /**
     * Runs a keyword search only: every other filter of the list request is sent as an empty
     * string, and the size is turned into text because requestList takes it as a String.
     */
    private void loadPage(int page, int pageSize) {
        String recordInfo = "";
        String stuNumber = "";
        String name = "";
        String grade = "";
        String classGrade = "";
        String status = "";
        String documentTypeCode = "";
        String pointGrand = "";
        String zyName = "";
        String minZy = "";
        String maxZy = "";
        String sex = "";
        String nation = "";
        String politicalBackground = "";
        String isJob = "";
        String isPartTime = "";
        String employmentUnitsKey = "";
        String schoolKey = "";
        String send = "";
        String goAbroad = "";
        requestList(accessToken, page, pageSize + "", content, recordInfo, stuNumber, name, grade, classGrade, status, documentTypeCode,
                pointGrand, zyName, minZy, maxZy, sex, nation, politicalBackground, isJob, isPartTime, employmentUnitsKey,
                schoolKey, send, goAbroad);
    }

    private void setupAdapter() {
        studentAdapter = new StudentListAdapter(activity);
        // Search results are shown read-only, so the adapter's extra, cancel and edit flags are
        // all turned off.
        studentAdapter.setExtraVisible(false);
        studentAdapter.setCancelVisible(false);
        studentAdapter.setEditVisible(false);
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.setAdapter(studentAdapter);
        studentAdapter.setListener(new StudentListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // A view that is no longer bound gives RecyclerView.NO_POSITION (-1), and the
                // guard skips the tap instead of indexing the list with it.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) return;
                Intent intent = new Intent(activity, DSDetailActivity.class);
                // The detail screen receives only the tapped record's id under the "id" extra.
                intent.putExtra("id", studentAdapter.getItems().get(position).getId());
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }


    /**
     * 功  能：学生档案列表
     * 返回值：无
     */
    private void requestList(String token, int pageNumber, String pageSize, String key, String recordInfo, String stuNumber,
                             String name, String grade, String classGrade, String status, String documentTypeCode,
                             String pointGrand, String zyName, String minZy, String maxZy, String sex, String nation,
                             String politicalBackground, String isJob, String isPartTime, String employmentUnitsKey,
                             String schoolKey, String send, String goAbroad) {
        // The loading indicator belongs to the hosting SearchActivity, reached through its static
        // current instance; complete() hides it again.
        SearchActivity.getCurrentInstance().showLoading("");
        // Captured before pageNum changes, so the error callback can roll back to it.
        final int previousPageNum = pageNum;
        // With the usual size of "10" the requested page number is stored directly; any other size
        // is read as a multiple of 10, so "30" sets pageNum to 3.
        if (pageSize.equals("10")) {
            pageNum = pageNumber;
        } else {
            pageNum = Integer.parseInt(pageSize) / 10;
        }
        // The earlier observer goes to disposeObserver before the field is replaced, so the field
        // only ever holds the newest request's observer.
        BaseHttpObserver.disposeObserver(observer);
        observer = new BaseHttpObserver<List<StudentDossierBean>>() {
            @Override
            public void next(List<StudentDossierBean> studentDossierBeans, int totalCount) {
                // An empty response switches to the empty text and hides the list, leaving
                // totalCount and studentItems as they were.
                if (studentDossierBeans.size() > 0) {
                    SearchStudentDossierFragment.this.totalCount = totalCount;
                    for (StudentDossierBean bean : studentDossierBeans) {
                        studentItems.add(bean);
                    }
                    // Items are appended, never replaced, so with page 2 loaded the adapter shows
                    // pages 1 and 2 together.
                    studentAdapter.setItems(studentItems);
                    studentAdapter.notifyDataSetChanged();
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
                // Restoring the page means the next load-more asks again for the page that failed.
                pageNum = previousPageNum;
                ToastUtils.show(e.toString());
            }
        };
        DossierManagerModel.getInstance().list(token, pageNumber + "", pageSize, key, recordInfo, stuNumber, name,
                grade, classGrade, status, documentTypeCode, pointGrand, zyName, minZy, maxZy, sex,
                nation, politicalBackground, isJob, isPartTime, employmentUnitsKey,
                schoolKey, send, goAbroad, observer);
    }

    /**
     * The keyword is stored in the fragment's arguments so that onCreate can read it back after
     * the system recreates the fragment.
     */
    public static SearchStudentDossierFragment newInstance(String content) {
        SearchStudentDossierFragment fragment = new SearchStudentDossierFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context makes this cast throw
        // ClassCastException.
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
        View view = inflater.inflate(R.layout.fragment_search_student_dossier, container, false);
        // Binding must come first, because setupRefresh and setupAdapter both use the bound
        // fields, which are null until this call.
        unbinder = ButterKnife.bind(this, view);

        //获取用户保存的token
        accessToken = SpUtils.getInstance(activity).getString("digital_token", null);

        //初始化刷新布局
        setupRefresh();
        // The adapter has to exist before loadPage below, since the response callback writes to
        // it.
        setupAdapter();
        //初始化列表数据集合
        studentItems = new ArrayList<>();
        //加载数据
        loadPage(1, 10);

        return view;
    }

    /**
     * Writes nothing to outState, so no list or page state is kept; a recreated view starts again
     * from loadPage(1, 10).
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onDestroyView() {
        // The observer is handed to disposeObserver before the views are unbound, since its next
        // callback writes to tv_empty and rv_list, which unbind sets to null.
        BaseHttpObserver.disposeObserver(observer);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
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
                studentItems = new ArrayList<>();
                //加载数据
                loadPage(1, 10);
                // finishRefresh runs as soon as the request has started, so the pull header closes
                // while SearchActivity's loading indicator stays up until complete().
                refreshLayout.finishRefresh();
            }
        });
        //加载更多监听
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: totalCount 23 gives 23 / 10 = 2 full pages, the remainder 3 adds one,
                // so allPageNum is 3; with pageNum 3 the next page 4 exceeds it and only the
                // no-more toast appears.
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
                // The footer is closed immediately in both branches, without waiting for the page
                // to arrive.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
