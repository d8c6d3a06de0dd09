/*
 * Holds parkName, parkCode, belongChanel and installPostion, the same four strings KaiZhaBean
 * starts with.
 */
package com.drarivan.operation.bean;

public class RemoteReportBean {
    /**
     * parkName : 张三
     * parkCode : 12
     * installPostion : 大门
     */

    public String parkName;
    public String parkCode;
    public String belongChanel;
    public String installPostion;
}
