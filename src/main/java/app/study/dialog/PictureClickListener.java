/*
 * Opens the picture viewer from a certificate page. It passes the dialog's context, its list of up
 * to three picture paths, and the tapped position as the starting index.
 */
package app.study.dialog;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

public class PictureClickListener implements View.OnClickListener {
    public final CertificateDialog.GalleryAdapter adapter;
    public final int position;

    public PictureClickListener(CertificateDialog.GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PictureViewerActivity.start(CertificateDialog.contextOf(adapter.dialog), CertificateDialog.getPicPaths(adapter.dialog), position, true);
    }
}
