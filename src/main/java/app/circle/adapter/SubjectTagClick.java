/*
 * Reads the subject stored on the clicked view under the public_tag_001 key and asks the adapter
 * to open that subject's user info. A view without that tag is ignored.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

public class SubjectTagClick implements View.OnClickListener {

    public final DiscussAdapter adapter;

    public SubjectTagClick(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.public_tag_001) == null) {
            return;
        }

        DiscussSubject2MiniVo subjectBean = (DiscussSubject2MiniVo) v.getTag(R.id.public_tag_001);
        DiscussAdapter.openUserInfo(adapter, subjectBean);
    }
}
