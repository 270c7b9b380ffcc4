/*
 * Base activity that builds the screen in a fixed order during onCreate: the subclass layout, then
 * @BindView fields bound by reflection, then initData and onDataReady after the platform call. It
 * pairs page-start and page-end analytics calls with onResume and onStop, and wraps the base
 * context through LocaleUtils. It swallows rapid repeated touches in dispatchTouchEvent. Loading
 * helpers go through MessageUtils and skip showing while the activity is finishing or destroyed;
 * onDestroy always dismisses loading and unregisters from EventBus only when registerEventBus set
 * the flag.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.util.MessageUtils;
import app.ui.util.LocaleUtils;
import app.ui.util.LocalDbHelper;

import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.statistics.Behavior;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import org.joda.time.DateTime;

public abstract class BaseActivity2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * 上下文
     */
    public Context context;

    /**
     * Activity
     */
    public Activity activity;

    /**
     * 是否已经开启 EventBus
     */
    public boolean eventBusRegistered = false;

    /**
     * 上一次确认点击的时间
     */
    public long lastClickTime = 0;

    /**
     * 初始化View的布局
     */
    public abstract void setLayout();

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化数据完成后, 加载完数据后的操作
     */
    public void onDataReady() {
    }

    /**
     * 是否开启点击防误触功能
     */
    public boolean isClickDebounceEnabled() {
        // Subclasses return false to let every ACTION_DOWN through dispatchTouchEvent without the
        // 200 ms check.
        return true;
    }

    /**
     * Activity finished status
     *
     * @return if activity finished
     */
    public boolean isActivityFinished() {
        return isDestroyed() || isFinishing();
    }

    /**
     * 注册事件总线
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
        // The flag lets onDestroy unregister only activities that registered, keeping the two
        // calls paired.
        eventBusRegistered = true;

    }

    /**
     * 恢复屏幕自动锁屏
     */
    public void allowScreenOff() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * 显示加载对话框
     */
    public void showProgressDialog(boolean show) {
        if (!isActivityFinished())
            MessageUtils.showLoading(this, show);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setLayout and bindViews run before context and activity are assigned, so code in them
        // must not read those fields.
        setLayout();
        bindViews();
        context = this;
        activity = this;

        // Dropping the support library's saved fragment state means fragments are not restored
        // after recreation, so any fragments the screen needs must be added again on each
        // onCreate.
        if (savedInstanceState != null) {
            // 删除保存的 Fragment 状态
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        // initData runs before onDataReady, and both run after super.onCreate.
        initData();
        onDataReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBusRegistered)
            EventBus.getDefault().unregister(this);
        // Dismissal is unconditional, even if this activity never showed a loading indicator.
        MessageUtils.dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onStop are keyed by the same simple class name, so the
        // two calls match per activity class.
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();

        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context LocaleUtils.applyLocale
        // returns.
        super.attachBaseContext(LocaleUtils.applyLocale(newBase));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * find View, 已经定义了泛型E,使用时不需要强制转型！
     */
    @SuppressWarnings("unchecked")
    public <E extends View> E findView(int id) {
        return (E) findViewById(id);
    }

    /**
     * find childView, 已经定义了泛型E,使用时不需要强制转型！
     */
    @SuppressWarnings("unchecked")
    public <E extends View> E findChildView(View parentView, int id) {
        return (E) parentView.findViewById(id);
    }

    /**
     * 绑定界面所有添加了BindView注解的类型变量对应的view
     */
    public final void bindViews() {
        // Only fields declared on the runtime class itself are scanned; @BindView fields declared
        // in an intermediate superclass are not bound.
        Field[] declaredFields = getClass().getDeclaredFields();
        if (declaredFields != null && declaredFields.length > 0)
            for (Field field : declaredFields) {
                BindView bindView = field.getAnnotation(BindView.class);
                if (bindView != null) {
                    int resId = bindView.id();
                    boolean click = bindView.click();
                    try {
                        field.setAccessible(true);
                        // Clickable views get this activity as listener, so their clicks reach the
                        // onClick override.
                        if (click)
                            findViewById(resId).setOnClickListener(this);
                        field.set(this, findViewById(resId));
                    } catch (Exception e) {
                        // Any failure, such as a null view for an id missing from the layout when
                        // click is set, is printed and that field is left unset while the loop
                        // moves on.
                        e.printStackTrace();
                    }
                }
            }
    }

    public void showLoading() {
        if (!isActivityFinished())
            MessageUtils.showLoading(this);
    }

    public void showToast(String msg) {
        if (!isActivityFinished())
            MessageUtils.showLoading(this, msg);
    }

    public void showMessage(String msg) {
        MessageUtils.showToast(msg);
    }

    public void dismissProgressDialog() {
        MessageUtils.dismissLoading();
    }

    public void dismissLoading() {
        MessageUtils.dismissLoading();
    }

    public void hideLoading() {
        MessageUtils.dismissLoading();
    }

    /**
     * 记录用户行为
     */
    public void trackBehavior(String key, String value) {
        LocalDbHelper.saveBehavior(new Behavior(key, value));
    }

    /**
     * 保持屏幕常亮
     */
    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public String getPageName() {
        return getClass().getName();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is timed; moves and ups always pass through.
        if (isClickDebounceEnabled() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            long now = new DateTime().getMillis();
            // Example: downs at 1000 and 1150 ms differ by 150, so the second is swallowed and
            // lastClickTime stays 1000; a down at 1250 passes and becomes the new reference.
            // Starting at 0 lets the first down through.
            if (now - lastClickTime < 200L) {
                // Returning true reports the event as handled without dispatching it to any view.
                return true;
            }
            lastClickTime = now;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Static forms forward to the instance methods of the given activity.
     */
    public static void showToast(BaseActivity2 activity, String msg) {
        activity.showToast(msg);
    }

    public static void showMessage(BaseActivity2 activity, String msg) {
        activity.showMessage(msg);
    }
}
