/*
 * Abstract binding for the login screen. After the base constructor, it looks up five views by id:
 * the tab bar, the account and password inputs, the remember checkbox and the login button.
 */
package com.drarivan.operation.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import com.drarivan.operation.R;

// Binding of layout activity_login (what the data binding compiler would generate): its views by id.
public abstract class ActivityLoginBinding extends BaseBinding {
    public final TabLayout tab;
    public final EditText etAccount;
    public final EditText etPwd;
    public final CheckBox cbRemerber;
    public final Button btnLogin;

    /**
     * A field whose id is absent from the root is set to null and stays null.
     */
    protected ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        tab = root.findViewById(R.id.tab);
        etAccount = root.findViewById(R.id.et_account);
        etPwd = root.findViewById(R.id.et_pwd);
        cbRemerber = root.findViewById(R.id.cb_remerber);
        btnLogin = root.findViewById(R.id.btn_login);
    }
}
