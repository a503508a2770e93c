/*
 * Lets the user change their password: it shows the saved username and three password fields, each
 * with an eye icon that switches it between masked and plain text. save checks the fields in a
 * fixed order and toasts the first problem it finds; only when every check passes does it call
 * updatePassword. That method sends the request with the saved token, and a successful reply
 * closes the screen. The request's observer is kept so a repeat save or onDestroy can dispose it.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

public class SecurityActivity extends BaseActivity {
    @BindView(R.id.username) TextView tv_username;
    @BindView(R.id.et_old) MyEditText et_old;
    @BindView(R.id.new1) MyEditText et_new1;
    @BindView(R.id.new2) MyEditText et_new2;
    @BindView(R.id.iv_eye)ImageView iv_eye;
    @BindView(R.id.iv_eye2)ImageView iv_eye2;
    @BindView(R.id.iv_eye3)ImageView iv_eye3;
    private String username;
    /**
     * A flag that is true means the next tap on its eye icon shows the text as plain; the tap then
     * sets it to false, and the next tap masks the text again.
     */
    private boolean oldPwdVisible=true;
    private boolean newPwd1Visible=true;
    private boolean newPwd2Visible=true;
    private String token;
    private BaseHttpObserver<String> pwdObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        ButterKnife.bind(this);
        // The token and username are read once from saved preferences with null as the default;
        // the username is only displayed.
        token = SpUtils.getInstance(this).getString("digital_token",null);
        username = SpUtils.getInstance(this).getString("digital_username",null);
        tv_username.setText(username);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending request stops its callbacks from running after the activity is
        // gone.
        BaseHttpObserver.disposeObserver(pwdObserver);
        super.onDestroy();
    }

    /**
     * Shows loading, drops any earlier password request, then sends the old and new values;
     * complete hides the loading indicator and error toasts the exception text.
     */
    private void updatePassword(String token,String oldP,String newP){
        showLoading("");
        // A second save before the first reply comes back replaces the earlier request instead of
        // running alongside it.
        BaseHttpObserver.disposeObserver(pwdObserver);
        pwdObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s,int code) {
                ToastUtils.show("修改成功！");
                // On success the screen closes straight after the toast.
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
        SystemManagerModel.getInstance().updatePwd(token,oldP,newP,pwdObserver);
    }

    /**
     * The checks run in order and the first one that fails picks the toast: empty old, empty new,
     * empty confirmation, new equal to old, then new unequal to confirmation. For example old "a",
     * new "a", confirm "b" reports the new-equals-old message, not the mismatch.
     */
    @OnClick(R.id.save)public void save(){
        String msg;
        if (StringUtils.isEmpty(et_old.getText().toString()))
            msg = "请输入旧密码！";
        else if (StringUtils.isEmpty(et_new1.getText().toString()))
            msg = "请输入新密码！";
        else if (StringUtils.isEmpty(et_new2.getText().toString()))
            msg = "请再输入一次！";
        else if (et_new1.getText().toString().equals(et_old.getText().toString())){
            msg = "新密码不能和旧密码一样！";
        }else {
            if (et_new1.getText().toString().equals(et_new2.getText().toString())){
                //设置新密码
                updatePassword(token,et_old.getText().toString(),et_new1.getText().toString());
                // Returning here skips the toast below, which only reports a failed check.
                return;
            }else
                msg = "两次密码不一致！";
        }
        ToastUtils.show(msg);
    }

    /**
     * Switches the old-password field between plain and masked text and swaps the eye icon to
     * match; the cursor is put back at the end because changing the input type can move it.
     */
    @OnClick(R.id.iv_eye)public void iv_eye(){
        if (oldPwdVisible){
            oldPwdVisible = false;
            et_old.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            et_old.setSelection(et_old.getText().toString().length());
            iv_eye.setImageDrawable(getResources().getDrawable(R.mipmap.open_eye));
        }else {
            oldPwdVisible = true;
            et_old.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_old.setSelection(et_old.getText().toString().length());
            iv_eye.setImageDrawable(getResources().getDrawable(R.mipmap.close_eye));
        }
    }

    /**
     * Same toggle for the new-password field, using its own flag and icon.
     */
    @OnClick(R.id.iv_eye2)public void iv_eye2(){
        if (newPwd1Visible){
            newPwd1Visible = false;
            et_new1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            et_new1.setSelection(et_new1.getText().toString().length());
            iv_eye2.setImageDrawable(getResources().getDrawable(R.mipmap.open_eye));
        }else {
            newPwd1Visible = true;
            et_new1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_new1.setSelection(et_new1.getText().toString().length());
            iv_eye2.setImageDrawable(getResources().getDrawable(R.mipmap.close_eye));
        }
    }

    /**
     * Same toggle for the confirmation field, using its own flag and icon.
     */
    @OnClick(R.id.iv_eye3)public void iv_eye3(){
        if (newPwd2Visible){
            newPwd2Visible = false;
            et_new2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            et_new2.setSelection(et_new2.getText().toString().length());
            iv_eye3.setImageDrawable(getResources().getDrawable(R.mipmap.open_eye));
        }else {
            newPwd2Visible = true;
            et_new2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_new2.setSelection(et_new2.getText().toString().length());
            iv_eye3.setImageDrawable(getResources().getDrawable(R.mipmap.close_eye));
        }
    }
}
