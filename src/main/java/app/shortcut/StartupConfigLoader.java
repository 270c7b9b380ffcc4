/*
 * Applies a startup configuration JSON in three stages. It parses the JSON and rewrites the
 * company preferences with organisation, login, theme and course settings. It then walks a fixed
 * chain of image steps (login logo, theme image, coin icon, launch image, login background) and
 * finally the guide pages. Each step either skips, reuses a cached file, or starts a download
 * whose callback calls the matching continueAfter method, so the steps run strictly one after
 * another across asynchronous downloads. All progress lives in static fields, so only one load can
 * run at a time, and the chain ends in notifyCallback.
 */
package app.shortcut;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.http.callbacks.ApiClient;
import app.preferences.CompanyPrefs;
import app.ui.util.CommonUtils;
import app.ui.util.FileUtils2;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.login.bean.AppLoginWayConfigVo;
import com.sylefen.saas_reconfiguration.modules.login.bean.AppSpecialConfigVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 启动页配置加载链协调器 — 协调下载图片链和引导页链，最终回调通知结果。
 */
public class StartupConfigLoader {

    /**
     * The parsed config that every chain step reads; each loadStartupConfig call replaces it.
     */
    public static AppSpecialConfigVo appConfig;
    public static StartupCallback callback;

    /**
     * Size key from StartupHelper, used to pick the per-screen launch, background and guide lists.
     */
    public static String screenSize;
    /**
     * When false, the guide download ends with null instead of the collected list.
     */
    public static boolean guideEnabled = true;

    // ─── Saved previous config for change detection ───
    public static String savedOrgCode;
    /**
     * Each step compares its new URL with these values and reuses the old path if the file still
     * exists.
     */
    public static String savedLoginLogoUrl, savedLoginLogoPath;
    public static String savedThemeUrl, savedThemePath;
    public static String savedCoinUrl, savedCoinPath;
    public static String savedLaunchUrl, savedLaunchPath;
    public static String savedLoginBgUrl, savedLoginBgPath;

    public static List<String> guidePaths;
    public static List<String> introPages;

    /**
     * Stores the parsed config, flag and callback before validating, so even an invalid config
     * replaces the previous run's state.
     */
    public static void loadStartupConfig(Context context, String configJson, boolean guideEnabled, StartupCallback cb) {
        appConfig = GsonUtils.fromJson2(configJson, AppSpecialConfigVo.class);
        StartupConfigLoader.guideEnabled = guideEnabled;
        StartupConfigLoader.callback = cb;

        // A config without org info or theme finishes at once with null pages, and the preferences
        // are left untouched.
        if (context == null || appConfig == null || appConfig.getNewOrgInfoVo() == null || appConfig.getOrgTheme() == null) {
            notifyCallback(null);
            return;
        }

        screenSize = StartupHelper.getScreenSizeKey(context);

        SharedPreferences prefs = CompanyPrefs.getCompanyPrefs();

        // Save old values for change detection
        savedOrgCode = prefs.getString("V4C002", "");
        savedLoginLogoUrl = prefs.getString("V4C013", "");
        savedLoginLogoPath = prefs.getString("V4C017", "");
        savedThemeUrl = prefs.getString("V4C009", "");
        savedThemePath = prefs.getString("V4C018", "");
        savedCoinUrl = prefs.getString("V4C014", "");
        savedCoinPath = prefs.getString("V4C019", "");
        savedLaunchUrl = prefs.getString("V4C015", "");
        savedLaunchPath = prefs.getString("V4C020", "");
        savedLoginBgUrl = prefs.getString("V4C016", "");
        savedLoginBgPath = prefs.getString("V4C021", "");

        // Write new values
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing drops every company key, including the old image URLs and paths, so the reads
        // above must happen first. The image steps then write their URL and path keys back as they
        // run.
        editor.clear();

        editor.putString("V4C001", appConfig.getNewOrgInfoVo().getOrgId() + "");
        editor.putString("V4C002", appConfig.getNewOrgInfoVo().getCode());
        editor.putString("V4C003", appConfig.getNewOrgInfoVo().getName());
        editor.putString("V4C004", appConfig.getNewOrgInfoVo().getCoinName());
        editor.putString("V4C025", appConfig.getAppServiceTel());
        editor.putString("V4C026", appConfig.getScoreDisplayName());
        // Stored as true only when the value is exactly 1.
        editor.putBoolean("V4C027", appConfig.getAllowRegister() == 1);
        editor.putString("V4C028", appConfig.getScoreLevelFirstName());
        editor.putString("V4C029", appConfig.getScoreLevelSecondName());
        // Builds a code string from the login ways in list order. For example, a FUN_LOGIN_UNP
        // entry followed by FUN_LOGIN_MNC gives "AB". Other codes add nothing, and a duplicate
        // appends its letter again and overwrites the stored name.
        StringBuilder loginWays = new StringBuilder();
        List<AppLoginWayConfigVo> orgLoginWays = appConfig.getOrgLoginWays();
        if (orgLoginWays != null) {
            for (AppLoginWayConfigVo loginWay : orgLoginWays) {
                if ("FUN_LOGIN_UNP".equals(loginWay.getLoginWayCode())) {
                    loginWays.append("A");
                    editor.putString("V4C006", loginWay.getLoginWayName());
                } else if ("FUN_LOGIN_MNC".equals(loginWay.getLoginWayCode())) {
                    loginWays.append("B");
                    editor.putString("V4C008", loginWay.getLoginWayName());
                }
            }
        }
        editor.putString("V4C005", loginWays.toString());
        editor.putString("V4C010", appConfig.getOrgTheme().getThemeValue());
        editor.putString("V4C011", appConfig.getOrgTheme().getThemeBottomValue());
        editor.putBoolean("V4C012", "Y".equals(appConfig.getSearchBlueToothDeviceFlag()));

        // Read time is written only when positive, and read rate only from 1 to 100. Otherwise the
        // key stays absent after the clear.
        if (appConfig.getCourseReadTime() > 0) {
            editor.putInt("V4C022", appConfig.getCourseReadTime());
        }
        if (appConfig.getCourseReadRate() > 0 && appConfig.getCourseReadRate() <= 100) {
            editor.putInt("V4C023", appConfig.getCourseReadRate());
        }
        editor.putString("V4C024", appConfig.getTopicalImageType());
        editor.apply();

        // Top-down loading chain
        loadLoginLogo();
    }

    // ─── Image loading chain ───

    public static void loadLoginLogo() {
        // Every image step has the same shape. An empty URL skips to the next step. Otherwise the
        // new URL is stored, and an unchanged URL whose old file still exists reuses that path
        // without downloading. Any other case downloads to a new file, and the callback resumes
        // the chain.
        String url = appConfig.getLoginLogoUrl();
        if (TextUtils.isEmpty(url)) {
            loadThemeImage();
            return;
        }
        CompanyPrefs.putString2("V4C013", url);

        // Reuse cached if URL unchanged and file exists
        if (url.equals(savedLoginLogoUrl) && new File(savedLoginLogoPath).exists()) {
            CompanyPrefs.putString2("V4C017", savedLoginLogoPath);
            loadThemeImage();
            return;
        }

        String localPath = createImagePath();
        // The chain pauses here until LoginLogoDownloadCallback calls continueAfterLoginLogo,
        // whether the download worked or not.
        ApiClient.download(localPath, url, new LoginLogoDownloadCallback(localPath));
    }

    /**
     * Resume point used by LoginLogoDownloadCallback; it moves on to the theme step.
     */
    public static void continueAfterLoginLogo() {
        loadThemeImage();
    }

    public static void loadThemeImage() {
        Map<String, String> themeMap = appConfig.getOrgTheme().getThemeImage();
        if (themeMap == null) {
            loadCoinIcon();
            return;
        }
        // Only the entry under this fixed key is used, and other keys in the theme map are
        // ignored.
        String url = themeMap.get("86*720");
        if (TextUtils.isEmpty(url)) {
            loadCoinIcon();
            return;
        }
        CompanyPrefs.putString2("V4C009", url);

        if (url.equals(savedThemeUrl) && new File(savedThemePath).exists()) {
            CompanyPrefs.putString2("V4C018", savedThemePath);
            loadCoinIcon();
            return;
        }

        String localPath = createImagePath();
        ApiClient.download(localPath, url, new ThemeImageDownloadCallback(localPath));
    }

    public static void continueAfterThemeImage() {
        loadCoinIcon();
    }

    public static void loadCoinIcon() {
        String url = appConfig.getNewOrgInfoVo().getCoinIcon();
        if (TextUtils.isEmpty(url)) {
            loadLaunchImage();
            return;
        }
        CompanyPrefs.putString2("V4C014", url);

        if (url.equals(savedCoinUrl) && new File(savedCoinPath).exists()) {
            CompanyPrefs.putString2("V4C019", savedCoinPath);
            loadLaunchImage();
            return;
        }

        String localPath = createImagePath();
        ApiClient.download(localPath, url, new CoinIconDownloadCallback(localPath));
    }

    public static void continueAfterCoinIcon() {
        loadLaunchImage();
    }

    public static void loadLaunchImage() {
        Map<String, List<String>> launchMap = appConfig.getLaunchPages();
        if (launchMap == null) {
            loadLoginBackground();
            return;
        }
        // Picks the list for this screen's size key and uses only its first URL.
        List<String> launchPages = launchMap.get(screenSize);
        if (launchPages == null || launchPages.isEmpty()) {
            loadLoginBackground();
            return;
        }
        String url = launchPages.get(0);
        if (TextUtils.isEmpty(url)) {
            loadLoginBackground();
            return;
        }
        CompanyPrefs.putString2("V4C015", url);

        if (url.equals(savedLaunchUrl) && new File(savedLaunchPath).exists()) {
            CompanyPrefs.putString2("V4C020", savedLaunchPath);
            loadLoginBackground();
            return;
        }

        String localPath = createImagePath();
        ApiClient.download(localPath, url, new LaunchImageDownloadCallback(localPath));
    }

    public static void continueAfterLaunchImage() {
        loadLoginBackground();
    }

    public static void loadLoginBackground() {
        Map<String, List<String>> bgMap = appConfig.getLoginBackGround();
        if (bgMap == null) {
            loadIntroPages();
            return;
        }
        List<String> bgList = bgMap.get(screenSize);
        if (bgList == null || bgList.isEmpty()) {
            loadIntroPages();
            return;
        }
        String url = bgList.get(0);
        if (TextUtils.isEmpty(url)) {
            loadIntroPages();
            return;
        }
        CompanyPrefs.putString2("V4C016", url);

        if (url.equals(savedLoginBgUrl) && new File(savedLoginBgPath).exists()) {
            CompanyPrefs.putString2("V4C021", savedLoginBgPath);
            loadIntroPages();
            return;
        }

        String localPath = createImagePath();
        ApiClient.download(localPath, url, new LoginBackgroundDownloadCallback(localPath));
    }

    public static void continueAfterLoginBackground() {
        loadIntroPages();
    }

    // ─── Guide pages loading chain ───

    public static void loadIntroPages() {
        // Guide pages are fetched only when the organisation code differs from the one stored
        // before this load, for example after switching organisations. The same organisation
        // finishes with null.
        if (CommonUtils.equalsNullSafe(savedOrgCode, appConfig.getNewOrgInfoVo().getCode())) {
            notifyCallback(null);
            return;
        }

        Map<String, List<String>> guideMap = appConfig.getIntroducePages();
        if (guideMap == null) {
            notifyCallback(null);
            return;
        }
        // Holds the list taken from the map. downloadNextGuidePage removes entries from it one by
        // one.
        guidePaths = guideMap.get(screenSize);
        if (guidePaths == null || guidePaths.isEmpty()) {
            notifyCallback(null);
            return;
        }
        // A fresh list for each run that GuideImageDownloadCallback fills with the local paths of
        // pages that downloaded.
        introPages = new ArrayList<>();
        downloadNextGuidePage();
    }

    public static List getIntroPages() {
        return introPages;
    }

    public static void continueAfterGuideImage() {
        downloadNextGuidePage();
    }

    public static void downloadNextGuidePage() {
        // Checked before every page, so a disabled guide ends with null rather than a partial
        // list.
        if (guidePaths == null || !guideEnabled) {
            notifyCallback(null);
            return;
        }
        // Once every URL has been taken, it reports the collected paths, which may be fewer than
        // requested or empty if downloads failed.
        if (guidePaths.isEmpty()) {
            notifyCallback(introPages);
            return;
        }
        String url = guidePaths.remove(0);
        String dir = FileUtils2.getRootDir() + "/config/guide";
        // Keeps the URL's last segment with its leading slash. For example, ".../img/p1.png"
        // becomes the guide dir plus "/p1.png". Names are not random here, so equal file names
        // overwrite each other.
        String localPath = dir + url.substring(url.lastIndexOf("/"), url.length());
        ApiClient.download(localPath, url, new GuideImageDownloadCallback(localPath));
    }

    // ─── Helpers ───

    public static String createImagePath() {
        // A random UUID gives each image download its own file, and older files are not removed
        // here.
        return FileUtils2.getConfigDir() + File.separator + UUID.randomUUID().toString() + ".png";
    }

    /**
     * Null pages means there is no guide to show, and nothing happens if no callback was given.
     */
    public static void notifyCallback(List<String> pages) {
        if (callback != null) {
            callback.onStartupFinished(pages);
        }
    }

    public interface StartupCallback {
        void onStartupFinished(List<String> introPages);
    }
}
