/*
 * Provides a screen for creating or editing a company dossier: a name, a nature and a scale chosen
 * from server dictionaries, a phone number, a province-city-county district, a street address and
 * a rich-text remark into which gallery images can be uploaded and inserted. In edit mode,
 * onCreate fills the form from an Intent bean and then starts the nature dictionary load; that
 * load's success builds its picker and only then requests the scale dictionary. When location
 * permissions are already granted, a location fix is reverse-geocoded to fill the district names
 * that the area picker opens with. Saving sends the codes held in fields to the add or edit
 * endpoint; adding resets the form, while editing returns a result and closes.
 */
package com.daldalia.digital.A25175Activity.Dossier.Company;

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

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Bean.Dossier.CompanyDossierBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Common.address.AddressPickerPopup;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;
import com.yyp.editor.RichEditor;
import com.yyp.editor.bean.MaterialsMenuBean;
import com.yyp.editor.interfaces.OnMaterialsItemClickListener;
import com.yyp.editor.widget.EditorOpMenuView;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Extends TakePhotoActivity so that getTakePhoto() and the takeSuccess, takeFail and takeCancel
 * callbacks deliver picked images to this screen.
 */
public class DCAddActivity extends TakePhotoActivity {

    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.et_companyName)
    MyEditText et_companyName;
    @BindView(R.id.tv_companyNature)
    TextView tv_companyNature;
    @BindView(R.id.tv_companyScale)
    TextView tv_companyScale;
    @BindView(R.id.et_companyPhone)
    MyEditText et_companyPhone;
    @BindView(R.id.tv_district)
    TextView tv_district;
    @BindView(R.id.et_address)
    MyEditText et_address;
    @BindView(R.id.et_remark)
    MyEditText et_remark;
    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.editor_op_menu_view)
    EditorOpMenuView editor_op_menu_view;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Read from the Intent's "isEdit" extra; when true, companyId and companyDossier are read too,
     * and several methods use companyDossier behind this flag alone.
     */
    private boolean isEdit;
    private CompanyDossierBean companyDossier;
    private String token;
    private String companyId;
    /**
     * Selected nature code and label; they stay empty until the nature dictionary loads, and an
     * empty code is what gets sent if it never loads.
     */
    private String natureCode = "";
    private String natureLabel = "";
    /**
     * Stays null until a non-empty dictionary arrives; the tap handlers check for null and show a
     * toast instead.
     */
    private CommonPickerDialog natureDialog;
    private CommonPickerDialog scaleDialog;
    private String scaleCode = "";
    private String scaleLabel = "";
    private AddressPickerPopup areaPicker;
    /**
     * The province, city and county names seed the area picker's starting selection and can be
     * replaced by a saved dossier, by reverse geocoding or by a pick. The matching codes stay
     * empty until a pick or a saved dossier supplies them, and only the codes are sent when
     * saving.
     */
    private String province = "浙江省";
    private String provinceCode = "";
    private String city = "宁波市";
    private String cityCode = "";
    private String county = "慈溪市";
    private String countyCode = "";
    /**
     * Shared by the nature and scale loads, which run one after the other; each load disposes the
     * previous subscription before replacing it.
     */
    private BaseHttpObserver<List<DictBean>> dictObserver;
    private BaseHttpObserver<String> saveObserver;
    private TakePhoto takePhoto;
    private BaseHttpObserver<List<FileBean>> uploadObserver;
    /**
     * Holds the dossier's companyRemark HTML in edit mode and is pushed into the editor at the end
     * of onCreate; at save time the editor's current HTML is sent, not this field.
     */
    private String remarkHtml = "";
    /**
     * Result code handed back to the caller after a successful edit; add mode never sets a result.
     */
    private static final int RESULT_SAVED = 1; // 标识保存成功的结果码
    /**
     * Assigned inside findBestLocation, so it stays null when a location permission is missing.
     */
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_add);
        ButterKnife.bind(this);
        // The stored token may be null if none was saved; it is passed unchanged to every request.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if(isEdit){
            companyId = getIntent().getStringExtra("id");
            // The bean is required in edit mode, because its getters are called straight away.
            companyDossier = (CompanyDossierBean) getIntent().getSerializableExtra("bean");
            et_companyName.setText(companyDossier.getCompanyName());
            et_companyPhone.setText(companyDossier.getCompanyPhone());
            et_address.setText(companyDossier.getCompanyAddress());
            et_remark.setText(companyDossier.getRemark());
            this.remarkHtml = companyDossier.getCompanyRemark();
            tv_toolbar.setText("编辑企业档案");
        } else {
            tv_toolbar.setText("新增企业档案");
        }
        // Runs before the area picker is set up. The last known fix is handed to the listener at
        // once, and later fixes arrive through it; both skip overwriting a district restored from
        // the dossier.
        requestPermissions();
        // Starts the nature-then-scale dictionary chain; each request shows the loading indicator
        // and hides it on completion.
        loadCompanyNature(token);
        // Must run after the edit-mode bean is read, since it restores the saved district names
        // and codes from companyDossier.
        initAreaPicker();
        // 获取 TakePhoto 实例
        takePhoto = getTakePhoto();
        editor_op_menu_view.setRichEditor(editor);
        editor.setEditorFontSize(14);
        editor.setPadding(16, 16, 16, 16);
        editor_op_menu_view.setOnMaterialsItemClickListener(new OnMaterialsItemClickListener() {
            @Override
            public void onMaterialsItemClick(MaterialsMenuBean item) {
                // Only the local-image menu item is handled; any other materials item is ignored.
                switch (item.getId()) {
                    case LOCAL_IMAGE:
                        // Compression is switched on right before each pick, so the images passed
                        // to takeSuccess carry compressed paths.
                        configCompress(takePhoto);
                        takePhoto.onPickMultiple(3); // 从相册中选择多张图片，最多3张
                        break;
                }
            }
        });
        // Set only after the editor's font size and padding are configured; in add mode remarkHtml
        // is empty.
        editor.setHtml(remarkHtml);

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Collects the compressed path of each picked image, in pick order, and uploads them all
        // in one request; uploadImages then inserts the returned URLs into the editor.
        List<String> filePaths = new ArrayList<>();
        for (int i = 0; i < result.getImages().size(); i++) {
            filePaths.add(result.getImages().get(i).getCompressPath());
        }
        uploadImages(token, filePaths);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    public void back(View view){
        // Closes without setting a result, so the caller does not receive RESULT_SAVED.
        finish();
    }

    @Override
    protected void onDestroy() {
        // locationManager exists only if findBestLocation ran, so the null check covers the case
        // where permissions were missing; removing the listener stops fixes from arriving after
        // the activity is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        // Disposes the three request observers before the activity is torn down.
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(saveObserver);
        BaseHttpObserver.disposeObserver(uploadObserver);
        super.onDestroy();
    }

    /**
     * 获取编辑器HTML数据
     */
    public String getEditorHtml() {
        return editor.getHtml();
    }

    private void configCompress(TakePhoto takePhoto){
        // 100 * 1024 = 102400 is the size limit handed to the compressor.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(100 * 1024).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, true);
    }

    @OnClick(R.id.tv_companyNature)
    public void tv_companyNature(){
        // The dialog opens preselected on the current code and label; if the nature load failed or
        // returned nothing, only a toast appears.
        if(natureDialog != null){
            PickerItem item = new PickerItem();
            item.setId(natureCode);
            item.setName(natureLabel);
            natureDialog.showWithItem(item);
        } else {
            ToastUtils.show("请先添加企业性质！");
        }

    }

    @OnClick(R.id.tv_companyScale)
    public void tv_companyScale(){
        // scaleDialog stays null until the scale load succeeds, and that load only starts after a
        // non-empty nature list has arrived.
        if(scaleDialog != null){
            PickerItem item = new PickerItem();
            item.setId(scaleCode);
            item.setName(scaleLabel);
            scaleDialog.showWithItem(item);
        } else {
            ToastUtils.show("请先添加企业规模！");
        }
    }

    @OnClick(R.id.tv_district)
    public void tv_district(){
        // Anchored at the district view and opened on the current names, which come from the
        // defaults, the saved dossier, reverse geocoding or an earlier pick.
        areaPicker.showAt(tv_district, province, city, county);
    }

    @OnClick(R.id.tv_save)
    public void tv_save(){
        // The company name is the only required field; nature, scale, district codes and the rest
        // may be sent as empty strings.
        if(StringUtils.isEmpty(et_companyName.getText().toString())){
            ToastUtils.show("请输入企业名称！");
            return;
        }
        // Edit mode updates the record identified by companyId; otherwise a new record is created.
        // Both send the rich editor's HTML as the remark.
        if(isEdit){
            editCompany2(token, companyId, et_companyName.getText().toString(), natureCode, scaleCode, et_companyPhone.getText().toString(), provinceCode, cityCode, countyCode, et_address.getText().toString(), getEditorHtml());
        } else {
            addCompany2(token, et_companyName.getText().toString(), natureCode, scaleCode, et_companyPhone.getText().toString(), provinceCode, cityCode, countyCode, et_address.getText().toString(), getEditorHtml());
        }
    }

    private void addCompany2(String token, String name, String nature, String scale, String phone, String provice, String city, String county, String address, String company_remark){
        showLoading("");
        // Disposing first means a second quick save drops the earlier request's callback, so only
        // the latest request updates the form.
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String o, int code) {
                ToastUtils.show("新增成功！");
                // On success the form is cleared for another entry: text fields and district text
                // are emptied, names go back to their defaults and codes are emptied. The nature
                // and scale selections are kept.
                et_companyName.setText("");
                et_companyPhone.setText("");
                tv_district.setText("");
                province = "浙江省";
                provinceCode = "";
                // Qualified with DCAddActivity.this because the city and county parameters shadow
                // the fields; province needs no qualifier because the parameter is spelled
                // provice.
                DCAddActivity.this.city = "宁波市";
                cityCode = "";
                DCAddActivity.this.county = "慈溪市";
                countyCode = "";
                et_address.setText("");
                // Both the plain remark field and the rich editor are cleared.
                et_remark.setText("");
                remarkHtml = "";
                editor.setHtml(remarkHtml);
            }

            @Override
            public void complete() {
                DCAddActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };

        DossierManagerModel.getInstance().addCompany(token, name, nature, scale, phone, provice, city, county, address, company_remark, saveObserver);
    }

    private void editCompany2(String token, String companyId,String name, String nature, String scale, String phone, String provice, String city, String county, String address, String company_remark){
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String o, int code) {
                ToastUtils.show("编辑成功！");
                Intent intent = new Intent();
                // Returns RESULT_SAVED (1) with an empty Intent so the calling screen can tell the
                // dossier changed, then closes.
                setResult(RESULT_SAVED, intent);
                finish();
            }

            @Override
            public void complete() {
                DCAddActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };

        DossierManagerModel.getInstance().editCompany(token, companyId, name, nature, scale, phone, provice, city, county, address, company_remark, saveObserver);
    }

    private void loadCompanyNature(String token){
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> o, int code) {
                // An empty list leaves natureDialog null, and since the scale load is started from
                // showNaturePicker, it also leaves the scale dictionary unloaded.
                if(o.size() > 0){
                    List<PickerItem> items = new ArrayList<>();
                    for (DictBean bean : o){
                        PickerItem item = new PickerItem();
                        // Each picker item's id is the dictionary sort value and its name is the
                        // label; the id is what later gets sent as the nature code.
                        item.setId(bean.getDictSort());
                        item.setName(bean.getDictLabel());
                        items.add(item);
                    }
                    // Defaults the selection to the first entry, so a list [A, B] preselects A; in
                    // edit mode showNaturePicker then replaces it with the saved nature when there
                    // is one.
                    natureCode = items.get(0).getId();
                    natureLabel = items.get(0).getName();
                    tv_companyNature.setText(natureLabel);
                    showNaturePicker(items);
                }
            }

            @Override
            public void complete() {
                DCAddActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        DossierManagerModel.getInstance().getCompanyNature(token, dictObserver);
    }

    private void loadCompanyScale(String token){
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> o, int code) {
                if(o.size() > 0){
                    List<PickerItem> items = new ArrayList<>();
                    for (DictBean bean : o){
                        PickerItem item = new PickerItem();
                        item.setId(bean.getDictSort());
                        item.setName(bean.getDictLabel());
                        items.add(item);
                    }
                    // Same as nature: the first entry is the default, and in edit mode
                    // showScalePicker replaces it with the saved scale.
                    scaleCode = items.get(0).getId();
                    scaleLabel = items.get(0).getName();
                    tv_companyScale.setText(scaleLabel);
                    showScalePicker(items);
                }
            }

            @Override
            public void complete() {
                DCAddActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        DossierManagerModel.getInstance().getCompanyScale(token, dictObserver);
    }

   private void initAreaPicker() {
        areaPicker = new AddressPickerPopup(this);
        areaPicker.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String address, String provinceCode, String cityCode, String areaCode) {
                // address 格式为 省-市-区
                tv_district.setText(address);
                // Splits the picked text at its first two hyphens: "A-B-C" gives province "A",
                // temp "B-C", city "B" and county "C". The text needs at least two hyphens for
                // these substrings to succeed, and any later hyphen stays inside the county.
                province = address.substring(0, address.indexOf("-"));
                String temp = address.substring(address.indexOf("-") + 1);
                city = temp.substring(0, temp.indexOf("-"));
                county = temp.substring(temp.indexOf("-") + 1);
                // Qualified because the listener's parameters share the fields' names.
                DCAddActivity.this.provinceCode = provinceCode;
                DCAddActivity.this.cityCode = cityCode;
                DCAddActivity.this.countyCode = areaCode;
            }
        });
       areaPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
           @Override
           public void onDismiss() {
               // Puts the window opacity back to 1 when the popup closes.
               setWindowAlpha(1);
           }
       });
       if(isEdit){
           // A saved city marks the dossier as having a district, so all three codes and names are
           // restored together and the district text is rebuilt as province-city-county.
           if(!StringUtils.isEmpty(companyDossier.getCompanyCity())){
               provinceCode = companyDossier.getCompanyProvince();
               cityCode = companyDossier.getCompanyCity();
               countyCode = companyDossier.getCompanyCountry();
               province = companyDossier.getCompanyProvinceDesc();
               city = companyDossier.getCompanyCityDesc();
               county = companyDossier.getCompanyCountryDesc();
               et_address.setText(companyDossier.getCompanyAddress());
               tv_district.setText(province + "-" + city + "-" + county);
           }
       }
    }

    private void showNaturePicker(List<PickerItem> items){
        natureDialog = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem selected) {
                natureLabel = selected.getName();
                natureCode = selected.getId();
                tv_companyNature.setText(natureLabel);
            }
        }, items);
        natureDialog.setCancelableDialog(true);
        natureDialog.setScrollLoop(false);
        natureDialog.setAnimationEnabled(true);
        if(isEdit){
            // A saved nature overrides the first-entry default chosen in loadCompanyNature.
            if(!StringUtils.isEmpty(companyDossier.getCompanyNature())){
                natureCode = companyDossier.getCompanyNature();
                natureLabel = companyDossier.getCompanyNatureDesc();
                tv_companyNature.setText(natureLabel);
            }
        }
        // Scale is requested only now, after the nature list has arrived, so the two dictionary
        // loads run one after the other on dictObserver.
        loadCompanyScale(token);
    }

    private void showScalePicker(List<PickerItem> items){
        scaleDialog = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem selected) {
                scaleLabel = selected.getName();
                scaleCode = selected.getId();
                tv_companyScale.setText(scaleLabel);
            }
        }, items);
        scaleDialog.setCancelableDialog(true);
        scaleDialog.setScrollLoop(false);
        scaleDialog.setAnimationEnabled(true);
        if(isEdit){
            if(!StringUtils.isEmpty(companyDossier.getCompanyScale())){
                scaleCode = companyDossier.getCompanyScale();
                scaleLabel = companyDossier.getCompanyScaleDesc();
                tv_companyScale.setText(scaleLabel);
            }
        }
    }

    private void uploadImages(String token, List<String> filePaths){
        showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void next(List<FileBean> o, int code) {
                // Each returned file URL is inserted into the editor in the order of the returned
                // list.
                for (FileBean bean : o){
                    editor.insertImage(bean.getUrl(), "");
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
        SystemManagerModel.getInstance().upload(token, filePaths, uploadObserver);
    }

    protected void setWindowAlpha(float alpha) {
        // Changes the whole activity window's alpha through its layout params, which must be set
        // back on the window for the change to apply.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // Reverse geocoding can wait on the network, so it runs off the main thread and
                // the names are set back on it.
                new Thread(() -> {
                    List<Address> addresses = geocode(location);
                    runOnUiThread(() -> {
                        // Only the first geocoding result is used, and nothing changes when the
                        // geocoder returned null or no match.
                        if (addresses!= null && addresses.size() > 0) {
                            // The !isEdit test comes first, so companyDossier is read only in edit
                            // mode. Only the names change here; the codes and the district text
                            // stay as they were, so a fix shows up as the area picker's starting
                            // selection.
                            if(!isEdit || StringUtils.isEmpty(companyDossier.getCompanyCity())){
                                province = addresses.get(0).getAdminArea();// 省
                                city = addresses.get(0).getLocality();// 市
                                county = addresses.get(0).getSubLocality();// 区域
                            }
                            // Logs the three geocoded names whether or not they were applied.
                            Log.d("kwwl", addresses.get(0).getAdminArea() + "  " + addresses.get(0).getLocality() + "  " + addresses.get(0).getSubLocality());
                        }
                    });
                }).start();
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    private void requestPermissions(){
        // Rebuilt on each call so it lists only the permissions that are still missing.
        missingPermissions.clear();
        for (int i = 0 ; i < permissions.length ; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permissions[i]);
            }
        }
        // Nothing is requested from the user here; the location lookup runs only when both
        // location permissions are already granted and is skipped otherwise.
        if(missingPermissions.isEmpty()){
            Location lastKnown = findBestLocation();
            if (lastKnown != null) {
                locationListener.onLocationChanged(lastKnown);
            }
        }
    }

    /**
     * Both fine and coarse location must be granted for the lookup to run.
     */
    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    List<String> missingPermissions = new ArrayList<>();

    private Location findBestLocation() {
        Location result = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(DCAddActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(DCAddActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 精细化定位
        criteria.setAltitudeRequired(false); // 不要求海拔
        criteria.setBearingRequired(false); // 不要求方向
        criteria.setCostAllowed(true); // 允许付费
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗
        // The manager is fetched here, so isGpsEnabled and isNetworkEnabled can only be called
        // after this line.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location gpsLocation = null;
        Location networkLocation = null;
        if (isNetworkEnabled()) {
            // Registers for updates from each enabled provider and then reads that provider's last
            // cached fix; the two numeric arguments are the minimum time in milliseconds and the
            // minimum distance in metres between updates.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000000,1005, locationListener);
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        if (isGpsEnabled()) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000000,1005, locationListener);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        // Picks among the cached fixes: none gives null and one gives that fix. With two, the
        // newer timestamp wins; for example, GPS at 1000 and network at 2000 picks network, and
        // equal times pick GPS.
        if (gpsLocation == null && networkLocation == null) {
            // 所有定位源都不可用
            return null;
        } else if (gpsLocation != null && networkLocation != null) {
            if (gpsLocation.getTime() < networkLocation.getTime()) {
                result = networkLocation;
            } else {
                result = gpsLocation;
            }
        } else {
            result = gpsLocation == null ? networkLocation : gpsLocation;
        }
        return result;
    }

    private boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean isNetworkEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private List<Address> geocode(Location location) {
        List<Address> addresses = null;

        if (location != null) {
            // The geocoder uses the device's default locale, so the returned names follow the
            // device's language.
            Geocoder geocoder = new Geocoder(DCAddActivity.this, Locale.getDefault());
            // Asks for at most one address; any exception is printed and leaves the result null.
            try {
                // 根据经纬度查询对应的地址
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null for a null location or a failed lookup; the caller checks for both null and empty.
        return addresses;
    }
}
