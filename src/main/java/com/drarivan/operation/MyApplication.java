/*
 * Application object that stores itself in a static field on creation, opens the "account"
 * preferences, initialises Realm, and registers the empty and loading LoadSir states. It also
 * posts each incoming push to EventBus as a PushMessageEvent. Other screens use it for
 * process-wide state: the sign flag, a list of message strings, and the remembered account and
 * password.
 */
package com.drarivan.operation;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.kingja.loadsir.core.LoadSir;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.drarivan.operation.callback.EmptyCallback;
import com.drarivan.operation.callback.LoadingCallback;
import com.drarivan.operation.event.PushMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import io.realm.Realm;

public class MyApplication extends Application {

    /**
     * Set only in onCreate, so getInstance returns null before the application has been created.
     */
    private static MyApplication instance;

    //是否已开始定位上传
    public boolean isSign;

    //收到的推送标题
    private ArrayList<String> messages = new ArrayList<>();

    //记住的账号密码
    private SharedPreferences sp;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // sp stays null until this runs, so the account methods must not be called before
        // onCreate.
        sp = getSharedPreferences("account", Context.MODE_PRIVATE);
        Realm.init(this);
        // No default callback: pages stay visible unless a callback is shown.
        LoadSir.beginBuilder()
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .commit();
        initPush();
    }

    //友盟推送: every incoming push goes to EventBus, MainActivity shows it
    private void initPush() {
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void handleMessage(Context context, UMessage msg) {
                // Only the title and text are passed on; this handler does not add anything to
                // messages.
                EventBus.getDefault().post(new PushMessageEvent(msg.title, msg.text));
            }
        });
    }

    /**
     * Returns the live list, so changes made by a caller show up here.
     */
    public ArrayList<String> getMessages() {
        return messages;
    }

    public void addMessage(String message) {
        messages.add(message);
    }

    public void clearMessage() {
        messages.clear();
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    /**
     * Both keys go in one edit; apply updates the in-memory values at once and writes them to disk
     * in the background.
     */
    public void saveAccount(String account, String pwd) {
        sp.edit().putString("account", account).putString("pwd", pwd).apply();
    }

    public void clearAccount() {
        // Clears every key in the "account" file, not just the two written above.
        sp.edit().clear().apply();
    }

    /**
     * Returns an empty string when nothing is saved or after clearAccount; getPwd behaves the same
     * way.
     */
    public String getAccount() {
        return sp.getString("account", "");
    }

    public String getPwd() {
        return sp.getString("pwd", "");
    }
}
