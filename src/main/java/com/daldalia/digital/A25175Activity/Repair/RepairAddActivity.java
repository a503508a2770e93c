/*
 * Lets a user file a new repair request or edit an existing one, chosen by the intent's isEdit
 * flag. onCreate fills the form from the passed bean when editing. onResume loads the priority
 * dictionary until a picker exists, and a click on tv_priority opens that picker. Photos picked
 * through TakePhoto are compressed and uploaded at once, and the returned URLs are appended to
 * imagePaths, which feeds the three-column image grid. save checks the text fields, joins
 * imagePaths into a comma string and sends an add or an edit request; each request first disposes
 * the previous observer of its kind.
 */
package com.daldalia.digital.A25175Activity.Repair;

import android.os.Bundle;
import android.view.View;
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
import com.daldalia.digital.A25175Bean.Repair.RepairListBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.RepairManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

/**
 * 报修—添加/编辑
 */
public class RepairAddActivity extends TakePhotoActivity {
    /**
     * The view fields are assigned by ButterKnife.bind in onCreate; reading them before that call
     * gives null.
     */
    @BindView(R.id.et_title)
    MyEditText et_title;//标题
    @BindView(R.id.tv_priority)
    TextView tv_priority;//紧急程度
    @BindView(R.id.et_people)
    MyEditText et_people;//联系人
    @BindView(R.id.et_phone)
    MyEditText et_phone;//联系电话
    @BindView(R.id.et_address)
    MyEditText et_address;//地址
    @BindView(R.id.et_content)
    MyEditText et_content;//内容

    @BindView(R.id.list)
    RecyclerView rv_list;//图片列表
    @BindView(R.id.toolbar)
    TextView tv_toolbar;

    /**
     * Obtained from the TakePhotoActivity base in onCreate and given the compression config again
     * before each pick.
     */
    private TakePhoto takePhoto;
    /**
     * Null until the first dictionary load succeeds; onResume and the tv_priority click both test
     * it, so it also serves as the loaded flag.
     */
    private CommonPickerDialog priorityPicker;//紧急程度
    /**
     * Dictionary value sent as the priority on save; it stays empty if the dictionary never loads
     * or after a successful add resets it.
     */
    private String priorityKey = "";
    /**
     * Text shown in tv_priority, kept in step with priorityKey.
     */
    private String priorityLabel = "";
    /**
     * Only ever empty in this class; passed unchanged to both add and edit requests and reset to
     * empty after a successful add.
     */
    private String extraOne = "";
    private String extraTwo = "";

    /**
     * Read once in onCreate; it decides the toolbar title, the form prefill, the priority default
     * and whether save adds or edits.
     */
    private boolean isEdit = false;//是新增还是编辑
    /**
     * Only read in edit mode: true sends userEditRepair, false sends editRepair with the bean's
     * verify status.
     */
    private boolean isUser = false;//是否用户
    /**
     * Set only in edit mode; save and showPriorityPicker dereference it there, so edit mode needs
     * the bean extra.
     */
    private RepairListBean repairBean;
    private String recordId;

    /**
     * Each observer field holds the latest request of its kind, so a new call can dispose the
     * previous one and onDestroy can dispose all three.
     */
    private BaseHttpObserver<List<DictBean>> dictObserver;//字典数据
    private BaseHttpObserver<List<FileBean>> uploadObserver;//图片上传
    private BaseHttpObserver<String> repairObserver;//提交申请

    /**
     * Read from the shared-preferences key digital_token, defaulting to null, and passed as-is to
     * every request.
     */
    private String token;

    private SelectImgListAdapter imgAdapter;
    /**
     * Image URLs in display order: rebuilt from the bean's comma string when editing, appended to
     * by uploads, and joined back into a comma string on save.
     */
    private List<String> imagePaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_add);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("digital_token", null);
        takePhoto = getTakePhoto();

        // Defaults to false, so a missing extra opens the add form.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        imgAdapter = new SelectImgListAdapter(this);
        // Gives the adapter a reference back to this activity.
        imgAdapter.setRepairActivity(this);
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));//三列
        rv_list.setAdapter(imgAdapter);

        if (isEdit) {
            tv_toolbar.setText("编辑报修");
            recordId = getIntent().getStringExtra("id");
            repairBean = (RepairListBean) getIntent().getSerializableExtra("bean");
            isUser = getIntent().getBooleanExtra("isUser", false);
            et_title.setText(repairBean.getTitle());
            et_content.setText(repairBean.getContent());
            et_phone.setText(repairBean.getPhone());
            et_people.setText(repairBean.getLink());
            et_address.setText(repairBean.getAddress());
            // An empty pic string is not split, because splitting "" on a comma gives one empty
            // entry rather than an empty list.
            if (StringUtils.isEmpty(repairBean.getPic())) {
                imagePaths = new ArrayList<>();
            } else {
                // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList,
                // since uploads later append to imagePaths. Example: "a.jpg,b.jpg" gives [a.jpg,
                // b.jpg].
                List temp = Arrays.asList(repairBean.getPic().split(","));
                imagePaths = new ArrayList<>(temp);
            }
            imgAdapter.setImageList(imagePaths);
            imgAdapter.notifyDataSetChanged();
        } else {
            tv_toolbar.setText("申请报修");
        }
    }

    /**
     * Priorities load on resume until the picker has been built. Loading builds the picker and sets
     * the selection to the first entry, or to the saved priority when editing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取紧急程度数据
        if (priorityPicker == null) {
            // A failed load leaves the picker null, so the next resume tries again.
            loadPriorities(token, "repair_priority");
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes all three request observers before the base teardown, whether or not a request
        // is still running.
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(uploadObserver);
        BaseHttpObserver.disposeObserver(repairObserver);
        super.onDestroy();
    }

    public void back(View view) {
        finish();
    }

    private void configTakePhoto(TakePhoto takePhoto) {
        // Caps the compressed image at 100 * 1024 = 102400 bytes and keeps the raw file alongside
        // the compressed one.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(100 * 1024).enableReserveRaw(true).create(), true);
    }

    /**
     * Applies the compression config each time, then opens the multi-image picker with i as its
     * limit.
     */
    public void pickImage(int i) {
        configTakePhoto(takePhoto);
        takePhoto.onPickMultiple(i);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Collects the compressed path of every picked image and uploads them in one request;
        // nothing reaches the grid until the upload returns.
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < result.getImages().size(); i++) {
            imgs.add(result.getImages().get(i).getCompressPath());
        }
        uploadImages(token, imgs);
    }

    /**
     * 紧急程度
     */
    @OnClick(R.id.tv_priority)
    public void tv_priority() {
        // Does nothing until the priorities have loaded and the picker exists.
        if (priorityPicker == null) {
            return;
        }
        // Preselects the current choice by handing the picker its key and label.
        PickerItem item = new PickerItem();
        item.setId(priorityKey);
        item.setName(priorityLabel);
        priorityPicker.showWithItem(item);
    }

    private void loadPriorities(String token, String type) {
        // Each request calls showLoading("") before it starts and dismissLoading() in complete().
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> data, int status) {
                List<PickerItem> items = new ArrayList<>();
                PickerItem ppd;
                for (DictBean dict : data) {
                    ppd = new PickerItem();
                    // Dictionary values become strings so they can be compared with the string
                    // priority stored on a bean.
                    ppd.setId("" + dict.getDictValue());
                    ppd.setName(dict.getDictLabel());
                    items.add(ppd);
                }
                // The first entry becomes the default, so this relies on the dictionary returning
                // at least one entry, because get(0) on an empty list throws.
                priorityKey = items.get(0).getId();
                priorityLabel = items.get(0).getName();
                showPriorityPicker(items);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                RepairAddActivity.this.dismissLoading();
            }
        };
        SystemManagerModel.getInstance().dictList(token, type, dictObserver);
    }

    private void showPriorityPicker(List<PickerItem> items) {
        priorityPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                // A picked item with an empty id clears the label but still stores its id.
                // Example: id "" named None shows blank text and sends an empty priority.
                priorityLabel = StringUtils.isEmpty(item.getId()) ? "" : item.getName();
                priorityKey = item.getId();
                tv_priority.setText(priorityLabel);
            }
        }, items);
        priorityPicker.setCancelableDialog(true);
        priorityPicker.setScrollLoop(false);
        priorityPicker.setAnimationEnabled(true);

        // When editing, the saved priority replaces the default. Its label comes from the
        // dictionary entry with the same value, and is empty when no entry has that value.
        if (isEdit) {
            // Overrides the first-entry default set in loadPriorities. It runs only when the
            // picker is built, and onResume skips loading once the picker exists.
            priorityKey = repairBean.getPriority();
            priorityLabel = "";
            // There is no break, so if two entries share a value the later name wins. Example:
            // items (1, Low) and (2, High) with saved priority 2 give the label High; a null saved
            // priority matches nothing and leaves the label empty.
            for (PickerItem item : items) {
                if (item.getId().equals(priorityKey)) {
                    priorityLabel = item.getName();
                }
            }
        }

        // Set here directly because onPick runs only when the user picks an item.
        tv_priority.setText(priorityLabel);
    }

    /**
     * 图片上传（返回图片的url）
     */
    private void uploadImages(String token, List<String> imgs) {
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void next(List<FileBean> data, int status) {
                // Appends rather than replaces, so several picks add up; each FileBean contributes
                // its returned URL, not the local path.
                for (FileBean file : data) {
                    imagePaths.add(file.getUrl());
                }
                imgAdapter.setImageList(imagePaths);
                imgAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                RepairAddActivity.this.dismissLoading();
            }
        };
        SystemManagerModel.getInstance().upload(token, imgs, uploadObserver);
    }

    private void editRepair2(String token, String id, String title, String content, String priority, String link,
                             String phone, String address, String pic, String extraOne, String extraTwo,
                             String verifyStatus) {
        showLoading("");
        BaseHttpObserver.disposeObserver(repairObserver);
        repairObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int status) {
                // A successful edit closes the screen, unlike an add, which stays open with a
                // cleared form.
                ToastUtils.show("编辑成功!");
                RepairAddActivity.this.finish();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                RepairAddActivity.this.dismissLoading();
            }
        };
        // isUser picks the endpoint; only the non-user edit sends verifyStatus.
        if (isUser) {
            RepairManagerModel.getInstance().userEditRepair(token, id, title, content, priority, link, phone, address,
                    pic, extraOne, extraTwo, repairObserver);
        } else {
            RepairManagerModel.getInstance().editRepair(token, id, title, content, priority, link, phone, address, pic,
                    extraOne, extraTwo, verifyStatus, repairObserver);
        }
    }

    private void addRepair2(String token, String title, String content, String priority, String link, String phone,
                            String address, String pic, String extraOne, String extraTwo) {
        showLoading("");
        BaseHttpObserver.disposeObserver(repairObserver);
        repairObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int status) {
                ToastUtils.show("添加成功！");
                // Clears every field so another request can be entered. The picker is kept, but
                // priorityKey is now empty, so the next add sends no priority unless one is picked
                // again.
                et_title.setText("");
                tv_priority.setText("");
                priorityKey = "";
                priorityLabel = "";
                et_people.setText("");
                et_phone.setText("");
                et_address.setText("");
                RepairAddActivity.this.extraOne = "";
                RepairAddActivity.this.extraTwo = "";
                et_content.setText("");
                // A new empty list replaces the old one before it goes to the adapter, so later
                // uploads append to it.
                imagePaths = new ArrayList<>();
                imgAdapter.setImageList(imagePaths);
                imgAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                RepairAddActivity.this.dismissLoading();
            }
        };
        RepairManagerModel.getInstance().addRepair(token, title, content, priority, link, phone, address, pic,
                extraOne, extraTwo, repairObserver);
    }

    /**
     * 提交保存
     */
    @OnClick(R.id.save)
    public void save() {
        // Checks run in this order and stop at the first failure with one toast; priority and
        // images are not checked.
        if (StringUtils.isEmpty(et_title.getText().toString())) {
            ToastUtils.show("请输入标题！");
        } else if (StringUtils.isEmpty(et_people.getText().toString())) {
            ToastUtils.show("请输入联系人！");
        } else if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.show("请输入联系电话！");
        } else if (StringUtils.isPhoneNumber(et_phone.getText().toString()) == false) {
            ToastUtils.show("请输入正确的联系电话！");
        } else if (StringUtils.isEmpty(et_content.getText().toString())) {
            ToastUtils.show("请输入内容！");
        } else if (StringUtils.isEmpty(et_address.getText().toString())) {
            ToastUtils.show("请输入地址！");
        } else {
            if (isEdit) {
                // Joins imagePaths by stripping the brackets and all spaces from List.toString.
                // Example: [a.jpg, b.jpg] becomes "a.jpg,b.jpg", and an empty list becomes "". The
                // verify status comes from the bean loaded in onCreate.
                editRepair2(token, recordId, et_title.getText().toString(), et_content.getText().toString(),
                        priorityKey, et_people.getText().toString(), et_phone.getText().toString(),
                        et_address.getText().toString(), imagePaths.toString().replace("[", "")
                                .replace("]", "").replace(" ", ""), extraOne, extraTwo,
                        repairBean.getVerifyStatus());
            } else {
                // Uses the same comma join as the edit path; the add request carries no record id.
                addRepair2(token, et_title.getText().toString(), et_content.getText().toString(), priorityKey,
                        et_people.getText().toString(), et_phone.getText().toString(),
                        et_address.getText().toString(), imagePaths.toString().replace("[", "").replace("]", "")
                                .replace(" ", ""), extraOne, extraTwo);
            }
        }
    }
}
