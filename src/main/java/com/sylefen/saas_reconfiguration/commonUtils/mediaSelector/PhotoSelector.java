/*
 * Horizontal photo strip for uploads: it lists server images and newly picked local images in a
 * RecyclerView, with an "add" entry at index 0 while fewer than maxCount images are shown. The
 * adapter shows displayList, and refreshList rebuilds it as webList followed by compressedList.
 * New local images arrive as PictureFolder events on EventBus while the view is attached, and only
 * events named after this instance's actionPrefix are taken. Preview, delete and camera-or-gallery
 * choices go to listener objects constructed with this selector.
 */
package com.sylefen.saas_reconfiguration.commonUtils.mediaSelector;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;

import app.ui.util.CommonUtils;
import app.photopicker.PhotoAdapter;
import app.photopicker.PhotoDeleteListener;
import app.photopicker.PhotoItemClickListener;
import app.photopicker.PhotoSourceListener;
import app.dialog.BottomMenuDialog;
import app.picture.model.PictureFolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 自定义view，图集选择器，图片上传的时候，具备删除，前往相机、图库选择图片功能
 */
public class PhotoSelector extends LinearLayout {

	/**
	 * Read from the msMaxCount attribute and raised to at least 1 in initView; the "add" entry is
	 * only inserted while displayList holds fewer entries than this.
	 */
	public int maxCount = 5;

	/**
	 * Holds the literal "add" entry plus image paths in the order the adapter shows them.
	 */
	public List<String> displayList = new ArrayList<>();
	/**
	 * Local image paths taken from PictureFolder events: a gallery event replaces them and a
	 * camera event appends to them.
	 */
	public List<String> compressedList = new ArrayList<>();
	/**
	 * Set by reference in setWebList, so later changes to the caller's list are seen here on the
	 * next refreshList.
	 */
	public List<String> webList = new ArrayList<>();

	public boolean editable = true;

	public RecyclerView recyclerView;
	public PhotoAdapter adapter;

	public Context context;

	// action前缀
	public String actionPrefix = "";
	// 当同一个页面使用多个图片选择器的关键唯一标记
	public String targetId = "0";

	/**
	 * Height in px from the raw layout_height attribute minus vertical padding; itemHeight is set
	 * to the same value, so items fill the strip's height.
	 */
	public int layoutHeight;
	public int itemHeight;

	public PhotoSelector(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Reads the raw XML text such as "80dp" from the android namespace; attrs must not be
		// null, so the view can only be built from a layout.
		String height = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/android", "layout_height");
		layoutHeight = parseDimension(context, height);

		// For example, a parsed height of 200 px with 10 px top and 10 px bottom padding leaves
		// 180 px.
		layoutHeight = layoutHeight - this.getPaddingBottom()
				- this.getPaddingTop();
		itemHeight = layoutHeight;

		TypedArray attributes = context.obtainStyledAttributes(attrs,
				com.sylefen.saas_reconfiguration.R.styleable.MediaSelector);
		maxCount = attributes.getInteger(com.sylefen.saas_reconfiguration.R.styleable.MediaSelector_msMaxCount, maxCount);
		targetId = attributes.getString(com.sylefen.saas_reconfiguration.R.styleable.MediaSelector_msTargetId);
		// A missing or empty msTargetId falls back to "0".
		targetId = !TextUtils.isEmpty(targetId) ? targetId : "0";
		// For targetId "2" this gives "PhotoSelector_2(" plus the current milliseconds plus ")";
		// onEventMainThread expects event names with ".PHOTO" or ".CAMERA" appended to it.
		actionPrefix = "PhotoSelector_" + targetId + "("
				+ new DateTime().getMillis() + ")";
		// TypedArray must be recycled once the values have been read.
		attributes.recycle();

		initView(context);
	}

	public final void initView(Context context) {

		this.context = context;

		// Registered in onAttachedToWindow and unregistered in onDetachedFromWindow.

		if (maxCount < 1) {
			maxCount = 1;
		}

		// setNestedScrollingEnabled exists only from API 21, hence the version check.
		if (maxCount == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.setNestedScrollingEnabled(false);
		}

		recyclerView = new RecyclerView(this.context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		recyclerView.setLayoutParams(lp);
		this.addView(recyclerView);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new PhotoAdapter(this.context, itemHeight, layoutHeight);

		recyclerView.setAdapter(adapter);

		adapter.setPreviewListener(new PhotoItemClickListener(this));

		adapter.setDeleteListener(new PhotoDeleteListener(this));

		// At construction displayList is empty and maxCount is at least 1, so "add" is inserted;
		// the contains check stops a second copy.
		if (displayList.size() < maxCount && !displayList.contains("add")) {
			displayList.add(0, "add");
		}

		adapter.setItems(displayList);
	}

	/**
	 * 设置图片是否可编辑
	 * <p>
	 * 图片默认编辑状态为可编辑，传入false后表示不能添加，不能删除，即只能看图片，不能编辑
	 * </p>
	 * 注意，若非特殊需要，该方法无需调用
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
		// Setting editable back to true does not bring "add" back here; setWebList or refreshList
		// insert it again when there is room.
		if (!editable) {
			displayList.remove("add");
		}

		adapter.setShowDelete(editable);
	}

	/**
	 * 设置已经上传到服务器的图片
	 */
	public void setWebList(List<String> list) {
		// "add" is taken out first so that it can go back at index 0 after the server paths. With
		// maxCount 5 and three paths the list becomes add plus three paths; with five paths no add
		// is shown.
		this.webList = list;
		// 移除add
		displayList.remove("add");
		// 添加已经上传到服务器的路径
		displayList.addAll(this.webList);
		// 添加add
		if (displayList.size() < maxCount) {
			displayList.add(0, "add");
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置原图的完整路径
	 * 注意！若是从服务器加载数据，则应该调用 {@link PhotoSelector#setWebList}而不是使用本方法
	 */
	public void setOriginalList(List<String> list) {
		displayList.addAll(list);
	}

	/**
	 * 设置同一页面有多个图片选择器时的标记id
	 */
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	/**
	 * 刷新图片
	 */
	public void refreshList() {
		// Appends to whatever displayList already holds, so callers clear it first, as
		// onEventMainThread does.
		displayList.addAll(webList);
		displayList.addAll(compressedList);
		if (displayList.size() < maxCount) {
			displayList.add(0, "add");
		}
		adapter.setItems(displayList);
	}

	public void showPhotoSourceDialog() {
		String camera = context.getString(R.string.take_picture_camara);
		String album = context.getString(R.string.take_picture_album);
		BottomMenuDialog photoSelector = new BottomMenuDialog(context,
				new String[]{camera, album}, new PhotoSourceListener(this));
		photoSelector.show();
	}

	/**
	 * 事件的接收必须定义在主线程。
	 */
	public void onEventMainThread(PictureFolder pictureFolder) {

		if (pictureFolder == null) {
			return;
		}

		if (CommonUtils.equalsNullSafe(pictureFolder.getName(), actionPrefix
				+ ".PHOTO")) {
			// A gallery result replaces the previous local images, while the camera branch below
			// keeps them and appends.
			displayList.clear();
			compressedList.clear();
			compressedList.addAll(pictureFolder.getImages());
			refreshList();
		} else if (CommonUtils.equalsNullSafe(pictureFolder.getName(),
				actionPrefix + ".CAMERA")) {
			displayList.clear();
			compressedList.addAll(pictureFolder.getImages());
			refreshList();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A list that lays out the same item view again attaches it without detaching it first.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Turns a layout_height string into px: "80dp" goes through CommonUtils.dpToPx, "120px" is
	 * rounded to 120, sp goes through the same dp helper, and a plain number is parsed as an int.
	 * Empty input gives 0; other text throws NumberFormatException.
	 */
	public int parseDimension(Context context, String height) {
		if (TextUtils.isEmpty(height)) return 0;
		if (height.endsWith("dp") || height.endsWith("dip")) {
			float dpHeight = Float.parseFloat(height.substring(0,
					height.length() - 2));
			return CommonUtils.dpToPx(context, dpHeight);
		} else if (height.endsWith("px")) {
			float pxHeight = Float.parseFloat(height.substring(0,
					height.length() - 2));
			return Math.round(pxHeight);
		} else if (height.endsWith("sp")) {
			float spHeight = Float.parseFloat(height.substring(0,
					height.length() - 2));
			return CommonUtils.dpToPx(context, spHeight);
		} else {
			return Integer.parseInt(height);
		}
	}

	public List<String> getWebList() {
		return webList;
	}

	public List<String> getCompressedList() {
		return compressedList;
	}

    /**
     * These static accessors hand out the live fields, not copies, to code holding a
     * PhotoSelector.
     */
    public static String getActionPrefix(PhotoSelector owner) {
        return owner.actionPrefix;
    }

    public static List<String> getDisplayList(PhotoSelector owner) {
        return owner.displayList;
    }

    public static int getMaxCount(PhotoSelector owner) {
        return owner.maxCount;
    }

    public static boolean isEditable(PhotoSelector owner) {
        return owner.editable;
    }

	public static Context getHostContext(PhotoSelector owner) {
		return owner.context;
	}

	public static List<String> getWebListOf(PhotoSelector owner) {
		return owner.webList;
	}

	public static List<String> getCompressedListOf(PhotoSelector owner) {
		return owner.compressedList;
	}

	public static PhotoAdapter getAdapterOf(PhotoSelector owner) {
		return owner.adapter;
	}
}
