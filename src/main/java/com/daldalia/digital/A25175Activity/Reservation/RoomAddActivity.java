/*
 * Lets the user add a new meeting room or edit one passed in the launching Intent, then sends it
 * to the reservation model. onCreate reads the token and edit flag and builds the institution tree
 * dialog, which starts loading categories. The first onResume starts the level and instrument
 * requests, and the level request chains into the type request once it ends. Choices from the
 * pickers, the institution tree and the instrument tags live in string and list fields, which
 * save() hands to submitAdd or submitEdit. A picked photo is compressed, uploaded, and its
 * returned URL kept in photo, while each request kind owns one observer field that is disposed
 * before reuse and again in onDestroy.
 */
package com.daldalia.digital.A25175Activity.Reservation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Adapter.Reservation.CategoryAdapter;
import com.daldalia.digital.A25175Bean.Reservation.ChildrenBean;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ReservationManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;

public class RoomAddActivity extends TakePhotoActivity {

    @BindView(R.id.et_number)
    MyEditText et_number;
    @BindView(R.id.et_name)
    MyEditText et_name;
    @BindView(R.id.et_num)
    MyEditText et_num;
    @BindView(R.id.et_address)
    MyEditText et_address;
    @BindView(R.id.et_remark)
    MyEditText et_remark;
    @BindView(R.id.toolbar)
    TextView tv_toolbar;
    @BindView(R.id.sw_stat)
    Switch sw_stat;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_institutions)
    TextView tv_institutions;
    @BindView(R.id.tv_instrument)
    TextView tv_instrument;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_select)
    ImageView img_select;
    @BindView(R.id.tv_role)
    TextView tv_role;

    /**
     * Helper from the TakePhotoActivity base; pick results come back through takeSuccess, takeFail
     * and takeCancel.
     */
    private TakePhoto takePhoto;

    /**
     * Read in onCreate from shared preferences under "digital_token" (null when not stored) and
     * passed to every request this screen makes.
     */
    private String token;
    private Dialog instrumentDialog, categoryDialog;
    private View instrumentView, categoryView;
    private TagFlowLayout instrumentFlowLayout;
    private TagAdapter instrumentAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * One observer per request kind; disposing the old one before assigning a new one means only
     * the latest request of that kind delivers results here.
     */
    private BaseHttpObserver<String> saveObserver;
    private BaseHttpObserver<List<DictBean>> dictObserver;
    private BaseHttpObserver<List<ChildrenBean>> childrenObserver;
    private BaseHttpObserver<List<RoomListBean.InstrumentListBean>> instrumentObserver;
    private BaseHttpObserver<List<FileBean>> uploadObserver;

    /**
     * Sent as the room status: the switch listener sets "0" when checked and "1" when unchecked.
     */
    private String stat = "0";
    /**
     * An empty code means nothing chosen; it comes from the leading picker item whose id is "".
     */
    private String levelCode = "", levelName = "";
    private String typeCode = "", typeName = "";
    private String photo = "";
    private CommonPickerDialog levelPicker, typePicker;
    private String institutionsId = "", institutionsName = "";
    private String unitId = "", extraCode = "";
    /**
     * Kept in step with instrumentNames by the tag callbacks: ids go to the server, names are
     * shown in tv_instrument.
     */
    private List<String> instrumentIds = new ArrayList<>();
    private List<String> instrumentNames = new ArrayList<>();

    /**
     * isEdit comes from the Intent; in edit mode room must be non-null, since onResume and both
     * pickers read it without a check.
     */
    private boolean isEdit = false;
    /**
     * Guards the one-time loading and form filling in onResume.
     */
    private boolean loaded = false;
    private String roomId;
    private RoomListBean room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_room_add);

        // Binding must come first, because every later step touches the bound views.
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("digital_token", null);

        // Kept so that the click handlers can enable compression and start the picker.
        takePhoto = getTakePhoto();

        isEdit = getIntent().getBooleanExtra("isEdit", false);

        // Runs after the token is read, because it starts loadCategories with that token.
        initCategoryPopup();

        if (isEdit) {
            // roomId is the id sent to editRoom; room supplies the values shown in the form.
            roomId = getIntent().getStringExtra("id");
            room = (RoomListBean) getIntent().getSerializableExtra("bean");
            tv_toolbar.setText("编辑会议室");
        } else {
            tv_toolbar.setText("新增会议室");
        }

    }

    /**
     * This runs on every resume, including a return from the image picker. The levels and
     * instruments load on the first resume only, and in edit mode the fields are filled from room
     * at that time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Set before the edit-mode setChecked below, so that call also writes stat through this
        // listener, consistent with the value copied from room.
        sw_stat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stat = isChecked ? "0" : "1";
            }
        });

        if (loaded) {
            return;
        }
        loaded = true;

        // Both requests start before the fields are filled; their callbacks read room later to
        // preselect the level, type and instruments.
        loadLevels(token);
        loadInstruments(token);

        if (isEdit) {
            et_number.setText(room.getNo());
            et_name.setText(room.getName());
            stat = room.getStat();
            // "0" maps to the switch being on, the same mapping the listener uses in reverse.
            if (room.getStat().equals("0")) {
                sw_stat.setChecked(true);
            } else {
                sw_stat.setChecked(false);
            }
            et_num.setText(room.getNum());
            et_address.setText(room.getLocal());
            et_remark.setText(room.getRemarks());
            institutionsId = room.getInstitutionsId();
            institutionsName = room.getInstitutionsName();
            tv_institutions.setText(institutionsName);

            // Keeping the stored URL means an edit that picks no new image resubmits the existing
            // photo.
            photo = room.getPhoto();
            if (StringUtils.isEmpty(room.getPhoto())) {
                img_select.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
            } else {
                img_select.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.img_shoes));
                com.bumptech.glide.Glide.with(RoomAddActivity.this).load(room.getPhoto()).apply(options).into(img);
            }
        } else {
            // A new room gets a default number made from the current date-time with '-', ' ' and
            // ':' removed, leaving one run of digits.
            et_number.setText(DateUtils.getCurrentDateTime().replace("-", "").replace(" ", "").replace(":", ""));
        }

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Paths are the compressed files, because enableCompress runs before every pick; the
        // picker is limited to one image, so one path is usually collected and uploaded.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < result.getImages().size(); i++) {
            paths.add(result.getImages().get(i).getCompressPath());
            uploadImages(token, paths);
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    private void submitAdd(String token, String no,
                           String name, String num, String stat,
                           String level, String type, List<String> instrumentIds,
                           String local, String institutionsId, String unitId,
                           String photo, String remark) {
        // The loading indicator is cleared in complete().
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int responseCode) {
                // After a successful add the form resets for another entry instead of closing.
                ToastUtils.show("添加成功！");

                et_number.setText(DateUtils.getCurrentDateTime().replace("-", "").replace(" ", "").replace(":", ""));
                et_name.setText("");
                // setChecked(true) fires the listener only if the switch was off; the explicit
                // assignment below keeps stat at "0" either way.
                sw_stat.setChecked(true);
                RoomAddActivity.this.stat = "0";
                et_num.setText("");
                et_address.setText("");
                tv_instrument.setText("");
                // Fresh lists replace the old ones; the tag adapter's callbacks refer to the
                // fields, so they write into these new lists.
                RoomAddActivity.this.instrumentIds = new ArrayList<>();
                instrumentNames = new ArrayList<>();
                instrumentAdapter.notifyDataChanged();
                tv_level.setText("");
                levelCode = "";
                tv_type.setText("");
                typeCode = "";
                RoomAddActivity.this.institutionsId = "";
                institutionsName = "";
                tv_institutions.setText("");
                RoomAddActivity.this.unitId = "";
                extraCode = "";
                tv_role.setText("");
                et_remark.setText("");
                RoomAddActivity.this.photo = "";
                img_select.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
            }

            @Override
            public void complete() {
                RoomAddActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().addRoom(token, no, name, num, stat, level, type, instrumentIds,
                local, institutionsId, unitId, photo, remark, saveObserver);
    }

    private void submitEdit(String token, String id, String no,
                            String name, String num, String stat,
                            String level, String type, List<String> instrumentIds,
                            String local, String institutionsId, String unitId,
                            String photo, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int responseCode) {
                ToastUtils.show("修改成功！");

                Intent intent = new Intent();
                // Result code 1 with an empty Intent tells the caller the room changed before this
                // screen closes.
                setResult(1, intent);
                finish();
            }

            @Override
            public void complete() {
                RoomAddActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().editRoom(token, id, no, name, num, stat, level, type, instrumentIds,
                local, institutionsId, unitId, photo, remark, saveObserver);
    }

    private void loadInstruments(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(instrumentObserver);
        instrumentObserver = new BaseHttpObserver<List<RoomListBean.InstrumentListBean>>() {
            @Override
            public void next(List<RoomListBean.InstrumentListBean> list, int responseCode) {
                // The instrument dialog is built only once this list arrives, which is why
                // tv_instrument() checks instrumentDialog for null.
                showInstrumentPopup(list);
            }

            @Override
            public void complete() {
                RoomAddActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().getAvaliableInstrumentlist(token, instrumentObserver);
    }

    private void showInstrumentPopup(List<RoomListBean.InstrumentListBean> list) {
        instrumentView = View.inflate(this, R.layout.popup_instrument, null);
        instrumentDialog = new Dialog(this, R.style.EndDialog);
        instrumentDialog.setContentView(instrumentView);
        ViewGroup.LayoutParams layoutParams = instrumentView.getLayoutParams();
        // Sheet width is two-thirds of the screen, e.g. 1080 px becomes 720 px; height is the full
        // screen height.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        instrumentView.setLayoutParams(layoutParams);
        // Anchored to the end edge with a transparent window background, so it slides in as a side
        // panel drawn by its own layout.
        instrumentDialog.getWindow().setGravity(Gravity.END);
        instrumentDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        instrumentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        instrumentFlowLayout = instrumentView.findViewById(R.id.instrumentList);

        LayoutInflater mInflater = LayoutInflater.from(RoomAddActivity.this);

        instrumentAdapter = new TagAdapter<RoomListBean.InstrumentListBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, RoomListBean.InstrumentListBean bean) {
                // Each tag is a TextView inflated from the room_list layout without being
                // attached; the flow layout adds it.
                TextView tv = (TextView) mInflater.inflate(R.layout.room_list, instrumentFlowLayout, false);
                tv.setText(bean.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Appends id and name; the label is List.toString() with brackets and spaces
                // removed, e.g. [A, B] becomes "A,B", and spaces inside names are removed as well.
                instrumentIds.add(list.get(position).getId());
                instrumentNames.add(list.get(position).getName());
                tv_instrument.setText(instrumentNames.toString().replace("[", "").replace("]", "").replace(" ", ""));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // remove(Object) drops the first equal entry, so if two instruments share a name
                // only one name is removed.
                instrumentIds.remove(list.get(position).getId());
                instrumentNames.remove("" + list.get(position).getName());
                tv_instrument.setText(instrumentNames.toString().replace("[", "").replace("]", "").replace(" ", ""));
            }
        };
        // Reset empties both lists and redraws the tags; an empty list prints "[]", which strips
        // to "".
        instrumentView.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                instrumentIds.clear();
                instrumentNames.clear();
                instrumentAdapter.notifyDataChanged();
                tv_instrument.setText(instrumentNames.toString().replace("[", "").replace("]", "").replace(" ", ""));
            }
        });

        // The adapter is attached before the edit-mode preselection so the selected set applies to
        // it.
        instrumentFlowLayout.setAdapter(instrumentAdapter);

        if (isEdit) {
            // Preselect the instruments the room already has, matched by name
            Set<Integer> selected = new HashSet<>();
            // Compares every room instrument with every available one by name; the Set merges
            // duplicate matches into one position.
            for (int i = 0; i < room.getInstrumentList().size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getName().equals(room.getInstrumentList().get(i).getName())) {
                        selected.add(j);
                    }
                }
            }
            instrumentAdapter.setSelectedList(selected);
            // The label is rebuilt from instrumentNames as it stands after the preselection.
            tv_instrument.setText(instrumentNames.toString().replace("[", "").replace("]", "").replace(" ", ""));
        }

    }

    /**
     * Levels and types share dictObserver. This works only because loadTypes starts after the
     * level request ends, from showLevelPicker or from error(). Starting both together would
     * dispose the pending level request.
     */
    private void loadLevels(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> list, int responseCode) {
                // A leading "no selection" item with empty id lets the user clear the level; dict
                // codes become strings, e.g. code 3 gives id "3".
                List<PickerItem> list1 = new ArrayList<>();
                PickerItem empty = new PickerItem();
                empty.setId("");
                empty.setName("不选择");
                list1.add(empty);
                for (DictBean bean : list) {
                    PickerItem item = new PickerItem();
                    item.setId("" + bean.getDictCode());
                    item.setName(bean.getDictValue());
                    list1.add(item);
                }
                // showLevelPicker ends by calling loadTypes, so the type request starts only after
                // this response.
                showLevelPicker(list1);
            }

            @Override
            public void complete() {
                RoomAddActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                // A failed level request still goes on to load the types.
                loadTypes(token);
            }
        };
        ReservationManagerModel.getInstance().getEquipmentLevel(token, dictObserver);
    }

    private void loadTypes(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> list, int responseCode) {
                // Same mapping as the level list: a leading empty-id item followed by one item per
                // dict entry.
                List<PickerItem> list1 = new ArrayList<>();
                PickerItem empty = new PickerItem();
                empty.setId("");
                empty.setName("不选择");
                list1.add(empty);
                for (DictBean bean : list) {
                    PickerItem item = new PickerItem();
                    item.setId("" + bean.getDictCode());
                    item.setName(bean.getDictValue());
                    list1.add(item);
                }
                showTypePicker(list1);
            }

            @Override
            public void complete() {
                RoomAddActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().getEquipmentType(token, dictObserver);
    }

    private void showLevelPicker(List<PickerItem> list) {
        levelPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {

            @Override
            public void onPick(PickerItem value) {
                // Picking the empty-id item clears both name and code, so tv_level shows nothing
                // and "" is sent.
                levelName = StringUtils.isEmpty(value.getId()) ? "" : value.getName();
                levelCode = value.getId();

                tv_level.setText(levelName);
            }

        }, list);
        levelPicker.setCancelableDialog(true);
        levelPicker.setScrollLoop(false);
        levelPicker.setAnimationEnabled(true);

        if (isEdit) {
            // The room's level code is matched against item ids; with no match levelName keeps its
            // previous value, initially "".
            levelCode = room.getLevel();
            for (PickerItem item : list) {
                if (item.getId().equals(levelCode)) {
                    levelName = item.getName();
                }
            }
            tv_level.setText(levelName);
        }

        // The type request starts here, after the level request has finished with dictObserver.
        loadTypes(token);

    }

    private void showTypePicker(List<PickerItem> list) {
        typePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {

            @Override
            public void onPick(PickerItem value) {
                // Same rule as levels: the empty-id item clears typeName and typeCode.
                typeName = StringUtils.isEmpty(value.getId()) ? "" : value.getName();
                typeCode = value.getId();

                tv_type.setText(typeName);
            }

        }, list);
        typePicker.setCancelableDialog(true);
        typePicker.setScrollLoop(false);
        typePicker.setAnimationEnabled(true);

        if (isEdit) {
            // The room's type code is matched against item ids; with no match typeName keeps its
            // previous value.
            typeCode = room.getType();
            for (PickerItem item : list) {
                if (item.getId().equals(typeCode)) {
                    typeName = item.getName();
                }
            }
            tv_type.setText(typeName);
        }
    }

    private void initCategoryPopup() {
        categoryAdapter = new CategoryAdapter(this);

        categoryView = View.inflate(this, R.layout.popup_category, null);
        categoryDialog = new Dialog(this, R.style.EndDialog);
        categoryDialog.setContentView(categoryView);
        ViewGroup.LayoutParams layoutParams = categoryView.getLayoutParams();
        // Width is the screen minus a third using integer division, e.g. 1000 px gives 1000 - 333
        // = 667.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels -
                (getResources().getDisplayMetrics().widthPixels / 3);
        // The size goes on the window itself, with full height.
        categoryDialog.getWindow().setLayout(layoutParams.width, ViewGroup.LayoutParams.MATCH_PARENT);
        categoryDialog.getWindow().setGravity(Gravity.END);
        categoryDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        categoryView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryDialog.dismiss();
            }
        });
        // "All" clears the institution; setSelectedId(-1) removes the highlight from every row.
        categoryView.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                institutionsId = "";
                institutionsName = "";
                tv_institutions.setText(institutionsName);

                categoryAdapter.setSelectedId(-1);

                categoryAdapter.notifyDataSetChanged();

                categoryDialog.dismiss();
            }
        });
        RecyclerView list = categoryView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(categoryAdapter);

        categoryAdapter.setListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with children toggles open or closed and is also selected; a row without
                // children is only selected.
                if (categoryAdapter.getItems().get(position).getChildren() != null &&
                        categoryAdapter.getItems().get(position).getChildren().size() > 0) {
                    ChildrenBean bean = categoryAdapter.getItems().get(position);
                    if (!bean.isOpen()) {
                        // Children are inserted directly after their parent, so the tree shows as
                        // an indented flat list.
                        categoryAdapter.insertItems(bean.getChildren(), position + 1);
                        bean.setOpen(true);
                    } else if (bean.isOpen()) {
                        // collapseChildren removes the descendant rows from the item list and
                        // returns their count, which goes to removeItemRange with the row after
                        // the parent as the start.
                        int removed = collapseChildren(bean, true);
                        categoryAdapter.removeItemRange(position + 1, removed);
                    }
                    // The numeric id is stored as a string, e.g. 12 becomes "12", the form the
                    // save calls take.
                    institutionsId = "" + bean.getId();
                    institutionsName = bean.getLabel();
                    tv_institutions.setText(institutionsName);

                    categoryAdapter.setSelectedId(bean.getId());
                } else {
                    institutionsId = "" + categoryAdapter.getItems().get(position).getId();
                    institutionsName = categoryAdapter.getItems().get(position).getLabel();
                    tv_institutions.setText(institutionsName);

                    categoryAdapter.setSelectedId(categoryAdapter.getItems().get(position).getId());
                }

                // Full refresh so the selection highlight moves to the clicked row.
                categoryAdapter.notifyDataSetChanged();


            }
        });

        loadCategories(token);
    }

    // Recursively removes the expanded children of bean from the adapter and returns how many rows went away
    private int collapseChildren(ChildrenBean bean, boolean isRemoved) {
        int removed = 0;
        // The count includes each child list, then adds what each child's recursive call returns.
        if (bean.getChildren() != null && bean.getChildren().size() > 0) {
            List<ChildrenBean> children = bean.getChildren();
            removed = removed + children.size();
            // removeAll uses equality, so every entry equal to one of these children is removed.
            categoryAdapter.getItems().removeAll(children);
            for (ChildrenBean childrenBean : children) {
                if (childrenBean.isOpen()) {
                    childrenBean.setOpen(false);
                }
                removed = removed + collapseChildren(childrenBean, false);
            }
        }
        // Only the top call closes bean; descendants are closed in the loop above.
        if (isRemoved) bean.setOpen(false);

        return removed;
    }

    private void loadCategories(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(childrenObserver);
        childrenObserver = new BaseHttpObserver<List<ChildrenBean>>() {
            @Override
            public void next(List<ChildrenBean> list, int responseCode) {
                // The top-level nodes replace the adapter's items; deeper levels appear only when
                // a row is expanded.
                categoryAdapter.setItems(list);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                RoomAddActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().treeselect(token, childrenObserver);
    }

    private void enableCompress(TakePhoto takePhoto) {
        // Images are compressed to at most 100 * 1024 = 102400 bytes, and enableReserveRaw(true)
        // keeps the original file.
        takePhoto.onEnableCompress(new org.devio.takephoto.compress.CompressConfig.Builder().setMaxSize(100 * 1024)
                .enableReserveRaw(true)
                .create(), true);
    }

    private void uploadImages(String token, List<String> images) {
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void next(List<FileBean> list, int responseCode) {
                // Only the first returned file's URL is kept, so the response is expected to hold
                // at least one FileBean.
                photo = list.get(0).getUrl();

                RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.drawable.img_shoes));
                com.bumptech.glide.Glide.with(RoomAddActivity.this).load(list.get(0).getUrl()).apply(options).into(img);

                // The preview replaces the "select image" placeholder once an upload has
                // succeeded.
                img_select.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
            }

            @Override
            public void complete() {
                RoomAddActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        SystemManagerModel.getInstance().upload(token, images, uploadObserver);
    }

    @OnClick(R.id.tv_type)
    public void tv_type() {
        // typePicker stays null until the type list has loaded, so early taps do nothing.
        if (typePicker == null) {
            return;
        }
        // The current code and name are passed so the picker opens on the current choice.
        PickerItem item = new PickerItem();
        item.setId(typeCode);
        item.setName(typeName);
        typePicker.showWithItem(item);
    }

    @OnClick(R.id.tv_level)
    public void tv_level() {
        // levelPicker stays null until the level list has loaded.
        if (levelPicker == null) {
            return;
        }
        PickerItem item = new PickerItem();
        item.setId(levelCode);
        item.setName(levelName);
        levelPicker.showWithItem(item);
    }

    @OnClick(R.id.tv_institutions)
    public void tv_institutions() {
        // categoryDialog is built in onCreate, so it exists before any click.
        categoryDialog.show();
    }

    @OnClick(R.id.tv_instrument)
    public void tv_instrument() {
        if (instrumentDialog == null) {
            return;
        }
        instrumentDialog.show();
    }

    @OnClick(R.id.img)
    public void img() {
        // Compression is enabled before each pick so takeSuccess receives compressed paths; the
        // limit of 1 allows a single image.
        enableCompress(takePhoto);
        takePhoto.onPickMultiple(1);
    }

    @OnClick(R.id.img_select)
    public void img_select() {
        // Same as img(): the placeholder and the preview both open the one-image picker.
        enableCompress(takePhoto);
        takePhoto.onPickMultiple(1);
    }

    @OnClick(R.id.save)
    public void save() {
        // Capacity is the only field checked before sending; every other value goes as entered,
        // with "" for unset choices.
        if (StringUtils.isEmpty(et_num.getText().toString())) {
            ToastUtils.show("请选择容纳人数！");
        } else if (isEdit) {
            // Edit sends roomId from the Intent; add has no id and lets the server assign one.
            submitEdit(token, roomId, et_number.getText().toString(), et_name.getText().toString(), et_num.getText().toString(), stat,
                    levelCode, typeCode, instrumentIds, et_address.getText().toString(), institutionsId, unitId, photo, et_remark.getText().toString());
        } else {
            submitAdd(token, et_number.getText().toString(), et_name.getText().toString(), et_num.getText().toString(), stat,
                    levelCode, typeCode, instrumentIds, et_address.getText().toString(), institutionsId, unitId, photo, et_remark.getText().toString());
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Every request kind is disposed so none of their callbacks touch views after the activity
        // is destroyed.
        BaseHttpObserver.disposeObserver(saveObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(childrenObserver);
        BaseHttpObserver.disposeObserver(instrumentObserver);
        BaseHttpObserver.disposeObserver(uploadObserver);
        super.onDestroy();
    }

}
