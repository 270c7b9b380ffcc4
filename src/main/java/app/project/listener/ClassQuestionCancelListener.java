/*
 * When the reply dialog on the question screen is cancelled, keeps its unsent text as a draft
 * keyed by the subject id, then shows the draft hint and the comment bar again.
 */
package app.project.listener;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.comment.util.DraftUtils;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

public class ClassQuestionCancelListener implements DialogInterface.OnCancelListener {
	public final ClassQuestionInfoActivity activity;
	public ClassQuestionCancelListener(ClassQuestionInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		final String content = ClassQuestionInfoActivity.getReplyDialog(activity).getContentText();
		// Empty text deletes any stored draft for this subject instead of saving an empty one;
		// either way, the hint is then set from the same content.
		if(TextUtils.isEmpty(content))
			DraftUtils.deleteDraft(String.valueOf(ClassQuestionInfoActivity.getSubjectId(activity)));
		else
			DraftUtils.saveDraft(String.valueOf(ClassQuestionInfoActivity.getSubjectId(activity)), content);
		
		DraftUtils.setDraftView(ClassQuestionInfoActivity.getCommentHint(activity), content);
		ClassQuestionInfoActivity.getCommentLayout(activity).setVisibility(View.VISIBLE);
	}
	
}
