/*
 * Opens the picture viewer over the given picture list, starting at the index captured when the
 * listener was built. The adapter supplies the context.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

import java.util.List;

/**
 * 图库 点击监听器
 */
public class PictureClick implements View.OnClickListener {

    public final DiscussAdapter adapter;
    public final List pictures;
    public final int index;

    public PictureClick(DiscussAdapter adapter, List pictures, int index) {
        this.adapter = adapter;
        this.pictures = pictures;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        PictureViewerActivity.launch(DiscussAdapter.contextForPictureViewer(adapter), pictures, index);
    }
}
