/*
 * Every activity built on this class runs ZNApplication.init with itself as the first step of
 * onCreate.
 */
package common.support.app.base.activity;

import android.os.Bundle;

import com.pingan.base.ZNApplication;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the component's activities: an AppCompat activity that is also a lifecycle provider, so
 * requests started from it (ZNApiExecutor) end with it. The first screen of the component to start
 * sets the component up on the app, as its own application would (ZNApplication.init).
 */
public class SupportBaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so everything the base class does there runs after init
        // returns. It runs for every created instance, not only the first.
        ZNApplication.init(this);
        super.onCreate(savedInstanceState);
    }
}
