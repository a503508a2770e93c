/*
 * Binds the view fields of a TeacherAwardDetailActivity to views in a layout tree, and later
 * clears them. The constructor finds each required view by resource id and casts it into the
 * matching activity field. Four of those views (check, uncheck, edit, delete) also get a
 * debouncing click listener that calls the activity method of the same name. The binding keeps the
 * activity and those four views so that unbind can null the activity's fields and detach the
 * listeners. Only the first unbind call succeeds; a second one throws.
 */
package com.daldalia.digital.A25175Activity.Award;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.digital.R;

/**
 * 教师荣誉详情绑定类
 */
public class TeacherAwardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind tells that the bindings were
   * already cleared.
   */
  private TeacherAwardDetailActivity activity;
  /**
   * The four clickable views are kept here only so unbind can remove their listeners; the same
   * views are also stored in the activity as tv_check, tv_uncheck, tv_edit and tv_delete.
   */
  private View checkView;
  private View uncheckView;
  private View editView;
  private View deleteView;

  @UiThread
  public TeacherAwardDetailActivity_ViewBinding(TeacherAwardDetailActivity activity) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAwardDetailActivity_ViewBinding(TeacherAwardDetailActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error. A single lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.check, "field 'tv_check' and method 'check'");
    target.tv_check = Utils.castView(view, R.id.check, "field 'tv_check'", TextView.class);
    this.checkView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches check
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.uncheck, "field 'tv_uncheck' and method 'uncheck'");
    target.tv_uncheck = Utils.castView(view, R.id.uncheck, "field 'tv_uncheck'", TextView.class);
    this.uncheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uncheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'tv_edit' and method 'edit'");
    target.tv_edit = Utils.castView(view, R.id.edit, "field 'tv_edit'", TextView.class);
    this.editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'tv_delete' and method 'delete'");
    target.tv_delete = Utils.castView(view, R.id.delete, "field 'tv_delete'", TextView.class);
    this.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    // These views are only looked up and cast, with no listeners; each call still throws if the id
    // is absent or the view is not of the given class.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_awardName = Utils.findRequiredViewAsType(source, R.id.tv_awardName, "field 'tv_awardName'", TextView.class);
    target.tv_awardtime = Utils.findRequiredViewAsType(source, R.id.tv_awardtime, "field 'tv_awardtime'", TextView.class);
    target.tv_companyname = Utils.findRequiredViewAsType(source, R.id.tv_companyname, "field 'tv_companyname'", TextView.class);
    target.tv_awardcontent = Utils.findRequiredViewAsType(source, R.id.tv_awardcontent, "field 'tv_awardcontent'", TextView.class);
    // The field and the id have different names here: rv_imgList is bound to R.id.imgList.
    target.rv_imgList = Utils.findRequiredViewAsType(source, R.id.imgList, "field 'rv_imgList'", RecyclerView.class);
    target.tv_createren = Utils.findRequiredViewAsType(source, R.id.tv_createren, "field 'tv_createren'", TextView.class);
    target.tv_createtime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tv_createtime'", TextView.class);
    target.tv_modifytime = Utils.findRequiredViewAsType(source, R.id.tv_modifytime, "field 'tv_modifytime'", TextView.class);
    target.tv_examine_people = Utils.findRequiredViewAsType(source, R.id.tv_examine_people, "field 'tv_examine_people'", TextView.class);
    target.tv_examine_time = Utils.findRequiredViewAsType(source, R.id.tv_examine_time, "field 'tv_examine_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.lv_approvalName = Utils.findRequiredViewAsType(source, R.id.lv_approvalName, "field 'lv_approvalName'", LinearLayout.class);
    target.lv_approvalTime = Utils.findRequiredViewAsType(source, R.id.lv_approvalTime, "field 'lv_approvalTime'", LinearLayout.class);
    target.lv_approvalComment = Utils.findRequiredViewAsType(source, R.id.lv_approvalComment, "field 'lv_approvalComment'", LinearLayout.class);
    target.lv_modifytime = Utils.findRequiredViewAsType(source, R.id.lv_modifytime, "field 'lv_modifytime'", LinearLayout.class);
    target.tv_prize_name = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tv_prize_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAwardDetailActivity target = this.activity;
    // A second unbind finds activity already null and fails here instead of touching the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling every bound field drops the activity's references to the views once the binding is
    // released.
    target.tv_check = null;
    target.tv_uncheck = null;
    target.tv_edit = null;
    target.tv_delete = null;
    target.tv_state = null;
    target.tv_classify = null;
    target.tv_rank = null;
    target.tv_level = null;
    target.tv_awardName = null;
    target.tv_awardtime = null;
    target.tv_companyname = null;
    target.tv_awardcontent = null;
    target.rv_imgList = null;
    target.tv_createren = null;
    target.tv_createtime = null;
    target.tv_modifytime = null;
    target.tv_examine_people = null;
    target.tv_examine_time = null;
    target.tv_content = null;
    target.lv_approvalName = null;
    target.lv_approvalTime = null;
    target.lv_approvalComment = null;
    target.lv_modifytime = null;
    target.tv_prize_name = null;

    // Listeners are removed too, because each anonymous listener captures target; if they stayed,
    // the views would keep the activity reachable.
    this.checkView.setOnClickListener(null);
    this.checkView = null;
    this.uncheckView.setOnClickListener(null);
    this.uncheckView = null;
    this.editView.setOnClickListener(null);
    this.editView = null;
    this.deleteView.setOnClickListener(null);
    this.deleteView = null;
  }
}
