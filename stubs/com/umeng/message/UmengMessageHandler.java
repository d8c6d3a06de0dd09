// Stand-in for Umeng push's com.umeng.message.UmengMessageHandler: the app's receiver of incoming
// pushes, registered with PushAgent.setMessageHandler and called on the main thread.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public abstract class UmengMessageHandler {

    public abstract void handleMessage(Context context, UMessage msg);
}
