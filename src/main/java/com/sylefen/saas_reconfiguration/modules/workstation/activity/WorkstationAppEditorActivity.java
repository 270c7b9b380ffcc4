/*
 * Runs a workstation form screen in one of two modes: it either starts a new submission for a form
 * definition (mainId), or it reopens an existing submission (submitId) when fromTag equals
 * "WorkstationAppDetailActivity". onDataReady reads the launch extras and asks for storage
 * permission. initView picks the load call for the mode, and buildForm turns each AppsFieldVo into
 * an ElementViewHolder, adding it to both formLayout and fieldViews. Field holders report focus
 * and edits back through ElementCallback, and auto-compute holders read the other holders in
 * fieldViews. Send and copy users live in toUsers and ccUsers, which are shown by two
 * UserGridAdapter grids. Submitting goes through validateForm, a confirmation dialog and
 * SubmitDialog, while drafts go through EditorHistoryHelper under the key (id, mainId, version).
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldExprVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.permission.PermissionHelper;
import app.picture.model.PictureFolder;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.widget.HeaderBar;
import app.video.model.VideoGroup;
import app.widget.refresh.ViewHolder;
import app.workstation.element.AutoComputeElementViewHolder;
import app.workstation.element.ChoiceElementViewHolder;
import app.workstation.element.DateElementViewHolder;
import app.workstation.element.ElementCallback;
import app.workstation.element.ElementViewHolder;
import app.workstation.element.GradeRadioElementViewHolder;
import app.workstation.element.NumberElementViewHolder;
import app.workstation.element.PhotoElementHolder;
import app.workstation.element.PictureElementViewHolder;
import app.workstation.element.TextElementHolder;
import app.workstation.element.TextElementViewHolder;
import app.workstation.element.UserElementHolder;
import app.workstation.element.VideoElementViewHolder;
import app.workstation.history.EditorHistoryHelper;
import app.workstation.listener.AppEditorCloseListener;
import app.workstation.listener.AppEditorInitCallback;
import app.workstation.listener.AppEditorLoadCallback;
import app.workstation.listener.AppEditorPickClickListener;
import app.workstation.listener.AppEditorRemoveClickListener;
import app.workstation.listener.AppFieldRefreshTask;
import app.workstation.listener.EditorActionListener;
import app.workstation.listener.EditorExitListener;
import app.workstation.listener.EditorHistoryListener;
import app.workstation.listener.EditorSaveListener;
import app.workstation.listener.EditorSubmitCallback;
import app.workstation.listener.WorkstationEditorDialogListener;
import app.workstation.submit.SubmitDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台表单提交
 */
public class WorkstationAppEditorActivity extends BaseActivity2 implements ElementCallback, View.OnClickListener {

    /**
     * Opens the screen in new-submission mode with taskItemId 0, which showSendDialog later passes
     * to SubmitDialog as the record id.
     */
    public static void start(Context context, final long mainId) {
        start(context, mainId, 0);
    }

    /**
     * Puts no fromTag extra, so onDataReady reads the default "" and takes the new-submission
     * branch, reading mainId.
     */
    public static void start(Context context, final long mainId, long taskItemId) {
        Intent intent = new Intent(context, WorkstationAppEditorActivity.class);
        intent.putExtra("mainId", mainId);
        intent.putExtra("taskItemId", taskItemId);
        context.startActivity(intent);
    }

    /**
     * Only a fromTag of "WorkstationAppDetailActivity" selects detail mode, and then submitId must
     * be at least 1. Any other tag falls into new-submission mode with mainId 0, because no mainId
     * extra is written here. Request code 3000 comes back to the caller's onActivityResult.
     */
    public static void startForResult(Activity context, String fromTag, long submitId) {
        Intent intent = new Intent(context, WorkstationAppEditorActivity.class);
        intent.putExtra("fromTag", fromTag);
        intent.putExtra("submitId", submitId);
        context.startActivityForResult(intent, 3000);
    }

    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mTopTips)
    public TextView topTips;
    @BindView(id = R.id.mScrollView)
    public ScrollView scrollView;

    // 表单
    @BindView(id = R.id.mLayoutForm)
    public LinearLayout formLayout;

    // 发送人
    @BindView(id = R.id.mLayoutSendUser)
    public LinearLayout sendUserLayout;
    @BindView(id = R.id.mTvSendUserTips)
    public TextView sendUserTips;
    @BindView(id = R.id.mGridViewSendUserList)
    public GridView sendUserGrid;
    /**
     * Adapter for the send-user grid. It stays null when updateToSection hides the section, yet
     * onActivityResult calls notifyDataSetChanged on it for request code 2018.
     */
    public UserGridAdapter toUsersAdapter;

    // 抄送人
    @BindView(id = R.id.mLayoutCopyUser)
    public LinearLayout copyUserLayout;
    /**
     * Marker shown by buildForm only when isCcNotNull() returns 1. It is never hidden again within
     * this class.
     */
    @BindView(id = R.id.mTvCopyUserRequired)
    public View copyUserRequired;
    @BindView(id = R.id.mTvCopyUserTips)
    public TextView copyUserTips;
    @BindView(id = R.id.mGridViewCopyUserList)
    public GridView copyUserGrid;
    /**
     * Adapter for the copy-user grid, built only on updateCcSection's last branch.
     * onActivityResult uses it for request code 2019.
     */
    public UserGridAdapter ccUsersAdapter;

    @BindView(id = R.id.mTvSubmit)
    public ColorTextView submitButton;

    /**
     * Last holder that reported focus through onElementFocused. Activity results and capture
     * events are forwarded only to this holder, so a result reaches a field only if that field was
     * focused when it launched the pick.
     */
    public ElementViewHolder currentField;

    /**
     * Text shown in the header. initView reads it once, so the header shows whatever value the
     * field holds at that moment; later setRemarkText calls do not update the header by
     * themselves.
     */
    public String remarkText = "";

    // 功能类型
    public String fromTag;
    // 仅用于新建
    public long mainId;
    // 仅用于提交详情
    public long submitId;

    /**
     * Form definition plus, in detail mode, the submitted values. It is assigned through
     * setAppsInfo, and buildForm, updateToSection and updateCcSection all dereference it without a
     * null check.
     */
    public AppsInfoVo appsInfo;
    /**
     * Built holders in display order. This list is both the auto-compute operand source and what
     * SubmitDialog and saveDraft read, so its order must match the order of appsInfo's field list.
     */
    public List<ElementViewHolder> fieldViews = new ArrayList<>();
    /**
     * Prefill values matched to fields by list position, not by id: entry i goes to field i when
     * at least i+1 entries exist.
     */
    public List<AppsSubmitFieldVo> submitFields = new ArrayList<>();
    /**
     * Recipient list bound to toUsersAdapter. buildForm may replace the whole reference, so an
     * adapter only sees a list that was assigned before it was constructed.
     */
    public List<UserInfoVo> toUsers = new ArrayList<>();
    public List<UserInfoVo> ccUsers = new ArrayList<>();

    /**
     * False while the form is being rebuilt, and also false if an unknown field type aborted
     * buildForm. saveDraft does nothing while it is false, so a half-built form is never written
     * as a draft.
     */
    public boolean viewReady = false;
    /**
     * Created in onDataReady after the extras check. postDelayedAction skips posting while it is
     * null.
     */
    public Handler handler;

    /**
     * Kept as a field because onRequestPermissionsResult must forward the system's answer to the
     * same helper that made the request.
     */
    public PermissionHelper permissionRequester;

    @Override
    public void onDataReady() {
        // Missing extras show an error and finish before anything is registered or loaded. In
        // detail mode the same happens when submitId is below 1, for example 0 when the extra was
        // never set.
        super.onDataReady();
        // 获取参数
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            showMessage(getString(R.string.workstation_app_editor_activity_001));
            finish();
            return;
        }

        // Registers so that the onEventMainThread overloads receive VideoGroup and PictureFolder
        // events. onDestroy unregisters.
        EventBus.getDefault().register(this);

        handler = new Handler();

        // The default "" keeps the later equals() calls on fromTag free of nulls.
        fromTag = extras.getString("fromTag", "");
        if (fromTag.equals("WorkstationAppDetailActivity")) {
            submitId = extras.getLong("submitId", 0);
            if (submitId < 1) {
                showMessage(getString(R.string.workstation_app_editor_activity_001));
                finish();
                return;
            }
        } else {
            mainId = extras.getLong("mainId", 0);
        }

        permissionRequester = new PermissionHelper(this);
        // The result of the request goes to an EditorActionListener built on this activity. This
        // method itself neither loads data nor builds views.
        permissionRequester.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new EditorActionListener(this));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.workstation_app_editor_activity);
    }

    public final void initView() {
        // Header text comes from remarkText, and the right icon opens an EditorHistoryListener.
        header.setupWithRightImage(remarkText, R.drawable.v4_pic_workbench_icon_history, new EditorHistoryListener(this));
        ColorApplier.applyTextViewColor(submitButton, ThemeUtils.getAccentColor(), true);
        submitButton.setOnClickListener(this);
        // Loading stays visible until buildForm finishes or hits an unknown field type, because
        // both paths dismiss the progress dialog.
        showLoading();
        if (fromTag.equals("WorkstationAppDetailActivity")) {
            loadDetail();
        } else {
            loadNew();
        }
    }

    public final void loadNew() {
        // Loads the form definition for mainId. The result goes to an AppEditorLoadCallback built
        // on this activity.
        ApiClient.loadAppsInfo(mainId, new AppEditorLoadCallback(this));
    }

    public final void loadDetail() {
        // Loads a stored submission by submitId. The result goes to an AppEditorInitCallback built
        // on this activity.
        ApiClient.loadSubmitDetail(submitId, new AppEditorInitCallback(this));
    }

    /**
     * Rebuilds the whole form from appsInfo and clears viewReady first so that no draft is saved
     * mid-build. The order is: choose prefill values, create one holder per field, run
     * auto-compute once, then set up the recipient sections and reveal the content.
     */
    public final void buildForm() {
        viewReady = false;

        // Detail mode copies each field's stored value and value list into submitFields, so
        // position i always matches field i.
        if (fromTag.equals("WorkstationAppDetailActivity")) {
            submitFields.clear();
            for (AppsFieldVo fieldInfo : appsInfo.getAppsFieldList()) {
                AppsSubmitFieldVo fieldVo = new AppsSubmitFieldVo();
                fieldVo.setId(fieldInfo.getId());
                fieldVo.setValue(fieldInfo.getValue());
                fieldVo.setValueList(fieldInfo.getValueList());
                submitFields.add(fieldVo);
            }
            if (!CommonUtils.isCollectionEmpty(appsInfo.getToList())) {
                toUsers = appsInfo.getToList();
            }

            if (!CommonUtils.isCollectionEmpty(appsInfo.getCcList())) {
                ccUsers = appsInfo.getCcList();
            }
        } else {
            // New mode reuses a local draft only when one was saved for this exact (id, mainId,
            // version) key. A draft from another version is not found, and submitFields then keeps
            // its earlier contents.
            AppsSubmitInfoVo submitInfo = EditorHistoryHelper.loadSubmitInfo(appsInfo.getId(), appsInfo.getMainId(),
                    appsInfo.getVer());
            if (submitInfo != null) {
                submitFields = submitInfo.getFieldList();
            }
            if (!CommonUtils.isCollectionEmpty(appsInfo.getToList())) {
                toUsers = appsInfo.getToList();
            }

            if (!CommonUtils.isCollectionEmpty(appsInfo.getCcList())) {
                ccUsers = appsInfo.getCcList();
            }
        }
        // An empty or null field list skips building altogether. The old views stay, and the
        // auto-compute pass does not run.
        if (!CommonUtils.isCollectionEmpty(appsInfo.getAppsFieldList())) {
            // Clearing both the layout and fieldViews before rebuilding stops holders from an
            // earlier build from staying in the operand and submit lists.
            formLayout.removeAllViews();
            fieldViews.clear();
            AppsFieldVo fieldVo;
            ElementViewHolder fieldView;
            List<AppsFieldVo> fieldList = appsInfo.getAppsFieldList();
            for (int i = 0; i < fieldList.size(); i++) {
                fieldVo = fieldList.get(i);
                // Each case follows the same steps: construct the holder for the field type,
                // prefill it from submitFields[i] when that entry exists, register this activity
                // as its callback, and add its view to both the layout and fieldViews.
                switch (fieldVo.getFieldType()) {
                    // 文本
                    case "TextArea":
                        fieldView = new TextElementHolder(context, fieldVo.getId(), fieldVo);
                        // The size check keeps a shorter draft working. With 3 saved values and 5
                        // fields, fields 0 to 2 are prefilled and fields 3 and 4 keep their
                        // defaults.
                        if (!CommonUtils.isCollectionEmpty(submitFields) && submitFields.size() > i) {
                            fieldView.setValue(submitFields.get(i));
                        }
                        fieldView.setCallback(this);
                        formLayout.addView(fieldView.getView());
                        fieldViews.add(fieldView);
                        break;

                    // 数字
                    case "Number":
                        fieldView = new NumberElementViewHolder(context, fieldVo.getId(), fieldVo);
                        if (!CommonUtils.isCollectionEmpty(submitFields) && submitFields.size() > i) {
                            fieldView.setValue(submitFields.get(i));
                        }
                        fieldView.setCallback(this);
                        formLayout.addView(fieldView.getView());
                        fieldViews.add(fieldView);
                        break;

                    // 自动计算
                    case "AutoCompute":
                        fieldView = new AutoComputeElementViewHolder(context, fieldVo.getId(), fieldVo);
                        if (!CommonUtils.isCollectionEmpty(submitFields) && submitFields.size() > i) {
                            fieldView.setValue(submitFields.get(i));
                        }
                        fieldView.setCallback(this);
                        formLayout.addView(fieldView.getView());
                        fieldViews.add(fieldView);
                        break;

                    // 图片
                    case "Image":
                        fieldView = new PhotoElementHolder(context, fieldVo.getId(), fieldVo);
                        if (!CommonUtils.isCollectionEmpty(submitFields) && submitFields.size() > i) {
                            fieldView.setValue(submitFields.get(i));
                        }
                        fieldView.setCallback(this);
                        formLayout.addView(fieldView.getView());
                        fieldViews.add(fieldView);
                        break;

                    // 视频
                    case "Video":
                        fieldView = new VideoElementViewHolder(context, fieldVo.getId(), fieldVo);
                        if (!CommonUtils.isCollectionEmpty(submitFields) && submitFields.size() > i) {
                            fieldView.setValue(submitFields.get(i));
                        }
                        fieldView.setCallback(this);
                        formLayout.addView(fieldView.getView());
                        fieldViews.add(fieldView);
                        break;

                    // 说明内容
                    case "DescText":
                        fieldView = new TextElementViewHolder(context, fieldVo.getId(), fieldVo);
                        if (!CommonUtils.isCollectionEmpty(submitFields) && submitFields.size() > i) {
                            fieldView.setValue(submitFields.get(i));
                        }
                        fieldView.setCallback(this);
                        formLayout.addView(fieldView.getView());
                        fieldViews.add(fieldView);
                        break;

                    // 说明图片
                    case "DescPic":
                        fieldView = new PictureElementViewHolder(context, fieldVo.getId(), fieldVo);
                        if (!CommonUtils.isCollectionEmpty(submitFields) && submitFields.size() > i) {
                            fieldView.setValue(submitFields.get(i));
                        }
                        fieldView.setCallback(this);
                        formLayout.addView(fieldView.getView());
                        fieldViews.add(fieldView);
                        break;

                    // 评分
                    case "GradeRadio":
                        fieldView = new GradeRadioElementViewHolder(context, fieldVo.getId(), fieldVo);
                        if (!CommonUtils.isCollectionEmpty(submitFields) && submitFields.size() > i) {
                            fieldView.setValue(submitFields.get(i));
                        }
                        fieldView.setCallback(this);
                        formLayout.addView(fieldView.getView());
                        fieldViews.add(fieldView);
                        break;

                    // 日期
                    case "Date":
                    // "Date" and "DateTime" share one holder class, which receives the field
                    // definition and can tell the two apart.
                    case "DateTime":
                        fieldView = new DateElementViewHolder(context, fieldVo.getId(), fieldVo);
                        if (!CommonUtils.isCollectionEmpty(submitFields) && submitFields.size() > i) {
                            fieldView.setValue(submitFields.get(i));
                        }
                        fieldView.setCallback(this);
                        formLayout.addView(fieldView.getView());
                        fieldViews.add(fieldView);
                        break;

                    // 单选
                    case "RadioButton":
                        // 多选
                    case "CheckBox":
                        fieldView = new ChoiceElementViewHolder(context, fieldVo.getId(), fieldVo);
                        if (!CommonUtils.isCollectionEmpty(submitFields) && submitFields.size() > i) {
                            fieldView.setValue(submitFields.get(i));
                        }
                        fieldView.setCallback(this);
                        formLayout.addView(fieldView.getView());
                        fieldViews.add(fieldView);
                        break;

                    // 选择一个人或多个人
                    case "SelectOneUser":
                    case "SelectMultiUser":
                        fieldView = new UserElementHolder(context, fieldVo.getId(), fieldVo);
                        if (!CommonUtils.isCollectionEmpty(submitFields) && submitFields.size() > i) {
                            fieldView.setValue(submitFields.get(i));
                        }
                        fieldView.setCallback(this);
                        formLayout.addView(fieldView.getView());
                        fieldViews.add(fieldView);
                        break;

                    // An unknown type stops the build at that field: earlier holders stay in the
                    // layout, auto-compute and the recipient sections are skipped, and viewReady
                    // stays false. The single-button dialog is built on an AppEditorCloseListener
                    // for this activity.
                    default:
                        dismissProgressDialog();
                        ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.workstation_app_editor_activity_002),
                                new AppEditorCloseListener(this));
                        dialog.setOnlySure();
                        dialog.setSureText(getString(R.string.workstation_app_editor_activity_003));
                        dialog.setForceDismiss(true);
                        dialog.show();
                        return;
                }
            }

            // 所有控件加载完毕后，再更新表达式的初始值计算结果
            updateExpressionFields();
        }
        if (fromTag.equals("WorkstationAppDetailActivity")) {
            // The top tip is shown only in new-submission mode.
            this.topTips.setVisibility(View.GONE);
        } else {
            this.topTips.setVisibility(View.VISIBLE);
        }

        // 是否允许修改发送人
        // 不允许修改发送人且没有默认发送人
        if (!CommonUtils.isCollectionEmpty(appsInfo.getToList())) {
            toUsers = appsInfo.getToList();
        }
        updateToSection();


        // 抄送人必填时显示必填标识
        if (appsInfo.isCcNotNull() == 1) {
            copyUserRequired.setVisibility(View.VISIBLE);
        }


        // 抄送人
        if (!CommonUtils.isCollectionEmpty(appsInfo.getCcList())) {
            ccUsers = appsInfo.getCcList();
        }

        updateCcSection();

        // Content and the submit button become visible only on a complete build. viewReady is set
        // last, after everything else is in place.
        submitButton.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        dismissProgressDialog();
        viewReady = true;
    }

    /**
     * Hides the send section when the server sent no default users and the user cannot add any
     * (editing not allowed or anonymous); a message is shown in that case. It also hides the
     * section whenever sending is anonymous. Otherwise it shows a 5-column grid over toUsers,
     * capped at getToMax() and editable only when getIsAllowEditTo() is 1. With an empty list and
     * editing allowed, only the add tile appears.
     */
    public final void updateToSection() {
        if (CommonUtils.isCollectionEmpty(appsInfo.getToList()) && (appsInfo.getIsAllowEditTo() != 1 || appsInfo.getIsToAnonymous() == 1)) {
            showMessage(getString(R.string.workstation_app_editor_activity_004));
            sendUserLayout.setVisibility(View.GONE);
        } else {
            if (appsInfo.getToList() == null) {
                // Replaces a null list with an empty one so that later reads of the definition's
                // send list are non-null.
                appsInfo.setToList(new ArrayList<UserInfoVo>());
            }
            if (appsInfo.getIsToAnonymous() == 1) {
                sendUserLayout.setVisibility(View.GONE);
            } else {
                sendUserTips.setVisibility(View.GONE);
                sendUserGrid.setNumColumns(5);
                // List type 1 marks the send grid. The adapter passes itself to its pick and
                // remove listeners.
                toUsersAdapter = new UserGridAdapter(context, 1, toUsers);
                toUsersAdapter.setMaxCount(appsInfo.getToMax());
                toUsersAdapter.setEditable(appsInfo.getIsAllowEditTo() == 1);
                sendUserGrid.setAdapter(toUsersAdapter);
                sendUserGrid.setVisibility(View.VISIBLE);
                sendUserLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both of the first two branches hide the copy section when there are no default copy users
     * and the user cannot add any; only the first, where copy users are required, also shows a
     * message. On the last branch the section is hidden if anonymous, and otherwise shows a
     * 5-column grid over ccUsers with getCcMax() as the cap.
     */
    public final void updateCcSection() {
        if (appsInfo.isCcNotNull() == 1 && CommonUtils.isCollectionEmpty(appsInfo.getCcList())
                && (appsInfo.getIsAllowEditCc() != 1 || appsInfo.getIsCcAnonymous() == 1)) {
            // 抄送人必填
            showMessage(getString(R.string.workstation_app_editor_activity_005));
            copyUserLayout.setVisibility(View.GONE);
        } else if (appsInfo.isCcNotNull() != 1 && CommonUtils.isCollectionEmpty(appsInfo.getCcList())
                && (appsInfo.getIsAllowEditCc() != 1 || appsInfo.getIsCcAnonymous() == 1)) {
            copyUserLayout.setVisibility(View.GONE);
        } else {
            if (appsInfo.getCcList() == null) {
                appsInfo.setCcList(new ArrayList<UserInfoVo>());
            }
            if (appsInfo.getIsCcAnonymous() == 1) {
                copyUserLayout.setVisibility(View.GONE);
            } else {
                copyUserTips.setVisibility(View.GONE);
                copyUserGrid.setNumColumns(5);
                // List type 2 marks the copy grid.
                ccUsersAdapter = new UserGridAdapter(context, 2, ccUsers);
                ccUsersAdapter.setMaxCount(appsInfo.getCcMax());
                ccUsersAdapter.setEditable(appsInfo.getIsAllowEditCc() == 1);
                copyUserGrid.setAdapter(ccUsersAdapter);
                copyUserGrid.setVisibility(View.VISIBLE);
                copyUserLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a draft from the live holders rather than from submitFields, so it captures current
     * edits. It is stored under the same (id, mainId, version) key that buildForm reads in
     * new-submission mode.
     */
    public final void saveDraft() {
        if (appsInfo != null && viewReady) {
            List<AppsSubmitFieldVo> fieldList = new ArrayList<>();
            for (ElementViewHolder fieldView : fieldViews) {
                // One entry per holder in display order, which keeps the positional match that
                // buildForm relies on when the draft is reloaded.
                fieldList.add(fieldView.buildSubmitField());
            }

            // 创建一个新的记录
            AppsSubmitInfoVo submitInfo = new AppsSubmitInfoVo();
            submitInfo.setId(appsInfo.getId());
            submitInfo.setMainId(appsInfo.getMainId());
            submitInfo.setFieldList(fieldList);
            EditorHistoryHelper.saveEditorHistory(submitInfo, appsInfo.getVer());
        }
    }

    @Override
    public void onElementFocused(ElementViewHolder viewHolder) {
        // Tracks the field that should receive activity results and capture events.
        currentField = viewHolder;
    }

    @Override
    public void onElementChanged(ElementViewHolder viewHolder) {
        // 投递到消息队列后再去更新表达式
        postDelayedAction(viewHolder.getElementId());
    }

    // 使用延时任务
    public final void postDelayedAction(long elementId) {
        if (handler != null) {
            // A delay of 0 still queues the refresh behind the message being handled, so
            // auto-compute runs after the edited holder has finished its own update.
            handler.postDelayed(new AppFieldRefreshTask(this, elementId), 0);
        }
    }

    public final void showPermissionDialog() {
        String title = getString(R.string.scho_permission_001);
        String message = getString(R.string.scho_permission_002, getString(R.string.app_name));
        // Confirmation on this dialog goes to an EditorSaveListener built on this activity. The
        // message inserts the app name.
        ConfirmDialog dialog = new ConfirmDialog(this, title, message,
                new EditorSaveListener(this));
        dialog.setForceDismiss(true);
        dialog.setSureText(getString(R.string.scho_permission_004));
        dialog.show();
    }

    /**
     * 弹出提交对话框
     */
    public final void showSendDialog() {
        // Clears the pending or dirty flag on the focused number or text holder and saves a draft
        // before the dialog opens. Other holder types are not saved here.
        if (currentField instanceof NumberElementViewHolder) {
            ((NumberElementViewHolder) currentField).setPendingFlag(false);
            // 保存草稿
            saveDraft();
        } else if (currentField instanceof TextElementHolder) {
            ((TextElementHolder) currentField).setDirty(false);
            // 保存草稿
            saveDraft();
        }

        SubmitDialog dialog = new SubmitDialog(activity, appsInfo, new EditorSubmitCallback(this));
        dialog.setFieldItems(fieldViews);
        dialog.setToUsers(toUsers);
        dialog.setCcUsers(ccUsers);
        // 0 when the screen was started without a taskItemId extra.
        dialog.setRecordId(getIntent().getLongExtra("taskItemId", 0));
        dialog.show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Every result goes to the focused holder first, whatever the request code, so holder
        // results are seen even for codes that this method handles next.
        if (currentField != null) {
            currentField.onActivityResult(requestCode, resultCode, intent);
        }

        // An OK result for 2018 or 2019 replaces the whole send or copy list. A null intent or a
        // null "result" leaves that list empty. The list is changed in place so the adapter that
        // holds it sees the change.
        if (requestCode == 2018 && resultCode == Activity.RESULT_OK) {
            toUsers.clear();
            if (intent != null) {
                List<UserInfoVo> tmps = (List<UserInfoVo>) intent.getSerializableExtra("result");
                if (tmps != null) {
                    toUsers.addAll(tmps);
                }
            }
            toUsersAdapter.notifyDataSetChanged();
        } else if (requestCode == 2019 && resultCode == Activity.RESULT_OK) {
            ccUsers.clear();
            if (intent != null) {
                List<UserInfoVo> tmps = (List<UserInfoVo>) intent.getSerializableExtra("result");
                if (tmps != null) {
                    ccUsers.addAll(tmps);
                }
            }
            ccUsersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer so the helper can finish the request it started in onDataReady.
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // 来自提交详情时弹出确认提示
        exitOrConfirm();
    }

    public final void exitOrConfirm() {
        // Only detail mode asks for confirmation, through an EditorExitListener. New mode finishes
        // at once.
        if (fromTag.equals("WorkstationAppDetailActivity")) {
            new ConfirmDialog(context, getString(R.string.workstation_app_editor_activity_016),
                    new EditorExitListener(this)).show();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The header view supplies the window token for hiding the keyboard.
        CommonUtils.hideKeyboard(header);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.hideKeyboard(header);
        // Releases every holder before unregistering from EventBus.
        releaseFields();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops at the first failure, checking fields in display order, then send users, then copy
     * users. A failing field is scrolled to its top, and auto-compute fields get their own
     * message. Send users must be non-empty even when the send section is hidden.
     */
    public final boolean validateForm() {
        for (int i = 0; i < fieldViews.size(); i++) {
            ElementViewHolder viewHolder = fieldViews.get(i);
            if (!viewHolder.isValid()) {
                scrollView.smoothScrollTo(0, viewHolder.getView().getTop());
                if (viewHolder instanceof AutoComputeElementViewHolder) {
                    showMessage(getString(R.string.workstation_app_editor_activity_014));
                } else {
                    showMessage(getString(R.string.workstation_app_editor_activity_009));
                }
                return false;
            }
        }

        if (CommonUtils.isCollectionEmpty(toUsers)) {
            showMessage(getString(R.string.workstation_app_editor_activity_010));
            return false;
        }

        // Copy users are checked only when isCcNotNull() returns 1.
        if (appsInfo.isCcNotNull() == 1 && CommonUtils.isCollectionEmpty(ccUsers)) {
            // 抄送人必填
            scrollView.smoothScrollTo(0, copyUserLayout.getTop());
            showMessage(getString(R.string.workstation_app_editor_activity_011));
            return false;
        }
        return true;
    }


    public final void releaseFields() {
        for (ElementViewHolder viewHolder : fieldViews) {
            viewHolder.release();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mTvSubmit:
                // Only a valid form reaches the confirmation dialog, whose answer goes to a
                // WorkstationEditorDialogListener built on this activity.
                if (validateForm()) {
                    // 提交表单
                    new ConfirmDialog(context, getString(R.string.workstation_app_editor_activity_015),
                            new WorkstationEditorDialogListener(this)).show();
                }
                break;
            default:
                break;
        }
    }

    // 刷新计算类表单
    public final void updateExpressionFields() {
        // Only auto-compute holders with an expression and a non-null operand list are recomputed.
        // Each one receives the full holder list and picks its own operands from it.
        for (ElementViewHolder viewHolder : fieldViews) {
            if (viewHolder instanceof AutoComputeElementViewHolder) {
                AutoComputeElementViewHolder field = (AutoComputeElementViewHolder) viewHolder;
                AppsFieldExprVo fieldExprVo = field.getExpr();
                if (fieldExprVo != null && fieldExprVo.getOperandList() != null) {
                    field.computeFromOperands(fieldViews);
                }
            }
        }
    }

    /**
     * 监听视频拍摄事件
     */
    public void onEventMainThread(VideoGroup group) {
        // Events that arrive while a holder of another type is focused are dropped.
        if (currentField instanceof VideoElementViewHolder) {
            ((VideoElementViewHolder) currentField).onEventMainThread(group);
        }
    }

    /**
     * 监听图片拍摄事件
     */
    public void onEventMainThread(PictureFolder folder) {
        if ((currentField instanceof PhotoElementHolder)) {
            ((PhotoElementHolder) currentField).onEventMainThread(folder);
        }
    }

    /**
     * Shows selected users as a grid, followed by one extra "add" tile while the list is editable
     * and below its cap. listType tells the pick and remove listeners which grid they belong to.
     */
    public class UserGridAdapter extends SimpleListAdapter<UserInfoVo> {
        /** The enclosing screen, for the helpers of this adapter. */
        public final WorkstationAppEditorActivity activity = WorkstationAppEditorActivity.this;

        public boolean editable = true;
        public int listType = 0;
        /**
         * Default cap used until setMaxCount is called.
         */
        public int maxCount = 200;

        public UserGridAdapter(Context context, int viewType, List<UserInfoVo> elements) {
            super(context, elements, R.layout.workstation_add_user_item);
            this.listType = viewType;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        @Override
        public int getCount() {
            // Adds the trailing add tile. For example, with maxCount 5 and 3 users the count is 4;
            // with 5 users it stays 5 and no add tile appears. A null item list counts as 0.
            if (this.editable && (items == null ? 0 : items.size()) < this.maxCount)
                return super.getCount() + 1;
            else
                return super.getCount();
        }

        @Override
        public UserInfoVo getItem(int position) {
            // For the extra position, for example position 3 with 3 users, this returns null.
            // convert uses that null to draw the add tile.
            if (this.editable && items != null && position > (items.size() - 1)) {
                return null;    // 对于最后一个增加用户的item:null
            } else {
                return super.getItem(position);
            }
        }

        @Override
        public void convert(ViewHolder viewHolder, final UserInfoVo item, final int position) {
            ImageView thumbnail = viewHolder.findView(R.id.mIvUserHeadPortrait);
            LinearLayout addUserLayout = viewHolder.findView(R.id.mAddSendUser);

            ImageView ivntDelete = viewHolder.findView(R.id.mIvDelete);
            TextView tvName = viewHolder.findView(R.id.mTvUserName);

            int count = getCount();
            // A real user gets an avatar and a name. The delete icon appears only when the grid is
            // editable and the user is not locked, and the remove listener receives this position.
            if (position < count && item != null) {
                ImageLoader.loadHeadImage(thumbnail, item.getAvatar(), item.getSex());
                tvName.setText(item.getRealName());

                thumbnail.setVisibility(View.VISIBLE);
                addUserLayout.setVisibility(View.GONE);
                if (this.editable && !item.isLocked()) {
                    ivntDelete.setVisibility(View.VISIBLE);
                    ivntDelete.setOnClickListener(new AppEditorRemoveClickListener(this, position));
                } else {
                    ivntDelete.setVisibility(View.GONE);
                }

                viewHolder.getItemView().setVisibility(View.VISIBLE);
            } else if (this.editable && items.size() < maxCount) {
                thumbnail.setVisibility(View.GONE);
                addUserLayout.setVisibility(View.VISIBLE);
                ivntDelete.setVisibility(View.GONE);
                tvName.setText(WorkstationAppEditorActivity.this.getString(R.string.workstation_app_editor_activity_006));
                viewHolder.getItemView().setOnClickListener(new AppEditorPickClickListener(this));
                viewHolder.getItemView().setVisibility(View.VISIBLE);
            } else {
                // Any other position is hidden, for example a null item in a grid that is not
                // editable.
                viewHolder.getItemView().setVisibility(View.GONE);
            }
        }

    }

    // Accessors used by this screen's helpers.
    public static WorkstationAppEditorActivity getActivity(WorkstationAppEditorActivity activity) {
        // Returns the given activity unchanged. The other context getters below do the same.
        return activity;
    }

    public static AppsInfoVo getAppsInfo(WorkstationAppEditorActivity activity) {
        return activity.appsInfo;
    }

    public static WorkstationAppEditorActivity getDialogContext(WorkstationAppEditorActivity activity) {
        return activity;
    }

    public static List<ElementViewHolder> getFieldViews(WorkstationAppEditorActivity activity) {
        return activity.fieldViews;
    }

    public static String getFromTag(WorkstationAppEditorActivity activity) {
        return activity.fromTag;
    }

    public static HeaderBar getHeader(WorkstationAppEditorActivity activity) {
        return activity.header;
    }

    public static String getRemarkText(WorkstationAppEditorActivity activity) {
        return activity.remarkText;
    }

    public static WorkstationAppEditorActivity getToastContext(WorkstationAppEditorActivity activity) {
        return activity;
    }

    /**
     * The methods below are static entry points that reach this activity's members.
     */
    public static void invokeBuildForm(WorkstationAppEditorActivity activity) {
        activity.buildForm();
    }

    public static void invokeInitView(WorkstationAppEditorActivity activity) {
        activity.initView();
    }

    public static void invokeSaveDraft(WorkstationAppEditorActivity activity) {
        activity.saveDraft();
    }

    public static void invokeShowPermissionDialog(WorkstationAppEditorActivity activity) {
        activity.showPermissionDialog();
    }

    public static void invokeShowSendDialog(WorkstationAppEditorActivity activity) {
        activity.showSendDialog();
    }

    public static void setAppsInfo(WorkstationAppEditorActivity activity, AppsInfoVo appsInfo) {
        activity.appsInfo = appsInfo;
    }

    public static void invokeExitConfirm(WorkstationAppEditorActivity activity) {
        activity.exitOrConfirm();
    }

    // Accessors used by this screen's helpers.
    public static WorkstationAppEditorActivity getAppContext(WorkstationAppEditorActivity activity) {
        return activity;
    }

    public static WorkstationAppEditorActivity getViewContext(WorkstationAppEditorActivity activity) {
        return activity;
    }

    public static void setMainId(WorkstationAppEditorActivity activity, long mainId) {
        activity.mainId = mainId;
    }

    public static void setRemarkText(WorkstationAppEditorActivity activity, String remarkText) {
        activity.remarkText = remarkText;
    }

    /**
     * invokeShowMessage, invokeShowTip and invokeShowWarning all call showToast in the same way;
     * none of them uses showMessage.
     */
    public static void invokeShowMessage(WorkstationAppEditorActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void invokeShowTip(WorkstationAppEditorActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void invokeShowWarning(WorkstationAppEditorActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * launch, launchWithTaskItem and launchForResult forward their arguments unchanged to start
     * and startForResult.
     */
    public static void launch(Context context, long mainId) {
        start(context, mainId);
    }

    public static void launchWithTaskItem(Context context, long mainId, long taskItemId) {
        start(context, mainId, taskItemId);
    }

    public static void launchForResult(Activity context, String fromTag, long submitId) {
        startForResult(context, fromTag, submitId);
    }
}
