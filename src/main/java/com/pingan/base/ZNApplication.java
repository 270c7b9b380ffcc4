/*
 * Sets the component up once per process. It runs either from its own Application.onCreate or
 * lazily the first time getZNContext is asked for a context, so it also works when a host app owns
 * the Application. init registers the application with the base class if none is set, starts every
 * sub-module bridge and prepares the logout intent. sInitialized keeps later calls from repeating
 * this work.
 */
package com.pingan.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.pingan.base.bridge.PluginLoaderManager;
import com.pingan.jar.base.PinganBaseApplication;
import com.pingan.jar.utils.common.CommonUtil;

/**
 * Application of the component. When the component runs inside a host app whose application is
 * another class, the context is the host's application (see CommonUtil.getContext()).
 */
public class ZNApplication extends PinganBaseApplication {

    /**
     * Started when the session ends (the server refuses the sign-in): the app's launch screen,
     * as a new task that clears the old one.
     */
    public static Intent sLogoutIntent;

    /**
     * Set only at the very end of init, so if sub-module setup throws, the next call to init or
     * getZNContext tries again.
     */
    private static boolean sInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    @Override
    public Class getStartActClass() {
        // The start screen is the activity the manifest marks as launcher; the result is null when
        // the package has no launcher or its class cannot be loaded.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return null;
        }
        try {
            return Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Sets the component up on the given application: its bridges and the logout intent.
     */
    public static synchronized void init(Context context) {
        // A null context is ignored rather than failing, and initialisation stays pending so a
        // later call can complete it.
        if (sInitialized || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        // Fills the base application instance only when nothing else has set it, so a host that
        // registered its own application keeps it.
        if (PinganBaseApplication.getAppInstance() == null && app instanceof Application) {
            PinganBaseApplication.setIntstance((Application) app);
        }
        PluginLoaderManager.getInstance().initAllSubModules();
        Intent logout = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // With no launcher activity the fallback is a bare MAIN intent limited to this package.
        if (logout == null) {
            logout = new Intent(Intent.ACTION_MAIN).setPackage(app.getPackageName());
        }
        // NEW_TASK lets the intent be started from a non-activity context, and CLEAR_TASK drops
        // the existing back stack so the user cannot go back to signed-in screens.
        logout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sLogoutIntent = logout;
        sInitialized = true;
    }

    public static Context getZNContext() {
        Context context = CommonUtil.getContext();
        // Initialises lazily with whatever context CommonUtil holds; if that is null, init returns
        // early and null is returned.
        if (!sInitialized) {
            init(context);
        }
        return context;
    }

    public static boolean isDebugMode() {
        Context context = getZNContext();
        // Reads the debuggable flag of the running app; it is false when no context is available.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
