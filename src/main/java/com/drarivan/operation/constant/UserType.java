/*
 * Integer user type codes; BaseReq's userType falls back to 0 when no login exists.
 */
package com.drarivan.operation.constant;

/**
 * 用户类型
 * 0:岗亭；1:运营
 */
public interface UserType {

    int GANG_TING = 0;
    int YUN_YING = 1;
}
