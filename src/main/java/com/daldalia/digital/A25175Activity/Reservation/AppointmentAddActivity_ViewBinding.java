/*
 * Connects AppointmentAddActivity's annotated fields and click methods to the views of its layout,
 * and can later undo that. The constructor looks up each id under the given root view, failing if
 * a required view is missing. It assigns the typed views to the activity's fields and sets
 * debounced click listeners that call tv_reservationRoom, tv_date, tv_time and save. unbind()
 * clears those fields and listeners, and can run only once.
 */
package com.daldalia.digital.A25175Activity.Reservation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

public class AppointmentAddActivity_ViewBinding implements Unbinder {
  private AppointmentAddActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View reservationRoomView;

  private View dateView;

  private View timeView;

  private View saveView;

  @UiThread
  public AppointmentAddActivity_ViewBinding(AppointmentAddActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentAddActivity_ViewBinding(final AppointmentAddActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and appears in the exception if the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_reservationRoom, "field 'tv_reservationRoom' and method 'tv_reservationRoom'");
    target.tv_reservationRoom = Utils.castView(view, R.id.tv_reservationRoom, "field 'tv_reservationRoom'", TextView.class);
    reservationRoomView = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so one tap
    // cannot call the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_reservationRoom();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'tv_date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_date();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'tv_time'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_time();
      }
    });
    target.rv_instrumentList = Utils.findRequiredViewAsType(source, R.id.instrumentList, "field 'rv_instrumentList'", RecyclerView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tv_toolbar'", TextView.class);
    // The save view is bound only for its click handler and is not stored in any field.
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentAddActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reservationRoom = null;
    target.et_phone = null;
    target.tv_date = null;
    target.tv_time = null;
    target.rv_instrumentList = null;
    target.tv_toolbar = null;

    reservationRoomView.setOnClickListener(null);
    reservationRoomView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
