/*
 * Shows a paged list of rooms that can be filtered by status, level and type popups and by a side
 * search dialog, with pull-to-refresh, load-more, delete confirmation and add or edit screens.
 * Most actions that change what is shown replace roomList with a new list and call loadRooms(1),
 * which reads the current search fields and the three filter codes. Each response is appended to
 * roomList and handed to the adapter. The level and type dictionary requests share dictObserver
 * and run one after the other, and each popup is built only when its response arrives. Cached
 * permissions decide whether the add button shows and whether rows can be edited or removed.
 */
package com.daldalia.digital.A25175Activity.Reservation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Reservation.RoomListAdapter;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ReservationManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

public class RoomActivity extends BaseActivity {

    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_level)
    TextView tv_level;

    @BindView(R.id.add)
    TextView tv_add;

    @BindView(R.id.tv_stat)
    TextView tv_stat;

    @BindView(R.id.tv_sort)
    TextView tv_sort;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.list)
    RecyclerView rv_list;

    /**
     * Built once in initDeleteDialog; the confirm button's listener is replaced by every
     * showDeleteConfirm call.
     */
    private View deleteView;
    private Dialog deleteDialog;

    private View searchView;
    private Dialog searchDialog;

    /**
     * Each observer tracks the in-flight request of its kind; starting a new one disposes the old
     * one first, so only the latest response is handled.
     */
    private BaseHttpObserver<List<RoomListBean>> roomListObserver;
    private BaseHttpObserver<List<DictBean>> dictObserver;

    private RoomListAdapter roomAdapter;
    /**
     * The level and type adapters and popups stay null until their dictionary responses arrive.
     */
    private SortListAdapter levelAdapter;

    private SortListAdapter statAdapter;
    private SortListAdapter typeAdapter;
    private PopupWindow levelPopup;
    private PopupWindow statPopup;
    private PopupWindow typePopup;

    /**
     * These come from the search dialog, and loadRooms reads all four on every request, so
     * initSearchDialog has to run before the first loadRooms call.
     */
    private MyEditText numberEdit;
    private MyEditText nameEdit;
    private MyEditText numEdit;
    private MyEditText addressEdit;

    private BaseHttpObserver<String> deleteObserver;

    /**
     * Codes sent with every list request; an empty string matches the first entry of each popup,
     * which applies no filter.
     */
    private String statCode = "";
    private String levelCode = "";
    private String typeCode = "";

    private String token;

    /**
     * totalCount is the server's total taken from the latest non-empty page, and pageIndex is the
     * last page requested; load-more uses both.
     */
    private int totalCount;
    private int pageIndex;

    /**
     * Collects every page loaded so far; a reload assigns a new list instead of clearing this one.
     */
    private List<RoomListBean> roomList = new ArrayList<>();

    /**
     * Parallel to the names shown in each popup, so the item at position i selects codes.get(i).
     */
    private List<String> statCodes = new ArrayList<>();
    private List<String> levelCodes = new ArrayList<>();
    private List<String> typeCodes = new ArrayList<>();

    /**
     * Set before opening the add screen, which is started without expecting a result, so that
     * onResume reloads once on return.
     */
    private boolean reloadOnResume;

    /**
     * Disposes any pending delete and starts a new one. On success it closes the dialog and
     * reloads from page 1 so the removed row disappears; the loading indicator is cleared in
     * complete().
     */
    private void deleteRoom2(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String msg, int count) {
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                // A fresh list, so the page-1 response is not appended after the old rows.
                roomList = new ArrayList<>();
                loadRooms(1);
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
        ReservationManagerModel.getInstance().deleteRoom(token, id, deleteObserver);
    }

    /**
     * The page size is fixed at "10", the same value load-more uses to count pages. Blank search
     * fields are passed as empty strings.
     */
    private void loadRooms(int index) {
        requestRoomList(token, index, "10", numberEdit.getText().toString(), nameEdit.getText().toString(), numEdit.getText().toString(),
                statCode, levelCode, typeCode, addressEdit.getText().toString());
    }

    /**
     * Types are requested only after the level request ends (via showLevelPopup, or in error()),
     * because both use dictObserver. Starting one disposes the other.
     */
    private void loadEquipmentLevels(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> list, int count) {
                // Slot 0 pairs an empty code with the catch-all name, which keeps the names and
                // codes aligned with the popup positions.
                List<String> levelNames = new ArrayList<>();
                levelCodes = new ArrayList<>();
                levelCodes.add("");
                levelNames.add("全部");
                // For example, two dictionary entries give three names and the codes "", code1,
                // code2, so popup position 2 selects code2.
                for (DictBean bean : list) {
                    levelNames.add(bean.getDictValue());
                    levelCodes.add(bean.getDictCode());
                }
                showLevelPopup(levelNames);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                // Even when levels fail, the type request still starts, so the type popup can
                // still appear.
                loadEquipmentTypes(token);
            }
        };
        ReservationManagerModel.getInstance().getEquipmentLevel(token, dictObserver);
    }

    /**
     * The arguments are forwarded to getRoomList in the same order; pageNum is sent as a string.
     */
    private void requestRoomList(String token, int pageNum, String pageSize, String number, String name, String num,
                                 String status, String equipmentLevel, String equipmentType, String place) {
        showLoading("");
        // Recorded before the request, so load-more counts from the requested page. A failed
        // request steps it back so that the same page is asked for again.
        this.pageIndex = pageNum;
        BaseHttpObserver.disposeObserver(roomListObserver);
        roomListObserver = new BaseHttpObserver<List<RoomListBean>>() {
            @Override
            public void next(List<RoomListBean> rooms, int count) {
                // A non-empty page is appended and shown. Only totalCount from a non-empty page is
                // kept, so an empty response leaves the page count unchanged.
                if (rooms.size() > 0) {
                    totalCount = count;
                    for (RoomListBean room : rooms) {
                        roomList.add(room);
                    }
                    roomAdapter.setRooms(roomList);
                    roomAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else if (roomList.isEmpty()) {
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
                pageIndex = pageNum - 1;
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().getRoomList(token, pageNum + "", pageSize, number, name, num, status, equipmentLevel, equipmentType,
                place, roomListObserver);
    }

    private void loadEquipmentTypes(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> list, int count) {
                List<String> typeNames = new ArrayList<>();
                typeCodes = new ArrayList<>();
                typeCodes.add("");
                typeNames.add("全部");
                for (DictBean bean : list) {
                    typeNames.add(bean.getDictValue());
                    typeCodes.add(bean.getDictCode());
                }
                showTypePopup(typeNames);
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
        ReservationManagerModel.getInstance().getEquipmentType(token, dictObserver);
    }

    private void initRecyclerView() {
        roomAdapter = new RoomListAdapter(this);
        roomAdapter.setActivity(this);
        // The presence of each permission entry turns the matching row action in the adapter on or
        // off.
        if (LocalPermissionCache.getInstance().getByPermission("reservation:room:edit") != null) {
            roomAdapter.setEditable(true);
        } else {
            roomAdapter.setEditable(false);
        }
        if (LocalPermissionCache.getInstance().getByPermission("reservation:room:remove") != null) {
            roomAdapter.setCancelable(true);
        } else {
            roomAdapter.setCancelable(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(roomAdapter);
        roomAdapter.setItemListener(new RoomListAdapter.OnRoomItemListener() {
            @Override
            public void onItemClick(View v) {
                rv_list.getChildAdapterPosition(v);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    private void initDeleteDialog() {
        deleteView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);

        ViewGroup.LayoutParams layoutParams = deleteView.getLayoutParams();
        // The dialog is the screen width minus 196 px, for example 1080 px wide gives 884 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_content = deleteView.findViewById(R.id.content);
        tv_content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");

        // Cancel only closes the dialog; confirm is wired per room in showDeleteConfirm.
        TextView cancleView = deleteView.findViewById(R.id.cancle);
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

    }

    /**
     * Builds the level popup without showing it; tapping tv_level shows it.
     */
    private void showLevelPopup(List<String> levelNames) {
        levelAdapter = new SortListAdapter(this);
        levelAdapter.setItems(levelNames);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white));
        levelPopup = new PopupWindow(popupView);
        levelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        levelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        levelPopup.setFocusable(true);
        RecyclerView sortList = popupView.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(levelAdapter);
        levelAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View v) {
                // A negative position means the tapped view is not bound to an adapter item, so
                // the click is ignored.
                int pos = sortList.getChildAdapterPosition(v);
                if (pos < 0) {
                    return;
                }
                levelAdapter.setSelectedPosition(pos);
                levelAdapter.notifyDataSetChanged();
                // Position 0 restores the default button label instead of showing the catch-all
                // name.
                if (pos == 0) {
                    tv_level.setText("等级");
                } else {
                    tv_level.setText((String) levelAdapter.getItems().get(pos));
                }
                // levelCodes and the adapter items were filled in the same loop, so pos indexes
                // both.
                levelCode = levelCodes.get(pos);
                levelPopup.dismiss();
                // A filter change restarts the list from page 1 with the new code.
                roomList = new ArrayList<>();
                loadRooms(1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        // The dismiss listener restores full window opacity after it was dimmed when the popup was
        // shown.
        levelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        loadEquipmentTypes(token);
    }


    /**
     * The status choices are fixed here with no request, so this popup exists right after
     * onCreate.
     */
    private void initStatPopup() {
        List<String> statNames = new ArrayList<>();
        statNames.add("全部");
        statNames.add("正常");
        statNames.add("停用");
        statCodes = new ArrayList<>();
        // Codes "", "0" and "1" line up with the three names above.
        statCodes.add("");
        statCodes.add("0");
        statCodes.add("1");
        statAdapter = new SortListAdapter(this);
        statAdapter.setItems(statNames);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white));
        statPopup = new PopupWindow(popupView);
        statPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        statPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statPopup.setFocusable(true);
        RecyclerView sortList = popupView.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(statAdapter);
        statAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View v) {
                int pos = sortList.getChildAdapterPosition(v);
                if (pos < 0) {
                    return;
                }
                statAdapter.setSelectedPosition(pos);
                statAdapter.notifyDataSetChanged();
                if (pos == 0) {
                    tv_stat.setText("状态");
                } else {
                    tv_stat.setText((String) statAdapter.getItems().get(pos));
                }
                statCode = statCodes.get(pos);
                statPopup.dismiss();
                roomList = new ArrayList<>();
                loadRooms(1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        statPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * The dialog fills two thirds of the screen width and the full height, anchored at the end
     * edge; for example, 1080x1920 px gives 720x1920.
     */
    private void initSearchDialog() {
        searchView = View.inflate(this, R.layout.room_select, null);
        searchDialog = new Dialog(this, R.style.EndDialog);
        searchDialog.setContentView(searchView);

        ViewGroup.LayoutParams layoutParams = searchView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        searchView.setLayoutParams(layoutParams);
        searchDialog.getWindow().setGravity(Gravity.END);
        searchDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        numberEdit = searchView.findViewById(R.id.et_number);
        nameEdit = searchView.findViewById(R.id.et_name);
        numEdit = searchView.findViewById(R.id.et_num);
        addressEdit = searchView.findViewById(R.id.et_address);

        TextView tv_clear = searchView.findViewById(R.id.reset);
        // Reset only empties the fields; the list reloads when search is tapped.
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberEdit.setText("");
                nameEdit.setText("");
                numEdit.setText("");
                addressEdit.setText("");
            }
        });

        TextView confirm = searchView.findViewById(R.id.search);
        // Search reloads page 1 using the field text together with the current filter codes.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomList = new ArrayList<>();
                loadRooms(1);
                searchDialog.dismiss();
            }
        });
        // The first list load happens here, right after the edit fields it reads are assigned.
        roomList = new ArrayList<>();
        loadRooms(1);
    }

    /**
     * Built the same way as the level popup, with typeCodes as its parallel code list.
     */
    private void showTypePopup(List<String> typeNames) {
        typeAdapter = new SortListAdapter(this);
        typeAdapter.setItems(typeNames);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white));
        typePopup = new PopupWindow(popupView);
        typePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        typePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopup.setFocusable(true);
        RecyclerView sortList = popupView.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(typeAdapter);
        typeAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View v) {
                int pos = sortList.getChildAdapterPosition(v);
                if (pos < 0) {
                    return;
                }
                typeAdapter.setSelectedPosition(pos);
                typeAdapter.notifyDataSetChanged();
                if (pos == 0) {
                    tv_type.setText("类型");
                } else {
                    tv_type.setText((String) typeAdapter.getItems().get(pos));
                }
                typeCode = typeCodes.get(pos);
                typePopup.dismiss();
                roomList = new ArrayList<>();
                loadRooms(1);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        ButterKnife.bind(this);
        // null is the fallback passed to getString, and the token is forwarded unchanged to every
        // request.
        this.token = SpUtils.getInstance(this).getString("digital_token", null);
        // initSearchDialog runs ahead of the other setup because it assigns the edit fields and
        // starts the first loadRooms call.
        initRefresh();
        initSearchDialog();
        initRecyclerView();
        initStatPopup();
        // The level popup, and the type popup whose request follows the level one, exist only once
        // their responses arrive. Until then their buttons do nothing.
        loadEquipmentLevels(token);
        initDeleteDialog();
        // The add button is visible only when the add permission is cached.
        if (LocalPermissionCache.getInstance().getByPermission("reservation:room:add") != null) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }
    }

    /**
     * The alpha applies to the whole activity window: 0.5 when a popup opens and 1.0 from each
     * popup's dismiss listener.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.add)
    public void add() {
        // The flag makes onResume reload the list after the add screen closes.
        reloadOnResume = true;
        startActivity(new Intent(RoomActivity.this, RoomAddActivity.class));
    }

    public void back(View v) {
        finish();
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from page 1; finishRefresh is called at once rather than
                // when the response arrives.
                roomList = new ArrayList<>();
                loadRooms(1);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Pages are counted by rounding up. For example, totalCount 23 gives 23 / 10 = 2
                // with remainder 3, so 3 pages; with pageIndex 3 the next page is 4 > 3 and a
                // toast is shown instead of a request.
                int currentIndex = pageIndex + 1;
                int count = 0;
                int pageSize = 10;
                int size = totalCount / pageSize;
                if (totalCount % pageSize > 0) {
                    count = size + 1;
                } else {
                    count = size;
                }
                if (currentIndex > count) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadRooms(pageIndex + 1);
                }
                // The footer is released at once; any new rows arrive later through the observer.
                refreshlayout.finishLoadMore();
            }
        });
    }

    public void showDeleteConfirm(String roomId) {
        // The confirm listener is replaced on each call so that it captures this roomId.
        TextView confirmView = deleteView.findViewById(R.id.confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRoom2(token, roomId);
            }
        });
        deleteDialog.show();
    }

    public void editRoom(String roomId, int position) {
        Intent intent = new Intent(RoomActivity.this, RoomAddActivity.class);
        intent.putExtra("id", roomId);
        // position indexes the adapter's list, which holds the rows shown even while a reload has
        // already replaced roomList.
        intent.putExtra("bean", roomAdapter.getRooms().get(position));
        intent.putExtra("isEdit", true);
        // The editor is started with request code 1; onActivityResult checks only the result code.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 reloads the list; any other code, including RESULT_OK (-1) and
        // RESULT_CANCELED (0), leaves it unchanged.
        if (resultCode == 1) {
            roomList = new ArrayList<>();
            loadRooms(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so each return from the add screen reloads only once.
        if (reloadOnResume) {
            reloadOnResume = false;
            roomList = new ArrayList<>();
            loadRooms(1);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes any pending list, dictionary and delete requests before the activity is torn
        // down.
        BaseHttpObserver.disposeObserver(roomListObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(deleteObserver);
        super.onDestroy();
    }

    @OnClick(R.id.tv_level)
    public void tv_level() {
        if (levelPopup != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The popup drops below the button, offset by -135 px horizontally and 10 px
                // vertically.
                levelPopup.showAsDropDown(tv_level,-135,10, Gravity.BOTTOM);
            }
            // The window is dimmed after showing, and the popup's dismiss listener restores it.
            setWindowAlpha(0.5f);
            levelPopup.update();
        }
    }

    @OnClick(R.id.tv_sort)
    public void tv_sort() {
        // The search dialog is built in onCreate, so it can be shown without a null check.
        searchDialog.show();
    }

    @OnClick(R.id.tv_stat)
    public void tv_stat() {
        if (statPopup != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statPopup.showAsDropDown(tv_stat,-135,10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            statPopup.update();
        }
    }

    @OnClick(R.id.tv_type)
    public void tv_type() {
        if (typePopup != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                typePopup.showAsDropDown(tv_type,-135,10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            typePopup.update();
        }
    }
}
