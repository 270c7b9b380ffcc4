/*
 * Shows one submitted workstation form in read-only form, with its scoring or read status, its CC
 * users, its bottom actions and a paged comment list. The form either arrives in the launch intent
 * or is fetched by submit id. onDataReady runs initView, which finds every header child view, and
 * then calls either refreshDetail (a network fetch) or refreshAll (render the form already held).
 * refreshAll builds the form fields first and stops if any field type is unknown. Otherwise
 * bindAppsInfo fills the header, the receiver section and the CC section, and picks the bottom
 * buttons from the permission flags. The state (appsInfoVo, submitId, isReadOther, pageIndex,
 * markInfo, isCommentOnly, isCreator) is also exposed through public static accessors to the
 * listener and callback objects, which are all built with this activity.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsNextGradeVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsUserAuthVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.CommentVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ReadUserInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ScoreUserInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.WorkbenchMarkInfoVo;

import app.base.BaseActivity2;
import app.circle.picker.AnonymousProfiles;
import app.comment.dialog.CommentDialog;
import app.comment.util.DraftUtils;
import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.EventPoster;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.ui.widget.HeaderBar;
import app.workstation.element.AutoComputeElementViewHolder;
import app.workstation.element.ChoiceElementViewHolder;
import app.workstation.element.DateElementViewHolder;
import app.workstation.element.ElementViewHolder;
import app.workstation.element.GradeRadioElementViewHolder;
import app.workstation.element.NumberElementViewHolder;
import app.workstation.element.PhotoElementHolder;
import app.workstation.element.PictureElementViewHolder;
import app.workstation.element.TextElementHolder;
import app.workstation.element.TextElementViewHolder;
import app.workstation.element.UserElementHolder;
import app.workstation.element.VideoElementViewHolder;
import app.workstation.listener.AppDetailAnnotationClickListener;
import app.workstation.listener.AppDetailClickListener3;
import app.workstation.listener.AppDetailBackCallback;
import app.workstation.listener.AppDetailButtonClickListener;
import app.workstation.listener.AppDetailCancelListener;
import app.workstation.listener.AppDetailClickListener;
import app.workstation.listener.AppDetailChoiceListener;
import app.workstation.listener.AppDetailCommentCallback;
import app.workstation.listener.AppDetailDialogCallback;
import app.workstation.listener.AppDetailDialogCancelCallback;
import app.workstation.listener.AppDetailInfoCallback;
import app.workstation.listener.AppDetailInfoLoadCallback;
import app.workstation.listener.AppDetailMarkCallback;
import app.workstation.listener.AppDetailPrimaryClickListener;
import app.workstation.listener.AppDetailReadTabClickListener;
import app.workstation.listener.AppDetailRecallConfirmCallback;
import app.workstation.listener.AppDetailRefreshListener;
import app.workstation.listener.AppDetailRemarkListener;
import app.workstation.listener.AppDetailScoredTabListener;
import app.workstation.listener.AppDetailSecondaryClickListener;
import app.workstation.listener.AppDetailSubmitSuccessCallback;
import app.workstation.listener.AppDetailTertiaryClickListener;
import app.workstation.listener.AppDetailUnreadTabClickListener;
import app.workstation.listener.AppDetailUnscoredTabListener;
import app.workstation.listener.AppDetailUpdateAltClickListener;
import app.workstation.listener.AppDetailUpdateClickListener;
import app.workstation.listener.AppDetailVersionAltClickListener;
import app.workstation.listener.AppDetailVersionClickListener;
import app.workstation.listener.CommentSubmitListener;
import app.workstation.search.CommentAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

// 工作台应用详情页

public class WorkstationAppDetailActivity extends BaseActivity2 implements CommentAdapter.CommentClickListener {

    @BindView(id = R.id.mHeader)
    public HeaderBar  header;
    @BindView(id = R.id.mXListView)
    public RefreshListView listView;
    /**
     * Inflated in initView and added as the list's header view, so the form, score, receiver and
     * CC sections scroll above the comment rows. Every header field declared below is looked up
     * from it, so those fields stay null until initView has run.
     */
    public View       headerView;
    public LinearLayout    layoutAnnotation;
    public TextView        tvAnnotationContent;
    public TextView        tvType;
    public LinearLayout    layoutUserInfo;
    public ImageView       ivUserHeadPortrait;
    public TextView        tvUserName;
    public TextView        tvRescinded;
    public TextView        tvSendTime;
    public LinearLayout    layoutForm;
    public LinearLayout    layoutScoreContent;
    public TextView        tvNotScore;
    public LinearLayout    layoutScore;
    public TextView        tvScoreNum;
    public TextView        tvScoreUnit;
    public LinearLayout    layoutRemarkContent;
    public TextView        tvNotRemark;
    public LinearLayout    layoutRemarks;
    public TextView        tvMoreRemark;
    public LinearLayout    layoutReceiveUser;
    public LinearLayout    layoutReadUserList;
    public LinearLayout    layoutScoreTips1;
    public TextView        tvScoreTips1;
    public LinearLayout    layoutScoreTips2;
    public TextView        tvScoreTips2;
    public LinearLayout    receiveUserTab1;
    public TextView        tvTab1;
    public View            viewTab1;
    public LinearLayout    receiveUserTab2;
    public TextView        tvTab2;
    public View            viewTab2;
    public TextView        tvAllReceiveUser;
    public TextView        tvNotAverageScore;
    public LinearLayout    layoutAverageScore;
    public TextView        tvAverageScore;
    public TextView        tvSendUserTips;
    public LinearLayout    layoutScoreUserList;
    public TextView        tvNotData;
    public TextView        tvCopyUserTips;
    public TextView        tvMoreReceiveUser;
    public LinearLayout    layoutCopyUser;
    public TextView        tvCopyUserTitle;
    public TextView        tvAllCopyUser;
    public LinearLayout    layoutCopyUserList;
    public TextView        tvCommentTitle;
    public TextView        tvScoreRank1;
    public TextView        tvScoreRank2;
    @BindView(id = R.id.mLayoutBottom)
    public LinearLayout  layoutBottom;
    /**
     * Clicks on this and on the other bottom views are handled in the onClick switch, keyed by
     * view id.
     */
    @BindView(id = R.id.mTvRefuseReason, click = true)
    public TextView      tvRefuseReason;
    // 重新编辑
    @BindView(id = R.id.mTvReEditor, click = true)
    public ColorTextView tvReEditor;
    // 评论未发送草稿提示语
    @BindView(id = R.id.mCommentHint, click = true)
    public ColorTextView commentHint;
    @BindView(id = R.id.mLayoutOperation)
    public LinearLayout  layoutOperation;
    // 评论
    @BindView(id = R.id.mTvComment, click = true)
    public TextView      tvComment;
    // 退回
    @BindView(id = R.id.mTvRefuse, click = true)
    public TextView      tvRefuse;
    @BindView(id = R.id.mViewOperation)
    public View          viewOperation;
    // 打分
    @BindView(id = R.id.mTvScore, click = true)
    public TextView      tvScore;
    // 评论列表
    public CommentAdapter    adapter;
    /**
     * The adapter is built on this same list object, and getCommentList exposes it too.
     * refreshCommentList hides the comment title whenever the list is empty.
     */
    public List<CommentVo>   commentList = new ArrayList<>();
    // 评论弹窗
    public CommentDialog commentDialog;
    // 功能元素
    public List<ElementViewHolder> fieldViews = new ArrayList<>();
    // 内部参数
    public AppsInfoVo         appsInfoVo;
    /**
     * Null until setMarkInfo assigns it or a returned annotation creates it in onActivityResult.
     * showAnnotationEditor treats null or empty content as "no annotation yet".
     */
    public WorkbenchMarkInfoVo markInfo;
    /**
     * Defaults to 0 when the intent carries neither extra. Every detail, comment, mark and recall
     * request uses the current value, and the 3000 result or setSubmitId can replace it while the
     * screen is open.
     */
    public long               submitId;
    /**
     * Chooses getOtherAppsDetail over getAppsDetail in both detail loaders. Returning from the
     * editor with a new submit id forces it back to false.
     */
    public boolean            isReadOther     = false;
    /**
     * The comment page sent with getCommentList, starting at 1. nextPageIndex, previousPageIndex
     * and setPageIndex change it, and the 3000 result resets it to 1.
     */
    public int                pageIndex       = 1;
    /**
     * Fixed page size passed with every comment request.
     */
    public int                pageSize        = 20;
    /**
     * Set only in bindAppsInfo's non-final branch. showCommentDialog reads it to decide whether
     * the draft hint or the operation bar is hidden while the dialog is open.
     */
    public boolean            isCommentOnly   = false; // 是否只能进行评论操作
    /**
     * Recomputed on each bindAppsInfo. The score bindings use it to hide grades when the form asks
     * to hide them from the creator.
     */
    public boolean            isCreator       = false; // 是否是提交者

    /**
     * Passes only the submit id, so initData leaves isReadOther false and the page fetches its own
     * detail.
     */
    public static void start(Context context, long submitId) {
        Intent intent = new Intent(context, WorkstationAppDetailActivity.class);
        intent.putExtra("submitId", submitId);
        context.startActivity(intent);
    }

    /**
     * Same as the single-id launcher, plus the flag that routes loading to the other-user detail
     * request.
     */
    public static void start(Context context, long submitId, boolean isReadOther) {
        Intent intent = new Intent(context, WorkstationAppDetailActivity.class);
        intent.putExtra("submitId", submitId);
        intent.putExtra("isReadOther", isReadOther);
        context.startActivity(intent);
    }

    /**
     * Puts the whole form in the intent so onDataReady can render it at once without a request;
     * initData reads it back with getSerializableExtra.
     */
    public static void start(Context context, AppsInfoVo appsInfoVo) {
        Intent intent = new Intent(context, WorkstationAppDetailActivity.class);
        intent.putExtra("appsInfoVo", appsInfoVo);
        context.startActivity(intent);
    }

    /**
     * When the intent holds a form, its submit id wins and isReadOther stays false. Otherwise both
     * values come from the plain extras, for example submitId 57 with isReadOther true, and the
     * form is fetched later.
     */
    @Override
    public void initData() {
        super.initData();
        appsInfoVo = (AppsInfoVo) getIntent().getSerializableExtra("appsInfoVo");
        if (appsInfoVo == null) {
            submitId = getIntent().getLongExtra("submitId", 0);
            isReadOther = getIntent().getBooleanExtra("isReadOther", false);
        } else {
            submitId = appsInfoVo.getSubmitId();
        }
    }

    /**
     * Called once from onDataReady, before any binding, because every header field used by the
     * bind methods is assigned here. Manual pull-to-refresh is switched off on the list; the
     * refresh listener is still registered on it.
     */
    public final void initView() {
        // 标题
        header.setup(getString(R.string.workstation_app_detail_activity_001), new AppDetailBackCallback(this));
        // 颜色
        ColorApplier.applyTextViewColor(tvReEditor, ThemeUtils.getAccentColor(), true);
        // The score button is tinted with the accent color directly, while the re-edit text goes
        // through ColorApplier.
        tvScore.setBackgroundColor(ThemeUtils.getAccentColor());
        // 列表头
        headerView = LayoutInflater.from(context).inflate(R.layout.workstation_app_detail_page_header, null);
        layoutAnnotation = findChildView(headerView, R.id.mLayoutAnnotation);
        tvAnnotationContent = findChildView(headerView, R.id.mTvAnnotationContent);
        tvType = findChildView(headerView, R.id.mTvType);
        layoutUserInfo = findChildView(headerView, R.id.mLayoutUserInfo);
        ivUserHeadPortrait = findChildView(headerView, R.id.mIvUserHeadPortrait);
        tvUserName = findChildView(headerView, R.id.mTvUserName);
        tvRescinded = findChildView(headerView, R.id.mTvRescinded);
        tvSendTime = findChildView(headerView, R.id.mTvSendTime);
        layoutForm = findChildView(headerView, R.id.mLayoutForm);
        layoutScoreContent = findChildView(headerView, R.id.mLayoutScoreContent);
        tvNotScore = findChildView(headerView, R.id.mTvNotScore);
        layoutScore = findChildView(headerView, R.id.mLayoutScore);
        tvScoreNum = findChildView(headerView, R.id.mTvScoreNum);
        tvScoreUnit = findChildView(headerView, R.id.mTvScoreUnit);
        layoutRemarkContent = findChildView(headerView, R.id.mLayoutRemarkContent);
        tvNotRemark = findChildView(headerView, R.id.mTvNotRemark);
        layoutRemarks = findChildView(headerView, R.id.mLayoutRemarks);
        tvMoreRemark = findChildView(headerView, R.id.mTvMoreRemark);
        layoutReceiveUser = findChildView(headerView, R.id.mLayoutReceiveUser);
        layoutReadUserList = findChildView(headerView, R.id.mLayoutReadUserList);
        layoutScoreTips1 = findChildView(headerView, R.id.mLayoutScoreTips1);
        tvScoreTips1 = findChildView(headerView, R.id.mTvScoreTips1);
        layoutScoreTips2 = findChildView(headerView, R.id.mLayoutScoreTips2);
        tvScoreTips2 = findChildView(headerView, R.id.mTvScoreTips2);
        receiveUserTab1 = findChildView(headerView, R.id.mReceiveUserTab1);
        tvTab1 = findChildView(headerView, R.id.mTvTab1);
        viewTab1 = findChildView(headerView, R.id.mViewTab1);
        receiveUserTab2 = findChildView(headerView, R.id.mReceiveUserTab2);
        tvTab2 = findChildView(headerView, R.id.mTvTab2);
        viewTab2 = findChildView(headerView, R.id.mViewTab2);
        tvAllReceiveUser = findChildView(headerView, R.id.mTvAllReceiveUser);
        tvNotAverageScore = findChildView(headerView, R.id.mTvNotAverageScore);
        layoutAverageScore = findChildView(headerView, R.id.mLayoutAverageScore);
        tvAverageScore = findChildView(headerView, R.id.mTvAverageScore);
        tvSendUserTips = findChildView(headerView, R.id.mTvSendUserTips);
        layoutScoreUserList = findChildView(headerView, R.id.mLayoutScoreUserList);
        tvNotData = findChildView(headerView, R.id.mTvNotData);
        tvCopyUserTips = findChildView(headerView, R.id.mTvCopyUserTips);
        tvMoreReceiveUser = findChildView(headerView, R.id.mTvMoreReceiveUser);
        layoutCopyUser = findChildView(headerView, R.id.mLayoutCopyUser);
        tvCopyUserTitle = findChildView(headerView, R.id.mTvCopyUserTitle);
        tvAllCopyUser = findChildView(headerView, R.id.mTvAllCopyUser);
        layoutCopyUserList = findChildView(headerView, R.id.mLayoutCopyUserList);
        tvCommentTitle = findChildView(headerView, R.id.mTvCommentTitle);
        tvScoreRank1 = findChildView(headerView, R.id.mTvScoreRank1);
        tvScoreRank2 = findChildView(headerView, R.id.mTvScoreRank2);
        // 评论列表
        adapter = new CommentAdapter(context, commentList);
        // Comment row clicks come back through onCommentClick, which opens the reply dialog for
        // that comment.
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new AppDetailRefreshListener(this));
        listView.setRefreshAble(false);
        listView.addHeaderView(headerView);
    }

    /**
     * Any result other than RESULT_OK returns early, so cancelled child screens leave the page
     * exactly as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Both request codes reload the detail first. If the result also carries an
            // AppsNextGradeVo with hasMore equal to 1, a confirm dialog opens for that object's
            // submit id, which may differ from this page's submitId.
            case 2222:
            case 3333:
                refreshDetail();
                if (null != data) {
                    AppsNextGradeVo vo = (AppsNextGradeVo) data.getSerializableExtra("appsNextGradeVo");
                    if (null != vo && vo.getHasMore() == 1) {
                        showDeleteDialog(vo.getSubmitId());
                    }
                }
                break;
            // The re-edit button is hidden even when no data comes back. With data, the page
            // switches to the returned submit id (0 if the extra is missing), loads its own
            // detail, scrolls to the top, restarts comments at page 1 and reloads. The global
            // refresh event is posted in both cases.
            case 3000:
                tvReEditor.setVisibility(View.GONE);
                if (null != data) {
                    submitId = data.getLongExtra("submitId", 0);
                    isReadOther = false;
                    listView.setSelection(0);
                    pageIndex = 1;
                    refreshDetail();
                }
                EventPoster.postRefreshEvent();
                break;
            // 标注内容
            case 2333:
                if (null != data) {
                    String content = data.getStringExtra("annotationContent");
                    if (TextUtils.isEmpty(content)) {
                        layoutAnnotation.setVisibility(View.GONE);
                    } else {
                        tvAnnotationContent.setText(content);
                        layoutAnnotation.setVisibility(View.VISIBLE);
                    }
                    if (null == markInfo) {
                        markInfo = new WorkbenchMarkInfoVo();
                        markInfo.setContent(content);
                    } else {
                        markInfo.setContent(content);
                    }
                    header.setRightText(getString(R.string.workstation_app_detail_activity_049));
                    header.setRightClickListener(new AppDetailClickListener3(this));
                    // 屏幕滑动到底部
                    CommonUtils.scrollListToBottom(listView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back opens a confirmation instead of leaving when the form is in submit state 3 or 5 and
     * both isNeedScore and isShowScore are 1. While appsInfoVo is still null, for example during
     * the first load, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (appsInfoVo != null) {
            AppsUserAuthVo userAuthVo = appsInfoVo.getUserAuth();
            // 需要打分且可以打分时，返回前先弹窗确认
            if ((appsInfoVo.getSubmitState() == 3 || appsInfoVo.getSubmitState() == 5) && null != userAuthVo && userAuthVo.getIsNeedScore() == 1 && userAuthVo.getIsShowScore() == 1) {
                ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.workstation_app_detail_activity_027), new AppDetailDialogCancelCallback(this));
                dialog.show();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * The base handler runs first. After that every click is ignored until appsInfoVo is set, so
     * the bottom buttons do nothing while the detail is loading.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (appsInfoVo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.mTvReEditor: { // 重新编辑
                WorkstationAppEditorActivity.launchForResult(this, "WorkstationAppDetailActivity", submitId);
                break;
            }
            case R.id.mCommentHint:
            // The draft hint and the comment button both open a new top-level comment, which is
            // why a null target is passed.
            case R.id.mTvComment: { // 评论
                showCommentDialog((CommentVo) null);
                break;
            }
            case R.id.mTvRefuse: { // 退回
                // The refuse editor is opened with a plain start, not for a result, so
                // onActivityResult gets nothing back from it.
                RefuseReasonEditorActivity.start(context, submitId);
                break;
            }
            case R.id.mTvRefuseReason: { // 退回原因
                RefuseReasonActivity.start(context, appsInfoVo.getCurrRefuseReason());
                break;
            }
            case R.id.mTvScore: { // 评分
                WorkScoreActivity.start(context, appsInfoVo);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Views are wired before data is needed. Without a form in the intent the page fetches it;
     * otherwise it renders straight from the intent copy, with no detail request.
     */
    @Override
    public void onDataReady() {
        super.onDataReady();
        initView();
        if (null == appsInfoVo) {
            refreshDetail();
        } else {
            refreshAll();
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.workstation_app_detail_activity);
    }

    // 显示评论弹窗
    public final void showCommentDialog(final CommentVo comment) {
        // 评论弹窗
        commentDialog = new CommentDialog(this, new CommentSubmitListener(this, comment))
                .enableAnonymous();
        commentDialog.setOnCancelListener(new AppDetailCancelListener(this));
        commentDialog.show();
        if (isCommentOnly) {
            commentHint.setVisibility(View.GONE);
        } else {
            layoutOperation.setVisibility(View.GONE);
        }
        // 设置内容
        if (null != comment) {
            if (comment.getIsAnonymous() == 1) {
                String hint = getString(R.string.scho_reply) + AnonymousProfiles.getProfile(context, String.valueOf(comment.getId())).getNickname();
                commentDialog.setHint(hint);
            } else {
                String hint = getString(R.string.scho_reply) + comment.getRealName();
                commentDialog.setHint(hint);
            }
        }
        // 显示草稿
        String content = DraftUtils.loadDraft(String.valueOf(submitId));
        if (!TextUtils.isEmpty(content)) {
            commentDialog.setContent(content);
        }
    }

    // 回复评论
    @Override
    public void onCommentClick(final CommentVo comment) {
        // Called by the adapter through the listener set in initView.
        showCommentDialog(comment);
    }

    // 刷新详情页
    public final void refreshDetail() {
        showLoading();
        if (isReadOther) {
            ApiClient.getOtherAppsDetail(submitId, new AppDetailInfoLoadCallback(this));
        } else {
            ApiClient.getAppsDetail(submitId, new AppDetailInfoLoadCallback(this));
        }
    }

    // 刷新页面数据
    public final void refreshAll() {
        if (buildFormFields()) {
            bindAppsInfo();
            // 判断是否有评论权限
            if (null != appsInfoVo.getUserAuth() && appsInfoVo.getUserAuth().getIsAllowComment() == 1) {
                loadComments();
            }
        }
    }

    // 加载数据
    public final void bindAppsInfo() {
        // 判断是否是创建者
        UserInfoVo userInfoVo = appsInfoVo.getCreator();
        if (null != userInfoVo && UserPrefs.getUserId().equals(String.valueOf(userInfoVo.getId()))) {
            isCreator = true;
        } else {
            isCreator = false;
        }
        // The right header slot is cleared first so a rebind never keeps an icon, text or listener
        // from an earlier state or from a returned annotation.
        header.setRightImage(0);
        header.setRightText("");
        header.setRightClickListener(null);
        // 设置右上角标按钮
        if (appsInfoVo.getUserAuth() != null) {
            // Recall takes priority. When both recall and mark are 1, the header shows the more
            // icon, and showOperationDialog then offers the annotation entry as its second option.
            boolean recall = appsInfoVo.getUserAuth().getRecall() == 1; // 撤回
            boolean showMark = appsInfoVo.getUserAuth().getIsShowMark() == 1; // 创建标注
            if (recall) {
                header.setRightImage(R.drawable.v4_pic_details_iocn_more);
                header.setRightClickListener(new AppDetailButtonClickListener(this));
            } else if (showMark) {
                header.setRightText(getString(R.string.workstation_app_detail_activity_049));
                header.setRightClickListener(new AppDetailAnnotationClickListener(this));
            }
        }
        // 设置退回理由
        if (appsInfoVo.getSubmitState() == 4 && !TextUtils.isEmpty(appsInfoVo.getCurrRefuseReason())) {
            tvRefuseReason.setText(getString(R.string.workstation_app_detail_activity_002, appsInfoVo.getCurrRefuseReason()));
            tvRefuseReason.setVisibility(View.VISIBLE);
        } else {
            tvRefuseReason.setVisibility(View.GONE);
        }
        // 刷新列表头——应用名称
        tvType.setText(appsInfoVo.getAppsName());
        // 刷新列表头——用户信息
        UserInfoVo userInfo = appsInfoVo.getCreator();
        if (userInfo == null) {
            layoutUserInfo.setVisibility(View.GONE);
        } else {
            layoutUserInfo.setVisibility(View.VISIBLE);
            if (userInfo.getIsAnonymous() == 1) {
                // An anonymous creator gets the avatar AnonymousProfiles gives for this
                // submission's id and a fixed display name, not their real details.
                ivUserHeadPortrait.setImageResource(AnonymousProfiles.getProfile(context, appsInfoVo.getSubmitId() + "").getAvatarRes());
                tvUserName.setText(getString(R.string.workstation_app_detail_activity_003));
            } else {
                // 加载用户头像
                ImageLoader.loadHeadImage(ivUserHeadPortrait, userInfo.getAvatar(), userInfo.getSex());
                tvUserName.setText(userInfo.getRealName());
            }
            // The send time is set only inside the creator branch; when there is no creator the
            // whole user row is hidden.
            tvSendTime.setText(TimeUtils.formatDateTimeDash(appsInfoVo.getCreateTime()));
        }
        // 已撤销的应用显示已作废标签
        if (appsInfoVo.getSubmitState() == 1) {
            tvRescinded.setVisibility(View.VISIBLE);
        } else {
            tvRescinded.setVisibility(View.GONE);
        }
        // 刷新列表头——接收人信息
        if (appsInfoVo.getReceiveType() == 2) {
            bindReceiveScoreView();
        } else if (appsInfoVo.getReceiveType() == 1) {
            bindReceiveReadView();
        } else {
            dismissProgressDialog();
            showErrorDialog();
        }
        // 刷新列表头——抄送人信息
        bindCcUsers();
        // 刷新列表
        listView.setVisibility(View.VISIBLE);
        // 设置数据
        if (appsInfoVo.getSubmitState() == 1 || appsInfoVo.getSubmitState() == 4) {
            layoutBottom.setVisibility(View.GONE);
            // 如果是创建者并且可以重新编辑
            if (null != appsInfoVo.getUserAuth() && appsInfoVo.getUserAuth().getIsShowEdit() == 1 && isCreator) {
                tvReEditor.setOnClickListener(this);
                tvReEditor.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                layoutOperation.setVisibility(View.GONE);
                commentHint.setVisibility(View.GONE);
            } else {
                tvReEditor.setVisibility(View.GONE);
            }
        } else {
            tvReEditor.setVisibility(View.GONE);
            AppsUserAuthVo userAuthVo = appsInfoVo.getUserAuth();
            // The bar is hidden when userAuth is absent or all four action flags are 0. For
            // example, comment 1 with score, refuse and re-score all 0 is comment-only mode, which
            // shows the draft hint. Comment 1 with refuse 1 shows comment, refuse and the divider
            // between them.
            if (null == userAuthVo || (userAuthVo.getIsAllowComment() == 0 && userAuthVo.getIsShowScore() == 0
                    && userAuthVo.getIsShowRefuse() == 0 && userAuthVo.getIsShowReScore() == 0)) {
                layoutBottom.setVisibility(View.GONE);
            } else {
                if (userAuthVo.getIsAllowComment() == 1 && userAuthVo.getIsShowScore() == 0
                        && userAuthVo.getIsShowRefuse() == 0 && userAuthVo.getIsShowReScore() == 0) {
                    isCommentOnly = true;
                    DraftUtils.showDraft(commentHint, String.valueOf(submitId));
                    commentHint.setVisibility(View.VISIBLE);
                    layoutOperation.setVisibility(View.GONE);
                } else {
                    isCommentOnly = false;
                    commentHint.setVisibility(View.GONE);
                    if (userAuthVo.getIsAllowComment() == 1) {
                        tvComment.setVisibility(View.VISIBLE);
                    } else {
                        tvComment.setVisibility(View.GONE);
                    }
                    if (userAuthVo.getIsShowRefuse() == 1) {
                        tvRefuse.setVisibility(View.VISIBLE);
                    } else {
                        tvRefuse.setVisibility(View.GONE);
                    }
                    if (userAuthVo.getIsAllowComment() == 1 && userAuthVo.getIsShowRefuse() == 1) {
                        viewOperation.setVisibility(View.VISIBLE);
                    } else {
                        viewOperation.setVisibility(View.GONE);
                    }
                    // Re-score outranks score when choosing the button label. Both labels open the
                    // same WorkScoreActivity through onClick.
                    if (userAuthVo.getIsShowReScore() == 1) {
                        tvScore.setText(getString(R.string.workstation_app_detail_activity_050));
                        tvScore.setVisibility(View.VISIBLE);
                    } else if (userAuthVo.getIsShowScore() == 1) {
                        tvScore.setText(getString(R.string.workstation_app_detail_activity_032));
                        tvScore.setVisibility(View.VISIBLE);
                    } else {
                        tvScore.setVisibility(View.GONE);
                    }
                    layoutOperation.setVisibility(View.VISIBLE);
                }
                layoutBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    // 加载功能元素视图
    public final boolean buildFormFields() {
        fieldViews.clear();
        layoutForm.removeAllViews();
        // 加载应用详情
        if (appsInfoVo == null || CommonUtils.isCollectionEmpty(appsInfoVo.getAppsFieldList())) {
            return true;
        }
        List<AppsFieldVo> fieldList = appsInfoVo.getAppsFieldList();
        for (int i = 0; i < fieldList.size(); i++) {
            AppsFieldVo field = fieldList.get(i);
            // A string switch throws NullPointerException on a null key, so every field must have
            // a non-null type.
            switch (field.getFieldType()) {
                case "TextArea": { // 文本域
                    TextElementHolder textElementHolder = new TextElementHolder(context, field.getId(), field);
                    textElementHolder.setEnabled(false);
                    layoutForm.addView(textElementHolder.getView());
                    fieldViews.add(textElementHolder);
                    break;
                }
                case "Number": { // 数值域
                    NumberElementViewHolder numberElementViewHolder = new NumberElementViewHolder(context, field.getId(), field);
                    numberElementViewHolder.setEnabled(false);
                    layoutForm.addView(numberElementViewHolder.getView());
                    fieldViews.add(numberElementViewHolder);
                    break;
                }
                case "RadioButton":
                case "CheckBox": { // 单选框/多选框
                    ChoiceElementViewHolder choiceElementViewHolder = new ChoiceElementViewHolder(context, field.getId(), field);
                    choiceElementViewHolder.setEnabled(false);
                    layoutForm.addView(choiceElementViewHolder.getView());
                    fieldViews.add(choiceElementViewHolder);
                    break;
                }
                case "Date":
                case "DateTime": { // 日期
                    DateElementViewHolder dateElementViewHolder = new DateElementViewHolder(context, field.getId(), field);
                    dateElementViewHolder.setEnabled(false);
                    layoutForm.addView(dateElementViewHolder.getView());
                    fieldViews.add(dateElementViewHolder);
                    break;
                }
                case "Image": { // 图片
                    PhotoElementHolder photoElementHolder = new PhotoElementHolder(context, field.getId(), field);
                    photoElementHolder.setEnabled(false);
                    layoutForm.addView(photoElementHolder.getView());
                    fieldViews.add(photoElementHolder);
                    break;
                }
                case "Video": { // 视频
                    VideoElementViewHolder videoElementViewHolder = new VideoElementViewHolder(context, field.getId(), field);
                    videoElementViewHolder.setEnabled(false);
                    // 域认证拍照
                    if (ModulePrefs.getBoolean("V4M122", false)
                            && null != appsInfoVo.getCreator()
                            && !TextUtils.isEmpty(appsInfoVo.getCreator().getCertifyPhotoUrl())) {
                        videoElementViewHolder.setTag(appsInfoVo.getCreator().getCertifyPhotoUrl());
                    }
                    layoutForm.addView(videoElementViewHolder.getView());
                    fieldViews.add(videoElementViewHolder);
                    break;
                }
                case "DescText": { // 说明文字
                    TextElementViewHolder textElementViewHolder = new TextElementViewHolder(context, field.getId(), field);
                    textElementViewHolder.setEnabled(false);
                    layoutForm.addView(textElementViewHolder.getView());
                    fieldViews.add(textElementViewHolder);
                    break;
                }
                case "GradeRadio": { // 评分
                    GradeRadioElementViewHolder radioElementViewHolder = new GradeRadioElementViewHolder(context, field.getId(), field);
                    radioElementViewHolder.setEnabled(false);
                    layoutForm.addView(radioElementViewHolder.getView());
                    fieldViews.add(radioElementViewHolder);
                    break;
                }
                case "AutoCompute": { // 自动计算
                    AutoComputeElementViewHolder computeElementViewHolder = new AutoComputeElementViewHolder(context, field.getId(), field);
                    computeElementViewHolder.setEnabled(false);
                    layoutForm.addView(computeElementViewHolder.getView());
                    fieldViews.add(computeElementViewHolder);
                    break;
                }
                case "SelectOneUser":
                case "SelectMultiUser": { // 选人
                    UserElementHolder userElementHolder = new UserElementHolder(context, field.getId(), field);
                    userElementHolder.setEnabled(false);
                    layoutForm.addView(userElementHolder.getView());
                    fieldViews.add(userElementHolder);
                    break;
                }
                case "DescPic": { // 说明图片
                    PictureElementViewHolder pictureElementViewHolder = new PictureElementViewHolder(context, field.getId(), field);
                    pictureElementViewHolder.setEnabled(false);
                    layoutForm.addView(pictureElementViewHolder.getView());
                    fieldViews.add(pictureElementViewHolder);
                    break;
                }
                // Unknown type: the progress dialog is closed, the error dialog is shown and false
                // is returned. Holders built for earlier fields stay in layoutForm; for example,
                // the list TextArea, X leaves the text area visible behind the dialog.
                default: {
                    dismissProgressDialog();
                    showErrorDialog();
                    return false;
                }
            }
        }
        return true;
    }

    // 绑定接收人阅读点阅情况
    public final void bindReceiveReadView() {
        // 打分
        layoutScoreContent.setVisibility(View.GONE);
        layoutRemarkContent.setVisibility(View.GONE);
        // 打分提示
        layoutScoreTips1.setVisibility(View.GONE);
        layoutScoreTips2.setVisibility(View.GONE);
        tvNotAverageScore.setVisibility(View.GONE);
        layoutAverageScore.setVisibility(View.GONE);
        // 阅读/未读
        tvTab1.setText(getString(R.string.workstation_app_detail_activity_011, appsInfoVo.getReadNum()));
        viewTab1.setVisibility(View.VISIBLE);
        receiveUserTab1.setOnClickListener(new AppDetailReadTabClickListener(this));
        tvTab2.setText(getString(R.string.workstation_app_detail_activity_012, appsInfoVo.getUnReadNum()));
        viewTab2.setVisibility(View.INVISIBLE);
        receiveUserTab2.setOnClickListener(new AppDetailUnreadTabClickListener(this));
        // 阅读列表
        layoutScoreUserList.setVisibility(View.GONE);
        bindReadUsers(appsInfoVo.getReadUserList(), true);
        layoutReadUserList.setVisibility(View.VISIBLE);
        // The link to all receivers is active in this mode. The "more receivers" link is hidden
        // because the read grid adds its own "more" cell.
        tvAllReceiveUser.setOnClickListener(new AppDetailUpdateClickListener(this));
        tvMoreReceiveUser.setVisibility(View.GONE);
        layoutReceiveUser.setVisibility(View.VISIBLE);
    }

    // 绑定接收人评分情况
    public final void bindReceiveScoreView() {
        if (appsInfoVo.getIsToAnonymous() == 1) {
            layoutScoreTips2.setVisibility(View.GONE);
            layoutReceiveUser.setVisibility(View.GONE);
            tvNotData.setVisibility(View.GONE);
            if (TextUtils.isEmpty(appsInfoVo.getScoreTip())) {
                layoutScoreTips1.setVisibility(View.GONE);
            } else {
                tvScoreTips1.setText(appsInfoVo.getScoreTip());
                layoutScoreTips1.setVisibility(View.VISIBLE);
            }
            // 排行榜
            if (null != appsInfoVo.getRankInfo() && appsInfoVo.getRankInfo().getIsShowRanking() == 1) {
                tvScoreRank1.setVisibility(View.VISIBLE);
                tvScoreRank1.setOnClickListener(new AppDetailClickListener(this));
            } else {
                tvScoreRank1.setVisibility(View.GONE);
            }
            if (null != appsInfoVo.getGradeInfo()) {
                // A finished grade hidden from the creator returns early: the ranking link is
                // hidden and both score and remark areas show their hidden text. Views not touched
                // here keep whatever state an earlier bind left them in.
                if (appsInfoVo.getGradeInfo().getIsFinishGrade() == 1) {
                    if (isCreator && appsInfoVo.getIsHideGradeToCreator() == 1) {
                        tvScoreRank1.setVisibility(View.GONE);
                        tvNotScore.setText(getString(R.string.workstation_app_detail_activity_051));
                        tvNotScore.setVisibility(View.VISIBLE);
                        layoutScoreContent.setVisibility(View.VISIBLE);
                        tvNotRemark.setText(getString(R.string.workstation_app_detail_activity_052));
                        tvNotRemark.setVisibility(View.VISIBLE);
                        layoutRemarks.setVisibility(View.GONE);
                        layoutRemarkContent.setVisibility(View.VISIBLE);
                        return;
                    }
                    tvNotScore.setVisibility(View.GONE);
                    // The "#.#" pattern keeps at most one decimal and drops trailing zeros: 87.46
                    // becomes "87.5" and 9.0 becomes "9".
                    tvScoreNum.setText(new DecimalFormat("#.#").format(appsInfoVo.getGradeInfo().getScore()));
                    layoutScore.setVisibility(View.VISIBLE);
                } else {
                    tvNotScore.setText(getString(R.string.workstation_app_detail_activity_037));
                    tvNotScore.setVisibility(View.VISIBLE);
                    layoutScore.setVisibility(View.GONE);
                }
                layoutScoreContent.setVisibility(View.VISIBLE);
                if (CommonUtils.isCollectionEmpty(appsInfoVo.getGradeInfo().getGradeList())) {
                    tvNotRemark.setText(getString(R.string.workstation_app_detail_activity_039));
                    tvNotRemark.setVisibility(View.VISIBLE);
                    layoutRemarks.setVisibility(View.GONE);
                    tvMoreRemark.setVisibility(View.GONE);
                } else {
                    tvNotRemark.setVisibility(View.GONE);
                    layoutRemarks.removeAllViews();
                    List<ScoreUserInfoVo> gradeList = appsInfoVo.getGradeInfo().getGradeList();
                    // At most three remarks are shown, numbered from 1. The last row's divider is
                    // hidden only when the list has fewer than four entries: two remarks hide the
                    // divider under the second, while five show three rows, all with dividers.
                    for (int i = 0; i < Math.min(3, gradeList.size()); i++) {
                        ScoreUserInfoVo userInfoVo = gradeList.get(i);
                        View itemView = LayoutInflater.from(context).inflate(R.layout.workstation_remark_item, null);
                        TextView tvRemarkContent = findChildView(itemView, R.id.mTvRemarkContent);
                        TextView tvTime = findChildView(itemView, R.id.mTvSendTime);
                        View bottomView = findChildView(itemView, R.id.mBottomView);
                        tvRemarkContent.setText(getString(R.string.workstation_app_detail_activity_004, i + 1, userInfoVo.getContent()));
                        tvTime.setText(TimeUtils.formatDateTimeDash(userInfoVo.getScoreTime()));
                        if (gradeList.size() < 4 && i == Math.min(3, gradeList.size()) - 1) {
                            bottomView.setVisibility(View.GONE);
                        } else {
                            bottomView.setVisibility(View.VISIBLE);
                        }
                        layoutRemarks.addView(itemView);
                    }
                    layoutRemarks.setVisibility(View.VISIBLE);
                    // The "more remarks" link follows the server's hasMore flag, not the list
                    // length.
                    if (appsInfoVo.getGradeInfo().getHasMore() == 1) {
                        tvMoreRemark.setVisibility(View.VISIBLE);
                        tvMoreRemark.setOnClickListener(new AppDetailRemarkListener(this));
                    } else {
                        tvMoreRemark.setVisibility(View.GONE);
                    }
                }
                layoutRemarkContent.setVisibility(View.VISIBLE);
            } else {
                tvNotScore.setText(getString(R.string.workstation_app_detail_activity_037));
                tvNotScore.setVisibility(View.VISIBLE);
                layoutScore.setVisibility(View.GONE);
                layoutScoreContent.setVisibility(View.VISIBLE);
                layoutRemarkContent.setVisibility(View.VISIBLE);
                tvNotRemark.setText(getString(R.string.workstation_app_detail_activity_039));
                tvNotRemark.setVisibility(View.VISIBLE);
                layoutRemarks.setVisibility(View.GONE);
                tvMoreRemark.setVisibility(View.GONE);
            }
        } else {
            tvNotScore.setVisibility(View.GONE);
            layoutScore.setVisibility(View.GONE);
            layoutScoreContent.setVisibility(View.GONE);
            layoutRemarkContent.setVisibility(View.GONE);
            // 全部打分提示信息
            if (TextUtils.isEmpty(appsInfoVo.getScoreTip())) {
                layoutScoreTips2.setVisibility(View.GONE);
            } else {
                tvScoreTips2.setText(appsInfoVo.getScoreTip());
                layoutScoreTips2.setVisibility(View.VISIBLE);
            }
            // 点阅提示信息隐藏
            layoutScoreTips1.setVisibility(View.GONE);
            // 已评分
            tvTab1.setText(getString(R.string.workstation_app_detail_activity_005, appsInfoVo.getScoreNum()));
            viewTab1.setVisibility(View.VISIBLE);
            receiveUserTab1.setOnClickListener(new AppDetailScoredTabListener(this));
            // 未评分
            tvTab2.setText(getString(R.string.workstation_app_detail_activity_006, appsInfoVo.getUnScoreNum()));
            viewTab2.setVisibility(View.INVISIBLE);
            receiveUserTab2.setOnClickListener(new AppDetailUnscoredTabListener(this));
            // 阅读列表隐藏
            layoutReadUserList.setVisibility(View.GONE);
            // 评分人员列表
            bindScoreUsers(appsInfoVo.getScoreUserList(), true);
            tvAllReceiveUser.setOnClickListener(new AppDetailPrimaryClickListener(this));
            // For example, a scoreNum of 3 shows the "more receivers" link, and 2 or fewer hides
            // it.
            if (appsInfoVo.getScoreNum() > 2) {
                tvMoreReceiveUser.setVisibility(View.VISIBLE);
                tvMoreReceiveUser.setOnClickListener(new AppDetailSecondaryClickListener(this));
            } else {
                tvMoreReceiveUser.setVisibility(View.GONE);
            }
            // The creator with grades hidden gets the hidden text instead of an average. The
            // ranking link is also hidden, and the section is shown before the early return.
            if (isCreator && appsInfoVo.getIsHideGradeToCreator() == 1) {
                tvNotAverageScore.setText(getString(R.string.workstation_app_detail_activity_051));
                tvNotAverageScore.setVisibility(View.VISIBLE);
                layoutAverageScore.setVisibility(View.GONE);
                tvScoreRank2.setVisibility(View.GONE);
                layoutReceiveUser.setVisibility(View.VISIBLE);
                return;
            }
            // 平均分
            if (null != appsInfoVo.getGradeInfo() && appsInfoVo.getGradeInfo().getIsFinishGrade() == 1) {
                tvAverageScore.setText(new DecimalFormat("#.#").format(appsInfoVo.getGradeInfo().getScore()));
                tvNotAverageScore.setVisibility(View.GONE);
                layoutAverageScore.setVisibility(View.VISIBLE);
            } else {
                tvNotAverageScore.setText(getString(R.string.workstation_app_detail_activity_043));
                tvNotAverageScore.setVisibility(View.VISIBLE);
                layoutAverageScore.setVisibility(View.GONE);
            }
            // 排行榜
            if (null != appsInfoVo.getRankInfo() && appsInfoVo.getRankInfo().getIsShowRanking() == 1) {
                tvScoreRank2.setVisibility(View.VISIBLE);
                tvScoreRank2.setOnClickListener(new AppDetailTertiaryClickListener(this));
            } else {
                tvScoreRank2.setVisibility(View.GONE);
            }
            layoutReceiveUser.setVisibility(View.VISIBLE);
        }
    }

    // 加载打分用户
    public final void bindScoreUsers(List<ScoreUserInfoVo> userInfoVos, boolean isDataReady) {
        layoutReadUserList.setVisibility(View.GONE);
        if (CommonUtils.isCollectionEmpty(userInfoVos)) {
            layoutScoreUserList.setVisibility(View.GONE);
            if (isDataReady) {
                tvNotData.setText(getString(R.string.workstation_app_detail_activity_009));
            } else {
                tvNotData.setText(getString(R.string.workstation_app_detail_activity_010));
            }
            tvNotData.setVisibility(View.VISIBLE);
        } else {
            layoutScoreUserList.removeAllViews();
            layoutScoreUserList.setVisibility(View.VISIBLE);
            tvNotData.setVisibility(View.GONE);
            for (int i = 0; i < Math.min(2, userInfoVos.size()); i++) {
                ScoreUserInfoVo userInfoVo = userInfoVos.get(i);
                View itemView = LayoutInflater.from(context).inflate(R.layout.workstation_score_user_item, null);
                ImageView ivPortrait = findChildView(itemView, R.id.mIvUserHeadPortrait);
                TextView tvName = findChildView(itemView, R.id.mTvUserName);
                TextView tvTime = findChildView(itemView, R.id.mTvSendTime);
                // This local shadows the score button field, so inside the loop tvScore is the
                // row's text view, not the bottom action.
                TextView tvScore = findChildView(itemView, R.id.mTvScore);
                View bottomView = findChildView(itemView, R.id.mBottomView);
                ImageLoader.loadHeadImage(ivPortrait, userInfoVo.getAvatar(), userInfoVo.getSex());
                tvName.setText(userInfoVo.getRealName());
                // A scored user shows the score time and a score line. When isHideGrade is 1 the
                // number is replaced by asterisks, and the remark too if present. An unscored
                // user's time and score views are hidden.
                if (userInfoVo.getIsScore() == 1) {
                    tvTime.setText(TimeUtils.formatDateTimeDash(userInfoVo.getScoreTime()));
                    if (userInfoVo.getIsHideGrade() == 1) {
                        if (TextUtils.isEmpty(userInfoVo.getContent())) {
                            tvScore.setText("**" + getString(R.string.workstation_app_detail_activity_007));
                        } else {
                            tvScore.setText("**" + getString(R.string.workstation_app_detail_activity_008) + "***");
                        }
                    } else {
                        if (TextUtils.isEmpty(userInfoVo.getContent())) {
                            tvScore.setText(userInfoVo.getScore() + getString(R.string.workstation_app_detail_activity_007));
                        } else {
                            tvScore.setText(userInfoVo.getScore() + getString(R.string.workstation_app_detail_activity_008) + userInfoVo.getContent());
                        }
                    }
                } else {
                    tvTime.setVisibility(View.GONE);
                    tvScore.setVisibility(View.GONE);
                }
                // The divider is hidden only under the last row of a one- or two-item list; with
                // three or more users both rows keep it.
                if (userInfoVos.size() < 3 && i == Math.min(2, userInfoVos.size()) - 1) {
                    bottomView.setVisibility(View.GONE);
                } else {
                    bottomView.setVisibility(View.VISIBLE);
                }
                layoutScoreUserList.addView(itemView);
            }
        }
    }

    // 绑定接收人默认展示5个
    public final void bindReadUsers(List<ReadUserInfoVo> userInfos, boolean isDataReady) {
        if (appsInfoVo.getIsToAnonymous() == 1) {
            int size = 0;
            if (appsInfoVo.getToInfo() != null && appsInfoVo.getToInfo().getTotal() > 0) {
                size = appsInfoVo.getToInfo().getTotal();
            }
            // 阅读/未读标签栏隐藏
            receiveUserTab1.setVisibility(View.INVISIBLE);
            receiveUserTab2.setVisibility(View.INVISIBLE);
            tvAllReceiveUser.setVisibility(View.INVISIBLE);
            // 阅读列表隐藏
            tvNotData.setVisibility(View.GONE);
            layoutScoreUserList.setVisibility(View.GONE);
            layoutReadUserList.setVisibility(View.GONE);
            tvSendUserTips.setText(getString(R.string.workstation_app_detail_activity_013, size));
            tvSendUserTips.setVisibility(View.VISIBLE);
        } else {
            receiveUserTab1.setVisibility(View.VISIBLE);
            receiveUserTab2.setVisibility(View.VISIBLE);
            tvAllReceiveUser.setVisibility(View.VISIBLE);
            tvSendUserTips.setVisibility(View.GONE);
            layoutScoreUserList.setVisibility(View.GONE);
            if (CommonUtils.isCollectionEmpty(userInfos)) { // 没有阅读用户
                layoutReadUserList.setVisibility(View.GONE);
                if (isDataReady) {
                    tvNotData.setText(getString(R.string.workstation_app_detail_activity_015));
                } else {
                    tvNotData.setText(getString(R.string.workstation_app_detail_activity_016));
                }
                tvNotData.setVisibility(View.VISIBLE);
            } else {
                tvNotData.setVisibility(View.GONE);
                layoutReadUserList.removeAllViews();
                // Five equal cells are used when there are at most five users, and four cells when
                // there are more, so the "more" cell takes the fifth place. For example, three
                // users give three filled cells and two invisible ones; seven users give four
                // filled cells and a "more" cell.
                for (int i = 0; i < ((userInfos.size() > 5) ? 4 : 5); i++) {
                    final View itemView = LayoutInflater.from(context).inflate(R.layout.workstation_read_user_item, null);
                    // Zero width with weight 1 gives every cell, including empty ones, an equal
                    // share of the row.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    if (i < userInfos.size()) {
                        final ReadUserInfoVo user = userInfos.get(i);
                        ImageView ivPortrait = findChildView(itemView, R.id.mIvUserHeadPortrait);
                        TextView tvName = findChildView(itemView, R.id.mTvUserName);
                        // 是否匿名
                        if (appsInfoVo.getIsToAnonymous() == 1) {
                            ivPortrait.setImageResource(AnonymousProfiles.getProfile(context, user.getId() + "").getAvatarRes());
                            tvName.setText("***");
                        } else {
                            ImageLoader.loadHeadImage(ivPortrait, user.getAvatar(), user.getSex());
                            tvName.setText(user.getRealName());
                        }
                        itemView.setVisibility(View.VISIBLE);
                    } else {
                        itemView.setVisibility(View.INVISIBLE);
                    }
                    layoutReadUserList.addView(itemView, params);
                }
                if (userInfos.size() > 5) {
                    final View itemView = LayoutInflater.from(context).inflate(R.layout.workstation_read_user_item, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    ImageView ivPortrait = findChildView(itemView, R.id.mIvUserHeadPortrait);
                    TextView tvName = findChildView(itemView, R.id.mTvUserName);
                    ivPortrait.setImageResource(R.drawable.v4_pic_details_icon_more);
                    tvName.setText(getString(R.string.workstation_app_detail_activity_014));
                    itemView.setOnClickListener(new AppDetailUpdateAltClickListener(this));
                    layoutReadUserList.addView(itemView, params);
                }
                layoutReadUserList.setVisibility(View.VISIBLE);
            }
        }
    }

    // 绑定抄送人，默认展示5个
    public final void bindCcUsers() {
        List<UserInfoVo> userInfos = appsInfoVo.getCcList();
        if (CommonUtils.isCollectionEmpty(userInfos) || appsInfoVo.getIsCcAnonymous() == 1) {
            if (null != appsInfoVo.getCcInfo() && appsInfoVo.getCcInfo().getTotal() > 0 && appsInfoVo.getReceiveType() == 1) { // 只有阅读抄送人
                tvCopyUserTips.setText(getString(R.string.workstation_app_detail_activity_017, appsInfoVo.getCcInfo().getTotal()));
                tvAllCopyUser.setVisibility(View.INVISIBLE);
                layoutCopyUserList.setVisibility(View.GONE);
                tvCopyUserTips.setVisibility(View.VISIBLE);
                layoutCopyUser.setVisibility(View.VISIBLE);
            } else {
                layoutCopyUser.setVisibility(View.GONE);
            }
        } else {
            tvCopyUserTips.setVisibility(View.GONE);
            layoutCopyUserList.removeAllViews();
            for (int i = 0; i < ((userInfos.size() > 5) ? 4 : 5); i++) {
                final View itemView = LayoutInflater.from(context).inflate(R.layout.workstation_read_user_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                if (i < userInfos.size()) {
                    final UserInfoVo user = userInfos.get(i);
                    ImageView ivPortrait = findChildView(itemView, R.id.mIvUserHeadPortrait);
                    TextView tvName = findChildView(itemView, R.id.mTvUserName);
                    ImageLoader.loadHeadImage(ivPortrait, user.getAvatar(), user.getSex());
                    tvName.setText(user.getRealName());
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setVisibility(View.INVISIBLE);
                }
                layoutCopyUserList.addView(itemView, params);
            }
            if (userInfos.size() > 5) {
                final View itemView = LayoutInflater.from(context).inflate(R.layout.workstation_read_user_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                ImageView ivPortrait = findChildView(itemView, R.id.mIvUserHeadPortrait);
                TextView tvName = findChildView(itemView, R.id.mTvUserName);
                ivPortrait.setImageResource(R.drawable.v4_pic_details_icon_more);
                tvName.setText(getString(R.string.workstation_app_detail_activity_014));
                itemView.setOnClickListener(new AppDetailVersionClickListener(this));
                layoutCopyUserList.addView(itemView, params);
            }
            tvAllCopyUser.setOnClickListener(new AppDetailVersionAltClickListener(this));
            layoutCopyUser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the progress dialog and both list loading states after a comment page comes back, then
     * shows the comment title only when commentList has entries.
     */
    public final void refreshCommentList() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        tvCommentTitle.setVisibility(CommonUtils.isCollectionEmpty(commentList) ? View.GONE : View.VISIBLE);
    }

    // 显示弹窗
    public final void showErrorDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.workstation_app_detail_activity_018), new AppDetailDialogCallback(this));
        dialog.setOnlySure();
        dialog.setSureText(getString(R.string.workstation_app_detail_activity_019));
        dialog.setForceDismiss(true);
        dialog.show();
    }

    // 选择弹窗
    public final void showOperationDialog() {
        if (null != appsInfoVo) {
            String[] strings;
            if (appsInfoVo.getUserAuth().getIsShowMark() == 1) {
                strings = new String[]{
                        getString(R.string.workstation_app_detail_activity_023),
                        getString(R.string.workstation_app_detail_activity_049)};
            } else {
                strings = new String[]{
                        getString(R.string.workstation_app_detail_activity_023)};
            }
            BottomMenuDialog dialog = new BottomMenuDialog(context,
                    strings,
                    new Integer[]{
                            R.color.v4_sup_fb4e4e
                    },
                    new AppDetailChoiceListener(this));
            dialog.show();
        }
    }

    // 创建标注
    public final void showAnnotationEditor() {
        // 已有的标注内容
        String content = "";
        if (markInfo != null && !TextUtils.isEmpty(markInfo.getContent())) {
            content = markInfo.getContent();
        }
        WorkstationAddAnnotationActivity.start(activity, appsInfoVo, content);
    }

    // 加载详情
    public final void loadDetail() {
        // Same request choice as refreshDetail, but the result goes to an AppDetailInfoCallback.
        showLoading();
        AppDetailInfoCallback callback = new AppDetailInfoCallback(this);
        if (isReadOther) {
            ApiClient.getOtherAppsDetail(submitId, callback);
        } else {
            ApiClient.getAppsDetail(submitId, callback);
        }
    }

    // 加载评论列表
    public final void loadComments() {
        // Requests the page in pageIndex; callers move that index through the static page helpers
        // before calling.
        ApiClient.getCommentList(pageIndex, pageSize, submitId, new AppDetailCommentCallback(this));
    }

    // 加载标注信息
    public final void loadAnnotation() {
        // The result goes to AppDetailMarkCallback, and setMarkInfo is the static setter for the
        // field it may fill.
        ApiClient.getMarkInfo(submitId, new AppDetailMarkCallback(this));
    }

    public final void recallSubmit() {
        // The toast is shown as soon as the request is sent, before any response arrives.
        showToast(getString(R.string.workstation_app_detail_activity_025));
        ApiClient.recallSubmit(submitId, new AppDetailSubmitSuccessCallback(this));
    }

    // 存在下一级应用时弹窗确认
    public final void showDeleteDialog(final long submitId) {
        // The parameter shadows the field, so the confirm callback gets the id passed in, which
        // can be a different submission than the page's own.
        dismissProgressDialog();
        ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.workstation_app_detail_activity_028), new AppDetailRecallConfirmCallback(this, submitId));
        dialog.show();
    }

    // 打开评分记录
    public final void openScoreRecord() {
        // Passes the current scored and unscored counts and whether receivers are anonymous.
        ScoreRecordActivity.start(context, submitId,
                appsInfoVo.getScoreNum(), appsInfoVo.getUnScoreNum(),
                appsInfoVo.getIsToAnonymous() == 1);
    }

    // 打开评分排行榜
    public final void openScoreRank() {
        // The ranking is identified by the form's main id together with this submission's id.
        WorkScoreRankActivity.start(context, appsInfoVo.getMainId(), submitId);
    }

    // 打开阅读人员列表
    public final void openReadUserList() {
        // Passes the read and unread counts from the detail along with the anonymity flag.
        ReadUserListActivity.start(context, submitId,
                appsInfoVo.getReadNum(), appsInfoVo.getUnReadNum(),
                appsInfoVo.getIsToAnonymous() == 1);
    }

    // 打开抄送人员列表
    public final void openCopyUserList() {
        // Only the submit id and the CC anonymity flag are passed; no counts.
        CopyUserListActivity.start(context, submitId, appsInfoVo.getIsCcAnonymous() == 1);
    }

    // Accessors used by this screen's helpers.
    public static CommentAdapter getAdapter(WorkstationAppDetailActivity activity) {
        // These static members let any object holding this activity read or change its fields and
        // call its methods.
        return activity.adapter;
    }

    public static WorkstationAppDetailActivity getCcContext(WorkstationAppDetailActivity activity) {
        // Returns the same activity unchanged, like every other get...Context accessor below.
        return activity;
    }

    public static CommentDialog getCommentDialog(WorkstationAppDetailActivity activity) {
        return activity.commentDialog;
    }

    public static ColorTextView getCommentHint(WorkstationAppDetailActivity activity) {
        return activity.commentHint;
    }

    public static List<CommentVo> getCommentList(WorkstationAppDetailActivity activity) {
        return activity.commentList;
    }

    public static WorkstationAppDetailActivity getCopyContext(WorkstationAppDetailActivity activity) {
        return activity;
    }

    public static HeaderBar getHeader(WorkstationAppDetailActivity activity) {
        return activity.header;
    }

    public static WorkstationAppDetailActivity getHeaderContext(WorkstationAppDetailActivity activity) {
        return activity;
    }

    public static WorkstationAppDetailActivity getListContext(WorkstationAppDetailActivity activity) {
        return activity;
    }

    public static RefreshListView getListView(WorkstationAppDetailActivity activity) {
        return activity.listView;
    }

    public static WorkstationAppDetailActivity getMarkContext(WorkstationAppDetailActivity activity) {
        return activity;
    }

    public static WorkbenchMarkInfoVo getMarkInfo(WorkstationAppDetailActivity activity) {
        return activity.markInfo;
    }

    public static WorkstationAppDetailActivity getPageContext(WorkstationAppDetailActivity activity) {
        return activity;
    }

    public static int getPageIndex(WorkstationAppDetailActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(WorkstationAppDetailActivity activity) {
        return activity.pageSize;
    }

    public static WorkstationAppDetailActivity getReadContext(WorkstationAppDetailActivity activity) {
        return activity;
    }

    public static WorkstationAppDetailActivity getRefuseContext(WorkstationAppDetailActivity activity) {
        return activity;
    }

    public static WorkstationAppDetailActivity getScoreContext(WorkstationAppDetailActivity activity) {
        return activity;
    }

    public static long getSubmitId(WorkstationAppDetailActivity activity) {
        return activity.submitId;
    }

    public static TextView getTvRescinded(WorkstationAppDetailActivity activity) {
        return activity.tvRescinded;
    }

    public static TextView getTvTab2(WorkstationAppDetailActivity activity) {
        return activity.tvTab2;
    }

    public static WorkstationAppDetailActivity getUserContext(WorkstationAppDetailActivity activity) {
        return activity;
    }

    public static View getViewTab1(WorkstationAppDetailActivity activity) {
        return activity.viewTab1;
    }

    public static View getViewTab2(WorkstationAppDetailActivity activity) {
        return activity.viewTab2;
    }

    public static void loadCommentsStatic(WorkstationAppDetailActivity activity) {
        activity.loadComments();
    }

    public static void recallSubmitStatic(WorkstationAppDetailActivity activity) {
        activity.recallSubmit();
    }

    public static int nextPageIndex(WorkstationAppDetailActivity activity) {
        // Pre-increments and returns the new value, so a page index of 1 becomes 2 and 2 is
        // returned.
        return ++activity.pageIndex;
    }

    public static void openCopyUserListStatic(WorkstationAppDetailActivity activity) {
        activity.openCopyUserList();
    }

    public static void openReadUserListStatic(WorkstationAppDetailActivity activity) {
        activity.openReadUserList();
    }

    public static void openScoreRankStatic(WorkstationAppDetailActivity activity) {
        activity.openScoreRank();
    }

    public static int previousPageIndex(WorkstationAppDetailActivity activity) {
        // Pre-decrements with no lower bound, so calling it at 1 returns 0.
        return --activity.pageIndex;
    }

    public static void refreshAllStatic(WorkstationAppDetailActivity activity) {
        activity.refreshAll();
    }

    public static void refreshDetailStatic(WorkstationAppDetailActivity activity) {
        activity.refreshDetail();
    }

    public static void setPageIndex(WorkstationAppDetailActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
    }

    public static void setSubmitId(WorkstationAppDetailActivity activity, long submitId) {
        // Changes the id used by every later request and by the draft key; nothing is reloaded
        // here.
        activity.submitId = submitId;
    }

    public static void showCommentError(WorkstationAppDetailActivity activity, String msg) {
        // This and the other show...Toast and show...Error helpers all pass the message straight
        // to showToast.
        activity.showToast(msg);
    }

    public static void showCommentToast(WorkstationAppDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showMarkError(WorkstationAppDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showRefuseToast(WorkstationAppDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showScoreToast(WorkstationAppDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static TextView getAnnotationContent(WorkstationAppDetailActivity activity) {
        return activity.tvAnnotationContent;
    }

    public static AppsInfoVo getAppsInfo(WorkstationAppDetailActivity activity) {
        return activity.appsInfoVo;
    }

    public static LinearLayout getBottomLayout(WorkstationAppDetailActivity activity) {
        return activity.layoutBottom;
    }

    public static LinearLayout getAnnotationLayout(WorkstationAppDetailActivity activity) {
        return activity.layoutAnnotation;
    }

    public static LinearLayout getOperationLayout(WorkstationAppDetailActivity activity) {
        return activity.layoutOperation;
    }

    public static ColorTextView getReEditorView(WorkstationAppDetailActivity activity) {
        return activity.tvReEditor;
    }

    public static TextView getTvTab1(WorkstationAppDetailActivity activity) {
        return activity.tvTab1;
    }

    public static boolean buildFormFieldsStatic(WorkstationAppDetailActivity activity) {
        // Returns buildFormFields' result: false means an unknown field type was found and the
        // error dialog is showing.
        return activity.buildFormFields();
    }

    public static boolean isCommentOnly(WorkstationAppDetailActivity activity) {
        return activity.isCommentOnly;
    }

    public static void openScoreRecordStatic(WorkstationAppDetailActivity activity) {
        activity.openScoreRecord();
    }

    public static void loadAnnotationStatic(WorkstationAppDetailActivity activity) {
        activity.loadAnnotation();
    }

    public static void refreshCommentsStatic(WorkstationAppDetailActivity activity) {
        activity.refreshCommentList();
    }

    public static void bindAppsInfoStatic(WorkstationAppDetailActivity activity) {
        activity.bindAppsInfo();
    }

    public static void setAppsInfo(WorkstationAppDetailActivity activity, AppsInfoVo appsInfoVo) {
        // Only assigns the field and draws nothing. A caller must follow up with refreshAll or
        // bindAppsInfo for the screen to change.
        activity.appsInfoVo = appsInfoVo;
    }

    public static void showAnnotationStatic(WorkstationAppDetailActivity activity) {
        activity.showAnnotationEditor();
    }

    public static void showOperationStatic(WorkstationAppDetailActivity activity) {
        activity.showOperationDialog();
    }

    // Accessors used by this screen's helpers.
    public static void bindReadUsersStatic(WorkstationAppDetailActivity activity, List<com.sylefen.saas_reconfiguration.modules.workstation.bean.ReadUserInfoVo> userInfos, boolean isDataReady) {
        // Delegates to bindReadUsers, which reads appsInfoVo, so a form must already be set.
        activity.bindReadUsers(userInfos, isDataReady);
    }

    public static void setMarkInfo(WorkstationAppDetailActivity activity, WorkbenchMarkInfoVo markInfo) {
        // Later annotation edits pre-fill from this object's content.
        activity.markInfo = markInfo;
    }

    public static void showAnnotationToast(WorkstationAppDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showReplyToast(WorkstationAppDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showUserList(WorkstationAppDetailActivity activity, List<ScoreUserInfoVo> userInfoVos, boolean isDataReady) {
        // Draws the score user rows through bindScoreUsers.
        activity.bindScoreUsers(userInfoVos, isDataReady);
    }

    public static void startDetailActivity(Context context, long submitId) {
        // Same launch as start with only a submit id.
        start(context, submitId);
    }

    public static void startDetailActivityReadOther(Context context, long submitId, boolean isReadOther) {
        // Same launch as start with the read-other flag.
        start(context, submitId, isReadOther);
    }

    public static void startDetailActivityWithInfo(Context context, AppsInfoVo appsInfoVo) {
        // Same launch as start with a whole form, which is then rendered without a detail request.
        start(context, appsInfoVo);
    }
}
