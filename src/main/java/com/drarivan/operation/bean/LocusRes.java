/*
 * Track result with distance, speed defaulting to 1, and its LocationBean points.
 */
package com.drarivan.operation.bean;

import java.util.List;

public class LocusRes {
    /**
     * distance : 88
     * speed : 2.5
     */

    public double distance;
    public double speed = 1;
    public List<LocationBean> data;
}
