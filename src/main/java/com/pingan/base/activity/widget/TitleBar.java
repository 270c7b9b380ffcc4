/*
 * Builds a title bar as a FrameLayout holding three horizontal rows: a centered title row that
 * fills the whole bar, and wrap-content rows pinned left and right on top of it. setWhiteDefault
 * fills these rows with TitleItem slots found by resource id, namely back, second back, title and
 * two right items, and adds a one-pixel divider at the bottom. Only the back slot starts visible;
 * setText and setImg show the other slots when they target their id. Every slot's click goes to
 * onClick, which passes it to the single listener given to setWhiteDefault. The id-based setters
 * find nothing, and return null, until setWhiteDefault has added the slots.
 */
package com.pingan.base.activity.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.base.util.SizeUtils;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.viewclicklock.ViewClickLock;
import com.pingan.course.module.practicepartner.R;

/**
 * 标题栏组件
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    public static final String TAG = "TitleBar";
    /**
     * Pixel height read from the title height dimension; setWhiteDefault uses twice this as the
     * title's side margins.
     */
    public int mItemSize;

    public LinearLayout mLeftLayout;
    public LinearLayout mRightLayout;
    public LinearLayout mTitleLayout;

    /**
     * Screen width in pixels, used as the width of the bottom divider line.
     */
    public int mScreenWidth;

    /**
     * Read only when createDefaultItem builds a slot, so a new color affects slots created
     * afterwards, not existing ones.
     */
    public int mDefaultTextColor = 0xff333333;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mItemSize = SizeUtils.dp2pixFromDimens(context, R.dimen.base_title_height);
        // The bar gives itself a fixed id so other code can find it with findViewById.
        setId(R.id.header_layout);
        // The title row is added first and fills the whole bar, so its content is centered on the
        // full width no matter how wide the side rows are, and the later side rows draw above it.
        mTitleLayout = new LinearLayout(context);
        mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
        mTitleLayout.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        linearParams.gravity = Gravity.CENTER;
        addView(mTitleLayout, linearParams);
        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        linearParams.gravity = Gravity.LEFT;
        addView(mLeftLayout, linearParams);
        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.RIGHT);
        linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        linearParams.gravity = Gravity.RIGHT;
        addView(mRightLayout, linearParams);
    }

    /**
     * 添加模拟的搜索框
     *
     * @param text 搜索框中显示的文字，为 null 时不设置
     */
    public void addFakeSearchView(String text) {
        // Clears whatever the title row held, including the header_title slot if setWhiteDefault
        // had added it.
        mTitleLayout.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.zn_title_search_layout, mTitleLayout, true);
        if (text != null) {
            // The lookup searches the whole bar, so the inflated layout must contain a TextView
            // with this id.
            TextView searchTV = (TextView) findViewById(R.id.title_search_tv);
            searchTV.setText(text);
        }
        // The search box click goes through onClick, so it reaches the caller only when a listener
        // was passed to setWhiteDefault.
        findViewById(R.id.title_search_content).setOnClickListener(this);
    }


    /**
     * Copies the current default color and a 14 sp size into a new slot; TitleItem uses them only
     * when its TextView is first created.
     */
    private TitleItem createDefaultItem() {
        TitleItem titleControlItem = new TitleItem(getContext());
        titleControlItem.setDefaulgTextColor(mDefaultTextColor);
        titleControlItem.setDefaultTextSizeDb(14);
        return titleControlItem;
    }

    /**
     * 对布局应用颜色，整个标题都应用当前颜色
     *
     * @param defaultTextColor 文字默认颜色
     */
    public void setDefaultTextColor(@ColorInt int defaultTextColor) {
        this.mDefaultTextColor = defaultTextColor;
    }

    /**
     * 设置白色标题，默认的头部
     *
     * @param listener 默认的OnClickListener，避免设置多次
     */
    public void setWhiteDefault(View.OnClickListener listener) {
        // Each call adds another full set of slots and a divider; nothing is removed first.
        this.mItemOnClickListener = listener;
        TitleItem view = createDefaultItem();
        // This 15 dp padding applies once setText creates the back item's TextView.
        view.setmDefaultTextPadding(15);
        view.setId(R.id.header_back);
        // The back item is the only slot that starts visible; its arrow image is 24 dp wide.
        view.setImageResource(com.pingan.course.module.practicepartner.R.drawable.common_left_button_black, SizeUtils
                .dp2pix(getContext(), 24.0F));
        view.setOnClickListener(this);
        mLeftLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This slot is still a TitleItem, so getTitleItem and setText can find it by
        // header_back_2.
        RelativeLayout relativeLayout = createDefaultItem();
        relativeLayout.setId(R.id.header_back_2);
        relativeLayout.setOnClickListener(this);
        relativeLayout.setVisibility(GONE);
        mLeftLayout.addView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TitleItem item = createDefaultItem();
        item.setDefaultTextSizeDb(18);
        item.setId(R.id.header_title);
        item.setOnClickListener(this);
        item.setVisibility(GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each side gets twice the bar height as a margin, keeping the title text clear of the
        // side items: with a 132 px bar the margins are 264 px each.
        int marg = mItemSize * 2;
        params.setMargins(marg, 0, marg, 0);
        mTitleLayout.addView(item, params);
        RelativeLayout relativeLayout2 = createDefaultItem();
        relativeLayout2.setId(R.id.header_right_2);
        relativeLayout2.setOnClickListener(this);
        relativeLayout2.setVisibility(GONE);
        mRightLayout.addView(relativeLayout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TitleItem titleItem = createDefaultItem();
        titleItem.setmDefaultTextPadding(15);
        titleItem.setId(R.id.header_right_1);
        titleItem.setOnClickListener(this);
        titleItem.setVisibility(GONE);
        mRightLayout.addView(titleItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView line = new ImageView(getContext());
        line.setId(R.id.header_line);
        line.setImageResource(R.drawable.main_menu_cutline);
        line.setScaleType(ImageView.ScaleType.FIT_XY);
        line.setMinimumWidth(mScreenWidth);
        // A 1 px line at the bottom edge, sized to the screen width rather than the bar width.
        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1);
        lineParams.gravity = Gravity.BOTTOM;
        lineParams.width = mScreenWidth;
        addView(line, lineParams);
        requestLayout();
    }

    /**
     * 设置图标的可见状态
     *
     * @param id         通过findViewById获取View的真实id
     * @param visibility View.Visible
     */
    public TitleItem setVisibility(@IdRes int id, int visibility) {
        // Returns null when no view has this id, so callers must check before chaining.
        TitleItem view = getTitleItem(id);
        if (view == null) {
            return view;
        }
        view.setVisibility(visibility);
        return view;
    }

    /**
     * 根据id设置一张图片
     *
     * @param id       通过findViewById获取View的真实id
     * @param drawable 图片资源id
     * @param size     图片宽度，0 表示自适应
     */
    public TitleItem setImg(@IdRes int id, @DrawableRes int drawable, int size) {
        // Unlike getTitleItem, this casts directly, so an id that names a non-TitleItem view
        // throws here instead of being logged.
        TitleItem view = (TitleItem) findViewById(id);
        if (view == null) {
            return view;
        }
        view.setImageResource(drawable, size);
        view.setVisibility(VISIBLE);
        return view;
    }

    public TitleItem setImageVisibility(@IdRes int id, int visibility) {
        TitleItem view = getTitleItem(id);
        if (view == null) {
            return null;
        }
        view.setImageVisibility(visibility);
        return view;
    }

    public TitleItem setText(@IdRes int id, String text) {
        TitleItem view = (TitleItem) findViewById(id);
        if (view == null) {
            return view;
        }
        view.setText(text);
        view.setVisibility(VISIBLE);
        return view;
    }

    public TitleItem setText(@IdRes int id, String text, @ColorInt int textColor, int textSizeSp) {
        TitleItem view = (TitleItem) findViewById(id);
        if (view == null) {
            return view;
        }
        // setText creates the TextView if needed, with the slot's defaults, before the color and
        // size below override them.
        TextView tv = view.setText(text);
        // Passing 0 (transparent) as the color, or -1 as the size, leaves that value unchanged.
        if (textColor != 0) {
            tv.setTextColor(textColor);
        }
        // A size of 0 is still applied here; only negative values leave the size alone.
        if (textSizeSp > -1) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
        view.setVisibility(VISIBLE);
        return view;
    }

    public TitleItem setTextVisibility(@IdRes int id, int visibility) {
        TitleItem view = getTitleItem(id);
        if (view == null) {
            return null;
        }
        view.setTextVisibility(visibility);
        return view;
    }

    /**
     * Single listener that receives clicks from every slot and the search box.
     */
    public View.OnClickListener mItemOnClickListener;

    /**
     * When no view has the id this returns null; when the cast throws, it logs and returns a new
     * TitleItem that is not in the bar, so changes to it never appear on screen.
     */
    public TitleItem getTitleItem(@IdRes int id) {
        try {
            return (TitleItem) findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
            ZNLog.e(TAG, "getTitleItem() called " + "没有对应的id元素 id = [" + id + "]");
        }
        return new TitleItem(getContext());
    }

    @Override
    public void onClick(View v) {
        // The click is handed to ViewClickLock before the listener runs, on every click.
        ViewClickLock.target(v);
        if (mItemOnClickListener != null) {
            mItemOnClickListener.onClick(v);
        }
    }

    /**
     * The row containers are exposed so callers can add their own views next to the default slots.
     */
    public LinearLayout getLeftLayout() {
        return mLeftLayout;
    }

    public LinearLayout getRightLayout() {
        return mRightLayout;
    }

    public LinearLayout getTitleLayout() {
        return mTitleLayout;
    }

}
