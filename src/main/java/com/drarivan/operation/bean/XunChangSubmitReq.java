/*
 * Carries one quota's code, name, Base64 image and integer result for a recordId, with an isEnd
 * flag.
 */
package com.drarivan.operation.bean;

public class XunChangSubmitReq {
    /**
     * recordId : d36a1566e6004b7489442f3bf551dbc4
     * quotaCode : 1
     * quotaName : 服饰类
     * quotaResult :1
     * isEnd :1
     *
     */

    public String recordId;
    public String quotaCode;
    public String quotaName;
    public String imgBase64;
    public int quotaResult;
    public int isEnd;
}
