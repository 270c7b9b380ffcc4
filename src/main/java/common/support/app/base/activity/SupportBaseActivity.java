package common.support.app.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the component's activities: an AppCompat activity that is also a lifecycle provider, so
 * requests started from it (ZNApiExecutor) end with it. The first screen of the component to start
 * sets the component up on the app, as its own application would: the component's start class
 * (com.pingan.base.ZNApplication.init) is looked up by name, the way Components finds its
 * implementations, so this base does not depend on it.
 */
public class SupportBaseActivity extends RxAppCompatActivity {

    public static final String COMPONENT_START = "com.pingan.base.ZNApplication";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            Class.forName(COMPONENT_START).getMethod("init", Context.class).invoke(null, this);
        } catch (Exception e) {
            Log.w("SupportBaseActivity", "component start not run: " + e);
        }
        super.onCreate(savedInstanceState);
    }
}
