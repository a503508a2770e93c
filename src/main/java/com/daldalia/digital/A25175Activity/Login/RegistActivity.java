/*
 * Shows the registration layout and adds nothing beyond BaseActivity except choosing
 * activity_regist as the content view.
 */
package com.daldalia.digital.A25175Activity.Login;

import android.os.Bundle;

import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.R;

public class RegistActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
    }
}
