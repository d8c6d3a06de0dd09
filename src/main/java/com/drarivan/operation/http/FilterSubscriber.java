/*
 * CommonSubscriber subclass that adds nothing and keeps the same error mapping.
 */
package com.drarivan.operation.http;

import android.content.Context;

public abstract class FilterSubscriber<T> extends CommonSubscriber<T> {

    public FilterSubscriber(Context context) {
        super(context);
    }


}
