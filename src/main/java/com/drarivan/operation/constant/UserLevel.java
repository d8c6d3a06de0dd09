/*
 * Integer user level constants 0 to 3; GANG_TING also appears in UserType.
 */
package com.drarivan.operation.constant;

/**
 * 用户级别
 */
public interface UserLevel {

    int GANG_TING = 0;

    int XIANG_MU_JING_LI = 1;
    int QU_YU_JING_LI = 2;
    int ZONG_BU = 3;


}
