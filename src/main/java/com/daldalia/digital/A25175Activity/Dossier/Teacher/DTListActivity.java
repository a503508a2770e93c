/*
 * Shows the teacher dossier list in a paged RecyclerView with pull-to-refresh, load-more, a
 * right-side filter dialog and a delete confirmation dialog. Every query goes through loadPage,
 * which reads the filter inputs and the work-year label and passes them to loadTeacherList. Each
 * successful response appends to beanList, hands that list to the adapter, and updates currentPage
 * and totalCount, which load-more uses. A new search or reload first replaces beanList with an
 * empty list so results start over. The add, edit and detail screens open with request code 1, and
 * a result of 1 reloads every page loaded so far in a single request.
 */
package com.daldalia.digital.A25175Activity.Dossier.Teacher;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.DateTimePickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.TimeUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Dossier.TeacherListAdapter;
import com.daldalia.digital.A25175Bean.Dossier.TeacherDossierBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.NationalBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础档案-教师档案-列表
 */

public class DTListActivity extends BaseActivity {
    /**
     * Read once from shared preferences in onCreate and sent with every request. It is null if no
     * token is stored.
     */
    private String token;
    private TeacherListAdapter adapter;
    /**
     * The filter dialog and the delete confirmation are each built once and shown again each time.
     * The confirm view's confirm button is re-wired on every showDeleteConfirm call.
     */
    private Dialog filterDialog, confirmDialog;
    private View filterView, confirmView;
    /**
     * These pickers stay null until their dictionary request succeeds. Until then the matching
     * filter label shows a toast instead of opening a picker.
     */
    private CommonPickerDialog ethnicPicker, politicPicker, titlePicker;
    private DateTimePickerDialog workYearPicker;
    private MyEditText nameEdit, phoneEdit;
    private TextView ethnicGroupView, politicView, titleView;
    /**
     * currentPage is the last page loaded, counted from 1. totalCount is the server's total from
     * the last non-empty response. Load-more uses both to find the last page.
     */
    private int currentPage, totalCount;
    /**
     * Responses append to this list, so a fresh query must replace it before loadPage. The adapter
     * is handed this same list after each response.
     */
    private List<TeacherDossierBean> beanList = new ArrayList<>();
    /**
     * An empty code means no filter on that field. The name is kept only to preselect the current
     * item when the picker opens.
     */
    private String ethnicCode = "", ethnicName = "";
    private String politicCode = "", politicName = "";
    private String titleCode = "", titleName = "";
    private BaseHttpObserver<List<DictBean>> dictObserver;
    private BaseHttpObserver<List<NationalBean>> nationalObserver;
    private BaseHttpObserver<List<TeacherDossierBean>> teacherObserver;
    private BaseHttpObserver<String> deleteObserver;

    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.sort)
    TextView tv_sort;
    @BindView(R.id.tv_workYear)
    TextView tv_workYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initFilterDialog must run before any loadPage call, because loadPage reads nameEdit and
        // phoneEdit, which are only assigned there.
        setContentView(R.layout.activity_dt_list);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(DTListActivity.this).getString("digital_token", null);
        initRefresh();
        setupAdapter();
        initConfirmDialog();
        initWorkYearPicker();
        initFilterDialog();
        // The add button is shown only when the local permission cache has an entry for the add
        // permission.
        tv_add.setVisibility(LocalPermissionCache.getInstance().getByPermission("dossier:teacher:add") != null ? View.VISIBLE : View.GONE);
        beanList = new ArrayList<>();
        loadPage(1, 10);
    }

    /**
     * Any screen opened with startActivityForResult here returns result code 1 after a change. The
     * request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == 1) {
            beanList = new ArrayList<>();
            // The reload asks for pages 1..currentPage as one page of currentPage*10 rows. For
            // example, with 3 pages loaded it requests page 1 with size 30, and the response
            // handler then sets currentPage back to 3.
            loadPage(1, currentPage * 10);
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Each pending request's observer is disposed before the activity is torn down.
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(nationalObserver);
        BaseHttpObserver.disposeObserver(teacherObserver);
        BaseHttpObserver.disposeObserver(deleteObserver);
        super.onDestroy();
    }

    //加载分页数据
    private void loadPage(int pageNum, int pageSize) {
        // Argument slots differ from the filter names: ethnicCode goes in the teacherCardid slot,
        // titleCode in positionCode, and the chosen work-year month in postTimeStr (empty while
        // the label shows its placeholder). racialCode is always empty.
        loadTeacherList(token,
                pageNum,
                "" + pageSize,
                nameEdit.getText().toString(),
                ethnicCode,
                phoneEdit.getText().toString(),
                politicCode,
                titleCode,
                tv_workYear.getText().equals("参加工作时间") ? "" : tv_workYear.getText().toString(),
                "");
    }

    //下拉刷新和上拉加载
    public void initRefresh() {
        // The header is the app's own refresh header and the footer is the library's classic
        // footer. These only set the look of pull-to-refresh and load-more.
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(DTListActivity.this));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull-down gesture restarts from page 1 with a new empty list. finishRefresh
                // runs right away, without waiting for the response.
                beanList = new ArrayList<>();
                loadPage(1, 10);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This rounds up to get the page count. For example, totalCount 23 gives 23/10 =
                // 2, then the remainder 3 makes it 3 pages. With currentPage 3, 4 > 3 shows the
                // "no more" toast.
                int pageAll = totalCount / 10;
                if (totalCount % 10 > 0) {
                    pageAll++;
                }

                if ((currentPage + 1) > pageAll) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadPage(currentPage + 1, 10);
                }

                // The footer is closed at once in both branches, while the request (if any) is
                // still running.
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void setupAdapter() {
        adapter = new TeacherListAdapter(this);
        adapter.setActivity(this);
        // Delete and edit actions in the rows depend on the remove and edit permissions being
        // present in the local cache.
        adapter.setDeletable(LocalPermissionCache.getInstance().getByPermission("dossier:teacher:remove") != null);
        adapter.setEditable(LocalPermissionCache.getInstance().getByPermission("dossier:teacher:edit") != null);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);

        adapter.setItemListener(new TeacherListAdapter.TeacherItemListener() {
            @Override
            public void onItemClick(View view) {
                // This returns -1 when the view is no longer tied to an adapter position, for
                // example during a layout change, so such clicks are ignored.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) return;

                Intent intent = new Intent(DTListActivity.this, DTDetailActivity.class);
                // The detail screen receives the row's id and opens with request code 1, so a
                // change made there triggers the reload in onActivityResult.
                intent.putExtra("id", adapter.getItems().get(position).getId());
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    //确认删除弹窗
    private void initConfirmDialog() {
        // The dialog is built once with a cancel button that only dismisses it. The confirm button
        // is wired later, per teacher.
        confirmView = View.inflate(this, R.layout.confirm_back, null);
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        confirmDialog.setContentView(confirmView);

        ViewGroup.LayoutParams layoutParams = confirmView.getLayoutParams();
        // The dialog is 196 pixels narrower than the screen, with the margin split by the centred
        // gravity below.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        confirmView.setLayoutParams(layoutParams);

        confirmDialog.getWindow().setGravity(Gravity.CENTER);// 居中显示
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置提示内容
        TextView content = confirmView.findViewById(R.id.content);
        content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        //取消
        TextView cancle = confirmView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * The confirm listener is replaced on each call, so it always deletes the teacher passed in
     * last. The dialog stays open until the delete succeeds, and is dismissed in the response
     * handler.
     */
    public void showDeleteConfirm(String teacherId) {
        //确认
        TextView confirm = confirmView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteTeacher(token, teacherId);
            }
        });
        confirmDialog.show();
    }

    /**
     * The edit screen gets the id, the row's bean and isEdit=true, and opens with request code 1
     * so a saved change reloads the list.
     */
    public void openEdit(String id, int position) {
        Intent intent = new Intent(DTListActivity.this, DTAddActivity.class);
        intent.putExtra("id", id);
        // position indexes the adapter's current items, which stay valid while a reload replaces
        // beanList.
        intent.putExtra("bean", adapter.getItems().get(position));
        intent.putExtra("isEdit", true);
        startActivityForResult(intent, 1);
    }

    //搜索筛选框
    private void initFilterDialog() {
        // The filter panel is two thirds of the screen wide and the full screen high, anchored at
        // the end edge. Its name, phone, ethnic, political and title inputs feed loadPage.
        filterView = View.inflate(this, R.layout.select_dossier_teacher, null);
        filterDialog = new Dialog(this, R.style.EndDialog);
        filterDialog.setContentView(filterView);

        ViewGroup.LayoutParams layoutParams = filterView.getLayoutParams();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        layoutParams.width = screenWidth * 2 / 3;
        layoutParams.height = screenHeight;
        filterView.setLayoutParams(layoutParams);

        filterDialog.getWindow().setGravity(Gravity.END);// 显示在右方
        filterDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        nameEdit = filterView.findViewById(R.id.et_name);
        phoneEdit = filterView.findViewById(R.id.et_phone);
        //民族
        ethnicGroupView = filterView.findViewById(R.id.tv_ethnicGroup);
        // The nationality request starts now. ethnicPicker is created only when it succeeds.
        loadNationality(token);
        ethnicGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker receives the current code and name, so opening it starts at the
                // selected entry. An empty code means the "all" entry.
                if (ethnicPicker != null) {
                    PickerItem item = new PickerItem();
                    item.setId(ethnicCode);
                    item.setName(ethnicName);
                    ethnicPicker.showWithItem(item);
                } else {
                    ToastUtils.show("请先添加民族！");
                }
            }
        });
        //政治面貌
        politicView = filterView.findViewById(R.id.tv_politicCountenance);
        politicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (politicPicker != null) {
                    PickerItem item = new PickerItem();
                    item.setId(politicCode);
                    item.setName(politicName);
                    politicPicker.showWithItem(item);
                } else {
                    ToastUtils.show("请先添加政治面貌！");
                }
            }
        });
        //职称
        titleView = filterView.findViewById(R.id.tv_professionalTitle);
        // The title request is started here. The political-status request is only started after
        // titles arrive, in initTitlePicker, because both use the shared dictObserver.
        loadProfessionalTitle(token);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titlePicker != null) {
                    PickerItem item = new PickerItem();
                    item.setId(titleCode);
                    item.setName(titleName);
                    titlePicker.showWithItem(item);
                } else {
                    ToastUtils.show("请先添加职称！");
                }
            }
        });

        TextView reset = filterView.findViewById(R.id.reset);
        // Reset clears every filter and reloads page 1 but leaves the dialog open. It empties the
        // ethnic, political and title labels rather than showing the "all" text the loaders put
        // there.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameEdit.setText("");
                phoneEdit.setText("");
                ethnicCode = "";
                ethnicName = "";
                ethnicGroupView.setText("");
                // This placeholder text is what loadPage and tv_workYear() compare against to mean
                // "no work-year filter".
                tv_workYear.setText("参加工作时间");
                politicView.setText("");
                politicCode = "";
                politicName = "";
                titleView.setText("");
                titleCode = "";
                titleName = "";
                beanList = new ArrayList<>();
                loadPage(1, 10);
            }
        });

        // Search applies the current filter values from page 1 and then closes the panel.
        TextView search = filterView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beanList = new ArrayList<>();
                loadPage(1, 10);
                filterDialog.dismiss();
            }
        });

        // This loads the first page with the filters still empty.
        beanList = new ArrayList<>();
        loadPage(1, 10);
    }

    /**
     * Picking an item only stores its code and name and updates the label. The list is not
     * reloaded until search is pressed.
     */
    private void initEthnicPicker(List<PickerItem> data) {
        ethnicPicker = new CommonPickerDialog(DTListActivity.this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                ethnicName = item.getName();
                ethnicCode = item.getId();
                ethnicGroupView.setText(ethnicName);
            }
        }, data);
        ethnicPicker.setCancelableDialog(true);
        ethnicPicker.setScrollLoop(false);
        ethnicPicker.setAnimationEnabled(true);
    }

    private void initPoliticPicker(List<PickerItem> data) {
        politicPicker = new CommonPickerDialog(DTListActivity.this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                politicName = item.getName();
                politicCode = item.getId();
                politicView.setText(politicName);
            }
        }, data);
        politicPicker.setCancelableDialog(true);
        politicPicker.setScrollLoop(false);
        politicPicker.setAnimationEnabled(true);
    }

    private void initTitlePicker(List<PickerItem> data) {
        titlePicker = new CommonPickerDialog(DTListActivity.this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                titleName = item.getName();
                titleCode = item.getId();
                titleView.setText(titleName);
            }
        }, data);
        titlePicker.setCancelableDialog(true);
        titlePicker.setScrollLoop(false);
        titlePicker.setAnimationEnabled(true);
        // The political-status request is chained here, after titles succeed. Starting it earlier
        // would have it and the title request both go through dictObserver, each disposing the
        // other.
        loadPoliticCountenance(token);
    }

    private void initWorkYearPicker() {
        // Selectable dates run from 1980-01-01 00:00 to the end of today.
        String nowDate = DateUtils.getCurrentDate("-", "-", "") + " 23:59";
        workYearPicker = new DateTimePickerDialog(DTListActivity.this, new DateTimePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(long currentDate) {
                String date = TimeUtils.formatTime(currentDate, true);
                // Keeps only the text before the last '-', dropping the day, so a value such as
                // 2015-06-01 becomes 2015-06. Unlike the other filters, choosing a month reloads
                // the list at once.
                tv_workYear.setText(date.substring(0, date.lastIndexOf("-")));
                beanList = new ArrayList<>();
                loadPage(1, 10);
            }
        }, "1980-01-01 00:00", nowDate, "参加工作时间");
        workYearPicker.setCancelable(true);
        // Only year and month can be picked, because the day and time columns are hidden.
        workYearPicker.setTimeVisible(false);
        workYearPicker.setDayVisible(false);
        workYearPicker.setScrollLoop(false);
        workYearPicker.setShowAnimation(true);
    }

    @OnClick(R.id.add)
    public void add() {
        Intent intent = new Intent(DTListActivity.this, DTAddActivity.class);
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_workYear)
    public void tv_workYear() {
        // With no month chosen the picker opens at today. Otherwise the stored year-month gets day
        // 01 added, so 2015-06 opens at 2015-06-01 00:00.
        if (tv_workYear.getText().equals("参加工作时间")) {
            workYearPicker.showAtDateText(DateUtils.getCurrentDate("-", "-", "") + " 00:00");
        } else {
            workYearPicker.showAtDateText(tv_workYear.getText().toString() + "-01 00:00");
        }
    }

    @OnClick(R.id.sort)
    public void sort() {
        filterDialog.show();
    }

    //获取民族
    private void loadNationality(String token) {
        showLoading("");
        // Any earlier nationality request is disposed before a new observer replaces it.
        BaseHttpObserver.disposeObserver(nationalObserver);
        nationalObserver = new BaseHttpObserver<List<NationalBean>>() {
            @Override
            public void next(List<NationalBean> list, int CurrentPage) {
                List<PickerItem> data = new ArrayList<>();
                // An "all" entry with an empty code is put first, so picking it clears the ethnic
                // filter.
                PickerItem allItem = new PickerItem();
                allItem.setId("");
                allItem.setName("全部");
                data.add(allItem);
                for (NationalBean bean : list) {
                    PickerItem item = new PickerItem();
                    item.setId(bean.getDictValue());
                    item.setName(bean.getDictLabel());
                    data.add(item);
                }
                // Each successful load resets the ethnic selection to that "all" entry and its
                // label.
                ethnicCode = data.get(0).getId();
                ethnicName = data.get(0).getName();
                ethnicGroupView.setText(ethnicName);
                initEthnicPicker(data);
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
        SystemManagerModel.getInstance().nationality(token, nationalObserver);
    }

    //查询教师分页数据，页码从1开始
    private void loadTeacherList(String token,
                                 int pageNum,
                                 String pageSize,
                                 String teacherName,
                                 String teacherCardid,
                                 String phone,
                                 String politicCode,
                                 String positionCode,
                                 String postTimeStr,
                                 String racialCode) {
        // Each new list request disposes the previous one, so only the latest filters and page
        // reach beanList.
        showLoading("");
        BaseHttpObserver.disposeObserver(teacherObserver);
        teacherObserver = new BaseHttpObserver<List<TeacherDossierBean>>() {
            @Override
            public void next(List<TeacherDossierBean> list, int count) {
                // A pageSize other than "10" marks a bulk reload of pages 1..n. currentPage is set
                // from it once the request succeeds so load-more continues after it: "30" gives 3,
                // so the next load asks for page 4. Only multiples of 10 are passed in.
                if (pageSize.equals("10")) {
                    currentPage = pageNum;
                } else {
                    currentPage = Integer.parseInt(pageSize) / 10;
                }
                // totalCount and the list are updated only for a non-empty page. An empty page
                // just shows the empty view and leaves the adapter's items as they were.
                if (list.size() > 0) {
                    totalCount = count;
                    for (TeacherDossierBean bean : list) {
                        beanList.add(bean);
                    }
                    adapter.setItems(beanList);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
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
                ToastUtils.show(e.toString());
            }
        };
        // pageNum is sent as a string and pageSize already is one. The filter values go in the
        // order received.
        DossierManagerModel.getInstance().getTeacherList(token, pageNum + "", pageSize, teacherName, teacherCardid, phone, politicCode, positionCode, postTimeStr, racialCode, teacherObserver);
    }

    //政治面貌
    private void loadPoliticCountenance(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> list, int CurrentPage) {
                List<PickerItem> data = new ArrayList<>();
                PickerItem allItem = new PickerItem();
                // Empty code for "all", as in the other pickers. Political status uses the
                // dictionary value as its code and the label as its name.
                allItem.setId("");
                allItem.setName("全部");
                data.add(allItem);
                for (DictBean bean : list) {
                    PickerItem item = new PickerItem();
                    item.setId(bean.getDictValue());
                    item.setName(bean.getDictLabel());
                    data.add(item);
                }
                politicCode = data.get(0).getId();
                politicName = data.get(0).getName();
                politicView.setText(politicName);
                initPoliticPicker(data);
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
        DossierManagerModel.getInstance().getPoliticCountenance(token, dictObserver);
    }

    //职称
    private void loadProfessionalTitle(String token) {
        showLoading("");
        // This uses the same dictObserver field as the political-status request, which is why that
        // request is only chained in after this one succeeds.
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> list, int CurrentPage) {
                List<PickerItem> data = new ArrayList<>();
                PickerItem allItem = new PickerItem();
                allItem.setId("");
                allItem.setName("全部");
                data.add(allItem);
                for (DictBean bean : list) {
                    PickerItem item = new PickerItem();
                    // Titles use the dictionary code, turned into a string, as the filter code and
                    // the dictionary value as the display name. This differs from the other two
                    // pickers.
                    item.setId(bean.getDictCode() + "");
                    item.setName(bean.getDictValue());
                    data.add(item);
                }
                titleCode = data.get(0).getId();
                titleName = data.get(0).getName();
                titleView.setText(titleName);
                initTitlePicker(data);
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
        DossierManagerModel.getInstance().getProfessionalTitle(token, dictObserver);
    }

    //删除教师
    private void deleteTeacher(String token, String id) {
        // Any earlier delete request is disposed before this one starts.
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String info, int CurrentPage) {
                ToastUtils.show("删除成功！");
                confirmDialog.dismiss();
                beanList = new ArrayList<>();
                // After a delete, all pages loaded so far are requested again as one page of
                // currentPage*10 rows. This keeps the list length and load-more position.
                loadPage(1, currentPage * 10);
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
        DossierManagerModel.getInstance().deleteTeacherDossier(token, id, deleteObserver);
    }
}
