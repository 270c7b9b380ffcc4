/*
 * Builds the choice screen straight from a two-item field, taps the rows second then first, and
 * reads the field handed back on confirm. The field type string decides the rule: a single choice
 * must end with only the later pick selected, a multiple choice with both.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.FieldItemVo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** A form's choice list: a single choice keeps only the last pick, a multiple choice keeps each. */
public class ChoiceListJobsTest extends SignedIn {

    /**
     * The field travels as the appsFieldVo extra, with two titled items and nothing else set.
     */
    private ChoiceItemListActivity open(String type) {
        AppsFieldVo field = new AppsFieldVo();
        field.title = "Visit type";
        field.fieldType = type;
        field.fieldItemList = new ArrayList<>();
        for (String title : new String[]{"New customer", "Returning customer"}) {
            FieldItemVo item = new FieldItemVo();
            item.itemTitle = title;
            field.fieldItemList.add(item);
        }
        return Robolectric.buildActivity(ChoiceItemListActivity.class,
                new Intent().putExtra("appsFieldVo", field)).setup().get();
    }

    /** Taps the row the list shows at position, once laid out. */
    static void pick(ChoiceItemListActivity activity, int position) throws Exception {
        // RecyclerView rows exist only after layout, so this polls in 20 ms steps, with the given
        // count of 100, until a view is present at the position.
        assertTrue(waitInTime(java.time.Duration.ofMillis(20), 100,
                () -> activity.mRecyclerView.getLayoutManager().findViewByPosition(position) != null));
        tap(activity.mRecyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.mLayoutContent));
    }

    private static AppsFieldVo done(ChoiceItemListActivity activity) {
        // The header's right text confirms the choice; the screen must answer RESULT_OK with the
        // edited field under RESULT.
        tap(activity.mHeader.rightTextView);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (AppsFieldVo) shadowOf(activity).getResultIntent().getSerializableExtra("RESULT");
    }

    @Test
    public void aSingleChoiceKeepsTheLastPick() throws Exception {
        ChoiceItemListActivity activity = open("RadioButton");
        pick(activity, 1);
        pick(activity, 0);
        AppsFieldVo result = done(activity);
        // The picks were 1 then 0, so under a single choice only item 0 stays selected.
        assertEquals(1, result.fieldItemList.get(0).selected);
        assertEquals(0, result.fieldItemList.get(1).selected);
    }

    @Test
    public void aMultipleChoiceKeepsEveryPick() throws Exception {
        ChoiceItemListActivity activity = open("CheckBox");
        pick(activity, 1);
        pick(activity, 0);
        AppsFieldVo result = done(activity);
        // Both picks stay, so each item reads 1.
        assertEquals(1, result.fieldItemList.get(0).selected);
        assertEquals(1, result.fieldItemList.get(1).selected);
    }
}
