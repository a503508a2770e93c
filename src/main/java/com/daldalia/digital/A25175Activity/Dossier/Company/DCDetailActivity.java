/*
 * Shows one company dossier record passed in through the intent, and lets the user edit it, delete
 * it or dial its phone. onCreate reads the saved token and the record, shows or hides the edit and
 * delete buttons by permission, and fills the text fields. It then loads the record's rich remark
 * into a WebView and builds a reusable confirmation dialog. Delete opens that dialog; confirming
 * sends the delete request with the token and record id, and on success the screen returns
 * RESULT_FIRST_USER and closes. Edit opens DCAddActivity in edit mode with the same record.
 */
package com.daldalia.digital.A25175Activity.Dossier.Company;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Bean.Dossier.CompanyDossierBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

public class DCDetailActivity extends BaseActivity {

    @BindView(R.id.edit)
    TextView tv_edit;
    @BindView(R.id.delete)
    TextView tv_delete;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_companyNature)
    TextView tv_companyNature;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.wv_detail)
    WebView wv_detail;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    /**
     * Token read from shared preferences under "digital_token"; it is null when nothing is stored
     * and is passed unchanged to the delete request.
     */
    private String digitalToken;
    /**
     * Record shown by this screen; nearly every handler reads it, so the "bean" extra must be
     * present before onCreate fills the views.
     */
    private CompanyDossierBean company;
    /**
     * Built once in initConfirmDialog and reused for every delete; confirmView is kept so
     * showConfirmDialog can rebind the confirm button each time.
     */
    private Dialog confirmDialog;
    private View confirmView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_detail);
        ButterKnife.bind(this);
        digitalToken = SpUtils
                .getInstance(this)
                .getString("digital_token", null);

        company = (CompanyDossierBean) getIntent().getSerializableExtra("bean");
        // A permission counts as granted when the cache returns a non-null entry for its key;
        // otherwise the button is removed from layout with GONE.
        if (LocalPermissionCache.getInstance().getByPermission("dossier:company:remove") != null) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }

        if (LocalPermissionCache.getInstance().getByPermission("dossier:company:edit") != null) {
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setVisibility(View.GONE);
        }

        tv_name.setText(company.getCompanyName());
        // Nature and scale share one line separated by " | ", for example "Private | Small".
        tv_companyNature.setText(company.getCompanyNatureDesc() + " | " + company.getCompanyScaleDesc());
        // An empty phone shows a placeholder instead; tv_phone checks the record rather than this
        // label, so the placeholder is never dialed.
        tv_phone.setText(StringUtils.isEmpty(company.getCompanyPhone()) ? "无" : company.getCompanyPhone());
        // Three cases: with no province, the street address or the placeholder is shown; with a
        // province but no street, the province, city and country descriptions are joined with no
        // separators; with both, all four are joined, e.g. "A" + "B" + "C" + "12 Road" gives
        // "ABC12 Road".
        if (StringUtils.isEmpty(company.getCompanyProvinceDesc())) {
            tv_address.setText(StringUtils.isEmpty(company.getCompanyAddress()) == false ? company.getCompanyAddress() : "无");
        } else if (StringUtils.isEmpty(company.getCompanyAddress())) {
            tv_address.setText(company.getCompanyProvinceDesc() +
                    company.getCompanyCityDesc() +
                    company.getCompanyCountryDesc());
        } else {
            tv_address.setText(company.getCompanyProvinceDesc() +
                    company.getCompanyCityDesc() +
                    company.getCompanyCountryDesc() +
                    company.getCompanyAddress());
        }
        // Both setup steps need the bound views and the record; initConfirmDialog must finish
        // before any delete click, because showConfirmDialog uses confirmView.
        initWebView();
        initConfirmDialog();
    }

    private void initConfirmDialog() {
        confirmView = View.inflate(this, R.layout.confirm_back, null);
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        confirmDialog.setContentView(confirmView);
        // Layout params are read only after setContentView, because the view was inflated without
        // a parent and gets its params when the dialog adds it.
        ViewGroup.LayoutParams params = confirmView.getLayoutParams();
        // Width is the screen width less 196 pixels; for example, 1080 − 196 = 884 pixels on a
        // screen 1080 pixels wide.
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        confirmView.setLayoutParams(params);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // A transparent window background leaves only the inflated layout's own drawing visible,
        // without the default dialog frame.
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView content = confirmView.findViewById(R.id.content);
        content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancle = confirmView.findViewById(R.id.cancle);
        // Cancel only dismisses; the confirm button is wired later, once per delete, in
        // showConfirmDialog.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    private void initWebView() {
        wv_detail.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to logcat under the tag "console" as "[LEVEL]
                // message(source:line)".
                Log.i("console", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DCDetailActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            //获得网页的加载进度并显示
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again if an earlier load had
                // hidden it, then sets the value.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        wv_detail.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                //证书无效时取消加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links beginning with "http" (which also matches "https") load inside this
                // WebView; every URL returns true, so other schemes are neither loaded here nor
                // passed to the system.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }
        });
        // Adds an inline style to every img and iframe tag so embedded media scale down to the
        // WebView width; "<img src=x>" becomes "<img style='max-width:100%;height:auto;' src=x>".
        // The remark must not be null.
        String desc = company.getCompanyRemark().replace("<img", "<img style='max-width:100%;height:auto;'").replace("<iframe", "<iframe style='max-width:100%;height:auto;'");
        // With a null base URL the HTML is loaded as a standalone document, and relative links in
        // the remark resolve against about:blank.
        wv_detail.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
    }

    public void back(View v) {
        Intent intent = new Intent();
        // Returns RESULT_FIRST_USER, the same code a successful delete sends, so the caller
        // receives the same code on both paths.
        setResult(RESULT_FIRST_USER, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Hands the delete observer to disposeObserver before teardown, the same call
        // deleteCompany2 makes before replacing it; the field is still null if no delete was
        // started.
        BaseHttpObserver.disposeObserver(deleteObserver);
        super.onDestroy();
    }

    @OnClick(R.id.delete)
    public void delete() {
        // Delete only opens the confirmation; no request is sent until its confirm button is
        // tapped.
        showConfirmDialog(company.getId());
    }

    @OnClick(R.id.edit)
    public void edit() {
        // Edit mode receives the record both as an id and as the whole bean, with request code 1.
        Intent intent = new Intent(this, DCAddActivity.class);
        intent.putExtra("id", company.getId());
        intent.putExtra("bean", company);
        intent.putExtra("isEdit", true);
        startActivityForResult(intent, 1);
    }

    public void dialPhone(String phoneNum) {
        // ACTION_DIAL only fills the dialer with the number and the user still places the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R.id.tv_phone)
    public void tv_phone() {
        // When the record's phone is non-empty, the label holds exactly that phone, so dialing the
        // label's text dials the record's number.
        if (!StringUtils.isEmpty(company.getCompanyPhone())) {
            dialPhone(tv_phone.getText().toString());
        }
    }

    /**
     * Observer of the latest delete request; it is replaced on each confirm and disposed in
     * onDestroy.
     */
    private BaseHttpObserver<String> deleteObserver;

    public void showConfirmDialog(final String companyId) {
        // The confirm listener is replaced on every call, so the dialog always deletes the id from
        // the most recent call.
        TextView confirm = confirmView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCompany2(digitalToken, companyId);
            }
        });
        confirmDialog.show();
    }

    private void deleteCompany2(String token, String companyId) {
        // The loading indicator shown here is hidden in complete().
        showLoading("");
        // The earlier observer is disposed before being overwritten, so after a second confirm tap
        // the field holds only the newest observer.
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(final String templateModel, int rcode) {
                ToastUtils.show("删除成功！");
                confirmDialog.dismiss();
                Intent intent = new Intent();
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Errors show the exception text and leave the confirmation dialog open, so the
                // user can confirm again or cancel.
                ToastUtils.show(e.toString());
            }
        };
        // The request uses the token read in onCreate, which may be null if none was stored.
        DossierManagerModel.getInstance().deleteCompany(token, companyId, deleteObserver);
    }

}
