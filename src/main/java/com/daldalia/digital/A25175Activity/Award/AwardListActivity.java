/*
 * All-awards list screen built on MyAwardListActivity. It sets the inherited configuration fields
 * before the parent's onCreate, then shows the add button only to users with the add permission.
 * It offers audit and edit entry points that reuse the inherited dialogs, and a toggle between
 * everyone's awards and only the user's own.
 */
package com.daldalia.digital.A25175Activity.Award;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;

/**
 * 获奖管理列表：全部获奖（可切换只看我的），可新增、审核、编辑、删除。列表、筛选和对话框与“我的获奖”相同
 */
public class AwardListActivity extends MyAwardListActivity {
    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.my)
    TextView tv_my;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These inherited fields are assigned before super.onCreate runs, and awardAdapter is used
        // only after it.
        layout = R.layout.activity_award_list;
        my = "";//"1" 只看我的
        detailType = 0;
        super.onCreate(savedInstanceState);
        awardAdapter.setListActivity(this);
        // The add button appears only when the permission cache returns an entry for the add
        // permission.
        tv_add.setVisibility(LocalPermissionCache.getInstance().getByPermission("evluate:award:add") != null ? View.VISIBLE : View.GONE);
    }

    public void showAuditDialog(String awardId, String startPopup) {
        showConfirmDialog(awardId, startPopup);
    }

    public void openEditPage(String awardId, int position) {
        // Passes 0 when the row's state1 is 未审核 and 1 for any other state.
        editAward(awardId, position, awardAdapter.getItems().get(position).getState1().equals("未审核") ? 0 : 1);
    }

    @OnClick(R.id.add)
    public void add() {
        startActivityForResult(new Intent(this, AwardAddActivity.class), 1);
    }

    @OnClick(R.id.my)
    public void my() {
        // Toggles between "1" (own awards) and "" (all); the label shows the mode now in effect.
        my = my.equals("1") ? "" : "1";
        tv_my.setText(my.equals("1") ? "我的" : "全部");
        // A fresh list drops the old rows before loadAwards loads them again.
        awardList = new ArrayList<>();
        loadAwards(1, 10);
    }
}
