package com.daldalia.digital.A25175Activity.Reservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SharedPreferencesUtil;
import com.daldalia.a25175utils.StringUtil;
import com.daldalia.a25175utils.TimeUtil;
import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.digital.A25175Adapter.Repair.SelectImgListAdapter;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ReservationManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

import i.b.a.d.h_2;
import i.b.a.d.j_2;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;

/**
 * Add/edit screen for one equipment record. With the "isEdit" extra it edits the serialized
 * "bean", otherwise it creates a new record.
 */
public class EquipmentAddActivity extends TakePhotoActivity {

    @BindView(R.id.toolbar)
    TextView tv_toolbar;
    @BindView(R.id.et_number)
    MyEditText et_number;
    @BindView(R.id.et_name)
    MyEditText et_name;
    @BindView(R.id.sw_stat)
    Switch sw_stat;
    @BindView(R.id.et_price)
    MyEditText et_price;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_remark)
    MyEditText et_remark;
    @BindView(R.id.list)
    RecyclerView rv_list;
    private String token;
    private org.devio.takephoto.app.a takePhoto;
    private SelectImgListAdapter imgAdapter;
    private String equipmentId;
    private RoomListBean.InstrumentListBean equipmentBean;
    /**
     * Status code: "0" when the switch is on, "1" when it is off. It defaults to "0" to match a
     * new record.
     */
    private String stat = "0";
    private CommonPickerDialog levelPicker, typePicker;
    /**
     * Codes stay "" until picked. "" is also the code of the "不选择" entry, so level and type are
     * optional on save.
     */
    private String levelCode = "", levelName = "", typeCode = "", typeName = "";
    private boolean isEdit = false;
    /**
     * Server URLs of uploaded images. This exact list is what save sends.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_add);
        // Must follow setContentView: the binding looks views up in the window's decor view.
        ButterKnife.bind(this);
        this.token = SharedPreferencesUtil.getInstance(this).getString("digital_token", null);
        this.takePhoto = o();

        this.isEdit = getIntent().getBooleanExtra("isEdit", false);

        imgAdapter = new SelectImgListAdapter(this);
        imgAdapter.setActivity(this);
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_list.setAdapter(imgAdapter);

        sw_stat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stat = isChecked ? "0" : "1";
            }
        });
        // Starts the chain: levels load first, and showLevelPicker then starts the type request.
        loadLevels(token);

        if (isEdit) {
            equipmentId = getIntent().getStringExtra("id");
            equipmentBean = (RoomListBean.InstrumentListBean) getIntent().getSerializableExtra("bean");
            tv_toolbar.setText("编辑设备");
            et_number.setText(equipmentBean.getNo());
            et_name.setText(equipmentBean.getName());
            // Copied before setChecked so stat already holds the bean's code when the listener
            // runs.
            stat = equipmentBean.getStat();
            if (equipmentBean.getStat().equals("0")) {
                sw_stat.setChecked(true);
            } else {
                sw_stat.setChecked(false);
            }
            et_price.setText(equipmentBean.getPrice());
            et_remark.setText(equipmentBean.getRemarks());
            // Replaced by the bean's list, so later uploads append to the edited record's images.
            imageUrls = equipmentBean.getUrls();
            imgAdapter.setImageList(equipmentBean.getUrls());
            imgAdapter.notifyDataSetChanged();
        } else {
            tv_toolbar.setText("新增设备");
            // Default number is the current time with dashes, spaces and colons stripped, leaving
            // only its digits.
            et_number.setText(TimeUtil.getCurrentTime().replace("-", "").replace(" ", "").replace(":", ""));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.save)
    public void save() {
        if (StringUtil.isEmpty(et_number.getText().toString())) {
            ToastUtil.show("请输入编号！");
        } else if (StringUtil.isEmpty(et_name.getText().toString())) {
            ToastUtil.show("请输入名称！");
        } else if (StringUtil.isEmpty(et_price.getText().toString())) {
            ToastUtil.show("请输入价格！");
        } else {
            if (isEdit) {
                editEquipment2(token, equipmentId, et_number.getText().toString(), et_name.getText().toString(), stat, levelCode, typeCode, et_price.getText().toString(), imageUrls, et_remark.getText().toString());
            } else {
                addEquipment2(token, et_number.getText().toString(), et_name.getText().toString(), stat, levelCode, typeCode, et_price.getText().toString(), imageUrls, et_remark.getText().toString());
            }
        }
    }

    @OnClick(R.id.tv_level)
    public void tv_level() {
        PickerItem item = new PickerItem();
        item.setCode(levelCode);
        item.setName(levelName);
        levelPicker.showWithItem(item);
    }

    @OnClick(R.id.tv_type)
    public void tv_type() {
        PickerItem item2 = new PickerItem();
        item2.setCode(typeCode);
        item2.setName(typeName);
        typePicker.showWithItem(item2);
    }

    private BaseHttpObserver<List<DictBean>> dictObserver;

    /**
     * Levels and types share dictObserver, and each load disposes it first. The type request is
     * therefore started only after the level list arrives, so the level request is not dropped
     * mid-flight.
     */
    private void loadLevels(String token) {
        n("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {

            @Override
            public void next(List<DictBean> list, int type) {
                List<PickerItem> items = new ArrayList<>();
                // Leading "不选择" entry with empty code lets the user clear the selection.
                PickerItem nullType = new PickerItem();
                nullType.setCode("");
                nullType.setName("不选择");
                items.add(nullType);
                for (DictBean bean : list) {
                    PickerItem typeItem = new PickerItem();
                    // Concatenating "" turns the dict code into a string for matching against the
                    // bean's level/type codes.
                    typeItem.setCode(bean.getDictCode() + "");
                    typeItem.setName(bean.getDictValue());
                    items.add(typeItem);
                }
                showLevelPicker(items);
            }

            @Override
            public void complete() {
                h();
            }

            @Override
            public void error(ApiException e) {
                ToastUtil.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().getEquipmentLevel(token, dictObserver);
    }

    private void loadTypes(String token) {
        n("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {

            @Override
            public void next(List<DictBean> list, int type) {
                List<PickerItem> items = new ArrayList<>();
                PickerItem nullType = new PickerItem();
                nullType.setCode("");
                nullType.setName("不选择");
                items.add(nullType);
                for (DictBean bean : list) {
                    PickerItem typeItem = new PickerItem();
                    typeItem.setCode(bean.getDictCode() + "");
                    typeItem.setName(bean.getDictValue());
                    items.add(typeItem);
                }
                showTypePicker(items);
            }

            @Override
            public void complete() {
                h();
            }

            @Override
            public void error(ApiException e) {
                ToastUtil.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().getEquipmentType(token, dictObserver);
    }

    private void showLevelPicker(List<PickerItem> items) {
        levelPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                // Empty code means "不选择" was picked, so the label is cleared instead of showing
                // that text.
                levelName = StringUtil.isEmpty(item.getCode()) ? "" : item.getName();
                levelCode = item.getCode();
                tv_level.setText(levelName);
            }
        }, items);
        levelPicker.setCancelableDialog(true);
        levelPicker.setScrollLoop(false);
        levelPicker.setAnimationEnabled(true);

        // In edit mode the bean's code is preselected. If no item has that code, levelName keeps
        // its previous value.
        if (isEdit) {
            levelCode = equipmentBean.getLevel();
            for (PickerItem item : items) {
                if (item.getCode().equals(levelCode)) {
                    levelName = item.getName();
                }
            }
            tv_level.setText(levelName);
        }

        // Started here, not in onCreate, so it cannot dispose the level request still using
        // dictObserver.
        loadTypes(token);
    }

    private void showTypePicker(List<PickerItem> items) {
        typePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                typeName = StringUtil.isEmpty(item.getCode()) ? "" : item.getName();
                typeCode = item.getCode();
                tv_type.setText(typeName);
            }
        }, items);
        typePicker.setCancelableDialog(true);
        typePicker.setScrollLoop(false);
        typePicker.setAnimationEnabled(true);

        if (isEdit) {
            // Same preselection as levels: unknown codes leave typeName unchanged.
            typeCode = equipmentBean.getType();
            for (PickerItem item : items) {
                if (item.getCode().equals(typeCode)) {
                    typeName = item.getName();
                }
            }
            tv_type.setText(typeName);
        }
    }

    private BaseHttpObserver<String> saveObserver;

    private void addEquipment2(String token, String number, String name, String stat, String levelCode,
                               String type, String price, List<String> imageUrls, String remark) {
        n("");
        // Disposes any earlier save observer before creating a new one.
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String msg, int type) {
                ToastUtil.show("添加成功！");
                // After a successful add the form is reset for the next entry: new time-based
                // number, switch on with stat "0", level and type codes cleared.
                et_number.setText(TimeUtil.getCurrentTime().replace("-", "").replace(" ", "").replace(":", ""));
                et_name.setText("");
                sw_stat.setChecked(true);
                EquipmentAddActivity.this.stat = "0";
                et_price.setText("");
                tv_level.setText("");
                EquipmentAddActivity.this.levelCode = "";
                tv_type.setText("");
                typeCode = "";
                et_remark.setText("");
            }

            @Override
            public void complete() {
                h();
            }

            @Override
            public void error(ApiException e) {
                ToastUtil.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().addEquipment(token, number, name, stat, levelCode, type, price, imageUrls, remark, saveObserver);
    }

    private void editEquipment2(String token, String equipmentId, String number, String name, String stat,
                                String levelCode, String type, String price, List<String> imageUrls, String remark) {
        n("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String msg, int type) {
                ToastUtil.show("修改成功！");

                Intent intent = new Intent();
                // Result code 1 tells the caller the record changed.
                setResult(1, intent);
                finish();
            }

            @Override
            public void complete() {
                h();
            }

            @Override
            public void error(ApiException e) {
                ToastUtil.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().editEquipment(token, equipmentId, number, name, stat, levelCode, type, price, imageUrls, remark, saveObserver);
    }

    /**
     * 拍照/相册
     *
     * @param count 数量
     */
    public void choosePhoto(int count) {
        configCompress(takePhoto);
        takePhoto.i(count);
    }

    /**
     * 拍照/相册 压缩
     *
     * @param takePhoto
     */
    private void configCompress(org.devio.takephoto.app.a takePhoto) {
        // 102400 = 100 × 1024, passed as maxSize to the compress config.
        int maxSize = 102400;
        boolean showProgressBar = true;
        takePhoto.f(new i.b.a.c.a.b_2()
                .f(maxSize)
                .d(true)
                .a(), showProgressBar);
    }

    /**
     * 拍照/相册 回调
     *
     * @param result
     */
    @Override
    public void b(j_2 result) {
        super.b(result);
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < result.b().size(); i++) {
            pathList.add(((h_2) result.b().get(i)).getCompressPath());
        }
        uploadImages(token, pathList);
    }

    @Override
    public void f(j_2 result, String msg) {
        super.f(result, msg);
    }

    @Override
    public void c() {
        super.c();
    }

    private BaseHttpObserver<List<FileBean>> uploadObserver;

    /**
     * 上传素材
     *
     * @param imagePathLst
     */
    private void uploadImages(String token, List<String> imagePathLst) {
        n("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {

            @Override
            public void next(List<FileBean> bean, int type) {
                // New URLs are appended, so images picked in several rounds all accumulate in
                // imageUrls.
                for (FileBean fileBean : bean) {
                    imageUrls.add(fileBean.getUrl());
                }
                imgAdapter.setImageList(imageUrls);
                imgAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                h();
            }

            @Override
            public void error(ApiException e) {
                ToastUtil.show(e.toString());
            }
        };
        SystemManagerModel.getInstance().upload(token, imagePathLst, uploadObserver);
    }

    public void back(View view) {
        finish();
    }
}
