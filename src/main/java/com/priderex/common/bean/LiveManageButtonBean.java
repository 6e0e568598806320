/*
 * Holds a button's id, text, appointment time and a reservation flag that starts false.
 */
package com.priderex.common.bean;

public class LiveManageButtonBean {

    public int id;
    public String string;
    public String appointmentTime;
    public boolean isReserveStar = false;

}
