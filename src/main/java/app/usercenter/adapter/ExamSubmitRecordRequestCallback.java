/*
 * Handles the reply to the exam result request that a record row's click starts. The loading
 * indicator is dismissed first. The data is then parsed into an ExamResultVo, and a parse result
 * of null shows toast 006. Otherwise it fills a Bundle with shared keys and chooses the target by
 * the clicked record's type. Types 1 and 2 open ExamResultActivity with the parsed result and the
 * user's score. Types 3 and 4 open NotExamResultActivity with examResultId. Any other type
 * launches nothing.
 */
package app.usercenter.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamResultVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.usercenter.adapter.ExamSubmitRecordAdapter.ExamSubmitRecordClickListener;
import app.util.MessageUtils;

public class ExamSubmitRecordRequestCallback extends HttpCallback {
    /**
     * Every record field and context read goes through this listener, so the data used is the
     * record captured when the row was clicked.
     */
    public final ExamSubmitRecordClickListener mListener;

    public ExamSubmitRecordRequestCallback(ExamSubmitRecordClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onSuccess(String data, int maxSize, String other) {
        // Dismissed before parsing, so the indicator is cleared whether the parse succeeds or not.
        MessageUtils.dismissLoading();
        ExamResultVo mExamResultVo = GsonUtils.fromJson2(data, ExamResultVo.class);
        if (mExamResultVo != null) {
            Bundle b = new Bundle();
            b.putLong("id", ExamSubmitRecordClickListener.getRecord(mListener).getExamId());
            b.putString("examTitle", ExamSubmitRecordClickListener.getRecord(mListener).getExamName());
            b.putInt("fromWhere", 13);
            // Module type 9 sets showHistory to true. For record type 4 this is later replaced
            // with false, because Bundle keeps only the last value put under a key.
            if (ExamSubmitRecordClickListener.getRecord(mListener).getModuleType() == 9) {
                b.putBoolean("showHistory", true);
            }
            Intent intent = null;
            // The "type" extra is the record type plus one: 1 becomes 2, 2 becomes 3, 3 becomes 4
            // and 4 becomes 5.
            switch (ExamSubmitRecordClickListener.getRecord(mListener).getType()) {
                case 1:
                    intent = new Intent(ExamSubmitRecordAdapter.getType1Context(mListener.adapter), ExamResultActivity.class);
                    b.putSerializable("mExamResultVo", mExamResultVo);
                    b.putInt("userScore", ExamSubmitRecordClickListener.getRecord(mListener).getScore());
                    b.putInt("type", 2);
                    break;
                case 2:
                    intent = new Intent(ExamSubmitRecordAdapter.getType2Context(mListener.adapter), ExamResultActivity.class);
                    b.putSerializable("mExamResultVo", mExamResultVo);
                    b.putInt("userScore", ExamSubmitRecordClickListener.getRecord(mListener).getScore());
                    b.putInt("type", 3);
                    break;
                case 3:
                    intent = new Intent(ExamSubmitRecordAdapter.getType3Context(mListener.adapter), NotExamResultActivity.class);
                    b.putInt("type", 4);
                    b.putLong("examResultId", ExamSubmitRecordClickListener.getRecord(mListener).getExamResultId());
                    break;
                case 4:
                    intent = new Intent(ExamSubmitRecordAdapter.getType4Context(mListener.adapter), NotExamResultActivity.class);
                    b.putInt("type", 5);
                    b.putLong("examResultId", ExamSubmitRecordClickListener.getRecord(mListener).getExamResultId());
                    // This overwrites any showHistory value set earlier for module type 9.
                    b.putBoolean("showHistory", false);
                    break;
            }
            // Intent is still null for any type outside 1 to 4, so nothing starts and the user
            // stays on the list.
            if (intent != null) {
                intent.putExtras(b);
                ExamSubmitRecordAdapter.getStartContext(mListener.adapter).startActivity(intent);
            }
        } else {
            MessageUtils.showToast(ExamSubmitRecordAdapter.getMessageContext(mListener.adapter).getString(R.string.exam_submit_record_list_adapter_006));
        }
    }

    @Override
    public void onFailure(int code, String err) {
        // The error text from the HTTP layer is shown unchanged.
        MessageUtils.dismissLoading();
        MessageUtils.showToast(err);
    }
}
