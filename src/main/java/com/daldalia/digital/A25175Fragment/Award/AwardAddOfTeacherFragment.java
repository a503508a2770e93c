/*
 * Drives a form for adding one teacher award. Picks fill the form: a teacher from a searchable
 * bottom dialog, and classify, level and rank from pickers built from server dictionaries.
 * Compressed images are picked through TakePhoto and uploaded, and their URLs are collected. The
 * three dictionary requests share one observer and run as a chain, level then classify then rank.
 * Each next request starts only after the previous picker is built, because starting a request
 * disposes the one before it. Each choice is kept as an id and name string pair, where empty means
 * not chosen. validateAndSubmit checks these, and a successful submit clears them.
 */
package com.daldalia.digital.A25175Fragment.Award;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.DateTimePickerDialog;
import com.daldalia.a25175utils.TimeUtils;
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Activity.Award.AwardAddActivity;
import com.daldalia.digital.A25175Adapter.Award.SelectTeacherListAdapter2;
import com.daldalia.digital.A25175Adapter.Repair.SelectImgListAdapter;
import com.daldalia.digital.A25175Bean.Award.QueryUserDateBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.AwardManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.app.TakePhoto;

/**
 * 教师获奖添加页
 */
public class AwardAddOfTeacherFragment extends TakePhotoFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView. tv_awardname shows the chosen teacher's label
     * and opens the teacher dialog when tapped.
     */
    @BindView(R.id.tv_awardname)
    TextView tv_awardname;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_awardtime)
    TextView tv_awardtime;
    @BindView(R.id.et_companyname)
    MyEditText et_companyname;
    @BindView(R.id.et_awardcontent)
    MyEditText et_awardcontent;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.et_prize_name)
    MyEditText et_prize_name;

    /**
     * The context given to onAttach is the host activity. It is kept as the context for SpUtils,
     * adapters, dialogs and pickers.
     */
    private Activity activity;
    /**
     * Read once in onCreateView and passed to every request. SpUtils is given null as the fallback
     * when "digital_token" is not stored.
     */
    private String token;
    private RecyclerView teacherRecyclerView;
    private SelectTeacherListAdapter2 teacherAdapter;
    private View popupView;
    private Dialog popupDialog;
    private CommonPickerDialog rankPicker;
    private CommonPickerDialog classifyPicker;
    private CommonPickerDialog levelPicker;
    private DateTimePickerDialog datePicker;
    private SelectImgListAdapter imgAdapter;        // 图片选择器适配器
    private TakePhoto takePhoto;                   // 拍照对象

    /**
     * The ids are the values sent on submit, and the names are shown and used to preselect a
     * picker row. An empty id means nothing is chosen, and validateAndSubmit rejects it.
     */
    private String teacherId  = "";
    private String classifyName = "";
    private String classifyId = "";
    private String levelId = "";
    private String levelName = "";
    private String rankId = "";
    private String rankName = "";

    /**
     * Holds server URLs returned by uploads, not local file paths. Every upload appends to it, and
     * this same list is both shown by imgAdapter and submitted.
     */
    private List<String> imagePaths = new ArrayList<>();

    /**
     * Each field keeps the latest request of its kind, so it can be disposed before a replacement
     * starts and again in onDestroyView.
     */
    private BaseHttpObserver<List<QueryUserDateBean>> teacherObserver;
    private BaseHttpObserver<String>                submitObserver;
    /**
     * Shared by loadLevel, loadClassify and loadRank, which is why those three must run one after
     * another.
     */
    private BaseHttpObserver<List<DictBean>>        dictObserver;
    private BaseHttpObserver<List<FileBean>>        uploadObserver;

    public static AwardAddOfTeacherFragment newInstance() {
        return new AwardAddOfTeacherFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Needed before onCreateView, which reads preferences and builds adapters and dialogs with
        // it.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_award_of_teacher, container, false);
        ButterKnife.bind(this, view);

        // Company name falls back to an empty string. It prefills et_companyname and is not
        // cleared after a successful submit.
        token = SpUtils.getInstance(activity).getString("digital_token", null);
        String companyname = SpUtils.getInstance(activity).getString("digital_tenant_name", "");

        // getTakePhoto comes from TakePhotoFragment. pickPhoto and configTakePhoto use this
        // instance.
        takePhoto = getTakePhoto();

        et_companyname.setText(companyname);

        imgAdapter = new SelectImgListAdapter(activity);
        // The adapter is given this fragment as a reference.
        imgAdapter.setAwardFragment(this);
        // Images appear in a grid three columns wide.
        rv_list.setLayoutManager(new GridLayoutManager(activity, 3));
        rv_list.setAdapter(imgAdapter);

        // 初始化老师选择框
        initTeacherPopup();
        // The teacher dialog is built first, and it starts its own teacher request using the token
        // read above.
        initDatePicker();

        // Starts the dictionary chain. Classify and rank are requested later, from showLevelPicker
        // and showClassifyPicker.
        loadLevel(token);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Every callback writes to bound views or adapters, so all pending requests are dropped
        // before the views go away.
        BaseHttpObserver.disposeObserver(teacherObserver);
        BaseHttpObserver.disposeObserver(submitObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(uploadObserver);
        super.onDestroyView();
    }

    /** 提交 */
    private void submitAward(String token, String teacherId, String prizegist, String times
            , String classify, String prizegrade, String grade, List<String> files, String company, String prizeName) {
        // Shows the activity's loading indicator, which is hidden again in complete.
        AwardAddActivity.getInstance().showLoading("");
        // Disposes any earlier submit still in flight, so only the latest one reports back.
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String res, int code) {
                ToastUtils.show("添加成功！");
                et_prize_name.setText("");
                et_awardcontent.setText("");
                AwardAddOfTeacherFragment.this.teacherId = "";
                tv_awardname.setText("");
                tv_awardtime.setText(DateUtils.getCurrentDate("-", "-", ""));
                classifyId = "";
                classifyName = "";
                tv_classify.setText("");
                levelId = "";
                levelName = "";
                tv_level.setText("");
                rankId = "";
                rankName = "";
                tv_rank.setText("");
                // Assigning a new list, rather than clearing, leaves the list object that was
                // passed to addAward unchanged.
                imagePaths = new ArrayList<>();
                imgAdapter.setImageList(imagePaths);
                imgAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete()
            {
                AwardAddActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };

        AwardManagerModel.getInstance().addAward(token, teacherId, prizegist, times, classify, prizegrade, grade, files, company, prizeName, submitObserver);
    }

    /**
     * 配置图片压缩参数
     */
    private void configTakePhoto(TakePhoto takePhoto) {
        // Runs before every pick, so each pick uses this config. The limit is 100 * 1024 = 102400
        // bytes, and takeSuccess reads the compressed paths it produces.
        takePhoto.onEnableCompress(new org.devio.takephoto.compress.CompressConfig.Builder()
                // 图片大小，这里表示100kb
                .setMaxSize(100 * 1024)
                // 是否压缩原图
                .enableReserveRaw(true)
                // 最终只配置了以上两个参数
                .create(), true);
    }

    /***
     * 查找类别下拉内容
     */
    private void loadClassify(String token) {
        // The level request has already delivered before this runs, so disposing the shared
        // observer drops nothing still needed.
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> res, int code) {
                // An empty result builds no classify picker and stops the chain. Rank is then
                // never requested, so tapping either field only shows a toast.
                if (res.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    for (DictBean bean : res) {
                        PickerItem item = new PickerItem();
                        // The "" + concatenation turns the dictionary value into a String id,
                        // whatever its type.
                        item.setId("" + bean.getValue());
                        item.setName(bean.getLabel());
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
     * 级别下拉内容
     */
    private void loadLevel(String token) {
        // First link in the chain, started from onCreateView.
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> res, int code) {
                // If no levels come back, levelPicker stays null and neither classify nor rank is
                // ever loaded.
                if (res.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    for (DictBean bean : res) {
                        PickerItem item = new PickerItem();
                        item.setId("" + bean.getValue());
                        item.setName(bean.getLabel());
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
     * 查找等级下拉内容
     */
    private void loadRank(String token) {
        // Last link in the chain. Nothing is requested after rank.
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> res, int code) {
                // If no ranks come back, rankPicker stays null and tapping the rank field only
                // shows a toast.
                if (res.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    for (DictBean bean : res) {
                        PickerItem item = new PickerItem();
                        item.setId("" + bean.getValue());
                        item.setName(bean.getLabel());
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

    /** 加载老师信息 */
    private void loadTeachers(String token) {
        // Only the teacher request uses this observer, called from initTeacherPopup.
        BaseHttpObserver.disposeObserver(teacherObserver);
        teacherObserver = new BaseHttpObserver<List<QueryUserDateBean>>() {
            @Override
            public void next(List<QueryUserDateBean> res, int code) {
                // Replaces the adapter's list. The search box filters this list, and clicks index
                // into the filtered result.
                teacherAdapter.setItems(res);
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
     * Builds the picker without showing it; tv_classify shows it on tap. onPick stores both the id
     * and the name so a later open can preselect them.
     */
    private void showClassifyPicker(List<PickerItem> items) {
        // 类别
        classifyPicker = new CommonPickerDialog(activity, new CommonPickerDialog.OnPickListener() {
             @Override
             public void onPick(PickerItem item) {
                 classifyName = item.getName();
                 classifyId = item.getId();
                 tv_classify.setText(classifyName);
             }
          }, items);
        classifyPicker.setCancelableDialog(true);
        classifyPicker.setScrollLoop(false);
        classifyPicker.setAnimationEnabled(true);
        // Called only after classify has arrived, because loadRank disposes the shared
        // dictObserver that delivered it.
        loadRank(token);
    }

    /**
     * Builds the rank picker, which tv_rank shows on tap. It does not start any further request.
     */
    private void showRankPicker(List<PickerItem> items) {
        // 等级
        rankPicker = new CommonPickerDialog(activity, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                rankName = item.getName();
                rankId = item.getId();
                tv_rank.setText(rankName);
            }
        }, items);
        rankPicker.setCancelableDialog(true);
        rankPicker.setScrollLoop(false);
        rankPicker.setAnimationEnabled(true);
    }

    /**
     * Builds the level picker, which tv_level shows on tap, and then continues the chain.
     */
    private void showLevelPicker(List<PickerItem> items) {
        // 级别
        levelPicker = new CommonPickerDialog(activity, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                levelName = item.getName();
                levelId = item.getId();
                tv_level.setText(levelName);
            }
        }, items);
        levelPicker.setCancelableDialog(true);
        levelPicker.setScrollLoop(false);
        levelPicker.setAnimationEnabled(true);
        // Classify is requested only now, once the level result has been handled on the shared
        // observer.
        loadClassify(token);
    }

    /***
     * 初始化老师的对话框
     */
    private void initTeacherPopup() {
        // The dialog is built once here and reused. tv_teacher only calls show on it.
        popupView = View.inflate(activity, R.layout.popup_company, null);
        popupDialog = new Dialog(activity, R.style.BottomDialog);
        popupDialog.setContentView(popupView);

        // setContentView must run first, since it gives popupView the layout params read here. On
        // a 1080x2340 screen the panel becomes 1080 wide and 1170 tall.
        ViewGroup.LayoutParams params = popupView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;

        popupView.setLayoutParams(params);
        popupDialog.getWindow().setGravity(Gravity.BOTTOM);
        popupDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        teacherRecyclerView = popupView.findViewById(R.id.list);
        teacherAdapter = new SelectTeacherListAdapter2(activity);
        teacherRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        teacherRecyclerView.setAdapter(teacherAdapter);

        EditText et_search = popupView.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the teacher list by the typed text, and the list is then
                // redrawn.
                if (s != null && teacherAdapter != null) {
                    teacherAdapter.getFilter().filter(s);
                    teacherAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        teacherAdapter.setListener(new SelectTeacherListAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Position of the tapped row in the adapter. A negative value means the row has no
                // position, so the tap is ignored.
                int idx = teacherRecyclerView.getChildAdapterPosition(view);
                if (idx < 0) {
                    return;
                }

                // Indexes the filtered list, because that is what the rows show while a search is
                // active. getValue becomes the submitted id, and getLabel is the displayed name.
                teacherId = ((QueryUserDateBean) teacherAdapter.getFilteredItems().get(idx)).getValue();
                tv_awardname.setText(((QueryUserDateBean) teacherAdapter.getFilteredItems().get(idx)).getLabel());
                popupDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });

        // Uses the token field, which onCreateView sets before calling initTeacherPopup.
        loadTeachers(token);
    }

    /***
     * 初始化时间
     */
    private void initDatePicker() {
        String startDateText = "1980-01-01 00:00";

        // Java evaluates + from left to right, so a numeric year gets 2 added before the text is
        // appended. The range therefore ends on the last minute of the year two years ahead.
        String endDateText = DateUtils.getCurrentYear() + 2 + "-12-31 23:59";

        // The date defaults to today, so a date is present unless it is cleared somewhere.
        tv_awardtime.setText(DateUtils.getCurrentDate("-", "-", ""));

        datePicker = new DateTimePickerDialog(activity, new DateTimePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timestamp) {
                String dateText = TimeUtils.formatTime(timestamp, true);
                // Keeps only the text before the first space, which is the date part of the
                // formatted time.
                tv_awardtime.setText(dateText.substring(0, dateText.indexOf(" ")));

            }
        }, startDateText, endDateText, "获奖日期");

        datePicker.setCancelable(true);
        // The time columns are hidden, so only a date is chosen.
        datePicker.setTimeVisible(false);
        datePicker.setScrollLoop(false);
        datePicker.setShowAnimation(true);
    }

    /**
     * 上传图片
     */
    private void uploadImages(String token, List<String> filePaths) {
        // The loading indicator covers the upload and is hidden in complete.
        AwardAddActivity.getInstance().showLoading("");

        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void next(List<FileBean> res, int code) {
                // URLs are appended, so several picks add up in imagePaths until a successful
                // submit replaces the list.
                for (FileBean bean : res) {
                    imagePaths.add(bean.getUrl());
                }

                imgAdapter.setImageList(imagePaths);
                imgAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                AwardAddActivity.getInstance().dismissLoading();

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };

        SystemManagerModel.getInstance().upload(token, filePaths, uploadObserver);
    }

    @OnClick(R.id.tv_awardname)
    public void tv_teacher() {
        // Opens the dialog built in initTeacherPopup, which already holds the loaded teachers.
        popupDialog.show();
    }

    @OnClick(R.id.tv_classify)
    public void tv_classify() {
        // The picker is null until its dictionary arrives with at least one item.
        if (classifyPicker != null) {
            // Passes the current choice so the picker opens on it. The id and name are empty when
            // nothing has been picked.
            PickerItem item = new PickerItem();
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
        // The picker takes date text with a time. " 00:00" is appended to the shown date, or to
        // today's date when the field is empty.
        datePicker.showAtDateText(StringUtils.isEmpty(tv_awardtime.getText().toString()) ? (DateUtils.getCurrentDate("-", "-", "") + " 00:00")
                : (tv_awardtime.getText().toString() + " 00:00"));
    }

    /** 配置压缩后调用拍照组件选取图片 */
    public void pickPhoto(int maxCount) {
        // Compression is configured first, so takeSuccess can read getCompressPath. maxCount
        // limits how many images one pick can select.
        configTakePhoto(takePhoto);
        takePhoto.onPickMultiple(maxCount);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Collects the compressed path of each picked image and uploads them all in a single
        // request.
        super.takeSuccess(result);
        List<String> pics = new ArrayList<>();
        List<TImage> files = result.getImages();
        for (int i = 0; i < files.size(); i++) {
            pics.add(files.get(i).getCompressPath());
        }
        uploadImages(token, pics);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /** 提交 */
    public void validateAndSubmit() {
        // Checks run in order, and only the first failing one is shown. For example, with a
        // teacher chosen but no prize name, only "请输入奖项名称！" appears. Content, company and images
        // are optional.
        String message;
        if (StringUtils.isEmpty(teacherId)) {
            message = "请选择教师！";
        } else if (StringUtils.isEmpty(et_prize_name.getText().toString())) {
            message = "请输入奖项名称！";
        } else if (StringUtils.isEmpty(classifyId)) {
            message = "请选择类别！";
        } else if (StringUtils.isEmpty(levelId)) {
            message = "请选择级别！";
        } else if (StringUtils.isEmpty(rankId)) {
            message = "请选择等级！";
        } else if (StringUtils.isEmpty(tv_awardtime.getText().toString())) {
            message = "请选择获奖日期！";
        } else {
            // Argument order follows submitAward: classifyId goes to classify, levelId to
            // prizegrade, and rankId to grade.
            submitAward(token, teacherId, et_awardcontent.getText().toString()
                    , tv_awardtime.getText().toString(), classifyId, levelId, rankId, imagePaths, et_companyname.getText().toString(), et_prize_name.getText().toString());
            return;
        }
        ToastUtils.show(message);
    }
}
