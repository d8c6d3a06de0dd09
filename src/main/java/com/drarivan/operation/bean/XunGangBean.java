/*
 * Record summary with recordId, parkName, userName, endTime, and userType held as a string.
 */
package com.drarivan.operation.bean;

public class XunGangBean {
    /**
     * recordId : 01d2d17d0428404392db50695fb40132
     * userType : 4
     */

    public String recordId;
    public String parkName;
    public String userType;
    public String userName;
    public String endTime;
}
