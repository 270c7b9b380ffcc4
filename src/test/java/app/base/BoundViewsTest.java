/*
 * Robolectric tests on QRCodeResultActivity, built by open from the "result" and "ishttp" extras.
 * One test checks bound fields and the intent the go button starts; the other replays one touch to
 * check when lastClickTime moves.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.QRCodeResultActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** BaseActivity2: @BindView fields are filled, clicks reach the activity, and quick repeat touches are dropped. */
public class BoundViewsTest extends AppTestBase {

    static QRCodeResultActivity open(String result, boolean http) {
        Intent intent = new Intent().putExtra("result", result).putExtra("ishttp", http);
        // setup() takes the activity through create, start and resume, so bound fields and
        // visibility are in place before any assertion.
        return Robolectric.buildActivity(QRCodeResultActivity.class, intent).setup().get();
    }

    @Test
    public void boundFieldsAreFilledAndClicksRouted() {
        QRCodeResultActivity activity = open("http://127.0.0.1/page", true);
        assertNotNull(activity.header);
        assertEquals("http://127.0.0.1/page", activity.resultText.getText().toString());
        assertEquals(View.VISIBLE, activity.goButton.getVisibility());
        tap(activity.goButton);
        // The shadow records the started intent instead of launching anything, so the test can
        // read its target class and resUrl extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayHtmlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", next.getStringExtra("resUrl"));
    }

    @Test
    public void aSecondTouchWithin200msIsDropped() throws Exception {
        QRCodeResultActivity activity = open("plain text", false);
        assertEquals(View.GONE, activity.goButton.getVisibility());
        long t = SystemClock.uptimeMillis();
        // The same event, with the same timestamps, is dispatched three times, so whether a touch
        // is accepted depends on the activity's clock and lastClickTime, not on the event's time.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        activity.dispatchTouchEvent(down);
        long first = activity.lastClickTime;
        assertTrue(first > 0);
        // 250 ms is longer than the 200 ms window, so the next touch counts as a new click.
        Thread.sleep(250);
        activity.dispatchTouchEvent(down); // after the window: accepted
        long accepted = activity.lastClickTime;
        assertTrue(accepted > first);
        org.joda.time.DateTimeUtils.setCurrentMillisFixed(accepted + 20); // the app's clock (joda) 20 ms on, however slow the machine
        try {
            assertTrue(activity.dispatchTouchEvent(down)); // within 200 ms: consumed, not dispatched
            assertEquals(accepted, activity.lastClickTime);
        } finally {
            org.joda.time.DateTimeUtils.setCurrentMillisSystem();
        }
    }
}
