/*
 * Hosts two tabs, home and function, in R.id.container under a bottom navigation bar. Both
 * fragments are created once in onCreate. showFragment adds a fragment the first time its tab is
 * picked and afterwards only shows or hides it, so each keeps its state between switches. The tab
 * listener is attached after initialise(), so the first tab is shown by calling showFragment(0)
 * directly.
 */
package com.daldalia.digital.A25175Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.daldalia.digital.A25175Fragment.FunctionFragment;
import com.daldalia.digital.A25175Fragment.HomeFragment;
import com.daldalia.digital.R;

import butterknife.ButterKnife;

/**
 * 主页面：底部导航栏 act_bottom 切换各个页面
 */
public class MainActivity extends BaseActivity {
    /**
     * Points at the most recently created MainActivity and stays null until the first onCreate.
     */
    private static MainActivity instance;
    BottomNavigationBar bottomNavigationBar;
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // 页面只添加一次，之后切换时显示/隐藏（FunctionFragment 在重新显示时刷新）
        fragments = new Fragment[]{HomeFragment.newInstance(), FunctionFragment.newInstance()};
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.ic_tab_home, getString(R.string.tab_home)))
                .addItem(new BottomNavigationItem(R.drawable.ic_tab_function, getString(R.string.tab_function)))
                .setFirstSelectedPosition(0)
                .initialise();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                showFragment(position);
            }
        });
        showFragment(0);
    }

    /**
     * Trace: showFragment(0) at start adds home and skips function, which is not added yet;
     * picking tab 1 hides home and adds function; picking tab 0 again shows home and hides
     * function.
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == position) {
                if (fragments[i].isAdded()) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.add(R.id.container, fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // commitNow applies the transaction at once, so isAdded() is already true for the next tab
        // switch and no fragment is added twice.
        transaction.commitNow();
    }

    public static MainActivity getInstance() {
        return instance;
    }
}
