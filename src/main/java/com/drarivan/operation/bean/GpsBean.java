/*
 * Report time and coordinates, plus the user fields inherited from BaseReq.
 */
package com.drarivan.operation.bean;

public class GpsBean extends BaseReq {
    public String reportTime;
    public double lng;
    public double lat;
}
