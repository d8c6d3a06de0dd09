// Stand-in for Umeng push's com.umeng.message.UTrack: holds the callback of alias requests.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
