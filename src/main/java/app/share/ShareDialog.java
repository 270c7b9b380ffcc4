/*
 * Shows a full-width bottom share sheet and sends a ShareInfo to a WeChat friend, to WeChat
 * moments or to QQ. The route depends on the image source the share carries: a local file, a
 * drawable resource, an image URL, or none. A tap copies the info, fills in a default title and
 * description, shows a loading indicator and enters sendToWeChat or shareToQq. Routes that need
 * preparation (drawing a resource, downloading or uploading an image) rewrite the copy and call
 * the same sender again, either directly or through callback classes that use the static
 * forwarding methods. A completed share reports its platform type to the listener and closes the
 * sheet.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sylefen.manager_dhcx.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import app.dialog.BaseDialog;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.ui.util.FileUtils2;
import app.upload.PrimaryUploader;
import app.util.MessageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * 分享
 */
public class ShareDialog extends BaseDialog<ShareDialog> implements View.OnClickListener {

    /**
     * Optional. When it is null, shares still go out but nothing is reported.
     */
    public OnShareListener listener;
    /**
     * The QQ SDK shares from this activity, and its application context is used to create the
     * Tencent instance.
     */
    public Activity activity;
    // 微信客户端api
    public IWXAPI wxApi;
    // QQ客户端Api
    public Tencent tencent;
    // 分享内容对象
    public ShareInfo info;

    /**
     * Keeps the caller's ShareInfo as a template. onClick works on a copy, so sharing does not
     * change this object.
     */
    public ShareDialog(Activity context, ShareInfo info) {
        super(context, R.style.Scho_Dialog_Bottom);
        this.activity = context;
        this.info = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Removes the decor padding and pins the window full width at the bottom, so the sheet
        // spans the screen from edge to edge.
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(lp);
        }
        setContentView(R.layout.share_dialog);

        // The QQ/TIM entry starts hidden. The listener set below still routes its clicks to
        // shareToQq if the entry is shown.
        findViewById(R.id.mLayoutQQOrTim).setVisibility(View.GONE);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mLayoutWechat).setOnClickListener(this);
        findViewById(R.id.mLayoutMoments).setOnClickListener(this);
        findViewById(R.id.mLayoutQQOrTim).setOnClickListener(this);
    }

    /**
     * 设置分享平台回调
     *
     * @param listener 分享平台回调
     * @return 当前对话框
     */
    public ShareDialog setShareListener(OnShareListener listener) {
        // Returns this dialog so the call can be chained before show().
        this.listener = listener;
        return this;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvCancel) {
            // Cancel closes the sheet only when the base dialog's shouldDismissOnClick allows it.
            // In either case no share starts.
            if (shouldDismissOnClick()) {
                cancel();
            }
            return;
        }
        // Works on a fresh copy, so the defaults and the moments title swap below leave the
        // template as it was. A second tap starts again from the original values.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imageUrl = info.imageUrl;
        shareInfo.thumbnail = info.thumbnail;
        shareInfo.imageResId = info.imageResId;
        shareInfo.description = info.description;
        shareInfo.title = info.title;
        shareInfo.targetUrl = info.targetUrl;
        shareInfo.useDescriptionAsTitle = info.useDescriptionAsTitle;
        shareInfo.imageFile = info.imageFile;
        // A null or empty title or description is replaced by a string resource before any
        // platform sees it.
        if (TextUtils.isEmpty(shareInfo.title)) {
            shareInfo.title = context.getString(R.string.share_dialog_001);
        }
        if (TextUtils.isEmpty(shareInfo.description)) {
            shareInfo.description = context.getString(R.string.share_dialog_002);
        }
        // The indicator is ended later by dismissLoading on the path the share takes, which may be
        // inside an asynchronous download or upload callback.
        MessageUtils.showLoading(context);
        if (v.getId() == R.id.mLayoutWechat) {
            sendToWeChat(shareInfo, 0);
        } else if (v.getId() == R.id.mLayoutMoments) {
            // Only the moments share swaps in the description as the title. Friend and QQ shares
            // keep the title.
            if (shareInfo.useDescriptionAsTitle) {
                shareInfo.title = shareInfo.description;
            }
            sendToWeChat(shareInfo, 1);
        } else if (v.getId() == R.id.mLayoutQQOrTim) {
            shareToQq(shareInfo);
        }
    }

    /**
     * 分享到QQ客户端（不含QQ空间）
     *
     * @param info 分享对象
     */
    public final void shareToQq(ShareInfo info) {
        // The Tencent instance is created once from the QQ_APP_ID meta-data and reused by later
        // shares from this dialog.
        if (tencent == null) {
            tencent = Tencent.createInstance(CommonUtils.getMetaData(context, "QQ_APP_ID"), activity.getApplicationContext());
        }
        // If the instance still can't be created, the loading ends and an E6 message shows, while
        // the sheet stays open.
        if (tencent == null) {
            MessageUtils.dismissLoading();
            showMessage(
                    context.getString(R.string.share_dialog_003) + "E6");
            return;
        }
        // A local image file takes priority. Otherwise a resource image is first uploaded, so that
        // it can be passed as the imageUrl parameter of a link share.
        if (info.imageFile == null) {
            if (info.imageResId != 0) {
                // 先上传分享图片
                uploadImageAndShare(info);
                // The upload callback re-enters this method with imageUrl set and imageResId
                // cleared, so the sheet is closed on that later pass, not here.
                return;
            } else if (!TextUtils.isEmpty(info.imageUrl)) {
                // A link share carrying the title, summary, target URL and the share's own image
                // URL. Code 3 is reported as the QQ/TIM type from OnShareListener.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", info.title);
                params.putString("summary", info.description);
                params.putString("targetUrl", info.targetUrl);
                params.putString("imageUrl", info.imageUrl);
                params.putString("appName", context.getString(R.string.app_name));
                MessageUtils.dismissLoading();
                tencent.shareToQQ(activity, params, new QqShareListener(this));
                if (listener != null) {
                    listener.onShared(3);
                }
            } else {
                // With no image source, the same link share is sent with a fixed default icon URL.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", info.title);
                params.putString("summary", info.description);
                params.putString("targetUrl", info.targetUrl);
                params.putString("imageUrl", "https://cdn.example/default_share_icon.jpg");
                params.putString("appName", context.getString(R.string.app_name));
                MessageUtils.dismissLoading();
                tencent.shareToQQ(activity, params, new QqShareListener(this));
                if (listener != null) {
                    listener.onShared(3);
                }
            }
        } else {
            // A local file is shared as a pure image through its path, and its errors are routed
            // to QqImageShareListener.
            Bundle params = new Bundle();
            // 本地图片路径
            params.putString("imageLocalUrl", info.imageFile.getPath());
            // 这条分享显示的缩略展示类型
            params.putInt("req_type", 5);
            MessageUtils.dismissLoading();
            tencent.shareToQQ(activity, params, new QqImageShareListener(this));
            if (listener != null) {
                listener.onShared(3);
            }
        }
        // Every QQ route that finishes reaches this point; only the E6 failure and the upload
        // hand-off return before it.
        cancel();
    }

    /**
     * 发送到微信
     *
     * @param info  分享对象
     * @param scene 0-发送给朋友，1-发送到朋友圈
     */
    public final void sendToWeChat(ShareInfo info, int scene) {
        // Created once from the WX_APP_ID meta-data and kept for later shares.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, CommonUtils.getMetaData(context, "WX_APP_ID"));
        }
        // A file is sent as image bytes. A resource image or an image URL is first turned into a
        // 150x150 thumbnail by a helper that clears both fields and calls back here, so that
        // second pass reaches the webpage branch.
        if (info.imageFile == null) {
            if (info.imageResId != 0) {
                sendResourceImageToWeChat(info, scene);
                return;
            } else if (!TextUtils.isEmpty(info.imageUrl)) {
                downloadImageAndShare(info, scene);
                return;
            } else {
                try {
                    // 初始化一个WXWebpageObject对象
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = info.targetUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = info.title;
                    msg.description = info.description;
                    msg.setThumbImage(info.thumbnail);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Each request gets its own random transaction ID.
                    req.transaction = UUID.randomUUID().toString();
                    req.message = msg;
                    req.scene = scene;
                    MessageUtils.dismissLoading();
                    if (!wxApi.sendReq(req)) {
                        // WeChat is not installed: the user is told and the sheet stays
                        showMessage(context.getString(R.string.share_dialog_004));
                        return;
                    }
                    if (listener != null) {
                        // Scene 0 reports 1 (friend) and any other scene reports 2 (moments),
                        // matching the OnShareListener type codes.
                        listener.onShared(scene == 0 ? 1 :
                                2);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    showMessage(
                            context.getString(R.string.share_dialog_003) + "E3");
                }
            }
        } else {
            // The whole file is read into memory and sent as image data, with no title,
            // description or thumbnail.
            WXImageObject imageObject = new WXImageObject(FileUtils2.readBytes(info.imageFile));
            // 初始化WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = UUID.randomUUID().toString();
            req.message = msg;
            req.scene = scene;
            MessageUtils.dismissLoading();
            // As in the webpage branch, a failed send keeps the sheet open and reports nothing to
            // the listener.
            if (!wxApi.sendReq(req)) {
                showMessage(context.getString(R.string.share_dialog_004));
                return;
            }
            if (listener != null) {
                listener.onShared(scene == 0 ? 1 :
                        2);
            }
        }
        // Reached after a successful send or a caught E3 error. The hand-off paths and the
        // failed-send paths return before this.
        cancel();
    }

    /**
     * 通过上传本地图片方式分享（将drawable图片上传到服务器分享）
     *
     * @param info ShareInfo
     */
    public final void uploadImageAndShare(ShareInfo info) {
        try {
            // downloadImageAndShare uses the same temp file name, so each call overwrites the
            // previous image.
            String filePath = FileUtils2.getTempDir() + File.separator + "share_image.png";
            Drawable drawable = new BitmapDrawable(context.getResources().openRawResource(
                    info.imageResId));
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            // Paints the resource onto a white rectangle of the same size, so its transparent
            // pixels come out white in the uploaded PNG.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    bitmap.getConfig());
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            File imageFile = new File(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
            newBitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
            bos.flush();
            bos.close();
            // The upload runs asynchronously. ImageUploadCallback either resumes the QQ share or
            // reports E5, and the loading indicator stays up until then.
            PrimaryUploader uploader = new PrimaryUploader(context, imageFile, "8");
            uploader.upload(new ImageUploadCallback(this, info));
        } catch (Throwable e) {
            e.printStackTrace();
            MessageUtils.dismissLoading();
            showMessage(context.getString(R.string.share_dialog_003) + "E4");
        }
    }

    /**
     * 下载指定链接中的图片并分享
     *
     * @param info  分享对象
     * @param scene 0-发送给朋友，1-发送到朋友圈
     */
    public final void downloadImageAndShare(ShareInfo info, int scene) {
        // The download is written to this temp path, and the same path goes to the callback, which
        // decodes the image from it.
        String filePath = FileUtils2.getTempDir() + File.separator + "share_image.png";
        ApiClient.downloadImage(info.imageUrl, filePath, new ImageDownloadCallback(this, info, filePath, scene));
    }

    /**
     * 转发
     *
     * @param dialog ShareDialog
     * @param info   ShareInfo
     * @param scene  0-发送给朋友，1-发送到朋友圈
     */
    public static void forwardSendToWeChat(ShareDialog dialog, ShareInfo info, int scene) {
        // Lets ImageDownloadCallback resume a WeChat share on this dialog once its download has
        // finished.
        dialog.sendToWeChat(info, scene);
    }

    /**
     * 通过资源图片分享
     *
     * @param info ShareInfo
     * @param scene 0-发送给朋友，1-发送到朋友圈
     */
    public final void sendResourceImageToWeChat(ShareInfo info, int scene) {
        try {
            Drawable drawable = new BitmapDrawable(context.getResources().openRawResource(
                    info.imageResId));
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    bitmap.getConfig());
            Canvas canvas = new Canvas(newBitmap);
            // Same white backing as in the upload path, so transparent pixels turn white before
            // scaling.
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            // The white-backed image becomes a 150x150 thumbnail. Clearing imageResId and imageUrl
            // sends the re-entered sendToWeChat to its webpage branch, not back here or into a
            // download.
            info.thumbnail = Bitmap.createScaledBitmap(newBitmap, 150, 150, true);
            info.imageResId = 0;
            info.imageUrl = "";
            sendToWeChat(info, scene);
        } catch (Throwable e) {
            // A failure ends the loading and shows E1, and the sheet stays open.
            e.printStackTrace();
            MessageUtils.dismissLoading();
            showMessage(context.getString(R.string.share_dialog_003) + "E1");
        }
    }

    /**
     * 显示错误提示
     *
     * @param dialog ShareDialog
     * @param message 错误提示
     */
    public static void showDownloadError(ShareDialog dialog, String message) {
        // Lets the download callback show its E2 message on this dialog.
        dialog.showMessage(message);
    }

    /**
     * 显示错误提示
     *
     * @param dialog ShareDialog
     * @param message 错误提示
     */
    public static void showUploadError(ShareDialog dialog, String message) {
        // Lets the upload callback show its E5 message on this dialog.
        dialog.showMessage(message);
    }

    /**
     * 获取上下文对象
     *
     * @param dialog ShareDialog
     * @return 上下文对象
     */
    public static Context getShareContext(ShareDialog dialog) {
        // Both context getters return the same dialog context, which the callbacks use to load the
        // shared error string.
        return dialog.context;
    }

    /**
     * 获取上下文对象
     *
     * @param dialog ShareDialog
     * @return 上下文对象
     */
    public static Context getDialogContext(ShareDialog dialog) {
        return dialog.context;
    }

    /**
     * 转发
     *
     * @param dialog ShareDialog
     * @param info   ShareInfo
     */
    public static void forwardShareToQq(ShareDialog dialog, ShareInfo info) {
        // Lets ImageUploadCallback resume the QQ share once the upload has returned an image URL.
        dialog.shareToQq(info);
    }

    /**
     * 显示错误提示
     *
     * @param dialog  ShareDialog
     * @param message 错误提示
     */
    public static void showQqShareError(ShareDialog dialog, String message) {
        // Shows the SDK error from QqShareListener on this dialog.
        dialog.showMessage(message);
    }

    /**
     * 显示错误提示
     *
     * @param dialog ShareDialog
     * @param message 错误提示
     */
    public static void showQqImageShareError(ShareDialog dialog, String message) {
        dialog.showMessage(message);
    }

    /**
     * 分享平台回调
     */
    public interface OnShareListener {

        /**
         * 分享回调
         *
         * @param type 分享类型（1-微信好友，2-微信朋友圈，3-QQ/TIM）
         */
        void onShared(int type);

    }

}
