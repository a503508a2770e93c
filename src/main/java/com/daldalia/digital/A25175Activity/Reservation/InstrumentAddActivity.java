/*
 * Lets the user create a new instrument or edit an existing one, with a name, a status switch, a
 * count, a number of advance days, a remark and uploaded images. onCreate reads the stored token
 * and the "isEdit" flag, and in edit mode fills the form from the serialized bean in the intent.
 * Images are chosen through the TakePhoto base class: pickImage turns on compression and opens the
 * multi-picker, takeSuccess gathers the compressed paths, and uploadImages appends the returned
 * URLs to imageUrls, which the grid adapter also displays. save checks the form and then sends
 * either an add or an edit request. Each request's observer is disposed before it is replaced and
 * again in onDestroy.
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
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Adapter.Repair.SelectImgListAdapter;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ReservationManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;

public class InstrumentAddActivity extends TakePhotoActivity {
    private String token;
    private TakePhoto takePhotoHelper;
    private BaseHttpObserver<String> saveObserver;
    private BaseHttpObserver<List<FileBean>> uploadObserver;
    /**
     * Set from the "isEdit" extra. It decides whether onCreate loads the bean and whether save
     * sends an edit or an add.
     */
    private boolean isEdit = false;
    private String instrumentId;
    private RoomListBean.InstrumentListBean instrumentBean;
    private SelectImgListAdapter imageAdapter;
    /**
     * Server URLs of the uploaded images. This list is given to the adapter for display and is
     * sent unchanged as the urls argument on save.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Starts as "0", the value the listener gives a checked switch. It changes only through the
     * switch listener, the edit bean, or the reset after a successful add.
     */
    private String stat = "0";

    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.et_name)
    MyEditText et_name;
    @BindView(R.id.sw_stat)
    Switch sw_stat;
    @BindView(R.id.et_num)
    MyEditText et_num;
    @BindView(R.id.et_day)
    MyEditText et_day;
    @BindView(R.id.et_remark)
    MyEditText et_remark;
    @BindView(R.id.toolbar)
    TextView tv_toolbar;
    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.jian)
    TextView tv_jian;
    @BindView(R.id.add1)
    TextView tv_add1;
    @BindView(R.id.jian1)
    TextView tv_jian1;

    /**
     * Finishes the activity without saving anything.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the save and upload observers before teardown, because their callbacks write to
        // views and to the adapter.
        BaseHttpObserver.disposeObserver(saveObserver);
        BaseHttpObserver.disposeObserver(uploadObserver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instrument_add);
        ButterKnife.bind(this);

        // May be null if no token is stored. It is passed as-is to every request on this screen.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        // Helper from the TakePhoto base class, later configured and used by pickImage.
        takePhotoHelper = getTakePhoto();

        isEdit = getIntent().getBooleanExtra("isEdit", false);

        imageAdapter = new SelectImgListAdapter(this);
        imageAdapter.setInstrumentActivity(this);
        // Images are shown in a three-column grid.
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_list.setAdapter(imageAdapter);

        // switched on maps to "0", switched off to "1"
        sw_stat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stat = isChecked ? "0" : "1";
            }
        });

        // Plus button for the count. It acts only when the field has text, so "5" becomes "6", and
        // an empty field stays empty.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(et_num.getText().toString())) {
                    int num = Integer.parseInt(et_num.getText().toString()) + 1;
                    et_num.setText("" + num);
                }
            }
        });

        // Minus button for the count. "0" would become -1, so a toast is shown and the field keeps
        // "0".
        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(et_num.getText().toString())) {
                    int num = Integer.parseInt(et_num.getText().toString()) - 1;
                    if (num < 0) {
                        ToastUtils.show("数量不能为负！");
                    } else {
                        et_num.setText("" + num);
                    }
                }
            }
        });

        // Plus button for the advance-days field, with the same rule as the count: it only acts on
        // non-empty text.
        tv_add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(et_day.getText().toString())) {
                    int num = Integer.parseInt(et_day.getText().toString()) + 1;
                    et_day.setText("" + num);
                }
            }
        });

        // Minus button for the advance days. It refuses to go below zero in the same way as the
        // count.
        tv_jian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(et_day.getText().toString())) {
                    int num = Integer.parseInt(et_day.getText().toString()) - 1;
                    if (num < 0) {
                        ToastUtils.show("提前天数不能为负！");
                    } else {
                        et_day.setText("" + num);
                    }
                }
            }
        });

        // Edit mode expects an "id" extra and a "bean" extra of this serialized type.
        if (isEdit) {
            instrumentId = getIntent().getStringExtra("id");
            instrumentBean = (RoomListBean.InstrumentListBean) getIntent().getSerializableExtra("bean");

            tv_toolbar.setText("编辑仪器");
            et_name.setText(instrumentBean.getName());
            // stat is copied from the bean. setChecked fires the listener only when the switch
            // state actually changes.
            stat = instrumentBean.getStat();
            if (instrumentBean.getStat().equals("0"))
                sw_stat.setChecked(true);
            else
                sw_stat.setChecked(false);

            et_num.setText(instrumentBean.getNum());
            et_day.setText(instrumentBean.getAdvance());
            et_remark.setText(instrumentBean.getRemarks());
            // imageUrls now refers to the bean's own list, the same list the adapter gets on the
            // next line, so later uploads append to it.
            imageUrls = instrumentBean.getUrls();
            imageAdapter.setImageList(instrumentBean.getUrls());
            imageAdapter.notifyDataSetChanged();
        } else {
            tv_toolbar.setText("新增仪器");
        }
    }

    @OnClick(R.id.save)
    public void save() {
        // Name and count are required. Days and remark are optional.
        if (StringUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.show("请输入名称！");
            return;
        }

        if (StringUtils.isEmpty(et_num.getText().toString())) {
            ToastUtils.show("请输入数量！");
            return;
        }

        // An empty advance-days field is sent as "0".
        if (isEdit) {
            editInstrument2(token, instrumentId,
                    et_name.getText().toString(),
                    stat,
                    et_num.getText().toString(),
                    StringUtils.isEmpty(et_day.getText().toString()) ? "0" : et_day.getText().toString(),
                    imageUrls,
                    et_remark.getText().toString());
        } else {
            addInstrument2(token,
                    et_name.getText().toString(),
                    stat,
                    et_num.getText().toString(),
                    StringUtils.isEmpty(et_day.getText().toString()) ? "0" : et_day.getText().toString(),
                    imageUrls,
                    et_remark.getText().toString());
        }
    }

    /**
     * Sends a create request. On success the screen stays open for another entry instead of
     * finishing.
     */
    private void addInstrument2(String token, String name, String stat, String num, String advance, List<String> urls, String remark) {
        showLoading("");
        // Disposes any earlier save observer so that only the response to the newest save is
        // handled.
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String model, int code) {
                // The screen stays open for another entry. Name, status, remark and images reset,
                // but count and days keep their values and go out with the next add.
                ToastUtils.show("添加成功！");
                et_name.setText("");
                // stat is also set directly on the next line, because setChecked does not call the
                // listener when the switch is already checked.
                sw_stat.setChecked(true);
                InstrumentAddActivity.this.stat = "0";
                et_remark.setText("");
                // A fresh empty list replaces the old one and is handed to the adapter, so later
                // uploads append to the new list.
                InstrumentAddActivity.this.imageUrls = new ArrayList<>();
                imageAdapter.setImageList(InstrumentAddActivity.this.imageUrls);
                imageAdapter.notifyDataSetChanged();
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
        ReservationManagerModel.getInstance().addInstrument(token, name, stat, num, advance, urls, remark, saveObserver);
    }

    private void editInstrument2(String token, String id, String name, String stat, String num, String advance, List<String> urls, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String model, int code) {
                // Returns result code 1 with an empty intent and closes the screen.
                ToastUtils.show("修改成功！");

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
        ReservationManagerModel.getInstance().editInstrument(token, id, name, stat, num, advance, urls, remark, saveObserver);
    }

    /**
     * Re-applies the compression settings before each pick, then opens a multi-image picker
     * limited to maxNum images.
     */
    public void pickImage(int maxNum) {
        configureTakePhoto(takePhotoHelper);
        takePhotoHelper.onPickMultiple(maxNum);
    }

    private void configureTakePhoto(TakePhoto takePhotoHelper) {
        // A compression size limit of 102400, with the raw image kept alongside the compressed
        // file.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(102400)
                .enableReserveRaw(true)
                .create();
        takePhotoHelper.onEnableCompress(config, true);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uses the compressed paths, which are filled in because compression is enabled in
        // configureTakePhoto.
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < result.getImages().size(); i++) {
            pics.add(result.getImages().get(i).getCompressPath());
        }
        uploadImages(token, pics);
    }

    /**
     * Cancelling or failing a pick only defers to the base class, and nothing is uploaded.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Uploads the picked files and, on success, adds their URLs to the ones already held.
     */
    private void uploadImages(String token, List<String> pics) {
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void next(List<FileBean> model, int code) {
                // URLs are appended in response order, so two existing images plus three new
                // uploads give five entries.
                for (FileBean f : model) {
                    imageUrls.add(f.getUrl());
                }
                imageAdapter.setImageList(imageUrls);
                imageAdapter.notifyDataSetChanged();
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
        SystemManagerModel.getInstance().upload(token, pics, uploadObserver);
    }
}
