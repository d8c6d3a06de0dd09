/*
 * One indicator of a record: index, quota name and code, recordId, image URLs and integer
 * quotaResult.
 */
package com.drarivan.operation.bean;

import java.util.List;

public class RecordDetailBean {
    /**
     * index : 1
     * quotaName : 周转情况-车辆通行方向有序
     */

    public int index;
    public String quotaName;
    public String quotaCode;
    public String recordId;
    public List<String> imgUrl;
    public int quotaResult;
}
