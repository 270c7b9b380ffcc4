/*
 * Shows a chooser field for picking options through SingleChooserActivity. The constructor reads
 * the options and current selection from the bean and binds them, and a tap on the click area
 * starts the activity with the key and both lists. The result comes back as a
 * ChooserSelectionEvent; onEventMainThread accepts it only when targetId equals this key, then
 * replaces selectedList and redraws the joined text. The bean receives the selection only when
 * submit runs, so unsubmitted picks stay in this element.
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
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.SingleChooserActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskMultipleFormDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.FormElementsBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SingleChooserElement extends FormElementView implements View.OnClickListener {
    public LinearLayout rootView;
    public TextView labelView, itemsView, hintView, requiredFlag;
    /**
     * Options shown by the chooser, read from the bean and handed over unchanged in the intent.
     */
    public ArrayList<String> optionList;
    public ArrayList<String> selectedList;

    public SingleChooserElement(Context context, String key, ViewGroup parent, FormElementsBean bean) {
        super(context, key, bean);
        // Needed for onEventMainThread to receive chooser results; the registration is removed
        // while the view is detached from its window.
        EventBus.getDefault().register(this);
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.element_single_chooser_viewholder, parent, false);
        registerWhileAttached(rootView);
        labelView = (TextView) rootView.findViewById(R.id.label);
        itemsView = (TextView) rootView.findViewById(R.id.single_chooser_items);
        hintView = (TextView) rootView.findViewById(R.id.hint);
        requiredFlag = (TextView) rootView.findViewById(R.id.flag_require);
        optionList = bean.getItems();
        selectedList = bean.getSelectedItems();
        bindView();
    }

    public void showSelected(String s) {
        itemsView.setText(s);
        // The hint is visible only while the displayed text is empty, such as when nothing is
        // selected.
        hintView.setVisibility(TextUtils.isEmpty(itemsView.getText()) ? View.VISIBLE:View.GONE);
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
                // Taps are ignored while disabled, so a read-only form cannot open the chooser.
                if(!enabled) return;
                Intent intent = new Intent(context, SingleChooserActivity.class);
                intent.putExtra("id", key);
                intent.putStringArrayListExtra("optionList", optionList);
                intent.putStringArrayListExtra("selectedList", selectedList);
                context.startActivity(intent);
                break;
        }
    }

    public void onEventMainThread(ChooserSelectionEvent event) {
        // Other chooser elements receive the same event, so matching the key keeps each result on
        // the field that opened the chooser.
        if (key.equals(event.targetId)) {
            selectedList = event.selectedItems;
            showSelected(TaskMultipleFormDetailActivity.joinWithCommas(selectedList));
        }
    }

    @Override
    public boolean validate(boolean isRequiredField) {
        // Required fields need at least one selected item; optional fields always pass.
        if (isRequiredField) {
            return selectedList.size() > 0;
        } else {
            return !isRequiredField;
        }
    }

    @Override
    public void submit(StepCallback... callbacks) {
        bean.setSelectedItems(selectedList);
        // At least one callback must be passed; a null first element saves the selection without
        // notifying.
        if (callbacks[0] != null) {
            callbacks[0].onNext();
        }
    }

}
