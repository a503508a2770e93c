/*
 * Screen for creating or editing one equipment record. It fills a form, lets the user pick a level
 * and a type from server dictionaries, attaches photos and sends the whole form on save. onCreate
 * reads the edit flag, builds a three-column photo grid and starts the dictionary chain, in which
 * the level reply builds its picker and then requests types. In edit mode the intent's bean
 * prefills the fields, and level and type are preselected once their lists arrive. Picked photos
 * are compressed and uploaded, and the returned URLs are appended to imageUrls, which save sends
 * along with levelCode, typeCode and stat. Each request kind owns one observer field, which is
 * disposed before it is reused and again in onDestroy.
 */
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
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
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

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;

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
    private org.devio.takephoto.app.TakePhoto takePhoto;
    private SelectImgListAdapter imgAdapter;
    private String equipmentId;
    private RoomListBean.InstrumentListBean equipmentBean;
    /**
     * Status code sent on save: "0" when the switch is checked and "1" when it is not. It is set
     * by the switch listener, by the edit bean and by the reset after a successful add.
     */
    private String stat = "0";
    /**
     * These stay null until the matching dictionary reply arrives, so taps on tv_level and tv_type
     * do nothing before then.
     */
    private CommonPickerDialog levelPicker, typePicker;
    /**
     * Codes are sent on save and names are shown on screen. An empty code means no selection, and
     * that is what save sends if the user never picks.
     */
    private String levelCode = "", levelName = "", typeCode = "", typeName = "";
    private boolean isEdit = false;
    /**
     * URLs of uploaded photos, in upload order. The same list object is handed to the adapter, and
     * uploadImages appends to it.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_add);
        ButterKnife.bind(this);
        // The token is read once here and passed to every request this screen makes.
        this.token = SpUtils.getInstance(this).getString("digital_token", null);
        this.takePhoto = getTakePhoto();

        // Without the extra, the screen runs in add mode.
        this.isEdit = getIntent().getBooleanExtra("isEdit", false);

        imgAdapter = new SelectImgListAdapter(this);
        // Gives the adapter a reference back to this activity.
        imgAdapter.setEquipmentActivity(this);
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_list.setAdapter(imgAdapter);

        sw_stat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to "0" and unchecked to "1". The edit prefill and the add reset
                // below rely on this mapping.
                stat = isChecked ? "0" : "1";
            }
        });
        // Starts the chain: levels load first, and the level reply or its failure then starts the
        // type request.
        loadLevels(token);

        if (isEdit) {
            equipmentId = getIntent().getStringExtra("id");
            // Edit mode needs both the id and the bean extras. The bean and its stat are
            // dereferenced at once, so neither may be null.
            equipmentBean = (RoomListBean.InstrumentListBean) getIntent().getSerializableExtra("bean");
            tv_toolbar.setText("编辑设备");
            et_number.setText(equipmentBean.getNo());
            et_name.setText(equipmentBean.getName());
            stat = equipmentBean.getStat();
            if (equipmentBean.getStat().equals("0")) {
                sw_stat.setChecked(true);
            } else {
                sw_stat.setChecked(false);
            }
            et_price.setText(equipmentBean.getPrice());
            et_remark.setText(equipmentBean.getRemarks());
            // imageUrls becomes the bean's own list, so photos uploaded later are appended after
            // the existing ones.
            imageUrls = equipmentBean.getUrls();
            imgAdapter.setImageList(equipmentBean.getUrls());
            imgAdapter.notifyDataSetChanged();
        } else {
            tv_toolbar.setText("新增设备");
            // Add mode proposes a number: the current date-time with dashes, spaces and colons
            // removed.
            et_number.setText(DateUtils.getCurrentDateTime().replace("-", "").replace(" ", "").replace(":", ""));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing all three observers keeps late replies from touching the form after the screen
        // is gone.
        BaseHttpObserver.disposeObserver(uploadObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(saveObserver);
        super.onDestroy();
    }

    @OnClick(R.id.save)
    public void save() {
        // Checks number, then name, then price. The first empty field shows a toast and stops the
        // save. Level, type, remark and photos are optional.
        if (StringUtils.isEmpty(et_number.getText().toString())) {
            ToastUtils.show("请输入编号！");
        } else if (StringUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.show("请输入名称！");
        } else if (StringUtils.isEmpty(et_price.getText().toString())) {
            ToastUtils.show("请输入价格！");
        } else {
            // Edit differs from add only in also sending equipmentId.
            if (isEdit) {
                editEquipment2(token, equipmentId, et_number.getText().toString(), et_name.getText().toString(), stat, levelCode, typeCode, et_price.getText().toString(), imageUrls, et_remark.getText().toString());
            } else {
                addEquipment2(token, et_number.getText().toString(), et_name.getText().toString(), stat, levelCode, typeCode, et_price.getText().toString(), imageUrls, et_remark.getText().toString());
            }
        }
    }

    @OnClick(R.id.tv_level)
    public void tv_level() {
        // The level picker is built only when levels load, so a tap before then, or after a failed
        // load, is ignored.
        if (levelPicker == null) {
            return;
        }
        // The current selection is passed so that the picker opens on it.
        PickerItem item = new PickerItem();
        item.setId(levelCode);
        item.setName(levelName);
        levelPicker.showWithItem(item);
    }

    @OnClick(R.id.tv_type)
    public void tv_type() {
        // The type picker exists only after types load; until then taps are ignored.
        if (typePicker == null) {
            return;
        }
        PickerItem item2 = new PickerItem();
        item2.setId(typeCode);
        item2.setName(typeName);
        typePicker.showWithItem(item2);
    }

    /**
     * Shared by the level and type loads.
     */
    private BaseHttpObserver<List<DictBean>> dictObserver;

    /**
     * Levels and types share dictObserver, and each load disposes it first. The type request is
     * therefore started only after the level request ends, so the level request is not dropped
     * mid-flight.
     */
    private void loadLevels(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {

            @Override
            public void next(List<DictBean> list, int type) {
                // The list starts with a placeholder entry whose id is empty and stands for no
                // choice. A reply of 3 entries therefore yields 4 items.
                List<PickerItem> items = new ArrayList<>();
                PickerItem nullType = new PickerItem();
                nullType.setId("");
                nullType.setName("不选择");
                items.add(nullType);
                for (DictBean bean : list) {
                    PickerItem typeItem = new PickerItem();
                    // Appending "" turns the code into its string form, which is what the edit
                    // preselect compares against the bean's level.
                    typeItem.setId(bean.getDictCode() + "");
                    typeItem.setName(bean.getDictValue());
                    items.add(typeItem);
                }
                showLevelPicker(items);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                // Types are still requested after a level failure. The level picker then stays
                // null.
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
            public void next(List<DictBean> list, int type) {
                List<PickerItem> items = new ArrayList<>();
                PickerItem nullType = new PickerItem();
                nullType.setId("");
                nullType.setName("不选择");
                items.add(nullType);
                for (DictBean bean : list) {
                    PickerItem typeItem = new PickerItem();
                    typeItem.setId(bean.getDictCode() + "");
                    typeItem.setName(bean.getDictValue());
                    items.add(typeItem);
                }
                showTypePicker(items);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Nothing follows a type failure: typePicker stays null, and tv_type ignores taps.
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().getEquipmentType(token, dictObserver);
    }

    private void showLevelPicker(List<PickerItem> items) {
        levelPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                // Choosing the placeholder clears both the shown name and the code.
                levelName = StringUtils.isEmpty(item.getId()) ? "" : item.getName();
                levelCode = item.getId();
                tv_level.setText(levelName);
            }
        }, items);
        levelPicker.setCancelableDialog(true);
        levelPicker.setScrollLoop(false);
        levelPicker.setAnimationEnabled(true);

        // Edit preselect: finds the item whose id equals the stored level. If no item matches,
        // levelName keeps its previous value while levelCode still holds the stored code.
        if (isEdit) {
            levelCode = equipmentBean.getLevel();
            for (PickerItem item : items) {
                if (item.getId().equals(levelCode)) {
                    levelName = item.getName();
                }
            }
            tv_level.setText(levelName);
        }

        // Types are requested only here or from the level error handler, so dictObserver is never
        // replaced while the level request is running.
        loadTypes(token);
    }

    private void showTypePicker(List<PickerItem> items) {
        typePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                typeName = StringUtils.isEmpty(item.getId()) ? "" : item.getName();
                typeCode = item.getId();
                tv_type.setText(typeName);
            }
        }, items);
        typePicker.setCancelableDialog(true);
        typePicker.setScrollLoop(false);
        typePicker.setAnimationEnabled(true);

        if (isEdit) {
            // The same preselect as for the level, using the bean's type.
            typeCode = equipmentBean.getType();
            for (PickerItem item : items) {
                if (item.getId().equals(typeCode)) {
                    typeName = item.getName();
                }
            }
            tv_type.setText(typeName);
        }
    }

    /**
     * Shared by add and edit. A second save tap disposes the earlier request before starting a new
     * one.
     */
    private BaseHttpObserver<String> saveObserver;

    private void addEquipment2(String token, String number, String name, String stat, String levelCode,
                               String type, String price, List<String> imageUrls, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String msg, int type) {
                ToastUtils.show("添加成功！");
                // After a successful add the form resets for the next entry. A fresh number is
                // generated, and the switch is checked with stat "0" to match the listener's
                // mapping.
                et_number.setText(DateUtils.getCurrentDateTime().replace("-", "").replace(" ", "").replace(":", ""));
                et_name.setText("");
                sw_stat.setChecked(true);
                EquipmentAddActivity.this.stat = "0";
                et_price.setText("");
                tv_level.setText("");
                EquipmentAddActivity.this.levelCode = "";
                tv_type.setText("");
                typeCode = "";
                et_remark.setText("");
                // A new list, rather than a cleared one, is created and handed to the adapter, so
                // the activity and the adapter keep sharing one list.
                EquipmentAddActivity.this.imageUrls = new ArrayList<>();
                imgAdapter.setImageList(EquipmentAddActivity.this.imageUrls);
                imgAdapter.notifyDataSetChanged();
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
        ReservationManagerModel.getInstance().addEquipment(token, number, name, stat, levelCode, type, price, imageUrls, remark, saveObserver);
    }

    private void editEquipment2(String token, String equipmentId, String number, String name, String stat,
                                String levelCode, String type, String price, List<String> imageUrls, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {

            @Override
            public void next(String msg, int type) {
                ToastUtils.show("修改成功！");

                // Result code 1 with an empty intent tells the caller the edit succeeded, and the
                // screen then closes.
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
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
        ReservationManagerModel.getInstance().editEquipment(token, equipmentId, number, name, stat, levelCode, type, price, imageUrls, remark, saveObserver);
    }

    /**
     * 拍照/相册
     *
     * @param count 数量
     */
    public void choosePhoto(int count) {
        // Compression is configured again before every pick.
        configCompress(takePhoto);
        // Allows up to count images in one pick.
        takePhoto.onPickMultiple(count);
    }

    /**
     * 拍照/相册 压缩
     *
     * @param takePhoto
     */
    private void configCompress(org.devio.takephoto.app.TakePhoto takePhoto) {
        // 102400 is 100 × 1024, passed as the compression size limit. enableReserveRaw(true) keeps
        // the original file alongside the compressed one.
        int maxSize = 102400;
        boolean showProgressBar = true;
        takePhoto.onEnableCompress(new org.devio.takephoto.compress.CompressConfig.Builder()
                .setMaxSize(maxSize)
                .enableReserveRaw(true)
                .create(), showProgressBar);
    }

    /**
     * 拍照/相册 回调
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Collects one compressed path per image, in result order, and sends them all in a single
        // upload.
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < result.getImages().size(); i++) {
            pathList.add(((TImage) result.getImages().get(i)).getCompressPath());
        }
        uploadImages(token, pathList);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    private BaseHttpObserver<List<FileBean>> uploadObserver;

    /**
     * 上传素材
     *
     * @param imagePathLst
     */
    private void uploadImages(String token, List<String> imagePathLst) {
        showLoading("");
        // Picking again while an upload is still running drops that earlier upload's reply.
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {

            @Override
            public void next(List<FileBean> bean, int type) {
                for (FileBean fileBean : bean) {
                    // Returned URLs are appended in reply order, after any URLs already present.
                    imageUrls.add(fileBean.getUrl());
                }
                imgAdapter.setImageList(imageUrls);
                imgAdapter.notifyDataSetChanged();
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
        SystemManagerModel.getInstance().upload(token, imagePathLst, uploadObserver);
    }

    /**
     * Closes without setting a result.
     */
    public void back(View view) {
        finish();
    }
}
