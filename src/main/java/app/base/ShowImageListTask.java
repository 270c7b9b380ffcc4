/*
 * Runnable posted by JsBridge that copies the path array into a list and opens the picture viewer
 * on it at the given starting position with the share flag.
 */
package app.base;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowImageListTask implements Runnable {
    public final JsBridge bridge;
    public final String[] paths;
    public final int position;
    public final boolean share;

    public ShowImageListTask(JsBridge bridge, String[] paths, int position, boolean share) {
        this.bridge = bridge;
        this.paths = paths;
        this.position = position;
        this.share = share;
    }

    @Override
    public void run() {
        List<String> list = new ArrayList<>();
        // The copy keeps the original order, so position indexes the same entry in both.
        for (int i = 0; i < paths.length; i++) {
            list.add(paths[i]);
        }
        PictureViewerActivity.showImageList(JsBridge.getActivity(bridge), list, position, share);
    }
}
