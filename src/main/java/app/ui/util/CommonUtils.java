/*
 * Static helpers used across the app. They cover null-tolerant checks on collections and text,
 * parsing and number formatting, dp and screen sizes, and view visibility and scrolling. They also
 * cover the keyboard, input-field watchers and annotation-based view injection, along with
 * package, device and network queries. Most helpers return a default instead of throwing on null
 * or bad input. The one piece of shared state is lastClickTime, which isRepeatClick reads and
 * updates for every caller.
 */
package app.ui.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：集合与文本判断、尺寸换算、键盘、控件显示、输入框监听、网络与设备信息
 */
public final class CommonUtils {

    /**
     * 两次点击之间的最短间隔（毫秒）
     */
    public static final long REPEAT_CLICK_INTERVAL = 500L;

    /**
     * 上一次点击的时间
     */
    public static long lastClickTime = 0L;

    /**
     * Matches exactly eleven digits beginning with 1; isPhoneNumber trims the input first.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Only static members; not instantiated.
     */
    private CommonUtils() {
    }

    /* ------------------------------ 集合与文本 ------------------------------ */

    public static boolean isCollectionEmpty(Collection<?> collection) {
        // Null and empty are treated alike.
        return collection == null || collection.isEmpty();
    }

    public static boolean collectionEmpty(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Null counts as size 0.
     */
    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * The four-letter text null counts as empty too; "NULL" does not, because equals is
     * case-sensitive.
     */
    public static boolean isNullOrEmptyText(CharSequence text) {
        return text == null || text.length() == 0 || "null".equals(text.toString());
    }

    /**
     * Two nulls are equal. Otherwise the first argument's equals decides.
     */
    public static boolean equalsNullSafe(Object owner, Object b) {
        return owner == null ? b == null : owner.equals(b);
    }

    public static boolean startsWith(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }

    public static boolean containsText(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /**
     * The empty check comes first, so both null and "" give false.
     */
    public static boolean isDigits(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE_PATTERN.matcher(text.trim()).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL_PATTERN.matcher(text.trim()).matches();
    }

    /**
     * Null gives an empty array, never null.
     */
    public static String[] listToArray(List<String> list) {
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    /**
     * 拼接字符串，null 视为空串
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        // A null array gives "", and null parts are skipped, so concat("a", null, "b") gives "ab".
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        // Trims before parsing. "12 " gives 12, while "1.5" or a value beyond int range gives the
        // default.
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLongOrDefault(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        // Trimmed text goes to Color.parseColor; an unknown name or bad hex such as "#zz" throws
        // and gives the default.
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return android.graphics.Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /**
     * 颜色转成8位16进制字符串（ARGB，不足8位前面补0）
     */
    public static String toHexPadded(int color) {
        String hex = Integer.toHexString(color);
        // Pads only when the high digits are 0: 0x00FF00 gives "ff00", which becomes "0000ff00".
        // Negative ints already give 8 lowercase digits.
        while (hex.length() < 8) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * 数量显示：一万以上以"万"为单位，保留 decimals 位小数
     */
    public static String formatCount(Context context, long count, int decimals) {
        // Below 10000, including any negative count, the number is shown as it is.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Rounds down. 12345 with 1 decimal gives 1.2 and "1.2万"; 20000 gives 2.0, which
        // stripTrailingZeros turns into "2万".
        BigDecimal value = new BigDecimal(count).divide(new BigDecimal(10000), decimals, BigDecimal.ROUND_DOWN);
        return value.stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * 百分比（四舍五入取整），总数为0时为0
     */
    public static int percentOf(long part, long total) {
        if (total <= 0) {
            return 0;
        }
        // Float math, rounded to the nearest whole: 1 of 3 gives 33, 2 of 3 gives 67.
        return Math.round(part * 100f / total);
    }

    /**
     * 小数显示，去掉末尾的0
     */
    public static String formatDouble(double value) {
        // Gives at most two decimals: 1.50 gives "1.5", 2.0 gives "2" and 1.239 gives "1.24". The
        // decimal separator follows the default locale.
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatFileSize(long size) {
        // Each unit starts at 1024 of the one below: 1000 gives "1000B", 1536 gives "1.50KB", and
        // 1048576 gives "1.00MB".
        if (size < 1024) {
            return size + "B";
        }
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        }
        if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // A dot before the last slash belongs to a folder, so "a.b/c" gives "". "x/Photo.JPG"
        // gives "jpg", "a.tar.gz" gives "gz" and "file." gives "".
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * 在url后追加参数
     */
    public static String appendQueryParam(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        // The key and value are both encoded, and a null value becomes an empty value, as in "k=".
        String pair = Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value);
        // A fragment is cut off and put back after the new pair, so "p?a=1#top" with k=v gives
        // "p?a=1&k=v#top".
        int hash = url.indexOf('#');
        String fragment = hash >= 0 ? url.substring(hash) : "";
        String base = hash >= 0 ? url.substring(0, hash) : url;
        // The separator is "?" when there is no query yet, and "&" after an existing pair. Nothing
        // is added when the query already ends in "?" or "&".
        String separator = base.contains("?") ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
        return base + separator + pair + fragment;
    }

    /* ------------------------------ 尺寸与屏幕 ------------------------------ */

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 3dp at density
        // 1.5 gives 4.5 + 0.5, which is 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Reads the density through the application context's resources instead of the given
     * context's.
     */
    public static int appDpToPx(Context context, float dp) {
        return dpToPx(context.getApplicationContext(), dp);
    }

    /**
     * The sizes are in pixels, from the resources' display metrics.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        // Looks up the platform dimension by name; 0 when the resource doesn't exist. The value is
        // the configured size, whether or not a bar is showing.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /* ------------------------------ 控件 ------------------------------ */

    public static boolean isRepeatClick() {
        long now = System.currentTimeMillis();
        // Shared by every caller. A tap 300ms after an accepted one is reported as a repeat.
        if (now - lastClickTime < REPEAT_CLICK_INTERVAL) {
            return true;
        }
        // Only an accepted click updates the time, so rapid taps are all measured from the last
        // accepted one.
        lastClickTime = now;
        return false;
    }

    /**
     * GONE also frees the views' layout space; null entries are skipped.
     */
    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setLayoutWeight(View view, float weight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only views inside a LinearLayout have a weight; for any other kind of layout params,
        // nothing changes.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            // Setting the params again makes the weight change trigger a new layout.
            view.setLayoutParams(params);
        }
    }

    /**
     * 圆角裁剪
     */
    public static void postOutline(final View view, final float radiusDp) {
        view.post(new Runnable() {
            @Override
            public void run() {
                // The dp radius is converted inside the posted runnable, so the work runs on the
                // view's thread later rather than during this call.
                final float radius = dpToPx(view.getContext(), radiusDp);
                view.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View v, Outline outline) {
                        // The outline reads the view's size each time it is computed, so it
                        // follows later resizes.
                        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                    }
                });
                view.setClipToOutline(true);
            }
        });
    }

    /**
     * 关键字高亮（主题强调色）
     */
    public static void highlightText(TextView textView, String keyword) {
        CharSequence text = textView.getText();
        // An empty keyword returns at once; without this, the search below would match at the same
        // index forever.
        if (text == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        // The spans are added to a new SpannableString, which then replaces the view's text.
        SpannableString spannable = new SpannableString(text);
        String source = text.toString();
        int from = 0;
        int index;
        // Matching is case-sensitive and doesn't overlap: in "aaa", the keyword "aa" colors only
        // the first two letters.
        while ((index = source.indexOf(keyword, from)) >= 0) {
            spannable.setSpan(new ForegroundColorSpan(ThemeUtils.getAccentColor()), index,
                    index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + keyword.length();
        }
        textView.setText(spannable);
    }

    /**
     * 文字可长按选择复制
     */
    public static void setupSelectableText(TextView textView) {
        textView.setTextIsSelectable(true);
    }

    public static void scrollListToBottom(final AbsListView listView) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }
        // Posted, so the scroll runs after pending layout and adapter changes.
        listView.post(new Runnable() {
            @Override
            public void run() {
                // The adapter is read again when the runnable runs, because it may have changed or
                // emptied since the call.
                ListAdapter adapter = listView.getAdapter();
                if (adapter != null && adapter.getCount() > 0) {
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        });
    }

    public static void scrollToBottom(final View view) {
        if (view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                // Scroll views use fullScroll. Any other view group scrolls by its first child's
                // height minus its own height.
                if (view instanceof ScrollView) {
                    ((ScrollView) view).fullScroll(View.FOCUS_DOWN);
                } else if (view instanceof android.support.v4.widget.NestedScrollView) {
                    ((android.support.v4.widget.NestedScrollView) view).fullScroll(View.FOCUS_DOWN);
                } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
                    View child = ((ViewGroup) view).getChildAt(0);
                    // Clamped at 0: a child 1200 high in a view 800 high scrolls to 400, and a
                    // shorter child doesn't scroll at all.
                    view.scrollTo(0, Math.max(0, child.getHeight() - view.getHeight()));
                }
            }
        });
    }

    /**
     * 按条目高度设置列表高度，最多显示 maxItems 条
     */
    public static void setListViewHeight(ListView listView, int maxItems) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Measures at most maxItems rows, and fewer when the adapter has fewer.
        int count = Math.min(adapter.getCount(), maxItems);
        int height = 0;
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            // Each row is a new view measured with no limits, so it reports its natural height.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null) {
            // Dividers are counted only between rows: three rows of 100 with a divider of 2 give
            // 304. List padding isn't added.
            params.height = height + listView.getDividerHeight() * Math.max(0, count - 1);
            listView.setLayoutParams(params);
        }
    }

    /* ------------------------------ 键盘与输入框 ------------------------------ */

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the window token of the given view, so any view in the same window will do.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The view gets focus first, so the keyboard has a target to type into.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request; the input method may decline it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void moveCursorToEnd(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 输入框的最大长度（未设置时为 -1）
     */
    public static int getMaxLength(TextView textView) {
        InputFilter[] filters = textView.getFilters();
        if (filters != null) {
            for (InputFilter filter : filters) {
                // The first LengthFilter found decides; other filters are skipped.
                if (filter instanceof InputFilter.LengthFilter) {
                    return ((InputFilter.LengthFilter) filter).getMax();
                }
            }
        }
        return -1;
    }

    /**
     * 任一编辑框为空时按键不可用；返回为每个编辑框添加的监听
     */
    public static List<TextWatcher> watchTextChanges(View submitButton, EditText... editTexts) {
        // One watcher is shared by all the fields, so a change in any field lets it look at all of
        // them.
        SubmitButtonWatcher watcher = new SubmitButtonWatcher(editTexts, submitButton);
        List<TextWatcher> watchers = new ArrayList<>();
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
            // The list holds the same watcher once per field, in field order, so the caller can
            // remove it from each field by index.
            watchers.add(watcher);
        }
        // Run once with null right away, so the watcher acts before any text changes.
        watcher.afterTextChanged(null);
        return watchers;
    }

    /**
     * 输入有字时显示清空按钮，点击清空按钮清空输入
     */
    public static void watchTextChanges(final EditText editText, final View clearButton) {
        // Either argument null returns without attaching anything.
        if (editText == null || clearButton == null) {
            return;
        }
        // The starting visibility is set from the text already present. Any text shows the button
        // here, even spaces and even without focus.
        clearButton.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        // The clear button's click listener replaces any it had before.
        clearButton.setOnClickListener(new ClearTextClickListener(editText));
    }

    /**
     * 获取焦点且有输入时显示清空按钮，点击清空
     */
    public static void bindClearOnInput(final EditText editText, final View clearButton) {
        if (editText == null || clearButton == null) {
            return;
        }
        // This replaces any focus listener the field already had. No starting visibility is set
        // here.
        editText.setOnFocusChangeListener(new ClearButtonFocusListener(clearButton, editText));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike watchTextChanges, text of only spaces doesn't count, and the field must
                // have focus.
                boolean show = editText.hasFocus() && s != null && s.toString().trim().length() > 0;
                clearButton.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        clearButton.setOnClickListener(new ClearTextClickListener(editText));
    }

    /* ------------------------------ 注解绑定 ------------------------------ */

    /**
     * 按 {@link BindView} 注解在 root 中查找并注入 target 的字段；click 为 true 时 target 需实现 OnClickListener
     */
    public static void injectViews(Object target, View root) {
        // getDeclaredFields sees only fields declared on the target's own class, not those it
        // inherits.
        for (Field field : target.getClass().getDeclaredFields()) {
            BindView bindView = field.getAnnotation(BindView.class);
            if (bindView == null) {
                continue;
            }
            try {
                // An id that isn't found sets the field to null.
                View view = root.findViewById(bindView.id());
                // Needed so that private fields can be set.
                field.setAccessible(true);
                field.set(target, view);
                // The click listener is attached only when the view was found and the target is an
                // OnClickListener.
                if (bindView.click() && view != null && target instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) target);
                }
            } catch (Exception e) {
                // A failure on one field is printed and the loop goes on to the next field.
                e.printStackTrace();
            }
        }
    }

    /**
     * Searches the whole window, starting at its decor view.
     */
    public static void injectViewsFromWindow(Object target, Window window) {
        injectViews(target, window.getDecorView());
    }

    /* ------------------------------ 系统与设备 ------------------------------ */

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing bundle or key gives "".
            if (metaData == null || !metaData.containsKey(key)) {
                return "";
            }
            Object value = metaData.get(key);
            // Non-string values are turned into text, so an integer 123 gives "123".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from a context that isn't an activity. If no activity handles
        // the intent, the error is only printed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新启动应用的 Intent（清空任务栈）
     */
    public static Intent getRestartIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launch intent, a launcher intent limited to this package is built instead.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(context.getPackageName());
        }
        // Together, NEW_TASK and CLEAR_TASK clear the existing task when the intent is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * 其他应用的启动 Intent，未安装时为 null
     */
    public static Intent getLauncherIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * 通知媒体库扫描新文件
     */
    public static void scanMediaFile(Context context, File file) {
        // Sends the scan request as a broadcast with the file's URI.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Gives the maker, model, release and API level in one line, as in "Maker Model Android X (API
     * N)".
     */
    public static String getDeviceSummary() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * 华为移动服务（HMS）的版本号，未安装时为 0
     */
    public static int getHuaweiIdVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * EMUI 的 API 级别，非 EMUI 时为 0
     */
    public static int getEmuiApiLevel() {
        try {
            // Calls SystemProperties.get by reflection, with "0" as the default value. Any failure
            // gives 0.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            // A value that isn't a number also gives 0, through parseIntOrDefault.
            String level = (String) get.invoke(null, "ro.build.hw_emui_api_level", "0");
            return parseIntOrDefault(level, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; other location providers aren't considered.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 当前连接的 WiFi 的 BSSID，未连接时为空串
     */
    public static String getWifiBssid(Context context) {
        // The WifiManager is taken from the application context.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return "";
        }
        WifiInfo info = manager.getConnectionInfo();
        // No connection info, no BSSID, or the one fixed value compared here all give "".
        if (info == null || info.getBSSID() == null || "02:00:00:00:00:00".equals(info.getBSSID())) {
            return "";
        }
        return info.getBSSID();
    }

    /**
     * Null when the service is missing or no network is active.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * True for any connected network type.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 网络类型：ConnectivityManager.TYPE_*；无网络为 -1，无法获取网络服务为 -2
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // -2 when the connectivity service can't be obtained, which is kept apart from -1.
        if (manager == null) {
            return -2;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // -1 when there is no active network or it isn't connected; otherwise the network's type,
        // such as TYPE_WIFI.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
