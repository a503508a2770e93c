/*
 * Edits one user profile field, chosen by the "type" extra: 1 for name, 2 for phone, 3 for email.
 * onCreate fills the title, hint and text from the extras. submit validates the input and calls
 * updateUserInfo, which sends the request through SystemManagerModel.editUserInfo. On success the
 * observer returns result code 11 and closes the screen. The single editObserver is disposed
 * before each new request and in onDestroy.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class UpdateActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TextView tv_toolbar;
    @BindView(R.id.content)
    MyEditText et_content;
    /**
     * Defaults to 1 (name) when the extra is absent. Any other value leaves the field blank and
     * makes submit do nothing.
     */
    private int editType;
    private String name,phone,email,token,userId;
    private BaseHttpObserver<String> editObserver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        editType=getIntent().getIntExtra("type",1);
        userId=getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");
        phone=getIntent().getStringExtra("phone");
        email=getIntent().getStringExtra("email");
        // May be null when no token is stored, and it is passed to the request as it is.
        token=SpUtils.getInstance(this).getString("digital_token",null);
        switch (editType){
            case 1:
                et_content.setText(name);
                tv_toolbar.setText("编辑姓名");
                et_content.setHint("请输入姓名");
                break;
            case 2:
                tv_toolbar.setText("编辑手机号");
                et_content.setText(phone);
                et_content.setHint("请输入手机号");
                break;
            case 3:
                tv_toolbar.setText("编辑邮箱");
                et_content.setText(email);
                et_content.setHint("请输入邮箱");
                break;
        }
    }

    public void back(View v){
        finish();
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(editObserver);
        super.onDestroy();
    }

    @OnClick(R.id.submit)
    public void submit(){
        // Each case sends the edited value in its own slot. A name edit sends empty phone and
        // email. A phone or email edit resends the other of the two from the extras.
        switch (editType){
            case 1:
                if(StringUtils.isEmpty(et_content.getText().toString())){
                    ToastUtils.show("请输入姓名！");
                    return;
                }
                updateUserInfo(token,userId,et_content.getText().toString(),"","");
                break;
            case 2:
                if(StringUtils.isEmpty(et_content.getText().toString())){
                    ToastUtils.show("请输入手机号！");
                    return;
                }
                // Only the phone value gets a format check; the email value is checked only for
                // emptiness.
                if(!StringUtils.isPhoneNumber(et_content.getText().toString())){
                    ToastUtils.show("请输入正确的手机号！");
                    return;
                }
                updateUserInfo(token,userId,"",et_content.getText().toString(),email);
                break;
            case 3:
                if(StringUtils.isEmpty(et_content.getText().toString())){
                    ToastUtils.show("请输入邮箱！");
                    return;
                }
                updateUserInfo(token,userId,"",phone,et_content.getText().toString());
                break;
        }
    }

    /**
     * Shows the loading indicator, disposes any earlier observer and starts the request.
     * complete() hides the indicator. error() shows the exception text as a toast and leaves the
     * screen open for another try.
     */
    private void updateUserInfo(String token,String userId,String name,String phone,String email){
        showLoading("");
        BaseHttpObserver.disposeObserver(editObserver);
        editObserver= new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int mId) {
                ToastUtils.show("修改成功！");
                Intent intent = new Intent();
                // Result code 11 with an empty intent tells the caller that the edit succeeded.
                // The new value itself is not sent back.
                setResult(11, intent);
                UpdateActivity.this.finish();
            }

            @Override
            public void complete() {
                UpdateActivity.this.dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        SystemManagerModel.getInstance().editUserInfo(token,userId,name,phone,email,editObserver);
    }
}
