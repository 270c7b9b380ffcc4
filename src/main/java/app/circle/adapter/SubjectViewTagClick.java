/*
 * Reads the subject stored as the clicked view's plain tag and asks the adapter to fetch that
 * subject's detail. A view with no tag does nothing.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

public class SubjectViewTagClick implements View.OnClickListener {

    public final DiscussAdapter adapter;

    public SubjectViewTagClick(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }

        DiscussSubject2MiniVo subjectBean = (DiscussSubject2MiniVo) v.getTag();
        DiscussAdapter.fetchSubjectDetail(adapter, subjectBean);
    }
}
