/*
 * Shows a form field where several options can be picked. The constructor inflates the row, reads
 * the options and current selection from the bean, and binds them. A tap on the click area opens
 * MultipleChooserActivity with the key and both lists. The picks come back as a
 * ChooserSelectionEvent, and onEventMainThread applies only events whose targetId matches this
 * key, replacing selectedList and redrawing the text. submit copies selectedList into the bean, so
 * the bean changes on submit, not on each pick.
 */
package form.element.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.MultipleChooserActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskMultipleFormDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.FormElementsBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MultipleChooserElement extends FormElementView implements View.OnClickListener {

    public LinearLayout rootView;
    public TextView labelView, itemsView, hintView, requiredFlag;
    /**
     * Options offered to the chooser, taken from the bean and passed unchanged in the intent.
     */
    public ArrayList<String> optionList;
    public ArrayList<String> selectedList;

    public MultipleChooserElement(Context context, String key, ViewGroup parent, FormElementsBean bean) {
        super(context, key, bean);
        // Registering here is what lets onEventMainThread receive results; the registration is
        // removed while the view is detached from its window.
        EventBus.getDefault().register(this);
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.element_single_chooser_viewholder, parent, false);
        registerWhileAttached(rootView);
        labelView = (TextView) rootView.findViewById(R.id.label);
        itemsView = (TextView) rootView.findViewById(R.id.single_chooser_items);
        hintView = (TextView) rootView.findViewById(R.id.hint);
        requiredFlag = (TextView) rootView.findViewById(R.id.flag_require);
        optionList = bean.getItems();
        selectedList = bean.getSelectedItems();
        bindView();
    }

    /**
     * Required fields pass only with at least one selected item; optional fields always pass.
     */
    @Override
    public boolean validate(boolean isRequiredField) {
        if (isRequiredField) {
            return selectedList.size() > 0;
        } else {
            return !isRequiredField;
        }
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public void bindView() {
        labelView.setText(bean.getLabel());
        boolean required = "1".equals(bean.getRequired());
        requiredFlag.setVisibility(required ? View.VISIBLE : View.GONE);
        showSelected(TaskMultipleFormDetailActivity.joinWithCommas(selectedList));
        rootView.findViewById(R.id.click_area).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_area:
                // A disabled element ignores taps, so no chooser opens.
                if(!enabled) return;
                Intent intent = new Intent(context, MultipleChooserActivity.class);
                intent.putExtra("id", key);
                intent.putStringArrayListExtra("optionList", optionList);
                intent.putStringArrayListExtra("selectedList", selectedList);
                context.startActivity(intent);
                break;
        }
    }

    public void onEventMainThread(ChooserSelectionEvent event) {
        // Several elements can be registered at once, so the key check keeps one chooser's result
        // from landing on another field.
        if (key.equals(event.targetId)) {
            selectedList = event.selectedItems;
            showSelected(TaskMultipleFormDetailActivity.joinWithCommas(selectedList));
        }
    }

    public void showSelected(String s) {
        itemsView.setText(s);
        // Reads the shown text back, so the hint appears exactly when nothing is displayed, for
        // example when selectedList is empty.
        hintView.setVisibility(TextUtils.isEmpty(itemsView.getText()) ? View.VISIBLE:View.GONE);
    }

    @Override
    public void submit(StepCallback... callbacks) {
        bean.setSelectedItems(selectedList);
        // callbacks must hold at least one element; a null first element stores the selection
        // without notifying anyone.
        if (callbacks[0] != null) {
            callbacks[0].onNext();
        }
    }
}
