/*
 * Base header bar with a left slot, a centre title and a right slot, where each side is shown as
 * either text or an image. Subclasses supply the layout through getLayout; every constructor
 * inflates it and wires all five views to this bar's onClick, which forwards left, right and title
 * taps to a HeaderClickListener. The setup and setter methods store state in the public fields and
 * then call updateViews, which derives visibility from those fields. The many init and setup
 * variants near the end only delegate to the three setup methods, chosen by whether the right
 * argument is absent, an int resource or a String.
 */
package app.ui.widget;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

public abstract class HeaderBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Callback for header taps; only onLeftClick must be implemented, while the right and title
     * callbacks default to doing nothing.
     */
    public static abstract class HeaderClickListener {

        public abstract void onLeftClick();

        public void onRightClick() {
            // Nothing to do here
        }

        public void onTitleClick() {
            // Nothing to do here
        }
    }

    /**
     * Display state read by updateViews: on each side non-empty text wins over the image, and an
     * image resource of 0 means no image.
     */
    public String title;
    public String leftText;
    public int leftImageRes;
    public String rightText;
    public int rightImageRes;

    /**
     * Receives the taps routed through onClick; while it is null, taps on the header are ignored.
     */
    public HeaderClickListener listener;

    public TextView titleView;

    public TextView leftTextView;
    public ImageView leftImageView;

    public TextView rightTextView;
    public ImageView rightImageView;

    public HeaderBar(Context context) {
        super(context);

        initViews();
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public HeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Usable only on Lollipop and later, where the four-argument RelativeLayout constructor
     * exists.
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    public HeaderBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
    }

    /**
     * Layout that initViews inflates; it must contain mHeaderTvLeft, mHeaderIvLeft,
     * mHeaderTvTitle, mHeaderTvRight and mHeaderIvRight of the matching view types, or the casts
     * or setOnClickListener calls fail. It is called from the superclass constructor, before a
     * subclass's own fields are initialised, so it should return a constant.
     */
    public abstract int getLayout();

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the root's XML layout attributes are not applied and
        // addView gives it RelativeLayout's default parameters.
        addView(inflater.inflate(getLayout(), null));

        leftTextView = (TextView) findViewById(R.id.mHeaderTvLeft);
        leftImageView = (ImageView) findViewById(R.id.mHeaderIvLeft);

        titleView = (TextView) findViewById(R.id.mHeaderTvTitle);

        rightTextView = (TextView) findViewById(R.id.mHeaderTvRight);
        rightImageView = (ImageView) findViewById(R.id.mHeaderIvRight);
        // All five views report to this bar's onClick; setLeftClickListener and
        // setRightClickListener later replace these handlers for their side.
        leftTextView.setOnClickListener(this);
        leftImageView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
    }

    /**
     * Sets only the title and listener; side text and images keep whatever was set earlier, so
     * updateViews still shows them.
     */
    public void setup(String title, HeaderClickListener listener) {
        this.title = title;
        this.listener = listener;

        updateViews();
    }

    /**
     * rightImageRes is left as it was, but a non-empty rightText hides the image anyway in
     * updateViews.
     */
    public void setupWithRightText(String title, String rightText, HeaderClickListener listener) {
        this.title = title;
        this.rightText = rightText;

        this.listener = listener;

        updateViews();
    }

    /**
     * rightText is not cleared here, so an earlier non-empty right text still takes priority over
     * this image.
     */
    public void setupWithRightImage(String title, int rightImageRes, HeaderClickListener listener) {
        this.title = title;
        this.rightImageRes = rightImageRes;

        this.listener = listener;

        updateViews();
    }

    /**
     * Replaces the handler on both left views, so left taps no longer reach onClick or
     * listener.onLeftClick.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        leftTextView.setOnClickListener(listener);
        leftImageView.setOnClickListener(listener);
    }

    /**
     * Clearing the text is what lets the image show, since updateViews prefers non-empty text.
     */
    public void setLeftImage(int imgRes) {
        this.leftText = null;
        this.leftImageRes = imgRes;

        updateViews();
    }

    /**
     * Zeroing the resource keeps the image hidden even if the text is later set empty.
     */
    public void setLeftText(String txt) {
        this.leftText = txt;
        this.leftImageRes = 0;

        updateViews();
    }

    /**
     * Same effect as setLeftClickListener for the right side: right taps stop reaching
     * listener.onRightClick.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
        rightImageView.setOnClickListener(listener);
    }

    public void setRightImage(int imgRes) {
        this.rightText = null;
        this.rightImageRes = imgRes;

        updateViews();
    }

    public void setRightText(String txt) {
        this.rightText = txt;
        this.rightImageRes = 0;

        updateViews();
    }

    /**
     * Updates the title view directly instead of calling updateViews, so the side views stay as
     * they are.
     */
    public void setTitle(String title) {
        this.title = title;
        this.titleView.setText(title);
    }

    /**
     * Cannot be overridden. Per side, non-empty text shows the text view and hides the image;
     * otherwise the image shows only when its resource is non-zero. E.g. leftText null with
     * leftImageRes set shows only the left image, and both empty hide both left views.
     */
    public final void updateViews() {
        // Left
        if (TextUtils.isEmpty(this.leftText)) {
            leftTextView.setVisibility(GONE);
            if (this.leftImageRes == 0) {
                leftImageView.setVisibility(GONE);
            } else {
                leftImageView.setImageResource(this.leftImageRes);
                leftImageView.setVisibility(VISIBLE);
            }
        } else {
            leftTextView.setText(this.leftText);
            leftTextView.setVisibility(VISIBLE);

            leftImageView.setVisibility(GONE);
        }

        titleView.setText(title);

        // right
        if (TextUtils.isEmpty(this.rightText)) {
            rightTextView.setVisibility(GONE);
            if (this.rightImageRes == 0) {
                rightImageView.setVisibility(GONE);
            } else {
                rightImageView.setImageResource(this.rightImageRes);
                rightImageView.setVisibility(VISIBLE);
            }
        } else {
            rightTextView.setText(this.rightText);
            rightTextView.setVisibility(VISIBLE);

            rightImageView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Identity checks against the stored views; clicks from any other view fall through, and
        // with no listener every tap is dropped.
        if (v == leftTextView || v == leftImageView) {
            if (null != this.listener) {
                this.listener.onLeftClick();
            }
        } else if (v == rightTextView || v == rightImageView) {
            if (null != this.listener) {
                this.listener.onRightClick();
            }
        } else if (v == titleView) {
            if (null != this.listener) {
                this.listener.onTitleClick();
            }
        }
    }

    /* 以下为 setup、setupWithRightImage、setupWithRightText 的其他名称，供各页面调用 */

    public void init(String title, HeaderClickListener listener) {
        setup(title, listener);
    }

    public void initHeader(String title, HeaderClickListener listener) {
        setup(title, listener);
    }

    public void initTitle(String title, HeaderClickListener listener) {
        setup(title, listener);
    }

    public void setupHeader(String title, HeaderClickListener listener) {
        setup(title, listener);
    }

    public void setTitleAndListener(String title, HeaderClickListener listener) {
        setup(title, listener);
    }

    public void setupWithBack(String title, HeaderClickListener listener) {
        setup(title, listener);
    }

    /**
     * An int third argument routes these overloads to setupWithRightImage, while the String
     * overloads below route to setupWithRightText.
     */
    public void init(String title, int rightImageRes, HeaderClickListener listener) {
        setupWithRightImage(title, rightImageRes, listener);
    }

    public void initHeader(String title, int rightImageRes, HeaderClickListener listener) {
        setupWithRightImage(title, rightImageRes, listener);
    }

    public void initView(String title, int rightImageRes, HeaderClickListener listener) {
        setupWithRightImage(title, rightImageRes, listener);
    }

    public void initWithRightIcon(String title, int rightImageRes, HeaderClickListener listener) {
        setupWithRightImage(title, rightImageRes, listener);
    }

    public void initHeaderWithRightImage(String title, int rightImageRes, HeaderClickListener listener) {
        setupWithRightImage(title, rightImageRes, listener);
    }

    public void initTitleWithRightIcon(String title, int rightImageRes, HeaderClickListener listener) {
        setupWithRightImage(title, rightImageRes, listener);
    }

    public void setTitleAndRightIcon(String title, int rightImageRes, HeaderClickListener listener) {
        setupWithRightImage(title, rightImageRes, listener);
    }

    public void setupWithIcon(String title, int rightImageRes, HeaderClickListener listener) {
        setupWithRightImage(title, rightImageRes, listener);
    }

    public void setupWithRightIcon(String title, int rightImageRes, HeaderClickListener listener) {
        setupWithRightImage(title, rightImageRes, listener);
    }

    public void init(String title, String rightText, HeaderClickListener listener) {
        setupWithRightText(title, rightText, listener);
    }

    public void initHeaderWithRight(String title, String rightText, HeaderClickListener listener) {
        setupWithRightText(title, rightText, listener);
    }

    public void initHeaderWithRightText(String title, String rightText, HeaderClickListener listener) {
        setupWithRightText(title, rightText, listener);
    }

    /**
     * Takes an int, so it routes to setupWithRightImage although it sits among the text variants.
     */
    public void initWithIcon(String title, int rightImageRes, HeaderClickListener listener) {
        setupWithRightImage(title, rightImageRes, listener);
    }

    public void initTitleWithRight(String title, String rightText, HeaderClickListener listener) {
        setupWithRightText(title, rightText, listener);
    }

    public void setTitleAndRightText(String title, String rightText, HeaderClickListener listener) {
        setupWithRightText(title, rightText, listener);
    }

    public void setupHeaderWithRightText(String title, String rightText, HeaderClickListener listener) {
        setupWithRightText(title, rightText, listener);
    }

    /**
     * 切换标题的选中状态（标题的下拉箭头随之翻转）
     */
    public void toggle() {
        // Only the view's selected flag changes; no field or listener is touched, and updateViews
        // does not reset it.
        titleView.setSelected(!titleView.isSelected());
    }

    /**
     * Three-argument String overload of setup, routing to setupWithRightText rather than the
     * two-argument setup.
     */
    public void setup(String title, String rightText, HeaderClickListener listener) {
        setupWithRightText(title, rightText, listener);
    }
}
