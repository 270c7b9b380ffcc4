/*
 * Receives the result of the fetch started by CourseSectionAdapter.loadSectionItems. On success it
 * parses the JSON array, stores it, expands the section, shows a toast if the list is empty and
 * rebinds. On failure it shows the message from the server. Both paths clear loading and dismiss
 * progress, which is what lets header taps work again.
 */
package app.course.adapter;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionVo;

import app.util.MessageUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class SectionLoadCallback extends HttpCallback {
	public final CourseSectionAdapter	adapter;
	public final CourseSectionVo		section;

	public SectionLoadCallback(final CourseSectionAdapter adapter, final CourseSectionVo section) {
		this.adapter = adapter;
		this.section = section;
	}

	@Override
	public void onSuccess(final String data, final int code, final String msg) {
		final List<CourseSectionItemVo> items = GsonUtils.fromJsonArray(data, CourseSectionItemVo[].class);
		// The list is stored before the rebind so that onBindViewHolder finds it. An empty list is
		// stored too, so later taps toggle the section instead of fetching again.
		CourseSectionAdapter.getItemsBySection(adapter).put(String.valueOf(section.getSectionId()), items);
		CourseSectionAdapter.setSectionExpanded(adapter, section, true);

		if (items.isEmpty()) {
			MessageUtils.showToast(CourseSectionAdapter.getContext(adapter).getString(R.string.course_section_adapter_001));
		}

		adapter.notifyDataSetChanged();
		CourseSectionAdapter.setLoading(adapter, false);
		MessageUtils.dismissLoading();
	}

	@Override
	public void onFailure(final int code, final String msg) {
		MessageUtils.showToast(msg);
		CourseSectionAdapter.setLoading(adapter, false);
		MessageUtils.dismissLoading();
	}
}
