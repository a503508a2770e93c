package com.daldalia.digital.A25175Common.address;

import android.app.Activity;

/**
 * 地址选择器 (the form DTAddActivity uses): the same province/city/area popup, with the listener
 * set through setListener.
 */
public class AddressPicker extends AddressPickerPopup {

    public AddressPicker(Activity activity) {
        super(activity);
    }

    public void setListener(OnAddressSelectedListener listener) {
        setOnAddressSelectedListener(listener);
    }

    public interface OnAddressSelectedListener extends AddressPickerPopup.OnAddressSelectedListener {
    }
}
