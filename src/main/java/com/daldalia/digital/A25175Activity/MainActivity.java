package com.daldalia.digital.A25175Activity;

import android.os.Bundle;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.daldalia.digital.R;

import butterknife.ButterKnife;

/**
 * 主页面：底部导航栏 act_bottom 切换各个页面
 */
public class MainActivity extends BaseActivity {
    private static MainActivity instance;
    BottomNavigationBar bottomNavigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    public static MainActivity getInstance() {
        return instance;
    }
}
