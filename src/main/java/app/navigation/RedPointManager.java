/*
 * Keeps badge (red point) state for the current user's cached notices, where each notice's
 * location is a sum of single-bit masks naming every screen or shortcut that should badge it.
 * Notices enter through saveNotices or createDownloadNotice, which set location bits from the
 * second-level type and write them to the local database. Queries such as getNoticesByMask and
 * hasNoticesForMask test those bits against the shared list from getActiveNotices. The clear and
 * mark methods strip bits and save, and clearNotices, markNoticesRead and clearMaskForObject also
 * post a RedPointBundle on the default EventBus. Main-page and more-entry checks read mainMask and
 * overflowMask, so initShortcutMasks must run before them, and resetCache drops every lazy cache
 * so the next call reloads.
 */
package app.navigation;

import android.text.TextUtils;
import android.view.View;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.sylefen.saas_reconfiguration.modules.base.bean.AppModulePageItemConfigVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.shortcut.ShortcutHelper;
import app.notice.event.RedPointBundle;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.LocalDbHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class RedPointManager
{
	/**
	 * Each constant is one bit, tested with location & mask. 64 is also the value of
	 * MOD_NOTICES_MESS_USE, the bit marking a notice as still counted by the message module.
	 */
	private static final long MOD_NOTICES = 64;
	private static final long TA_MASK = 1024;
	private static final long MAIN_PAGE_MASK = 1;
	private static final long SHORT1 = 32768;
	private static final long SHORT3 = 2048;
	private static final long SHORT4 = 2;
	private static final long SHORT5 = 4;
	private static final long SHORT6 = 8;
	private static final long SHORT_PK = 16;
	private static final long MOD_DOWNLOAD_NOTICE = 33554432;
	/**
	 * Lazy cache of the current user's unexpired notices, filled by getActiveNotices and used by
	 * the queries and updates here; saveNotices appends to it and the clear methods change its
	 * elements in place before saving.
	 */
	public static List<RedPointVo> points;
	public static Boolean[] cachedBoolFlags;
	/**
	 * Null means not yet parsed; getTabFlags fills both indexes from the V4M041 preference, and
	 * resetCache sets it back to null.
	 */
	public static Boolean[] tabEnabledFlags;
	/**
	 * Nine flags from getModuleFlags, in the order the MOD_NOTICES branch of hasNoticesForMask
	 * reads them.
	 */
	public static Boolean[] moduleFlags;
	/**
	 * Shortcut bits of the items on the main page and of the items folded into the more entry;
	 * both are rebuilt by initShortcutMasks and stay 0 until then.
	 */
	public static long mainMask;
	public static long overflowMask;
	/**
	 * One-element cache for isDownloadNoticeEnabled.
	 */
	public static Boolean[] downloadFlags;

	/**
	 * Parses once and caches: 'A' anywhere in V4M041 turns on index 0 and 'B' index 1; other
	 * characters are ignored, and an empty preference leaves both false until resetCache.
	 */
	public static Boolean[] getTabFlags()
	{
		if (tabEnabledFlags == null)
		{
			tabEnabledFlags = new Boolean[]{ false, false };
			String V4m041 = ModulePrefs.getString4("V4M041", "");
			if (!TextUtils.isEmpty(V4m041))
			{
				for (int i = 0; i < V4m041.length(); i++)
				{
					if ('A' == V4m041.charAt(i))
					{
						tabEnabledFlags[0] = true;
					}
					else if ('B' == V4m041.charAt(i))
					{
						tabEnabledFlags[1] = true;
					}
				}
			}
		}
		return tabEnabledFlags;
	}

	/**
	 * Parses once: each 'A' in V4M105 reads V4M106, whose letters A to E set indexes 0 to 4, while
	 * B to E in V4M105 set indexes 5 to 8. Example: V4M105 "AC" with V4M106 "BE" gives true at 1,
	 * 4 and 6. Without an 'A', V4M106 is never read.
	 */
	public static Boolean[] getModuleFlags()
	{
		if (moduleFlags == null)
		{
			moduleFlags = new Boolean[]{ false, false, false, false, false, false, false, false, false };
			String V4m105 = ModulePrefs.getString4("V4M105", "");
			if (!TextUtils.isEmpty(V4m105))
			{
				for (int i = 0; i < V4m105.length(); i++)
				{
					if ('A' == V4m105.charAt(i))
					{
						// Read again for each 'A' in V4M105; repeats only set the same flags
						// again.
						String V4m106 = ModulePrefs.getString4("V4M106", "");
						for (int j = 0; j < V4m106.length(); j++)
						{
							if ('A' == V4m106.charAt(j))
							{
								moduleFlags[0] = true;
							}
							else if ('B' == V4m106.charAt(j))
							{
								moduleFlags[1] = true;
							}
							else if ('C' == V4m106.charAt(j))
							{
								moduleFlags[2] = true;
							}
							else if ('D' == V4m106.charAt(j))
							{
								moduleFlags[3] = true;
							}
							else if ('E' == V4m106.charAt(j))
							{
								moduleFlags[4] = true;
							}
						}
					}
					else if ('B' == V4m105.charAt(i))
					{
						moduleFlags[5] = true;
					}
					else if ('C' == V4m105.charAt(i))
					{
						moduleFlags[6] = true;
					}
					else if ('D' == V4m105.charAt(i))
					{
						moduleFlags[7] = true;
					}
					else if ('E' == V4m105.charAt(i))
					{
						moduleFlags[8] = true;
					}
				}
			}
		}
		return moduleFlags;
	}

	/**
	 * Takes the active notices carrying the mask bit, then keeps only the types enabled for that
	 * place. Only MAIN_PAGE_MASK, TA_MASK, MOD_NOTICES and MOD_DOWNLOAD_NOTICE have a branch; any
	 * other mask leaves the list empty and returns false even when notices carry the bit.
	 */
	public static boolean hasNoticesForMask(long mask)
	{
		// 获取相应计算类型的通知
		List<RedPointVo> noticesByMask = getNoticesByMask(mask);

		// The same notice may be added more than once by the branches below, which is harmless
		// since only the size is read.
		List<RedPointVo> noticesInMask = new ArrayList<>();
		// Example: with mainMask 32768 + 8, the main list gets the two task types and the more
		// branch also runs, driven by overflowMask.
		if (mask == MAIN_PAGE_MASK)
		{
			// 首页按钮红点提醒是列表中配置的几类模块消息，因此只过滤这些模块的消息

			// 获取列表设置
			List<String> mainTopLevelTypes = new ArrayList<>();
			// 设置了“企业招聘”模块
			if ((mainMask & SHORT1) > 0)
			{
				// 企业招聘的任务类消息
				mainTopLevelTypes.add("TASK_NEWS_NOTICE");
				mainTopLevelTypes.add("TASK_PASS_STU_NOTICE");
			}
			if ((mainMask & SHORT3) > 0)
			{
				// 企业课堂的班级类消息
				mainTopLevelTypes.add("CLASS_CAN_APPLY_NOTICE");
				mainTopLevelTypes.add("CLASS_JOIN_MEMBER_NOTICE");
				mainTopLevelTypes.add("CLASS_AUTH_1_NOTICE");
				mainTopLevelTypes.add("CLASS_NOTICE_NOTICE");
			}
			if ((mainMask & SHORT4) > 0)
			{
				// 活动开始消息
				mainTopLevelTypes.add("ACTIVITY_START_NOTICE");
			}
			if ((mainMask & SHORT_PK) > 0)
			{
				// PK开始、结束消息
				mainTopLevelTypes.add("PK_START_NOTICE");
				mainTopLevelTypes.add("PK_END_NOTICE");
			}
			if ((mainMask & SHORT5) > 0)
			{
				// 直播消息
				mainTopLevelTypes.add("LIVE_NEWS_NOTICE");
			}
			// Only notices that also carry the SHORT6 bit are checked against the overflow types,
			// while the main types are checked against every notice with the main-page bit.
			if ((mainMask & SHORT6) > 0)
			{
				// 首页配置了“更多”，获取带有“更多”标识的红点
				List<RedPointVo> overflowNotices = filterByMask(noticesByMask, SHORT6);

				// 获取“更多按钮收纳的红点”解析moreMask

				List<String> moreTopLevelTypes = new ArrayList<>();
				if ((overflowMask & SHORT1) > 0)
				{
					// 企业招聘的任务类消息
					moreTopLevelTypes.add("TASK_NEWS_NOTICE");
					moreTopLevelTypes.add("TASK_PASS_STU_NOTICE");
				}
				if ((overflowMask & SHORT3) > 0)
				{
					// 企业课堂的班级类消息
					moreTopLevelTypes.add("CLASS_CAN_APPLY_NOTICE");
					moreTopLevelTypes.add("CLASS_JOIN_MEMBER_NOTICE");
					moreTopLevelTypes.add("CLASS_AUTH_1_NOTICE");
					moreTopLevelTypes.add("CLASS_NOTICE_NOTICE");
				}
				if ((overflowMask & SHORT4) > 0)
				{
					// 活动开始消息
					moreTopLevelTypes.add("ACTIVITY_START_NOTICE");
				}
				if ((overflowMask & SHORT_PK) > 0)
				{
					// PK开始、结束消息
					moreTopLevelTypes.add("PK_START_NOTICE");
					moreTopLevelTypes.add("PK_END_NOTICE");
				}
				if ((overflowMask & SHORT5) > 0)
				{
					// 直播消息
					moreTopLevelTypes.add("LIVE_NEWS_NOTICE");
				}

				// 获取“更多”中排在前9位之后的红点
				noticesInMask.addAll(filterBySecondLevelTypes(overflowNotices, CommonUtils.listToArray(moreTopLevelTypes)));
			}

			// 过滤[通知类别]中的值
			if (!mainTopLevelTypes.isEmpty())
			{
				// The isEmpty guard matters because filterBySecondLevelTypes treats an empty type
				// array as no filter; without it every notice carrying the main-page bit would
				// count.
				noticesInMask.addAll(filterBySecondLevelTypes(noticesByMask, CommonUtils.listToArray(mainTopLevelTypes)));
			}

		}
		else if (mask == TA_MASK)
		{
			// 按 V4M041 配置的开关过滤二级类型

			// 获取tabPrefs
			Boolean[] moduleFlags = getTabFlags();

			// The local moduleFlags here holds the tab flags from getTabFlags: index 0 admits the
			// task types, index 1 the class types.
			if (moduleFlags[0])
			{
				// 添加任务类消息入列表
				noticesInMask.addAll(filterBySecondLevelTypes(noticesByMask, new String[]{
						"TASK_NEWS_NOTICE", "TASK_PASS_STU_NOTICE" }));
			}
			if (moduleFlags[1])
			{
				// 添加班级类消息入列表
				noticesInMask.addAll(filterBySecondLevelTypes(noticesByMask, new String[]{
						"CLASS_CAN_APPLY_NOTICE", "CLASS_JOIN_MEMBER_NOTICE", "CLASS_AUTH_1_NOTICE",
						"CLASS_NOTICE_NOTICE" }));
			}
		}
		else if (mask == MOD_NOTICES)
		{
			// 消息模块角标只根据设置的展示通知类型（一级类型），过滤消息

			// 获取moduleFlags
			Boolean[] moduleFlags = getModuleFlags();

			// MOD_NOTICES equals the message-use bit, so noticesByMask holds notices still counted
			// by the message module; they are matched by top-level type, and index 4 alone admits
			// seven top-level types.
			if (moduleFlags[0])
			{
				noticesInMask.addAll(filterByTopLevelTypes(noticesByMask, new String[]{ "COMMENT_NOTICE" }));
			}
			if (moduleFlags[1])
			{
				noticesInMask.addAll(filterByTopLevelTypes(noticesByMask, new String[]{ "ALERT_NOTICE" }));
			}
			if (moduleFlags[2])
			{
				noticesInMask.addAll(filterByTopLevelTypes(noticesByMask, new String[]{ "PRAISE_NOTICE" }));
			}
			if (moduleFlags[3])
			{
				noticesInMask.addAll(filterByTopLevelTypes(noticesByMask, new String[]{ "REWARD_NOTICE" }));
			}
			if (moduleFlags[4])
			{
				noticesInMask.addAll(filterByTopLevelTypes(noticesByMask, new String[]{
						"ORG_NOTICE", "PLATFORM_NOTICE", "CIRCLE_NOTICE", "ACTIVITY_NOTICE",
						"GAME_NOTICE", "INSPECTORS_NOTICE", "PK_NOTICE" }));
			}
			if (moduleFlags[5])
			{
				noticesInMask.addAll(filterByTopLevelTypes(noticesByMask, new String[]{ "LIVE_NOTICE" }));
			}
			if (moduleFlags[6])
			{
				noticesInMask.addAll(filterByTopLevelTypes(noticesByMask, new String[]{ "TASK_NOTICE" }));
			}
			if (moduleFlags[7])
			{
				noticesInMask.addAll(filterByTopLevelTypes(noticesByMask, new String[]{ "CLASS_NOTICE" }));
			}
			if (moduleFlags[8])
			{
				noticesInMask.addAll(filterByTopLevelTypes(noticesByMask, new String[]{ "WORK_NOTICE" }));
			}
		}
		else if (mask == MOD_DOWNLOAD_NOTICE)
		{
			// Download notices count only when the V4M051 preference contains 'F'; otherwise this
			// badge stays off whatever is cached.
			if (isDownloadNoticeEnabled())
			{
				noticesInMask.addAll(filterBySecondLevelTypes(noticesByMask, new String[]{ "DOWNLOADED_NOTICE" }));
			}
		}
		if (noticesInMask.size() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Changes each notice in place and returns the same list; null or empty input returns a new
	 * empty list. Example: TASK_NEWS_NOTICE gets 230409 + 64 = 230473, which shares bits with
	 * MAIN_PAGE_MASK, SHORT6, TA_MASK, SHORT1 and bit 64, so getNoticesByMask finds it for each of
	 * those.
	 */
	public static List<RedPointVo> assignLocations(List<RedPointVo> noticesByMask)
	{
		if (noticesByMask == null || noticesByMask.size() < 1)
			return new ArrayList<>();

		for (RedPointVo noticeVo : noticesByMask)
		{
			// 按二级类型分配角标位，其余类型只保留消息位
			long location = 0;
			if ( ! TextUtils.isEmpty(noticeVo.getSecondLevelType()))
			{
				switch (noticeVo.getSecondLevelType())
				{
				case "TASK_NEWS_NOTICE":
				case "TASK_PASS_STU_NOTICE":
					location = 230409L;
					break;
				case "CLASS_CAN_APPLY_NOTICE":
					location = 27657L;
					break;
				case "CLASS_JOIN_MEMBER_NOTICE":
				case "CLASS_AUTH_1_NOTICE":
					location = 23561L;
					break;
				case "CLASS_NOTICE_NOTICE":
					location = 285705L;
					break;
				case "ACTIVITY_START_NOTICE":
					location = 1048587L;
					break;
				// Example: PK types get 25 + 64 = 89, the SHORT_PK, SHORT6, MAIN_PAGE_MASK and
				// message-use bits, with no TA_MASK bit.
				case "PK_START_NOTICE":
				case "PK_END_NOTICE":
					location = 25L;
					break;
				case "LIVE_NEWS_NOTICE":
					location = 4194317L;
					break;
				case "DOWNLOADED_NOTICE":
					location = 503316416L;
					break;
				default:
				{
					break;
				}
				}

				// The bit is added, not OR-ed. Every switch branch starts this from a fresh value,
				// so the result carries the message-use bit; a download notice's holds it already,
				// and the carry gives 503316480, which the downloads screen clears. An unmatched
				// second-level type leaves location 0 and gets exactly 64. A notice with an empty
				// second-level type keeps whatever location it arrived with.
				noticeVo.setLocation(location + MOD_NOTICES_MESS_USE);
			}
		}
		return noticesByMask;
	}

	/**
	 * Shows or hides each shortcut's badge view, keyed by item code, from whether any active
	 * notice carries that shortcut's bit; missing keys are skipped and a null map does nothing.
	 * These checks skip the type filtering and mainMask used by hasNoticesForMask, except the more
	 * entry, which uses hasOverflowNotices.
	 */
	public static void updateShortcutVisibility(Map<String, View> viewMap)
	{
		if (viewMap != null)
		{
			int have = View.GONE;

			// 提示企业招聘
			List<RedPointVo> noteVoList = RedPointManager.getNoticesByMask(SHORT1);
			// The job-page result drives three views at once.
			have = (noteVoList.size() > 0) ? View.VISIBLE : View.GONE;
			if (viewMap.get("MODEL_CONFIG_COMPANY_JOB_PAGE") != null)
			{
				viewMap.get("MODEL_CONFIG_COMPANY_JOB_PAGE").setVisibility(have);
			}
			if (viewMap.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_1") != null)
			{
				viewMap.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_1").setVisibility(have);
			}
			if (viewMap.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_2") != null)
			{
				viewMap.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_2").setVisibility(have);
			}

			// 企业课堂
			have = (RedPointManager.getNoticesByMask(SHORT3).size() > 0) ? View.VISIBLE : View.GONE;
			if (viewMap.get("MODEL_CONFIG_COMPANY_CLASS_PAGE") != null)
			{
				viewMap.get("MODEL_CONFIG_COMPANY_CLASS_PAGE").setVisibility(have);
			}
			// 互动
			have = (RedPointManager.getNoticesByMask(SHORT4).size() > 0) ? View.VISIBLE : View.GONE;
			if (viewMap.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD") != null)
			{
				viewMap.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD").setVisibility(have);
			}
			// 直播
			have = (RedPointManager.getNoticesByMask(SHORT5).size() > 0) ? View.VISIBLE : View.GONE;
			if (viewMap.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE") != null)
			{
				viewMap.get("FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE").setVisibility(have);
			}
			// 更多
			have = hasOverflowNotices() ? View.VISIBLE : View.GONE;
			if (viewMap.get("SHORTCUT_DEFINE_BY_LOCAL") != null)
			{
				viewMap.get("SHORTCUT_DEFINE_BY_LOCAL").setVisibility(have);
			}
		}
	}

	/**
	 * Both masks are zeroed first, so an empty V4M021 list leaves them 0. With more than ten
	 * shortcuts the first nine stay, a synthetic SHORTCUT_DEFINE_BY_LOCAL item takes the tenth
	 * slot and shotcuts from index 9 on feed overflowMask; with exactly ten all are shown and
	 * overflowMask stays 0.
	 */
	public static void initShortcutMasks()
	{
		mainMask = 0;
		overflowMask = 0;
		List rawShotcutVo = GsonUtils.fromJsonArray(ModulePrefs.getString4("V4M021", ""),
				AppModulePageItemConfigVo[].class);
		if (rawShotcutVo.isEmpty())
		{
			return;
		}
		List<AppModulePageItemConfigVo> shotcuts = ShortcutHelper.filterShortcuts(rawShotcutVo);
		// 超过10个时只放前9个，最后一个放“更多”
		List<AppModulePageItemConfigVo> newItem = new ArrayList<>();
		if (shotcuts.size() > 10)
		{
			newItem = shotcuts.subList(0, 9);
			AppModulePageItemConfigVo newVo = new AppModulePageItemConfigVo();
			newVo.setItemCode("SHORTCUT_DEFINE_BY_LOCAL");
			newItem.add(newVo);
			overflowMask = computeShortcutMask(shotcuts.subList(9, shotcuts.size()));
		}
		else
		{
			newItem.clear();
			newItem.addAll(shotcuts);
		}
		mainMask = computeShortcutMask(newItem);
	}

	/**
	 * Sums the bit of each recognised item code; other codes add nothing. Bits are added, not
	 * OR-ed, so a code listed twice carries: two job-page items give 65536 and leave the SHORT1
	 * bit clear.
	 */
	public static long computeShortcutMask(List<AppModulePageItemConfigVo> newItem)
	{
		long m = 0;
		for (AppModulePageItemConfigVo vo : newItem)
		{
			if ("MODEL_CONFIG_COMPANY_JOB_PAGE".equals(vo.getItemCode()))
			{
				m += SHORT1;
			}
			else if ("MODEL_CONFIG_COMPANY_CLASS_PAGE".equals(vo.getItemCode()))
			{
				m += SHORT3;
			}
			else if ("FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD".equals(vo.getItemCode()))
			{
				m += SHORT4;
			}
			else if ("FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE".equals(vo.getItemCode()))
			{
				m += SHORT5;
			}
			else if ("SHORTCUT_DEFINE_BY_LOCAL".equals(vo.getItemCode()))
			{
				m += SHORT6;
			}
		}
		return m;
	}

	/**
	 * True when a notice carrying the SHORT6 bit has a second-level type belonging to a shortcut
	 * folded into the more entry, as recorded in overflowMask by initShortcutMasks.
	 */
	public static boolean hasOverflowNotices()
	{
		// 检测“更多”中收纳模块的红点
		List<RedPointVo> noteVoList = RedPointManager.getNoticesByMask(SHORT6);
		List<String> moreTopLevelTypes = new ArrayList<>();
		if ((overflowMask & SHORT1) > 0)
		{
			// 企业招聘的任务类消息
			moreTopLevelTypes.add("TASK_NEWS_NOTICE");
			moreTopLevelTypes.add("TASK_PASS_STU_NOTICE");
		}
		if ((overflowMask & SHORT3) > 0)
		{
			// 企业课堂的班级类消息
			moreTopLevelTypes.add("CLASS_CAN_APPLY_NOTICE");
			moreTopLevelTypes.add("CLASS_JOIN_MEMBER_NOTICE");
			moreTopLevelTypes.add("CLASS_AUTH_1_NOTICE");
			moreTopLevelTypes.add("CLASS_NOTICE_NOTICE");
		}
		if ((overflowMask & SHORT4) > 0)
		{
			// 活动开始消息
			moreTopLevelTypes.add("ACTIVITY_START_NOTICE");
		}
		if ((overflowMask & SHORT_PK) > 0)
		{
			// PK开始、结束消息
			moreTopLevelTypes.add("PK_START_NOTICE");
			moreTopLevelTypes.add("PK_END_NOTICE");
		}
		if ((overflowMask & SHORT5) > 0)
		{
			// 直播消息
			moreTopLevelTypes.add("LIVE_NEWS_NOTICE");
		}
		List<RedPointVo> noticesCache = filterBySecondLevelTypes(noteVoList, CommonUtils.listToArray(moreTopLevelTypes));
		return noticesCache.size() > 0;
	}

	/**
	 * Loads once: the current user's rows whose expireTime is after the load time, earliest expiry
	 * first. Until resetCache the same list is returned, so a notice that expires later stays in
	 * it, and saveNotices appends without re-sorting.
	 */
	public static List<RedPointVo> getActiveNotices()
	{
		if (points == null)
		{
			QueryBuilder<RedPointVo> allCachedNotices = new QueryBuilder<>(RedPointVo.class);
			allCachedNotices.whereEquals("userId", UserPrefs.getUserId());
			allCachedNotices.whereAppendAnd();
			allCachedNotices.whereGreaterThan("expireTime", new DateTime().getMillis());
			allCachedNotices.appendOrderAscBy("expireTime");
			points = LocalDbHelper.getDatabase().query(allCachedNotices);
		}
		return points;
	}

	/**
	 * 按【二级类型】获取消息
	 *
	 * @param tlts 【二级类型】
	 * @return 消息列表
	 */
	public static List<RedPointVo> getNoticesBySecondLevel(String[] tlts)
	{
		List<RedPointVo> results = new ArrayList<>();
		List<RedPointVo> noticeVoList = getActiveNotices();

		if (tlts == null || tlts.length < 1)
		{
			// 加入所有未过期的消息
			for (RedPointVo vo : noticeVoList)
			{
				// A location below 1 means no badge bits remain, so the notice is left out even
				// when no types are given.
				if (vo.getLocation() < 1)
				{
					continue;
				}
				results.add(vo);
			}
		}
		else
		{
			// 检测二级消息是否存在于传入的集合
			for (RedPointVo vo : noticeVoList)
			{
				if (vo.getLocation() < 1)
				{
					continue;
				}

				for (int i = 0; i < tlts.length; i++)
				{
					if (CommonUtils.equalsNullSafe(vo.getSecondLevelType(), tlts[i]))
					{
						results.add(vo);
						break;
					}
				}
			}
		}

		return results;
	}

	/**
	 * 按【一级类型】获取消息
	 *
	 * @param tlts 【一级类型】
	 * @return 消息列表
	 */
	public static List<RedPointVo> getMessageUsesByTopLevel(String[] tlts)
	{
		// Selects by the messageUse flag, not by location, so a notice whose badge bits were all
		// cleared is still returned until markNoticesRead turns the flag off.
		List<RedPointVo> results = new ArrayList<>();
		List<RedPointVo> noticeVoList = getActiveNotices();

		if (tlts == null || tlts.length < 1)
		{
			// 加入所有未过期的消息
			for (RedPointVo vo : noticeVoList)
			{
				if (vo.isMessageUse())
				{
					results.add(vo);
				}
			}
		}
		else
		{
			// 检测一级消息是否存在于传入的集合
			for (RedPointVo vo : noticeVoList)
			{
				if (vo.isMessageUse())
				{
					for (int i = 0; i < tlts.length; i++)
					{
						if (CommonUtils.equalsNullSafe(vo.getTopLevelType(), tlts[i]))
						{
							results.add(vo);
							break;
						}
					}
				}
			}
		}

		return results;
	}

	/**
	 * 按【一级类型】过滤消息
	 *
	 * @param notices 消息列表
	 * @param tlts    传入针对消息的【一级类型】
	 * @return 经过过滤后的消息集合
	 */
	public static List<RedPointVo> filterByTopLevelTypes(List<RedPointVo> notices, String[] tlts)
	{
		// Null or empty tlts means no filter: the given list itself is returned, not a copy, and a
		// null list becomes a new empty one. Otherwise a new list keeps each notice whose
		// top-level type equals any entry, once each.
		if (tlts == null || tlts.length < 1)
		{
			if (notices == null)
			{
				return new ArrayList<>();
			}
			else
			{
				return notices;
			}
		}
		else
		{
			// 检测库中消息是否存在于传入的集合
			List<RedPointVo> results = new ArrayList<>();
			if (!CommonUtils.isCollectionEmpty(notices))
			{
				for (RedPointVo vo : notices)
				{
					for (int i = 0; i < tlts.length; i++)
					{
						if (CommonUtils.equalsNullSafe(vo.getTopLevelType(), tlts[i]))
						{
							results.add(vo);
							break;
						}
					}
				}
			}

			return results;
		}
	}

	/**
	 * 按【二级类型】过滤消息
	 *
	 * @param notices 消息列表
	 * @param tlts    传入针对消息的【二级类型】
	 * @return 经过过滤后的消息集合
	 */
	public static List<RedPointVo> filterBySecondLevelTypes(List<RedPointVo> notices, String[] tlts)
	{
		// Same rules as filterByTopLevelTypes, matched on the second-level type instead.
		if (tlts == null || tlts.length < 1)
		{
			if (notices == null)
			{
				return new ArrayList<>();
			}
			else
			{
				return notices;
			}
		}
		else
		{
			// 检测库中消息是否存在于传入的集合
			List<RedPointVo> results = new ArrayList<>();
			if (!CommonUtils.isCollectionEmpty(notices))
			{
				for (RedPointVo vo : notices)
				{
					for (int i = 0; i < tlts.length; i++)
					{
						// 过滤条件：二级消息类型相同
						if (CommonUtils.equalsNullSafe(vo.getSecondLevelType(), tlts[i]))
						{
							results.add(vo);
							break;
						}
					}
				}
			}

			return results;
		}
	}

	/**
	 * 清除缓存
	 */
	public static void resetCache()
	{
		// 需要初始化的缓存
		points = null;
		// After this, getActiveNotices reloads from the database, each flag array re-reads its
		// preference on next use, and both shortcut masks stay 0 until initShortcutMasks runs
		// again.
		cachedBoolFlags = null;
		tabEnabledFlags = null;
		downloadFlags = null;
		moduleFlags = null;

		// 角标明细
		mainMask = 0;
		overflowMask = 0;
	}

	/**
	 * Saves nothing: it wraps the notice in a one-element list for clearNotices, so the cached
	 * notice with the same uuid loses its badge bits and an event with code 1 is posted; null does
	 * nothing.
	 */
	public static void addNotice(RedPointVo newNotice)
	{
		if (newNotice != null)
		{
			List<RedPointVo> newVolist = new ArrayList<>();
			newVolist.add(newNotice);
			clearNotices(newVolist);
		}
	}

	/**
	 * 存入消息
	 *
	 * @param newNotices 消息
	 * @return 分配了计算类型并存入数据库的消息
	 */
	public static List<RedPointVo> saveNotices(List<RedPointVo> newNotices)
	{
		// Locations are assigned before anything is stored, so the cache and the database both get
		// the badge bits; null or empty input returns a new empty list and stores nothing.
		if (newNotices != null && newNotices.size() > 0)
		{
			// 先为消息分配计算类型
			newNotices = assignLocations(newNotices);

			// 将新的保存到当前用户缓存消息中
			List<RedPointVo> allCachedNotices = getActiveNotices();//取出当前用户的所有缓存，包括已经“使用”的
			// The cache was loaded first if it was null, so this appends to the full list; without
			// this step queries would miss the new notices until resetCache. Only the new notices
			// are written to the database.
			allCachedNotices.addAll(newNotices);

			// 写入数据库
			LocalDbHelper.getDatabase().save(newNotices);

			return newNotices;
		}
		else
		{
			return new ArrayList<>();
		}
	}

	/**
	 * 清除消息
	 *
	 * @param cleanNotices 欲标记为已读的消息
	 */
	public static void clearNotices(List<RedPointVo> cleanNotices)
	{
		// Each call to clearNoticeByUuid saves the whole cache, so n notices mean n saves; the
		// event with code 1 is posted once, after all of them.
		if (!CommonUtils.isCollectionEmpty(cleanNotices))
		{
			// 按UUID清除当前用户消息的角标
			for (RedPointVo vo : cleanNotices)
			{
				clearNoticeByUuid(vo.getUuid());
			}
			EventBus.getDefault().post(new RedPointBundle(1, cleanNotices));
		}
	}

	/**
	 * Every cached notice with this uuid keeps only bit 64 if it had it, else drops to 0. Example:
	 * a task notice at 230473 becomes 64, while a download notice at 503316480 lacks bit 64 and
	 * becomes 0. The whole cache is saved even when nothing matched.
	 */
	public static void clearNoticeByUuid(String uuid)
	{
		List<RedPointVo> allCachedNotices = getActiveNotices();
		for (RedPointVo vo : allCachedNotices)
		{
			if (CommonUtils.equalsNullSafe(vo.getUuid(), uuid))
			{
				if ((vo.getLocation() & MOD_NOTICES_MESS_USE) > 0)
				{
					vo.setLocation(MOD_NOTICES_MESS_USE);
				}
				else
				{
					vo.setLocation(0);
				}
			}
		}
		LocalDbHelper.getDatabase().save(allCachedNotices);
	}

	/**
	 * 标记消息为已读，此类消息的【是否消息使用】属性取消勾选（角标集合中将消失）
	 *
	 * @param unreads 消息列表
	 */
	public static void markNoticesRead(List<RedPointVo> unreads)
	{
		// Clears messageUse and bit 64 on the first cached notice with each uuid and on the passed
		// notice; a passed notice with no cached match is left unchanged. The cache is saved once
		// and an event with code 2 posted.
		if (unreads != null && unreads.size() > 0)
		{
			// 在缓存消息中完成相应标记
			List<RedPointVo> points = getActiveNotices();
			for (RedPointVo vo : unreads)
			{
				for (RedPointVo nVo : points)
				{
					// 根据UUID找到这条消息，标记为已读
					if (CommonUtils.equalsNullSafe(vo.getUuid(), nVo.getUuid()))
					{
						vo.setMessageUse(false);
						nVo.setMessageUse(false);
						// 两者都以缓存中消息的角标为准
						long numVo = nVo.getLocation();
						long numNvo = nVo.getLocation();
						// OR then XOR clears bit 64 whether or not it was set: 230473 becomes
						// 230409, and 230409 stays 230409.
						numVo |= MOD_NOTICES_MESS_USE;
						vo.setLocation(numVo ^ MOD_NOTICES_MESS_USE);
						numNvo |= MOD_NOTICES_MESS_USE;
						nVo.setLocation(numNvo ^ MOD_NOTICES_MESS_USE);
						break;
					}
				}
			}
			// 覆写到数据库
			LocalDbHelper.getDatabase().save(points);
			EventBus.getDefault().post(new RedPointBundle(2, unreads));
		}
	}

	/**
	 * (val | mask) ^ mask removes every bit of mask from the location and keeps the rest. Example:
	 * mask 8 on 230473 gives 230465. A mask below 1 does nothing; no event is posted and the whole
	 * cache is saved.
	 */
	public static void clearMaskForAll(final long mask)
	{
		if (mask < 1)
		{
			return;
		}

		List<RedPointVo> allCachedNotices = getActiveNotices();
		for (RedPointVo vo : allCachedNotices)
		{
			if (vo.getLocation() > 0 && (vo.getLocation() & mask) > 0)
			{
				long val = vo.getLocation();
				val |= mask;
				vo.setLocation(val ^ mask);
			}
		}

		LocalDbHelper.getDatabase().save(allCachedNotices);
	}

	/**
	 * 按二级类型清除对应角标位，未传二级类型时清除所有消息的该角标位
	 */
	public static void clearMaskBySecondLevel(final long mask, String[] secondLevel)
	{
		if (mask < 1)
		{
			return;
		}
		if (secondLevel == null || secondLevel.length < 1)
		{
			clearMaskForAll(mask);
			return;
		}
		// Matching notices lose the mask bits; the whole cache is saved and no event is posted.
		List<RedPointVo> allCachedNotices = getActiveNotices();
		for (RedPointVo vo : allCachedNotices)
		{
			if (vo.getLocation() < 1)
			{
				continue;
			}
			for (String tmp : secondLevel)
			{
				// Only the first matching type matters; the break ends the inner loop whether or
				// not the mask bits were set.
				if (CommonUtils.equalsNullSafe(vo.getSecondLevelType(), tmp))
				{
					if ((vo.getLocation() & mask) > 0)
					{
						long val = vo.getLocation();
						val |= mask;
						vo.setLocation(val ^ mask);
					}
					break;
				}
			}
		}
		LocalDbHelper.getDatabase().save(allCachedNotices);
	}

	/**
	 * 清空对应objId 的消息上的角标
	 *
	 * @param mask  状态
	 * @param objId 消息关联的对象ID
	 */
	public static void clearMaskForObject(final long mask, final long objId)
	{
		// Only notices with a positive location, this objId and at least one mask bit are changed.
		if (mask < 1)
		{
			return;
		}

		List<RedPointVo> givenNotices = getActiveNotices();
		List<RedPointVo> disposed = new ArrayList<>();
		// 寻找符合条件的消息并反配置处理状态
		for (RedPointVo vo : givenNotices)
		{
			// 直接过滤不在计算范围内的
			if (vo.getLocation() < 1)
			{continue;}
			// 过滤不是这个对象的
			if (vo.getObjId() != objId)
			{continue;}
			// 过滤没有这个计算标识的
			if ((vo.getLocation() & mask) <= 0)
			{continue;}

			long val = vo.getLocation();
			val |= mask;
			vo.setLocation(val ^ mask);
			// Only changed notices are collected, so the save below writes just these rather than
			// the whole cache.
			disposed.add(vo);
		}
		// 覆写到数据库
		LocalDbHelper.getDatabase().save(disposed);

		// Posted with a null list even when no notice changed.
		EventBus.getDefault().post(new RedPointBundle(1, null));
	}

	/**
	 * Bit 64 in location marks a notice as still counted by the message module; it equals
	 * MOD_NOTICES, so the message badge query matches these notices.
	 */
	private static final long MOD_NOTICES_MESS_USE = 64L;

	/**
	 * Returns a new list of active notices whose location shares at least one bit with mask; for a
	 * multi-bit mask one bit is enough, so 24 matches a notice carrying only SHORT6. Locations of
	 * 0 or below are left out.
	 */
	public static List<RedPointVo> getNoticesByMask(final long mask)
	{
		List<RedPointVo> givenNotices;
		// 所有未过期的消息
		List<RedPointVo> allCached = getActiveNotices();
		// 去掉已经使用
		givenNotices = new ArrayList<>();
		for (RedPointVo nVo : allCached)
		{
			if (nVo.getLocation() > 0 && ((nVo.getLocation() & mask) > 0))
			{
				givenNotices.add(nVo);
			}
		}
		return givenNotices;
	}

	/**
	 * 按计算类型过滤消息
	 *
	 * @param notices 消息列表
	 * @param mask    计算类型
	 * @return 经过过滤后的消息集合
	 */
	public static List<RedPointVo> filterByMask(List<RedPointVo> notices, long mask)
	{
		// Same test as getNoticesByMask, applied to the given list; null or empty input gives an
		// empty list.
		List<RedPointVo> results = new ArrayList<>();
		if (!CommonUtils.isCollectionEmpty(notices))
		{
			for (RedPointVo vo : notices)
			{
				if (vo.getLocation() > 0 && (vo.getLocation() & mask) > 0)
				{
					results.add(vo);
				}
			}
		}
		return results;
	}

	/**
	 * Caches whether V4M051 contains 'F'. The array is created before the empty check, so an empty
	 * preference also caches false and later calls skip the read.
	 */
	public static boolean isDownloadNoticeEnabled()
	{
		if (downloadFlags == null)
		{
			downloadFlags = new Boolean[]{ false };
			String str = ModulePrefs.getString4("V4M051", "");
			if (TextUtils.isEmpty(str))
			{ return false; }
			for (int i = 0; i < str.length(); i++)
			{
				if ('F' == str.charAt(i))
				{
					downloadFlags[0] = true;
					break;
				}
			}
		}
		return downloadFlags[0];
	}

	/**
	 * The download id becomes both uuid and objId, so clearNoticeByUuid and clearMaskForObject can
	 * find the notice by it; Long.MAX_VALUE as expiry keeps it in every getActiveNotices load.
	 */
	public static List<RedPointVo> createDownloadNotice(long downloadInLong)
	{
		List<RedPointVo> result = new ArrayList<>();
		// 构造消息vo
		RedPointVo newVo = new RedPointVo();
		newVo.setUuid(String.valueOf(downloadInLong));
		newVo.setUserId(UserPrefs.getUserId());
		newVo.setExpireTime(Long.MAX_VALUE);
		newVo.setObjId(downloadInLong);
		// Download notices start outside the message list; assignLocations then gives them their
		// badge bits (503316480).
		newVo.setMessageUse(false);
		newVo.setTopLevelType("DOWNLOAD_NOTICE");
		newVo.setSecondLevelType("DOWNLOADED_NOTICE");
		result.add(newVo);
		// Returns what saveNotices gives back: a list holding this one notice with its location
		// assigned.
		return saveNotices(result);
	}

	/**
	 * 删除当前用户已无角标且不用于消息的记录
	 */
	public static void deleteUnusedNotices()
	{
		// Deletes only database rows of the current user with location 0 and messageUse false; the
		// cached list is not changed, so those notices stay in it until resetCache.
		WhereBuilder allCachedNotices = WhereBuilder.create(RedPointVo.class);
		allCachedNotices.andEquals("userId", UserPrefs.getUserId());
		allCachedNotices.andEquals("location", 0);
		allCachedNotices.andEquals("messageUse", false);
		LocalDbHelper.getDatabase().delete(allCachedNotices);
	}

	/**
	 * 某类模块（按位掩码）的未读通知
	 */
	public static List<RedPointVo> getRedPointItems(long mask)
	{
		// Same result as getNoticesByMask for the same mask.
		return getNoticesByMask(mask);
	}

	/**
	 * “更多”中收纳的模块是否有红点
	 */
	public static boolean hasShortcutRedPoint()
	{
		return hasOverflowNotices();
	}
}
