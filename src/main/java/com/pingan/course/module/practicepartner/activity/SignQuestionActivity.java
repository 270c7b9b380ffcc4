/*
 * Shows the user's marked practice questions in a paged list, fetched from the server ten at a
 * time through SignQuestionList. Each page is added to mQuestionList, and the adapter's own copy
 * is rebuilt from it when the request completes. Each row slides open to reveal a menu button;
 * tapping it sends a CollectQuestion request and, on success, drops that row from both lists.
 * Tapping a row's content logs an analytics event and opens QAnswerDetailActivity with the
 * question's fields. showRecordView switches between the list and the no-data layout and decides
 * whether load-more stays enabled.
 */
package com.pingan.course.module.practicepartner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.base.activity.BaseActivity;
import com.pingan.base.module.http.api.practicepartner.CollectQuestion;
import com.pingan.base.module.http.api.practicepartner.SignQuestionList;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.padata.PAData;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.widget.SlideLayout;
import com.pingan.jar.utils.NumberUtil;
import com.pingan.zhiniao.ui.XPageListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 标记的问题
 */
@Route(path = "/practice_partner/SignQuestion", group = "智能陪练", name = "我标记的问题")
public class SignQuestionActivity extends BaseActivity {

    public static final String TAG = "SignQuestionActivity";

    /**
     * Rows per page: each request asks for the range start to start+9 (ten rows), and
     * showRecordView compares the last page's size against this value to decide whether another
     * page may exist.
     */
    public final static int DEFAULT_PAGE_SIZE = 10;
    /**
     * Intent extra key; its value is forwarded as the page-from property of every row-tap
     * analytics event.
     */
    public static final String PAGE_FROM = "page_from";
    /**
     * 问题列表
     */
    public List<SignQuestionList.Entity.Question> mQuestionList = new ArrayList<>();

    public QuestionAdapter mAdapter;
    public XPageListView mListView;
    public RelativeLayout mNoDataLayout;

    public DecimalFormat mDecimalFormat = new DecimalFormat("###,##.00");

    /**
     * 1-based index of the first row in the next request; reset to 1 on a refresh, otherwise set
     * to one past the rows already held.
     */
    public int mCurPageStart = 1;
    /**
     * Size of the most recent non-null page; any value below DEFAULT_PAGE_SIZE is taken to mean
     * the last page was reached.
     */
    public int mPullListSize;

    public String page_from = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zn_activity_sign_question);
        // getStringExtra returns null when the extra is absent, so page_from can become null here
        // despite the "" default.
        page_from = getIntent().getStringExtra(PAGE_FROM);
        initView();
        initTitle();
        // Must follow initView, because the request callbacks use mListView, mNoDataLayout and
        // mAdapter.
        pullRecordList(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initTitle() {
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mAdapter = new QuestionAdapter(this);
        mListView = (XPageListView) findViewById(R.id.listview);
        mListView.setAdapter(mAdapter);
        mListView.setPageSize(DEFAULT_PAGE_SIZE);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setPageListener(new XPageListView.IPageListener() {
            @Override
            public void onRequestPage(int pageStart) {
                // pullRecordList treats 1 as a reset of the loaded rows and any other value as a
                // request to append the next page.
                pullRecordList(pageStart);
            }
        });
        mNoDataLayout = (RelativeLayout) findViewById(R.id.ll_nodata);
    }

    /**
     * 调取收藏方法
     */
    private void collectQuestion(String questionId, final SlideLayout slideLayout, final int position) {
        // position is the row index captured when the row was bound; it indexes both lists, which
        // hold the same rows in the same order after setRecordList.
        addWaiting();
        ZNApiExecutor.execute(new CollectQuestion(questionId, false).build(),
                new ZNApiSubscriber<ZNResp>() {
                    @Override
                    public void onError(Throwable throwable) {
                        cancelWaiting();
                    }

                    @Override
                    public void onNext(ZNResp response) {
                        cancelWaiting();
                        if (response.isSuccess()) {
                            slideLayout.closeMenu();
                            // Both lists must lose the row: the adapter holds its own copy, and
                            // the next setRecordList rebuilds it from mQuestionList.
                            mAdapter.questionList.remove(position);
                            mQuestionList.remove(position);
                            // With no rows left, the no-data layout is shown instead of redrawing
                            // an empty list.
                            if (mAdapter.questionList.isEmpty()) {
                                mListView.setVisibility(View.GONE);
                                mNoDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                }, this);
    }

    private void initData() {
        for (int i = 0; i < 9; i++) {
            SignQuestionList.Entity.Question question = new SignQuestionList.Entity.Question();
            question.questionBankName = "问题是放大书法是高大上的啶收到啶的时光发色啶时光" + i;
            question.questionName = "问题是放大书法是高大上的啶收到啶的时光发色啶时光" + "问题是放大书法是高大上的啶收到啶的时光发色啶时光" + "问题是放大书法是高大上的啶收到啶的时光发色啶时光";
            mQuestionList.add(question);
        }
        showRecordView(true);
        mAdapter.setRecordList(mQuestionList);
    }

    private void pullRecordList(final int pageStart) {
        // Runs before the list is cleared, so a refresh empties mQuestionList while the waiting
        // indicator is up.
        addWaiting();

        if (pageStart == 1) {
            mCurPageStart = 1;
            mQuestionList.clear();
        } else {
            // The caller's pageStart is ignored here; with 20 rows held, the next request covers
            // rows 21 to 30.
            mCurPageStart = mQuestionList.size() + 1;
        }

        ZNApiSubscriber<GenericResp<SignQuestionList.Entity>> subscriber = new ZNApiSubscriber<GenericResp<SignQuestionList.Entity>>() {
            @Override
            public void onError(Throwable throwable) {
                // On error the no-data layout is shown only when no rows have loaded.
                cancelWaiting();
                showRecordView(!mQuestionList.isEmpty());
                ZNLog.e(TAG, String.format("pull record list failed:%s", throwable.getMessage()));
            }

            @Override
            public void onNext(GenericResp<SignQuestionList.Entity> response) {
                if (response.isSuccess()) {
                    if (response.getBody().data != null) {
                        // mPullListSize is only updated when data is non-null; otherwise it keeps
                        // the previous page's size.
                        mPullListSize = response.getBody().data.size();
                        mQuestionList.addAll(response.getBody().data);
                    }

                } else {
                    // On a failed response nothing is added; the rows already held stay.
                    ToastN.show(SignQuestionActivity.this, response.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

                // The adapter is rebuilt from the whole of mQuestionList on every completion, so
                // appended pages show up together with the earlier ones.
                if (mQuestionList.isEmpty()) {
                    showRecordView(false);
                } else {
                    showRecordView(true);
                    mAdapter.setRecordList(mQuestionList);
                }
                cancelWaiting();
            }
        };
        // The end of the range is start+9, matching DEFAULT_PAGE_SIZE of ten.
        ZNApiExecutor.execute(new SignQuestionList(mCurPageStart, mCurPageStart + 9).build(),
                subscriber, this);
    }

    /**
     * Binds question rows; questionList is replaced in full by setRecordList and shrunk by
     * collectQuestion.
     */
    private class QuestionAdapter extends BaseAdapter {
        public Context mContext;
        public LayoutInflater mLayoutInflater;

        public List<SignQuestionList.Entity.Question> questionList = new ArrayList<>();

        public QuestionAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return questionList.size();
        }

        @Override
        public SignQuestionList.Entity.Question getItem(int i) {
            return questionList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * The one row whose menu is currently open, shared by every row's MyOnStateChangeListener;
         * null when none is open.
         */
        public SlideLayout slideLayout = null;


        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ViewHolder holder = new ViewHolder();
            // Each call inflates a new row and ignores the recycled view, so the row's listeners
            // always capture the current position and question.
            View contentView = mLayoutInflater.inflate(R.layout.zn_item_slide_view, null);

            holder.contentLayout = (LinearLayout) contentView.findViewById(R.id.content);
            holder.mTitle = (TextView) contentView.findViewById(R.id.tv_title);
            holder.mContent = (TextView) contentView.findViewById(R.id.tv_content);
            holder.mScore = (TextView) contentView.findViewById(R.id.tv_score);
            holder.menuLayout = (RelativeLayout) contentView.findViewById(R.id.menu);

            final SignQuestionList.Entity.Question question = getItem(position);

            holder.mTitle.setText(question.exerciseName + "—" + question.questionBankName);
            holder.mContent.setText(question.questionName);
            // The highest score is shown through formatScore; a null or empty score gives an empty
            // string.
            holder.mScore.setText(String.format(mContext.getResources().getString(R.string.sign_question_score), formatScore(question.historyHighScore)));

            // The root of zn_item_slide_view must be a SlideLayout, or this cast fails.
            final SlideLayout slideLayout = (SlideLayout) contentView;
            slideLayout.setOnStateChangeListener(new MyOnStateChangeListener());


            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The analytics event is sent before the detail screen opens, keyed by
                    // resource-string property names.
                    Map<String, String> map = new HashMap<>();
                    map.put(getString(R.string.key_mission_id), question.exerciseId);
                    map.put(getString(R.string.key_mission_name), question.exerciseName);
                    map.put(getString(R.string.key_question_id), question.questionId);
                    map.put(getString(R.string.key_page_from), page_from);
                    String eventId = getString(R.string.practice_point);
                    String eventLabel = getString(R.string.practice_question_detail);

                    PAData.onEvent(SignQuestionActivity.this, eventId, eventLabel, map, eventId);
                    Intent intent = new Intent(SignQuestionActivity.this, QAnswerDetailActivity.class);
                    intent.putExtra("exerciseId", question.exerciseId);
                    intent.putExtra("exerciseName", question.exerciseName);
                    intent.putExtra("historyHighScore", question.historyHighScore);
                    intent.putExtra("questionBankId", question.questionBankId);
                    intent.putExtra("questionBankName", question.questionBankName);
                    intent.putExtra("questionId", question.questionId);
                    intent.putExtra("questionName", question.questionName);

                    startActivity(intent);
                }
            });

            holder.menuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; after a removal
                    // notifyDataSetChanged rebinds the rows, so later taps use updated positions.
                    collectQuestion(question.questionId, slideLayout, position);
                }
            });
            return contentView;
        }

        class ViewHolder {
            public LinearLayout contentLayout;
            public TextView mTitle;
            public TextView mContent;
            public TextView mScore;
            public RelativeLayout menuLayout;
        }


        public void setRecordList(List<SignQuestionList.Entity.Question> list) {
            // Copies the given rows rather than keeping the list, so later changes to
            // mQuestionList show only after another call.
            questionList.clear();
            questionList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * 监听者
         */
        class MyOnStateChangeListener implements SlideLayout.OnStateChangeListener {
            public void onOpen(SlideLayout layout) {
                // 1,记录当前打开的条目
                slideLayout = layout;
            }

            public void onClose(SlideLayout layout) {
                // 1,如果关闭的条目,就是当前打开的条目,就置空slideLayout
                if (slideLayout == layout) {
                    slideLayout = null;
                }
            }

            @Override
            public void onMove(SlideLayout layout) {
                // 1,如果当前有打开的条目,并且当前的条目和不是手指当前拖拽的条目.关闭其他,只开启当前条目
                if (slideLayout != null && slideLayout != layout) {
                    // Dragging a different row closes the open one, so at most one menu stays
                    // open.
                    slideLayout.closeMenu();
                }
            }
        }

    }

    private String formatScore(String oScore) {
        String score = "";
        if (oScore != null && !"".equals(oScore)) {
            // Double.parseDouble throws NumberFormatException on non-numeric text, and it is not
            // caught here.
            double oldScore = Double.parseDouble(oScore);
            if (oldScore == 0) {
                score = "0";
            } else if (oldScore == 100) {
                score = "100";
            } else {
                // Scores other than exactly 0 or 100 go through NumberUtil.roundToInt; 0 and 100
                // give "0" and "100" without it.
                score = String.valueOf(NumberUtil.roundToInt(oldScore));
            }
        }
        return score;
    }

    private void showRecordView(boolean isShowRecordView) {
        // Both refresh and load-more indicators are stopped, whichever kind of request just
        // finished.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        if (!isShowRecordView) {
            mListView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);

            // A short page, for example 7 rows against a page size of 10, hides the footer and
            // turns load-more off; a full page of 10 keeps it on.
            if (mPullListSize < DEFAULT_PAGE_SIZE) {
                mListView.serFootHide();
                mListView.setPullLoadEnable(false);
            } else {
                mListView.showListViewFooter();
                mListView.setPullLoadEnable(true);
            }
        }
    }
}
