/*
 * Drives a pick-or-capture-then-crop flow for a head image, and leaves the upload and the
 * default-image option to subclasses. selectImg asks for camera and storage permissions and, once
 * they are granted, shows a bottom dialog. Its album button starts a picker under ALBUM_HEAD. Its
 * camera button starts a capture under CAMERA_HEAD, which writes to the Uri kept in mUri.
 * onFragmentResult sends album picks through imageUpload and captures through photographUplod;
 * both end in cropPhoto. An IMAGE_CROP result is passed on to the abstract imageUpload1. The host
 * Activity must be a BaseActivity, because the dialog casts mContext to it to start requests.
 */
package com.pingan.base.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.PermissionChecker;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.FileUtils1;
import com.pingan.jar.utils.UriUtils;
import com.pingan.jar.utils.common.LoginBusiness;
import com.pingan.zhiniao.ui.WebImageCache;


import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Registers itself as the result listener for each request it starts, so picker and camera results
 * come back to onFragmentResult on this object.
 */
public  abstract class ImgHelperTemplate implements BaseActivity.OnFragmentResultListener  {
    public final static String TAG = "ImgHelperTemplate";
    /**
     * Equals Activity.RESULT_OK (-1), the code a picker, camera or cropper returns on success.
     */
    public static final int RESULT_OK = -1;

    public final static int UPLOAD_IMAGE_CODE = 1;
    /**
     * Request codes matched in onFragmentResult. ALBUM_HEAD, CAMERA_HEAD, IMAGE_CROP and
     * TO_DEFAULT_HEAD_REQUEST must stay distinct, or one result would run another flow's branch.
     */
    public final static int ALBUM_HEAD= 6;

    public static final int IMAGE_CROP = 8;
    public final static int CAMERA_HEAD = 7;
    public final static int TO_DEFAULT_HEAD_REQUEST = 5;
    /**
     * Built anew on each showSelDialog call. The button listeners dismiss whichever instance is
     * current.
     */
    public Dialog popUplodImageSelect = null;
    /**
     * Capture target shared across the camera round trip: the camera button sets it before
     * launching, and photographUplod reads it after the result.
     */
    public Uri mUri;
    public String fromWhere = "";
    public Activity mContext=null;
    public Handler handler;

    public static final int UPLOAD_IMAGE_INITIAL = -1;
    public static final int UPLOAD_IMAGE_SUSSCESS = 0;
    public static final int UPLOAD_IMAGE_FAILED = -200;
    /**
     * A constructor sets only one of mCbUrl and mCb; onFragmentResult checks each for null before
     * notifying it.
     */
    public headInterfaceWithUrl mCbUrl;
    public headInterface mCb;
    public interface headInterface{
        int CHANGE_HEAD = 2;
        void updateView(int sort, int position);
    }
    public interface headInterfaceWithUrl{
        int CHANGE_HEAD = 2;
        int UPLOAD_SUCCESS = 3;
        void updateView(int sort, String imgurl);
    }

    /**
     * initHandler runs from the constructor, before any subclass field initializers have run, so
     * an override must not rely on subclass fields.
     */
    public ImgHelperTemplate(Activity activity, headInterface cb){
        this.mContext = activity;
        this.mCb = cb;
        initHandler();
    }
    public ImgHelperTemplate(Activity activity,headInterfaceWithUrl cb){
        this.mContext = activity;
        this.mCbUrl = cb;
        initHandler();
    }
    /**
     * 显示底部弹框
     */
    private void showSelDialog() {
        // Inflated with no parent, so the dialog's size is set through the window attributes
        // below: full width and content height, docked at the bottom.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.pop_upload_select_new, null);
        popUplodImageSelect = new Dialog(mContext, R.style.FullHeightDialog);
        Window window = popUplodImageSelect.getWindow();
        window.setGravity( Gravity.BOTTOM);
        popUplodImageSelect.setCanceledOnTouchOutside(true);
        popUplodImageSelect.setContentView(view);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        Button albumBt = (Button) view.findViewById(R.id.open_album);
        albumBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
			 // 使用 ACTION_GET_CONTENT 这个 Action ，
				// 然后通过 intent.addCategory(Intent.CATEGORY_OPENABLE)过滤，
				// 然后用intent.setType("image/*")设置数据类型
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // Any exception from starting the picker, such as no app handling image content,
                // is reported with the no-album toast. The dialog is dismissed either way.
                try {
                	((BaseActivity)mContext).startFragmentForResult(intent, ALBUM_HEAD, ImgHelperTemplate.this);
                }catch (Exception e){
                    ToastN.show(mContext, mContext.getString(R.string.no_photo_album), Toast.LENGTH_SHORT);
                }
                popUplodImageSelect.dismiss();
            }
        });
        Button cameraBt = (Button) view.findViewById(R.id.open_camera);
        cameraBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time because selectImg's request covers three permissions
                // together. If the camera is denied, the dialog stays open and nothing is
                // launched.
                int checkCameraResult = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.CAMERA);

                if (checkCameraResult != PermissionChecker.PERMISSION_GRANTED) {
                    ToastN.show(mContext,"请检查是否打开了相机权限",Toast.LENGTH_SHORT);
                    return;
                }

                if (FileUtils1.isSDCardFull()){
                    ToastN.show(mContext, mContext.getString(R.string.MyInfoFragment_SDCardFull), 1);
                    return;
                }
                // This temp file path is both the capture destination and the key used to find or
                // create a content Uri below.
                final String imgAvatarFileTempUrl = WebImageCache.getHeadImgFileTemp(mContext).getAbsolutePath();
                final String account = LoginBusiness.getInstance().getLoginUmid();
                // Up to API 23 a plain file Uri is handed to the camera. Newer systems get a
                // content Uri from UriUtils: an existing entry for the path is updated with the
                // name account + "temp", or a new one is generated. One device model, matched by
                // manufacturer and model string, instead gets a file Uri for a different temp
                // file.
                if ( android.os.Build.VERSION.SDK_INT <= 23 ) {
                    mUri = Uri.fromFile(WebImageCache.getHeadImgFileTemp(mContext));
                } else {
                    if("Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER) && "PRO 7-S".equals(android.os.Build.MODEL))  {
                        mUri = Uri.fromFile(WebImageCache.getImgFileTemp(mContext,""));
                    } else {
                        String what = account + "temp";
                        mUri = UriUtils.queryUriByPath(mContext, imgAvatarFileTempUrl);
                        if (mUri != null) {
                            UriUtils.updateUri(mContext, mUri, what, imgAvatarFileTempUrl);
                        } else {
                            mUri = UriUtils.generateUri(mContext, what, imgAvatarFileTempUrl);
                        }
                    }
                }

                // Because EXTRA_OUTPUT is set, the photo lands at mUri. The result intent's data
                // is not read for captures.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 下面这句指定调用相机拍照后的照片存储的路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);

				((BaseActivity)mContext).startFragmentForResult(intent, CAMERA_HEAD, ImgHelperTemplate.this);
                popUplodImageSelect.dismiss();
            }
        });
        
        // hasDefaultHeadItem returns true unless a subclass overrides it. When it returns false,
        // the default-image button and its divider line are hidden.
        if(hasDefaultHeadItem()){
        	setDefaultHeadImg((Button)view.findViewById(R.id.open_default));
        } else {
        	view.findViewById(R.id.open_default).setVisibility(View.GONE);
        	view.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        }
        Button groupBt = (Button) view.findViewById(R.id.cancel_album);
        groupBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popUplodImageSelect.isShowing()){
                    popUplodImageSelect.dismiss();
                }
            }
        });
        // The dialog is shown only while the Activity is alive. isDestroyed exists only from API
        // 17, so older systems check only isFinishing.
        if (mContext!=null&&!mContext.isFinishing()){
            if (android.os.Build.VERSION.SDK_INT >= 17){
                if (mContext.isDestroyed()){
                    return;
                }
            }
            popUplodImageSelect.show();
        }

    }
    //查看本地相册，进行裁剪
    public void cropPhoto(Uri uri) {
        // The crop is written to the head image file, not the temp file, as a 220×220 square. With
        // return-data false, the bitmap comes back through that file rather than in the result
        // intent. This request is started on the Activity directly, not through
        // startFragmentForResult.
        Uri imageUri = Uri.fromFile(WebImageCache.getHeadImgFile(mContext));
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "circle");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 220);
        intent.putExtra("outputY", 220);

        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("noFaceDetection", true); // no face detection
        mContext.startActivityForResult(intent, IMAGE_CROP);
    }
    abstract public void imageUpload1(Intent data);

    /**
     * A null intent does nothing, and a null Uri shows the pic_error toast. Up to API 23 the Uri
     * is first resolved to a file path, and an empty path silently stops the flow. Newer systems
     * crop the returned Uri as it is.
     */
    public void imageUpload(Intent data) {
        Uri originalUri ;
        if(data != null) {
            originalUri = data.getData();
            if(originalUri != null ) {
                //判断手机系统版本号
                if (android.os.Build.VERSION.SDK_INT <= 23) {
                    //API 23及以下系统通过文件路径处理图片
                    String imgFilePath = WebImageCache.selectPhotoPath(data, this.mContext);
                    if (imgFilePath != null && !imgFilePath.equals("")) {
                        Uri uri = Uri.fromFile(new File(imgFilePath));
                        cropPhoto(uri);
                    }
                } else {
                    //更高版本系统直接使用返回的Uri处理图片
                    cropPhoto(originalUri);
                }
            }else{
                ToastN.show(mContext, mContext.getString(R.string.pic_error), 0);
            }
        }
    }
    /**
     * RxPermissions emits one Boolean for all three permissions together: true only if every one
     * is granted, so one denial shows the toast and no dialog.
     */
    public void selectImg() {
    	new RxPermissions(mContext)
		.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
			@Override
			public void accept(Boolean granted) throws Exception {
				// A null Activity or a null emission is ignored silently.
				if (mContext != null && granted != null) {
					if (!granted) {
						ToastN.show(mContext, R.string.camera_storage_permission_denied, Toast.LENGTH_SHORT);
					} else {
						showSelDialog();
					}
				}
			}
		});
    }
    public boolean hasDefaultHeadItem(){
    	return true;
    }
    abstract public void initHandler();
    abstract public void setDefaultHeadImg(Button defaultHeadImg);

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// The request-code checks are separate ifs rather than else-ifs, but the codes are
		// distinct, so at most one branch runs for a given result.
		if (resultCode == RESULT_OK) {
			if(requestCode == ALBUM_HEAD){
				//获取返回数据
				imageUpload(data);
			}

			if(requestCode == CAMERA_HEAD){
				// On one device model, matched by manufacturer and two model strings, cropping is
				// posted 200 ms later on a Handler bound to the calling thread's looper. Every
				// other device crops at once.
				if("samsung".equalsIgnoreCase(android.os.Build.MANUFACTURER)&&("SCH-I939".equals(android.os.Build.MODEL)||"SCH-I939D".equals(android.os.Build.MODEL))) {
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							photographUplod();
						}
					}, 200);
				} else {
					photographUplod();
				}
			}

			if ( requestCode == IMAGE_CROP ) {
				imageUpload1(data);
			}
			if(requestCode==TO_DEFAULT_HEAD_REQUEST){
				// With the index-based callback, the view is told CHANGE_HEAD with position 0. Two
				// broadcasts follow, and Class.class itself is posted on EventBus, so only
				// subscribers taking a Class event receive it.
				if (mCb!=null){
					mCb.updateView(headInterface.CHANGE_HEAD,0);
					Intent intent = new Intent();
					intent.setAction("com.pingan.mlplayer.updateView");
					mContext.sendBroadcast(intent);
					EventBus.getDefault().post(Class.class);
					Intent intent1 = new Intent();
					intent1.setAction(mContext.getString(R.string.info_broad_action));
					mContext.sendBroadcast(intent1);

				}
				// The URL callback fires only when the result intent carries a non-null "imgUrl"
				// extra.
				if(mCbUrl!=null&&data!=null){
					String imgUrl = data.getStringExtra("imgUrl");
					if(imgUrl!=null){

						mCbUrl.updateView(headInterfaceWithUrl.CHANGE_HEAD,imgUrl);
					}
				}
			}
		}
	}

    public void photographUplod() {
    	/**
		 * 图片裁剪
		 */
        if("vivo".equalsIgnoreCase(android.os.Build.MANUFACTURER) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String imgAvatarFileTempUrl = WebImageCache.getHeadImgFileTemp(mContext).getAbsolutePath();
            Uri contentUri = com.blankj.utilcode.util.UriUtils.file2Uri(new File(imgAvatarFileTempUrl));
            cropPhoto(contentUri);
        }else{
            cropPhoto(mUri);
        }
    }
}
