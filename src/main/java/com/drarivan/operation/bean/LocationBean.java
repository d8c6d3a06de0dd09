/*
 * One longitude and latitude point paired with its reprotTime string.
 */
package com.drarivan.operation.bean;

public class LocationBean {
    /**
     * lng : 100
     * lat : 28.599914
     * reprotTime : 1515432344321
     */

    public double lng;
    public double lat;
    public String reprotTime;
}
