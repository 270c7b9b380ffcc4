/*
 * Shows one practice step as two drawings side by side: the user's drawing and the standard one,
 * each with its answer text. onCreate reads the step entity from the arguments or from saved
 * state. onCreateView builds the presenter and binds it before calling the presenter's onCreate,
 * because that subscription asks this view for a lifecycle transformer. onActivityCreated then
 * adds retry listeners and starts loading. The presenter calls both update methods with the
 * manager's whole URL-to-JSON map, and each method picks out its own file.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pingan.base.activity.BaseFragment;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawStepEntity;
import com.pingan.course.module.practicepartner.pratice_detail.view.PracticeDrawView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.Map;

/**
 * 说明 ：步骤详情界面的fragment，对比展示用户答案与标准答案的绘图
 */
public class PracticeUserResultDetailFragment extends BaseFragment implements PracticeUserResultDetailFragmentConstract.PraticeUserResultDetailFragmentView {
    /**
     * Bundle key for the step entity, used both for the arguments set by newInstance and for saved
     * state.
     */
    public static final String TAG_USER_DRAW_DATA = "TAG_USER_DRAW_DATA";
    /**
     * Created once per fragment instance in initPresenter and kept when the view is rebuilt.
     */
    public PracticeUserResultDetailFragmentConstract.PraticeUserResultDetailFragmentPresenter presenter;

    public TextView tvStep;
    public TextView tvAnswerUser;
    public TextView tvAnswerStandard;
    public PracticeDrawView viewDrawUser;
    public PracticeDrawView viewDrawStandard;

    /**
     * Restored in onCreate; every request, retry and map lookup in this class uses one of its two
     * file names.
     */
    public PracticeUserDrawStepEntity userDrawStepEntity;
    /**
     * Last value received for each drawing: JSON text or one of the manager's marker strings, and
     * empty means nothing received yet. These fields are not written to the bundle, so they only
     * survive view rebuilds within the same instance.
     */
    public String mUserDrawStr;
    public String mStandardDrawStr;

    private void initData() {
        // Nothing received yet, so show loading and fetch; otherwise redraw the kept value, which
        // may itself be a fetching or error marker.
        if (TextUtils.isEmpty(mUserDrawStr)) {
            viewDrawUser.showLoading();
            presenter.getDrawJsonDataUser(userDrawStepEntity.getDrawJsonFile());
        } else {
            refreshViewDraw(viewDrawUser, mUserDrawStr);
        }

        if (TextUtils.isEmpty(mStandardDrawStr)) {
            viewDrawStandard.showLoading();
            presenter.getDrawJsonDataStandard(userDrawStepEntity.getModelDrawJsonFile());
        } else {
            refreshViewDraw(viewDrawStandard, mStandardDrawStr);
        }
    }

    private void initEvent() {
        // Retrying from the error state repeats the same request, and its result arrives through
        // the update methods like the first one.
        viewDrawUser.setOnOptionListener(new PracticeDrawView.OnOptionListener() {
            @Override
            public void onErrorRetry() {
                presenter.getDrawJsonDataUser(userDrawStepEntity.getDrawJsonFile());
            }
        });

        viewDrawStandard.setOnOptionListener(new PracticeDrawView.OnOptionListener() {
            @Override
            public void onErrorRetry() {
                presenter.getDrawJsonDataStandard(userDrawStepEntity.getModelDrawJsonFile());
            }
        });
    }

    private void initPresenter(Bundle savedInstanceState) {
        // The guard keeps one presenter and one subscription when onCreateView runs again for the
        // same instance.
        if (presenter == null) {
            presenter = new PracticeUserResultDetailFragmentPresenter();
            // bind must come before onCreate, because the presenter's onCreate calls
            // bindToLifecycleDestory on the bound view.
            presenter.bind(this);
            presenter.onCreate(savedInstanceState);
        }
    }

    private void initView(View fragment) {
        tvStep = (TextView) fragment.findViewById(R.id.tv_title_step);
        tvAnswerUser = (TextView) fragment.findViewById(R.id.tv_your_answer_message);
        tvAnswerStandard = (TextView) fragment.findViewById(R.id.tv_standard_answer_message);
        viewDrawUser = (PracticeDrawView) fragment.findViewById(R.id.view_draw_user);
        viewDrawStandard = (PracticeDrawView) fragment.findViewById(R.id.view_draw_standard);

        // The tab_title string is formatted with the step's order number.
        tvStep.setText(getResources().getString(R.string.tab_title, userDrawStepEntity.getOrderNo()));
        tvAnswerUser.setText(userDrawStepEntity.getAnswer());
        tvAnswerStandard.setText(userDrawStepEntity.getModelAnswer());
    }

    public static PracticeUserResultDetailFragment newInstance(PracticeUserDrawStepEntity step) {

        Bundle extras = new Bundle();
        extras.putParcelable(TAG_USER_DRAW_DATA, step);
        PracticeUserResultDetailFragment fragment = new PracticeUserResultDetailFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private void refreshViewDraw(PracticeDrawView view, String drawStr) {
        // Maps a cache value to a view state: the fetching marker shows loading, the error marker
        // shows the retry state, and anything else goes to drawData as JSON.
        if (PracticeUserResultJsonDataManager.RESULT_JSON_FETCHING.equals(drawStr)) {
            view.showLoading();
        } else if (PracticeUserResultJsonDataManager.RESULT_JSON_ERROE.equals(drawStr)) {
            view.showError();
        } else {
            view.showContent();
            view.drawData(drawStr);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycleDestory() {
        // Ends the presenter's subscription to the manager's map when this fragment reaches its
        // DESTROY event.
        return this.<T>bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initEvent();
        // Runs after onCreateView, so the views, the presenter and the step entity all exist here.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the step from the arguments; a recreation reads the copy written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            userDrawStepEntity = getArguments().getParcelable(TAG_USER_DRAW_DATA);
        } else {
            userDrawStepEntity = savedInstanceState.getParcelable(TAG_USER_DRAW_DATA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.zn_fragment_pratice_user_result_details, container, false);
        initPresenter(savedInstanceState);
        initView(fragment);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Completes the manager's streams, disposes its requests and then clears the
            // presenter's view reference.
            presenter.onDestory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstanceState(outState);
        }
        // Saved so that onCreate can restore the step after recreation.
        outState.putParcelable(TAG_USER_DRAW_DATA, userDrawStepEntity);
    }

    @Override
    public void updateStandardDrawDetail(Map<String, String> jsonData) {
        // Each emission carries every URL requested so far, and both update methods run for each
        // one, so each side looks up only its own file name.
        mStandardDrawStr = jsonData.get(userDrawStepEntity.getModelDrawJsonFile());
        refreshViewDraw(viewDrawStandard, mStandardDrawStr);
    }

    @Override
    public void updateUserDrawDetail(Map<String, String> jsonData) {
        mUserDrawStr = jsonData.get(userDrawStepEntity.getDrawJsonFile());
        refreshViewDraw(viewDrawUser, mUserDrawStr);
    }
}
