package com.sylefen.saas_reconfiguration.modules.enterprise;

import com.sylefen.saas_reconfiguration.AppTestBase;


/** Base of the tests that run signed in as alice, the way PasswordSubmitCallback signs in. */
public abstract class SignedIn extends AppTestBase {

    @org.junit.Before
    public void signIn() throws Exception {
        signIn("alice", "alice123");
    }

    /** Presses "sure" on the confirm dialog now showing (app.dialog.ConfirmDialog). */
    public static void clickSure() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View big = dialog.findViewById(com.sylefen.saas_reconfiguration.R.id.mTvSureBig);
        (big != null && big.getVisibility() == android.view.View.VISIBLE ? big
                : dialog.findViewById(com.sylefen.saas_reconfiguration.R.id.mTvSureSmall)).performClick();
    }

    /** The texts shown in a view and its children, one a line. */
    public static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
