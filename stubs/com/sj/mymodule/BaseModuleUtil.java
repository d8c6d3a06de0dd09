// Stand-in for com.sj.mymodule.BaseModuleUtil, a module kept outside this repository: the welcome screen's
// start hook, which hands straight on to the listener.
package com.sj.mymodule;

import android.app.Activity;

public class BaseModuleUtil {

    public interface ImpStartLister {
        void start();
    }

    public static void startActivity(Activity activity, ImpStartLister lister) {
        lister.start();
    }
}
