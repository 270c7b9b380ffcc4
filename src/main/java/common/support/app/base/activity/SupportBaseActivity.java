package common.support.app.base.activity;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the component's activities: an AppCompat activity that is also a lifecycle provider, so
 * requests started from it (ZNApiExecutor) end with it.
 */
public class SupportBaseActivity extends RxAppCompatActivity {
}
