/*
 * Builds an Android dialog in one of four visual styles and hands the rendering to a per-style
 * holder object. A Builder collects the title, content, button texts, loading text and click
 * callbacks. build() passes the Builder to the constructor, which copies every value into the
 * dialog's public fields. The constructor then has the matching holder inflate its layout, fill in
 * the views and attach click listeners, in that order. Holders read the dialog's fields directly,
 * so those fields must be set before the holder runs.
 */
package com.pingan.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;

import com.pingan.common.ui.dialog.holder.DialogHolder;
import com.pingan.common.ui.dialog.holder.LoadingDialogHolder;
import com.pingan.common.ui.dialog.holder.LoadingShortVideoDialogHolder;
import com.pingan.common.ui.dialog.holder.OrangeStandardDialogHolder;
import com.pingan.common.ui.dialog.holder.StandardDialogHolder;
import com.pingan.course.module.practicepartner.R;

public class ZDialog extends Dialog {

    /**
     * Selects the holder in getDialogHolder; it must be non-null, because a switch on a null enum
     * throws NullPointerException.
     */
    public Style mStyle;

    public String mTitle;

    /**
     * Only the standard holder reads this plain-text content. No Builder.content overload writes
     * it, so it stays the builder's empty string unless the public builder field is assigned
     * directly.
     */
    public String mContent;

    public CharSequence mCsContent;

    public String mPositiveText;

    public String mNegativeText;

    public String loadingText;

    public Callback mPositiveCallback;

    public Callback mNegativeCallback;

    public ZDialog(Context context, Builder builder) {
        this(context, R.style.DialogCommonStyle, builder);
    }

    /**
     * The builder's values must be copied before initDialog, because the holder's updateView reads
     * these fields as soon as it is created.
     */
    public ZDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        buildData(builder);

        initDialog();
    }

    private void buildData(Builder builder) {
        mStyle = builder.style;
        mTitle = builder.title;
        mContent = builder.content;
        mCsContent = builder.csContent;
        mPositiveText = builder.positiveText;
        mNegativeText = builder.negativeText;
        mPositiveCallback = builder.positiveCallback;
        mNegativeCallback = builder.negativeCallback;
        loadingText = builder.loadingText;
        // The builder's context is cleared once its values are copied, so after build() the
        // builder's resource-id setters and a second build() would use a null context.
        builder.context = null;
    }

    private DialogHolder getDialogHolder() {
        switch (mStyle) {
            case LOADING:
                return new LoadingDialogHolder(this);
            case LOADING_SHORT_VIDEO:
                return new LoadingShortVideoDialogHolder(this);
            case STANDARD:
                return new StandardDialogHolder(this);
            case ORANGE:
                return new OrangeStandardDialogHolder(this);
            // All four constants are listed above, so this branch is only a fallback to the
            // standard layout.
            default:
                return new StandardDialogHolder(this);
        }
    }

    /**
     * Runs the holder's three steps in a fixed order: inflate the layout and look up views, bind
     * the copied values, then wire button clicks.
     */
    private void initDialog() {
        DialogHolder dialogHolder = getDialogHolder();
        dialogHolder.initView();
        dialogHolder.updateView();
        dialogHolder.attachListener();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface Callback {
        void onClick();
    }

    public static Builder newStandardBuilder(Context context) {
        return new Builder(context)
                .style(Style.STANDARD);
    }

    public static Builder newOrangeStandardBuilder(Context context) {
        return new Builder(context)
                .style(Style.ORANGE);
    }

    public static Builder newLoadingBuilder(Context context) {
        return new Builder(context)
                .style(Style.LOADING);
    }

    public static class Builder {
        public Context context;

        public Style style;

        public String title;

        public String content;

        public CharSequence csContent;

        public String positiveText;

        public String negativeText;

        public String loadingText;

        public Callback positiveCallback;

        public Callback negativeCallback;

        public Builder(Context context) {
            // A new builder defaults to the loading style with empty strings. The loading text is
            // then replaced by the localized loading string, so a loading dialog shows a caption
            // unless loadingText is set to empty.
            style = Style.LOADING;
            title = "";
            content = "";
            positiveText = "";
            negativeText = "";
            loadingText = "";
            this.context = context;
            this.loadingText = context.getString(R.string.loading);
        }

        public ZDialog build() {
            return new ZDialog(context, this);
        }

        public Builder style(Style style) {
            this.style = style;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder title(int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder content(CharSequence csContent) {
            this.csContent = csContent;
            return this;
        }

        public Builder content(int resId) {
            return content(resId, false);
        }

        /**
         * With useHtml, newlines become <br/> tags before HTML parsing, since HTML collapses raw
         * newlines; for example "Line1\nLine2" renders as two lines.
         */
        public Builder content(int resId, boolean useHtml) {
            CharSequence text = context.getString(resId);
            if (useHtml) {
                text = Html.fromHtml(text.toString().replace("\n", "<br/>"));
            }
            return content(text);
        }

        public Builder loadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder loadingText(int resId) {
            this.loadingText = context.getString(resId);
            return this;
        }

        public Builder positiveText(int resId) {
            positiveText = context.getString(resId);
            return this;
        }

        public Builder positiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(int resId) {
            negativeText = context.getString(resId);
            return this;
        }

        public Builder negativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder onPositive(Callback callback) {
            positiveCallback = callback;
            return this;
        }

        public Builder onNegative(Callback callback) {
            negativeCallback = callback;
            return this;
        }

        /**
         * Formats the resource string with the arguments, then always turns newlines into <br/>
         * and parses HTML, so markup inside the arguments is rendered too; for example "%d left\n"
         * with 3 becomes "3 left<br/>". A call with a single int id, or with an int and a boolean,
         * resolves to the fixed-arity overloads instead of this varargs one.
         */
        public Builder content(int id, Object... formatArgs) {
            return content(Html.fromHtml(String.format(context.getString(id), formatArgs).replace("\n", "<br/>")));
        }

    }

    /**
     * Each constant selects one holder class in getDialogHolder; LOADING_SHORT_VIDEO has no static
     * factory and is reached only through Builder.style.
     */
    public enum Style {
        LOADING,
        LOADING_SHORT_VIDEO,
        STANDARD,
        ORANGE
    }

}
