/*
 * Turns a JSON array of module configurations into a flat set of preference entries, then
 * optionally fetches a message icon before completing. applyModuleConfigs is the entry point: it
 * opens and clears the shared editor, then sends each module, by its code, to an apply method.
 * Those methods walk attributes, pages, page items and sub-items, writing entries under fixed keys
 * and building letter strings that record which known children were seen. The static editor is the
 * state every method shares, so each apply method needs applyModuleConfigs to have assigned it
 * first. All writes are queued with one apply call before any icon download starts.
 */
package app.shortcut;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.preferences.ModulePrefs;
import app.ui.util.CommonUtils;
import app.ui.util.FileUtils2;
import app.ui.util.GsonUtils;
import app.http.callbacks.ApiClient;

import com.sylefen.saas_reconfiguration.modules.base.bean.AppAttributeConfigVo;
import com.sylefen.saas_reconfiguration.modules.base.bean.AppModuleConfigVo;
import com.sylefen.saas_reconfiguration.modules.base.bean.AppModulePageConfigVo;
import com.sylefen.saas_reconfiguration.modules.base.bean.AppModulePageItemConfigVo;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * All members are static, so the class holds no per-instance state; its two static fields carry
 * values from one call to the next.
 */
public class ModuleConfigPrefs {

    /**
     * Only setMessageIcon assigns this field, and nothing in this class resets it to empty, so its
     * value persists across calls to applyModuleConfigs.
     */
    public static String messageIcon = "";

    /**
     * Every apply method writes into this editor. applyModuleConfigs replaces it with a fresh
     * editor on each call, and any apply method invoked before the first such call would
     * dereference null.
     */
    public static SharedPreferences.Editor editor;

    /**
     * Stores the icon address in the static field and returns that same value.
     */
    public static String setMessageIcon(final String icon) {
        messageIcon = icon;
        return messageIcon;
    }

    /**
     * 模块配置加载完毕之后的回调
     */
    public interface LoadCallback {

        /**
         * 加载完毕之后的回调
         */
        void onDone();
    }

    /**
     * 应用模块的配置
     *
     * @param configList 模块配置
     * @param callback   加载完毕之后的回调
     */
    public static void applyModuleConfigs(String configList, LoadCallback callback) {
        // A new editor is taken from the module preferences for this run; the nested apply methods
        // reach it only through the static field.
        editor = ModulePrefs.getModulePrefs().edit();
        // Clearing first removes keys from an earlier configuration that this one omits.
        // SharedPreferences applies a clear before the puts of the same editor whatever the call
        // order, so the new values written below survive.
        editor.clear();

        // Collects one letter for each module whose apply method returned true, in the order the
        // modules appear in the JSON, not alphabetically. Example: a list of MINE, STUDY and a
        // COMMUNITY module whose DISPLAY_MODULE_FLAG is N yields "DA". A module code repeated in
        // the list appends its letter twice.
        StringBuilder moduleEnableFlag = new StringBuilder();
        List<AppModuleConfigVo> configVoList = GsonUtils.fromJsonArray(configList, AppModuleConfigVo[].class);
        // When parsing yields null the loop is skipped, yet the clear and the empty enable string
        // are still written, wiping every previous entry.
        if (configVoList != null) {
            for (AppModuleConfigVo configVo : configVoList) {
                // A module whose code matches none of the branches below is ignored: its name is
                // not stored and it adds no letter.
                String code = configVo.getModuleCode();
                String name = configVo.getModuleName();
                // 学习模块
                if ("MODEL_CONFIG_STUDY".equals(code)) {
                    // The module name is written before its apply method runs, so it is stored
                    // even when the module ends up without its letter.
                    editor.putString("V4M002", name);
                    if (applyStudyConfig(configVo)) {
                        moduleEnableFlag.append("A");
                    }
                }
                // 话题模块
                else if ("MODEL_CONFIG_COMMUNITY".equals(code)) {
                    editor.putString("V4M003", name);
                    if (applyCommunityConfig(configVo)) {
                        moduleEnableFlag.append("B");
                    }
                }
                // 企业模块
                else if ("MODEL_CONFIG_COMPANY".equals(code)) {
                    editor.putString("V4M004", name);
                    if (applyCompanyConfig(configVo)) {
                        moduleEnableFlag.append("C");
                    }
                }
                // 我的模块
                else if ("MODEL_CONFIG_MINE".equals(code)) {
                    editor.putString("V4M005", name);
                    if (applyMineConfig(configVo)) {
                        moduleEnableFlag.append("D");
                    }
                }
                // 服务模块
                else if ("MODEL_CONFIG_SERVICE".equals(code)) {
                    editor.putString("V4M006", name);
                    if (applyServiceConfig(configVo)) {
                        moduleEnableFlag.append("E");
                    }
                }
                // 名师管理平台
                else if ("MODEL_CONFIG_CELEBRITY".equals(code)) {
                    editor.putString("V4M007", name);
                    if (applyCelebrityConfig(configVo)) {
                        moduleEnableFlag.append("F");
                    }
                }
                // 消息模块
                else if ("MODEL_CONFIG_MESSAGE".equals(code)) {
                    editor.putString("V4M101", name);
                    if (applyMessageConfig(configVo)) {
                        moduleEnableFlag.append("G");
                    }
                }
            }
        }
        // Written after the loop so it covers every module processed; with no recognised module it
        // is the empty string.
        editor.putString("V4M001", moduleEnableFlag.toString());
        // apply() queues the write and returns at once, so the preferences are saved before the
        // icon download begins and do not depend on that download.
        editor.apply();

        // messageIcon is read only after all modules are parsed, so it holds whatever
        // applyMessageConfig set in this run, or its earlier value if nothing set it. An empty
        // value completes synchronously, and a null callback is tolerated.
        if (TextUtils.isEmpty(messageIcon)) {
            if (callback != null) {
                callback.onDone();
            }
        }
        else {
            // When there is an icon to fetch, completion is handed to the download path, and this
            // method does not call onDone itself.
            downloadIcon(callback);
        }
    }

    /**
     * 应用名师管理平台的模块配置
     */
    public static boolean applyCelebrityConfig(AppModuleConfigVo config) {
        // Starts visible: only an explicit DISPLAY_MODULE_FLAG attribute can turn it off, and the
        // result decides whether applyModuleConfigs appends F.
        boolean celebrityModuleDisplayFlag = true;
        // 解析属性配置
        List<AppAttributeConfigVo> attributes = config.getAttributes();
        // As with the page list below, a module without attributes skips them and stays displayed.
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 显示名师管理平台模块
                if ("DISPLAY_MODULE_FLAG".equals(attrCode)) {
                    // Only the exact value Y counts as shown; N, null or any other text hides the
                    // module. If the attribute occurs twice, the later one wins for both the
                    // return value and the stored key.
                    celebrityModuleDisplayFlag = "Y".equals(attrValue);
                    editor.putBoolean("V4M088", celebrityModuleDisplayFlag);
                }
                // 名师课堂/素材库上传数量限制
                else if ("OFFER_LIBRARY_MAX_NUMS".equals(attrCode)) {
                    // 20 is the fallback handed to the parser for this upload limit.
                    int maxNums = CommonUtils.parseIntOrDefault(attrValue, 20);
                    editor.putInt("V4M089", maxNums);
                }
                // 评论的字数限制
                else if ("COMMENT_MAX_LENGTH".equals(attrCode)) {
                    // COMMENT_MAX_LENGTH also appears in the study and community modules, but each
                    // module stores it under its own key, so the three limits are independent.
                    int length = CommonUtils.parseIntOrDefault(attrValue, 200);
                    editor.putInt("V4M090", length);
                }
                else if ("UPLOAD_DESCRIPTION".equals(attrCode)) {
                    // Stored as given, with no default; per SharedPreferences, putting a null
                    // string removes the key instead of storing text.
                    editor.putString("V4M141", attrValue);
                }
            }
        }

        // 解析页面配置
        StringBuilder pageFlag = new StringBuilder();
        // Page letters follow the order in which pages are encountered: pages USER then LIBRARY
        // give "CA". An unknown page code adds nothing.
        List<AppModulePageConfigVo> pages = config.getModulePageConfgs();
        if (pages != null) {
            for (AppModulePageConfigVo pageConfig : pages) {
                String pageCode = pageConfig.getPageCode();
                String pageName = pageConfig.getPageName();
                // 名师课堂
                if ("MODEL_CONFIG_CELEBRITY_LIBRARY_PAGE".equals(pageCode)) {
                    editor.putString("V4M092", pageName);
                    // applyCelebrityLibraryPage always returns true, so A is appended whenever
                    // this page is present.
                    if (applyCelebrityLibraryPage(pageConfig)) {
                        pageFlag.append("A");
                    }
                }
                // 我管理的
                else if ("MODEL_CONFIG_CELEBRITY_MY_PAGE".equals(pageCode)) {
                    editor.putString("V4M093", pageName);
                    // The button settings of this page come from applyLibraryButtons, which reads
                    // the same three attribute codes as the library page but writes them under a
                    // separate set of keys.
                    if (applyLibraryButtons(pageConfig)) {
                        pageFlag.append("B");
                    }
                }
                // 用户管理
                else if ("MODEL_CONFIG_CELEBRITY_USER_PAGE".equals(pageCode)) {
                    editor.putString("V4M094", pageName);
                    // The user management and column pages carry no nested settings; being listed
                    // is enough to add their letter.
                    pageFlag.append("C");
                }
                // 名师专栏
                else if ("MODEL_CONFIG_CELEBRITY_COLUMN".equals(pageCode)) {
                    editor.putString("V4M111", pageName);
                    pageFlag.append("D");
                }
            }
        }
        // Written even as an empty string when the module has no pages, so after this module is
        // applied the key is present rather than missing.
        editor.putString("V4M091", pageFlag.toString());

        // Unlike most apply methods, the result here depends on configuration. A hidden module
        // still gets its name and page entries stored, but loses its letter in the module string.
        return celebrityModuleDisplayFlag;
    }

    /**
     * Handles the buttons of the celebrity "my" page. Each button defaults to shown: only the
     * exact value N hides it, so a null or unexpected value still shows the button.
     */
    public static boolean applyLibraryButtons(AppModulePageConfigVo pageConfig) {
        List<AppAttributeConfigVo> attributes = pageConfig.getAttributes();
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 课堂/素材库的评价按钮是否显示
                if ("STUDY_LIBRARY_APPRAISE_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M098", !"N".equals(attrValue));
                }
                // 课堂/素材库的提供按钮是否显示
                else if ("OFFER_LIBRARY_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M099", !"N".equals(attrValue));
                }
                // 课堂/素材库的收藏按钮是否显示
                else if ("COLLECT_LIBRARY_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M100", !"N".equals(attrValue));
                }
            }
        }
        // Returns true unconditionally, so the caller's B letter depends only on the page being
        // present.
        return true;
    }

    /**
     * Reads the same three button codes as applyLibraryButtons, but for the library page, storing
     * them under V4M095 to V4M097. Changing one method does not touch the other's keys.
     */
    public static boolean applyCelebrityLibraryPage(AppModulePageConfigVo pageConfig) {
        List<AppAttributeConfigVo> attributes = pageConfig.getAttributes();
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 课堂/素材库的评价按钮是否显示
                if ("STUDY_LIBRARY_APPRAISE_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M095", !"N".equals(attrValue));
                }
                // 课堂/素材库的提供按钮是否显示
                else if ("OFFER_LIBRARY_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M096", !"N".equals(attrValue));
                }
                // 课堂/素材库的收藏按钮是否显示
                else if ("COLLECT_LIBRARY_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M097", !"N".equals(attrValue));
                }
            }
        }
        return true;
    }

    /**
     * 应用我的模块的配置
     */
    public static boolean applyMineConfig(AppModuleConfigVo config) {
        // Reads two account-related switches, then the single page this module recognises.
        List<AppAttributeConfigVo> attributes = config.getAttributes();
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 是否允许修改用户昵称
                if ("ALLOW_MODIF_NICKNAME".equals(attrCode)) {
                    // Nickname editing defaults to allowed, since only N disables it. The certify
                    // photo switch in the next branch defaults to off, since only Y enables it. A
                    // null value therefore means allowed and hidden respectively.
                    editor.putBoolean("V4M050", !"N".equals(attrValue));
                }
                // 是否允许在实名认证界面显示用户头像
                else if ("CERTIFY_PHOTO".equals(attrCode)) {
                    editor.putBoolean("V4M122", "Y".equals(attrValue));
                }
            }
        }

        StringBuilder pageFlag = new StringBuilder();
        List<AppModulePageConfigVo> pages = config.getModulePageConfgs();
        if (pages != null) {
            for (AppModulePageConfigVo pageConfig : pages) {
                String pageCode = pageConfig.getPageCode();
                String pageName = pageConfig.getPageName();
                // MODEL_CONFIG_MINE_PAGE is the only page recognised, so the page string is either
                // empty or a run of A, one for each occurrence of that page.
                if ("MODEL_CONFIG_MINE_PAGE".equals(pageCode)) {
                    editor.putString("V4M052", pageName);
                    if (applyMinePageItems(pageConfig)) {
                        pageFlag.append("A");
                    }
                }
            }
        }
        editor.putString("V4M049", pageFlag.toString());
        // Always true, so D is appended to the module string whenever this module appears, even
        // with no pages.
        return true;
    }

    /**
     * 应用消息模块配置
     */
    public static boolean applyMessageConfig(final AppModuleConfigVo config) {
        // This method only records the icon address. applyModuleConfigs acts on it after all
        // modules are parsed, so no download starts here.
        final List<AppAttributeConfigVo> attributes = config.getAttributes();
        // A message module without attributes skips them, so messageIcon keeps its earlier value.
        if (attributes != null) {
            for (AppAttributeConfigVo attributeConfigVo : attributes) {
                final String attrCode = attributeConfigVo.getAttrCode();
                final String attrVal = attributeConfigVo.getAttrValue();

                if ("MODEL_CONFIG_MESSAGE_ICON".equals(attrCode)) {
                    // A blank or null icon value is replaced by a built-in default address. Once
                    // this attribute is present the icon is therefore never empty, and a download
                    // follows.
                    setMessageIcon(TextUtils.isEmpty(attrVal) ? "http://static.example/study/shotcut_icon/20.png" : attrVal);
                }
            }
        }

        final List<AppModulePageConfigVo> pages = config.getModulePageConfgs();
        final StringBuilder pageFlag = new StringBuilder();

        if (pages != null) {
            for (AppModulePageConfigVo pageConfig : pages) {
                final String pageCode = pageConfig.getPageCode();
                String pageName = pageConfig.getPageName();
                // The message center is the only page recognised. Its name and nested item flags
                // are stored, and A is added to V4M103 for each occurrence.
                if ("MODEL_CONFIG_MESSAGE_CENTER".equals(pageCode)) {
                    editor.putString("V4M104", pageName);
                    if (applyMessageCenterPage(pageConfig)) {
                        pageFlag.append("A");
                    }
                }
            }
        }
        editor.putString("V4M103", pageFlag.toString());

        return true;
    }

    /**
     * Builds a fresh file name from a random UUID under the config directory, so each download
     * gets its own file and never overwrites an earlier icon. The .png suffix is fixed whatever
     * the content turns out to be.
     */
    public static String createRandomSavePath() {
        return FileUtils2.getConfigDir() + File.separator + UUID.randomUUID().toString() + ".png";
    }

    /**
     * Reads the static messageIcon at call time, so the icon must already be set;
     * applyModuleConfigs calls this only when the value is non-empty.
     */
    public static void downloadIcon(final LoadCallback callback) {
        final String path = createRandomSavePath();

        // The same path serves as the download target and is also passed to
        // SimpleDownloadCallback, together with the caller's callback; completion from this point
        // on is handled there.
        ApiClient.download(path, messageIcon, new SimpleDownloadCallback(path, callback));
    }

    /**
     * 应用消息中心的配置
     */
    public static final boolean applyMessageCenterPage(final AppModulePageConfigVo pageConfig) {
        // Builds the message center item string. Example: items TOP, ORDER and LIVE, in that
        // order, give "AFB"; an unknown item code adds nothing.
        StringBuilder pageFlag = new StringBuilder();
        List<AppModulePageItemConfigVo> items = pageConfig.getModulePageItemConfgs();
        if (items != null) {
            for (AppModulePageItemConfigVo itemConfig : items) {
                String itemCode = itemConfig.getItemCode();
                String itemName = itemConfig.getItemName();
                if ("FUN_MESSAGE_CENTER_PAGE_TOP".equals(itemCode)) {
                    // applyMessageTopItems writes its own key for the top sub-items and always
                    // returns true, so A depends only on the TOP item being present.
                    if (applyMessageTopItems(itemConfig)) {
                        pageFlag.append("A");
                    }
                }
                else if ("FUN_MESSAGE_CENTER_PAGE_LIVE".equals(itemCode)) {
                    // The live, task, class, work and order items have no nested configuration.
                    // Presence alone adds their letter, and their names are not stored.
                    pageFlag.append("B");
                }
                else if ("FUN_MESSAGE_CENTER_PAGE_TASK".equals(itemCode)) {
                    pageFlag.append("C");
                }
                else if ("FUN_MESSAGE_CENTER_PAGE_CLASS".equals(itemCode)) {
                    pageFlag.append("D");
                }
                else if ("FUN_MESSAGE_CENTER_PAGE_WORK".equals(itemCode)) {
                    pageFlag.append("E");
                }
                else if ("FUN_MESSAGE_CENTER_PAGE_ORDER".equals(itemCode)) {
                    pageFlag.append("F");
                }
            }
        }
        // Written once after the loop; if the page lists no items, the key holds an empty string.
        editor.putString("V4M105", pageFlag.toString());

        return true;
    }

    /**
     * Records which top-bar entries of the message center are configured, as letters A to E in the
     * order encountered. A TOP item with no sub-items stores an empty string, and a second TOP
     * item overwrites the first one's result.
     */
    public static boolean applyMessageTopItems(final AppModulePageItemConfigVo itemConfig) {
        StringBuilder pageFlag = new StringBuilder();
        List<AppModulePageItemConfigVo> items = itemConfig.getSubPageItemConfigs();
        if (items != null) {
            for (AppModulePageItemConfigVo item : items) {
                String itemCode = item.getItemCode();
                String itemName = item.getItemName();
                if ("FUN_MESSAGE_CENTER_PAGE_TOP_COMMENT".equals(itemCode)) {
                    pageFlag.append("A");
                }
                else if ("FUN_MESSAGE_CENTER_PAGE_TOP_INVITE".equals(itemCode)) {
                    pageFlag.append("B");
                }
                else if ("FUN_MESSAGE_CENTER_PAGE_TOP_AWESOME".equals(itemCode)) {
                    pageFlag.append("C");
                }
                else if ("FUN_MESSAGE_CENTER_PAGE_TOP_REWARD".equals(itemCode)) {
                    pageFlag.append("D");
                }
                else if ("FUN_MESSAGE_CENTER_PAGE_TOP_ORDER".equals(itemCode)) {
                    pageFlag.append("E");
                }
            }
        }
        editor.putString("V4M106", pageFlag.toString());
        return true;
    }

    /**
     * 应用服务模块的配置
     */
    public static boolean applyServiceConfig(AppModuleConfigVo config) {
        List<AppAttributeConfigVo> attributes = config.getAttributes();
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 服务页面链接，为空时使用默认页面
                if ("SERVICE_OLE_LINK_URL".equals(attrCode)) {
                    if (TextUtils.isEmpty(attrValue)) {
                        editor.putString("V4M087", "wx/userIndex.html");
                    }
                    else {
                        editor.putString("V4M087", attrValue);
                    }
                }
            }
        }
        // The service module has no page handling and always returns true, so E is appended
        // whenever the module appears.
        return true;
    }

    /**
     * Builds the mine page item string, with letters running from B to O; study info is recorded
     * through a separate boolean instead of the letter A. Example: items MY_COLLECT, SYS_INFO and
     * PERSONGRP_SWITCH give "CGB".
     */
    public static boolean applyMinePageItems(AppModulePageConfigVo pageConfig) {
        StringBuilder pageFlag = new StringBuilder();
        List<AppModulePageItemConfigVo> items = pageConfig.getModulePageItemConfgs();
        if (items != null) {
            for (AppModulePageItemConfigVo item : items) {
                String itemCode = item.getItemCode();
                String itemName = item.getItemName();
                // 学习信息
                if ("FUN_MINE_PAGE_STUDY_INFO".equals(itemCode)) {
                    editor.putString("V4M054", itemName);
                    if (applyStudyInfoItem(item)) {
                        // applyStudyInfoItem always returns true, so this boolean is set whenever
                        // the study info item is present. It is never written as false, which
                        // leaves the key absent otherwise.
                        editor.putBoolean("V4M053", true);
                    }
                }
                // 集团设置
                else if ("FUN_MINE_PAGE_PERSONGRP_SWITCH".equals(itemCode)) {
                    editor.putString("V4M055", itemName);
                    pageFlag.append("B");
                }
                // 我的收藏
                else if ("FUN_MINE_PAGE_MY_COLLECT".equals(itemCode)) {
                    editor.putString("V4M056", itemName);
                    if (applyMyCollectItems(item)) {
                        pageFlag.append("C");
                    }
                }
                // 我的评论
                else if ("FUN_MINE_PAGE_MY_COMMENT".equals(itemCode)) {
                    editor.putString("V4M057", itemName);
                    if (applyMyCommentItems(item)) {
                        pageFlag.append("D");
                    }
                }
                // 掌上业务厅
                else if ("FUN_MINE_PAGE_JSY".equals(itemCode)) {
                    editor.putString("V4M058", itemName);
                    if (applyJsyItem(item)) {
                        pageFlag.append("E");
                    }
                }
                // 离线下载
                else if ("FUN_MINE_PAGE_OFFLINE_DOWNLOAD".equals(itemCode)) {
                    editor.putString("V4M059", itemName);
                    pageFlag.append("F");
                }
                // 系统信息
                else if ("FUN_MINE_PAGE_SYS_INFO".equals(itemCode)) {
                    editor.putString("V4M060", itemName);
                    pageFlag.append("G");
                }
                // 我的积分
                else if ("FUN_MINE_PAGE_MY_INTEGRAL".equals(itemCode)) {
                    editor.putString("V4M061", itemName);
                    pageFlag.append("H");
                }
                // 在线客服
                else if ("FUN_MINE_PAGE_ONLINE_SERVICE".equals(itemCode)) {
                    editor.putString("V4M062", itemName);
                    pageFlag.append("I");
                }
                // 奖品兑换历史
                else if ("FUN_MINE_PAGE_AWARD_HISTORY".equals(itemCode)) {
                    editor.putString("V4M063", itemName);
                    pageFlag.append("J");
                }
                // 我的虚拟币
                else if ("FUN_MINE_PAGE_MY_VIRTUAL_COIN".equals(itemCode)) {
                    editor.putString("V4M064", itemName);
                    if (applyVirtualCoinItems(item)) {
                        pageFlag.append("K");
                    }
                }
                // 直播管理
                else if ("FUN_MINE_PAGE_LIVE_MANAGE".equals(itemCode)) {
                    editor.putString("V4M065", itemName);
                    pageFlag.append("L");
                }
                // 更多
                else if ("FUN_MINE_PAGE_MORE".equals(itemCode)) {
                    editor.putString("V4M066", itemName);
                    // storeSubPageItems returns true even when the item has no sub-items, so M is
                    // appended while the JSON key may stay unwritten.
                    if (storeSubPageItems(item)) {
                        pageFlag.append("M");
                    }
                }
                else if ("FUN_MINE_PAGE_DXKB".equals(itemCode)) {
                    editor.putString("V4M119", itemName);
                    pageFlag.append("N");
                }
                // 我的交卷记录
                else if ("FUN_MINE_PAGE_EXAM_SUBMIT_RECORD".equals(itemCode)) {
                    editor.putString("V4M132", itemName);
                    if (applyExamSubmitItems(item)) {
                        pageFlag.append("O");
                    }
                }
            }
        }
        // Saved after every nested method has written its own keys. The editor keeps the last put
        // for each key, so duplicate items overwrite each other's stored names.
        editor.putString("V4M051", pageFlag.toString());
        return true;
    }

    /**
     * 应用交卷记录的配置
     */
    public static boolean applyExamSubmitItems(AppModulePageItemConfigVo itemConfig) {
        // The exam, practice, survey and vote record tabs map to A to D, and each name is stored
        // under its own key.
        StringBuilder pageFlag = new StringBuilder();
        List<AppModulePageItemConfigVo> items = itemConfig.getSubPageItemConfigs();
        if (items != null) {
            for (AppModulePageItemConfigVo item : items) {
                String itemCode = item.getItemCode();
                String itemName = item.getItemName();
                // 考试
                if ("FUN_MINE_PAGE_EXAM_SUBMIT_RECORD_KS".equals(itemCode)) {
                    editor.putString("V4M128", itemName);
                    pageFlag.append("A");
                }
                // 练习
                else if ("FUN_MINE_PAGE_EXAM_SUBMIT_RECORD_LX".equals(itemCode)) {
                    editor.putString("V4M129", itemName);
                    pageFlag.append("B");
                }
                // 调研
                else if ("FUN_MINE_PAGE_EXAM_SUBMIT_RECORD_DY".equals(itemCode)) {
                    editor.putString("V4M130", itemName);
                    pageFlag.append("C");
                }
                // 投票
                else if ("FUN_MINE_PAGE_EXAM_SUBMIT_RECORD_TP".equals(itemCode)) {
                    editor.putString("V4M131", itemName);
                    pageFlag.append("D");
                }
            }
        }
        editor.putString("V4M127", pageFlag.toString());
        return true;
    }

    /**
     * 保存在“更多”子栏目中的页面项
     */
    public static boolean storeSubPageItems(AppModulePageItemConfigVo item) {
        // Keeps the whole sub-item list for the "more" entry as one JSON string instead of
        // spreading it over separate keys. With no sub-items, the key stays unwritten.
        List<AppModulePageItemConfigVo> subItems = item.getSubPageItemConfigs();
        if (subItems != null) {
            editor.putString("V4M086", GsonUtils.toJson2(subItems));
        }
        return true;
    }

    /**
     * 应用学习信息的配置
     */
    public static boolean applyStudyInfoItem(AppModulePageItemConfigVo item) {
        // Study info sub-items use their own letter string, V4M067, separate from the mine page
        // string. Example: STUDY_RANK then STUDIED_COURSE gives "BA".
        StringBuilder pageFlag = new StringBuilder();
        List<AppModulePageItemConfigVo> items = item.getSubPageItemConfigs();
        if (items != null) {
            for (AppModulePageItemConfigVo subItem : items) {
                String itemCode = subItem.getItemCode();
                String itemName = subItem.getItemName();
                // 已学课程
                if ("FUN_MINE_PAGE_STUDIED_COURSE".equals(itemCode)) {
                    editor.putString("V4M068", itemName);
                    pageFlag.append("A");
                }
                // 学习排行
                else if ("FUN_MINE_PAGE_STUDY_RANK".equals(itemCode)) {
                    editor.putString("V4M069", itemName);
                    pageFlag.append("B");
                }
                // 学习统计
                else if ("FUN_MINE_PAGE_STUDY_STATISTICS".equals(itemCode)) {
                    editor.putString("V4M070", itemName);
                    // applyStudyStatistics always returns true, so C is appended whenever the
                    // statistics sub-item is present; its score description is stored separately.
                    if (applyStudyStatistics(subItem)) {
                        pageFlag.append("C");
                    }
                }
                // 我的学习积分
                else if ("FUN_MINE_PAGE_STUDY_INTEGRAL".equals(itemCode)) {
                    editor.putString("V4M071", itemName);
                    pageFlag.append("D");
                }
            }
        }
        editor.putString("V4M067", pageFlag.toString());
        return true;
    }

    /**
     * 应用学习统计的配置
     */
    public static boolean applyStudyStatistics(AppModulePageItemConfigVo item) {
        List<AppAttributeConfigVo> attributes = item.getAttributes();
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 积分的描述
                if ("STUDY_STATISTICS_SCORE_DESCRIPTION".equals(attrCode)) {
                    // The description is stored as given, with no default, so a null value removes
                    // the key.
                    editor.putString("V4M142", attrValue);
                }
            }
        }
        return true;
    }

    /**
     * 应用掌上业务厅的配置
     */
    public static boolean applyJsyItem(AppModulePageItemConfigVo item) {
        List<AppAttributeConfigVo> attributes = item.getAttributes();
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 掌上业务厅页面
                if ("JSY_URL".equals(attrCode)) {
                    // The URL is stored as given with no fallback, unlike the service link, which
                    // gets a default when empty.
                    editor.putString("V4M080", attrValue);
                }
            }
        }
        return true;
    }

    /**
     * 应用我的收藏的配置
     */
    public static boolean applyMyCollectItems(AppModulePageItemConfigVo item) {
        // The course, material, post and Q&A tabs map to A to D in the order they are encountered;
        // the result goes to V4M072.
        StringBuilder pageFlag = new StringBuilder();
        List<AppModulePageItemConfigVo> items = item.getSubPageItemConfigs();
        if (items != null) {
            for (AppModulePageItemConfigVo subItem : items) {
                String itemCode = subItem.getItemCode();
                String itemName = subItem.getItemName();
                // 课程
                if ("FUN_MINE_PAGE_MY_COLLECT_COURSE".equals(itemCode)) {
                    editor.putString("V4M073", itemName);
                    pageFlag.append("A");
                }
                // 素材
                else if ("FUN_MINE_PAGE_MY_COLLECT_MATEIAL".equals(itemCode)) {
                    editor.putString("V4M074", itemName);
                    pageFlag.append("B");
                }
                // 帖子
                else if ("FUN_MINE_PAGE_MY_COLLECT_SUBJECT".equals(itemCode)) {
                    editor.putString("V4M075", itemName);
                    pageFlag.append("C");
                }
                // 问答
                else if ("FUN_MINE_PAGE_MY_COLLECT_QNA".equals(itemCode)) {
                    editor.putString("V4M140", itemName);
                    pageFlag.append("D");
                }
            }
        }
        editor.putString("V4M072", pageFlag.toString());
        return true;
    }

    /**
     * 应用虚拟币的配置
     */
    public static boolean applyVirtualCoinItems(AppModulePageItemConfigVo item) {
        // Virtual coin sub-items follow the same pattern: a name is stored for each code, and
        // letters A to D are appended in the order encountered.
        StringBuilder pageFlag = new StringBuilder();
        List<AppModulePageItemConfigVo> items = item.getSubPageItemConfigs();
        if (items != null) {
            for (AppModulePageItemConfigVo subItem : items) {
                String itemCode = subItem.getItemCode();
                String itemName = subItem.getItemName();
                // 兑换奖品
                if ("FUN_MINE_PAGE_MY_VIRTUAL_COIN_EXC".equals(itemCode)) {
                    editor.putString("V4M082", itemName);
                    pageFlag.append("A");
                }
                // 收益记录
                else if ("FUN_MINE_PAGE_MY_VIRTUAL_COIN_RES".equals(itemCode)) {
                    editor.putString("V4M083", itemName);
                    pageFlag.append("B");
                }
                // 花费记录
                else if ("FUN_MINE_PAGE_MY_VIRTUAL_COIN_COS".equals(itemCode)) {
                    editor.putString("V4M084", itemName);
                    pageFlag.append("C");
                }
                // 预赠记录
                else if ("FUN_MINE_PAGE_MY_VIRTUAL_COIN_PRE".equals(itemCode)) {
                    editor.putString("V4M085", itemName);
                    pageFlag.append("D");
                }
            }
        }
        editor.putString("V4M081", pageFlag.toString());
        return true;
    }

    /**
     * 应用我的评论的配置
     */
    public static boolean applyMyCommentItems(AppModulePageItemConfigVo item) {
        // Comment tabs use the letters A to C. Only three codes are known here, so V4M076 never
        // contains D.
        StringBuilder pageFlag = new StringBuilder();
        List<AppModulePageItemConfigVo> items = item.getSubPageItemConfigs();
        if (items != null) {
            for (AppModulePageItemConfigVo subItem : items) {
                String itemCode = subItem.getItemCode();
                String itemName = subItem.getItemName();
                // 课程
                if ("FUN_MINE_PAGE_MY_COMMENT_COURSE".equals(itemCode)) {
                    editor.putString("V4M077", itemName);
                    pageFlag.append("A");
                }
                // 帖子
                else if ("FUN_MINE_PAGE_MY_COMMENT_SUBJECT".equals(itemCode)) {
                    editor.putString("V4M078", itemName);
                    pageFlag.append("B");
                }
                // 问答
                else if ("FUN_MINE_PAGE_MY_COMMENT_QA".equals(itemCode)) {
                    editor.putString("V4M079", itemName);
                    pageFlag.append("C");
                }
            }
        }
        editor.putString("V4M076", pageFlag.toString());
        return true;
    }

    /**
     * 应用话题模块的配置
     */
    public static boolean applyCommunityConfig(AppModuleConfigVo config) {
        // 解析属性配置
        boolean communityModuleDisplayFlag = true;
        // Only a DISPLAY_MODULE_FLAG attribute can change the display flag, which starts true. Its
        // value becomes both a stored key and this method's result, and that result decides letter
        // B in the module string.
        List<AppAttributeConfigVo> attributes = config.getAttributes();
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 评论的字数限制
                if ("COMMENT_MAX_LENGTH".equals(attrCode)) {
                    // Community comments have their own key and a fallback of 200, separate from
                    // the study and celebrity limits.
                    int length = CommonUtils.parseIntOrDefault(attrValue, 200);
                    editor.putInt("V4M030", length);
                }
                // 显示话题模块
                else if ("DISPLAY_MODULE_FLAG".equals(attrCode)) {
                    communityModuleDisplayFlag = "Y".equals(attrValue);
                    editor.putBoolean("V4M031", communityModuleDisplayFlag);
                }
                // 置顶帖的数量
                else if ("TOP_SUBJECT_NUM".equals(attrCode)) {
                    // A fallback of 10 is handed to the parser for the pinned topic count.
                    int count = CommonUtils.parseIntOrDefault(attrValue, 10);
                    editor.putInt("V4M032", count);
                }
                // 主题讨论/话题讨论帖子的提供按钮是否显示
                else if ("DISCUSS_SUBJECT_OFFER_BUTTON".equals(attrCode)) {
                    // Defaults differ by attribute. The offer button is shown only for Y, while
                    // anonymous posting and the collect button are on unless the value is exactly
                    // N.
                    editor.putBoolean("V4M033", "Y".equals(attrValue));
                }
                // 是否允许发布匿名帖子
                else if ("ALLOW_ANONYMOUS_FLAG".equals(attrCode)) {
                    editor.putBoolean("V4M035", !"N".equals(attrValue));
                }
                // 主题讨论/话题讨论的收藏按钮是否显示
                else if ("SUBJECT_COLLECT_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M036", !"N".equals(attrValue));
                }
                // 主题讨论/话题讨论的发帖字数限制
                else if ("SUBJECT_MAX_LENGTH".equals(attrCode)) {
                    int length = CommonUtils.parseIntOrDefault(attrValue, 1000);
                    // Post length uses a larger fallback of 1000.
                    editor.putInt("V4M037", length);
                }
                // 采纳奖励模版
                else if ("ADOPT_AWARD_TEMPLATE".equals(attrCode)) {
                    editor.putString("V4M139", attrValue);
                }
            }
        }

        // Two page codes are known, the topic page as A and the circle home page as B; their names
        // are stored even when the module is hidden.
        StringBuilder pageFlag = new StringBuilder();
        List<AppModulePageConfigVo> pageConfigList = config.getModulePageConfgs();
        if (pageConfigList != null) {
            for (AppModulePageConfigVo pageConfig : pageConfigList) {
                String pageCode = pageConfig.getPageCode();
                String pageName = pageConfig.getPageName();
                // 话题讨论界面配置
                if ("MODEL_CONFIG_COMMUNITY_TOPIC_PAGE".equals(pageCode)) {
                    editor.putString("V4M039", pageName);
                    pageFlag.append("A");
                }
                // 圈子首页界面配置
                else if ("MODEL_CONFIG_COMMUNITY_PAGE".equals(pageCode)) {
                    editor.putString("V4M040", pageName);
                    pageFlag.append("B");
                }
            }
        }
        editor.putString("V4M038", pageFlag.toString());

        // Returns the display flag rather than true, so a hidden community module is still
        // configured but left out of the module string.
        return communityModuleDisplayFlag;
    }

    /**
     * 应用企业模块的配置
     */
    public static boolean applyCompanyConfig(AppModuleConfigVo config) {
        // The company module has no attributes to read; only its pages contribute, giving letters
        // A to C, and the method always returns true.
        StringBuilder pageFlag = new StringBuilder();
        List<AppModulePageConfigVo> pageConfigList = config.getModulePageConfgs();
        if (pageConfigList != null) {
            for (AppModulePageConfigVo pageConfig : pageConfigList) {
                String pageCode = pageConfig.getPageCode();
                String pageName = pageConfig.getPageName();
                // 岗位界面配置
                if ("MODEL_CONFIG_COMPANY_JOB_PAGE".equals(pageCode)) {
                    editor.putString("V4M042", pageName);
                    pageFlag.append("A");
                }
                // 分类界面配置
                else if ("MODEL_CONFIG_COMPANY_CLASS_PAGE".equals(pageCode)) {
                    editor.putString("V4M043", pageName);
                    pageFlag.append("B");
                }
                // 消息界面配置
                else if ("MODEL_CONFIG_COMPANY_MESSAGE_PAGE".equals(pageCode)) {
                    editor.putString("V4M044", pageName);
                    pageFlag.append("C");
                }
            }
        }
        editor.putString("V4M041", pageFlag.toString());
        return true;
    }

    /**
     * 应用学习模块的配置
     */
    public static boolean applyStudyConfig(AppModuleConfigVo config) {
        // 解析属性配置
        List<AppAttributeConfigVo> attributes = config.getAttributes();
        // Each known attribute code writes one key; if a code repeats, the later value overwrites
        // the earlier one in the editor.
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 评论的字数限制
                if ("COMMENT_MAX_LENGTH".equals(attrCode)) {
                    // The comment limit and the reply limit share the fallback of 200 but are
                    // stored under separate keys.
                    int length = CommonUtils.parseIntOrDefault(attrValue, 200);
                    editor.putInt("V4M010", length);
                }
                // 评论回复的字数限制
                else if ("COMMENT_REPLY_MAX_LENGTH".equals(attrCode)) {
                    int length = CommonUtils.parseIntOrDefault(attrValue, 200);
                    editor.putInt("V4M011", length);
                }
                // 课程的评价方式
                else if ("STUDY_COURSE_EVALUATION_TYPE".equals(attrCode)) {
                    // Normalised to two values: exactly M keeps M, and anything else, including
                    // null or empty, stores A.
                    editor.putString("V4M012", "M".equals(attrValue) ? "M" : "A");
                }
                // 是否展示课程的发布时间
                else if ("STUDY_COURSE_PUB_TIME_SHOW_FLAG".equals(attrCode)) {
                    editor.putBoolean("V4M112", !"N".equals(attrValue));
                }
                // 播放进度条是否可以拖拽
                else if ("STUDY_COURSE_ALLOW_DRAG_PROGRESS_BAR".equals(attrCode)) {
                    editor.putBoolean("V4M118", !"N".equals(attrValue));
                }
                // 课程播放时候禁止截屏录屏
                else if ("STUDY_COURSE_REPORT_SCREEN_CAPTURE".equals(attrCode)) {
                    // V4M133 is true only for the exact value Y; null or any other value stores
                    // false.
                    editor.putBoolean("V4M133", "Y".equals(attrValue));
                }
                // 教师简介的提供按钮是否显示
                else if ("TEACHER_OFFER_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M134", "Y".equals(attrValue));
                }
                // 直播的提供按钮是否显示
                else if ("LIVE_OFFER_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M135", "Y".equals(attrValue));
                }
                // 提供的数量上限
                else if ("OFFER_MAX_NUMS".equals(attrCode)) {
                    // The offer count falls back to 10; the template in the next branch is stored
                    // as given.
                    int count = CommonUtils.parseIntOrDefault(attrValue, 10);
                    editor.putInt("V4M136", count);
                }
                // 提供的模版
                else if ("OFFER_TEMPLATE".equals(attrCode)) {
                    editor.putString("V4M137", attrValue);
                }
                // 是否隐藏课程评论
                else if ("HIDE_COURSE_COMMENT".equals(attrCode)) {
                    editor.putBoolean("V4M138", "Y".equals(attrValue));
                }
                // 章节音频自动播放
                else if ("SECTION_AUDIO_COURSE_AUTO_PLAY".equals(attrCode)) {
                    editor.putBoolean("V4M143", "Y".equals(attrValue));
                }
            }
        }

        // 解析页面配置
        StringBuilder pageFlag = new StringBuilder();
        // Only the course page adds to the study page string. The game page is still applied, but
        // it contributes no letter and its return value is ignored.
        List<AppModulePageConfigVo> pageConfigList = config.getModulePageConfgs();
        if (pageConfigList != null) {
            for (AppModulePageConfigVo pageConfig : pageConfigList) {
                String pageCode = pageConfig.getPageCode();
                String pageName = pageConfig.getPageName();
                // 课程首页的页面配置
                if ("MODEL_CONFIG_STUDY_COURSE_PAGE".equals(pageCode)) {
                    editor.putString("V4M009", pageName);
                    if (applyStudyCoursePage(pageConfig)) {
                        pageFlag.append("A");
                    }
                }
                // 游戏课程首页的页面配置
                else if ("MODEL_CONFIG_STUDY_GAME_PAGE".equals(pageCode)) {
                    applyGameCoursePage(pageConfig);
                }
            }
        }
        // Written even when empty, so the key always exists after this module is applied.
        editor.putString("V4M008", pageFlag.toString());

        // Always true, so A is appended to the module string whenever a study module appears.
        return true;
    }

    /**
     * 应用游戏课程首页的配置
     */
    public static boolean applyGameCoursePage(AppModulePageConfigVo pageConfig) {
        List<AppAttributeConfigVo> attributes = pageConfig.getAttributes();
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 下载按钮是否显示
                if ("GAME_COURSE_DOWNLOAD_BUTTON".equals(attrCode)) {
                    // The download button here defaults to hidden, since only Y shows it. This is
                    // the opposite of the course page's download button, which shows unless the
                    // value is N.
                    editor.putBoolean("V4M107", "Y".equals(attrValue));
                }
            }
        }
        return true;
    }

    /**
     * 应用课程首页的配置
     */
    public static boolean applyStudyCoursePage(AppModulePageConfigVo pageConfig) {
        // 解析属性配置
        List<AppAttributeConfigVo> attributes = pageConfig.getAttributes();
        // Course page buttons default to shown; only the exact value N hides any of them.
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 课程收藏按钮是否显示
                if ("STUDY_COURSE_COLLECT_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M013", !"N".equals(attrValue));
                }
                // 课程评价按钮是否显示
                else if ("STUDY_COURSE_APPRAISE_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M014", !"N".equals(attrValue));
                }
                // 课程下载按钮是否显示
                else if ("STUDY_COURSE_DOWNLOAD_BUTTON".equals(attrCode)) {
                    editor.putBoolean("V4M015", !"N".equals(attrValue));
                }
                // 课程标签是否可点击
                else if ("STUDY_COURSE_TAG_LINK".equals(attrCode)) {
                    editor.putBoolean("V4M110", !"N".equals(attrValue));
                }
            }
        }

        // 解析页面项配置
        List<AppModulePageItemConfigVo> pageItems = pageConfig.getModulePageItemConfgs();
        // Page items mostly work by presence. A listed item sets its boolean to true, and an
        // absent item leaves its key unwritten, since the earlier clear removed any previous
        // value.
        if (pageItems != null) {
            for (AppModulePageItemConfigVo pageItem : pageItems) {
                String itemCode = pageItem.getItemCode();
                String itemName = pageItem.getItemName();
                // 置顶
                if ("FUN_STUDY_COURSE_PAGE_TOP".equals(itemCode)) {
                    // The top and shortcut items have nested sub-items handled by their own
                    // methods, and their return values are ignored here.
                    applyStudyCourseTop(pageItem);
                }
                // 横幅轮播
                else if ("FUN_STUDY_COURSE_PAGE_BANNER".equals(itemCode)) {
                    // The banner has no name to store; its presence alone sets the key.
                    editor.putBoolean("V4M020", true);
                }
                // 快捷方式
                else if ("FUN_STUDY_COURSE_PAGE_SHOTCUT".equals(itemCode)) {
                    applyStudyCourseShortcut(pageItem);
                }
                // 我的任务
                else if ("FUN_STUDY_COURSE_PAGE_MY_TASK".equals(itemCode)) {
                    // Each content section stores a name and a presence flag as a pair. For
                    // example, MY_TASK writes the item name to V4M023 and true to V4M022.
                    editor.putString("V4M023", itemName);
                    editor.putBoolean("V4M022", true);
                }
                // 推荐学习
                else if ("FUN_STUDY_COURSE_PAGE_SUGGEST".equals(itemCode)) {
                    editor.putString("V4M025", itemName);
                    editor.putBoolean("V4M024", true);
                }
                // 最新上线
                else if ("FUN_STUDY_COURSE_PAGE_NEW".equals(itemCode)) {
                    editor.putString("V4M027", itemName);
                    editor.putBoolean("V4M026", true);
                }
                // 热门直播
                else if ("FUN_STUDY_COURSE_PAGE_HOT_LIVE".equals(itemCode)) {
                    editor.putString("V4M029", itemName);
                    editor.putBoolean("V4M028", true);
                }
                // 最新新闻
                else if ("FUN_STUDY_COURSE_PAGE_NEW_NEWS".equals(itemCode)) {
                    editor.putString("V4M117", itemName);
                    editor.putBoolean("V4M116", true);
                }
            }
        }
        // Returns true even with no attributes or items, so the caller always appends A for this
        // page.
        return true;
    }

    /**
     * 应用快捷方式的配置
     */
    public static boolean applyStudyCourseShortcut(AppModulePageItemConfigVo pageItem) {
        List<AppModulePageItemConfigVo> subItems = pageItem.getSubPageItemConfigs();
        if (subItems != null) {
            // The whole shortcut list is stored as JSON first, and then four known sub-items are
            // read for visibility switches; unknown sub-items survive only inside the JSON.
            editor.putString("V4M021", GsonUtils.listToJson(subItems));
            for (AppModulePageItemConfigVo subItem : subItems) {
                String code = subItem.getItemCode();
                // 游戏的显隐
                if ("FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD".equals(code)) {
                    List<AppAttributeConfigVo> attrList = subItem.getAttributes();
                    // A game, exam, practice or survey shortcut without attributes leaves its flag
                    // unset.
                    if (attrList != null) {
                        for (AppAttributeConfigVo attr : attrList) {
                            // The loop stops at the first DISPLAY_GAME_FLAG it finds, so a
                            // repeated attribute keeps its first value, unlike the plain attribute
                            // loops where the last one wins. The game switch needs the exact value
                            // Y to be shown.
                            if ("DISPLAY_GAME_FLAG".equals(attr.getAttrCode())) {
                                editor.putBoolean("V4M019", "Y".equals(attr.getAttrValue()));
                                break;
                            }
                        }
                    }
                }
                // 考试的显隐
                else if ("FUN_STUDY_COURSE_PAGE_SHOTCUT_EXAM".equals(code)) {
                    List<AppAttributeConfigVo> attrList = subItem.getAttributes();
                    if (attrList != null) {
                        for (AppAttributeConfigVo attr : attrList) {
                            if ("CLASSIFY_SHOW_TO_EXAM".equals(attr.getAttrCode())) {
                                // The exam, practice and survey switches default the other way
                                // from the game switch: they stay true unless the value is exactly
                                // N.
                                editor.putBoolean("V4M113", !"N".equals(attr.getAttrValue()));
                                break;
                            }
                        }
                    }
                }
                // 练习的显隐
                else if ("FUN_STUDY_COURSE_PAGE_SHOTCUT_PRACTICE".equals(code)) {
                    List<AppAttributeConfigVo> attrList = subItem.getAttributes();
                    if (attrList != null) {
                        for (AppAttributeConfigVo attr : attrList) {
                            if ("CLASSIFY_SHOW_TO_PRACTICE".equals(attr.getAttrCode())) {
                                editor.putBoolean("V4M114", !"N".equals(attr.getAttrValue()));
                                break;
                            }
                        }
                    }
                }
                // 调研的显隐
                else if ("FUN_STUDY_COURSE_PAGE_SHOTCUT_SURVEY".equals(code)) {
                    List<AppAttributeConfigVo> attrList = subItem.getAttributes();
                    if (attrList != null) {
                        for (AppAttributeConfigVo attr : attrList) {
                            if ("CLASSIFY_SHOW_TO_SURVEY".equals(attr.getAttrCode())) {
                                editor.putBoolean("V4M115", !"N".equals(attr.getAttrValue()));
                                break;
                            }
                        }
                    }
                }
            }
        }

        // These are attributes of the shortcut item itself, separate from its sub-items. The
        // "more" icon and name are stored as given, and a null value removes the key.
        List<AppAttributeConfigVo> attributes = pageItem.getAttributes();
        if (attributes != null) {
            for (AppAttributeConfigVo attribute : attributes) {
                String attrCode = attribute.getAttrCode();
                String attrValue = attribute.getAttrValue();
                // 更多的图标
                if ("STUDY_COURSE_PAGE_MORE_ICON".equals(attrCode)) {
                    editor.putString("V4M108", attrValue);
                }
                // 更多的名称
                else if ("STUDY_COURSE_PAGE_MORE_NAME".equals(attrCode)) {
                    editor.putString("V4M109", attrValue);
                }
            }
        }
        return true;
    }

    /**
     * 应用课程首页的置顶的配置
     */
    public static boolean applyStudyCourseTop(AppModulePageItemConfigVo pageItem) {
        // Each known top sub-item only ever writes true; an absent sub-item leaves its key
        // unwritten.
        List<AppModulePageItemConfigVo> subItems = pageItem.getSubPageItemConfigs();
        if (subItems != null) {
            for (AppModulePageItemConfigVo subItem : subItems) {
                String code = subItem.getItemCode();
                // 置顶入口显示
                if ("FUN_STUDY_COURSE_PAGE_TOP_QY".equals(code)) {
                    // The entry flag is set before the sub-item's attributes are read, so it is
                    // true even when the gallery attribute is missing.
                    editor.putBoolean("V4M016", true);
                    List<AppAttributeConfigVo> attributes = subItem.getAttributes();
                    if (attributes != null) {
                        for (AppAttributeConfigVo attribute : attributes) {
                            String attrCode = attribute.getAttrCode();
                            String attrValue = attribute.getAttrValue();
                            // 置顶入口的轮播图是否显示
                            if ("STUDY_COURSE_PAGE_TOP_QY_GALLERY".equals(attrCode)) {
                                // The gallery is shown only for Y, and the break keeps the first
                                // matching attribute if the code repeats.
                                editor.putBoolean("V4M120", "Y".equals(attrValue));
                                break;
                            }
                        }
                    }
                }
                // 二维码按钮的显隐
                else if ("FUN_STUDY_COURSE_PAGE_TOP_QR".equals(code)) {
                    // The QR and KCTX sub-items have no attributes read here; presence alone sets
                    // their flag.
                    editor.putBoolean("V4M017", true);
                }
                else if ("FUN_STUDY_COURSE_PAGE_TOP_KCTX".equals(code)) {
                    editor.putBoolean("V4M018", true);
                }
            }
        }
        // Always true, and applyStudyCoursePage ignores the result.
        return true;
    }
}
