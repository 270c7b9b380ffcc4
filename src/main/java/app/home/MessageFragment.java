/*
 * Fills the message pager from a module preference string in which each 'A' adds a notice center
 * page. If the string is empty, setupPages returns early, so the pager gets no adapter and
 * pageList stays null.
 */
package app.home;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.notice.ui.NoticeCenterFragment;
import app.preferences.ModulePrefs;

/**
 * 消息页
 *
 */
public class MessageFragment extends BaseFragment3 {
    public ViewPager           viewPager;
    public List<BaseFragment3> pageList;

    @Override
    public void initView() {
        viewPager = (ViewPager) findView(R.id.mViewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_message_fragment;
    }

    @Override
    public void loadData() {
        setupPages();
    }

    public final void setupPages() {
        String enableTags = ModulePrefs.getString4("V4M103", "");
        // Returning here leaves pageList null.
        if (TextUtils.isEmpty(enableTags)) {
            return;
        }
        pageList = new ArrayList<BaseFragment3>();
        for (int i = 0; i < enableTags.length(); i++) {
            if ('A' == enableTags.charAt(i)) {
            	pageList.add(new NoticeCenterFragment());
            }
        }
        viewPager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), pageList));
        // A limit equal to the page count keeps every notice page in memory.
        viewPager.setOffscreenPageLimit(pageList.size());
    }

}
