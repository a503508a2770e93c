/* Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind, not served by any registry): called when a wheel settles on an item. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
