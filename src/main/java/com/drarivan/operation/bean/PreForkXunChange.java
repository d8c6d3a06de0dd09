/*
 * Wraps a single recordId string, the class's only field.
 */
package com.drarivan.operation.bean;

public class PreForkXunChange {
    public String recordId;
}
