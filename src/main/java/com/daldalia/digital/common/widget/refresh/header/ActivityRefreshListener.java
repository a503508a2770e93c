/*
 * Behaves exactly as ClassicsHeader. Its single constructor takes only a context, so instances are
 * built in code.
 */
package com.daldalia.digital.common.widget.refresh.header;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 列表页的下拉刷新头，沿用 SmartRefreshLayout 的经典样式
 */
public class ActivityRefreshListener extends ClassicsHeader {

    public ActivityRefreshListener(Context context) {
        super(context);
    }
}
