/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.daldalia.digital.A25175Bean.Reservation;

public class RolesBean {
}
