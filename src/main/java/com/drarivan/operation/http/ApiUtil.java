/*
 * Turns an HttpResult envelope into an Observable of its body and fails on any code other than
 * 200.
 */
package com.drarivan.operation.http;

import io.reactivex.Observable;

public class ApiUtil {

    /**
     * 判断请求结果
     */
    public static <T> Observable<T> flatResult(HttpResult<T> result) {
        return Observable.create(emitter -> {
            if (result.code != 200) {
                // A non-200 code fails with ApiException; the onComplete at the end then has no
                // effect, because the emitter has already terminated.
                emitter.onError(new ApiException(result));
            } else {
                //若请求结果为空，则返回complete
                if (result.body == null) {
                    emitter.onComplete();
                    return;
                }
                emitter.onNext(result.body);
            }
            emitter.onComplete();
        });
    }

}
