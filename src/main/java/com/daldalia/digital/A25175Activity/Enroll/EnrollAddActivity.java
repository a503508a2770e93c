/*
 * Collects a student enrollment form, either for a new student or to edit an existing one, and
 * sends it to the server through EnrollManagerModel. onCreate first reads the edit flag and the
 * passed EnrollBean. It then builds the pickers, dialogs and guardian list, and starts requests
 * for nations, academic years, roles, credential types and, when editing, the student's guardians;
 * each response fills a picker and sets its default choice. If location permission is granted, the
 * newest cached location is turned into province, city and area names that preselect the three
 * address pickers. Picker, dialog and checkbox callbacks write into shared fields, and tv_save
 * validates the form and passes those fields to addStudent or editStudent.
 */
package com.daldalia.digital.A25175Activity.Enroll;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Enroll.GuardianListAdapter;
import com.daldalia.digital.A25175Bean.Dossier.YearBean;
import com.daldalia.digital.A25175Bean.Enroll.EnrollBean;
import com.daldalia.digital.A25175Bean.Enroll.EnrollDetailBean;
import com.daldalia.digital.A25175Bean.Enroll.GuardianBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.NationalBean;
import com.daldalia.digital.A25175Bean.System.RoleBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Common.address.AddressPickerPopup;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.A25175Http.model.impl.EnrollManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Keeps the form state in fields that picker callbacks, dialogs and network handlers all write,
 * and that tv_save reads back. isEdit and enrollBean decide whether each init method seeds those
 * fields from an existing record or leaves the defaults.
 */
public class EnrollAddActivity extends BaseActivity {

    /**
     * Returned both after a successful edit and from back(). Its value 1 equals
     * Activity.RESULT_FIRST_USER, so a caller can tell it apart from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    private static final int RESULT_SAVED = 1;

    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.et_name)
    MyEditText et_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_academicYear)
    TextView tv_academicYear;
    @BindView(R.id.tv_credentialsCategory)
    TextView tv_credentialsCategory;
    @BindView(R.id.et_credentialsNumber)
    MyEditText et_credentialsNumber;
    @BindView(R.id.tv_birthdate)
    TextView tv_birthdate;

    @BindView(R.id.tv_nativePlace) // 籍贯
    TextView tv_nativePlace;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.et_address)
    MyEditText et_address;
    @BindView(R.id.tv_district2)
    TextView tv_district2;
    @BindView(R.id.et_address2)
    MyEditText et_address2;

    @BindView(R.id.guardianList)
    RecyclerView rv_guardianList;

    /**
     * sexPicker is built in onCreate. The other three are only created when their request returns
     * a non-empty list, so they stay null until then, and every click handler checks for that
     * before showing one.
     */
    private CommonPickerDialog sexPicker, ethnicPicker, guardianNationPicker, academicYearPicker;
    private DateTimePickerDialog birthdatePicker;

    private View dsDialogView, guardianDialogView;
    private Dialog dsDialog, guardianDialog;
    /**
     * These live inside the two bottom dialogs and are only found by initDsDialog and
     * initGuardianDialog. The nation and credential response handlers write to them, so they must
     * exist before those responses are handled.
     */
    private TextView ethnicView, guardianNationView, guardianCredentialsView, dialogTitleView, dialogConfirmView;
    private MyEditText guardianNameInput, relationshipInput, guardianMobileInput, guardianCredentialsNumberInput;
    /**
     * These four boxes in the extra-info dialog drive the four string flags through their change
     * listeners.
     */
    private CheckBox boarderCheckBox, onlyChildCheckBox, divorceCheckBox, leftBehindCheckBox;

    private CommonPickerDialog credentialsPicker, guardianCredentialsPicker;
    private GuardianListAdapter guardianAdapter;

    /**
     * Read once in onCreate and passed to every request; it is null if nothing is stored under the
     * key.
     */
    private String token;

    /**
     * The code, not the label, is sent on save. Code 0 is the default, and edit mode replaces it
     * from the record in initSexPicker.
     */
    private String sexCode = "0", sexName = "男";
    /**
     * Address names start at fixed defaults and their codes start empty. The names only seed each
     * address picker's initial selection; the codes sent on save stay empty until a picker returns
     * a selection or edit data fills them.
     */
    private String registeredProvinceName = "浙江省", registeredProvinceCode = "";
    private String registeredCityName = "宁波市", registeredCityCode = "";
    private String registeredAreaName = "慈溪市", registeredAreaCode = "";
    private String residenceProvinceName = "浙江省", residenceProvinceCode = "";
    private String residenceCityName = "宁波市", residenceCityCode = "";
    private String residenceAreaName = "慈溪市", residenceAreaCode = "";
    /**
     * Each flag keeps this starting value until its checkbox in the extra-info dialog actually
     * changes state; only then does it become "1" or "0".
     */
    private String boarderFlag = "2", dsFlag = "1", leftBehindFlag = "2", onlyChildFlag = "2";
    /**
     * Empty until the year list arrives. tv_save checks the shown label, not this id.
     */
    private String academicYearId = "", academicYearName = "";
    private String nativeProvinceName = "浙江省", nativeProvinceCode = "";
    private String nativeCityName = "宁波市", nativeCityCode = "";
    private String nativeAreaName = "慈溪市", nativeAreaCode = "";
    private String credentialsCode = "", credentialsName = "";

    /**
     * Replaced by the detail response in edit mode and by a new empty list after a successful add.
     * tv_save refuses to send with zero entries.
     */
    private List<GuardianBean> guardians = new ArrayList<>();
    /**
     * Filled by removeGuardian and sent only by editStudent as deleteIds.
     */
    private List<Integer> removedGuardianIds = new ArrayList<>();

    /**
     * Each picker reports a "province-city-area" string plus three codes to its own listener,
     * which parses it into the matching name fields.
     */
    private AddressPickerPopup registeredResidencePicker, residencePicker, nativePlacePicker;
    /**
     * Only assigned inside findLastKnownLocation, which runs only when both permissions are held,
     * so it stays null otherwise; onDestroy checks for that.
     */
    private LocationManager locationManager;

    /**
     * Each field keeps the latest observer of its request, so the next call can hand the old one
     * to BaseHttpObserver.disposeObserver before replacing it.
     */
    private BaseHttpObserver<List<DictBean>> credentialsObserver;
    private BaseHttpObserver<String> saveObserver;

    private BaseHttpObserver<List<RoleBean>> roleObserver;
    private BaseHttpObserver<List<YearBean>> academicYearObserver;
    private BaseHttpObserver<EnrollDetailBean> detailObserver;
    private BaseHttpObserver<List<NationalBean>> nationalityObserver;
    /**
     * The student's chosen nation code and label. The first item of the loaded list sets them, and
     * edit data can override them in showEthnicPicker.
     */
    private String nationCode;
    private String nationality;

    private boolean isEdit;
    private String studentId;
    private EnrollBean enrollBean;
    /**
     * Both are set from the server's default year and used only to restore the year after a
     * successful add.
     */
    private String originalAcademicYearId, originalAcademicYearName; // 默认年份
    /**
     * Both hold the first nation of the loaded list and are used only to restore the nation after
     * a successful add.
     */
    private String originalNationCode, originalNationality; // 默认民族

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_add);
        ButterKnife.bind(this);
        // Falls back to null if no token was stored; the requests receive it unchanged.
        token = SpUtils.getInstance(this).getString("digital_token", null);

        // This must be read before any init call below, because each one checks isEdit and reads
        // enrollBean when it is true.
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        if (isEdit) {
            tv_toolbar.setText("编辑招生报名");
            studentId = getIntent().getStringExtra("id");
            // enrollBean is assigned only in edit mode, and every later read of it sits behind an
            // isEdit check.
            enrollBean = (EnrollBean) getIntent().getSerializableExtra("bean");
            et_name.setText(enrollBean.getStudentName());

            // Fetches the record's guardians. Its handler writes to guardianAdapter, which
            // initGuardianList only creates further down this method.
            loadStudentDetail(token, studentId);
        } else {
            tv_toolbar.setText("招生报名");
        }

        // After enrollBean is read: the last known fix is handed to the listener at once.
        checkLocationPermissions();

        // The sex and birthdate pickers need no server data, so they are built at once and, in
        // edit mode, show the record's values immediately.
        initSexPicker();
        initBirthdatePicker();

        // The nation, year and credential handlers write into ethnicView, guardianNationView and
        // guardianCredentialsView, which initDsDialog and initGuardianDialog find later in this
        // method.
        loadNationalities(token);
        loadAcademicYears(token);

        // Each load calls showLoading, and each handler's complete dismisses it.
        loadRoles(token);

        loadCredentialsCategories(token);

        // Creates guardianAdapter, which the detail response and the guardian dialogs push the
        // guardians list into.
        initGuardianList();
        initDsDialog();
        initGuardianDialog();

        // 户籍所在地
        initRegisteredResidencePicker();
        // 居住地址
        initResidencePicker();
        // 籍贯
        initNativePlacePicker();

    }

    /**
     * Clears the registered residence selection. Names and codes both become empty, so the next
     * tap passes empty names to the picker, and a save sends empty codes.
     */
    @OnClick(R.id.iv_close)
    public void iv_close() {
        tv_district.setText("");
        registeredProvinceName = "";
        registeredCityName = "";
        registeredAreaName = "";
        registeredProvinceCode = "";
        registeredCityCode = "";
        registeredAreaCode = "";
    }

    /**
     * Same as iv_close for the residence address: the label, names and codes are all emptied.
     */
    @OnClick(R.id.iv_close2)
    public void iv_close2() {
        tv_district2.setText("");
        residenceProvinceName = "";
        residenceCityName = "";
        residenceAreaName = "";
        residenceProvinceCode = "";
        residenceCityCode = "";
        residenceAreaCode = "";
    }

    /**
     * Only the label is cleared. tv_save then rejects the form until a date is picked, and the
     * picker reopens at today's date.
     */
    @OnClick(R.id.iv_close3)
    public void iv_close3() {
        tv_birthdate.setText("");
    }

    /**
     * Same as iv_close for the native place: the label, names and codes are all emptied.
     */
    @OnClick(R.id.iv_close4)
    public void iv_close4() {
        tv_nativePlace.setText("");
        nativeProvinceName = "";
        nativeCityName = "";
        nativeAreaName = "";
        nativeProvinceCode = "";
        nativeCityCode = "";
        nativeAreaCode = "";
    }

    /**
     * Both permissions must be granted before the location lookup runs at all.
     */
    String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Rebuilt on every check, because clear() runs first and only permissions still denied are
     * added.
     */
    List<String> missingPermissions = new ArrayList<>();

    /**
     * 检查位置权限，全部已授权时开始定位
     */
    private void checkLocationPermissions() {
        missingPermissions.clear();
        for (int i = 0; i < locationPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, locationPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(locationPermissions[i]);
            }
        }
        // Only when both permissions are already granted does the lookup run. No permission
        // request is made here, so without them the address names keep their defaults.
        if (missingPermissions.isEmpty()) {
            Location lastKnown = findLastKnownLocation();
            if (lastKnown != null) {
                // The cached fix goes straight to the listener, so the address names can be filled
                // without waiting for a new update.
                locationListener.onLocationChanged(lastKnown);
            }
        }
    }

    /**
     * Receives both the cached fix passed by checkLocationPermissions and the updates from the
     * providers registered in findLastKnownLocation. Only onLocationChanged does any work.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            // A null fix is ignored, so no thread is started for it.
            if (location != null) {
                // Reverse geocoding can wait on the network, so it runs off the main thread and
                // the names are set back on it.
                new Thread(() -> {
                    List<Address> addressList = reverseGeocode(location);
                    runOnUiThread(() -> {
                        // Only the first address is used, and the geocoder is asked for at most
                        // one. Only the name fields change, not the codes or the labels, so the
                        // result only moves the initial selection shown when an address picker
                        // opens.
                        if (addressList != null && addressList.size() > 0) {
                            // In edit mode a section is overwritten only when the record has no
                            // text for it, so a stored address is kept. For a new student all
                            // three sections follow the location.
                            if (!isEdit || StringUtils.isEmpty(enrollBean.getRegisteredResidence())) {
                                registeredProvinceName = addressList.get(0).getAdminArea();// 省
                                registeredCityName = addressList.get(0).getLocality(); // 市区
                                registeredAreaName = addressList.get(0).getSubLocality(); // 县城
                            }
                            if (!isEdit || StringUtils.isEmpty(enrollBean.getResidence())) {
                                residenceProvinceName = addressList.get(0).getAdminArea();// 省
                                residenceCityName = addressList.get(0).getLocality(); // 市区
                                residenceAreaName = addressList.get(0).getSubLocality(); // 县城
                            }
                            if (!isEdit || StringUtils.isEmpty(enrollBean.getNativePlace())) {
                                nativeProvinceName = addressList.get(0).getAdminArea();// 省
                                nativeCityName = addressList.get(0).getLocality(); // 市区
                                nativeAreaName = addressList.get(0).getSubLocality(); // 县城
                            }

                            // Logs the three names read from the first address.
                            Log.d("kwwl", addressList.get(0).getAdminArea() + "  " + addressList.get(0).getLocality() + "  " + addressList.get(0).getSubLocality());
                        }
                    });
                }).start();
            }
        }
    };

    /**
     * Returns null when the location is null or the Geocoder throws, for example with no network
     * or no geocoding backend. It may also return an empty list; the caller checks both cases.
     */
    private List<Address> reverseGeocode(Location location) {
        List<Address> addressList = null;
        if (location != null) {
            // 使用Geocoder将经纬度逆向解析为地址
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return addressList;
    }

    /**
     * 状态获取
     */
    private boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Like isGpsEnabled, this is only safe after locationManager has been assigned.
     */
    private boolean isNetworkEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 定位服务
     */
    private Location findLastKnownLocation() {
        Location result = null;
        // 检查定位权限
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 未授权时仍继续尝试定位
            }
        }

        Criteria criteria = new Criteria();
        // 设置定位精度   Criteria.ACCURACY_FINE表示高精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 设置是否要求速度
        criteria.setAltitudeRequired(false);
        // 设置是否要求方向
        criteria.setBearingRequired(false);
        // 设置是否允许运营商收费
        criteria.setCostAllowed(true);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // Re-fetched on every call, so locationManager is the instance onDestroy later unregisters
        // from.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location l1, l2;
        if (isNetworkEnabled()) {
            // minTime is 2 * 1000 * 1000 = 2,000,000 ms, about 33 minutes, and minDistance is 1005
            // metres, so after this cached fix new updates come rarely. Each one reaches
            // locationListener and runs the geocoding again.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2 * 1000 * 1000, 1005, locationListener);
            // The cached fix can be null if the provider has never produced one.
            l1 = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } else {
            l1 = null;
        }
        if (isGpsEnabled()) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 1000 * 1000, 1005, locationListener);
            l2 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } else {
            l2 = null;
        }

        if (l1 == null && l2 == null) return result;
        // Keeps the newer fix by getTime. A network fix at 5000 and a GPS fix at 4000 gives the
        // network fix; equal times give GPS, because the test is strictly less-than.
        if (l1 != null && l2 != null) {
            if (l2.getTime() < l1.getTime()) result = l1;
            else result = l2;
        } else if (l1 == null) {
            result = l2;
        } else {
            result = l1;
        }
        return result;

    }


    /**
     * Only the guardian list is taken from this response. Every other field comes from the
     * EnrollBean passed in the intent.
     */
    private void loadStudentDetail(String token, String studentId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<EnrollDetailBean>() {
            @Override
            public void next(EnrollDetailBean bean, int code) {
                // Replaces the whole list, so any guardian added before the response arrives is
                // dropped from the screen.
                guardians = bean.getGuardianList();
                guardianAdapter.setItems(guardians);
                guardianAdapter.notifyDataSetChanged();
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
        EnrollManagerModel.getInstance().getNewStudentDetail(token, studentId, detailObserver);
    }

    /**
     * Filled by loadRoles with the id of each role whose key is "student".
     */
    private JSONArray roleIds = new JSONArray();

    /**
     * Each response appends to roleIds, matching roles by their key string.
     */
    private void loadRoles(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(roleObserver);
        roleObserver = new BaseHttpObserver<List<RoleBean>>() {

            @Override
            public void next(List<RoleBean> data, int code) {
                for (RoleBean role : data) {
                    if (role.getRoleKey().equals("student")) {
                        roleIds.put(role.getRoleId());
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
     * Picks a default year, remembers it for the post-add reset, and builds the year picker. An
     * empty list builds nothing, so tapping the year shows the prompt toast.
     */
    private void loadAcademicYears(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(academicYearObserver);
        academicYearObserver = new BaseHttpObserver<List<YearBean>>() {
            @Override
            public void next(List<YearBean> years, int code) {
                if (years.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    for (YearBean year : years) {
                        // A year marked as default wins. If several are marked, the last one in
                        // the list is kept, because the loop keeps overwriting.
                        if (year.getDefaultOption() == 1) {
                            academicYearId = year.getId() + "";
                            academicYearName = year.getName();

                            originalAcademicYearId = academicYearId;
                            originalAcademicYearName = academicYearName;
                        }
                        PickerItem p = new PickerItem();
                        p.setId(year.getId() + "");
                        p.setName(year.getName());
                        items.add(p);
                    }
                    // With no year marked, the first item becomes the default. For example, items
                    // with ids "7" and "8" and no default give academicYearId "7".
                    if (StringUtils.isEmpty(academicYearId)) {
                        academicYearId = items.get(0).getId() + "";
                        academicYearName = items.get(0).getName();

                        originalAcademicYearId = academicYearId;
                        originalAcademicYearName = academicYearName;
                    }

                    // The picker also writes the chosen label to tv_academicYear, which is what
                    // tv_save checks.
                    showAcademicYearPicker(items);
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
        DossierManagerModel.getInstance().getYearList(token, academicYearObserver);
    }

    /**
     * Builds the year picker and shows the current choice. In edit mode the record's year and id
     * replace the default just chosen, but the original fields still hold the server default.
     */
    private void showAcademicYearPicker(List<PickerItem> items) {
        academicYearPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                academicYearName = item.getName();
                academicYearId = item.getId();
                tv_academicYear.setText(academicYearName);
            }
        }, items);
        academicYearPicker.setCancelableDialog(true);
        academicYearPicker.setScrollLoop(false);
        academicYearPicker.setAnimationEnabled(true);
        if (isEdit) {
            academicYearName = enrollBean.getAcademicYear();
            academicYearId = enrollBean.getAcademicYearId();
        }
        tv_academicYear.setText(academicYearName);
    }

    /**
     * Opens the picker preselected on the current id and name, which may be the default, the edit
     * value or the last pick.
     */
    @OnClick(R.id.tv_academicYear)
    public void setTv_academicYear() {
        if (academicYearPicker != null) {
            PickerItem item = new PickerItem();
            item.setId(academicYearId);
            item.setName(academicYearName);
            academicYearPicker.showWithItem(item);
        } else {
            ToastUtils.show("请先添加入学年份！");
        }
    }

    /**
     * Creates the adapter that shows guardians and hands it this activity. A tap on a row opens
     * the edit dialog for that row.
     */
    private void initGuardianList() {
        guardianAdapter = new GuardianListAdapter(this);
        rv_guardianList.setLayoutManager(new LinearLayoutManager(this));
        rv_guardianList.setAdapter(guardianAdapter);
        guardianAdapter.setActivity(this);
        guardianAdapter.setItemListener(new GuardianListAdapter.GuardianItemListener() {
            @Override
            public void onItemClick(View v) {
                int position = rv_guardianList.getChildAdapterPosition(v);
                // getChildAdapterPosition returns a negative value (NO_POSITION) when the view has
                // no adapter position, and such taps are ignored.
                if (position < 0) {
                    return;
                }
                GuardianBean bean = guardianAdapter.getItems().get(position);
                // The position is passed on, so the confirm handler can find the same entry in
                // guardians later.
                showEditGuardianDialog(bean, position);
            }

            @Override
            public void onItemLongClick(View v) {
            }
        });
    }

    /**
     * Builds the registered residence picker. Its listener parses the chosen "province-city-area"
     * text into names and stores the three codes it is given.
     */
    private void initRegisteredResidencePicker() {
        registeredResidencePicker = new AddressPickerPopup(this);
        registeredResidencePicker.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String address, String provinceCode, String cityCode, String areaCode) {
                tv_district.setText(address);
                // Splits at the first dash for the province, then at the next dash for the city;
                // everything left, including further dashes, is the area. For example, "A-B-C-D"
                // gives A, B and "C-D". The text must contain at least two dashes.
                registeredProvinceName = address.substring(0, address.indexOf("-"));
                String cityAndArea = address.substring(address.indexOf("-") + 1);
                registeredCityName = cityAndArea.substring(0, cityAndArea.indexOf("-"));
                registeredAreaName = cityAndArea.substring(cityAndArea.indexOf("-") + 1);

                registeredProvinceCode = provinceCode;
                registeredCityCode = cityCode;
                registeredAreaCode = areaCode;
            }
        });
        // Restores full window opacity whenever the popup closes.
        registeredResidencePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        // Seeds codes and names from the record only when its registered residence text is
        // non-empty; otherwise the defaults and any location names stay.
        if (isEdit && !StringUtils.isEmpty(enrollBean.getRegisteredResidence())) {
            registeredProvinceCode = enrollBean.getRegisteredResidenceProvince();
            registeredCityCode = enrollBean.getRegisteredResidenceCity();
            registeredAreaCode = enrollBean.getRegisteredResidenceArea();

            registeredProvinceName = enrollBean.getRegisteredResidenceProvinceName();
            registeredCityName = enrollBean.getRegisteredResidenceCityName();
            registeredAreaName = enrollBean.getRegisteredResidenceAreaName();
            et_address.setText(enrollBean.getRegisteredResidenceAddress());
            tv_district.setText(registeredProvinceName + "-" + registeredCityName + "-" + registeredAreaName);
        }
    }

    /**
     * Same as the registered residence picker, but for the residence address fields and
     * tv_district2.
     */
    private void initResidencePicker() {
        residencePicker = new AddressPickerPopup(this);
        residencePicker.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String address, String provinceCode, String cityCode, String areaCode) {
                tv_district2.setText(address);
                // Parses the text exactly as in the registered residence picker, so it has the
                // same two-dash precondition.
                residenceProvinceName = address.substring(0, address.indexOf("-"));
                String cityAndArea = address.substring(address.indexOf("-") + 1);
                residenceCityName = cityAndArea.substring(0, cityAndArea.indexOf("-"));
                residenceAreaName = cityAndArea.substring(cityAndArea.indexOf("-") + 1);

                residenceProvinceCode = provinceCode;
                residenceCityCode = cityCode;
                residenceAreaCode = areaCode;
            }
        });
        residencePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        // Seeds from the record only when its residence text is non-empty, including the street
        // detail in et_address2.
        if (isEdit && !StringUtils.isEmpty(enrollBean.getResidence())) {
            residenceProvinceCode = enrollBean.getResidenceProvince();
            residenceCityCode = enrollBean.getResidenceCity();
            residenceAreaCode = enrollBean.getResidenceArea();

            residenceProvinceName = enrollBean.getResidenceProvinceName();
            residenceCityName = enrollBean.getResidenceCityName();
            residenceAreaName = enrollBean.getResidenceAreaName();
            et_address2.setText(enrollBean.getResidenceAddress());
            tv_district2.setText(residenceProvinceName + "-" + residenceCityName + "-" + residenceAreaName);
        }
    }

    /**
     * Same pattern for the native place. This section has no street detail field, so only the
     * names, codes and label are seeded.
     */
    private void initNativePlacePicker() {
        nativePlacePicker = new AddressPickerPopup(this);
        nativePlacePicker.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String address, String provinceCode, String cityCode, String areaCode) {
                tv_nativePlace.setText(address);
                // Uses the same dash parsing and has the same two-dash precondition.
                nativeProvinceName = address.substring(0, address.indexOf("-"));
                String cityAndArea = address.substring(address.indexOf("-") + 1);
                nativeCityName = cityAndArea.substring(0, cityAndArea.indexOf("-"));
                nativeAreaName = cityAndArea.substring(cityAndArea.indexOf("-") + 1);

                nativeProvinceCode = provinceCode;
                nativeCityCode = cityCode;
                nativeAreaCode = areaCode;
            }
        });
        nativePlacePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        // Seeds from the record only when its native place text is non-empty.
        if (isEdit && !StringUtils.isEmpty(enrollBean.getNativePlace())) {
            nativeProvinceCode = enrollBean.getNativePlaceProvince();
            nativeCityCode = enrollBean.getNativePlaceCity();
            nativeAreaCode = enrollBean.getNativePlaceArea();

            nativeProvinceName = enrollBean.getNativePlaceProvinceName();
            nativeCityName = enrollBean.getNativePlaceCityName();
            nativeAreaName = enrollBean.getNativePlaceAreaName();
            tv_nativePlace.setText(nativeProvinceName + "-" + nativeCityName + "-" + nativeAreaName);
        }
    }

    /**
     * One request fills both the student and the guardian credential pickers with the same items,
     * built from each dict's id and value. The first item is the default for both.
     */
    private void loadCredentialsCategories(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(credentialsObserver);
        credentialsObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> dicts, int code) {
                if (dicts.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    for (DictBean dict : dicts) {
                        PickerItem p = new PickerItem();
                        p.setId(dict.getDictId() + "");
                        p.setName(dict.getDictValue());
                        items.add(p);
                    }
                    // The first item is only a default; in edit mode showCredentialsPicker
                    // replaces it with the record's category.
                    credentialsCode = items.get(0).getId() + "";
                    credentialsName = items.get(0).getName();

                    showCredentialsPicker(items);

                    // showGuardianCredentialsPicker writes to guardianCredentialsView, so
                    // initGuardianDialog must already have run.
                    guardianCredentialsCode = items.get(0).getId() + "";
                    guardianCredentialsName = items.get(0).getName();

                    showGuardianCredentialsPicker(items);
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
        EnrollManagerModel.getInstance().getCredentialsCategory(token, credentialsObserver);
    }

    /**
     * Builds the student credential picker and shows the chosen category. In edit mode the
     * record's credential number is also filled here, so it only appears once a non-empty category
     * list has arrived.
     */
    private void showCredentialsPicker(List<PickerItem> items) {
        credentialsPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                credentialsName = item.getName();
                credentialsCode = item.getId();
                tv_credentialsCategory.setText(credentialsName);
            }
        }, items);
        credentialsPicker.setCancelableDialog(true);
        credentialsPicker.setScrollLoop(false);
        credentialsPicker.setAnimationEnabled(true);
        if (isEdit) {
            et_credentialsNumber.setText(enrollBean.getCredentialsNumber());
            credentialsCode = enrollBean.getCredentialsCategory();
            credentialsName = enrollBean.getCredentialsCategoryName();
        }
        tv_credentialsCategory.setText(credentialsName);
    }

    /**
     * Shows a toast instead when the categories have not arrived or came back empty.
     */
    @OnClick(R.id.tv_credentialsCategory)
    public void tv_credentialsCategory() {
        if (credentialsPicker != null) {
            PickerItem item = new PickerItem();
            item.setId(credentialsCode);
            item.setName(credentialsName);
            credentialsPicker.showWithItem(item);
        } else {
            ToastUtils.show("请先添加证件类型！");
        }
    }

    /**
     * This selection is shared by the add and edit guardian dialogs. The add dialog does not reset
     * it, so a new guardian gets whatever category was last picked or loaded by an edit.
     */
    private String guardianCredentialsCode = "";
    private String guardianCredentialsName = "";

    /**
     * Builds the guardian credential picker from the same items and shows the current default
     * label in the guardian dialog.
     */
    private void showGuardianCredentialsPicker(List<PickerItem> items) {
        guardianCredentialsPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                guardianCredentialsName = item.getName();
                guardianCredentialsCode = item.getId();
                guardianCredentialsView.setText(guardianCredentialsName);
            }
        }, items);
        guardianCredentialsPicker.setCancelableDialog(true);
        guardianCredentialsPicker.setScrollLoop(false);
        guardianCredentialsPicker.setAnimationEnabled(true);
        guardianCredentialsView.setText(guardianCredentialsName);
    }

    /**
     * Builds the student nation picker. When editing a record that has a nation, the record's code
     * and label replace the default that loadNationalities just set.
     */
    private void showEthnicPicker(List<PickerItem> items) {
        ethnicPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                nationality = item.getName();
                nationCode = item.getId();
                ethnicView.setText(nationality);
            }
        }, items);
        ethnicPicker.setCancelableDialog(true);
        ethnicPicker.setScrollLoop(false);
        ethnicPicker.setAnimationEnabled(true);
        if (isEdit && !StringUtils.isEmpty(enrollBean.getNation())) {
            nationCode = enrollBean.getNation();
            nationality = enrollBean.getNationality();
            ethnicView.setText(nationality);
        }
    }

    // 监护人民族
    private String guardianNationCode = "";
    /**
     * This is the label paired with guardianNationCode. The edit dialog empties it while keeping
     * the bean's code, so the view stays blank until the user picks again.
     */
    private String guardianNationName = "";

    /**
     * 监护人民族
     * @param items
     */
    private void showGuardianNationPicker(List<PickerItem> items) {
        // Unlike the student pickers, no edit-mode values are applied here; the guardian dialogs
        // set guardianNationCode themselves.
        guardianNationPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                guardianNationName = item.getName();
                guardianNationCode = item.getId();
                guardianNationView.setText(guardianNationName);
            }
        }, items);
        guardianNationPicker.setCancelableDialog(true);
        guardianNationPicker.setScrollLoop(false);
        guardianNationPicker.setAnimationEnabled(true);
    }

    /**
     * Builds the guardian bottom dialog at full screen width and half the screen height. The
     * confirm button gets its listener each time one of the show methods runs.
     */
    private void initGuardianDialog() {
        guardianDialogView = View.inflate(this, R.layout.popup_add_guardian, null);
        guardianDialog = new Dialog(this, R.style.BottomDialog);
        guardianDialog.setContentView(guardianDialogView);
        ViewGroup.LayoutParams layoutParams = guardianDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        guardianDialogView.setLayoutParams(layoutParams);
        guardianDialog.getWindow().setGravity(Gravity.BOTTOM);
        guardianDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        guardianDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The view with id close serves two roles: the show methods set the dialog title on it,
        // and tapping it dismisses the dialog.
        dialogTitleView = guardianDialogView.findViewById(R.id.close);
        dialogTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guardianDialog.dismiss();
            }
        });
        guardianNameInput = guardianDialogView.findViewById(R.id.et_guardianName);
        relationshipInput = guardianDialogView.findViewById(R.id.et_relationship);
        guardianNationView = guardianDialogView.findViewById(R.id.tv_nation);
        guardianNationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nation picker is null until the nations arrive, so a toast is shown instead.
                if (guardianNationPicker != null) {
                    PickerItem item = new PickerItem();
                    item.setId(guardianNationCode);
                    item.setName(guardianNationName);
                    guardianNationPicker.showWithItem(item);
                } else {
                    ToastUtils.show("请先添加民族！");
                }
            }
        });
        guardianMobileInput = guardianDialogView.findViewById(R.id.et_mobile);
        guardianCredentialsView = guardianDialogView.findViewById(R.id.tv_credentialsCategory);
        guardianCredentialsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guardian credential picker is null until the credential types arrive, so a
                // toast is shown instead.
                if (guardianCredentialsPicker != null) {
                    PickerItem item = new PickerItem();
                    item.setId(guardianCredentialsCode);
                    item.setName(guardianCredentialsName);
                    guardianCredentialsPicker.showWithItem(item);
                } else {
                    ToastUtils.show("请先添加证件类型！");
                }
            }
        });
        guardianCredentialsNumberInput = guardianDialogView.findViewById(R.id.et_credentialsNumber);
        // The confirm button has no listener until showAddGuardianDialog or showEditGuardianDialog
        // sets one.
        dialogConfirmView = guardianDialogView.findViewById(R.id.confirm);
    }

    @OnClick(R.id.lv_addGuardian)
    public void lv_addGuardian() {
        showAddGuardianDialog();
    }

    /**
     * Clears the four text inputs, but keeps the nation and credential selections from the last
     * use of the dialog.
     */
    private void showAddGuardianDialog() {
        dialogTitleView.setText("新增监护人");
        guardianNameInput.setText("");
        relationshipInput.setText("");
        guardianMobileInput.setText("");
        guardianCredentialsNumberInput.setText("");
        guardianDialog.show();

        // Setting the listener again replaces the previous one, so only the handler for the
        // current mode runs on confirm.
        dialogConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: mobile (optional, but it must pass isPhoneNumber if
                // entered), then name, then relationship. The first failure shows a toast and
                // keeps the dialog open.
                if (!StringUtils.isEmpty(guardianMobileInput.getText().toString()) && !StringUtils.isPhoneNumber(guardianMobileInput.getText().toString())) {
                    ToastUtils.show("请输入正确的手机号！");
                    return;
                }
                if (StringUtils.isEmpty(guardianNameInput.getText().toString())) {
                    ToastUtils.show("请输入姓名！");
                    return;
                }
                if (StringUtils.isEmpty(relationshipInput.getText().toString())) {
                    ToastUtils.show("请输入关系！");
                    return;
                }
                GuardianBean bean = new GuardianBean();
                bean.setGuardianName(guardianNameInput.getText().toString());
                bean.setRelationship(relationshipInput.getText().toString());
                bean.setNation(guardianNationCode);
                bean.setMobile(guardianMobileInput.getText().toString());
                bean.setCredentialsCategory(guardianCredentialsCode);
                bean.setCredentialsCategoryName(guardianCredentialsName);
                bean.setCredentialsNumber(guardianCredentialsNumberInput.getText().toString());
                // The new guardian is appended and the whole list is pushed to the adapter again.
                guardians.add(bean);
                guardianAdapter.setItems(guardians);
                guardianAdapter.notifyDataSetChanged();
                guardianDialog.dismiss();
            }
        });
    }

    /**
     * Loads the bean into the shared dialog inputs. The position from the row tap is kept by the
     * confirm handler to find the same entry in guardians.
     */
    private void showEditGuardianDialog(GuardianBean bean, int position) {
        dialogTitleView.setText("编辑监护人");
        guardianNameInput.setText(bean.getGuardianName());
        relationshipInput.setText(bean.getRelationship());
        guardianMobileInput.setText(bean.getMobile());
        guardianCredentialsNumberInput.setText(bean.getCredentialsNumber());
        // The nation label is blanked and its name emptied, while the bean's code is kept. A
        // confirm without a new pick therefore saves the same code.
        guardianNationView.setText("");
        guardianNationCode = bean.getNation();
        guardianNationName = "";
        guardianCredentialsView.setText(bean.getCredentialsCategoryName());
        guardianCredentialsCode = bean.getCredentialsCategory();
        guardianCredentialsName = bean.getCredentialsCategoryName();

        guardianDialog.show();

        dialogConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(guardianMobileInput.getText().toString()) && !StringUtils.isPhoneNumber(guardianMobileInput.getText().toString())) {
                    ToastUtils.show("请输入正确的手机号！");
                    return;
                }
                if (StringUtils.isEmpty(guardianNameInput.getText().toString())) {
                    ToastUtils.show("请输入姓名！");
                    return;
                }
                if (StringUtils.isEmpty(relationshipInput.getText().toString())) {
                    ToastUtils.show("请输入关系！");
                    return;
                }
                // The entry in guardians is updated in place, so its id and any other fields not
                // shown in the dialog are kept.
                GuardianBean bean = guardians.get(position);
                bean.setGuardianName(guardianNameInput.getText().toString());
                bean.setRelationship(relationshipInput.getText().toString());
                bean.setNation(guardianNationCode);
                bean.setMobile(guardianMobileInput.getText().toString());
                bean.setCredentialsCategory(guardianCredentialsCode);
                bean.setCredentialsCategoryName(guardianCredentialsName);
                bean.setCredentialsNumber(guardianCredentialsNumberInput.getText().toString());
                guardianAdapter.setItems(guardians);
                guardianAdapter.notifyDataSetChanged();
                guardianDialog.dismiss();
            }
        });

    }

    /**
     * Records the guardian's id for the edit request's deleteIds before removing it, because
     * remove shifts every later item down by one.
     */
    public void removeGuardian(int position) {
        removedGuardianIds.add(guardianAdapter.getItems().get(position).getId());
        guardianAdapter.getItems().remove(position);
        guardianAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the extra-info bottom dialog, which holds the student nation and the four flag
     * checkboxes, at full width and half the screen height.
     */
    private void initDsDialog() {
        dsDialogView = View.inflate(this, R.layout.popup_ds_add, null);
        dsDialog = new Dialog(this, R.style.BottomDialog);
        dsDialog.setContentView(dsDialogView);
        ViewGroup.LayoutParams layoutParams = dsDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        dsDialogView.setLayoutParams(layoutParams);
        dsDialog.getWindow().setGravity(Gravity.BOTTOM);
        dsDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView close1 = dsDialogView.findViewById(R.id.close);
        close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dsDialog.dismiss();
            }
        });
        TextView close2 = dsDialogView.findViewById(R.id.close2);
        close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dsDialog.dismiss();
            }
        });
        ethnicView = dsDialogView.findViewById(R.id.tv_ethnicGroup);
        ethnicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ethnicPicker != null) {
                    PickerItem item = new PickerItem();
                    item.setId(nationCode);
                    item.setName(nationality);
                    ethnicPicker.showWithItem(item);
                } else {
                    ToastUtils.show("请先添加民族！");
                }
            }
        });
        // Hides four sections of the layout that this screen does not use.
        LinearLayout lv_guardian = dsDialogView.findViewById(R.id.lv_guardian);
        lv_guardian.setVisibility(View.GONE);
        LinearLayout lv_phone = dsDialogView.findViewById(R.id.lv_phone);
        lv_phone.setVisibility(View.GONE);
        LinearLayout lv_featuredEvolution = dsDialogView.findViewById(R.id.lv_featuredEvolution);
        lv_featuredEvolution.setVisibility(View.GONE);
        LinearLayout lv_inferiorDiscipline = dsDialogView.findViewById(R.id.lv_inferiorDiscipline);
        lv_inferiorDiscipline.setVisibility(View.GONE);


        // Each checkbox listener maps isChecked to "1" or "0" and stores it in a flag field read
        // by tv_save.
        boarderCheckBox = dsDialogView.findViewById(R.id.zd_yes);
        boarderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boarderFlag = isChecked ? "1" : "0";
            }
        });

        onlyChildCheckBox = dsDialogView.findViewById(R.id.ds_yes);
        onlyChildCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dsFlag = isChecked ? "1" : "0";
            }
        });

        divorceCheckBox = dsDialogView.findViewById(R.id.ly_yes);
        divorceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                leftBehindFlag = isChecked ? "1" : "0";
            }
        });

        leftBehindCheckBox = dsDialogView.findViewById(R.id.ls_yes);
        leftBehindCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onlyChildFlag = isChecked ? "1" : "0";
            }
        });

        // Restores the boxes from the record. setChecked fires the listener only on an actual
        // change, so setting false on a box that is already unchecked leaves its flag at the field
        // default.
        if (isEdit) {
            if (enrollBean.getBoarder().equals("1")) {
                boarderCheckBox.setChecked(true);
            } else {
                boarderCheckBox.setChecked(false);
            }
            if (enrollBean.getOnlyChild().equals("1")) {
                onlyChildCheckBox.setChecked(true);
            } else {
                onlyChildCheckBox.setChecked(false);
            }
            if (enrollBean.getDivorce().equals("1")) {
                divorceCheckBox.setChecked(true);
            } else {
                divorceCheckBox.setChecked(false);
            }
            if (enrollBean.getLeftBehind().equals("1")) {
                leftBehindCheckBox.setChecked(true);
            } else {
                leftBehindCheckBox.setChecked(false);
            }
        }
    }

    /**
     * Opens the extra-info dialog.
     */
    @OnClick(R.id.more)
    public void more() {
        dsDialog.show();
    }

    /**
     * Builds a fixed three-option sex picker with codes "0", "1" and "2".
     */
    private void initSexPicker() {
        List<PickerItem> items = new ArrayList<>();
        PickerItem p1 = new PickerItem();
        p1.setId("0");
        p1.setName("男");
        items.add(p1);
        PickerItem p2 = new PickerItem();
        p2.setId("1");
        p2.setName("女");
        items.add(p2);
        PickerItem p3 = new PickerItem();
        p3.setId("2");
        p3.setName("未知");
        items.add(p3);

        // In edit mode the code comes from the record. A code outside 0 to 2 is still sent, but
        // the label keeps its default.
        if (isEdit) {
            sexCode = enrollBean.getStudentSex();
            if (sexCode.equals("0")) sexName = "男";
            else if (sexCode.equals("1")) sexName = "女";
            else if (sexCode.equals("2")) sexName = "未知";
        }

        sexPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                sexName = item.getName();
                sexCode = item.getId();
                tv_sex.setText(sexName);
            }
        }, items);
        sexPicker.setCancelableDialog(true);
        sexPicker.setScrollLoop(false);
        sexPicker.setAnimationEnabled(true);

        tv_sex.setText(sexName);
    }

    /**
     * Opens the picker preselected on the current code and label.
     */
    @OnClick(R.id.tv_sex)
    public void tv_sex() {
        PickerItem item = new PickerItem();
        item.setId(sexCode);
        item.setName(sexName);
        sexPicker.showWithItem(item);
    }

    private void initBirthdatePicker() {
        // 据现在的时间以后的时间不能选
        String maxTime = DateUtils.getCurrentDate("-", "-", "") + " 23:59";
        // 起始日期为 1980.1.1
        birthdatePicker = new DateTimePickerDialog(this, new DateTimePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(long dateMillis) {
                String date = TimeUtils.formatTime(dateMillis, true);
                // Keeps only the text before the first space, which drops the time part since the
                // picker hides time.
                tv_birthdate.setText(date.substring(0, date.indexOf(" ")));
            }
        }, "1980-01-01 00:00", maxTime, "出生日期");
        birthdatePicker.setCancelable(true);
        birthdatePicker.setTimeVisible(false);
        birthdatePicker.setScrollLoop(false);
        birthdatePicker.setShowAnimation(true);

        // In edit mode the stored date is shown as-is and becomes the picker's starting point on
        // the next tap.
        if (isEdit) {
            tv_birthdate.setText(enrollBean.getBirthdate());
        }
    }

    @OnClick(R.id.tv_birthdate)
    public void tv_birthdate() {
        // Appends " 00:00" to the shown date, or to today's date when the label is empty, so the
        // value has the same date-and-time shape as the picker's range strings.
        birthdatePicker.showAtDateText(StringUtils.isEmpty(tv_birthdate.getText().toString()) ?
                DateUtils.getCurrentDate("-", "-", "") + " 00:00" : tv_birthdate.getText().toString() + " 00:00");
    }

    @OnClick(R.id.tv_nativePlace)
    public void tv_nativePlace() {
        // The current names, whether from defaults, location, edit data or the last pick, become
        // the popup's initial selection.
        nativePlacePicker.showAt(tv_nativePlace, nativeProvinceName, nativeCityName, nativeAreaName);
    }

    @OnClick(R.id.tv_district)
    public void tv_district() {
        // 监听器内处理返回的数据
        registeredResidencePicker.showAt(tv_district, registeredProvinceName, registeredCityName, registeredAreaName);
    }

    @OnClick(R.id.tv_district2)
    public void tv_district2() {
        // 监听器内处理返回的数据
        residencePicker.showAt(tv_district2, residenceProvinceName, residenceCityName, residenceAreaName);
    }

    /**
     * Loads the nations, using each dict's value as the code and its label as the name. The first
     * item becomes the default for both the student and the guardian, and it is kept for the
     * post-add reset.
     */
    private void loadNationalities(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(nationalityObserver);
        nationalityObserver = new BaseHttpObserver<List<NationalBean>>() {
            @Override
            public void next(List<NationalBean> data, int code) {
                if (data.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    for (NationalBean dict : data) {
                        PickerItem p = new PickerItem();
                        p.setId(dict.getDictValue());
                        p.setName(dict.getDictLabel());
                        items.add(p);
                    }
                    nationCode = items.get(0).getId();
                    nationality = items.get(0).getName();

                    originalNationCode = nationCode;
                    originalNationality = nationality;

                    // The label is set before showEthnicPicker runs, so that method's edit-mode
                    // override is the value that stays on screen.
                    ethnicView.setText(nationality);

                    showEthnicPicker(items);

                    guardianNationCode = items.get(0).getId();
                    guardianNationName = items.get(0).getName();
                    // guardianNationView exists only after initGuardianDialog, which onCreate
                    // calls before any response is handled here.
                    guardianNationView.setText(guardianNationName);

                    showGuardianNationPicker(items);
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


    /**
     * Validation stops at the first failure with a toast, in this order: name, year label,
     * credential code, credential number, birth date, at least one guardian. The address and flag
     * fields are not checked.
     */
    @OnClick(R.id.tv_save)
    public void tv_save() {
        if (StringUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.show("姓名不能为空！");
        } else if (StringUtils.isEmpty(tv_academicYear.getText().toString())) {
            ToastUtils.show("入学年份不能为空！");
        } else if (StringUtils.isEmpty(credentialsCode)) {
            ToastUtils.show("请选择证件类型！");
        } else if (StringUtils.isEmpty(et_credentialsNumber.getText().toString())) {
            ToastUtils.show("请输入证件号码！");
        } else if (StringUtils.isEmpty(tv_birthdate.getText().toString())) {
            ToastUtils.show("请选择出生日期！");
        } else if (guardians.size() == 0) {
            ToastUtils.show("至少输入一名监护人信息！");
        } else {
            // Only the edit request carries removedGuardianIds and the student id.
            if (isEdit) {
                editStudent(token, studentId, et_name.getText().toString(),
                        academicYearId, sexCode, credentialsCode, et_credentialsNumber.getText().toString(), tv_birthdate.getText().toString(), nationCode, nationality,
                        nativeProvinceCode, nativeCityCode, nativeAreaCode, registeredProvinceCode, registeredCityCode, registeredAreaCode, et_address.getText().toString(),
                        residenceProvinceCode, residenceCityCode, residenceAreaCode, et_address2.getText().toString(), boarderFlag, dsFlag, leftBehindFlag, onlyChildFlag,
                        removedGuardianIds, guardians);
            } else {
                addStudent(token, et_name.getText().toString(),
                        academicYearId, sexCode, credentialsCode, et_credentialsNumber.getText().toString(), tv_birthdate.getText().toString(), nationCode, nationality,
                        nativeProvinceCode, nativeCityCode, nativeAreaCode, registeredProvinceCode, registeredCityCode, registeredAreaCode, et_address.getText().toString(),
                        residenceProvinceCode, residenceCityCode, residenceAreaCode, et_address2.getText().toString(), boarderFlag, dsFlag, leftBehindFlag, onlyChildFlag,
                        guardians);
            }
        }
    }

    /**
     * Sends a new student record. Arguments are positional and are passed unchanged to newStudent.
     */
    private void addStudent(String token, String studentName, String academicYearId, String sexCode, String credentialsCode, String credentialsNumber, String birthdate,
                            String nativePlace, String nation, String nativePlaceProvince, String nativePlaceCity, String nativePlaceArea,
                            String registeredResidenceProvince, String registeredResidenceCity, String registeredResidenceArea, String registeredResidence,
                            String residenceProvince, String residenceCity, String residenceArea, String residence,
                            String boarder, String onlyChild, String divorce, String leftBehind, List<GuardianBean> guardians) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int code) {
                // On success the screen stays open for the next entry. Most fields go back to
                // their defaults, while sex and credential category keep their current choice.
                ToastUtils.show("添加成功！");
                et_name.setText("");
                tv_birthdate.setText("");
                tv_nativePlace.setText("");
                nativeProvinceName = "浙江省";
                nativeProvinceCode = "";
                nativeCityName = "宁波市";
                nativeCityCode = "";
                nativeAreaName = "慈溪市";
                nativeAreaCode = "";
                tv_district.setText("");
                et_address.setText("");
                tv_district2.setText("");
                et_address2.setText("");
                registeredProvinceName = "浙江省";
                registeredProvinceCode = "";
                registeredCityName = "宁波市";
                registeredCityCode = "";
                registeredAreaName = "慈溪市";
                registeredAreaCode = "";
                residenceProvinceName = "浙江省";
                residenceProvinceCode = "";
                residenceCityName = "宁波市";
                residenceCityCode = "";
                residenceAreaName = "慈溪市";
                residenceAreaCode = "";
                // 民族
                nationCode = originalNationCode;
                nationality = originalNationality;
                ethnicView.setText(nationality);
                // 入学年份
                EnrollAddActivity.this.academicYearId = originalAcademicYearId;
                academicYearName = originalAcademicYearName;
                tv_academicYear.setText(academicYearName);

                // onlyChildCheckBox is set checked and the others unchecked. Only boxes whose
                // state actually changes update their flag.
                boarderCheckBox.setChecked(false);
                onlyChildCheckBox.setChecked(true);
                divorceCheckBox.setChecked(false);
                leftBehindCheckBox.setChecked(false);

                // 证件号码
                et_credentialsNumber.setText("");

                // Starts a fresh list instead of clearing the old one, then points the adapter at
                // it.
                EnrollAddActivity.this.guardians = new ArrayList<>();
                guardianAdapter.setItems(EnrollAddActivity.this.guardians);
                guardianAdapter.notifyDataSetChanged();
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
        EnrollManagerModel.getInstance().newStudent(token, studentName, academicYearId, sexCode, credentialsCode, credentialsNumber, birthdate,
                nativePlace, nation, nativePlaceProvince, nativePlaceCity, nativePlaceArea,
                registeredResidenceProvince, registeredResidenceCity, registeredResidenceArea, registeredResidence,
                residenceProvince, residenceCity, residenceArea, residence,
                boarder, onlyChild, divorce, leftBehind, guardians, saveObserver);
    }

    /**
     * Sends the changed record, together with the ids of guardians removed in this session, to
     * editNewStudent.
     */
    private void editStudent(String token, String studentId, String studentName, String academicYearId, String sexCode, String credentialsCode, String credentialsNumber,
                             String birthdate,
                             String nativePlace, String nation, String nativePlaceProvince, String nativePlaceCity, String nativePlaceArea,
                             String registeredResidenceProvince, String registeredResidenceCity, String registeredResidenceArea, String registeredResidence,
                             String residenceProvince, String residenceCity, String residenceArea, String residence,
                             String boarder, String onlyChild, String divorce, String leftBehind,
                             List<Integer> deleteIds, List<GuardianBean> guardians) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int code) {
                ToastUtils.show("编辑成功！");
                Intent intent = new Intent();
                // A successful edit returns RESULT_SAVED and closes the screen, so the caller can
                // refresh its list.
                setResult(RESULT_SAVED, intent);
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
        EnrollManagerModel.getInstance().editNewStudent(token, studentId, studentName, academicYearId, sexCode, credentialsCode, credentialsNumber, birthdate,
                nativePlace, nation, nativePlaceProvince, nativePlaceCity, nativePlaceArea,
                registeredResidenceProvince, registeredResidenceCity, registeredResidenceArea, registeredResidence,
                residenceProvince, residenceCity, residenceArea, residence,
                boarder, onlyChild, divorce, leftBehind,
                deleteIds, guardians,
                saveObserver);
    }

    /**
     * Returns the same RESULT_SAVED as a successful edit, so the caller treats leaving this way
     * the same as after a save.
     */
    public void back(View view) {
        Intent intent = new Intent();
        setResult(RESULT_SAVED, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the updates added in findLastKnownLocation. locationManager is null when
        // that method never ran, and then there is nothing to remove.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * 改变当前activity窗口的透明度
     *
     * @param alpha
     */
    protected void setWindowAlpha(float alpha) {
        // 1.0 is fully opaque; each address picker calls this with 1.0 when it is dismissed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
}
