/*
 * Form field for choosing users. Tapping the content text opens a selector activity, whose result
 * becomes the field's value list. Two copies of the selection are kept: selectedUsers, passed to
 * the selector as the preselection, and fieldVo's value list, which is summarised, validated and
 * submitted. They are kept in step at construction, in setValue and in onActivityResult, which
 * matches the selector's request code 6666.
 */
package app.workstation.element;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ComplexFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;
import app.workstation.history.WorkstationAppLauncher;

public class UserElementHolder extends ElementViewHolder {
    public ImageView requiredIcon;
    public TextView titleView;
    public ColorTextView contentView;

    public View rootView;
    /**
     * Preselection for the selector; each entry carries only an id, name and department path.
     */
    public List<UserInfoVo> selectedUsers = new ArrayList<>();

    public UserElementHolder(Context context, long workId, AppsFieldVo fieldVo) {
        super(context, workId, fieldVo);

        rootView = LayoutInflater.from(context).inflate(R.layout.workstation_select_user_element, null);
        requiredIcon = (ImageView) rootView.findViewById(R.id.mTvRequired);
        titleView = (TextView) rootView.findViewById(R.id.mTvTitle);
        contentView = (ColorTextView) rootView.findViewById(R.id.mTvContent);

        if (fieldVo.getIsRequired() == 1) {
            requiredIcon.setVisibility(View.VISIBLE);
        }
        titleView.setText(fieldVo.getTitle());
        if (!TextUtils.isEmpty(fieldVo.getTips())) {
            appendTipIcon(titleView, new UserTipsClickListener(this));
        }
        contentView.setOnClickListener(new UserSelectClickListener(this));
        // Null entries in the saved list are skipped here and in the summary.
        if (fieldVo.getValueList() != null) {
            for (ComplexFieldVo complexFieldVo : fieldVo.getValueList()) {
                if (complexFieldVo != null) {
                    UserInfoVo userInfoVo = new UserInfoVo();
                    userInfoVo.setId(complexFieldVo.getId());
                    userInfoVo.setRealName(complexFieldVo.getName());
                    userInfoVo.setDeptPath(complexFieldVo.getDeptPath());
                    selectedUsers.add(userInfoVo);
                }
            }
        }
        refreshSummary();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public boolean isValid() {
        // Checks the definition's value list rather than selectedUsers, since that list is what
        // buildSubmitField sends.
        boolean hasValue = (fieldVo.getValueList() != null && fieldVo.getValueList().size() > 0);
        return fieldVo.getIsRequired() != 1 || hasValue;
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        AppsSubmitFieldVo fieldVo = new AppsSubmitFieldVo();
        fieldVo.setId(this.fieldVo.getId());
        // Passes the definition's list through unchanged, so with no selector result yet the field
        // submits what it was loaded with.
        fieldVo.setValueList(this.fieldVo.getValueList());
        return fieldVo;
    }

    public void showTips() {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, fieldVo.getTips(), null);
        confirmDialog.setOnlySure();
        confirmDialog.show();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        WorkstationAppLauncher.applyEnabledPadding(contentView, enabled);
        if (enabled) {
            contentView.setHint(context.getString(R.string.select_user_element_view_holder_001));
            if (fieldVo.getIsRequired() == 1) {
                requiredIcon.setVisibility(View.VISIBLE);
            } else {
                requiredIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            contentView.setHint("");
            requiredIcon.setVisibility(View.GONE);
        }
    }

    public void setValue(AppsSubmitFieldVo value) {
        // A null value or an empty list changes neither list, but the summary is still refreshed.
        if (value != null && !CommonUtils.isCollectionEmpty(value.getValueList())) {
            for (ComplexFieldVo complexFieldVo : value.getValueList()) {
                if (complexFieldVo != null) {
                    UserInfoVo userInfoVo = new UserInfoVo();
                    userInfoVo.setId(complexFieldVo.getId());
                    userInfoVo.setRealName(complexFieldVo.getName());
                    userInfoVo.setDeptPath(complexFieldVo.getDeptPath());
                    selectedUsers.add(userInfoVo);
                }
            }
            fieldVo.setValueList(value.getValueList());
        }
        refreshSummary();
    }

    public static void onSelectClicked(UserElementHolder holder) {
        holder.openUserSelector();
    }

    public final void openUserSelector() {
        // Ignored while disabled; otherwise focus is reported before launch.
        if (enabled) {
            notifyFocused();
            int limit = 0;
            // SelectOneUser caps the selection at 1; other types use limitNum when positive and
            // 200 otherwise. E.g. limitNum 0 gives 200 and limitNum 5 gives 5.
            if (fieldVo.getFieldType().equals("SelectOneUser")) {
                limit = 1;
            } else {
                if (fieldVo.getLimitNum() > 0) {
                    limit = fieldVo.getLimitNum();
                } else {
                    limit = 200;
                }
            }
            // The context is cast to Activity to start the selector for a result with request code
            // 6666, so it must be an Activity.
            Intent intent = WorkerSelectActivity.createIntent(context, fieldVo.getTitle(), limit, selectedUsers);
            ((Activity) context).startActivityForResult(intent, 6666);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for this request code are applied; any other result leaves both lists
        // unchanged.
        if (requestCode == 6666) {
            if (resultCode == Activity.RESULT_OK) {
                // The result replaces the whole selection; a null data intent empties it.
                selectedUsers.clear();
                if (data != null) {
                    // The "result" extra is cast, unchecked, to a list of UserInfoVo.
                    selectedUsers.addAll((List<UserInfoVo>)data.getSerializableExtra("result"));
                }
                // Rebuilds the value list from the selection, so the summary, validation and
                // submission all see the new users.
                List<ComplexFieldVo> fieldVos = new ArrayList<ComplexFieldVo>();
                for (UserInfoVo userInfoVo : selectedUsers) {
                    ComplexFieldVo complexFieldVo = new ComplexFieldVo();
                    complexFieldVo.setId(userInfoVo.getId());
                    complexFieldVo.setName(userInfoVo.getRealName());
                    complexFieldVo.setDeptPath(userInfoVo.getDeptPath());
                    fieldVos.add(complexFieldVo);
                }
                fieldVo.setValueList(fieldVos);
                notifyChanged();
                refreshSummary();
            }
        }
    }

    public final void refreshSummary() {
        // Names are joined with "、" and the trailing one is cut, e.g. A and B give "A、B、" and then
        // "A、B"; no users gives empty text.
        String name = "";
        if (fieldVo.getValueList() != null) {
            for (ComplexFieldVo complexFieldVo : fieldVo.getValueList()) {
                if (complexFieldVo != null) {
                    name += complexFieldVo.getName() + "、";
                }
            }
        }
        contentView.setText(name.length() > 0 ? name.substring(0, name.length() - 1) : "");
    }
}
