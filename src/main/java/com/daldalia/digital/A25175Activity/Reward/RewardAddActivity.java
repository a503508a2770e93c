/*
 * Runs one form screen that either creates a new record or edits an existing one (chosen by the
 * "isEdit" intent extra), covering the user, type, project, state, date, amount, item, remarks, a
 * notice flag and a list of attached files. Startup chains its lookups: initStatePicker starts
 * loadTypes, whose result builds the type picker, which then starts loadProjects; the two
 * dictionary loads share one observer and so run one after the other. Saving first sends the
 * record, then, on success, a second request with the attachment names and URLs. Files are picked
 * through the system content chooser, uploaded, and added to the front of the attachment list.
 */
package com.daldalia.digital.A25175Activity.Reward;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.DateTimePickerDialog;
import com.daldalia.a25175utils.TimeUtils;
import com.daldalia.a25175utils.FileUtils;
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Reward.RewardFileListAdapter;
import com.daldalia.digital.A25175Adapter.Reward.SelectUserListAdapter;
import com.daldalia.digital.A25175Bean.Reward.QueryUserBean;
import com.daldalia.digital.A25175Bean.Reward.RewardsBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.RewardManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;

import java.util.ArrayList;
import java.util.List;

public class RewardAddActivity extends BaseActivity {

    /**
     * Date-only picker; its result is written into tv_time, and save() reads the date back from
     * that text.
     */
    private DateTimePickerDialog timePicker;
    private CommonPickerDialog statePicker;
    private CommonPickerDialog projectPicker;
    private CommonPickerDialog typePicker;
    private Dialog userDialog;
    private View userDialogView;
    private Dialog deleteDialog;
    private View deleteDialogView;

    private RecyclerView userRecyclerView;
    private SelectUserListAdapter userAdapter;
    private RewardFileListAdapter annexAdapter;

    /**
     * Each observer is disposed and replaced when its request is restarted, so a new request
     * cancels a pending one of the same kind; saveObserver is shared by add, edit, delete and the
     * attachment step.
     */
    private BaseHttpObserver<List<QueryUserBean>> userObserver;
    /**
     * Shared by loadTypes and loadProjects, which is why the project load is only started after
     * the type result has arrived.
     */
    private BaseHttpObserver<List<DictBean>> dictObserver;
    private BaseHttpObserver<String> saveObserver;
    private BaseHttpObserver<RewardsBean.AnnexesBean> uploadObserver;
    private BaseHttpObserver<List<RewardsBean>> rewardObserver;

    private String token;
    private String rewardId;

    @BindView(R.id.et_money)
    MyEditText et_money;
    @BindView(R.id.list)
    MaxHeightRecyclerView rv_list;
    @BindView(R.id.add_annex)
    TextView tv_add_annex;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.et_remarks)
    MyEditText et_remarks;
    @BindView(R.id.et_item)
    MyEditText et_item;
    @BindView(R.id.ck_notice)
    CheckBox ck_notice;
    @BindView(R.id.lv_notice)
    LinearLayout lv_notice;

    /**
     * Chosen ids and labels; an empty string means nothing is chosen yet, and save() rejects the
     * form while user, type, project or state is still empty.
     */
    private String userId="";
    private String userName="";
    private String typeValue="";
    private String typeName="";
    private String projectValue="";
    private String projectName="";
    private String stateValue="";
    private String stateName="";
    /**
     * Set to "3" while the notice box is checked and "" when it is unchecked, through the checkbox
     * listener, and set to "1" after a form reset in addAnnexes.
     */
    private String noticeState = "";
    private boolean isEdit = false;

    /**
     * Attachments shown by annexAdapter; the field is reassigned from the adapter, from the detail
     * response or to a new list, so its reference can change between calls.
     */
    private List<RewardsBean.AnnexesBean> annexes = new ArrayList<>();
    private RewardsBean rewardBean;

    /**
     * Second save step: sends attachment names and URLs for record id. With flag 1 (after a
     * create) it clears the form and stays open for another entry; with any other flag it returns
     * result code 1 and closes the screen.
     */
    private void addAnnexes(String token, String id, List<String> names, List<String> urls,int flag){
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String value, int time) {
                if(flag==1){
                    ToastUtils.show("添加成功！");
                    et_item.setText("");
                    et_money.setText("");
                    et_remarks.setText("");
                    userId = "";
                    userName = "";
                    tv_user.setText("");
                    typeValue = "";
                    typeName = "";
                    tv_type.setText("");
                    projectValue = "";
                    projectName = "";
                    tv_project.setText("");
                    stateValue = "";
                    stateName = "";
                    tv_state.setText("");
                    tv_time.setText(DateUtils.getCurrentDate("-", "-", ""));
                    // Unchecking fires the checkbox listener, which sets noticeState to "" if the
                    // box was checked; the next line then sets it to "1", so after a reset the
                    // value is "1" until the box or the state picker changes it.
                    ck_notice.setChecked(false);
                    noticeState = "1";
                    lv_notice.setVisibility(View.GONE);
                    // A fresh list is given to the adapter so later uploads go into an empty list
                    // and no longer hold the saved entries.
                    annexes = new ArrayList<>();
                    annexAdapter.setAnnexes(annexes);
                    annexAdapter.notifyDataSetChanged();
                }else{
                    ToastUtils.show("编辑成功！");
                    Intent intent = new Intent();
                    setResult(1,intent);
                    finish();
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
        RewardManagerModel.getInstance().addAnnex(token,id,names,urls,saveObserver);
    }

    /**
     * Creates a record; the string returned by addReward is used as the record id for the
     * attachment step that follows.
     */
    private void submitNewReward(String token, String user, String type, String project, String state,
                                 String time, String money, String item, String notice, String other){
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String value, int time) {
                annexes = annexAdapter.getAnnexes();
                List<String> names = new ArrayList<String>();
                List<String> urls = new ArrayList<String>();
                // Inserting at index 0 reverses the order: adapter entries [A, B, C] produce names
                // [C, B, A]. Every attachment is sent, because a new record has none stored yet.
                for (RewardsBean.AnnexesBean annexBean : annexes) {
                    names.add(0,annexBean.getName());
                    urls.add(0,annexBean.getUrl());
                }
                addAnnexes(token,value,names,urls,1);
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
        RewardManagerModel.getInstance().addReward(token, user, type, project, state,
                time, money, item, notice, other, saveObserver);
    }

    /**
     * Deletes one attachment on the server; only on success does it close the confirm dialog and
     * remove the entry at position from the annexes field, notifying the adapter of that single
     * position. On error the dialog stays open.
     */
    private void removeAnnex(String userid, String name, String url, String time, int position) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String value, int time) {
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                annexes.remove(position);
                annexAdapter.notifyItemRemoved(position);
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
        RewardManagerModel.getInstance().deleteAnnex(userid, name, url, time, saveObserver);
    }

    /**
     * Updates the record with id rewardId; unlike the create path, the attachment step reuses this
     * id rather than the response value, and passes flag 2 so the screen closes afterwards.
     */
    private void editReward(String token, String id, String user, String type, String project, String state,
                            String time, String money, String item, String notice, String other){
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String value, int time) {
                annexes = annexAdapter.getAnnexes();
                List<String> names = new ArrayList<String>();
                List<String> urls = new ArrayList<String>();
                // only annexes without an id have not been saved yet
                for (RewardsBean.AnnexesBean annex : annexes) {
                    if(StringUtils.isEmpty(annex.getAnnexid())){
                        names.add(0,annex.getName());
                        urls.add(0,annex.getUrl());
                    }
                }
                // Runs even when no new attachments exist, in which case both lists are empty.
                addAnnexes(token,id,names,urls,2);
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
        RewardManagerModel.getInstance().editReward(token, id, user, type, project, state, time, money, item, notice, other, saveObserver);
    }

    /**
     * Loads the project dictionary; an empty list creates no picker, so projectPicker stays null
     * and tapping the project field shows a toast instead.
     */
    private void loadProjects(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> data, int time) {
                if (data.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    for (DictBean dictBean : data) {
                        PickerItem item = new PickerItem();
                        // Appending "" turns the dictionary value into a string whatever its type,
                        // because picker ids are strings.
                        item.setId(dictBean.getValue() + "");
                        item.setName(dictBean.getLabel());
                        items.add(item);
                    }
                    initProjectPicker(items);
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
        RewardManagerModel.getInstance().getProject(token, dictObserver);
    }

    /**
     * Loads the type dictionary. If it returns nothing, initTypePicker is never called, so neither
     * the type picker nor the project picker is created and the project load never starts.
     */
    private void loadTypes(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> data, int time) {
                if (data.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    for (DictBean dictBean : data) {
                        PickerItem item = new PickerItem();
                        item.setId(dictBean.getValue() + "");
                        item.setName(dictBean.getLabel());
                        items.add(item);
                    }
                    initTypePicker(items);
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
        RewardManagerModel.getInstance().getType(token, dictObserver);
    }

    /**
     * Fills the user selection list; it shows no loading indicator and its complete callback does
     * nothing.
     */
    private void loadUsers(String token) {
        BaseHttpObserver.disposeObserver(userObserver);
        userObserver = new BaseHttpObserver<List<QueryUserBean>>() {
            @Override
            public void next(List<QueryUserBean> data, int time) {
                userAdapter.setUsers(data);
                userAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        RewardManagerModel.getInstance().queryUserTables(token, userObserver);
    }

    /**
     * Sets up the attachment list; tapping an entry opens its URL with a VIEW intent, handing the
     * file to whichever app can display it.
     */
    private void initAnnexList() {
        annexAdapter = new RewardFileListAdapter(this);
        annexAdapter.setActivity(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(annexAdapter);
        // Turning off nested scrolling leaves scrolling of this list to the surrounding layout.
        rv_list.setNestedScrollingEnabled(false);
        annexAdapter.setItemListener(new RewardFileListAdapter.OnAnnexItemListener() {
            @Override
            public void onItemLongClick(View v) {

            }

            @Override
            public void onItemClick(View v) {
                int position = rv_list.getChildAdapterPosition(v);
                // getChildAdapterPosition returns a negative value for a view that is no longer
                // bound to an item, so such taps are ignored.
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(annexAdapter.getAnnexes().get(position).getUrl());
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the delete confirmation dialog once; only the cancel button is wired here, because
     * the confirm button is rebound in showDeleteConfirm for each deletion.
     */
    private void initDeleteDialog() {
        deleteDialogView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams dialogParams = deleteDialogView.getLayoutParams();
        // Dialog width is the screen width minus 196 pixels, e.g. 1080 px wide gives 884 px.
        dialogParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(dialogParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's own
        // background is visible.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView content = deleteDialogView.findViewById(R.id.content);
        content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancle = deleteDialogView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    private void initProjectPicker(List<PickerItem> items) {
        projectPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                projectName = item.getName();
                projectValue = item.getId();
                tv_project.setText(projectName);
            }
        }, items);
        projectPicker.setCancelableDialog(true);
        projectPicker.setScrollLoop(false);
        projectPicker.setAnimationEnabled(true);
    }

    /**
     * Builds the state picker from two fixed items with ids "2" and "1", then starts the type and
     * project loading chain.
     */
    private void initStatePicker() {
        List<PickerItem> items = new ArrayList<PickerItem>();
        PickerItem item1 = new PickerItem();
        item1.setId("2");
        item1.setName("未执行");
        items.add(item1);
        PickerItem item2 = new PickerItem();
        item2.setId("1");
        item2.setName("已执行");
        items.add(item2);
        statePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                stateName = item.getName();
                stateValue = item.getId();
                tv_state.setText(stateName);

                // Every state pick clears the notice choice; unchecking fires the checkbox
                // listener, and noticeState is also reset directly in case the box was already
                // unchecked.
                ck_notice.setChecked(false);
                noticeState = "";
                // The notice row is offered only for the state with id "1"; for the other state it
                // is hidden and noticeState stays "".
                if(stateValue.equals("1")){
                    lv_notice.setVisibility(View.VISIBLE);

                }else{
                    lv_notice.setVisibility(View.GONE);
                }
            }
        }, items);
        statePicker.setCancelableDialog(true);
        statePicker.setScrollLoop(false);
        statePicker.setAnimationEnabled(true);
        loadTypes(token);
    }

    /**
     * Date range runs from the start of 1980 to the last minute of the year two years after the
     * current one, e.g. a current year Y gives "(Y+2)-12-31 23:59". tv_time starts at today's
     * date, so the date check in save() normally passes.
     */
    private void initTimePicker() {
        String max = (DateUtils.getCurrentYear() + 2) + "-12-31 23:59";
        tv_time.setText(DateUtils.getCurrentDate("-","-",""));
        timePicker = new DateTimePickerDialog(this, new DateTimePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(long time) {
                String str = TimeUtils.formatTime(time, true);
                // Only the text before the first space is kept, dropping the time part of the
                // formatted value.
                tv_time.setText(str.substring(0, str.indexOf(" ")));
            }
        }, "1980-01-01 00:00", max, "日期");
        timePicker.setCancelable(true);
        timePicker.setTimeVisible(false);
        timePicker.setScrollLoop(false);
        timePicker.setShowAnimation(true);
    }

    /**
     * Builds the type picker and then starts the project load, the second link of the chain begun
     * in initStatePicker.
     */
    private void initTypePicker(List<PickerItem> items) {
        typePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                typeName = item.getName();
                typeValue = item.getId();
                tv_type.setText(typeName);
            }
        }, items);
        typePicker.setCancelableDialog(true);
        typePicker.setScrollLoop(false);
        typePicker.setAnimationEnabled(true);
        loadProjects(token);
    }

    /**
     * Builds a bottom dialog that is the full screen width and half the screen height, with a
     * searchable user list, and starts loading users.
     */
    private void initUserDialog() {
        userDialogView = View.inflate(this, R.layout.popup_company, null);
        userDialog = new Dialog(this, R.style.BottomDialog);
        userDialog.setContentView(userDialogView);
        ViewGroup.LayoutParams dialogParams = userDialogView.getLayoutParams();
        dialogParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        userDialogView.setLayoutParams(dialogParams);
        userDialog.getWindow().setGravity(Gravity.BOTTOM);
        userDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        userDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        userRecyclerView = userDialogView.findViewById(R.id.list);
        userAdapter = new SelectUserListAdapter(this);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userRecyclerView.setAdapter(userAdapter);
        EditText searchUser = userDialogView.findViewById(R.id.et_search);
        searchUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && userAdapter != null) {
                    // Filtering narrows the adapter's filtered list; taps below read from that
                    // list, so positions match what is shown.
                    userAdapter.getFilter().filter(s);
                    userAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        userAdapter.setItemListener(new SelectUserListAdapter.SelectUserItemListener() {
            @Override
            public void onItemLongClick(View v) {

            }

            @Override
            public void onItemClick(View v) {
                int position = userRecyclerView.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                // The stored id comes from getValue and the shown text from getLabel of the same
                // filtered entry.
                userId = userAdapter.getFilteredUsers().get(position).getValue();
                tv_user.setText(userAdapter.getFilteredUsers().get(position).getLabel());
                userDialog.dismiss();
            }
        });
        loadUsers(token);
    }

    /**
     * Loads an existing record and fills every field from the first element of the response list.
     */
    private void loadRewardDetail(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(rewardObserver);
        rewardObserver = new BaseHttpObserver<List<RewardsBean>>() {
            @Override
            public void next(List<RewardsBean> data, int time) {
                rewardBean = data.get(0);

                userId = rewardBean.getUser_id();
                tv_user.setText(rewardBean.getUserName());
                typeValue = rewardBean.getType();
                typeName = rewardBean.getTypeName();
                tv_type.setText(typeName);
                projectValue = rewardBean.getProject();
                projectName = rewardBean.getProjectName();
                tv_project.setText(projectName);
                stateValue = rewardBean.getState();
                stateName = rewardBean.getStateName();
                tv_state.setText(stateName);

                // The notice row is shown only for state "1"; checking the box fires the listener,
                // so a stored notice_state of "1" leaves noticeState at "3" until the user changes
                // it.
                if(stateValue.equals("1")){
                    lv_notice.setVisibility(View.VISIBLE);
                    if(rewardBean.getNotice_state().equals("1")){
                        ck_notice.setChecked(true);
                    }else{
                        ck_notice.setChecked(false);
                    }
                }else{
                    lv_notice.setVisibility(View.GONE);
                    ck_notice.setChecked(false);
                }
                // The stored time is cut at its first space so tv_time holds only the date part,
                // matching what the date picker writes.
                tv_time.setText(rewardBean.getTime().substring(0, rewardBean.getTime().indexOf(" ")));
                et_money.setText(rewardBean.getMoney());
                et_item.setText(rewardBean.getItem());
                et_remarks.setText(rewardBean.getRemarks());

                // The server list becomes the attachment list; later uploads are inserted at its
                // front.
                annexes = rewardBean.getAnnexes();
                annexAdapter.setAnnexes(annexes);
                annexAdapter.notifyDataSetChanged();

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
        RewardManagerModel.getInstance().rewardDetail(token, id, rewardObserver);
    }

    /**
     * Uploads a chosen file; the returned attachment gets the current date-time as its upload time
     * and is put first in the list. In edit mode only entries whose annexid is empty are sent by
     * editReward.
     */
    private void uploadAnnex(String token, String file) {
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<RewardsBean.AnnexesBean>() {
            @Override
            public void next(RewardsBean.AnnexesBean data, int time) {
                ToastUtils.show("上传成功！");
                String time1 = DateUtils.getCurrentDateTime();
                data.setUptime(time1);
                annexes.add(0, data);
                annexAdapter.setAnnexes(annexes);
                annexAdapter.notifyDataSetChanged();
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
        SystemManagerModel.getInstance().uploadFile(token, file, uploadObserver);
    }

    /**
     * Raises the amount by one, e.g. "5" becomes "6"; an empty field becomes "1".
     */
    @OnClick(R.id.add)
    public void add() {
        if (!StringUtils.isEmpty(et_money.getText().toString())) {
            int num = Integer.parseInt(et_money.getText().toString()) + 1;
            et_money.setText(num + "");
        } else {
            et_money.setText(1 + "");
        }
    }

    /**
     * Returns result code 1, the same code a successful edit sets, before closing.
     */
    public void back(View view) {
        Intent intent = new Intent();
        setResult(1,intent);
        finish();
    }

    /**
     * Disposes all five request observers so no response callback updates this screen's views
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(userObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(saveObserver);
        BaseHttpObserver.disposeObserver(uploadObserver);
        BaseHttpObserver.disposeObserver(rewardObserver);
        super.onDestroy();
    }

    /**
     * Rebinds the confirm button on every call so its click uses this call's position and strings;
     * the click passes the token first, then userid, name and time, to removeAnnex.
     */
    public void showDeleteConfirm(int position, String userid, String name, String time) {
        TextView confirm = deleteDialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAnnex(token, userid, name, time, position);
            }
        });
        deleteDialog.show();
    }

    /**
     * Lowers the amount by one but never below zero: "3" becomes "2", while "0" or an empty field
     * shows a toast and keeps the text.
     */
    @OnClick(R.id.jian)
    public void jian() {
        if (!StringUtils.isEmpty(et_money.getText().toString())) {
            int num = Integer.parseInt(et_money.getText().toString()) - 1;
            if (num >= 0) {
                et_money.setText(num + "");
            } else {
                ToastUtils.show("金额不能为负！");
            }
        } else {
            ToastUtils.show("金额不能为负！");
        }
    }

    /**
     * Handles the file chooser result from setTv_add_annex; any request code is accepted, and only
     * a RESULT_OK result with data leads to an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String path;
            // Both API branches use the same path helper.
            if (Build.VERSION.SDK_INT > 19) {
                path = FileUtils.getPath(this, uri);
            } else {
                path = FileUtils.getPath(this, uri);
            }
            uploadAnnex(token, path);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_add);
        ButterKnife.bind(this);
        // The token comes from shared preferences under "digital_token" and is passed to every
        // request.
        token = SpUtils.getInstance(this).getString("digital_token", null);

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            rewardId = getIntent().getStringExtra("id");
            // Starts the detail request before the views below are set up; its response fills
            // annexAdapter, which initAnnexList creates further down this method.
            loadRewardDetail(token, rewardId);
            tv_toolbar.setText("编辑奖惩");
        } else {
            tv_toolbar.setText("新增奖惩");
        }
        ck_notice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    noticeState = "3";
                }else{
                    noticeState = "";
                }
            }
        });
        // initAnnexList and initDeleteDialog must run before their adapter and dialog are used,
        // and the picker and user dialog setups also start the dictionary and user requests.
        initAnnexList();

        initStatePicker();
        initTimePicker();
        initUserDialog();
        initDeleteDialog();
    }

    /**
     * Checks user, type, project, state and date in that order; the first missing one shows a
     * toast and nothing is sent. Amount, item and remarks are not checked and may be sent empty.
     */
    @OnClick(R.id.save)
    public void save() {
        if (StringUtils.isEmpty(userId)) {
            ToastUtils.show("请选择用户！");
        }else if(StringUtils.isEmpty(typeValue)){
            ToastUtils.show("请选择奖惩类型！");
        }else if(StringUtils.isEmpty(projectValue)){
            ToastUtils.show("请选择奖惩项目！");
        }else if(StringUtils.isEmpty(stateValue)){
            ToastUtils.show("请选择执行状态！");
        }else if(StringUtils.isEmpty(tv_time.getText().toString())){
            ToastUtils.show("请选择日期！");
        }else if (!isEdit) {
            submitNewReward(token, userId, typeValue, projectValue, stateValue,
                    tv_time.getText().toString(), et_money.getText().toString(),
                    et_item.getText().toString(), noticeState,et_remarks.getText().toString());
        } else {
            editReward(token, rewardId, userId, typeValue, projectValue, stateValue,
                    tv_time.getText().toString(), et_money.getText().toString(),
                    et_item.getText().toString(),noticeState, et_remarks.getText().toString());
        }
    }

    @OnClick(R.id.add_annex)
    public void setTv_add_annex() {
        Intent intent_upload = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is allowed, and CATEGORY_OPENABLE limits the choice to content that can be
        // opened as a stream.
        intent_upload.setType("*/*");
        intent_upload.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent_upload, 0);
    }

    @OnClick(R.id.tv_project)
    public void tv_project() {
        // The project picker exists only after the project load returned at least one item; the
        // current selection is passed so the picker opens on it.
        if(projectPicker!=null){
            PickerItem defaultItem = new PickerItem();
            defaultItem.setId(projectValue);
            defaultItem.setName(projectName);
            projectPicker.showWithItem(defaultItem);

        }else{
            ToastUtils.show("请先添加奖惩项目！");
        }
    }

    @OnClick(R.id.tv_state)
    public void tv_state() {
        // statePicker is built in onCreate, so this branch is normally taken; the current
        // selection is passed as the picker's starting item.
        if(statePicker!=null){
            PickerItem defaultItem = new PickerItem();
            defaultItem.setId(stateValue);
            defaultItem.setName(stateName);
            statePicker.showWithItem(defaultItem);

        }else{
            ToastUtils.show("请先添加等级！");
        }
    }

    @OnClick(R.id.tv_time)
    public void tv_time() {
        // The picker expects date plus time text, so " 00:00" is appended to the shown date, or to
        // today's date when the field is empty.
        timePicker.showAtDateText((StringUtils.isEmpty(tv_time.getText().toString()) ? (DateUtils.getCurrentDate("-","-","") + " 00:00") : tv_time.getText().toString() + " 00:00"));
    }

    @OnClick(R.id.tv_type)
    public void tv_type() {

        // typePicker exists only after the type load returned at least one item.
        if(typePicker!=null){
            PickerItem defaultItem = new PickerItem();
            defaultItem.setId(typeValue);
            defaultItem.setName(typeName);
            typePicker.showWithItem(defaultItem);

        }else{
            ToastUtils.show("请先添加奖惩类型！");
        }
    }

    @OnClick(R.id.tv_user)
    public void tv_user() {
        // The user list was already requested in initUserDialog; the dialog shows whatever has
        // arrived, filtered by the search text.
        userDialog.show();
    }


}
