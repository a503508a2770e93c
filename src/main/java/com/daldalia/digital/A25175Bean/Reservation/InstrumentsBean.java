/*
 * Pairs an instrument id with its count, both kept as unchecked text; unlike some sibling beans it
 * does not implement Serializable.
 */
package com.daldalia.digital.A25175Bean.Reservation;

public class InstrumentsBean {

    private String instrId;//仪器的id
    private String number;//仪器的数量

    public String getInstrId() {
        return instrId;
    }

    public String getNumber() {
        return number;
    }

    public void setInstrId(String instrId) {
        this.instrId = instrId;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
