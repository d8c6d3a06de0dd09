/*
 * Park id, name and signPosition, plus user id and type from BaseReq.
 */
package com.drarivan.operation.bean;

public class SignInAndOutBean extends BaseReq {
    /**
     * parkId : 360
     * signPosition : 1
     */

    public String parkId;
    public String parkName;
    public String signPosition;
}
