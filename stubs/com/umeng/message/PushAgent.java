// Stand-in for Umeng push's com.umeng.message.PushAgent: the push service's client, one per
// application. No push server is reached; a push "arrives" when something calls deliver(title, text).
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent sInstance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private String alias;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.context != app) {
            sInstance = new PushAgent(app);
        }
        return sInstance;
    }

    // Umeng counts app starts for its statistics; there is no statistics service here.
    public void onAppStart() {
    }

    // The alias (of the given type) a server would address pushes to; kept and confirmed at once.
    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        this.alias = alias;
        callBack.onMessage(true, "alias " + alias + " (" + type + ") set");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    // A push comes in: handed to the registered handler on the main thread.
    public void deliver(String title, String text) {
        final UMessage msg = new UMessage(title, text);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (messageHandler != null) {
                messageHandler.handleMessage(context, msg);
            }
        });
    }
}
