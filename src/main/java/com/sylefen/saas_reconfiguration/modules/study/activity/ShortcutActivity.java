/*
 * Shows app module shortcuts in two grids: up to five recently used ones, and all of them.
 * onDataReady reads the module list as JSON from ModulePrefs and matches each code from
 * SearchHistory against it to build the recent list. Both module lists go to
 * ShortcutHelper.bindShortcuts together with an empty view list and an empty code-to-view map; the
 * view lists then back the grid adapters, and the maps are used for red-point updates. The
 * activity registers with EventBus in onDataReady and unregisters in onDestroy, and between those
 * calls the two onEventMainThread handlers pass both maps to RedPointManager.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.bean.AppModulePageItemConfigVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.navigation.RedPointManager;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.preferences.ModulePrefs;
import app.shortcut.SearchHistory;
import app.shortcut.ShortcutHelper;
import app.study.list.ViewListAdapter;
import app.study.listener.ShortcutBarListener;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShortcutActivity extends BaseActivity2 {

	@BindView(id = R.id.mLayoutRecently)
	public View recentLayout;
	@BindView(id = R.id.mGvRecently)
	public GridView recentGrid; // 最近使用的快捷方式
	@BindView(id = R.id.mGvAll)
	public GridView allGrid; // 所有快捷方式
	@BindView(id = R.id.mHeader)
	public V4_HeaderViewDark header;

	public Map<String, View> recentViews;
	public Map<String, View> allViews;

	/**
	 * Launches the screen with a plain intent that carries no extras, since everything shown comes
	 * from stored preferences and history.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, ShortcutActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		EventBus.getDefault().register(this);
		header.initTitle(getString(R.string.shortcut_activity_001), new ShortcutBarListener(this));

		// 获取应用模块配置
		String shortModuleVo = ModulePrefs.getString4("V4M021", "");

		// With no stored module configuration there is nothing to show, so the screen shows a
		// message and closes. The return stops the code below from running, which leaves
		// recentViews and allViews null.
		if (TextUtils.isEmpty(shortModuleVo)) {
			showMessage(getString(R.string.shortcut_activity_002));
			finish();
			return;
		}

		// 绑定快捷方式至GridView
		List<View> recentlyList = new ArrayList<View>();
		recentViews = new HashMap<String, View>();
		List<View> allList = new ArrayList<View>();
		allViews = new HashMap<String, View>();
		List<AppModulePageItemConfigVo> modules = GsonUtils.fromJsonArray(shortModuleVo, AppModulePageItemConfigVo[].class);

		List<AppModulePageItemConfigVo> newModuleVos = new ArrayList<AppModulePageItemConfigVo>();

		// 寻找历史数据
		LinkedList<String> history = SearchHistory.getHistory();
		if (history != null) {
			// History order decides the recent order. For each code only the first module with an
			// equal item code is taken, and codes with no match are skipped. A code that appears
			// twice in history adds its module twice.
			for (String code : history) {
				for (AppModulePageItemConfigVo moduleVo : modules) {
					if (CommonUtils.equalsNullSafe(code, moduleVo.getItemCode())) {
						// 向newModuleVos集合中加入历史数据
						newModuleVos.add(moduleVo);
						break;
					}
				}
			}
		}

		// 加入最近使用的应用
		if (!newModuleVos.isEmpty()) {
			List<AppModulePageItemConfigVo> recentlyModuleVos;
			// subList gives a view of the first five matches; for example, seven matches keep
			// entries 0 to 4. Five or fewer matches are used as they are.
			if (newModuleVos.size() > 5) {
				// 只取前5个
				recentlyModuleVos = newModuleVos.subList(0, 5);
			} else {
				recentlyModuleVos = newModuleVos;
			}

			// The recent section is made visible only when at least one history code matched.
			// Otherwise its visibility stays whatever the layout sets.
			recentLayout.setVisibility(View.VISIBLE);
			ShortcutHelper.bindShortcuts(this, recentlyModuleVos, recentlyList, recentViews);
			recentGrid.setAdapter(new ViewListAdapter(recentlyList));
		}

		// 加入所有应用
		ShortcutHelper.bindShortcuts(this, modules, allList, allViews);
		allGrid.setAdapter(new ViewListAdapter(allList));
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.shortcut_activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(RedPointListVo event) {
		// Null events and events with no red points are ignored. Otherwise the shortcut views in
		// both grids are updated.
		if (event != null && !CommonUtils.isCollectionEmpty(event.getRedPoints())) {
			RedPointManager.updateShortcutVisibility(allViews);
			RedPointManager.updateShortcutVisibility(recentViews);
		}
	}

	public void onEventMainThread(RedPointBundle event) {
		if (event == null) {
			return;
		}
		// Only an unread count of exactly 1 triggers the update; any other count leaves the views
		// as they are.
		if (event.getUnreadCount() == 1) {
			RedPointManager.updateShortcutVisibility(allViews);
			RedPointManager.updateShortcutVisibility(recentViews);
		}
	}
}
