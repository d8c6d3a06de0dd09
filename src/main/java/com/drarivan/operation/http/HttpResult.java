/*
 * Server reply envelope holding a status code, a message and the typed body.
 */
package com.drarivan.operation.http;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {

    public int code;
    public String msg;
    public T body;
}
