/*
 * Holds a period label with its begin and end times as three Strings. Nothing checks that endtime
 * comes after begintime, and comparing times as strings is chronological only when both use the
 * same fixed-width format.
 */
package com.daldalia.digital.A25175Bean.System;

/**
 * A lesson period with its start and end time.
 */
public class PeriodBean {

    private String period;
    private String begintime;
    private String endtime;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

}
