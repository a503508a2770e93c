/*
 * Shows a bottom-anchored dialog with one scrolling picker and returns the confirmed item to an
 * OnPickListener. The constructor builds the dialog only when both context and listener are
 * non-null, and later calls check this through isReady. showWithItem positions the wheel on an
 * item before showing the dialog. Wheel movement reports back through onItemSelected, which
 * updates currentItem, and the confirm button hands currentItem to the listener.
 */
package com.daldalia.digital.A25175Common.CommonPicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class CommonPickerDialog implements View.OnClickListener, CommonPickerView.OnSelectListener {
    private static final long DURATION = 100;
    private List<PickerItem> items = new ArrayList<>();
    private PickerItem selectedItem;
    private PickerItem currentItem;
    private Dialog dialog;
    private CommonPickerView pickerView;
    private Context context;
    private OnPickListener listener;
    private boolean ready;

    public CommonPickerDialog(Context context, OnPickListener listener, List<PickerItem> itemList) {
        // If either argument is null, nothing is built and pickerView stays null, so the public
        // methods return early or do nothing.
        ready = context != null && listener != null;
        if (ready) {
            this.context = context;
            this.listener = listener;
            // initView must run first because setItems writes into pickerView; itemList must be
            // non-null, since updateScrollState calls size() on it.
            initView();
            setItems(itemList);
        }
    }


    private boolean isReady() {
        return ready && dialog != null;
    }

    private int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    private void setItems(List<PickerItem> itemList) {
        // The caller's list is kept by reference, not copied, so later changes made by the caller
        // show up here.
        items = itemList;
        pickerView.setDataList(itemList);
        updateScrollState();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.date_picker_dialog);
        // 初始化布局
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_picker);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
        pickerView = dialog.findViewById(R.id.account);



        pickerView.setOnSelectListener(this);
    }

    private void updateScrollState() {
        // Scrolling is allowed only with two or more items; a one-item list gives false and the
        // wheel stays fixed.
        pickerView.setCanScroll(items.size() > 1);
    }



    @Override
    public void onItemSelected(View view, PickerItem selectedItem) {
        if (view == null || selectedItem == null) {
            return;
        }
        int id = view.getId();
        // Only events from the picker with id account replace selectedItem; currentItem then
        // mirrors selectedItem either way.
        if (id == R.id.account) {
            this.selectedItem = selectedItem;
        }
        currentItem = this.selectedItem;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Setting dialog to null makes isReady false from here on, so this instance cannot be
            // shown again; onClick, by contrast, dismisses without setting it to null.
            dialog = null;
            pickerView.onDestroy();
        }
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        if (!isReady()) {
            return;
        }
        pickerView.setCanShowAnim(animationEnabled);
    }

    public void setCancelableDialog(boolean cancelable) {
        if (!isReady()) {
            return;
        }
        dialog.setCancelable(cancelable);
    }

    public void setScrollLoop(boolean isLoop) {
        if (!isReady()) {
            return;
        }
        pickerView.setCanScrollLoop(isLoop);
    }

    public boolean selectItem(PickerItem item, boolean smoothScroll) {
        if (!isReady()) {
            return false;
        }
        this.currentItem = item;
        int position = 0;
        // A linear scan by id: the last matching index wins, and when nothing matches, position
        // stays 0, the first item. item and its id must be non-null here.
        for (int i = 0; i < items.size(); ++i) {
            if (item.getId().equals(items.get(i).getId())) {
                position = i;
            }
        }
        pickerView.setDataList(items);
        pickerView.setSelected(position);
        return true;
    }

    public void showWithItem(PickerItem selectedItem) {
        if (!isReady()) {
            return;
        }
        this.selectedItem = selectedItem;

        // selectItem sets currentItem to this same item, so confirming without moving the wheel
        // picks it.
        if (selectItem(selectedItem, false)) {
            dialog.show();
        }
    }




    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
        } else if (id == R.id.tv_confirm) {
            if (listener != null) {
                // An item with an empty name is replaced by the first item, so items must not be
                // empty here and currentItem must be non-null.
                if (StringUtils.isEmpty(currentItem.getName())) {
                    currentItem = items.get(0);
                }
                listener.onPick(currentItem);
            }
        }
        // Both buttons end here, so either one closes the dialog; the dialog object is kept, so
        // the dialog can be shown again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnPickListener {
        void onPick(PickerItem item);
    }
}
