/*
 * Shows the student list in a RefreshListView backed by StudentListAdapter. The adapter holds the
 * same students list, so appending to it and calling notifyDataSetChanged updates the rows.
 * loadData and triggerLoad both go through loadStudents, which shows a progress dialog and queues
 * a request answered by StudentListCallback. refreshList ends the refresh and load-more states,
 * turns load-more off and hides the dialog.
 */
package app.data.material;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryCelebrityVo;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.library.ui.StudentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StudentListFragment extends BaseFragment3 {
	public RefreshListView listView;
	/**
	 * This same instance is handed to the adapter in initView, so it must be changed in place and
	 * never reassigned, or the adapter would keep showing the old list.
	 */
	public List<UserLibraryCelebrityVo> students = new ArrayList<>();
	public StudentListAdapter adapter;
	/**
	 * Only StudentListCallback reads this value, where 1 means clear before appending;
	 * loadStudents does not pass it to the request.
	 */
	public int pageIndex = 1;

	@Override
	public int getLayoutId() {
		return R.layout.frg_star_students;
	}

	@Override
	public void initView() {
		listView = (RefreshListView) findView(R.id.star_students_ls);
		adapter = new StudentListAdapter(context, students);
		listView.setAdapter(adapter);
		listView.setEmptyView(3);
		listView.setRefreshListener(new PagedListRefreshListener(this));
	}

	public final void loadStudents() {
		showProgressDialog();
		addTask(ApiClient.getStarStudentList(new StudentListCallback(this)));
	}

	public final void refreshList() {
		listView.finishRefresh();
		listView.finishLoadMore();
		// Load-more is turned off after every response, so the list offers no paging past what one
		// request returns.
		listView.setLoadMoreAble(false);
		listView.showFooter();
		dismissProgressDialog();
	}

	public final void addStudents(List<UserLibraryCelebrityVo> items) {
		students.addAll(items);
		adapter.notifyDataSetChanged();
		// refreshList runs here and again in StudentListCallback.onSuccess after this returns.
		refreshList();
	}

	@Override
	public void loadData() {
		loadStudents();
	}
	
	public int getPageIndex(){
		return pageIndex;
	}
	
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	public void triggerLoad(){
		loadStudents();
	}
	
	public List<UserLibraryCelebrityVo> getStudents(){
		return students;
	}

	/**
	 * Static forms of setPageIndex and triggerLoad that take the target fragment as an argument.
	 */
	public static void setPageIndex(StudentListFragment fragment, int pageIndex) {
		fragment.setPageIndex(pageIndex);
	}

	public static void triggerLoad(StudentListFragment fragment) {
		fragment.triggerLoad();
	}

	public void showError(String message) {
		showToast(message);
	}
}
