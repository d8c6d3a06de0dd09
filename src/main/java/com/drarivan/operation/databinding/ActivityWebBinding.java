package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import com.drarivan.operation.R;

// Binding of layout activity_web (what the data binding compiler would generate): its views by id.
public abstract class ActivityWebBinding extends BaseBinding {
    public final ProgressBar webPb;
    public final WebView wvWeb;

    /**
     * webPb and wvWeb are resolved once; a missing id leaves that field null.
     */
    protected ActivityWebBinding(DataBindingComponent component, View root) {
        super(component, root);
        webPb = root.findViewById(R.id.web_pb);
        wvWeb = root.findViewById(R.id.wv_web);
    }
}
