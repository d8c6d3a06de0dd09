/*
 * Holds a park's name and code, a belongChanel value, install position and equipId.
 */
package com.drarivan.operation.bean;

public class KaiZhaBean {
    /**
     * parkCode : 4021
     * installPostion : 大门口
     * equipId : 123456
     */

    public String parkName;
    public String parkCode;
    public String belongChanel;
    public String installPostion;
    public String equipId;
}
