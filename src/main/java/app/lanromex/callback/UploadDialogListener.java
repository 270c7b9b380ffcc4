/*
 * Acts on the choice in the post-upload dialog. Confirm opens the new material's detail page and
 * closes the upload page; cancel just closes the upload page.
 */
package app.lanromex.callback;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.UploadDataActivity;

import app.dialog.ConfirmDialog;

/**
 * === 跳转弹窗回调 ===
 * 确认进入详情页，取消直接结束页面。
 * 触发原因：用户在上传结果弹窗做选择。
 */
public class UploadDialogListener implements ConfirmDialog.ConfirmCallback {
    /**
     * The owning result callback is kept only to reach its activity.
     */
    public final UploadResultCallback owner;
    /**
     * The id returned by the upload call; it goes to the detail page as a String together with
     * fromWhere 1.
     */
    public final String libraryId;
    public UploadDialogListener(UploadResultCallback owner, String libraryId) {
        this.owner = owner;
        this.libraryId = libraryId;
    }

    @Override
    public void onSure() {
        Intent intent = new Intent(UploadDataActivity.getContextCopy(owner.activity), DataInfoActivity.class);
        intent.putExtra("libraryId", libraryId);
        intent.putExtra("fromWhere", 1);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }

    @Override
    public void onCancel2() {
        owner.activity.finish();
    }
}
