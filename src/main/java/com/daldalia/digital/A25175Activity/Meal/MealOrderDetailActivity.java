/*
 * Shows one meal order passed in through the intent and lets the user delete it. onCreate reads
 * the stored token and the type, id and bean extras, fills the views from the bean in bindOrder,
 * and builds the confirmation dialog once. Tapping delete opens that dialog; its confirm button
 * sends either the list-based user delete or the order delete, chosen by type, through one shared
 * observer. On success the activity returns result code 1 and finishes.
 */
package com.daldalia.digital.A25175Activity.Meal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Meal.MealOrderDishListAdapter;
import com.daldalia.digital.A25175Bean.Meal.MealOrderBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.MealManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class MealOrderDetailActivity extends BaseActivity {

  @BindView(R.id.tv_orderNum)
  TextView tv_orderNum;

  @BindView(R.id.tv_eatTimeType)
  TextView tv_eatTimeType;

  @BindView(R.id.sumPrice)
  TextView tv_sumPrice;

  @BindView(R.id.tv_eatTime)
  TextView tv_eatTime;

  @BindView(R.id.lv_user)
  LinearLayout lv_user;

  @BindView(R.id.tv_user)
  TextView tv_user;

  @BindView(R.id.tv_createTime)
  TextView tv_createTime;

  @BindView(R.id.list)
  RecyclerView rv_list;

  private MealOrderDishListAdapter adapter;

  private MealOrderBean orderBean;

  private String token;

  /**
   * This order id comes from the intent, and it is the id that delete sends, not the one in the
   * bean.
   */
  private String id;

  /**
   * Defaults to 1 when the extra is absent. A value of 1 hides the user row and deletes through
   * userDelete; any other value shows the user name and deletes through deleteMealOrder.
   */
  private int type;

  /**
   * Built once in onCreate and reused; only its confirm listener is replaced each time it is
   * shown.
   */
  private Dialog dialog;
  private View dialogView;

  // Shared by both delete requests
  private BaseHttpObserver<String> deleteMealOrderObserver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_meal_order_detail);
    ButterKnife.bind(this);
    token = SpUtils.getInstance(this).getString("digital_token", null);
    type = getIntent().getIntExtra("type", 1);
    id = getIntent().getStringExtra("id");
    orderBean = (MealOrderBean) getIntent().getSerializableExtra("bean");
    // bindOrder needs the views bound above. initDialog must run before any delete tap, because
    // showDeleteConfirm uses dialog and dialogView.
    bindOrder(orderBean);
    initDialog();
  }

  @Override
  protected void onDestroy() {
    // The shared observer is disposed before teardown so that a pending delete is not left tied to
    // this activity.
    BaseHttpObserver.disposeObserver(deleteMealOrderObserver);
    super.onDestroy();
  }

  public void back(View view) {
    finish();
  }

  @OnClick(R.id.delete)
  public void delete(){
    showDeleteConfirm(id);
  }

  private void bindOrder(MealOrderBean order) {
    tv_orderNum.setText("单号：" + order.getOrderNum());
    // An empty meal label hides the tag. Each of the three recognised labels gets its own
    // background and text colour, and any other non-empty label stays visible with the layout's
    // default styling.
    if (StringUtils.isEmpty(order.getEatTimeType())) {
      tv_eatTimeType.setVisibility(View.GONE);
    } else {
      tv_eatTimeType.setVisibility(View.VISIBLE);
      if (order.getEatTimeType().equals("早餐")) {
        tv_eatTimeType.setBackground(getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
        tv_eatTimeType.setTextColor(getResources().getColor(R.color.green_28b396));
      } else if (order.getEatTimeType().equals("午餐")) {
        tv_eatTimeType.setBackground(getResources().getDrawable(R.drawable.bg_border_5dp_yellow_fff4e9));
        tv_eatTimeType.setTextColor(getResources().getColor(R.color.yellow_fffdbb01));
      } else if (order.getEatTimeType().equals("晚餐")) {
        tv_eatTimeType.setBackground(getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
        tv_eatTimeType.setTextColor(getResources().getColor(R.color.blue_2E6BE6));
      }
    }

    tv_sumPrice.setText("￥" + order.getAllPrice());

    // Shows only the text before the first space, e.g. "A B" gives "A". A value with no space is
    // shown whole.
    String eatTime = order.getEatTime();
    int spaceIndex = eatTime.indexOf(" ");
    tv_eatTime.setText(spaceIndex < 0 ? eatTime : eatTime.substring(0, spaceIndex));

    if (type == 1) {
      lv_user.setVisibility(View.GONE);
    } else {
      lv_user.setVisibility(View.VISIBLE);
      tv_user.setText(order.getUserName());
    }

    tv_createTime.setText(order.getCreateTime());

    // A new adapter is made on each call with every dish shown. Nested scrolling is turned off so
    // the list does not run its own nested scroll inside the page.
    adapter = new MealOrderDishListAdapter(this);
    adapter.setDishes(order.getDetails());
    adapter.setShowAll(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rv_list.setLayoutManager(layoutManager);
    rv_list.setAdapter(adapter);
    rv_list.setNestedScrollingEnabled(false);
  }

  private void deleteOrder(String token, String id) {
    showLoading("");
    // Disposing the previous observer first means only the latest delete request reports back
    // through the shared field.
    BaseHttpObserver.disposeObserver(deleteMealOrderObserver);
    deleteMealOrderObserver = new BaseHttpObserver<String>() {
      @Override
      public void next(String t, int code) {
        ToastUtils.show("删除成功！");
        dialog.dismiss();
        // Result code 1 with an empty intent tells the caller that the order was deleted.
        setResult(1, new Intent());
        finish();
      }

      @Override
      public void complete() {
        // The loading indicator is cleared here rather than in next, so it closes when the request
        // completes.
        dismissLoading();
      }

      @Override
      public void error(ApiException e) {
        ToastUtils.show(e.toString());
      }
    };
    MealManagerModel.getInstance().deleteMealOrder(token, id, deleteMealOrderObserver);
  }

  private void initDialog() {
    dialogView = View.inflate(this, R.layout.confirm_back, null);
    dialog = new Dialog(this, R.style.BottomDialog);
    dialog.setContentView(dialogView);
    ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
    // The width is the screen width less 196 raw pixels, e.g. 1080 - 4 * 49 = 884 px, and the
    // value is not scaled by density.
    layoutParams.width = getResources().getDisplayMetrics().widthPixels - 4 * 49;
    dialogView.setLayoutParams(layoutParams);
    dialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
    dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
    // A colour of 0 is fully transparent, so only the layout's own background shows around the
    // dialog content.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    ((TextView) dialogView.findViewById(R.id.content)).setText("当前项将被删除，删除后不可恢复。是否确定删除？");
    ((TextView) dialogView.findViewById(R.id.cancle)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  public void showDeleteConfirm(String orderId) {
    // The user delete endpoint takes a list, so the single id is wrapped in a one-element list.
    List<String> list = new ArrayList<>();
    list.add(orderId);

    ((TextView) dialogView.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The confirm listener is replaced on every call so it captures the latest orderId. Type
        // picks the endpoint: 1 sends the list-based user delete, and any other value sends the
        // single-order delete.
        if (type == 1) {
          deleteUserOrder(token, list);
        } else {
          deleteOrder(token, orderId);
        }
      }
    });
    dialog.show();
  }

  private void deleteUserOrder(String token, List<String> orders) {
    showLoading("");
    BaseHttpObserver.disposeObserver(deleteMealOrderObserver);
    deleteMealOrderObserver = new BaseHttpObserver<String>() {
      @Override
      public void next(String s, int code) {
        ToastUtils.show("删除成功！");
        dialog.dismiss();
        setResult(1, new Intent());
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
    MealManagerModel.getInstance().userDelete(token, orders, deleteMealOrderObserver);
  }

}
