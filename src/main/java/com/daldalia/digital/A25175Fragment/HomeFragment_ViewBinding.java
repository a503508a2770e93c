/*
 * Connects HomeFragment's view fields to the views in its layout and routes taps on six views to
 * the fragment's handler methods. unbind undoes all of it. The constructor looks up every view by
 * id and throws, naming the field or method, if a view is missing or of the wrong type. It also
 * remembers each clicked view so unbind can detach the listener. unbind may run only once, after
 * the fragment stops using its views; a second call throws.
 */
package com.daldalia.digital.A25175Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.a25175utils.MarqueeTextView;
import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.ObservableScrollView;
import com.daldalia.digital.R;

/**
 * Binds HomeFragment's fields and its six click handlers (written by hand in the generated form).
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the five view fields below serve the same
   * purpose.
   */
  private View openView;

  private View lv_notificationView;

  private View lv_searchView;

  private View iv_searchView;

  private View modeView;

  private View codeView;

  /**
   * Must run on the main thread. source is the root under which every id is searched.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each view that gets a click handler.
    View view;
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    // Several field names differ from their ids (tv_day on day, refreshLayout on reflash,
    // rv_icon_list on icon_list), so renaming either side means changing the lookup here.
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.day, "field 'tv_day'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_company2 = Utils.findRequiredViewAsType(source, R.id.tv_company2, "field 'tv_company2'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This rv_notification is a RelativeLayout field. The click handler with the same name is
    // bound to lv_notification further down.
    target.rv_notification = Utils.findRequiredViewAsType(source, R.id.rv_notification, "field 'rv_notification'", RelativeLayout.class);
    target.rv_curriculum = Utils.findRequiredViewAsType(source, R.id.rv_curriculum, "field 'rv_curriculum'", RelativeLayout.class);
    target.lv_notification1 = Utils.findRequiredViewAsType(source, R.id.lv_notification1, "field 'lv_notification1'", LinearLayout.class);
    target.lv_notification2 = Utils.findRequiredViewAsType(source, R.id.lv_notification2, "field 'lv_notification2'", LinearLayout.class);
    target.tv_roleName = Utils.findRequiredViewAsType(source, R.id.tv_roleName, "field 'tv_roleName'", TextView.class);
    target.tv_n1 = Utils.findRequiredViewAsType(source, R.id.n1, "field 'tv_n1'", MarqueeTextView.class);
    target.tv_n2 = Utils.findRequiredViewAsType(source, R.id.n2, "field 'tv_n2'", MarqueeTextView.class);
    target.lv_open = Utils.findRequiredViewAsType(source, R.id.lv_open, "field 'lv_open'", LinearLayout.class);
    // open is both a field and a click target, so the view is looked up once, cast for the field,
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.open, "field 'tv_open' and method 'open'");
    target.tv_open = Utils.castView(view, R.id.open, "field 'tv_open'", TextView.class);
    openView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which keeps a double tap from running
    // a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.open();
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rv_icon_list = Utils.findRequiredViewAsType(source, R.id.icon_list, "field 'rv_icon_list'", MaxHeightRecyclerView.class);
    target.rv_curriculumList = Utils.findRequiredViewAsType(source, R.id.curriculumList, "field 'rv_curriculumList'", RecyclerView.class);
    // Views bound only for clicks get no field; the description string names just the method, for
    // the error message.
    view = Utils.findRequiredView(source, R.id.lv_notification, "method 'rv_notification'");
    lv_notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rv_notification();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_search, "method 'lv_search'");
    lv_searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lv_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'iv_search'");
    iv_searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.mode, "method 'mode'");
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mode();
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "method 'code'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.code();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that the guard above also stops a later call if a step below
    // throws.
    this.target = null;

    // Nulling the fields leaves the fragment holding no references into the released view tree.
    target.scrollview = null;
    target.bar = null;
    target.tv_name = null;
    target.tv_name2 = null;
    target.icon2 = null;
    target.tv_day = null;
    target.tv_company = null;
    target.tv_company2 = null;
    target.refreshLayout = null;
    target.rv_notification = null;
    target.rv_curriculum = null;
    target.lv_notification1 = null;
    target.lv_notification2 = null;
    target.tv_roleName = null;
    target.tv_n1 = null;
    target.tv_n2 = null;
    target.lv_open = null;
    target.tv_open = null;
    target.tv_empty = null;
    target.rv_icon_list = null;
    target.rv_curriculumList = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the fragment.
    openView.setOnClickListener(null);
    openView = null;
    lv_notificationView.setOnClickListener(null);
    lv_notificationView = null;
    lv_searchView.setOnClickListener(null);
    lv_searchView = null;
    iv_searchView.setOnClickListener(null);
    iv_searchView = null;
    modeView.setOnClickListener(null);
    modeView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
