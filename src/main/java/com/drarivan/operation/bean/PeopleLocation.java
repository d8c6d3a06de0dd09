/*
 * A person's coordinates with check park name, time and position, plus userName, userType and
 * userCode.
 */
package com.drarivan.operation.bean;

public class PeopleLocation {

    /**
     * lng : 100.133353
     * lat : 28.555598
     * userName : 张三
     * userType : 0
     */

    public double lng;
    public double lat;
    public String checkParkName;
    public String checkTime;
    /**
     * Starts as a fixed non-null string until something overwrites it.
     */
    public String userName = "你好";
    public int userType;
    public String checkPosition;
    public String userCode;
}
