/*
 * Shows a paged list of award records filtered by review status, date range, name, company and
 * three dictionary categories, and lets the user open, edit, approve, reject or delete entries.
 * onCreate builds the refresh layout, the list, the pickers, the popup and the dialogs. It then
 * starts a chain of dictionary requests (level, then classify, then rank, each picker's setup
 * starting the next) and loads the first page. Filter values live in fields that loadAwards reads
 * on every call and passes to queryAwards, whose callback appends results to awardList and hands
 * it to the adapter. Approving, rejecting, deleting, or a child screen returning result code 1
 * with data, clears awardList and reloads every page loaded so far in one request.
 */
package com.daldalia.digital.A25175Activity.Award;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import com.daldalia.a25175utils.DateRangePicker2;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Award.AwardListAdapter;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Bean.Award.AwardBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.AwardManagerModel;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 获奖列表界面
 */
public class MyAwardListActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null before that call; tv_empty takes its
     * place whenever a query returns no rows.
     */
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Each filter below uses an empty string to mean no restriction; the dictionary pickers'
     * default "全部" entry carries an empty id for the same purpose.
     */
    private String auditStatus = "";//审核状态
    /**
     * Stored with a " 00:00:00" suffix, and endTime with " 23:59:59", so the range covers whole
     * days; tv_time() cuts the suffix off again at the first space.
     */
    private String startTime = "";//开始时间
    private String endTime = "";//结束时间
    private String classifyId = "";//奖项类别
    private String classifyName = "";//奖项类别
    private String levelId = "";//奖励级别
    private String levelName = "";//奖励级别
    private String rankId = "";//奖励等级
    private String rankName = "";//奖励等级
    /**
     * Read once in onCreate with a null default and passed unchanged to every request.
     */
    private String token;
    private BaseHttpObserver<List<AwardBean>> awardObserver;
    private BaseHttpObserver<String> operationObserver;
    AwardListAdapter awardAdapter;
    /**
     * Shared by the level, classify and rank requests, and each request disposes the previous
     * observer, so the three run one after another as a chain rather than side by side.
     */
    private BaseHttpObserver<List<DictBean>> dictObserver;
    private String role;
    /**
     * Accumulates every page loaded so far; each reload first replaces it with a new list so that
     * the query callback's appends start from empty.
     */
    List<AwardBean> awardList = new ArrayList<>();
    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    private TextView classifyView, levelView, rankView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.stat)
    TextView tv_stat;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    private DateRangePicker2 timePicker;
    private Dialog refuseDialog, filterDialog, deleteDialog;
    private EditText awardNameEdit, companyNameEdit;
    private CommonPickerDialog classifyPicker, levelPicker, rankPicker;
    /**
     * pageNum is the number of 10-row pages currently loaded, as set by queryAwards; totalCount is
     * the server's total row count from the last non-empty response and lets load-more find the
     * last page.
     */
    private int pageNum, totalCount;
    private View deleteView;
    private View refuseView, filterView;
    /**
     * Status codes sent to the server, index-aligned with the labels built in initSortPopup; index
     * 0 is the empty "all" filter.
     */
    private List<String> statusValues = new ArrayList<>();
    // AwardListActivity (all awards) shares this screen: its own layout, "my" filter and detail type
    int layout = R.layout.activity_my_award_list;
    /**
     * Passed as the final type argument of the award query.
     */
    String my = "1";
    /**
     * Sent as the "type" extra when an item opens the detail screen.
     */
    int detailType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("digital_token", null);
        role = SpUtils.getInstance(this).getString("digital_role", "");
        initRefresh();
        initRecyclerView();
        initTimePicker();
        // Starts the level → classify → rank dictionary chain; its callbacks write to levelView
        // and the other filter views, which initFilterDialog assigns a few lines below.
        loadLevel(token);
        initFilterDialog();
        initSortPopup();
        initRefuseDialog();
        initDeleteDialog();

        // Must come after initFilterDialog, because loadAwards reads the name and company fields
        // it creates; loads page 1 with 10 rows.
        loadAwards(1, 10);
    }

    /**
     * Shares operationObserver with approveAward3 and refuseAward3, so starting one operation
     * disposes another still pending. On error the confirmation dialog stays open and only a toast
     * is shown.
     */
    private void deleteAward3(String token, String awardId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int code) {
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                awardList = new ArrayList<>();
                // pageNum * 10 keeps the loaded depth: with three pages loaded this asks for page
                // 1 of 30 rows, and queryAwards turns the size 30 back into pageNum 3.
                loadAwards(1, pageNum * 10);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        AwardManagerModel.getInstance().deleteAward(token, awardId, operationObserver);
    }

    /**
     * Approval request for one award; status and startPopup are passed through as given, and
     * showConfirmDialog sends "11" and "2". Success dismisses refuseDialog, which also serves as
     * the approve confirmation, and reloads as deleteAward3 does.
     */
    private void approveAward3(String token, String awardId, String status, String startPopup) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int code) {
                ToastUtils.show("已通过！");
                refuseDialog.dismiss();
                awardList = new ArrayList<>();
                loadAwards(1, pageNum * 10);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        AwardManagerModel.getInstance().approveAward(token, awardId, status, startPopup, operationObserver);
    }

    /**
     * Rejects one award with the reason typed in the confirmation dialog, which may be empty;
     * success handling matches approveAward3.
     */
    private void refuseAward3(String token, String awardId, String reason) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int code) {
                ToastUtils.show("已驳回！");
                refuseDialog.dismiss();
                awardList = new ArrayList<>();
                loadAwards(1, pageNum * 10);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        AwardManagerModel.getInstance().refuseAward(token, awardId, reason, operationObserver);
    }

    /**
     * Reads the name and company text at call time, so text typed in the filter panel applies to
     * refreshes and load-more even when search was never pressed. pageSize is sent as a string,
     * and its value also decides how queryAwards updates pageNum.
     */
    void loadAwards(int page, int pageSize) {
        queryAwards(token, page, pageSize + "", auditStatus, startTime, endTime, awardNameEdit.getText().toString(), classifyId,
                levelId, rankId, companyNameEdit.getText().toString(), my);
    }

    /**
     * Builds the category picker list: a leading "全部" item with an empty id, then one item per
     * dictionary entry with its value as id and its label as name. It resets the current category
     * to that first item and builds the picker, which in turn starts loadRank.
     */
    private void loadClassify(String token) {
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> dictBean, int code) {
                List<PickerItem> dictItems = new ArrayList<>();
                PickerItem defaultItem = new PickerItem();
                defaultItem.setId("");
                defaultItem.setName("全部");
                dictItems.add(defaultItem);
                for (DictBean dict : dictBean) {
                    PickerItem item = new PickerItem();
                    item.setId(dict.getValue() + "");
                    item.setName(dict.getLabel());
                    dictItems.add(item);
                }
                // Index 0 exists even for an empty response, because the default item is added
                // before the loop.
                classifyId = dictItems.get(0).getId();
                classifyName = dictItems.get(0).getName();
                initClassifyPicker(dictItems);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        AwardManagerModel.getInstance().getClassify(token, dictObserver);
    }

    /**
     * First link of the dictionary chain, with the same list shape as loadClassify;
     * initLevelPicker then starts loadClassify.
     */
    private void loadLevel(String token) {
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> dictBean, int code) {
                List<PickerItem> dictItems = new ArrayList<>();
                PickerItem defaultItem = new PickerItem();
                defaultItem.setId("");
                defaultItem.setName("全部");
                dictItems.add(defaultItem);
                for (DictBean dict : dictBean) {
                    PickerItem item = new PickerItem();
                    item.setId(dict.getValue() + "");
                    item.setName(dict.getLabel());
                    dictItems.add(item);
                }
                levelId = dictItems.get(0).getId();
                levelName = dictItems.get(0).getName();
                initLevelPicker(dictItems);
            }


            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        AwardManagerModel.getInstance().getLevel(token, dictObserver);
    }

    /**
     * Last link of the chain. An error in any link stops the chain and leaves the later pickers
     * null, so their filter views show a prompt instead of opening a picker.
     */
    private void loadRank(String token) {
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> dictBean, int code) {
                List<PickerItem> dictItems = new ArrayList<>();
                PickerItem defaultItem = new PickerItem();
                defaultItem.setId("");
                defaultItem.setName("全部");
                dictItems.add(defaultItem);
                for (DictBean dict : dictBean) {
                    PickerItem item = new PickerItem();
                    item.setId(dict.getValue() + "");
                    item.setName(dict.getLabel());
                    dictItems.add(item);
                }
                rankId = dictItems.get(0).getId();
                rankName = dictItems.get(0).getName();
                initRankPicker(dictItems);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        AwardManagerModel.getInstance().getRank(token, dictObserver);
    }

    /**
     * Turns on review, delete and edit actions in the adapter when a permission entry is cached
     * for each, and turns them off when it is absent. The adapter also receives this activity
     * through setMyListActivity.
     */
    private void initRecyclerView() {
        awardAdapter = new AwardListAdapter(this);
        awardAdapter.setMyListActivity(this);
        if (LocalPermissionCache.getInstance().getByPermission("evaluate:refuse:query") != null) {
            awardAdapter.setCheckable(true);
        } else {
            awardAdapter.setCheckable(false);
        }
        if (LocalPermissionCache.getInstance().getByPermission("evluate:award:delete") != null) {
            awardAdapter.setCancelable(true);
        } else {
            awardAdapter.setCancelable(false);
        }
        if (LocalPermissionCache.getInstance().getByPermission("evluate:award:update") != null) {
            awardAdapter.setEditable(true);
        } else {
            awardAdapter.setEditable(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(awardAdapter);
        awardAdapter.setItemListener(new AwardListAdapter.AwardItemListener() {
            @Override
            public void onItemClick(View item) {
                int pos = rv_list.getChildAdapterPosition(item);
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view not
                // bound to an adapter position, for example during a data change, so such a click
                // is ignored.
                if (pos < 0) {
                    return;
                }
                Intent intent = new Intent(MyAwardListActivity.this, TeacherAwardDetailActivity.class);
                intent.putExtra("id", awardAdapter.getItems().get(pos).getId());
                intent.putExtra("bean", awardAdapter.getItems().get(pos));
                intent.putExtra("type", detailType);
                // Request code 1; onActivityResult reloads only when the detail screen returns
                // result code 1 with a non-null intent.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View item) {

            }
        });
    }

    /**
     * Builds the review-status dropdown. Labels and statusValues are filled in the same order, so
     * a tapped position indexes both: position 2 shows its label in tv_stat and sends status "2",
     * while position 0 restores the header text and clears the filter. Any choice reloads from
     * page 1.
     */
    private void initSortPopup() {

        statusValues.add("");
        statusValues.add("1");
        statusValues.add("2");
        statusValues.add("3");
        statusValues.add("4");

        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("待审核");
        list.add("审核通过");
        list.add("未通过");
        list.add("待处理审核未通过");
        final RecyclerView sortList;
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(list);
        View convertView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        convertView.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(convertView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        sortList = (RecyclerView) convertView.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(sortAdapter);
        sortAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View item) {
                int pos = sortList.getChildAdapterPosition(item);
                if (pos < 0) {
                    return;
                }
                // Marking and redrawing the selection before dismissing keeps the chosen row
                // highlighted the next time the popup opens.
                sortAdapter.setSelectedPosition(pos);
                sortAdapter.notifyDataSetChanged();
                if (pos == 0) {
                    tv_stat.setText("审核状态");
                } else {
                    tv_stat.setText(sortAdapter.getItems().get(pos));
                }
                auditStatus = statusValues.get(pos);

                sortPopup.dismiss();
                awardList = new ArrayList<>();
                loadAwards(1, 10);
            }

            @Override
            public void onItemLongClick(View item) {

            }
        });

        // stat() dims the window to 0.5 when it opens the popup; this restores full opacity
        // whichever way the popup is closed.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Builds a new category picker each time the dictionary loads. onPick only stores the choice
     * and updates the label, and the list is filtered on the next search. Setting the label here
     * shows the default "全部", and loadRank then continues the chain.
     */
    private void initClassifyPicker(List<PickerItem> items) {
        classifyPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                classifyName = item.getName();
                classifyId = item.getId();
                classifyView.setText(classifyName);
            }
        }, items);
        classifyPicker.setCancelableDialog(true);
        classifyPicker.setScrollLoop(false);
        classifyPicker.setAnimationEnabled(true);
        classifyView.setText(classifyName);
        loadRank(token);
    }


    /**
     * Delete confirmation, centered and as wide as the screen minus 196 pixels. setContentView
     * comes first because it attaches the view and gives it layout params, which are then edited.
     * ColorDrawable(0) makes the window background transparent. The confirm action is bound per
     * award in showDeleteDialog.
     */
    private void initDeleteDialog() {
        deleteView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams layoutParams = deleteView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView title = (TextView) deleteView.findViewById(R.id.content);
        title.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancle = (TextView) deleteView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Built the same way as the delete dialog; it serves both approve and reject, and
     * showConfirmDialog sets its title, comment field and confirm action on each use.
     */
    private void initRefuseDialog() {
        refuseView = View.inflate(this, R.layout.confirm_back, null);
        refuseDialog = new Dialog(this, R.style.BottomDialog);
        refuseDialog.setContentView(refuseView);
        ViewGroup.LayoutParams layoutParams = refuseView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        refuseView.setLayoutParams(layoutParams);
        refuseDialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
        refuseDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        refuseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView cancle = (TextView) refuseView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refuseDialog.dismiss();
            }
        });
    }

    /**
     * The range picker spans a fixed earliest date up to today. The callback widens the chosen
     * days to full-day timestamps, and an empty start clears both bounds and restores the header.
     * Either way the list reloads from page 1.
     */
    private void initTimePicker() {
        String endDate = DateUtils.getCurrentDate("-", "-", "");
        timePicker = new DateRangePicker2(this, new DateRangePicker2.DateRangeCallback() {
            @Override
            public void onDateSelected(String start, String end) {
                startTime = start + " 00:00:00";
                endTime = end + " 23:59:59";
                // start is tested instead of startTime because startTime already has the time
                // suffix appended at this point and would never be empty.
                if (StringUtils.isEmpty(start)) {
                    startTime = "";
                    endTime = "";
                    tv_time.setText("获奖时间");
                } else {
                    tv_time.setText(start + "至" + end);
                }
                awardList = new ArrayList<>();
                loadAwards(1, 10);
            }
        }, "2020-01-01", endDate, "开始时间", "结束时间");
        timePicker.setCancelable(true);
        timePicker.setShowTime(false);
        timePicker.setShowDay(true);
    }

    /**
     * Builds the level picker and then starts loadClassify, the next link of the dictionary chain.
     */
    private void initLevelPicker(List<PickerItem> items) {
        levelPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                levelName = item.getName();
                levelId = item.getId();
                levelView.setText(levelName);
            }
        }, items);
        levelPicker.setCancelableDialog(true);
        levelPicker.setScrollLoop(false);
        levelPicker.setAnimationEnabled(true);
        levelView.setText(levelName);
        loadClassify(token);
    }

    /**
     * Builds the rank picker; nothing is chained after it.
     */
    private void initRankPicker(List<PickerItem> items) {
        rankPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                rankName = item.getName();
                rankId = item.getId();
                rankView.setText(rankName);
            }
        }, items);
        rankPicker.setCancelableDialog(true);
        rankPicker.setScrollLoop(false);
        rankPicker.setAnimationEnabled(true);
        rankView.setText(rankName);
    }

    /**
     * Filter side panel: two thirds of the screen wide, full height, anchored to the end edge.
     * Each category view opens its picker preselected with the current id and name, or shows a
     * prompt while that picker has not been built. Reset clears the text filters and the three
     * categories and reloads at once, leaving the panel open. Search reloads with the current
     * values and closes it.
     */
    private void initFilterDialog() {
        filterView = View.inflate(this, R.layout.select_teacher_award, null);
        filterDialog = new Dialog(this, R.style.EndDialog);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams layoutParams = filterView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(layoutParams);
        filterDialog.getWindow().setGravity(Gravity.END);//可以设置显示的位置
        filterDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        awardNameEdit = (EditText) filterView.findViewById(R.id.et_awardName);
        companyNameEdit = (EditText) filterView.findViewById(R.id.et_companyName);
        classifyView = (TextView) filterView.findViewById(R.id.tv_classify);
        classifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classifyPicker != null) {
                    PickerItem item = new PickerItem();
                    item.setId(classifyId);
                    item.setName(classifyName);
                    classifyPicker.showWithItem(item);
                } else {
                    ToastUtils.show("请先添加类别！");
                }
            }
        });
        levelView = (TextView) filterView.findViewById(R.id.tv_level);
        levelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (levelPicker != null) {
                    PickerItem item = new PickerItem();
                    item.setId(levelId);
                    item.setName(levelName);
                    levelPicker.showWithItem(item);
                } else {
                    ToastUtils.show("请先添加级别！");
                }
            }
        });
        rankView = (TextView) filterView.findViewById(R.id.tv_rank);
        rankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rankPicker != null) {
                    PickerItem item = new PickerItem();
                    item.setId(rankId);
                    item.setName(rankName);
                    rankPicker.showWithItem(item);
                } else {
                    ToastUtils.show("请先添加等级！");
                }
            }
        });
        TextView reset = (TextView) filterView.findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Review status and date range are set outside this panel and are left as they
                // are.
                awardNameEdit.setText("");
                companyNameEdit.setText("");
                // Labels are cleared to empty text rather than to the pickers' "全部" name, though
                // both stand for no filter.
                levelView.setText("");
                levelId = "";
                levelName = "";
                classifyView.setText("");
                classifyId = "";
                classifyName = "";
                rankView.setText("");
                rankId = "";
                rankName = "";
                awardList = new ArrayList<>();
                loadAwards(1, 10);
            }
        });

        TextView search = (TextView) filterView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                awardList = new ArrayList<>();
                loadAwards(1, 10);
                filterDialog.dismiss();
            }
        });

    }

    /**
     * 分页查询获奖记录
     *
     * @param token       用户的token
     * @param currentPage 当前页
     * @param pageSize    每页显示条数
     * @param auditStatus 审核状态
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param awardName   获奖名称
     * @param classifyId  奖项类别
     * @param levelId     奖励级别
     * @param rankId      奖励等级
     * @param companyName 企业名称
     * @param type        类型
     */
    private void queryAwards(String token,
                             int currentPage,
                             String pageSize,
                             String auditStatus,
                             String startTime,
                             String endTime,
                             String awardName,
                             String classifyId,
                             String levelId,
                             String rankId,
                             String companyName,
                             String type) {
        // pageNum is updated before the request so that later load-more and reload calls see the
        // new depth at once. previousPageNum lets error() restore it, so a failed load-more asks
        // for the same page next time.
        showLoading("");
        final int previousPageNum = pageNum;
        // A size of "10" is a single-page fetch, so pageNum becomes that page. Any other size is a
        // reload from page 1, and pageNum becomes size / 10: "30" gives 3, and integer division
        // drops any remainder.
        if (pageSize.equals("10")) {
            pageNum = currentPage;
        } else {
            pageNum = Integer.parseInt(pageSize) / 10;
        }
        BaseHttpObserver.disposeObserver(awardObserver);
        awardObserver = new BaseHttpObserver<List<AwardBean>>() {
            @Override
            public void next(List<AwardBean> listBaseHttpEntity, int totalCount) {
                if (listBaseHttpEntity.size() > 0) {
                    MyAwardListActivity.this.totalCount = totalCount;
                    for (AwardBean awardBean : listBaseHttpEntity) {
                        awardList.add(awardBean);
                    }
                    awardAdapter.setItems(awardList);
                    awardAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }


            @Override
            public void error(ApiException e) {
                pageNum = previousPageNum;
                ToastUtils.show(e.toString());
            }


            @Override
            public void complete() {
                dismissLoading();
            }
        };
        AwardManagerModel.getInstance().queryAward(token,
                currentPage + "",
                pageSize,
                auditStatus,
                startTime,
                endTime,
                awardName,
                classifyId,
                levelId,
                rankId,
                companyName,
                type,
                awardObserver);
    }


    /**
     * Returns result code 1 with a non-null intent, the same pair that this screen's
     * onActivityResult treats as a request to reload.
     */
    public void back(View view) {
        Intent intent = new Intent();
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(awardObserver);
        BaseHttpObserver.disposeObserver(operationObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        super.onDestroy();
    }

    /**
     * Reopens the range picker on the current selection. Stored bounds are cut at the first space
     * to drop the time suffix, so "<day> 00:00:00" becomes "<day>". With no selection, both bounds
     * fall back to DateUtils' current date. The default start is computed the same way but with a
     * different last separator argument.
     */
    @OnClick(R.id.tv_time)
    public void tv_time() {
        String defaultStarDate;
        if (StringUtils.isEmpty(startTime)) {
            defaultStarDate = DateUtils.getCurrentDate("-", "-", "-");
        } else {
            defaultStarDate = startTime.substring(0, startTime.indexOf(" "));
        }
        timePicker.showWithRange(StringUtils.isEmpty(startTime) ? DateUtils.getCurrentDate("-", "-", "") : startTime.substring(0, startTime.indexOf(" ")),
                StringUtils.isEmpty(endTime) ? DateUtils.getCurrentDate("-", "-", "") : endTime.substring(0, endTime.indexOf(" ")),
                defaultStarDate,
                0);
    }

    /**
     * Dims the window and drops the popup below tv_stat at offsets of -135 and 10 pixels. The
     * gravity overload of showAsDropDown exists from API 19 only, hence the version check.
     */
    @OnClick(R.id.stat)
    public void stat() {
        if (sortPopup != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                sortPopup.showAsDropDown(tv_stat, -135, 10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            sortPopup.update();
        }
    }


    /**
     * Opens the filter side panel built by initFilterDialog.
     */
    @OnClick(R.id.sort)
    public void sort() {
        filterDialog.show();
    }

    /**
     * Changes the alpha of the whole activity window; the sort popup sets 0.5 while it is open and
     * 1.0 when it is dismissed.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Configures the shared confirmation dialog for one award. "2" asks to approve and hides the
     * comment, "9" asks to reject and shows it, and "0" only changes the title. Any other value
     * keeps the previous title and visibility, and the comment text is not cleared here. The
     * confirm listener is replaced on each call to bind this awardId, and only "2" and "9" send a
     * request.
     */
    public void showConfirmDialog(String awardId, String startPopup) {
        TextView title = (TextView) refuseView.findViewById(R.id.content);
        EditText comment = (EditText) refuseView.findViewById(R.id.et_comment);
        if (startPopup.equals("2")) {
            title.setText("确认通过当前项的预约?");
            comment.setVisibility(View.GONE);
        } else if (startPopup.equals("9")) {
            title.setText("确认驳回当前项的预约?");
            comment.setVisibility(View.VISIBLE);
        } else if (startPopup.equals("0")) {
            title.setText("确认重新审核当前项的预约?");
            comment.setVisibility(View.GONE);
        }

        TextView confirm = (TextView) refuseView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startPopup.equals("2")) {
                    approveAward3(token, awardId, "11", "2");
                } else if (startPopup.equals("9")) {
                    refuseAward3(token, awardId, comment.getText().toString());
                }
            }
        });
        refuseDialog.show();
    }

    /**
     * Rebinds the shared confirm button to this awardId on each call before showing the dialog;
     * cancel was wired once in initDeleteDialog.
     */
    public void showDeleteDialog(String awardId) {
        TextView confirm = (TextView) deleteView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAward3(token, awardId);
            }
        });
        deleteDialog.show();
    }

    /**
     * Opens the edit screen with request code 1, and the list reloads only if that screen finishes
     * with result code 1 and a non-null intent. type comes from the caller, unlike the detailType
     * field used for the detail screen.
     */
    public void editAward(String awardId, int position, int type) {
        Intent intent = new Intent(this, TeacherAwardEditActivity.class);
        intent.putExtra("id", awardId);
        // The bean is read from the adapter's current items, which stay valid while a reload
        // replaces awardList, so the position must come from that adapter.
        intent.putExtra("bean", awardAdapter.getItems().get(position));
        intent.putExtra("isEdit", true);
        intent.putExtra("type", type);
        startActivityForResult(intent, 1);
    }

    /**
     * requestCode is not checked, so any child that returns result code 1 with data reloads the
     * list. A null intent skips the reload even with code 1. Reloading pageNum * 10 rows from page
     * 1 keeps the depth already loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 1) {
            awardList = new ArrayList<>();
            loadAwards(1, pageNum * 10);
        }
    }

    /**
     * Pull-to-refresh restarts at page 1 with 10 rows; load-more fetches the next page until the
     * total is reached.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                awardList = new ArrayList<>();
                loadAwards(1, 10);
                // The refresh animation ends right away instead of waiting for the response;
                // showLoading in queryAwards covers the request.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ceiling division of totalCount by 10: 23 rows gives 2 full pages plus a
                // remainder of 3, so 3 pages. With pageNum 3 the next page, 4, exceeds that and a
                // no-more message appears; with pageNum 2, page 3 is requested. totalCount stays 0
                // until a non-empty response, which makes the page count 0.
                int pageSize = 10;
                int pages = totalCount / pageSize;
                int totalPageCount = totalCount % pageSize > 0 ? pages + 1 : pages;
                if (pageNum + 1 > totalPageCount) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadAwards(pageNum + 1, 10);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

}
