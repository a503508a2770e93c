/*
 * Loads one existing award record into an edit form, lets the user change the teacher,
 * dictionary-backed classify, level and rank values, the date and the certificate images, and
 * submits the whole form back. onCreate builds the teacher dialog and date picker, then starts the
 * award detail request and a chained run of dictionary requests at the same time. The level,
 * classify and rank lists load strictly one after another, because all three reuse a single
 * observer field and each new request disposes the one before it. Selected ids live in fields and
 * are read by save(). imageUrls collects the record's existing image URLs plus every uploaded
 * image URL, and save() submits that list.
 */
package com.daldalia.digital.A25175Activity.Award;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.DateTimePickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.TimeUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Adapter.Award.SelectTeacherListAdapter2;
import com.daldalia.digital.A25175Adapter.Repair.SelectImgListAdapter;
import com.daldalia.digital.A25175Bean.Award.AwardBean;
import com.daldalia.digital.A25175Bean.Award.QueryUserDateBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.AwardManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhoto;

/**
 * 编辑获奖
 */
public class TeacherAwardEditActivity extends TakePhotoActivity {

    /**
     * Read from shared preferences in onCreate and passed to every request; it stays null if
     * nothing was stored under that key.
     */
    private String token;
    private int mode; // 0 或 1，决定提交的证书类型

    /**
     * Replaced in onCreate by the "id" intent extra, so it can become null when the caller omits
     * that extra; it selects which record is loaded and edited.
     */
    private String awardId = "";
    /**
     * Each id field is what gets submitted, and the matching name field is only displayed and used
     * to preselect a row when a picker opens; a picker callback or the detail response always sets
     * both together.
     */
    private String teacherId = "";
    private String classifyId = "";
    private String classifyName = "";
    private String levelId = "";
    private String levelName = "";
    private String rankId = "";
    private String rankName = "";
    /**
     * Only ever appended to here: first the record's existing image URLs, then each batch of
     * uploaded URLs, in arrival order.
     */
    private List<String> imageUrls = new ArrayList<>(); // 用于提交时使用的url

    @BindView(R.id.tv_awardname)
    TextView tv_awardname;                  // 获奖人
    @BindView(R.id.et_awardcontent)
    MyEditText et_awardcontent;             // 获奖内容
    @BindView(R.id.tv_classify)
    TextView tv_classify;                   // 类别
    @BindView(R.id.tv_level)
    TextView tv_level;                      // 级别
    @BindView(R.id.tv_rank)
    TextView tv_rank;                       // 等级
    @BindView(R.id.tv_awardtime)
    TextView tv_awardtime;                  // 获奖时间
    @BindView(R.id.et_companyname)
    MyEditText et_companyname;              // 颁奖单位
    @BindView(R.id.et_prize_name)
    MyEditText et_prize_name;              // 奖项名称
    @BindView(R.id.list)
    RecyclerView rv_list;                   // 获奖证书图片

    /**
     * Built once by initTeacherDialog; tv_teacher() shows this dialog without a null check, so it
     * depends on onCreate having run that setup.
     */
    private View popupView; // 弹窗
    private Dialog teacherDialog; // 弹窗宿主
    private RecyclerView teacherRecycler;
    private SelectTeacherListAdapter2 teacherAdapter;
    private DateTimePickerDialog timePicker;
    private AwardBean award;
    private CommonPickerDialog levelPicker;
    private CommonPickerDialog classifyPicker;
    private CommonPickerDialog rankPicker;

    private TakePhoto takePhoto;
    private SelectImgListAdapter imgAdapter;

    /**
     * One observer per request kind; each loader disposes its previous observer before replacing
     * it, and dictObserver is shared by the three dictionary loaders.
     */
    private BaseHttpObserver<List<QueryUserDateBean>> teacherObserver;
    private BaseHttpObserver<String> editObserver;
    private BaseHttpObserver<List<AwardBean>> awardObserver;
    private BaseHttpObserver<List<DictBean>> dictObserver;
    private BaseHttpObserver<List<FileBean>> uploadObserver;

    /**
     * Shows the loading indicator, requests the record and copies every field of the first result
     * into the form and the id/name fields; complete() hides the indicator.
     */
    private void loadAwardDetail(String token, String awardId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(awardObserver);
        awardObserver = new BaseHttpObserver<List<AwardBean>>() {
            @Override
            public void next(List<AwardBean> models, int code) {
                // Assumes the response holds at least one record; the remaining entries are
                // ignored.
                award = models.get(0);
                et_prize_name.setText(award.getPrize_name());
                tv_awardname.setText(award.getAwardPeople());
                // The id kept for submission comes from getAwardname, while the displayed text
                // comes from getAwardPeople.
                teacherId = award.getAwardname();
                classifyId = award.getClassify();
                classifyName = award.getClassifyName();
                tv_classify.setText(classifyName);
                levelId = award.getLevel();
                levelName = award.getLevelName();
                tv_level.setText(levelName);
                rankId = award.getRank();
                rankName = award.getRankName();
                tv_rank.setText(rankName);
                // Keeps everything before the last space, so a value shaped like "yyyy-MM-dd
                // HH:mm:ss" shows as "yyyy-MM-dd"; the value is expected to contain a space.
                tv_awardtime.setText(award.getAwardtime().substring(0, award.getAwardtime().lastIndexOf(" ")));
                et_companyname.setText(award.getCompanyname());
                et_awardcontent.setText(award.getAwardcontent());

                // Appends the existing certificate URLs to imageUrls; any uploads finished before
                // this response stay in front of them.
                for (AwardBean.BackImgsBean model : award.getBackImgs()) { // 证书列表
                    imageUrls.add(model.getUrl());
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
        AwardManagerModel.getInstance().awardDetail(token, awardId, awardObserver);
    }

    /**
     * Applied before every pick: compressed images are capped at 100 × 1024 = 102,400, and the raw
     * file is kept alongside the compressed one.
     */
    private void configTakePhoto(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(new org.devio.takephoto.compress.CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .enableReserveRaw(true)
                .create(), true);
    }

    /**
     * Sends the complete edited record; on success it sets result code 1 for the calling screen
     * and closes this one, and on error it shows the exception text and the screen stays open.
     */
    private void submitEdit(String token, String awardId, String teacherId, String awardcontent, String awardtime, String classify,
                            String level, String rank, List<String> backImgs, String companyname,
                            String certificatetype, String prize_name) {
        showLoading("");
        BaseHttpObserver.disposeObserver(editObserver);
        editObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int code) {
                ToastUtils.show("编辑成功！");
                Intent intent = new Intent();
                // The caller can use result code 1 to tell that an edit succeeded; leaving by
                // back() sets no result.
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
        AwardManagerModel.getInstance().editAward(token, awardId, teacherId, awardcontent, awardtime, classify, level, rank, backImgs, companyname, certificatetype, prize_name, editObserver);
    }

    /**
     * Second link of the dictionary chain, started by showLevelPicker; its success leads to
     * showClassifyPicker, which starts the rank load.
     */
    private void loadClassifyDict(String token) {
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> models, int code) {
                // An empty list builds no picker and ends the chain here, so the later pickers
                // stay null and their fields show a prompt toast when tapped.
                if (models.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    for (DictBean model : models) {
                        PickerItem item = new PickerItem();
                        // Concatenating with "" turns the dictionary value into the String id used
                        // by PickerItem and sent to the server.
                        item.setId(model.getValue() + "");
                        item.setName(model.getLabel());
                        items.add(item);
                    }

                    showClassifyPicker(items);
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        AwardManagerModel.getInstance().getClassify(token, dictObserver);
    }

    /**
     * First link of the chain, called from onCreate; no other dictionary request runs while this
     * one is pending, because the next one starts only from its success.
     */
    private void loadLevelDict(String token) {
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> models, int code) {
                if (models.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    for (DictBean model : models) {
                        PickerItem item = new PickerItem();
                        item.setId(model.getValue() + "");
                        item.setName(model.getLabel());
                        items.add(item);
                    }

                    showLevelPicker(items);
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        AwardManagerModel.getInstance().getLevel(token, dictObserver);
    }

    /**
     * Last link of the chain; its success builds the rank picker and starts no further request.
     */
    private void loadRankDict(String token) {
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> models, int code) {
                if (models.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    for (DictBean model : models) {
                        PickerItem item = new PickerItem();
                        item.setId(model.getValue() + "");
                        item.setName(model.getLabel());
                        items.add(item);
                    }

                    showRankPicker(items);
                }
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        AwardManagerModel.getInstance().getRank(token, dictObserver);
    }

    /**
     * Fills the teacher dialog's adapter; it must run after teacherAdapter exists, because next()
     * uses it directly.
     */
    private void loadTeachers(String token) {
        BaseHttpObserver.disposeObserver(teacherObserver);
        teacherObserver = new BaseHttpObserver<List<QueryUserDateBean>>() {
            @Override
            public void next(List<QueryUserDateBean> models, int code) {
                teacherAdapter.setItems(models);
                teacherAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        AwardManagerModel.getInstance().queryuserdatabases(token, teacherObserver);
    }

    /**
     * Builds the classify picker from the loaded items, then starts the rank request so the chain
     * continues only after this list arrived.
     */
    private void showClassifyPicker(List<PickerItem> classifyList) {
        classifyPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem pick) {
                // Picking updates both the name and the id, so save() sends the chosen id while
                // the field shows its label.
                classifyName = pick.getName();
                classifyId = pick.getId();
                tv_classify.setText(classifyName);
            }
        }, classifyList);

        classifyPicker.setCancelableDialog(true);
        classifyPicker.setScrollLoop(false);
        classifyPicker.setAnimationEnabled(true);

        loadRankDict(token);
    }

    private void showLevelPicker(List<PickerItem> levelList) {
        levelPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem pick) {
                levelName = pick.getName();
                levelId = pick.getId();
                tv_level.setText(levelName);
            }
        }, levelList);

        levelPicker.setCancelableDialog(true);
        levelPicker.setScrollLoop(false);
        levelPicker.setAnimationEnabled(true);

        // Continues the chain level → classify → rank; starting these in parallel would let each
        // loader dispose the previous shared observer.
        loadClassifyDict(token);
    }

    /**
     * Builds the rank picker; this is the end of the dictionary chain.
     */
    private void showRankPicker(List<PickerItem> rankList) {
        rankPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem pick) {
                rankName = pick.getName();
                rankId = pick.getId();
                tv_rank.setText(rankName);
            }
        }, rankList);

        rankPicker.setCancelableDialog(true);
        rankPicker.setScrollLoop(false);
        rankPicker.setAnimationEnabled(true);
    }

    /**
     * Builds a bottom dialog with a searchable teacher list; picking a row sets teacherId and the
     * displayed name and closes the dialog, then the teacher list is requested.
     */
    private void initTeacherDialog() {
        popupView = View.inflate(this, R.layout.popup_company, null); // 弹窗布局

        teacherDialog = new Dialog(this, R.style.BottomDialog);
        teacherDialog.setContentView(popupView);

        //调整dialog背景大小
        ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
        // Full screen width and half the screen height in pixels; for example a 1080 × 2340
        // display gives a 1080 × 1170 panel.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        popupView.setLayoutParams(layoutParams);

        teacherDialog.getWindow().setGravity(Gravity.BOTTOM);
        teacherDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // A transparent window background leaves only the inflated layout visible.
        teacherDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        teacherRecycler = popupView.findViewById(R.id.list);
        teacherAdapter = new SelectTeacherListAdapter2(this);
        teacherRecycler.setLayoutManager(new LinearLayoutManager(this));
        teacherRecycler.setAdapter(teacherAdapter);

        EditText et_search = popupView.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 一旦 EditText 中的内容发生变化，会执行这个方法
                // s 为当前 EditText 控件中的文字
                if (s != null) {
                    if (null != teacherAdapter) {
                        // Every text change refilters the adapter, and the visible rows then come
                        // from its filtered list.
                        teacherAdapter.getFilter().filter(s);
                        teacherAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        teacherAdapter.setListener(new SelectTeacherListAdapter2.ItemClickListener() {

            @Override
            public void onItemClick(View view) {
                // Adapter position of the tapped row; it is negative when the view is no longer
                // bound to a position, and the click is ignored then.
                int position = teacherRecycler.getChildAdapterPosition(view);
                if (position < 0) return;
                // Indexes the filtered list rather than the full one, because after a search the
                // positions refer to the filtered rows.
                teacherId = ((QueryUserDateBean) teacherAdapter.getFilteredItems().get(position)).getValue();
                tv_awardname.setText(((QueryUserDateBean) teacherAdapter.getFilteredItems().get(position)).getLabel());
                teacherDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        // Requested last, after the adapter and listeners exist.
        loadTeachers(token);
    }

    private void initTimePicker() {
        // The latest selectable moment is the end of the year two years after the current one,
        // provided getCurrentYear returns a number, which the left-to-right "+" adds before
        // appending the text.
        String endTime = DateUtils.getCurrentYear() + 2 + "-12-31 23:59";
        // Shows today's date first; the detail response later replaces it with the record's own
        // date.
        tv_awardtime.setText(DateUtils.getCurrentDate("-", "-", ""));
        timePicker = new DateTimePickerDialog(this, new DateTimePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timestamp) {
                String tm = TimeUtils.formatTime(timestamp, true);
                // Keeps only the part before the first space, so the field holds a date with no
                // time, matching what save() submits.
                tv_awardtime.setText(tm.substring(0, tm.indexOf(" ")));
            }
        }, "1980-01-01 00:00", endTime, "获奖日期");
        timePicker.setCancelable(true);
        // Hides the time columns, so only a date is picked.
        timePicker.setTimeVisible(false);
        timePicker.setScrollLoop(false);
        timePicker.setShowAnimation(true);
    }

    /**
     * Uploads local files and appends each returned URL to imageUrls, then redraws the image grid
     * with the grown list.
     */
    private void uploadImages(String token, List<String> files) {
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void next(List<FileBean> models, int code) {
                for (FileBean model : models) {
                    imageUrls.add(model.getUrl());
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
        SystemManagerModel.getInstance().upload(token, files, uploadObserver);
    }

    /**
     * Public so it can be called from outside this class with the number of images the user may
     * still pick; compression is configured before each multi-pick.
     */
    public void pickImages(int limit) {
        configTakePhoto(takePhoto);
        takePhoto.onPickMultiple(limit);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Gathers the compressed file path of every chosen image and uploads them all in one
        // request.
        List<String> fileList = new ArrayList<>();
        for (int i = 0; i < result.getImages().size(); i++) {
            fileList.add(((TImage) result.getImages().get(i)).getCompressPath());
        }
        uploadImages(token, fileList);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Closes without setting a result.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending request so no callback updates views after the screen is gone.
        BaseHttpObserver.disposeObserver(teacherObserver);
        BaseHttpObserver.disposeObserver(editObserver);
        BaseHttpObserver.disposeObserver(awardObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(uploadObserver);
        super.onDestroy();
    }

    @OnClick(R.id.tv_awardname)
    public void tv_teacher() {
        // Opens the teacher list built in onCreate; the list shows whatever loadTeachers has
        // returned so far.
        teacherDialog.show();
    }

    @OnClick(R.id.tv_classify)
    public void tv_classify() {
        // The picker is null until its dictionary list has loaded and was not empty.
        if (classifyPicker != null) {
            PickerItem item = new PickerItem();
            // Preselects the current id/name, which may come from the loaded record or from the
            // last pick.
            item.setId(classifyId);
            item.setName(classifyName);
            classifyPicker.showWithItem(item);
        } else {
            ToastUtils.show("请先添加类别！");
        }
    }

    @OnClick(R.id.tv_level)
    public void tv_level() {
        if (levelPicker != null) {
            PickerItem item = new PickerItem();
            item.setId(levelId);
            item.setName(levelName);
            levelPicker.showWithItem(item);
        } else {
            ToastUtils.show("请先添加级别！");
        }
    }

    @OnClick(R.id.tv_rank)
    public void tv_rank() {
        if (rankPicker != null) {
            PickerItem item = new PickerItem();
            item.setId(rankId);
            item.setName(rankName);
            rankPicker.showWithItem(item);
        } else {
            ToastUtils.show("请先添加等级！");
        }
    }

    @OnClick(R.id.tv_awardtime)
    public void tv_awardtime() {
        // The picker expects a time part, so " 00:00" is appended to the shown date, or to today's
        // date when the field is empty.
        timePicker.showAtDateText(StringUtils.isEmpty(tv_awardtime.getText().toString()) ? DateUtils.getCurrentDate("-", "-", "") + " 00:00" : tv_awardtime.getText().toString() + " 00:00");
    }

    // 提交
    @OnClick(R.id.save)
    public void save() {
        // Checks run in this order, and the first missing value shows a toast and stops; content,
        // company and images are optional.
        if (StringUtils.isEmpty(teacherId)) {
            ToastUtils.show("请选择教师！");
            return;
        }
        if (StringUtils.isEmpty(et_prize_name.getText().toString())) {
            ToastUtils.show("请输入奖项名称！");
            return;
        }
        if (StringUtils.isEmpty(classifyId)) {
            ToastUtils.show("请选择类别！");
            return;
        }
        if (StringUtils.isEmpty(levelId)) {
            ToastUtils.show("请选择级别！");
            return;
        }
        if (StringUtils.isEmpty(rankId)) {
            ToastUtils.show("请选择等级！");
            return;
        }
        if (StringUtils.isEmpty(tv_awardtime.getText().toString())) {
            ToastUtils.show("请选择获奖日期！");
            return;
        }
        // The certificate type string depends on mode: "11" for 0 and "22" for 1; any other mode
        // makes save() send nothing.
        if (mode == 0) {
            submitEdit(token, awardId, teacherId, et_awardcontent.getText().toString(), tv_awardtime.getText().toString(), classifyId, levelId, rankId, imageUrls, et_companyname.getText().toString(), "11", et_prize_name.getText().toString());
        } else if (mode == 1) {
            submitEdit(token, awardId, teacherId, et_awardcontent.getText().toString(), tv_awardtime.getText().toString(), classifyId, levelId, rankId, imageUrls, et_companyname.getText().toString(), "22", et_prize_name.getText().toString());
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: views are bound before use, the teacher dialog and time picker
        // exist before any click, and the requests start last.
        super.onCreate(savedInstanceState);

        // 页面初始化
        setContentView(R.layout.activity_teacher_award_edit);
        ButterKnife.bind(this);

        // 初始化变量
        token = SpUtils.getInstance(this).getString("digital_token", null);
        awardId = getIntent().getStringExtra("id");
        // Defaults to 0 when the caller passes no "type" extra.
        mode = getIntent().getIntExtra("type", 0);
        String tenantName = SpUtils.getInstance(this).getString("digital_tenant_name", "");

        // 界面变量初始化
        takePhoto = getTakePhoto();
        // A placeholder from preferences; the detail response overwrites it with the record's
        // company.
        et_companyname.setText(tenantName);

        // 适配器初始化
        imgAdapter = new SelectImgListAdapter(this);
        imgAdapter.setTeacherAwardActivity(this);
        // The certificate images are laid out three per row.
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_list.setAdapter(imgAdapter);

        // 对话框初始化
        initTeacherDialog();

        // 时间选择器初始化
        initTimePicker();

        // 获取级别
        loadLevelDict(token);

        // 获奖详情
        loadAwardDetail(token, awardId);

    }
}
