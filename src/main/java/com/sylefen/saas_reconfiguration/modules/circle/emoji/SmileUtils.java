/*
 * Turns bracketed codes in text into inline pictures on Android. A static block fills an ordered
 * map from forty codes to drawable names. addSmiles scans a Spannable with a regular expression,
 * looks each match up in the map, finds the drawable resource by that name and lays an ImageSpan
 * over the code's characters. getSmiledText copies any text into a new builder and runs addSmiles
 * on it, and transSmils and transSmils2 are thin entries built on it. The characters never change;
 * only spans are added.
 */
package com.sylefen.saas_reconfiguration.modules.circle.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji codes of the circle and comment texts. Each code is written as text ("[emoji001]") and shown
 * as the drawable of the same name ("emoji001"); the emoji picker reads the public fields by name.
 * A code whose drawable the app does not hold stays plain text.
 */
public class SmileUtils {

    /**
     * Each constant equals the key the static block builds for the same number, so a constant
     * changed on its own no longer matches a map key.
     */
    public static final String emoji001 = "[emoji001]";
    public static final String emoji002 = "[emoji002]";
    public static final String emoji003 = "[emoji003]";
    public static final String emoji004 = "[emoji004]";
    public static final String emoji005 = "[emoji005]";
    public static final String emoji006 = "[emoji006]";
    public static final String emoji007 = "[emoji007]";
    public static final String emoji008 = "[emoji008]";
    public static final String emoji009 = "[emoji009]";
    public static final String emoji010 = "[emoji010]";
    public static final String emoji011 = "[emoji011]";
    public static final String emoji012 = "[emoji012]";
    public static final String emoji013 = "[emoji013]";
    public static final String emoji014 = "[emoji014]";
    public static final String emoji015 = "[emoji015]";
    public static final String emoji016 = "[emoji016]";
    public static final String emoji017 = "[emoji017]";
    public static final String emoji018 = "[emoji018]";
    public static final String emoji019 = "[emoji019]";
    public static final String emoji020 = "[emoji020]";
    public static final String emoji021 = "[emoji021]";
    public static final String emoji022 = "[emoji022]";
    public static final String emoji023 = "[emoji023]";
    public static final String emoji024 = "[emoji024]";
    public static final String emoji025 = "[emoji025]";
    public static final String emoji026 = "[emoji026]";
    public static final String emoji027 = "[emoji027]";
    public static final String emoji028 = "[emoji028]";
    public static final String emoji029 = "[emoji029]";
    public static final String emoji030 = "[emoji030]";
    public static final String emoji031 = "[emoji031]";
    public static final String emoji032 = "[emoji032]";
    public static final String emoji033 = "[emoji033]";
    public static final String emoji034 = "[emoji034]";
    public static final String emoji035 = "[emoji035]";
    public static final String emoji036 = "[emoji036]";
    public static final String emoji037 = "[emoji037]";
    public static final String emoji038 = "[emoji038]";
    public static final String emoji039 = "[emoji039]";
    public static final String emoji040 = "[emoji040]";

    /** Emoji text code to drawable name, in picker order. */
    private static final Map<String, String> EMOTICONS = new LinkedHashMap<String, String>();

    /**
     * Matches "[emoji" followed by exactly three digits and "]". "[emoji7]" never matches, while
     * "[emoji041]" matches but has no map entry and is skipped.
     */
    private static final Pattern CODE = Pattern.compile("\\[emoji\\d{3}\\]");

    static {
        // Builds codes 001 to 040 in order: for i = 7, %03d pads to "emoji007", which is stored
        // under the key "[emoji007]". The pattern already allows numbers up to 999, so raising the
        // bound needs no change to it.
        for (int i = 1; i <= 40; i++) {
            String name = String.format("emoji%03d", i);
            EMOTICONS.put("[" + name + "]", name);
        }
    }

    public static int getEmojiCount() {
        // Always 40, because only the static block writes to the private map.
        return EMOTICONS.size();
    }

    public static boolean containsKey(String key) {
        // The key must be the whole code with brackets: "[emoji001]" gives true, while "emoji001"
        // gives false.
        return EMOTICONS.containsKey(key);
    }

    /**
     * Text with every known emoji code replaced by its picture; a null text gives an empty one.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // SpannableStringBuilder copies the given text together with its spans, so the caller's
        // text is never changed, and any ImageSpan already on it is seen by the check in
        // addSmiles.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }

    /** Same as getSmiledText, for texts built from a format string. */
    public static Spannable transSmils2(Context context, CharSequence text) {
        return getSmiledText(context, text);
    }

    /** Shows the emoji pictures in the text the view already holds. */
    public static void transSmils(Context context, TextView textView) {
        if (textView == null) {
            return;
        }
        // getText returns what the view holds now, which after an earlier call already carries
        // ImageSpans; those come along in the copy.
        textView.setText(getSmiledText(context, textView.getText()));
    }

    /**
     * @return true when at least one code was replaced
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean changed = false;
        // Matching runs over the same Spannable that is being changed. setSpan adds spans without
        // touching characters, so match positions stay valid through the loop.
        Matcher matcher = CODE.matcher(spannable);
        while (matcher.find()) {
            String name = EMOTICONS.get(matcher.group());
            if (name == null) {
                continue;
            }
            // A span already placed here (text smiled twice) is kept as it is.
            ImageSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
            if (spans.length > 0) {
                continue;
            }
            // getIdentifier looks the drawable up by name at run time and returns 0 when the
            // package holds no such resource.
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            // The side length in pixels comes from 20 density-independent units, truncated: a
            // density of 2.0 gives 40, and 2.625 gives 52 (from 52.5).
            int size = (int) (context.getResources().getDisplayMetrics().density * 20);
            drawable.setBounds(0, 0, size, size);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right before or after the code outside
            // the picture span.
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            changed = true;
        }
        return changed;
    }
}
