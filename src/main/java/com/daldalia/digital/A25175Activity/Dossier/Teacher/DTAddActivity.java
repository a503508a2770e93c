/*
 * Screen that creates a new teacher record or, when started with the isEdit extra, edits the
 * record passed in as a serialized bean, then submits every field through DossierManagerModel.
 * onCreate fills the form from the bean and starts a one-shot location lookup whose
 * reverse-geocoded region presets the two address pickers. It builds the sex, date and address
 * pickers locally and requests ethnic groups, roles and professional titles from the server; the
 * title reply in turn starts the political-status request. Each picker writes a display name and a
 * code into activity fields, and save() reads those codes plus the text views when it calls
 * addTeacher or submitEdit. A picked photo is compressed and uploaded, and the returned URL is
 * kept as photoUrl for the save.
 */
package com.daldalia.digital.A25175Activity.Dossier.Teacher;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.DateTimePickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.TimeUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Bean.Dossier.TeacherDossierBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Bean.System.NationalBean;
import com.daldalia.digital.A25175Bean.System.RoleBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Common.address.AddressPicker;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.devio.takephoto.app.TakePhotoActivity;
import org.json.JSONArray;

/**
 * Extends TakePhotoActivity so that picking an image calls back into takeSuccess, takeCancel and
 * takeFail; the inherited getTakePhoto supplies the instance that configTakePhoto prepares before
 * each pick.
 */
public class DTAddActivity extends TakePhotoActivity {

    @BindView(R.id.et_habitancyAddress)
    MyEditText et_habitancyAddress;
    @BindView(R.id.et_name)
    MyEditText et_name;
    @BindView(R.id.et_phone)
    MyEditText et_phone;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_close2)
    ImageView iv_close2;
    @BindView(R.id.iv_close3)
    ImageView iv_close3;
    @BindView(R.id.iv_close4)
    ImageView iv_close4;
    @BindView(R.id.tv_habitancy)
    TextView tv_habitancy;
    @BindView(R.id.tv_nativePlace)
    TextView tv_nativePlace;
    @BindView(R.id.tv_politicCountenance)
    TextView tv_politicCountenance;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_ethnicGroup)
    TextView tv_ethnicGroup;
    @BindView(R.id.tv_professionalTitle)
    TextView tv_professionalTitle;
    @BindView(R.id.tv_birthdate)
    TextView tv_birthdate;
    @BindView(R.id.tv_workYear)
    TextView tv_workYear;
    /**
     * img shows the uploaded or stored photo and img_select is the empty-photo button; wherever
     * the code toggles them it shows one and hides the other.
     */
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_select)
    ImageView img_select;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    /**
     * The ethnic, politic and title pickers stay null until their request returns a non-empty
     * list, so their tap handlers check for null and show a toast instead. sexPicker is built
     * locally in onCreate.
     */
    private CommonPickerDialog ethnicPicker, politicPicker, titlePicker, sexPicker;
    private AddressPicker habitancyPicker, nativePlacePicker;
    private DateTimePickerDialog birthdatePicker, workYearPicker;
    /**
     * Region names used only to preset the address pickers when they open. They start at a default
     * region and may be overwritten by the geocoded location. The values actually submitted are
     * the codes declared further down.
     */
    private String ethnicGroupCode = "", ethnicName = "", habitancyProvince = "浙江省", habitancyCity = "宁波市", habitancyCounty = "慈溪市", unusedPlace = "", nativeProvince = "浙江省", nativeCity = "宁波市", nativeCounty = "慈溪市";
    /**
     * sexCode and sexName start on the first entry of the list built in initSexPicker, so a new
     * record is saved with code "0" unless another is picked. token is read once in onCreate and
     * passed to every request.
     */
    private String photoUrl = "", politicCode = "", politicName = "", titleCode = "", titleName = "", token,sexCode="0",sexName="男",teacherId;
    private BaseHttpObserver<String> saveObserver;
    private boolean isEdit;//判断是否为编辑状态,false,为新增;true为编辑
    /**
     * Record being edited. It is read only when isEdit is true, and every edit-mode branch in this
     * class dereferences it.
     */
    private TeacherDossierBean teacherBean;
    /**
     * Set in requestLocation. It stays null when a location permission was missing, which
     * onDestroy checks before removing updates.
     */
    private LocationManager locationManager;
    /**
     * Region codes sent on save. They are set only by a picker selection or from the edited
     * record, never by the location lookup, so an untouched new form submits empty codes.
     */
    private String nativeProvinceCode="",nativeCityCode="",nativeCountyCode="",habitancyProvinceCode="",habitancyCityCode="",habitancyCountyCode="";
    private BaseHttpObserver<List<NationalBean>> nationalityObserver;
    /**
     * Ethnic choice taken from the first nationality entry; the add success handler restores it
     * after clearing the form.
     */
    private String originalEthnicName,originalEthnicGroup;
    /**
     * Result code used both for a finished edit and for the back action, so the caller receives
     * the same code either way.
     */
    private static final int RESULT_SUCCESS = 1;
    private org.devio.takephoto.app.TakePhoto takePhoto;
    private BaseHttpObserver<List<FileBean>> uploadObserver;
    /**
     * Both must be granted before location is requested; see checkLocationPermission.
     */
    String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    List<String> missingPermissions = new ArrayList<>();
    private BaseHttpObserver<List<RoleBean>> roleObserver;
    /**
     * Role ids sent on every save, collected from roles whose key is "teacher". It stays empty
     * until the loadRoles reply arrives.
     */
    private JSONArray roleIds = new JSONArray();
    /**
     * Shared by the title and political-status requests, which is why those two run one after the
     * other rather than together.
     */
    private BaseHttpObserver<List<DictBean>> dictObserver;

    /**
     * Maps each dictionary entry's value to the item id and its label to the item name, so
     * politicCode holds the dict value. Called only from initTitlePicker, after the title request
     * that shares dictObserver has replied. An empty reply builds no picker, and tapping the field
     * then shows a toast.
     */
    private void loadPoliticOptions(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver=new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> teadossierlist, int flag) {
                if (teadossierlist.size() > 0) {
                    List<PickerItem> list = new ArrayList<>();
                    for (DictBean teacherDossierBean : teadossierlist) {
                        PickerItem pickerItem = new PickerItem();
                        pickerItem.setId(teacherDossierBean.getDictValue());
                        pickerItem.setName(teacherDossierBean.getDictLabel());
                        list.add(pickerItem);
                    }

                    initPoliticPicker(list);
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
        DossierManagerModel.getInstance().getPoliticCountenance(token, dictObserver);

    }
    /**
     * Unlike the political list, the id is the dictionary code, turned into a string by
     * concatenating "", and the name is the dict value, so titleCode holds the dict code. A
     * non-empty reply builds titlePicker, which then starts the political request; an empty reply
     * starts neither.
     */
    private void loadTitleOptions(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver=new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> teadossierlist, int flag) {
                if (teadossierlist.size() > 0) {
                    List<PickerItem> list = new ArrayList<>();
                    for (DictBean teacherDossierBean : teadossierlist) {
                        PickerItem pickerItem = new PickerItem();
                        pickerItem.setId(teacherDossierBean.getDictCode() + "");
                        pickerItem.setName(teacherDossierBean.getDictValue());
                        list.add(pickerItem);
                    }

                    initTitlePicker(list);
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
        DossierManagerModel.getInstance().getProfessionalTitle(token, dictObserver);
    }
    /**
     * Nothing is displayed from this reply; it only fills roleIds, which save sends with both add
     * and edit.
     */
    private void loadRoles(String token) {

        showLoading("");
        BaseHttpObserver.disposeObserver(roleObserver);
        roleObserver = new BaseHttpObserver<List<RoleBean>>() {
            @Override
            public void next(List<RoleBean> roles, int flag) {
                for (RoleBean roleBean : roles) {
                    // Only roles keyed exactly "teacher" contribute their id; others are skipped.
                    if(roleBean.getRoleKey().equals("teacher")){
                        roleIds.put(roleBean.getRoleId());
                    }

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
        SystemManagerModel.getInstance().getRoleList(token, roleObserver);
    }

    /**
     * Reads the token and mode before anything else, as the edit branch, the location listener and
     * every picker init below consult isEdit and teacherBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt_add);
        ButterKnife.bind(this);
        takePhoto = getTakePhoto();
        token = SpUtils.getInstance(this).getString("digital_token", null);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            tv_toolbar.setText("编辑教师档案");
            teacherId = getIntent().getStringExtra("id");
            // In edit mode the caller must supply the record as the serializable "bean" extra;
            // every later edit branch reads it.
            teacherBean = (TeacherDossierBean) getIntent().getSerializableExtra("bean");
            // photoUrl starts as the stored URL, so saving without a new pick keeps the existing
            // photo.
            photoUrl = teacherBean.getPhotoUrl();
            if(StringUtils.isEmpty(teacherBean.getPhotoUrl())){
                img_select.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
            }else{
                img_select.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(getResources().getDrawable(R.drawable.img_shoes));
                Glide.with(this)
                        .load(teacherBean.getPhotoUrl())
                        .apply(requestOptions)
                        .into(img);
            }

            et_name.setText(teacherBean.getName());
            et_phone.setText(teacherBean.getPhone());
            // initEthnicPicker sets these again, because the nationality reply overwrites the
            // ethnic choice with the first list entry.
            if (!StringUtils.isEmpty(teacherBean.getEthnic())) {
                ethnicGroupCode = teacherBean.getEthnicGroup();
                ethnicName = teacherBean.getEthnic();
                tv_ethnicGroup.setText(ethnicName);
            }
            if (!StringUtils.isEmpty(teacherBean.getPoliticCountenance())) {
                politicCode = teacherBean.getPoliticCountenance();
                politicName = teacherBean.getPolitic();
                tv_politicCountenance.setText(politicName);
            }
            if (!StringUtils.isEmpty(teacherBean.getProfessionalTitle())) {
                titleCode = teacherBean.getProfessionalTitle();
                titleName = teacherBean.getRank();
                tv_professionalTitle.setText(titleName);
            }
        } else {
            tv_toolbar.setText("新增教师档案");
        }
        // Location is started only if every permission is already granted. Missing permissions are
        // collected but not requested here, so the address pickers then keep their defaults. It
        // runs after teacherBean is read, as the last known fix is handed to the listener at once.
        checkLocationPermission();

        // Built before the network requests since it needs nothing from the server; in edit mode
        // it reads the record's sex code.
        initSexPicker();


        // Nationalities, roles and titles are requested in parallel with separate observers; the
        // political list is chained from the title reply instead.
        loadNationalities(token);
        loadRoles(token);
        initBirthdatePicker();
        initWorkYearPicker();
        // The address pickers read the record's places here; the geocoding result arrives later on
        // the UI thread and, in edit mode, only touches names when the record has none, so these
        // values survive it.
        initHabitancyPicker();
        initNativePlacePicker();
        loadTitleOptions(token);
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        // Cleared first so that a repeated call does not accumulate entries.
        missingPermissions.clear();
        for (int i = 0; i < locationPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, locationPermissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(locationPermissions[i]);
            }
        }
        // Only when both permissions are granted. The newest cached fix, if any, is pushed through
        // the same listener that later receives updates, so the pickers can be preset without
        // waiting for a new fix.
        if (missingPermissions.isEmpty()) {
            Location lastKnown = requestLocation();// 请求地址
            if (lastKnown != null) {
                locationListener.onLocationChanged(lastKnown);
            }
        }
    }

    /**
     * 相册和相机配置
     *
     * @param takePhoto
     */
    private void configTakePhoto(org.devio.takephoto.app.TakePhoto takePhoto) {
        // Enables compression before every pick: 100 * 1024 = 102400 is the size cap,
        // enableReserveRaw keeps the uncompressed file, and the final true turns on the library's
        // progress dialog. takeSuccess reads the compressed path that this produces.
        takePhoto.onEnableCompress(new org.devio.takephoto.compress.CompressConfig.Builder().setMaxSize(100 * 1024).enableReserveRaw(true).create(), true);
    }

    /**
     * Opens the picker preset to the current code and name, so the wheel starts on the current
     * choice.
     */
    @OnClick(R.id.tv_ethnicGroup)
    public void setTv_ethnicGroup() {
        if (ethnicPicker != null) {
            PickerItem pickerItem = new PickerItem();
            pickerItem.setId(ethnicGroupCode);
            pickerItem.setName(ethnicName);
            ethnicPicker.showWithItem(pickerItem);
        } else {
            ToastUtils.show("请先添加民族！");
        }


    }

    /**
     * Clears only the display; save reads the birthdate straight from this text view, so an empty
     * text sends an empty birthdate.
     */
    @OnClick(R.id.iv_close)
    public void iv_close() {
        tv_birthdate.setText("");
    }


    /**
     * Same as the birthdate clear: the work year is read from the text view on save, so clearing
     * it sends an empty value.
     */
    @OnClick(R.id.iv_close2)
    public void iv_close2() {
        tv_workYear.setText("");
    }


    @OnClick(R.id.iv_close3)
    public void iv_close3() {
        // Clearing the names makes the picker open with no preset region; the codes sent on save
        // are cleared too.
        nativeProvince = "";
        nativeCity = "";
        nativeCounty = "";
        nativeProvinceCode = "";
        nativeCityCode = "";
        nativeCountyCode = "";
        tv_nativePlace.setText("");
    }


    @OnClick(R.id.iv_close4)
    public void iv_close4() {
        // Clears the habitancy names that preset the picker when it next opens, and the codes
        // sent on save.
        tv_habitancy.setText("");
        habitancyProvince = "";
        habitancyCity = "";
        habitancyCounty = "";
        habitancyProvinceCode = "";
        habitancyCityCode = "";
        habitancyCountyCode = "";
    }


    @OnClick(R.id.tv_politicCountenance)
    public void tv_politicCountenance() {
        if (politicPicker != null) {
            PickerItem pickerItem = new PickerItem();
            pickerItem.setId(politicCode);
            pickerItem.setName(politicName);
            politicPicker.showWithItem(pickerItem);
        } else {
            ToastUtils.show("请先添加政治面貌！");
        }

    }


    @OnClick(R.id.tv_professionalTitle)
    public void tv_professionalTitle() {
        if (titlePicker != null) {
            PickerItem pickerItem = new PickerItem();
            pickerItem.setId(titleCode);
            pickerItem.setName(titleName);
            titlePicker.showWithItem(pickerItem);
        } else {
            ToastUtils.show("请先添加职称！");
        }
    }

    /**
     * onPickMultiple(1) lets the user pick at most one image; the result arrives in takeSuccess.
     */
    @OnClick(R.id.img_select)
    public void img_select() {
        configTakePhoto(takePhoto);
        // 从相册中去选择
        takePhoto.onPickMultiple(1);
    }

    /**
     * Same action as img_select, so tapping the shown photo replaces it with a new upload.
     */
    @OnClick(R.id.img)
    public void img() {
        configTakePhoto(takePhoto);
        // 从相册中去选择
        takePhoto.onPickMultiple(1);
    }

    /**
     * Name must be non-empty; phone may be empty or must pass StringUtils.isPhoneNumber. Edit
     * passes "false" plus the record id where add passes "true"; both send an empty birthplace
     * address and status "1". Region values sent are the codes, not the display names, and dates
     * are the text views' contents.
     */
    @OnClick(R.id.save)
    public void save() {
        if (!StringUtils.isEmpty(et_name.getText().toString())) {
            if (StringUtils.isEmpty(et_phone.getText().toString()) || StringUtils.isPhoneNumber(et_phone.getText().toString())) {
                if(isEdit){
                    submitEdit(token,"false","a25175",roleIds,teacherId,et_name.getText().toString(),tv_birthdate.getText().toString(),ethnicGroupCode,
                            habitancyProvinceCode,habitancyCityCode,habitancyCountyCode,et_habitancyAddress.getText().toString(),"",
                            nativeProvinceCode,nativeCityCode,nativeCountyCode,et_phone.getText().toString(),photoUrl,politicCode,titleCode,sexCode,tv_workYear.getText().toString(),"1");
                }else{
                    addTeacher(token, "true", "a25175",roleIds, et_name.getText().toString(), tv_birthdate.getText().toString(), ethnicGroupCode, habitancyProvinceCode,
                            habitancyCityCode,habitancyCountyCode, et_habitancyAddress.getText().toString(), "", nativeProvinceCode, nativeCityCode, nativeCountyCode, et_phone.getText().toString(), photoUrl, politicCode, titleCode,
                            sexCode,tv_workYear.getText().toString(), "1");
                }


            } else {
                ToastUtils.show("请输入正确的手机号！");
            }

        } else {
            ToastUtils.show("请输入姓名！");
        }
    }

    /**
     * Presets the picker with the stored names, which may come from the defaults, the geocoder,
     * the record or the last pick.
     */
    @OnClick(R.id.tv_habitancy)
    public void tv_habitancy() {
        //回显
        habitancyPicker.showAt(tv_habitancy,habitancyProvince,habitancyCity,habitancyCounty);
    }

    /**
     * Same preset logic as the habitancy picker, using the native-place names.
     */
    @OnClick(R.id.tv_nativePlace)
    public void tv_nativePlace() {
        //回显
        nativePlacePicker.showAt(tv_nativePlace,nativeProvince,nativeCity,nativeCounty);
    }

    /**
     * sexPicker is always built in onCreate, so unlike the fetched pickers it needs no null check.
     */
    @OnClick(R.id.tv_sex)
    public void tv_sex() {
        PickerItem pickerItem = new PickerItem();
        pickerItem.setId(sexCode);
        pickerItem.setName(sexName);
        sexPicker.showWithItem(pickerItem);
    }


    @OnClick(R.id.tv_birthdate)
    public void tv_birthdate() {
        // An empty field opens on today's date; either way " 00:00" is appended because the dialog
        // takes date-and-time text in the same form as its range bounds.
        birthdatePicker.showAtDateText((StringUtils.isEmpty(tv_birthdate.getText().toString()) ? (DateUtils.getCurrentDate("-", "-", "")) : tv_birthdate.getText().toString()) + " 00:00");
    }

    @OnClick(R.id.tv_workYear)
    public void tv_workYear() {
        // Same as the birthdate handler, reading and writing tv_workYear.
        workYearPicker.showAtDateText((StringUtils.isEmpty(tv_workYear.getText().toString()) ? (DateUtils.getCurrentDate("-", "-", "")) : tv_workYear.getText().toString()) + " 00:00");
    }

    /**
     * Posts a new record; the parameters pass one-to-one, in the same order, into
     * DossierManagerModel.teacher. On success the form is reset for another entry instead of
     * closing the screen.
     */
    private void addTeacher(String token, String single, String version,JSONArray roles, String name, String birthdate, String ethnic,
                           String habitancyProvince,String habitancyCity,String habitancyCounty, String habitancyAddress,
                           String birthplaceAddress, String nativeProvince,String nativeCity, String nativeCounty, String phone, String img, String politicalOutlook, String title,
                           String sex, String workYear, String status) {

        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String SaveRsult, int flag) {
                ToastUtils.show("添加成功！");
                et_name.setText("");
                et_phone.setText("");
                et_habitancyAddress.setText("");
                // Ethnic returns to the first nationality entry rather than blank, matching a
                // fresh form.
                ethnicGroupCode=originalEthnicGroup;
                ethnicName=originalEthnicName;
                tv_ethnicGroup.setText(ethnicName);
                tv_birthdate.setText("");
                tv_workYear.setText("");
                tv_nativePlace.setText("");
                tv_habitancy.setText("");
                // Names return to the default region so the pickers reopen there, but codes are
                // emptied, so no region is submitted until the user picks again. The geocoded
                // region is not reapplied.
                DTAddActivity.this.nativeProvince="浙江省";
                nativeProvinceCode="";
                DTAddActivity.this.nativeCity="宁波市";
                nativeCityCode="";
                DTAddActivity.this.nativeCounty="慈溪市";
                nativeCountyCode="";
                DTAddActivity.this.habitancyProvince="浙江省";
                habitancyProvinceCode="";
                DTAddActivity.this.habitancyCity="宁波市";
                habitancyCityCode="";
                DTAddActivity.this.habitancyCounty="慈溪市";
                habitancyCountyCode="";


                politicCode="";
                politicName="";
                tv_politicCountenance.setText("");
                titleCode="";
                titleName="";
                tv_professionalTitle.setText("");
                // Clearing photoUrl makes the next record start without a photo. Sex is left as
                // last chosen, since neither sexCode nor tv_sex is reset.
                photoUrl = "";

                img_select.setVisibility(View.VISIBLE);
                DTAddActivity.this.img.setVisibility(View.GONE);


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
        DossierManagerModel.getInstance().teacher(token,single,version,roles,name,birthdate,ethnic, habitancyProvince,habitancyCity,habitancyCounty,habitancyAddress,birthplaceAddress,nativeProvince,nativeCity,nativeCounty,phone,img,politicalOutlook,title,sex,workYear,status,saveObserver);
    }

    /**
     * Same field order as addTeacher, with the record id passed as mainId after roles. On success
     * it returns RESULT_SUCCESS and closes; an error shows a toast and leaves the screen open.
     */
    private void submitEdit(String token,String single, String version,JSONArray roles,String mainId, String name, String birthdate, String ethnic,
                           String habitancyProvince,String habitancyCity,String habitancyCounty, String habitancyAddress,
                           String birthplaceAddress, String nativeProvince,String nativeCity, String nativeCounty, String phone, String img, String politicalOutlook, String title,
                           String sex, String workYear, String status) {

        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String SaveRsult, int flag) {
                ToastUtils.show("编辑成功！");
                Intent intent = new Intent();
                setResult(RESULT_SUCCESS, intent);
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
        DossierManagerModel.getInstance().editTeacher(token,single,version,roles,mainId,name,birthdate,ethnic,habitancyProvince,habitancyCity,habitancyCounty,habitancyAddress,birthplaceAddress,nativeProvince,nativeCity,nativeCounty,phone,img,politicalOutlook,title,sex,
                workYear,status,saveObserver);
    }


    /**
     * The first returned entry becomes both the current choice and the reset value used after an
     * add.
     */
    private void loadNationalities(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(nationalityObserver);
        nationalityObserver = new BaseHttpObserver<List<NationalBean>>() {
            @Override
            public void next(List<NationalBean> teadossierlist, int flag) {
                if (teadossierlist.size() > 0) {
                    List<PickerItem> list = new ArrayList<>();
                    for (NationalBean teacherDossierBean : teadossierlist) {
                        PickerItem pickerItem = new PickerItem();
                        pickerItem.setId(teacherDossierBean.getDictValue());
                        pickerItem.setName(teacherDossierBean.getDictLabel());
                        list.add(pickerItem);
                    }
                    // The size check above guarantees an entry at index 0.
                    ethnicGroupCode = list.get(0).getId();
                    ethnicName = list.get(0).getName();
                    originalEthnicGroup=ethnicGroupCode;
                    originalEthnicName=ethnicName;
                    tv_ethnicGroup.setText(ethnicName);
                    // Runs after the assignments above, because in edit mode it puts the record's
                    // ethnic back over the first entry just set.
                    initEthnicPicker(list);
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
        SystemManagerModel.getInstance().nationality(token, nationalityObserver);

    }




    private void initEthnicPicker(List<PickerItem> list) {
        // Each pick replaces both name and code; the dialog is cancelable, non-looping and
        // animated, like the other list pickers.
        ethnicPicker = new CommonPickerDialog(this,
                new CommonPickerDialog.OnPickListener() {
                    @Override
                    public void onPick(PickerItem item) {
                        ethnicName = item.getName();
                        ethnicGroupCode = item.getId();
                        tv_ethnicGroup.setText(ethnicName);
                    }
                }, list);

        ethnicPicker.setCancelableDialog(true);
        ethnicPicker.setScrollLoop(false);
        ethnicPicker.setAnimationEnabled(true);
        //回显
        if (isEdit) {
            // Needed even though onCreate already set these values, because the nationality reply
            // has just overwritten them with the first entry.
            if (!StringUtils.isEmpty(teacherBean.getEthnic())) {
                ethnicGroupCode = teacherBean.getEthnicGroup();
                ethnicName = teacherBean.getEthnic();
                tv_ethnicGroup.setText(ethnicName);

            }

        }

    }

    private void initPoliticPicker(List<PickerItem> list) {
        // A pick stores the dict value as politicCode and the label as politicName, matching the
        // mapping in loadPoliticOptions.
        politicPicker = new CommonPickerDialog(this,
                new CommonPickerDialog.OnPickListener() {
                    @Override
                    public void onPick(PickerItem item) {
                        politicName = item.getName();
                        politicCode = item.getId();
                        tv_politicCountenance.setText(politicName);
                    }
                }, list);

        politicPicker.setCancelableDialog(true);
        politicPicker.setScrollLoop(false);
        politicPicker.setAnimationEnabled(true);
        //回显
        if (isEdit) {
            // Reapplies the record's values from onCreate; nothing overwrites the political choice
            // in between, so this only reasserts them.
            if (!StringUtils.isEmpty(teacherBean.getPoliticCountenance())) {
                politicCode = teacherBean.getPoliticCountenance();
                politicName = teacherBean.getPolitic();
                tv_politicCountenance.setText(politicName);

            }

        }

    }

    private void initTitlePicker(List<PickerItem> list) {

        // A pick stores the dict code as titleCode, matching the mapping in loadTitleOptions.
        titlePicker = new CommonPickerDialog(this,
                new CommonPickerDialog.OnPickListener() {
                    @Override
                    public void onPick(PickerItem item) {
                        titleName = item.getName();
                        titleCode = item.getId();
                        tv_professionalTitle.setText(titleName);
                    }
                }, list);

        titlePicker.setCancelableDialog(true);
        titlePicker.setScrollLoop(false);
        titlePicker.setAnimationEnabled(true);
        //回显
        if (isEdit) {
            if (!StringUtils.isEmpty(teacherBean.getProfessionalTitle())) {
                titleCode = teacherBean.getProfessionalTitle();
                titleName = teacherBean.getRank();
                tv_professionalTitle.setText(titleName);

            }

        }

        // Started here rather than in onCreate, so that the political request takes over
        // dictObserver only after the title reply has been handled.
        loadPoliticOptions(token);
    }


    /**
     * Fixed list of codes "0", "1" and "2". In edit mode the record's code is adopted; a code
     * outside the three keeps that code but leaves sexName at its default.
     */
    private void initSexPicker() {
        List<PickerItem> sexList = new ArrayList<>();
        PickerItem male=new PickerItem();
        male.setId("0");
        male.setName("男");
        sexList.add(male);

        PickerItem female=new PickerItem();
        female.setId("1");
        female.setName("女");
        sexList.add(female);

        PickerItem unknown=new PickerItem();
        unknown.setId("2");
        unknown.setName("未知");
        sexList.add(unknown);

        if (isEdit) {
            sexCode=teacherBean.getSex();
            if(sexCode.equals("0")){
                sexName="男";
            }
            else if(sexCode.equals("1")){
                sexName="女";
            }
            else if(sexCode.equals("2")){
                sexName="未知";
            }
        }

        sexPicker = new CommonPickerDialog(this,
                new CommonPickerDialog.OnPickListener() {
                    @Override
                    public void onPick(PickerItem item) {
                        sexName = item.getName();
                        sexCode = item.getId();
                        tv_sex.setText(sexName);
                    }
                }, sexList);

        sexPicker.setCancelableDialog(true);
        sexPicker.setScrollLoop(false);
        sexPicker.setAnimationEnabled(true);

        // Shown here because, unlike the fetched lists, no later reply sets this field.
        tv_sex.setText(sexName);
    }


    private void initHabitancyPicker() {
        habitancyPicker = new AddressPicker(this);

        habitancyPicker.setListener(new AddressPicker.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String address,String provinceCode,String cityCode, String countryCode) {
                tv_habitancy.setText(address);

                // Splits the picker's hyphen-joined text: for "A-B-C" the first cut gives "A", the
                // remainder "B-C" gives "B", and what is left, "C", is the county. The text needs
                // at least two hyphens.
                habitancyProvince = address.substring(0, address.indexOf("-"));
                address = address.substring(address.indexOf("-") + 1);
                habitancyCity = address.substring(0, address.indexOf("-"));
                address = address.substring(address.indexOf("-") + 1);
                habitancyCounty = address;

                // The codes come separately from the picker and are what save submits.
                habitancyProvinceCode=provinceCode;
                habitancyCityCode=cityCode;
                habitancyCountyCode=countryCode;



            }
        });
        // Restores full window opacity when the popup closes.
        habitancyPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        //回显
        if (isEdit) {
            // The record stores names joined by commas; they are split into the three name fields
            // and shown joined by hyphens, the same form the picker produces. Codes come from
            // their own fields on the record.
            if (!StringUtils.isEmpty(teacherBean.getHabitancyPlace())) {
                habitancyProvinceCode=teacherBean.getHabitancyProvince();
                habitancyCityCode=teacherBean.getHabitancyCity();
                habitancyCountyCode=teacherBean.getHabitancyCountry();

                habitancyProvince = teacherBean.getHabitancyPlace().split(",")[0];
                habitancyCity = teacherBean.getHabitancyPlace().split(",")[1];
                habitancyCounty = teacherBean.getHabitancyPlace().split(",")[2];
                et_habitancyAddress.setText(teacherBean.getHabitancyAddress());
                tv_habitancy.setText(habitancyProvince + "-" + habitancyCity + "-" + habitancyCounty);

            }

        }
    }

    private void initNativePlacePicker() {
        nativePlacePicker = new AddressPicker(this);

        nativePlacePicker.setListener(new AddressPicker.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String address,String provinceCode,String cityCode, String countryCode) {
                tv_nativePlace.setText(address);

                // Same hyphen split as the habitancy listener, filling the native-place names.
                nativeProvince = address.substring(0, address.indexOf("-"));
                address = address.substring(address.indexOf("-") + 1);
                nativeCity = address.substring(0, address.indexOf("-"));
                address = address.substring(address.indexOf("-") + 1);
                nativeCounty = address;

                nativeProvinceCode=provinceCode;
                nativeCityCode=cityCode;
                nativeCountyCode=countryCode;



            }
        });
        nativePlacePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        //回显
        if (isEdit) {
            // Same comma-separated format as the habitancy place; the street-level address field
            // exists only for habitancy.
            if (!StringUtils.isEmpty(teacherBean.getNativePlace())) {
                nativeProvinceCode=teacherBean.getNativeProvince();
                nativeCityCode=teacherBean.getNativeCity();
                nativeCountyCode=teacherBean.getNativeCountry();

                nativeProvince = teacherBean.getNativePlace().split(",")[0];
                nativeCity = teacherBean.getNativePlace().split(",")[1];
                nativeCounty = teacherBean.getNativePlace().split(",")[2];
                tv_nativePlace.setText(nativeProvince + "-" + nativeCity + "-" + nativeCounty);

            }

        }
    }
    /**
     * alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole window; the address
     * pickers' dismiss listeners call this with 1.0.
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }


    private void initBirthdatePicker() {
        // The range ends at today plus " 23:59", so no future date can be chosen; the start is the
        // fixed lower bound passed below.
        String endDateTime = DateUtils.getCurrentDate("-", "-", "");

        birthdatePicker = new DateTimePickerDialog(this,
                new DateTimePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(final long selectTimeMillis) {
                        // Keeps only the text before the first space, dropping the time, since the
                        // time wheel is hidden and the field holds a date alone.
                        String timeStr = TimeUtils.formatTime(selectTimeMillis, true);
                        tv_birthdate.setText(timeStr.substring(0, timeStr.indexOf(" ")));

                    }
                }, "1980-01-01 00:00", endDateTime + " 23:59", "出生日期");

        birthdatePicker.setCancelable(true);
        birthdatePicker.setTimeVisible(false);
        birthdatePicker.setScrollLoop(false);
        birthdatePicker.setShowAnimation(true);
        //回显
        if (isEdit) {
            // Shows the stored text unchanged; the tap handler later feeds it back to the dialog
            // with " 00:00" appended.
            tv_birthdate.setText(teacherBean.getBirthdate());
        }
    }

    /**
     * Same setup and range as the birthdate picker, writing the chosen date into tv_workYear.
     */
    private void initWorkYearPicker() {
        String endDateTime = DateUtils.getCurrentDate("-", "-", "");

        workYearPicker = new DateTimePickerDialog(this,
                new DateTimePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(final long selectTimeMillis) {
                        String timeStr = TimeUtils.formatTime(selectTimeMillis, true);

                        tv_workYear.setText(timeStr.substring(0, timeStr.indexOf(" ")));


                    }
                }, "1980-01-01 00:00", endDateTime + " 23:59", "参加工作时间");

        workYearPicker.setCancelable(true);
        workYearPicker.setTimeVisible(false);
        workYearPicker.setScrollLoop(false);
        workYearPicker.setShowAnimation(true);
        //回显
        if (isEdit) {
            tv_workYear.setText(teacherBean.getWorkYear());
        }
    }

    /**
     * Collects each image's compressed path, which is filled because configTakePhoto enables
     * compression before every pick, then uploads them. With onPickMultiple(1) there is at most
     * one image.
     */
    @Override
    public void takeSuccess(final TResult result) {
        super.takeSuccess(result);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < result.getImages().size(); i++) {
            list.add(((TImage) result.getImages().get(i)).getCompressPath());
        }
        uploadPhoto(token, list);

    }

    private void uploadPhoto(String token, List<String> pathlist) {
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void next(List<FileBean> files, int flag) {
                // Only the first returned file is used; its URL becomes photoUrl, which save
                // sends, and is loaded into img.
                photoUrl = files.get(0).getUrl();
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(getResources().getDrawable(R.drawable.img_shoes));
                Glide.with(DTAddActivity.this)
                        .load(files.get(0).getUrl())
                        .apply(requestOptions)
                        .into(img);

                img_select.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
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
        SystemManagerModel.getInstance().upload(token, pathlist, uploadObserver);
    }

    /**
     * Cancel and failure only run the base handling; photoUrl and the shown image keep their
     * previous state.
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
     * Returns RESULT_SUCCESS even when nothing was saved, the same code submitEdit sets after a
     * successful edit.
     */
    public void back(View view) {
        Intent intent = new Intent();
        setResult(RESULT_SUCCESS, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // locationManager is null when permissions were missing, in which case no updates were
        // registered to remove.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }



    /**
     * Receives both the cached fix from checkLocationPermission and updates requested in
     * requestLocation. It only presets region names; codes and text views are untouched, so
     * nothing reaches the save unless the user confirms a region in a picker.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {//当位置改变时
            if (location != null) {
                // Reverse geocoding can wait on the network, so it runs off the main thread and
                // the names are set back on it.
                new Thread(() -> {
                    List<Address> addresses = getAddressFromLocation(location);
                    runOnUiThread(() -> {
                        // addresses is null when the lookup threw, and empty when the geocoder
                        // found nothing.
                        if (addresses != null && addresses.size() > 0) {

                            // Applies always in add mode, and in edit mode only when the record
                            // has no place stored, so geocoding never replaces a stored region.
                            if(!isEdit||(isEdit&& StringUtils.isEmpty(teacherBean.getHabitancyPlace()))){
                                // Admin area, locality and sub-locality become province, city and
                                // county names; Address returns null for any part it does not
                                // have.
                                habitancyProvince = addresses.get(0).getAdminArea();
                                habitancyCity = addresses.get(0).getLocality();
                                habitancyCounty = addresses.get(0).getSubLocality();
                            }

                            if(!isEdit||(isEdit&& StringUtils.isEmpty(teacherBean.getNativePlace()))){
                                nativeProvince = addresses.get(0).getAdminArea();
                                nativeCity = addresses.get(0).getLocality();
                                nativeCounty = addresses.get(0).getSubLocality();
                            }


                            Log.d("kwwl",addresses.get(0).getAdminArea()+"  "+addresses.get(0).getLocality()+"  "+addresses.get(0).getSubLocality());
                        }
                    });
                }).start();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Runs on the worker thread started by the listener. It asks for at most one result; any
     * exception, such as an I/O error when no geocoding service is reachable, is printed and null
     * is returned.
     */
    private List<Address> getAddressFromLocation(Location location) {
        List<Address> result = null;
        try {
            if (location != null) {
                Geocoder gc = new Geocoder(this, Locale.getDefault());
                result = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Registers the listener with each enabled provider and returns the newer of their cached
     * fixes, or null when neither has one. It is only reached after both permissions were found
     * granted.
     */
    private Location requestLocation() {

        if (Build.VERSION.SDK_INT >= 23) {
            // 判断权限是否已经授予
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)==
                    PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//高精度

        criteria.setAltitudeRequired(false);//不要求海拔

        criteria.setBearingRequired(false);//不要求方位
        criteria.setCostAllowed(true);//允许有花费
        criteria.setPowerRequirement(Criteria.POWER_LOW);//低功耗


        // Kept in the field because isNetworkEnabled, isGpsEnabled and onDestroy read it.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location networkLocation = null;
        //判断网络是否打开
        if (isNetworkEnabled()) {
            // Updates come at most every 2,000,000 ms, about 33 minutes, and only after a move of
            // 1005 m, so after the cached fix the listener seldom fires again.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000000, 1005.0f, locationListener);
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        Location gpsLocation = null;
        //判断GPS是否开启
        if (isGpsEnabled()) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000000, 1005.0f, locationListener);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (gpsLocation == null && networkLocation == null) {
            return null;
        } else {
            if (gpsLocation != null && networkLocation != null) {
                // With both fixes present the later timestamp wins; equal times choose the GPS
                // fix.
                if (gpsLocation.getTime() < networkLocation.getTime())
                    return networkLocation;
                else
                    return gpsLocation;
            } else {
                // Exactly one fix is present here, and that one is returned.
                if (gpsLocation == null)
                    return networkLocation;
                else
                    return gpsLocation;
            }
        }
    }

    /**
     * Needs locationManager already assigned, which requestLocation does before calling either
     * provider check.
     */
    private boolean isGpsEnabled() {
        boolean isOpen = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    private boolean isNetworkEnabled() {
        boolean isOpen = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        return isOpen;
    }
}
