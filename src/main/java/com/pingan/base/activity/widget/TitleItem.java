/*
 * Builds one title bar cell as a RelativeLayout that creates at most one ImageView and one
 * TextView, each on first use and both centered, so they overlap when both are set. The default
 * text size, padding and color are read only when the TextView is first created, so their setters
 * must run before the first setText. The cell is never smaller than 44 square, converted by
 * DensityUtil.dp2px.
 */
package com.pingan.base.activity.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.smartrefresh.layout.util.DensityUtil;

/**
 * 标题栏单个元素，支持文本和图片元素
 */
public class TitleItem extends RelativeLayout{

    public ImageView mImageView;
    public TextView mTextView;
    /**
     * In sp, applied to the TextView when setText creates it.
     */
    public int mDefaultTextSizeDb = 14;
    /**
     * In dp, converted and applied as left and right padding when the TextView is created.
     */
    public int mDefaultTextPaddingDb = 5;
    @ColorInt
    public int mDefaulgTextColor = 0xff333333;
    /**
     * Minimum width and height in pixels; getImageView also uses it as the image width.
     */
    public int mMinSize;

    public TitleItem(Context context) {
        this(context, null);
    }

    public TitleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 设置文本的大小
     *
     * @param sp 单位 sp
     * @return TextView
     */
    public TextView setTextSize(int sp) {
        // Returns null when no text has been set yet.
        if (mTextView != null){
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
        return mTextView;
    }

    /**
     * 设置文本的可见状态
     */
    public void setTextVisibility(int visibility) {
        if (mTextView != null) {
            mTextView.setVisibility(visibility);
        }
    }

    /**
     * 设置图片的可见度
     */
    public void setImageVisibility(int visibility) {
        if (mImageView != null) {
            mImageView.setVisibility(visibility);
        }
    }

    private void init(Context context) {
        // The minimum width and height are 44 passed through DensityUtil.dp2px, the same conversion
        // used for the text padding.
        mMinSize = DensityUtil.dp2px(44f);
        setMinimumWidth(mMinSize);
        setMinimumHeight(mMinSize);
    }

    public ImageView getImageView() {
        if(mImageView == null){
            // -1 creates the ImageView without a drawable, sized to the minimum cell width.
            setImageResource(-1,mMinSize);
        }
        return mImageView;
    }

    public TextView getTextView() {
        if(mTextView == null){
            // Creates the TextView with empty text and the current defaults.
            setText("");
        }
        return mTextView;
    }

    /**
     * 设置图片资源
     *
     * @param drawable 图片id，-1 表示不更换图片
     * @param size     图片宽度，0 表示自适应
     * @return ImageView
     */
    public ImageView setImageResource(@DrawableRes int drawable, int size) {
        if (mImageView == null) {
            mImageView = new ImageView(getContext());
            mImageView.setAdjustViewBounds(true);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mImageView, params);
        }
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        // Size 0 resets both dimensions to wrap content; any other size sets only the width, and
        // the height keeps its earlier value, which with adjustViewBounds lets it follow the
        // image's aspect ratio.
        if (size == 0) {
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
        } else {
            params.width = size;
        }
        // Passing -1 keeps the current drawable, so a caller can resize without changing the
        // image.
        if (drawable != -1) {
            mImageView.setImageResource(drawable);
        }
        // Setting the params again makes the view apply the changed width and height.
        mImageView.setLayoutParams(params);
        return mImageView;
    }

    /**
     * 设置文本内容
     *
     * @param text 文本值
     * @return TextView
     */
    public TextView setText(CharSequence text) {
        if (mTextView == null) {
            mTextView = new TextView(getContext());
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setSingleLine();
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mDefaultTextSizeDb);
            mTextView.setTextColor(mDefaulgTextColor);
            // For example, 15 dp at density 3 gives 45 px on each side.
            int padding = DensityUtil.dp2px(mDefaultTextPaddingDb);
            mTextView.setPadding(padding, 0, padding, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mTextView, params);
        }
        // Null or empty text becomes "", so the TextView always receives a non-null value.
        text = TextUtils.isEmpty(text) ? "" : text;
        mTextView.setText(text);
        return mTextView;
    }

    /**
     * 设置默认的字体大小
     *
     * @param defaultTextSizeDb 字体的大小
     */
    public void setDefaultTextSizeDb(int defaultTextSizeDb) {
        this.mDefaultTextSizeDb = defaultTextSizeDb;
    }

    /**
     * Read only when setText first creates the TextView, so this has no effect on text that
     * already exists.
     */
    public void setmDefaultTextPadding(int defaultTextPadding) {
        this.mDefaultTextPaddingDb = defaultTextPadding;
    }

    /**
     * 默认的文本颜色
     */
    public void setDefaulgTextColor(int defaulgTextColor) {
        this.mDefaulgTextColor = defaulgTextColor;
    }

}
