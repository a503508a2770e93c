/*
 * Drives the login screen: the user types credentials, must tick the agreement checkbox, and a tap
 * on lv_login fetches the companies tied to those credentials. One company leads straight to
 * loginWithCompany, while several fill a bottom dialog whose item tap logs in with the credentials
 * kept in listUsername and listPassword. A successful login stores the company, token, username
 * and a SHA-256 hex digest of the password in SpUtils, then loadPermissions replaces the local
 * permission cache and opens MainActivity before finishing. Each request keeps its observer in a
 * field and passes the previous one to disposeObserver before replacing it, and onDestroy does the
 * same for all three. Tapping the version label runs a background update check whose result comes
 * back through updateHandler.
 */
package com.daldalia.digital.A25175Activity.Login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;

import com.daldalia.a25175utils.AppUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Activity.MainActivity;
import com.daldalia.digital.A25175Activity.Webview.WebviewActivity;
import com.daldalia.digital.A25175Adapter.Login.CompanyListAdapter;
import com.daldalia.digital.A25175Bean.LocalPermissionBean;
import com.daldalia.digital.A25175Bean.Login.LoginBean;
import com.daldalia.digital.A25175Bean.Login.LoginCompanyListBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpCore;
import com.daldalia.digital.A25175Http.model.impl.LoginManagerModel;
import com.daldalia.digital.A25175Http.model.impl.UserManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import okio.ByteString;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.regist)
    TextView tv_regist;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_close1)
    ImageView iv_close1;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;//小眼睛
    @BindView(R.id.iv_close2)
    ImageView iv_close2;
    @BindView(R.id.login)
    TextView tv_login;
    @BindView(R.id.lv_login)
    LinearLayout lv_login;
    @BindView(R.id.bottom)
    CheckBox tv_bottom;
    @BindView(R.id.appInfo)
    TextView tv_appInfo;//当前版本

    /**
     * True while the password field masks its text; iv_eye flips this flag and the input type
     * together, so the two must change in step.
     */
    private boolean passwordVisible = true;//密码不可见

    private InputMethodManager inputMethodManager;//软键盘控制类

    private View popupView;//弹窗公司名称列表页面
    private RecyclerView companyList;//弹窗公司的列表
    private Dialog companyDialog;
    private CompanyListAdapter companyAdapter;
    /**
     * Written by the update-check thread before it sends its message, so handleMessage can read it
     * when it builds DownloadInfo.
     */
    String updateContent;
    private BaseHttpObserver<List<LoginCompanyListBean>> companyObserver;
    private BaseHttpObserver<LoginBean> loginObserver;
    private BaseHttpObserver<List<String>> permissionObserver;
    private String companyId;//选择公司ID
    private String companyName;//选择公司名称
    /**
     * Kept from fetchCompanyList because a dialog item tap arrives later and must log in with the
     * same credentials that produced the list.
     */
    private String listUsername;//获取企业列表所用的用户名
    private String listPassword;//获取企业列表所用的密码

    /**
     * Shared by both input fields, so editing either one recomputes the enabled state from both
     * texts.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // 用户名和密码都不为空时才可登录
            boolean b = StringUtils.isEmpty(et_username.getText().toString()) | StringUtils.isEmpty(et_password.getText().toString());
            tv_login.setEnabled(!b);
            // lv_login carries the login click handler, so disabling it is what blocks login taps;
            // tv_login is disabled alongside it.
            lv_login.setEnabled(!b);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Shows the installed version name with a V prefix, e.g. V1.2.0 when the version name is
        // 1.2.0.
        tv_appInfo.setText("V" + AppUtils.getVersionName(this));

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("没有账号？点击体验");
        // The span covers indices 5 to 9 of the nine-character text, which are the four characters
        // after the question mark.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.green_28b396));
                ds.setUnderlineText(false);
                Typeface fontFace = Typeface.defaultFromStyle(Typeface.BOLD);
                ds.setTypeface(fontFace);
            }
        }, 5, 9, 0);
        tv_regist.setText(spannableString);
        // The whole TextView handles the tap, not the span. It requests the company list with
        // fixed demo credentials and then follows the normal login path.
        tv_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchCompanyList("13800000000", "DEMO_PASSWORD");
            }
        });

        // Both start disabled because both fields are empty; textWatcher enables them once both
        // fields have text.
        tv_login.setEnabled(false);
        lv_login.setEnabled(false);

        et_username.setFocusable(true);
        et_username.setFocusableInTouchMode(true);
        et_username.requestFocus();
        // 用户名输入框获取焦点,拉起系统软键盘
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        et_username.addTextChangedListener(textWatcher);
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The clear icon shows only while the username field has focus.
                iv_close1.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        et_password.addTextChangedListener(textWatcher);
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The eye and clear icons show only while the password field has focus.
                iv_eye.setVisibility(b ? View.VISIBLE : View.GONE);
                iv_close2.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

        initAgreementText();

        // Must run in onCreate before any request can finish, because the company observer's
        // next() uses companyAdapter and companyDialog.
        initCompanyPopup();
    }

    @Override
    protected void onDestroy() {
        // Passes every request observer to disposeObserver before super.onDestroy, the same
        // cleanup each request method performs before it starts a new call.
        BaseHttpObserver.disposeObserver(companyObserver);
        BaseHttpObserver.disposeObserver(loginObserver);
        BaseHttpObserver.disposeObserver(permissionObserver);
        super.onDestroy();
    }

    /**
     * 企业列表设置
     */
    private void initCompanyPopup() {
        popupView = View.inflate(this, R.layout.popup_company, null);
        companyDialog = new Dialog(this, R.style.BottomDialog);
        // setContentView must come before getLayoutParams: a view inflated with a null parent only
        // gets LayoutParams once it is added to the dialog, and without them layoutParams would be
        // null.
        companyDialog.setContentView(popupView);
        ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Full screen width and half the screen height; on a 1080 by 2340 screen the list is 1080
        // by 1170 pixels.
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        popupView.setLayoutParams(layoutParams);
        // Anchored to the bottom with a transparent window background, so only popupView's own
        // background shows.
        companyDialog.getWindow().setGravity(Gravity.BOTTOM);
        companyDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        companyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        companyList = popupView.findViewById(R.id.list);
        companyAdapter = new CompanyListAdapter(this);
        companyList.setLayoutManager(new LinearLayoutManager(this));
        companyList.setAdapter(companyAdapter);
        //搜索框监听
        final EditText et_search = popupView.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke reruns the adapter's filter with the whole search text.
                if (s != null && companyAdapter != null) {
                    companyAdapter.getFilter().filter(s);
                    companyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        companyAdapter.setListener(new CompanyListAdapter.CompanyClickListener() {
            @Override
            public void onItemClick(View view) {
                // The position comes from the view's binding in the adapter. -1 (NO_POSITION)
                // means the view is not bound to an item, so the tap is ignored.
                int position = companyList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // Looks the row up in getShownCompanies at the adapter position, then remembers
                // its id and name for the stored login data.
                LoginCompanyListBean company = (LoginCompanyListBean) companyAdapter.getShownCompanies().get(position);
                companyId = company.getId();
                companyName = company.getName();
                // Logs in with the credentials saved by fetchCompanyList, not the current field
                // text, so edits made after the list appeared do not change the login.
                loginWithCompany(listUsername, listPassword, companyId, "app");
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }
    /**
     * 登录
     */
    private void loginWithCompany(final String username, final String password, final String companyId, String xtype) {
        // The loading indicator stays up until complete() dismisses it.
        LoginActivity.this.showLoading("");
        // Passes any earlier login observer to disposeObserver before replacing it, so only the
        // newest login call feeds this screen.
        BaseHttpObserver.disposeObserver(loginObserver);
        loginObserver = new BaseHttpObserver<LoginBean>() {
            @Override
            public void next(LoginBean data, int code) {
                //保存用户名、密码的SHA-256摘要（不存明文）和Token
                SpUtils.getInstance(LoginActivity.this).putString("digital_cmp", companyId);
                SpUtils.getInstance(LoginActivity.this).putString("digital_cmpname", companyName);
                SpUtils.getInstance(LoginActivity.this).putString("digital_token", data.getAccess_token());
                SpUtils.getInstance(LoginActivity.this).putString("digital_username", username);
                // Only the lowercase hex of the password's UTF-8 SHA-256 digest is stored; the
                // plain text goes to the server through the login call below.
                SpUtils.getInstance(LoginActivity.this).putString("digital_password", ByteString.encodeUtf8(password).sha256().hex());
                // Navigation waits for the permission reply, so a successful login alone does not
                // leave this screen.
                loadPermissions(data.getAccess_token());//获取权限列表
            }

            @Override
            public void complete() {
                LoginActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // An error only shows a toast; the user stays on the screen and can try again.
                ToastUtils.show(e.toString());
            }
        };
        // xtype is passed through unchanged, and both callers send app.
        LoginManagerModel.getInstance().login(username, password, companyId, xtype, loginObserver);
    }

    /**
     * 清空输入框
     *
     * @param editText 输入框
     */
    private void clearText(EditText editText) {
        editText.setText("");
    }

    /**
     * Runs after a successful login with the new access token, and it is the only place that opens
     * MainActivity.
     */
    private void loadPermissions(String token) {
        BaseHttpObserver.disposeObserver(permissionObserver);
        permissionObserver = new BaseHttpObserver<List<String>>() {
            @Override
            public void next(List<String> data, int code) {
                // Clears the cache first so the stored set matches the server's list; e.g. old
                // permissions A and B with a new list of B and C leave only B and C.
                LocalPermissionCache.getInstance().deleteAll();
                for (String permissionId : data) {
                    LocalPermissionBean permissionBean = new LocalPermissionBean();
                    permissionBean.setPermission(permissionId);
                    LocalPermissionCache.getInstance().insert(permissionBean);
                }

                // The dialog is open only when several companies were offered. Dismissing it
                // before finish keeps its window from outliving the activity.
                if (companyDialog != null && companyDialog.isShowing()) {
                    companyDialog.dismiss();
                }
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                LoginActivity.this.startActivity(intent);
                // finish removes the login screen, so pressing back from MainActivity does not
                // return here.
                LoginActivity.this.finish();
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        UserManagerModel.getInstance().getPermissionsByUser(token, permissionObserver);
    }


    /**
     * 根据用户名获取企业列表
     * @param et_username
     * @param et_password
     */
    private void fetchCompanyList(final String et_username, final String et_password) {
        // complete() hides this indicator whatever the result.
        showLoading("");
        // Saved before the request so a later dialog tap can reuse them.
        listUsername = et_username;
        listPassword = et_password;
        BaseHttpObserver.disposeObserver(companyObserver);
        companyObserver = new BaseHttpObserver<List<LoginCompanyListBean>>() {
            @Override
            public void next(List<LoginCompanyListBean> data, int code) {
                // A null or empty list ends the flow with a toast and no login.
                if (data == null || data.isEmpty()) {
                    ToastUtils.show("未查询到企业信息！");
                    return;
                }
                // Example: two companies fill the adapter and open the dialog for the user to
                // choose; exactly one company logs in at once with that company.
                if (data.size() > 1) {
                    companyAdapter.setCompanies(data);
                    companyAdapter.notifyDataSetChanged();
                    companyDialog.show();
                } else {
                    companyId = data.get(0).getId();
                    companyName = data.get(0).getName();
                    // The parameters passed here equal listUsername and listPassword set above.
                    loginWithCompany(et_username,et_password, companyId, "app");
                }
            }

            @Override
            public void complete() {
                LoginActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        LoginManagerModel.getInstance().getnamelist(et_username, et_password, companyObserver);
    }

    /**
     * appInfo
     * 检查更新
     */
    @OnClick({R.id.appInfo})
    public void appInfo() {
        checkUpdate();
    }

    /**
     * 第一个按钮清空输入框
     */
    @OnClick(R.id.iv_close1)
    public void iv_close1() {
        clearText(et_username);
    }

    /**
     * 眼睛按钮
     */
    @OnClick(R.id.iv_eye)
    public void iv_eye() {
        // passwordVisible true means the text is masked now, so this branch reveals it and shows
        // the open-eye icon.
        if (passwordVisible) {
            passwordVisible = false;
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Puts the cursor back at the end of the text after the input type change.
            et_password.setSelection(et_password.getText().toString().length());
            iv_eye.setImageDrawable(getResources().getDrawable(R.mipmap.open_eye));
        } else {
            passwordVisible = true;
            // Masks the text again and restores the closed-eye icon.
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_password.setSelection(et_password.getText().toString().length());
            iv_eye.setImageDrawable(getResources().getDrawable(R.mipmap.close_eye));
        }
    }

    /**
     * 第二个按钮清空输入框
     */
    @OnClick(R.id.iv_close2)
    public void iv_close2() {
        clearText(et_password);
    }

    /**
     * 登录按钮
     */
    @OnClick(R.id.lv_login)
    public void login() {
        // Login goes through the company lookup only when the agreement box is ticked; otherwise a
        // toast asks the user to accept the user agreement and privacy policy.
        if (tv_bottom.isChecked()) {
            fetchCompanyList(et_username.getText().toString(), et_password.getText().toString());
        } else {
            ToastUtils.show("请先阅读并同意《用户协议》和《隐私政策》！");
        }
    }

    //下载，检查更新
    public void checkUpdate() {
        // The network work runs on a new thread because Android does not allow blocking network
        // calls on the main thread; results reach the UI only through updateHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                BufferedReader reader = null;
                try {
                    // Fetches a JSON description of the latest build from the server base URL,
                    // with 60-second connect and read timeouts.
                    URL url = new URL(HttpCore.getBaseUrl() + "file/statics/app/apkInfo.txt");
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(60000);
                    conn.setReadTimeout(60000);
                    InputStream in = conn.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    StringBuffer sb = new StringBuffer();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // readLine drops line breaks, so the lines are joined directly before they
                        // are parsed as one JSON object.
                        sb.append(line);
                    }
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    String versionCode = jsonObject.getString("versionCode");//线上版本号
                    String versionName = jsonObject.getString("versionName");//线上版本名称
                    updateContent = jsonObject.getString("content");//更新内容
                    int size = jsonObject.getInt("fileSize");//线上的apk文件大小
                    // versionCode arrives as a string and is parsed here. Example: server 12
                    // against installed 11 sends what=1, while an equal or lower code sends what=0
                    // with the up-to-date text.
                    if (Integer.parseInt(versionCode) > AppUtils.getVersionCode(LoginActivity.this)) {
                        //提示用户，需要升级
                        Message message = new Message();
                        message.what = 1;
                        // arg1 carries the server version code, arg2 the file size and obj the
                        // version name; handleMessage copies all three into DownloadInfo.
                        message.arg1 = Integer.parseInt(versionCode);
                        message.arg2 = size;
                        message.obj = versionName;
                        updateHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = "已是最新版本！";
                        updateHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Any failure becomes a what=0 message with the failure text, including a
                    // network error, a missing key or a non-numeric versionCode.
                    System.out.println("error====" + e);
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "检查更新失败！";
                    updateHandler.sendMessage(message);
                } finally {
                    // Both are closed in finally, so the connection is released on success and on
                    // failure.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
    //handler在主线程更新UI
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Built with no explicit Looper, it binds to the thread that constructs the activity,
            // which is the main thread, so handleMessage can touch views. what 1 starts the update
            // prompt, and what 0 shows msg.obj as a toast.
            if (msg.what == 1) {
                //更新
                LoginActivity.this.dismissLoading();
                // Builds the update from the message fields plus updateContent. The APK path is
                // fixed under the base URL and the force flag is 0.
                DownloadInfo updateEntity = new DownloadInfo().setApkUrl(HttpCore.getBaseUrl() + "file/statics/" + "app/digital.apk").setFileSize(msg.arg2).setProdVersionCode(msg.arg1).setProdVersionName(msg.obj.toString()).setForceUpdateFlag(0).setUpdateLog(updateContent);
                AppUpdateUtils.getInstance().checkUpdate(updateEntity);
            } else if (msg.what == 0) {
                //已是最新版本
                LoginActivity.this.dismissLoading();
                ToastUtils.show(msg.obj.toString());
            }

        }
    };

    /**
     * 隐私协议的高亮处理
     */
    public void initAgreementText() {
        // login_desc must contain 《 marks. The first marks the start of the user agreement link
        // and the last the start of the privacy link, each spanning six characters as in 《用户协议》.
        // With no 《, indexOf returns -1 and setSpan throws.
        String text = this.getString(R.string.login_desc);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(text);

        int userItemIndex = text.indexOf("《");//左指示
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens WebviewActivity for the user agreement, passing the key useritem and type
                // 1.
                Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("key", "useritem");
                intent.putExtra("type", 1);
                LoginActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.green_28b396));
                ds.setUnderlineText(false);
                Typeface fontFace = Typeface.defaultFromStyle(Typeface.BOLD);
                ds.setTypeface(fontFace);
            }
        }, userItemIndex, userItemIndex + 6, 0);

        int lv_privacy_index = text.lastIndexOf("《");//左指示
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same screen as the agreement link, but with the key privacy.
                Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("key", "privacy");
                intent.putExtra("type", 1);
                LoginActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.green_28b396));
                ds.setUnderlineText(false);
                Typeface fontFace = Typeface.defaultFromStyle(Typeface.BOLD);
                ds.setTypeface(fontFace);
            }
        }, lv_privacy_index, lv_privacy_index + 6, 0);
        tv_bottom.setMovementMethod(LinkMovementMethod.getInstance());//必须添加才能生效
        tv_bottom.setHighlightColor(ContextCompat.getColor(this, R.color.white));
        tv_bottom.setText(spannableString);
    }
}
