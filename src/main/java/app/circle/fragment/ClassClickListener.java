/*
 * Opens EncyclopediasActivity for one class. It passes the pager adapter's context, the enclosing
 * fragment's groupId read at click time and the class id captured by bindItems.
 */
package app.circle.fragment;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.EncyclopediasActivity;

/**
 * 查看具体分类
 */
public class ClassClickListener implements View.OnClickListener {

    private final CircleFragment.EncyclopediaPagerAdapter adapter;
    private final long classId;

    public ClassClickListener(CircleFragment.EncyclopediaPagerAdapter adapter,
                              long classId) {
        this.adapter = adapter;
        this.classId = classId;
    }

    @Override
    public void onClick(View v) {
        EncyclopediasActivity.start(adapter.context,
                adapter.getFragment().groupId, classId);
    }
}
