/*
 * Unchecked exception for failed API calls; the HttpResult constructor keeps the server's reply
 * and uses its msg as the exception message.
 */
package com.drarivan.operation.http;

/**
 * 描述：包装的统一异常类
 */


public class ApiException extends RuntimeException {


    public HttpResult result;

    public ApiException(HttpResult result) {
        super(result.msg);
        this.result = result;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }


    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
