/*
 * Pairs an abnormal code string with its abnormal name.
 */
package com.drarivan.operation.bean;

public class ExcepetionType {
    /**
     * abnormalCode : 3-1-1
     * abnormalName : 1111
     */

    public String abnormalCode;
    public String abnormalName;
}
