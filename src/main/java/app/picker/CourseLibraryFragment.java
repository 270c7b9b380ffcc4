/*
 * Lets the user pick one course from a paged list and hands it back to the calling activity as its
 * result. Courses are listed either by three chained filters (category, first label, second label)
 * or by a keyword search. Both modes share pageNo, the courses list and the adapter, and the
 * refresh and load-more handlers pick the mode from whether searchKeyword is empty. Loading starts
 * by fetching categories, and that callback then loads the first course page. Choosing a category
 * reloads labels and drops the cached label popups, so each popup is rebuilt from current data the
 * next time it opens; choosing a higher filter also resets the filters below it.
 */
package app.picker;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.SubCompetency4SearchLsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.publicclass.CompetencyClassVo;

import app.base.BaseFragment3;
import app.util.MessageUtils;
import app.live.adapter.LiveCourseAdapter;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.PopupHelper;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.http.callbacks.JsonResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Filter state is kept in plain string fields, where an empty string means that level is unset.
 * The ids form a chain: onClick opens the first-label tab only when typeId is set, and the
 * second-label tab only when label1Id is set.
 */
public class CourseLibraryFragment extends BaseFragment3 implements View.OnClickListener {
    public LinearLayout conditionsLayout; // 筛选条件布局
    public RelativeLayout typeLayout;
    public TextView typeText;
    public ImageView typeArrow;
    public RelativeLayout tab1Layout;
    public TextView label1Text;
    public ImageView label1Arrow;
    public RelativeLayout tab2Layout;
    public TextView label2Text;
    public ImageView label2Arrow;
    public View divider;

    public ImageView searchIcon; // 搜索入口
    public LinearLayout searchLayout;
    public EditText searchText;
    public TextView searchCancel;

    public TextView submitButton;
    public RefreshListView courseList;

    public PopupWindow typePopup;
    public PopupWindow tab1Popup;
    public PopupWindow tab2Popup;
    /**
     * Created in initView with the courses list and submitButton. onClick reads its selected
     * position as an index into courses.
     */
    public LiveCourseAdapter courseAdapter;
    public RotateAnimation arrowDownAnim, arrowUpAnim; // 标签旋转动画
    public RotateAnimation arrowAnim; // 弹窗关闭时箭头转回的动画（即 arrowUpAnim）

    /**
     * The lists that build the category and first-label popups. Each is replaced as a whole when a
     * response arrives. An empty category response leaves the old categories in place, and an
     * empty label response empties the labels.
     */
    public List<CompetencyClassVo> typeClasses = new ArrayList<>();
    public List<Competency4SearchLsVo> labelCompetencies = new ArrayList<>();

    public String label1Id = ""; // 标签1ID
    public String label2Id = ""; // 标签2ID
    public String typeId = ""; // 课程分类ID
    public String searchKeyword = ""; //搜索关键字

    /**
     * The page to request. Every new query resets it to 1 so that the callback clears courses
     * before adding rows, and load-more raises it by one before the request.
     */
    public int pageNo = 1;
    /**
     * Sent to the server as the page size and also used as the load-more threshold: a page with
     * fewer than 20 items means there is no next page.
     */
    public int pageSize = 20;
    /**
     * The rows the adapter shows. They are cleared only when a page-1 response arrives, so the old
     * rows stay visible while a new query is running.
     */
    public List<CourseVo> courses = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frg_course_library;
    }

    @Override
    public void initView() {
        conditionsLayout = (LinearLayout) findView(R.id.mConditions);

        typeLayout = (RelativeLayout) findView(R.id.mTypeLayout);
        typeText = (TextView) findView(R.id.mTvType);
        typeArrow = (ImageView) findView(R.id.mIvType);
        typeLayout.setOnClickListener(this);

        tab1Layout = (RelativeLayout) findView(R.id.mTab1Layout);
        label1Text = (TextView) findView(R.id.mTvLabel1);
        label1Arrow = (ImageView) findView(R.id.mIvLabel1);
        tab1Layout.setOnClickListener(this);

        tab2Layout = (RelativeLayout) findView(R.id.mTab2Layout);
        label2Text = (TextView) findView(R.id.mTvLabel2);
        label2Arrow = (ImageView) findView(R.id.mIvLabel2);
        tab2Layout.setOnClickListener(this);

        searchIcon = (ImageView) findView(R.id.mSearch);
        divider = findView(R.id.divider);
        searchLayout = (LinearLayout) findView(R.id.mSearchLayout);
        searchText = (EditText) findView(R.id.mSearchText);
        searchCancel = (TextView) findView(R.id.mSearchCancel);
        searchCancel.setOnClickListener(this);
        searchIcon.setOnClickListener(this);

        submitButton = (TextView) findView(R.id.mSubmit);
        submitButton.setOnClickListener(this);
        // Starts disabled. The adapter receives this button below, and onClick still checks the
        // selected position before returning a result.
        submitButton.setEnabled(false);

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. The listener returns true for
                // every action, so the editor treats them all as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A non-empty keyword switches refresh and load-more into search mode. The
                    // filter ids stay set, but searchCourses does not send them.
                    searchKeyword = searchText.getText().toString().trim();
                    pageNo = 1;
                    MessageUtils.showLoading(context);
                    searchCourses();
                }
                return true;
            }
        });

        courseList = (RefreshListView) findView(R.id.mCourseXListView);
        courseList.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                // The selection is cleared before page 1 reloads, so a position chosen among the
                // old rows is not applied to the new ones.
                courseAdapter.clearSelection();
                // Chooses the mode from searchKeyword: empty means the filter query, anything else
                // means the keyword query.
                if (CommonUtils.isNullOrEmptyText(searchKeyword)) {
                    loadFilteredCourses();
                } else {
                    searchCourses();
                }
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, and the callback appends whenever pageNo is above 1.
                // For example, after page 1 returns 20 rows, pageNo becomes 2 and the next rows
                // are added after those 20.
                pageNo++;
                if (CommonUtils.isNullOrEmptyText(searchKeyword)) {
                    loadFilteredCourses();
                } else {
                    searchCourses();
                }
            }
        });
        courseAdapter = new LiveCourseAdapter(context, courses, submitButton);
        courseList.setAdapter(courseAdapter);
        courseList.setEmptyView(3);
        courseList.setEmptyViewDesc(getString(R.string.course_library_fragment_009));
    }

    @Override
    public void loadData() {
        // Creates the arrow animations used by onClick and by the popups' dismiss listeners. The
        // category request then starts the chain that loads the first course page.
        initAnimations();
        loadTypeClasses();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTypeLayout:
                // Rotates the arrow down and highlights the tab while the popup is open. The
                // popup's dismiss listener rotates it back and picks the colour from typeId.
                typeArrow.startAnimation(arrowDownAnim);
                typeText.setTextColor(ThemeUtils.getAccentColor());
                showTypePopup();
                break;
            case R.id.mTab1Layout:
                // The first-label tab only opens after a category has been chosen, because labels
                // belong to a category.
                if (CommonUtils.isNullOrEmptyText(typeId)) {
                    return;
                }
                label1Arrow.startAnimation(arrowDownAnim);
                label1Text.setTextColor(ThemeUtils.getAccentColor());
                showTab1Popup();
                break;
            case R.id.mTab2Layout:
                // The second-label tab needs a first label to be chosen first.
                if (CommonUtils.isNullOrEmptyText(label1Id)) {
                    return;
                }
                label2Arrow.startAnimation(arrowDownAnim);
                label2Text.setTextColor(ThemeUtils.getAccentColor());
                showTab2Popup();
                break;
            case R.id.mSearchCancel:
                // Leaving search empties the keyword, so later refresh and load-more go back to
                // the filter query, with whatever ids were chosen before.
                searchKeyword = "";
                searchText.setText("");
                searchLayout.setVisibility(View.GONE);
                conditionsLayout.setVisibility(View.VISIBLE);
                // Slides the search bar out and the conditions bar in, the mirror of the mSearch
                // case with the opposite direction flag.
                searchLayout.setAnimation(AnimationUtils.makeOutAnimation(context, false));
                conditionsLayout.setAnimation(AnimationUtils.makeInAnimation(context, false));
                pageNo = 1;
                MessageUtils.showLoading(context);
                loadFilteredCourses();
                break;
            case R.id.mSearch:
                // Opening search only swaps the two bars. No query runs until the keyboard's
                // search action fires.
                searchLayout.setVisibility(View.VISIBLE);
                conditionsLayout.setVisibility(View.GONE);
                searchLayout.setAnimation(AnimationUtils.makeInAnimation(context, true));
                conditionsLayout.setAnimation(AnimationUtils.makeOutAnimation(context, true));
                break;
            case R.id.mSubmit:
                // A negative position means no course is selected.
                if (courseAdapter.getSelectedPosition() < 0) {
                    showToast(getString(R.string.course_library_fragment_001));
                    return;
                }
                Intent intent = new Intent();
                // The selected CourseVo is put into the result intent under the key selectCourse,
                // and the host activity finishes with RESULT_OK.
                intent.putExtra("selectCourse", courses.get(courseAdapter.getSelectedPosition()));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }

    public final void initAnimations() {
        // Both rotations pivot on the view's centre (0.5 of its own width and height). fillAfter
        // keeps the arrow at -180 degrees after the 250 ms turn, until arrowUpAnim turns it from
        // -180 back to 0.
        arrowDownAnim = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        arrowDownAnim.setDuration(250);
        arrowDownAnim.setRepeatCount(0);
        arrowDownAnim.setFillAfter(true);
        arrowDownAnim.setStartOffset(0);
        arrowUpAnim = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        arrowUpAnim.setDuration(250);
        arrowUpAnim.setRepeatCount(0);
        arrowUpAnim.setFillAfter(true);
        arrowUpAnim.setStartOffset(0);
        arrowAnim = arrowUpAnim;
    }

    public final void loadTypeClasses() {
        // CompetencyClassCallback dismisses this indicator only on failure. On success it stays up
        // through loadFilteredCourses, whose callback dismisses it in onFinish.
        MessageUtils.showLoading(context);
        ApiClient.fetchTypeClasses(new CompetencyClassCallback());
    }

    /** 打开标签1(课程标签一级) */
    public final void showTab1Popup() {
        // Built once and cached. The popup is set back to null when the category changes or labels
        // are reloaded, so the next open rebuilds it from labelCompetencies.
        if (tab1Popup == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_course_label, null);
            final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.mRadioGroup);

            // The leading "all" entry starts checked every time the popup is rebuilt. Choosing it
            // clears both labels.
            final RadioButton radioBtn = new RadioButton(context);
            radioBtn.setBackgroundResource(R.color.v4_sup_ffffff);
            radioBtn.setButtonDrawable(R.color.v4_transparent);
            radioBtn.setTextColor(getResources().getColor(R.color.rb_text_color));
            radioBtn.setTextSize(13);
            radioBtn.setText(getString(R.string.course_library_fragment_002));
            radioBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.live_file_select), null);
            radioBtn.setPadding(CommonUtils.dpToPx(context, 8), CommonUtils.dpToPx(context, 15), CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 15));
            radioBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tab1Popup.dismiss();
                    // When no first label is set, choosing all only closes the popup and nothing
                    // is reloaded.
                    if (!CommonUtils.isNullOrEmptyText(label1Id)) {
                        label1Id = "";
                        label1Text.setText(R.string.live_resource_labels_fragment_001);
                        label1Text.setTextColor(getResources().getColor(R.color.v4_sup_666666));
                        label2Id = "";
                        label2Text.setText(R.string.live_resource_labels_fragment_001);
                        label2Text.setTextColor(getResources().getColor(R.color.v4_sup_666666));
                        pageNo = 1;
                        loadFilteredCourses();
                    }
                }
            });
            radioGroup.addView(radioBtn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            View splitLine = new View(context);
            splitLine.setBackgroundResource(R.color.v4_sup_e5e5e5);
            radioGroup.addView(splitLine, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            radioGroup.check(radioBtn.getId());

            // Each label adds one radio entry and a 1-pixel divider, in the order of
            // labelCompetencies.
            for (Competency4SearchLsVo vo : labelCompetencies) {
                final RadioButton labelRadioBtn = new RadioButton(context);
                labelRadioBtn.setBackgroundResource(R.color.v4_sup_ffffff);
                labelRadioBtn.setButtonDrawable(R.color.v4_transparent);
                labelRadioBtn.setTextColor(getResources().getColor(R.color.rb_text_color));
                labelRadioBtn.setTextSize(13);
                labelRadioBtn.setText(vo.getCompetencyName());
                labelRadioBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.live_file_select), null);
                labelRadioBtn.setPadding(CommonUtils.dpToPx(context, 8), CommonUtils.dpToPx(context, 15), CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 15));
                labelRadioBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tab1Popup.dismiss();
                        // Ids are compared as strings built from getCompetencyId(). Picking the
                        // label that is already set only closes the popup.
                        String labelId = vo.getCompetencyId() + "";
                        if (!label1Id.equals(labelId)) {
                            label1Id = labelId;
                            label1Text.setText(vo.getCompetencyName());
                            label1Text.setTextColor(getResources().getColor(R.color.v4_sup_ff9905));
                            label2Id = "";
                            label2Text.setText(R.string.live_resource_labels_fragment_001);
                            label2Text.setTextColor(getResources().getColor(R.color.v4_sup_666666));
                            // 二级标签随一级标签变化，弹窗需重建
                            tab2Popup = null;
                            pageNo = 1;
                            loadFilteredCourses();
                        }
                    }
                });

                radioGroup.addView(labelRadioBtn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View split = new View(context);
                split.setBackgroundResource(R.color.v4_sup_e5e5e5);
                radioGroup.addView(split, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            }

            tab1Popup = PopupHelper.createPopupWindow(context, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tab1Popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The tab colour is restored from whether a first label is set, so a popup
                    // that was opened and then closed without a choice leaves the tab as it was.
                    label1Arrow.startAnimation(arrowUpAnim);
                    label1Text.setTextColor(label1Id.equals("") ? getResources().getColor(R.color.v4_sup_666666) : getResources().getColor(R.color.v4_sup_ff9905));
                }
            });
        }
        // Shows the cached or newly built popup below divider.
        PopupHelper.showDropDownToBottom(context, tab1Popup, divider);
    }

    /** 打开标签2(课程标签下的二级标签) */
    public final void showTab2Popup() {
        // This cache is cleared whenever the first label changes, because the first-label handler
        // sets tab2Popup to null. The entries come from the sub-labels of the matching first
        // label.
        if (tab2Popup == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_course_label, null);
            final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.mRadioGroup);

            final RadioButton radioBtn = new RadioButton(context);
            radioBtn.setBackgroundResource(R.color.v4_sup_ffffff);
            radioBtn.setButtonDrawable(R.color.v4_transparent);
            radioBtn.setTextColor(getResources().getColor(R.color.rb_text_color));
            radioBtn.setTextSize(13);
            radioBtn.setText(getString(R.string.course_library_fragment_002));
            radioBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.live_file_select), null);
            radioBtn.setPadding(CommonUtils.dpToPx(context, 8), CommonUtils.dpToPx(context, 15), CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 15));
            radioBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tab2Popup.dismiss();
                    // Choosing all with no second label set only closes the popup.
                    if (!CommonUtils.isNullOrEmptyText(label2Id)) {
                        label2Id = "";
                        label2Text.setText(R.string.live_resource_labels_fragment_001);
                        label2Text.setTextColor(getResources().getColor(R.color.v4_sup_666666));
                        pageNo = 1;
                        loadFilteredCourses();
                    }
                }
            });
            radioGroup.addView(radioBtn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            View splitLine = new View(context);
            splitLine.setBackgroundResource(R.color.v4_sup_e5e5e5);
            radioGroup.addView(splitLine, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            radioGroup.check(radioBtn.getId());

            for (Competency4SearchLsVo vo : labelCompetencies) {
                // The first label whose id equals label1Id is used, and its sub-labels become this
                // popup's entries. The break stops at that first match. When nothing matches, only
                // the "all" entry is shown.
                if (label1Id.equals(vo.getCompetencyId() + "")) {
                    for (SubCompetency4SearchLsVo subVo : vo.getSubCompetency4SearchLs()) {
                        final RadioButton subRadioBtn = new RadioButton(context);
                        subRadioBtn.setBackgroundResource(R.color.v4_sup_ffffff);
                        subRadioBtn.setButtonDrawable(R.color.v4_transparent);
                        subRadioBtn.setTextColor(getResources().getColor(R.color.rb_text_color));
                        subRadioBtn.setTextSize(13);
                        subRadioBtn.setText(subVo.getCompetencyName());
                        subRadioBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.live_file_select), null);
                        subRadioBtn.setPadding(CommonUtils.dpToPx(context, 8), CommonUtils.dpToPx(context, 15), CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 15));
                        subRadioBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tab2Popup.dismiss();
                                String labelId = subVo.getCompetencyId() + "";
                                // Picking the sub-label that is already set does nothing beyond
                                // closing the popup. Otherwise page 1 is reloaded with the new
                                // label2Id and the same typeId and label1Id.
                                if (!label2Id.equals(labelId)) {
                                    label2Id = labelId;
                                    label2Text.setText(subVo.getCompetencyName());
                                    label2Text.setTextColor(getResources().getColor(R.color.v4_sup_ff9905));
                                    pageNo = 1;
                                    loadFilteredCourses();
                                }
                            }
                        });

                        radioGroup.addView(subRadioBtn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        View split = new View(context);
                        split.setBackgroundResource(R.color.v4_sup_e5e5e5);
                        radioGroup.addView(split, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    }
                    break;
                }
            }
            tab2Popup = PopupHelper.createPopupWindow(context, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tab2Popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    label2Arrow.startAnimation(arrowUpAnim);
                    label2Text.setTextColor(label2Id.equals("") ? getResources().getColor(R.color.v4_sup_666666) : getResources().getColor(R.color.v4_sup_ff9905));
                }
            });
        }
        PopupHelper.showDropDownToBottom(context, tab2Popup, divider);
    }

    public final void showTypePopup() {
        // Built once from typeClasses and reused on later opens. Nothing in this class sets
        // typePopup back to null.
        if (typePopup == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_course_label, null);
            final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.mRadioGroup);

            final RadioButton radioBtn = new RadioButton(context);
            radioBtn.setBackgroundResource(R.color.v4_sup_ffffff);
            radioBtn.setButtonDrawable(R.color.v4_transparent);
            radioBtn.setTextColor(getResources().getColor(R.color.rb_text_color));
            radioBtn.setTextSize(13);
            radioBtn.setText(getString(R.string.course_library_fragment_002));
            radioBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.live_file_select), null);
            radioBtn.setPadding(CommonUtils.dpToPx(context, 8), CommonUtils.dpToPx(context, 15), CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 15));
            radioBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typePopup.dismiss();
                    // Resets only when some filter is set. With every id empty, choosing all just
                    // closes the popup.
                    if (!CommonUtils.isNullOrEmptyText(typeId) || !CommonUtils.isNullOrEmptyText(label1Id) || !CommonUtils.isNullOrEmptyText(label2Id)) {
                        typeId = "";
                        typeText.setText(R.string.course_library_fragment_010);
                        typeText.setTextColor(getResources().getColor(R.color.v4_sup_666666));

                        label1Id = "";
                        label1Text.setText(R.string.live_resource_labels_fragment_001);
                        label1Text.setTextColor(getResources().getColor(R.color.v4_sup_666666));

                        label2Id = "";
                        label2Text.setText(R.string.live_resource_labels_fragment_001);
                        label2Text.setTextColor(getResources().getColor(R.color.v4_sup_666666));

                        pageNo = 1;
                        // This path shows a loading indicator, which the course callback's
                        // onFinish dismisses.
                        MessageUtils.showLoading(context);
                        loadFilteredCourses();
                    }
                }
            });
            radioGroup.addView(radioBtn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            View splitLine = new View(context);
            splitLine.setBackgroundResource(R.color.v4_sup_e5e5e5);
            radioGroup.addView(splitLine, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            radioGroup.check(radioBtn.getId());

            for (final CompetencyClassVo classVo : typeClasses) {
                final RadioButton labelRadioBtn = new RadioButton(context);
                labelRadioBtn.setBackgroundResource(R.color.v4_sup_ffffff);
                labelRadioBtn.setButtonDrawable(R.color.v4_transparent);
                labelRadioBtn.setTextColor(getResources().getColor(R.color.rb_text_color));
                labelRadioBtn.setTextSize(13);
                labelRadioBtn.setText(classVo.getName());
                labelRadioBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.live_file_select), null);
                labelRadioBtn.setPadding(CommonUtils.dpToPx(context, 8), CommonUtils.dpToPx(context, 15), CommonUtils.dpToPx(context, 12), CommonUtils.dpToPx(context, 15));
                labelRadioBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        typePopup.dismiss();
                        // The category id is compared as a string, so picking the current category
                        // leaves labels and courses untouched.
                        String classId = classVo.getId() + "";
                        if (!typeId.equals(classId)) {
                            typeId = classId;
                            typeText.setText(classVo.getName());
                            typeText.setTextColor(getResources().getColor(R.color.v4_sup_ff9905));

                            label1Id = "";
                            label1Text.setText(R.string.live_resource_labels_fragment_001);
                            label1Text.setTextColor(getResources().getColor(R.color.v4_sup_666666));

                            label2Id = "";
                            label2Text.setText(R.string.live_resource_labels_fragment_001);
                            label2Text.setTextColor(getResources().getColor(R.color.v4_sup_666666));

                            // 分类变更后重新加载标签，标签弹窗需重建
                            tab1Popup = null;
                            tab2Popup = null;
                            // The label list is emptied first. A first-label popup opened before
                            // the label response arrives shows only the all entry;
                            // CompetencyCallback then replaces the list and clears both cached
                            // label popups.
                            labelCompetencies = new ArrayList<>();
                            // Label loading and the course query are both started here. The course
                            // query already uses the new typeId with both label ids cleared.
                            loadCompetencies(typeId);
                            pageNo = 1;
                            MessageUtils.showLoading(context);
                            loadFilteredCourses();
                        }
                    }
                });

                radioGroup.addView(labelRadioBtn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                View split = new View(context);
                split.setBackgroundResource(R.color.v4_sup_e5e5e5);
                radioGroup.addView(split, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            }

            // The popup fills the screen in both directions. It drops down
            // below the divider.
            typePopup = PopupHelper.createPopupWindow(context, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Restores the arrow and sets the colour from whether a category is set,
                    // whether the popup closed through a choice or without one.
                    typeArrow.startAnimation(arrowUpAnim);
                    typeText.setTextColor(typeId.equals("") ? getResources().getColor(R.color.v4_sup_666666) : getResources().getColor(R.color.v4_sup_ff9905));
                }
            });
        }

        PopupHelper.showDropDownToBottom(context, typePopup, divider);
    }

    public final void loadFilteredCourses() {
        CourseSearchCallback callback = new CourseSearchCallback();

        // Sends the current page, no keyword, the fixed "4" argument that searchCourses also
        // sends, and the three filter ids as they stand, with empty strings where a level is
        // unset.
        ApiClient.fetchFilteredCourses(pageNo, pageSize, "", 4 + "", label1Id, label2Id, typeId, callback);
    }

    public final void searchCourses() {
        CourseFilterCallback callback = new CourseFilterCallback();
        // The three filter ids are sent empty here, so a keyword search does not use the chosen
        // category or labels.
        ApiClient.fetchFilteredCourses(pageNo, pageSize, searchKeyword, 4 + "", "", "", "", callback);
    }

    public final void refreshList() {
        // Ends both the pull-to-refresh and the load-more states, whichever one started the
        // request, and then shows the list footer.
        courseList.finishLoadMore();
        courseList.finishRefresh();
        courseList.showFooter();
    }

    public final void loadCompetencies(String competencyId) {
        CompetencyCallback callback = new CompetencyCallback();
        // The second argument is a fixed 0L. CompetencyCallback handles the response.
        ApiClient.fetchCompetencies(competencyId, 0L, callback);

    }

    /** 筛选查询课程 */
    private class CourseSearchCallback extends JsonResponseCallback {

        @Override
        public void onArrayResult(JSONArray response) {
            super.onArrayResult(response);
            if (pageNo == 1) {
                courses.clear();
            }
            if (response != null && response.length() > 0) {
                List<CourseVo> vos = GsonUtils.fromJsonArray(response.toString(), CourseVo[].class);
                if (vos.size() < pageSize) {
                    courseList.setLoadMoreAble(false);
                } else {
                    courseList.setLoadMoreAble(true);
                }
                courses.addAll(vos);
            } else {
                courseList.setLoadMoreAble(false);
            }
            courseAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int errorType, String error) {
            super.onFailure(errorType, error);
            showToast(error);
            // Takes back the increment made by onLoadMore, so the next load-more asks for the same
            // page again.
            pageNo--;
        }

        @Override
        public void onFinish() {
            // Dismisses the loading indicator and ends the list's refresh states once the request
            // is done.
            super.onFinish();
            MessageUtils.dismissLoading();
            refreshList();
        }
    }

    /** 关键字搜索课程，结果处理与筛选查询相同 */
    private class CourseFilterCallback extends CourseSearchCallback {
    }

    /** 加载筛选条件 */
    private class CompetencyClassCallback extends JsonResponseCallback {

        @Override
        public void onArrayResult(JSONArray response) {
            super.onArrayResult(response);
            // A null or empty response keeps the previous typeClasses. Courses are loaded either
            // way, and on the first load this query is unfiltered because typeId starts empty.
            if (response != null && response.length() > 0) {
                typeClasses = GsonUtils.fromJsonArray(response.toString(), CompetencyClassVo[].class);
            }
            loadFilteredCourses();
        }

        @Override
        public void onFailure(int errorType, String error) {
            // On failure no course request is made, so the list stays empty until the user pulls
            // to refresh.
            super.onFailure(errorType, error);
            MessageUtils.dismissLoading();
            showToast(error);
        }

    }


    /** 加载标签信息 */
    private class CompetencyCallback extends JsonResponseCallback {

        @Override
        public void onArrayResult(JSONArray response) {
            super.onArrayResult(response);
            if (response != null && response.length() > 0) {
                // Replaces the labels with the response. An empty response leaves no labels.
                labelCompetencies = GsonUtils.fromJsonArray(response.toString(), Competency4SearchLsVo[].class);
            } else {
                labelCompetencies = new ArrayList<>();
            }
            // The open first-label popup is closed because its entries are out of date. Setting
            // both popups to null makes the next open rebuild them from the new labels.
            if (tab1Popup != null) {
                tab1Popup.dismiss();
            }
            tab1Popup = null;
            tab2Popup = null;
        }

        @Override
        public void onFailure(int errorType, String error) {
            super.onFailure(errorType, error);
            showToast(error);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Dismisses the loading indicator separately from the course query's callback, which
            // also dismisses it.
            MessageUtils.dismissLoading();
        }
    }

    /* 以下供筛选弹窗的各回调调用 */

    public Context getCourseContext() {
        // Each of these context getters returns the hosting activity, and getActivity returns null
        // while the fragment is not attached.
        return getActivity();
    }

    public Context getDialogContext() {
        return getActivity();
    }

    public Context getFilterContext() {
        return getActivity();
    }

    public Context getLabelContext() {
        return getActivity();
    }

    public Context getResContext() {
        return getActivity();
    }

    public Context getTabContext() {
        return getActivity();
    }

    public Context getUiContext() {
        return getActivity();
    }

    public Context getWindowContext() {
        return getActivity();
    }

    public void nextPageNo() {
        // Only moves the page for the next triggerFilter or triggerSearch call. It sends no
        // request itself.
        pageNo++;
    }

    public void previousPageNo() {
        pageNo--;
    }

    public void refreshCourseList() {
        // Ends the list's refresh and load-more states through refreshList.
        refreshList();
    }

    public void triggerFilter() {
        // Uses the current pageNo and filter ids as they stand, so a caller that wants a fresh
        // list sets the page first.
        loadFilteredCourses();
    }

    public void triggerSearch() {
        searchCourses();
    }

    public void showErrorText(String message) {
        // All five of these message methods show the same toast.
        showToast(message);
    }

    public void showHint(String message) {
        showToast(message);
    }

    public void showNotice(String message) {
        showToast(message);
    }

    public void showTip(String message) {
        showToast(message);
    }

    public void showWarning(String message) {
        showToast(message);
    }
}
