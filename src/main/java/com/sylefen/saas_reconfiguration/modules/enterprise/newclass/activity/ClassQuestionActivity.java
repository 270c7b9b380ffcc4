/*
 * Shows a paged, refreshable list of the questions in one class, whose id arrives as the string
 * extra "classId". initData registers with EventBus and parses the id, and onDataReady sets the
 * header, colours the new-question button, starts the first load and binds the adapter to the
 * shared questions list. Results go to a ClassQuestionHandler built with this activity, which can
 * reach the page state and list through the static accessors. The new-question button opens
 * ClassPostActivity for a result, and a ToggleEvent with isEnabled true reloads from page 1.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.classes.adapter.QaListAdapter;
import app.enterprise.classlist.listener.ClassQuestionBackHandler;
import app.enterprise.classlist.listener.ClassQuestionHandler;
import app.enterprise.classlist.listener.ClassQuestionRefreshListener;
import app.classes.model.ToggleEvent;
import app.http.callbacks.ApiClient;
import app.ui.color.ColorApplier;
import app.ui.util.ThemeUtils;
import app.util.MessageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/** 群提问界面 */
public class ClassQuestionActivity extends BaseActivity2 {

	/**
	 * 头部
	 */
	@BindView(id = R.id.ll_header)
	public V4_HeaderViewDark header;

	/** 新建提问按钮 */
	@BindView(click = true, id = R.id.mTvNewQuestion)
	public ColorTextView newQuestionButton;

	/**
	 * 列表
	 */
	@BindView(id = R.id.class_question_list)
	public RefreshListView questionList;

	/** 适配器 */
	public QaListAdapter adapter;

	/**
	 * The same list instance is given to QaListAdapter and returned by getQuestionList.
	 */
	public List<DiscussSubjectMiniVo> questions = new ArrayList<>();

	public int pageIndex = 1;
	public int pageSize = 20;

	/**
	 * Stays 0 if the extra is missing or not a number, and the list request is then sent with 0.
	 */
	public long classId = 0L;

	@Override
	public void onDataReady() {
		super.onDataReady();
		header.setup(getString(R.string.class_question_activity_001),
				new ClassQuestionBackHandler(this));

		// 设置主题颜色
		ColorApplier.applyTextViewColor(newQuestionButton,
				ThemeUtils.getAccentColor(), true);

		// The request starts before the adapter is created; the adapter is built on the same
		// questions list instance.
		loadQuestions();
		adapter = new QaListAdapter(context, questions);
		questionList.setAdapter(adapter);
		questionList.setEmptyView(3);
		questionList.setRefreshListener(new ClassQuestionRefreshListener(this));
	}

	@Override
	public void initData() {
		super.initData();
		// Registration here is paired with unregister in onDestroy, so events stop once the
		// activity is destroyed.
		EventBus.getDefault().register(this);
		try {
			// A parse failure is caught and only printed, leaving classId unchanged.
			classId = Long.parseLong(getIntent().getStringExtra("classId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.act_class_qa);
	}

	/**
	 * 加载提问列表
	 * */
	public final void loadQuestions() {
		MessageUtils.showLoading(this);
		ApiClient.getClassQuestionList(classId,
				pageIndex, new ClassQuestionHandler(this));
	}

	/**
	 * 完成上拉下拉操作
	 * */
	public final void finishListLoading() {
		// Ends both refresh and load-more, since either gesture may have started the load.
		questionList.finishRefresh();
		questionList.finishLoadMore();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.mTvNewQuestion) {
			Intent intent = new Intent(context, ClassPostActivity.class);
			// The class id goes back out as a string, using request code 1.
			intent.putExtra("isFromClass", "fromclass");
			intent.putExtra("classId", "" + classId);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Under greenrobot EventBus naming, this handler runs on the main thread; only enabled events
	 * reset the page and reload.
	 */
	public void onEventMainThread(ToggleEvent event) {
		if (event.isEnabled()) {
			pageIndex = 1;
			loadQuestions();
		}
	}

    // Accessors used by this screen's helpers.
    public static QaListAdapter getAdapter(ClassQuestionActivity activity) {
        return activity.adapter;
    }

    public static int getPageIndex(ClassQuestionActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(ClassQuestionActivity activity) {
        return activity.pageSize;
    }

    public static List<DiscussSubjectMiniVo> getQuestionList(ClassQuestionActivity activity) {
        return activity.questions;
    }

    public static void setPageIndex(ClassQuestionActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
    }

    public static void showError(ClassQuestionActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void finishRefresh(ClassQuestionActivity activity) {
        activity.finishListLoading();
    }

    public static RefreshListView getListView(ClassQuestionActivity activity) {
        return activity.questionList;
    }

    /**
     * Pre-increments pageIndex and returns the new page number.
     */
    public static int nextPage(ClassQuestionActivity activity) {
        return ++activity.pageIndex;
    }

    public static void loadQuestions(ClassQuestionActivity activity) {
        activity.loadQuestions();
    }
}
