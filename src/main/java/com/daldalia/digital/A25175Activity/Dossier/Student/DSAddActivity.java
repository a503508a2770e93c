/*
 * Screen for creating a new student dossier, or editing one passed in the intent, then posting it
 * through the dossier model. onCreate reads the edit flag and the bean first, because every init
 * method and the location callback branch on them. It then seeds place names from the device
 * location, builds pickers from fixed lists or from lists fetched from the server, and wires two
 * bottom-sheet dialogs and five rich-text pages. Pickers, check boxes and listeners write their
 * choices into shared String fields, and tv_save reads those fields plus the views to build one
 * request. After a successful add the form resets for another entry; after a successful edit the
 * screen sets a result and closes.
 */
package com.daldalia.digital.A25175Activity.Dossier.Student;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.DateTimePickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.FragmentAdapter;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.TimeUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.SelectionCourse.SchoolClassListAdapter;
import com.daldalia.digital.A25175Bean.Dossier.StudentDossierBean;
import com.daldalia.digital.A25175Bean.Dossier.YearBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassBean;
import com.daldalia.digital.A25175Bean.System.NationalBean;
import com.daldalia.digital.A25175Bean.System.RoleBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Common.address.AddressPickerPopup;
import com.daldalia.digital.A25175Fragment.Dossier.student.DSAdvantageFragment;
import com.daldalia.digital.A25175Fragment.Dossier.student.DSAphorismFragment;
import com.daldalia.digital.A25175Fragment.Dossier.student.DSLikeFragment;
import com.daldalia.digital.A25175Fragment.Dossier.student.DSShortcomingFragment;
import com.daldalia.digital.A25175Fragment.Dossier.student.DSTargetFragment;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SelectionCourseManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class DSAddActivity extends BaseActivity {

    /**
     * Result code passed to setResult both by submitEditStudent's success path and by back(), so
     * the caller receives the same code either way.
     */
    private static final int RESULT_SAVED = 1;
    @BindView(R.id.et_name)
    MyEditText et_name;
    @BindView(R.id.et_address)
    MyEditText et_address;
    @BindView(R.id.et_address2)
    MyEditText et_address2;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.tv_district2)
    TextView tv_district2;
    @BindView(R.id.tv_birthdate)
    TextView tv_birthdate;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_close2)
    ImageView iv_close2;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_nativePlace)
    TextView tv_nativePlace;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_classId)
    TextView tv_classId;
    @BindView(R.id.tv_academicYear)
    TextView tv_academicYear;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private FragmentAdapter fragmentAdapter;
    /**
     * Bottom sheet built by initBasicInfoPopup with the guardian, phone, remark fields, ethnic
     * group and four check boxes. Its views exist from onCreate on, so tv_save can read them even
     * if the sheet was never shown.
     */
    private View basicInfoView;
    private Dialog basicInfoDialog;
    /**
     * Each picker is built once: sex and birthdate from fixed data in onCreate, ethnic and
     * academic year only after their server lists arrive, so those two can still be null when
     * tapped.
     */
    private CommonPickerDialog sexPicker;
    private CommonPickerDialog ethnicPicker;
    private CommonPickerDialog academicYearPicker;
    private DateTimePickerDialog birthdatePicker;
    private AddressPickerPopup nativePicker;
    private AddressPickerPopup domicilePicker, habitancyPicker;
    private Dialog classDialog;
    private View classPopupView;
    private RecyclerView classRecyclerView;
    private SchoolClassListAdapter classListAdapter;
    /**
     * token is read once in onCreate and passed to every request; studentId is set only in edit
     * mode and is used only for the edit request.
     */
    private String token, studentId;
    private boolean isEdit;
    /**
     * Non-null in edit mode only. Every init method and the location callback read it behind an
     * isEdit check.
     */
    private StudentDossierBean studentDossier;

    private MyEditText guardianEdit, phoneEdit, featuredEdit, inferiorEdit;
    private TextView ethnicView;
    private CheckBox boarderCheckBox;
    private CheckBox onlyChildCheckBox;
    private CheckBox divorceCheckBox;
    private CheckBox leftBehindCheckBox;
    /**
     * ethnicCode and ethnicName track the current choice; the default pair holds the first server
     * item so a successful add can restore it.
     */
    private String ethnicCode, ethnicName, defaultEthnicCode, defaultEthnicName;
    /**
     * Starts on code "0", the first item that initSexPicker builds, so an untouched add sends that
     * code.
     */
    private String sexCode = "0", sexName = "男";
    /**
     * Names decide where the address picker opens and may be replaced by geocoding; codes start
     * empty and are what tv_save sends, so a region is sent only after a pick or after edit mode
     * loads saved codes.
     */
    private String domicileProvince = "浙江省", domicileProvinceCode = "", domicileCity = "宁波市", domicileCityCode = "", domicileDistrict = "慈溪市", domicileDistrictCode = "";
    private String habitancyProvince = "浙江省", habitancyProvinceCode = "", habitancyCity = "宁波市", habitancyCityCode = "", habitancyDistrict = "慈溪市", habitancyDistrictCode = "";
    /**
     * The listeners write only "1" or "0". In add mode a box whose listener never fires keeps the
     * initial code here, so "2" is sent for it; edit mode copies the saved codes.
     */
    private String boarder = "2", onlyChild = "1", divorce = "2", leftBehind = "2";
    /**
     * Stays empty until a class row is clicked or edit mode copies the saved class, and is sent
     * as-is.
     */
    private String classId = "", className = "";
    /**
     * The default pair is filled by loadAcademicYears and restored after a successful add.
     */
    private String academicYearId = "", academicYearName = "", defaultAcademicYearId, defaultAcademicYearName;
    /**
     * Same scheme as the domicile fields: names position the picker, codes are what gets
     * submitted.
     */
    private String nativeProvince = "浙江省", nativeProvinceCode = "", nativeCity = "宁波市", nativeCityCode = "", nativeDistrict = "慈溪市", nativeDistrictCode = "";
    private String likes, advantage, shortcoming, target, aphorism;
    /**
     * Replaced by each initFragments call; tv_save casts its entries by index, so the order built
     * there is fixed.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Rebuilt on each checkLocationPermissions call; only whether it is empty is used.
     */
    List<String> missingPermissions = new ArrayList<>();
    /**
     * Filled by loadRoles and never cleared; it is sent with every add or edit, holding whatever
     * role ids have arrived by then.
     */
    private JSONArray studentRoleIds = new JSONArray();
    private LocationManager locationManager;

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // Reverse geocoding can wait on the network, so it runs off the main thread and
                // the names are set back on it.
                new Thread(() -> {
                    List<Address> addresses = getAddressesFromLocation(location);
                    runOnUiThread(() -> {
                        if (addresses != null && addresses.size() > 0) {
                            // In edit mode a dossier that already has this place keeps its saved
                            // names, and only empty places take the geocoded ones. Only names
                            // change, never codes or the displayed text, so the fix just decides
                            // where each address picker opens.
                            if (!isEdit || StringUtils.isEmpty(studentDossier.getDomicilePlace())) {
                                domicileProvince = addresses.get(0).getAdminArea();
                                domicileCity = addresses.get(0).getLocality();
                                domicileDistrict = addresses.get(0).getSubLocality();
                            }
                            if (!isEdit || StringUtils.isEmpty(studentDossier.getHabitancyPlace())) {
                                habitancyProvince = addresses.get(0).getAdminArea();
                                habitancyCity = addresses.get(0).getLocality();
                                habitancyDistrict = addresses.get(0).getSubLocality();
                            }
                            if (!isEdit || StringUtils.isEmpty(studentDossier.getNativePlace())) {
                                nativeProvince = addresses.get(0).getAdminArea();
                                nativeCity = addresses.get(0).getLocality();
                                nativeDistrict = addresses.get(0).getSubLocality();
                            }
                            // Logs admin area, locality and sub-locality of the first address
                            // under the "kwwl" tag.
                            Log.d("kwwl", addresses.get(0).getAdminArea() + "  " +
                                    addresses.get(0).getLocality() + "  " +
                                    addresses.get(0).getSubLocality()
                            );
                        }
                    });
                }).start();
            }

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    /**
     * Points at the most recently created instance so other classes can reach it through
     * getInstance(); it can be null before creation and after onDestroy.
     */
    public static DSAddActivity instance = null;

    public static DSAddActivity getInstance() {
        return instance;
    }

    /**
     * Registers locationListener with each enabled provider and returns the newer of the two last
     * known fixes, which checkLocationPermissions hands to the listener at once.
     */
    private Location getBestLocation() {
        if (Build.VERSION.SDK_INT >= 23 &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

        }

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); //高精度
        criteria.setAltitudeRequired(false); //不要求海拔
        criteria.setBearingRequired(false); //不要求方位
        criteria.setCostAllowed(true); //允许有花费
        criteria.setPowerRequirement(Criteria.POWER_LOW); //低功耗

        // Kept in a field because isNetworkEnabled, isGpsEnabled and onDestroy all use it, so the
        // two helpers below must run after this assignment.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location locationGPS = null;
        Location locationNET = null;

        // 获取最近位置
        if (isNetworkEnabled()) {
            // Minimum time 2 * 1000 * 1000 = 2,000,000 ms (about 33 minutes) and minimum distance
            // 1005 metres, so after the last known fix the listener is called back rarely.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2 * 1000 * 1000, 1005, locationListener);
            locationNET = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        // 获取精确位置
        if (isGpsEnabled()) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 1000 * 1000, 1005, locationListener);
            locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        // Neither provider enabled, or neither has a cached fix: the caller then skips geocoding
        // and the default names remain.
        if (locationGPS == null && locationNET == null) {
            return null;
        }
        // With both fixes present the later timestamp wins, e.g. GPS at time 5000 and network at
        // 8000 returns the network fix.
        if (locationGPS != null && locationNET != null) {
            if (locationGPS.getTime() < locationNET.getTime()) {
                locationGPS = locationNET;
            }
            return locationGPS;
        }
        // Only one fix exists here, so that one is returned.
        return (locationGPS == null ? locationNET : locationGPS);
    }

    /**
     * Returns at most one address for the fix, or null when location is null or the geocoder
     * throws; the geocoder may also give an empty list, which the caller checks before using index
     * 0.
     */
    private List<Address> getAddressesFromLocation(Location location) {
        List<Address> addresses = null;
        if (location != null) {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault()); //获取Geocoder,并指定语言环境
            try {
                //获取从地理编码服务获取地址，参数location为要转地理位置，1是要获取的位置个数
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return addresses;
    }

    /**
     * Acts only when both location permissions are already granted; it never requests them, so
     * without them no provider is registered and locationManager stays null.
     */
    private void checkLocationPermissions() {
        // 检查每个权限，判断哪些权限没有授权
        missingPermissions.clear();
        for (int i = 0; i < locationPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, locationPermissions[i]) !=
                    PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(locationPermissions[i]);
            }
        }

        // The cached fix goes straight to onLocationChanged so names can be seeded without waiting
        // for a new update.
        if (missingPermissions.isEmpty()) {
            // 权限都已经授权
            Location lastKnown = getBestLocation();
            if (lastKnown != null) {
                locationListener.onLocationChanged(lastKnown);
            }
        }
    }

    /**
     * Relies on locationManager, which getBestLocation assigns right before calling this.
     */
    private boolean isNetworkEnabled() {
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        }
        return false;
    }

    private boolean isGpsEnabled() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // locationManager is null when permissions were missing, since only getBestLocation
        // assigns it.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        // Clears the static only if no newer instance has replaced it since this one was created.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_add);
        ButterKnife.bind(this);

        // Holds the most recently created activity for getInstance(). It is cleared when this
        // activity is destroyed.
        instance = this;
        // Falls back to null when no token is stored; the value is passed unchanged to every
        // request.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            studentId = getIntent().getStringExtra("id");
            // Must be read before any init call below, since those methods dereference it in edit
            // mode.
            studentDossier = (StudentDossierBean) getIntent().getSerializableExtra("bean");

            et_name.setText(studentDossier.getName());
            tv_toolbar.setText("编辑学生档案");
        } else {
            tv_toolbar.setText("新增学生档案");
        }
        // After studentDossier is read: the last known fix is handed to the listener at once.
        checkLocationPermissions();

        // Sex and birthdate pickers use fixed data and can be built at once; the three loads below
        // build their pickers only when responses arrive.
        initSexPicker();
        initBirthdatePicker();

        // Each load shows the loading indicator and hides it in complete, whether it succeeds or
        // fails.
        loadNationalities(token);

        loadAcademicYears(token);

        loadRoles(token);

        // Assigns ethnicView, which loadNationalities' next() writes to, so the nationality
        // response must be handled after this point.
        initBasicInfoPopup();

        // Run after checkLocationPermissions: in edit mode these write the saved names, and the
        // geocoding callback leaves saved places alone.
        initDomicilePlacePicker();
        initHabitancyPlacePicker();
        initNativePlacePicker();

        // Needs token already set, because it starts the class list request.
        initClassPopup();

        // Last step; in edit mode each page is built with the saved text.
        initFragments();
    }

    private BaseHttpObserver<List<NationalBean>> nationalityObserver;

    private void loadNationalities(String token) {
        showLoading("");
        // Disposing the previous observer first keeps only the newest request able to deliver a
        // list.
        BaseHttpObserver.disposeObserver(nationalityObserver);
        nationalityObserver = new BaseHttpObserver<List<NationalBean>>() {
            @Override
            public void next(List<NationalBean> beans, int total) {
                // An empty list leaves ethnicPicker null, so tapping the ethnic field shows a
                // toast instead of a picker.
                if (beans.size() > 0) {
                    List<PickerItem> items = new ArrayList<>();
                    PickerItem item;
                    for (NationalBean bean : beans) {
                        item = new PickerItem();
                        item.setId(bean.getDictValue());
                        item.setName(bean.getDictLabel());
                        items.add(item);
                    }
                    // The first server item becomes both the current choice and the default
                    // restored after a successful add.
                    ethnicCode = items.get(0).getId();
                    ethnicName = items.get(0).getName();
                    defaultEthnicCode = ethnicCode;
                    defaultEthnicName = ethnicName;
                    ethnicView.setText(ethnicName);

                    // In edit mode initEthnicPicker then replaces the first-item choice with the
                    // saved one.
                    initEthnicPicker(items);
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

    private BaseHttpObserver<List<YearBean>> yearObserver;

    private void loadAcademicYears(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(yearObserver);
        yearObserver = new BaseHttpObserver<List<YearBean>>() {
            @Override
            public void next(List<YearBean> beans, int total) {
                if (beans.size() > 0) {

                    List<PickerItem> items = new ArrayList<>();
                    PickerItem item;
                    for (YearBean bean : beans) {
                        // Items flagged with defaultOption 1 become the default; with several
                        // flagged the last wins, e.g. years A(0), B(1), C(1) pick C.
                        if (bean.getDefaultOption() == 1) {
                            academicYearId = bean.getId() + "";
                            academicYearName = bean.getName();
                            defaultAcademicYearId = academicYearId;
                            defaultAcademicYearName = academicYearName;
                        }
                        item = new PickerItem();
                        item.setId(bean.getId() + "");
                        item.setName(bean.getName());
                        items.add(item);
                    }

                    // No flagged item: the first item becomes the default, e.g. A(0), B(0) picks
                    // A.
                    if (StringUtils.isEmpty(academicYearId)) {
                        academicYearId = items.get(0).getId() + "";
                        academicYearName = items.get(0).getName();
                        defaultAcademicYearId = academicYearId;
                        defaultAcademicYearName = academicYearName;
                    }

                    // Builds the picker and shows the name; in edit mode the saved year replaces
                    // the default there.
                    initAcademicYearPicker(items);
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
        DossierManagerModel.getInstance().getYearList(token, yearObserver);
    }

    private BaseHttpObserver<List<RoleBean>> roleObserver;

    private void loadRoles(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(roleObserver);
        roleObserver = new BaseHttpObserver<List<RoleBean>>() {
            @Override
            public void next(List<RoleBean> beans, int total) {
                // Appends the id of every role whose key is "student"; other roles are ignored and
                // nothing is removed.
                for (RoleBean bean : beans) {
                    if (bean.getRoleKey().equals("student")) {
                        studentRoleIds.put(bean.getRoleId());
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

    private void initAcademicYearPicker(List<PickerItem> items) {
        // The pick writes both id and name so tv_save sends the id while the view shows the name.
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

        // Saved year wins over the server default in edit mode; before this runs tv_academicYear
        // is empty, so tv_save refuses to submit until the year list has loaded.
        if (isEdit) {
            academicYearName = studentDossier.getAcademicYearName();
            academicYearId = studentDossier.getAcademicYear();
        }
        tv_academicYear.setText(academicYearName);
    }

    private void initDomicilePlacePicker() {
        domicilePicker = new AddressPickerPopup(this);
        domicilePicker.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String place, String provinceCode, String cityCode, String areaCode) {
                // The picker reports "province-city-district"; the three names are cut at the
                // first two dashes, e.g. "A-B-C" gives A, then "B-C" gives B and C. A dash inside
                // the district name stays in the district.
                tv_district.setText(place);

                domicileProvince = place.substring(0, place.indexOf("-"));
                place = place.substring(place.indexOf("-") + 1);
                domicileCity = place.substring(0, place.indexOf("-"));
                domicileDistrict = place.substring(place.indexOf("-") + 1);

                domicileProvinceCode = provinceCode;
                domicileCityCode = cityCode;
                domicileDistrictCode = areaCode;
            }
        });
        // Restores full window opacity whenever the popup closes.
        domicilePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // The saved place is comma separated and needs at least three parts; the codes come from
        // the separate province, city and country fields, and the names are shown joined by
        // dashes, e.g. "P,C,D" displays "P-C-D".
        if (isEdit && !StringUtils.isEmpty(studentDossier.getDomicilePlace())) {
            domicileProvinceCode = studentDossier.getDomicileProvince();
            domicileCityCode = studentDossier.getDomicileCity();
            domicileDistrictCode = studentDossier.getDomicileCountry();
            String[] domicilePlace = studentDossier.getDomicilePlace().split(",");
            domicileProvince = domicilePlace[0];
            domicileCity = domicilePlace[1];
            domicileDistrict = domicilePlace[2];

            et_address.setText(studentDossier.getDomicileAddress());
            tv_district.setText(domicileProvince + "-" +
                    domicileCity + "-" +

                    domicileDistrict);
        }
    }

    private void initHabitancyPlacePicker() {
        habitancyPicker = new AddressPickerPopup(this);
        habitancyPicker.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String place, String provinceCode, String cityCode, String areaCode) {
                tv_district2.setText(place);

                // Same dash split as the domicile picker: "A-B-C" gives province A, city B,
                // district C.
                habitancyProvince = place.substring(0, place.indexOf("-"));
                place = place.substring(place.indexOf("-") + 1);
                habitancyCity = place.substring(0, place.indexOf("-"));
                habitancyDistrict = place.substring(place.indexOf("-") + 1);

                habitancyProvinceCode = provinceCode;

                habitancyCityCode = cityCode;
                habitancyDistrictCode = areaCode;
            }
        });
        habitancyPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // Saved habitancy place is split on commas into three names, with codes copied from the
        // dossier's own code fields.
        if (isEdit && !StringUtils.isEmpty(studentDossier.getHabitancyPlace())) {
            habitancyProvinceCode = studentDossier.getHabitancyProvince();
            habitancyCityCode = studentDossier.getHabitancyCity();
            habitancyDistrictCode = studentDossier.getHabitancyCountry();
            String[] habitancyPlace = studentDossier.getHabitancyPlace().split(",");
            habitancyProvince = habitancyPlace[0];
            habitancyCity = habitancyPlace[1];
            habitancyDistrict = habitancyPlace[2];

            et_address2.setText(studentDossier.getHabitancyAddress());
            tv_district2.setText(habitancyProvince + "-" +
                    habitancyCity + "-" +
                    habitancyDistrict);
        }
    }

    private void initNativePlacePicker() {
        nativePicker = new AddressPickerPopup(this);
        nativePicker.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String place, String provinceCode, String cityCode, String areaCode) {
                tv_nativePlace.setText(place);

                // Same dash split as the other two address pickers.
                nativeProvince = place.substring(0, place.indexOf("-"));
                place = place.substring(place.indexOf("-") + 1);
                nativeCity = place.substring(0, place.indexOf("-"));
                nativeDistrict = place.substring(place.indexOf("-") + 1);

                nativeProvinceCode = provinceCode;
                nativeCityCode = cityCode;
                nativeDistrictCode = areaCode;
            }
        });
        nativePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // Edit mode only fills the native place when a saved value exists; otherwise the default
        // or geocoded names stay and the codes stay empty.
        if (isEdit && !StringUtils.isEmpty(studentDossier.getNativePlace())) {
            nativeProvinceCode = studentDossier.getNativeProvince();
            nativeCityCode = studentDossier.getNativeCity();
            nativeDistrictCode = studentDossier.getNativeCountry();
            String[] nativePlace = studentDossier.getNativePlace().split(",");
            nativeProvince = nativePlace[0];
            nativeCity = nativePlace[1];
            nativeDistrict = nativePlace[2];

            tv_nativePlace.setText(nativeProvince + "-" +
                    nativeCity + "-" +
                    nativeDistrict);
        }
    }

    private void initEthnicPicker(List<PickerItem> items) {
        ethnicPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                ethnicName = item.getName();
                ethnicCode = item.getId();

                ethnicView.setText(ethnicName);
            }
        }, items);
        ethnicPicker.setCancelableDialog(true);
        ethnicPicker.setScrollLoop(false);
        ethnicPicker.setAnimationEnabled(true);

        // Presence is tested on the ethnic name, while the code is taken from the ethnic group
        // field.
        if (isEdit && !StringUtils.isEmpty(studentDossier.getEthnic())) {
            ethnicCode = studentDossier.getEthnicGroup();
            ethnicName = studentDossier.getEthnic();
            ethnicView.setText(ethnicName);
        }
    }

    private BaseHttpObserver<List<ClassBean>> classObserver;

    private void loadSchoolClasses(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(classObserver);
        classObserver = new BaseHttpObserver<List<ClassBean>>() {
            @Override
            public void next(List<ClassBean> beans, int total) {
                // Replaces the adapter's whole list; the search box filters over these beans.
                classListAdapter.setBeans(beans);
                classListAdapter.notifyDataSetChanged();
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
        SelectionCourseManagerModel.getInstance().getSchoolClassListForEnroll(token, classObserver);
    }

    private void addStudent(String token, String onJob, String authCode, JSONArray roleIds, String academicYear, String name, String sex, String birthdate, String graduatedSchool, String nativePlace, String nativeCity, String nativeCountry, String ethnic, String guardian, String phone, String featuredEvolution, String inferiorDiscipline, String domicileProvince, String domicileCity, String domicileCountry, String domicileAddress, String habitancyProvince, String habitancyCity, String habitancyCountry, String habitancyAddress, String likes, String advantage, String shortcoming, String target, String aphorism, String boarder, String onlyChild, String divorce, String leftBehind, String isAssessable, String classId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(submitObserver);
        // On success the form is reset so another student can be entered right away; the sex
        // choice is not reset.
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int total) {
                ToastUtils.show("添加成功！");

                et_name.setText("");
                tv_birthdate.setText("");
                tv_nativePlace.setText("");
                nativeProvince = "浙江省";
                nativeProvinceCode = "";
                // The addStudent parameters nativeCity, domicileProvince, domicileCity,
                // habitancyProvince, habitancyCity and classId hide the fields of the same names,
                // so the activity fields are reached through DSAddActivity.this.
                DSAddActivity.this.nativeCity = "宁波市";
                nativeCityCode = "";
                nativeDistrict = "慈溪市";
                nativeDistrictCode = "";

                tv_district.setText("");
                et_address.setText("");
                tv_district2.setText("");
                et_address2.setText("");
                DSAddActivity.this.domicileProvince = "浙江省";
                domicileProvinceCode = "";
                DSAddActivity.this.domicileCity = "宁波市";
                domicileCityCode = "";
                domicileDistrict = "慈溪市";
                domicileDistrictCode = "";
                DSAddActivity.this.habitancyProvince = "浙江省";
                habitancyProvinceCode = "";
                DSAddActivity.this.habitancyCity = "宁波市";
                habitancyCityCode = "";
                habitancyDistrict = "慈溪市";
                habitancyDistrictCode = "";
                guardianEdit.setText("");
                phoneEdit.setText("");
                featuredEdit.setText("");
                inferiorEdit.setText("");
                tv_classId.setText("");
                DSAddActivity.this.classId = "";
                className = "";
                // Restores the defaults captured by the nationality and year loads rather than the
                // first list items again.
                ethnicCode = defaultEthnicCode;
                ethnicName = defaultEthnicName;
                ethnicView.setText(ethnicName);
                academicYearId = defaultAcademicYearId;
                academicYearName = defaultAcademicYearName;
                tv_academicYear.setText(academicYearName);
                // setChecked notifies a listener only when a box actually changes state, so each
                // flag field changes only for a box that flips here.
                boarderCheckBox.setChecked(false);
                onlyChildCheckBox.setChecked(true);
                divorceCheckBox.setChecked(false);
                leftBehindCheckBox.setChecked(false);

                // Rebuilds the five pages with empty text, replacing the adapter and fragmentList.
                initFragments();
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
        DossierManagerModel.getInstance().student(token, onJob, authCode, roleIds, academicYear, name, sex, birthdate, graduatedSchool, nativePlace, nativeCity, nativeCountry, ethnic, guardian, phone, featuredEvolution, inferiorDiscipline, domicileProvince, domicileCity, domicileCountry, domicileAddress, habitancyProvince, habitancyCity, habitancyCountry, habitancyAddress, likes, advantage, shortcoming, target, aphorism, boarder, onlyChild, divorce, leftBehind, isAssessable, classId, submitObserver);
    }

    private BaseHttpObserver<String> submitObserver;

    private void submitEditStudent(String token, String studentId, String onJob, String authCode, JSONArray roleIds, String academicYear, String name, String sex, String birthdate, String graduatedSchool, String nativePlace, String nativeCity, String nativeCountry, String ethnic, String tutor, String phone, String featuredEvolution, String inferiorDiscipline, String domicileProvince, String domicileCity, String domicileCountry, String domicileAddress, String habitancyProvince, String habitancyCity, String habitancyCountry, String habitancyAddress, String likes, String advantage, String shortcoming, String target, String aphorism, String boarder, String onlyChild, String divorce, String leftBehind, String isAssessable, String classId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int total) {
                ToastUtils.show("编辑成功！");

                // Reports the result, then closes the screen; the caller gets no data, only the
                // code.
                Intent intent = new Intent();
                //不需要返回数据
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
        DossierManagerModel.getInstance().editStudent(token, studentId, onJob, authCode, roleIds, academicYear, name, sex, birthdate, graduatedSchool, nativePlace, nativeCity, nativeCountry, ethnic, tutor, phone, featuredEvolution, inferiorDiscipline, domicileProvince, domicileCity, domicileCountry, domicileAddress, habitancyProvince, habitancyCity, habitancyCountry, habitancyAddress, likes, advantage, shortcoming, target, aphorism, boarder, onlyChild, divorce, leftBehind, isAssessable, classId, submitObserver);
    }

    private void initClassPopup() {
        classPopupView = View.inflate(this, R.layout.popup_company, null);
        classDialog = new Dialog(this, R.style.BottomDialog);
        classDialog.setContentView(classPopupView);
        // The sheet spans the screen width and half its height, e.g. a 1080 x 2340 pixel display
        // gives 1080 x 1170.
        ViewGroup.LayoutParams layoutParams = classPopupView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        classPopupView.setLayoutParams(layoutParams);
        classDialog.getWindow().setGravity(Gravity.BOTTOM);
        classDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        classDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        classRecyclerView = classPopupView.findViewById(R.id.list);
        classListAdapter = new SchoolClassListAdapter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        classRecyclerView.setLayoutManager(layoutManager);
        classRecyclerView.setAdapter(classListAdapter);

        EditText et_search = classPopupView.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框内容改变时，触发过滤方法
                if (s == null) return;
                if (classListAdapter != null) {
                    classListAdapter.getFilter().filter(s);
                    classListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        classListAdapter.setListener(new SchoolClassListAdapter.ClassItemListener() {
            @Override
            public void onItemClick(View v) {
                // Position indexes the filtered list the adapter shows, not the full list; -1
                // means the view has no adapter position, and the click is ignored.
                int position = classRecyclerView.getChildAdapterPosition(v);
                if (position < 0) return;

                classId = ((ClassBean) classListAdapter.getFilteredBeans().get(position)).getId();
                className = ((ClassBean) classListAdapter.getFilteredBeans().get(position)).getName();
                tv_classId.setText(className);
                classDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {
            }
        });

        // Uses the token set in onCreate; the edit-mode values below do not wait for the list.
        loadSchoolClasses(token);

        if (isEdit) {
            tv_classId.setText(studentDossier.getClassName());
            classId = studentDossier.getClassId();
            className = studentDossier.getClassName();
        }
    }

    private void initSexPicker() {
        List<PickerItem> items = new ArrayList<>();
        PickerItem item = new PickerItem();
        item.setId("0");
        item.setName("男");
        items.add(item);
        item = new PickerItem();
        item.setId("1");
        item.setName("女");
        items.add(item);
        item = new PickerItem();
        item.setId("2");
        item.setName("未知");
        items.add(item);

        // Maps the saved code to its label; a code other than "0", "1" or "2" keeps that code but
        // leaves the initial name showing.
        if (isEdit) {
            sexCode = studentDossier.getSex();
            if (sexCode.equals("0")) {
                sexName = "男";
            } else if (sexCode.equals("1")) {
                sexName = "女";
            } else if (sexCode.equals("2")) {
                sexName = "未知";
            }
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

    private void initBirthdatePicker() {
        // Upper bound is today at 23:59, so a birthdate can be any day from 1980-01-01 up to and
        // including today.
        String maxTime = DateUtils.getCurrentDate("-", "-", "");
        maxTime += " 23:59";

        birthdatePicker = new DateTimePickerDialog(this, new DateTimePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timeMillis) {
                // Keeps only the text before the first space, dropping the time part since the
                // time columns are hidden.
                String time = TimeUtils.formatTime(timeMillis, true);
                time = time.substring(0, time.indexOf(" "));
                tv_birthdate.setText(time);
            }
        },
                "1980-01-01 00:00",
                maxTime,
                "出生日期");
        birthdatePicker.setCancelable(true);
        birthdatePicker.setTimeVisible(false);
        birthdatePicker.setScrollLoop(false);
        birthdatePicker.setShowAnimation(true);

        // Shows the saved birthdate text unchanged in edit mode.
        if (isEdit) {
            tv_birthdate.setText(studentDossier.getBirthdate());
        }
    }

    private void initBasicInfoPopup() {
        basicInfoView = View.inflate(this, R.layout.popup_ds_add, null);
        basicInfoDialog = new Dialog(this, R.style.BottomDialog);
        basicInfoDialog.setContentView(basicInfoView);
        ViewGroup.LayoutParams layoutParams = basicInfoView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        basicInfoView.setLayoutParams(layoutParams);
        basicInfoDialog.getWindow().setGravity(Gravity.BOTTOM);
        basicInfoDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        basicInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView close = basicInfoView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                basicInfoDialog.dismiss();
            }
        });

        TextView close2 = basicInfoView.findViewById(R.id.close2);
        close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                basicInfoDialog.dismiss();
            }
        });

        ethnicView = basicInfoView.findViewById(R.id.tv_ethnicGroup);
        ethnicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ethnicPicker is null until nationalities load with at least one item; it opens
                // at the current code and name.
                if (ethnicPicker != null) {
                    PickerItem ethnic = new PickerItem();
                    ethnic.setId(ethnicCode);
                    ethnic.setName(ethnicName);
                    ethnicPicker.showWithItem(ethnic);
                } else {
                    ToastUtils.show("请先添加民族！");
                }
            }
        });

        guardianEdit = basicInfoView.findViewById(R.id.et_guardian);
        phoneEdit = basicInfoView.findViewById(R.id.et_phone);
        featuredEdit = basicInfoView.findViewById(R.id.et_featuredEvolution);
        inferiorEdit = basicInfoView.findViewById(R.id.et_inferiorDiscipline);

        boarderCheckBox = basicInfoView.findViewById(R.id.zd_yes);
        // Each listener writes "1" or "0" into its flag field, and tv_save sends those fields.
        boarderCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                boarder = isChecked ? "1" : "0";
            }
        });
        onlyChildCheckBox = basicInfoView.findViewById(R.id.ds_yes);
        onlyChildCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onlyChild = isChecked ? "1" : "0";
            }
        });
        divorceCheckBox = basicInfoView.findViewById(R.id.ly_yes);
        divorceCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                divorce = isChecked ? "1" : "0";
            }
        });
        leftBehindCheckBox = basicInfoView.findViewById(R.id.ls_yes);
        leftBehindCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                leftBehind = isChecked ? "1" : "0";
            }
        });

        if (isEdit) {
            guardianEdit.setText(studentDossier.getGuardian());
            featuredEdit.setText(studentDossier.getFeaturedEvolution());
            inferiorEdit.setText(studentDossier.getInferiorDiscipline());
            phoneEdit.setText(studentDossier.getPhone());

            String checked = studentDossier.getBoarder();
            // setChecked notifies the listener only when the box's state actually changes, so the
            // saved value is written to the field after each box is set.
            if (checked.equals("1")) {
                boarderCheckBox.setChecked(true);
            } else {
                boarderCheckBox.setChecked(false);
            }
            // The raw saved code is kept, so a value such as "2" is resent unchanged even though
            // the box shows unchecked.
            boarder = checked;
            checked = studentDossier.getOnlyChild();
            if (checked.equals("1")) {
                onlyChildCheckBox.setChecked(true);
            } else {
                onlyChildCheckBox.setChecked(false);
            }
            onlyChild = checked;
            checked = studentDossier.getDivorce();
            if (checked.equals("1")) {
                divorceCheckBox.setChecked(true);
            } else {
                divorceCheckBox.setChecked(false);
            }
            divorce = checked;
            checked = studentDossier.getLeftBehind();
            if (checked.equals("1")) {
                leftBehindCheckBox.setChecked(true);
            } else {
                leftBehindCheckBox.setChecked(false);
            }
            leftBehind = checked;
        }
    }

    public void initFragments() {
        String[] pageTitle = {"爱好",
                "优点",
                "缺点",
                "人生目标",
                "人生格言"};

        // Order is like, advantage, shortcoming, target, aphorism; tv_save casts index 0 to 4 to
        // exactly these types.
        fragmentList = new ArrayList<>();
        if (isEdit) {
            fragmentList.add(DSLikeFragment.newInstance(StringUtils.isEmpty(studentDossier.getLikes()) ? "" : studentDossier.getLikes()));
            fragmentList.add(DSAdvantageFragment.newInstance(StringUtils.isEmpty(studentDossier.getAdvantage()) ? "" : studentDossier.getAdvantage()));
            fragmentList.add(DSShortcomingFragment.newInstance(StringUtils.isEmpty(studentDossier.getShortcoming()) ? "" : studentDossier.getShortcoming()));
            fragmentList.add(DSTargetFragment.newInstance(StringUtils.isEmpty(studentDossier.getTarget()) ? "" : studentDossier.getTarget()));
            fragmentList.add(DSAphorismFragment.newInstance(StringUtils.isEmpty(studentDossier.getAphorism()) ? "" : studentDossier.getAphorism()));
        } else {
            fragmentList.add(DSLikeFragment.newInstance(""));
            fragmentList.add(DSAdvantageFragment.newInstance(""));
            fragmentList.add(DSShortcomingFragment.newInstance(""));
            fragmentList.add(DSTargetFragment.newInstance(""));
            fragmentList.add(DSAphorismFragment.newInstance(""));
        }

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        fragmentAdapter.setTitles(pageTitle);

        viewPager.setAdapter(fragmentAdapter);
        // A limit of 5 keeps all five pages alive, so tv_save can read every page even if it was
        // never visited.
        viewPager.setOffscreenPageLimit(5);
        tablayout.setupWithViewPager(viewPager);
    }

    /**
     * 设置屏幕透明度
     */
    protected void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Sets the same result code as a successful edit before closing.
     */
    public void back(View view) {
        Intent intent = new Intent();
        //不需要返回数据
        setResult(RESULT_SAVED, intent);
        finish();
    }

    @OnClick(R.id.tv_sex)
    public void tv_sex() {
        // Opens the picker at the current code and name.
        PickerItem item = new PickerItem();
        item.setId(sexCode);
        item.setName(sexName);
        sexPicker.showWithItem(item);
    }

    @OnClick(R.id.tv_birthdate)
    public void tv_birthdate() {
        // Opens at the shown birthdate at midnight, or at today when no birthdate is shown.
        birthdatePicker.showAtDateText(StringUtils.isEmpty(tv_birthdate.getText().toString()) ?
                        DateUtils.getCurrentDate("-", "-", "") + " 00:00" :
                        tv_birthdate.getText().toString() + " 00:00"
        );
    }

    @OnClick(R.id.tv_nativePlace)
    public void tv_nativePlace() {
        // Anchors the popup at the field and opens it at the current native names, which may be
        // defaults, geocoded, saved or cleared.
        nativePicker.showAt(this.tv_nativePlace, nativeProvince, nativeCity, nativeDistrict);
    }

    @OnClick(R.id.tv_classId)
    public void tv_classId() {
        // The class list was requested in initClassPopup; the sheet shows whatever has loaded so
        // far.
        classDialog.show();
    }

    @OnClick(R.id.tv_academicYear)
    public void setTv_academicYear() {
        // academicYearPicker is null until the year list returns at least one item.
        if (academicYearPicker != null) {
            PickerItem academicYear = new PickerItem();
            academicYear.setId(academicYearId);
            academicYear.setName(academicYearName);
            academicYearPicker.showWithItem(academicYear);
        } else {
            ToastUtils.show("请先添加入学年份！");
        }
    }

    @OnClick(R.id.tv_district)
    public void tv_district() {
        // Opens at the current domicile names, which come from defaults, geocoding, a saved
        // dossier or the last pick.
        domicilePicker.showAt(this.tv_district, domicileProvince, domicileCity, domicileDistrict);
    }

    @OnClick(R.id.tv_district2)
    public void tv_district2() {
        habitancyPicker.showAt(this.tv_district2, habitancyProvince, habitancyCity, habitancyDistrict);
    }

    /**
     * Clears the displayed text, the names and the domicile codes.
     */
    @OnClick(R.id.iv_close)
    public void iv_close() {
        tv_district.setText("");
        domicileProvince = "";
        domicileCity = "";
        domicileDistrict = "";
        // With the codes empty, tv_save sends empty domicile codes until a new pick.
        domicileProvinceCode = "";
        domicileCityCode = "";
        domicileDistrictCode = "";
    }

    /**
     * Clears the displayed text, the names and the habitancy codes.
     */
    @OnClick(R.id.iv_close2)
    public void iv_close2() {
        tv_district2.setText("");
        habitancyProvince = "";
        habitancyCity = "";
        habitancyDistrict = "";
        // With the codes empty, tv_save sends empty habitancy codes until a new pick.
        habitancyProvinceCode = "";
        habitancyCityCode = "";
        habitancyDistrictCode = "";
    }

    @OnClick(R.id.iv_close3)
    public void iv_close3() {
        // Only the text is cleared; tv_save reads the birthdate from this view, so an empty date
        // is then sent.
        tv_birthdate.setText("");
    }

    /**
     * Clears the displayed text, the names and the native codes.
     */
    @OnClick(R.id.iv_close4)
    public void iv_close4() {
        tv_nativePlace.setText("");
        nativeProvince = "";
        nativeCity = "";
        nativeDistrict = "";
        // With the codes empty, tv_save sends empty native codes until a new pick.
        nativeProvinceCode = "";
        nativeCityCode = "";
        nativeDistrictCode = "";
    }

    @OnClick(R.id.more)
    public void more() {
        // Shows the sheet built in initBasicInfoPopup; its values persist between openings.
        basicInfoDialog.show();
    }

    @OnClick(R.id.tv_save)
    public void tv_save() {
        // The page contents are read before validation, and each cast relies on the order set in
        // initFragments.
        likes = ((DSLikeFragment) fragmentList.get(0)).getContentHtml();
        advantage = ((DSAdvantageFragment) fragmentList.get(1)).getContentHtml();
        shortcoming = ((DSShortcomingFragment) fragmentList.get(2)).getContentHtml();
        // The target page is read through getHtml, the other four through getContentHtml.
        target = ((DSTargetFragment) fragmentList.get(3)).getHtml();
        aphorism = ((DSAphorismFragment) fragmentList.get(4)).getContentHtml();

        // Checks run in order: name, then academic year text, then phone; only the first failure
        // is shown.
        if (StringUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.show("姓名不能为空！");
        } else if (StringUtils.isEmpty(tv_academicYear.getText().toString())) {
            ToastUtils.show("入学年份不能为空！");
        } else if (StringUtils.isEmpty(phoneEdit.getText().toString()) || StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            if (isEdit) {
                // Edit passes onJob "false" where add passes "true"; the authCode, the empty
                // graduatedSchool, isAssessable "1" and all form values are the same. Places go as
                // codes, not names, and guardian fills the tutor parameter.
                submitEditStudent(
                        token,
                        studentId,
                        "false",
                        "a25175",
                        studentRoleIds,
                        academicYearId,
                        et_name.getText().toString(),
                        sexCode,
                        tv_birthdate.getText().toString(),
                        "",
                        nativeProvinceCode,
                        nativeCityCode,
                        nativeDistrictCode,
                        ethnicCode,
                        guardianEdit.getText().toString(),
                        phoneEdit.getText().toString(),
                        featuredEdit.getText().toString(),
                        inferiorEdit.getText().toString(),
                        domicileProvinceCode,
                        domicileCityCode,
                        domicileDistrictCode,
                        et_address.getText().toString(),
                        habitancyProvinceCode,
                        habitancyCityCode,
                        habitancyDistrictCode,
                        et_address2.getText().toString(),
                        likes,
                        advantage,
                        shortcoming,
                        target,
                        aphorism,
                        boarder,
                        onlyChild,
                        divorce,
                        leftBehind,
                        "1",
                        classId
                );
            } else {
                // Same arguments as the edit request minus studentId; on success the form resets
                // instead of closing.
                addStudent(
                        token,
                        "true",
                        "a25175",
                        studentRoleIds,
                        academicYearId,
                        et_name.getText().toString(),
                        sexCode,
                        tv_birthdate.getText().toString(),
                        "",
                        nativeProvinceCode,
                        nativeCityCode,
                        nativeDistrictCode,
                        ethnicCode,
                        guardianEdit.getText().toString(),
                        phoneEdit.getText().toString(),
                        featuredEdit.getText().toString(),
                        inferiorEdit.getText().toString(),
                        domicileProvinceCode,
                        domicileCityCode,
                        domicileDistrictCode,
                        et_address.getText().toString(),
                        habitancyProvinceCode,
                        habitancyCityCode,
                        habitancyDistrictCode,
                        et_address2.getText().toString(),
                        likes,
                        advantage,
                        shortcoming,
                        target,
                        aphorism,
                        boarder,
                        onlyChild,
                        divorce,
                        leftBehind,
                        "1",
                        classId
                );
            }
        } else {
            // Reached only when the name and year are present but a non-empty phone fails the
            // format check.
            ToastUtils.show("请输入正确的联系方式！");
        }
    }
}
