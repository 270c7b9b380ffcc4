/*
 * Wraps each app notification in its own event object and posts it on the default greenrobot
 * EventBus, which picks subscribers by the event's class, so the wrapper type chosen here decides
 * which screens hear it. The older post…Event methods each build one payload type. The named
 * methods after the block comment reuse them or post a type directly, so several names end in the
 * same event class and its subscribers receive them all alike. No state is kept, every call is
 * independent, and the bus is the only shared object.
 */
package app.ui.util;

import app.picture.model.PictureFolder;
import app.video.model.VideoGroup;
import app.circle.model.IdHolder;
import app.model.BaseEntity;
import app.model.SimpleEntity;
import app.modules.circle.event.CircleIdEvent;
import app.modules.circle.event.CircleListEvent;
import app.modules.circle.event.CircleRefreshEvent;
import app.circle.model.CircleUpdateEvent;
import app.circle.model.CircleVoHolder;
import app.circle.model.FriendListItem;
import app.circle.model.LongValueHolder;
import app.circle.model.OffsetHolder;
import app.study.model.GameInfoWrapper;
import app.study.model.GameItemEvent;
import app.study.model.GameItemWrapper;
import app.study.model.StringPair;
import app.modules.game.event.StudyEvent;
import app.modules.general.event.GeneralEvent;
import model.bean.CodeBean;
import model.bean.EmptyBean;
import model.bean.TagBean;
import model.bean.TitleBean;
import app.integral.userinfo.UserInfoHolder;
import app.modules.page.event.PageRefreshEvent;
import syrofen.model.IdFlag;
import syrofen.model.NamedId;
import syrofen.model.NamedTimestampedId;
import app.model.holder.LongHolder;
import app.modules.score.event.ScoreEvent;
import app.modules.status.event.StatusFlagEvent;
import app.modules.status.event.StatusIdHolder;
import app.task.event.TaskRefreshEvent;
import app.classes.model.RefreshEvent;
import com.sylefen.saas_reconfiguration.modules.circle.bean.FriendListBean;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameInfoVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

import app.common.core.modules.game.event.GameReloadEvent;
import app.core.main.modules.project.event.SerialFlagFour;
import app.login.placeholder.Placeholder;
import form.element.view.FormValueHolder;

import de.greenrobot.event.EventBus;

/**
 * 事件发送帮助类
 */
public class EventPoster {

    public static void postBaseEvent() {
        BaseEntity event = new BaseEntity();
        EventBus.getDefault().post(event);
    }

    public static void postGameItemEvent(GameItemVo gameItemVo) {
        GameItemEvent event = new GameItemEvent(gameItemVo);
        EventBus.getDefault().post(event);
    }

    public static void postTagEvent(String tag) {
        TagBean event = new TagBean(tag);
        EventBus.getDefault().post(event);
    }

    public static void postTitleEvent(String title) {
        TitleBean event = new TitleBean(title);
        EventBus.getDefault().post(event);
    }

    public static void postOffsetEvent(long offset) {
        OffsetHolder event = new OffsetHolder(offset);
        EventBus.getDefault().post(event);
    }

    /**
     * notifyAnswerPosted, postSubjectChanged and postCourseEvent also send IdHolder, so an
     * IdHolder subscriber receives answer, subject and course ids alike and can tell them apart
     * only by context.
     */
    public static void postIdEvent(long activityId) {
        IdHolder event = new IdHolder(activityId);
        EventBus.getDefault().post(event);
    }

    public static void postCircleRefreshEvent() {
        CircleRefreshEvent event = new CircleRefreshEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Both credentials travel inside the event object to every StudyEvent subscriber.
     */
    public static void postStudyEvent(String username, String password) {
        StudyEvent event = new StudyEvent(username, password);
        EventBus.getDefault().post(event);
    }

    public static void postStatusIdEvent(long longValue) {
        StatusIdHolder event = new StatusIdHolder(longValue);
        EventBus.getDefault().post(event);
    }

    public static void postSimpleEntityEvent() {
        SimpleEntity event = new SimpleEntity();
        EventBus.getDefault().post(event);
    }

    public static void postGeneralEvent() {
        GeneralEvent event = new GeneralEvent();
        EventBus.getDefault().post(event);
    }

    public static void postCodeEvent(String code) {
        CodeBean event = new CodeBean(code);
        EventBus.getDefault().post(event);
    }

    public static void postEmptyBeanEvent() {
        EmptyBean event = new EmptyBean();
        EventBus.getDefault().post(event);
    }

    /**
     * Posts the folder itself, so subscribers register for PictureFolder directly rather than for
     * a wrapper.
     */
    public static void postPictureFolderEvent(PictureFolder folder) {
        EventBus.getDefault().post(folder);
    }

    /**
     * refreshSeq is passed through unchanged; postEvent(long), postEvent(TaskDetailItemVo) and
     * postTaskItemFinished all feed ids into it.
     */
    public static void postTaskRefreshEvent(long refreshSeq) {
        TaskRefreshEvent event = new TaskRefreshEvent(refreshSeq);
        EventBus.getDefault().post(event);
    }

    public static void postRefreshEvent() {
        RefreshEvent event = new RefreshEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Posts StatusFlagEvent(true), the same event notifyActivityStarted sends; notifyAppBackground
     * sends that class with false.
     */
    public static void postStatusFlagEvent() {
        StatusFlagEvent event = new StatusFlagEvent(true);
        EventBus.getDefault().post(event);
    }

    public static void postVideoGroupEvent(VideoGroup videoGroup) {
        EventBus.getDefault().post(videoGroup);
    }

    public static void postCircleVoHolderEvent(MyCircleVo myCircleVo) {
        CircleVoHolder circleVoHolder = new CircleVoHolder(myCircleVo);
        EventBus.getDefault().post(circleVoHolder);
    }

    public static void postLongValueEvent(long id) {
        LongValueHolder event = new LongValueHolder(id);
        EventBus.getDefault().post(event);
    }

    public static void postCircleIdEvent(long id) {
        CircleIdEvent event = new CircleIdEvent(id);
        EventBus.getDefault().post(event);
    }

    public static void postFriendListItemEvent(String tag, FriendListBean bean) {
        FriendListItem event = new FriendListItem(tag, bean);
        EventBus.getDefault().post(event);
    }

    /**
     * GameItemWrapper is a different class from the GameItemEvent that postGameItemEvent posts, so
     * the same GameItemVo reaches two separate sets of subscribers depending on which method is
     * called.
     */
    public static void postGameItemWrapperEvent(GameItemVo gameItemVo) {
        GameItemWrapper event = new GameItemWrapper(gameItemVo);
        EventBus.getDefault().post(event);
    }

    public static void postIdFlagEvent(long id, boolean flag) {
        IdFlag idFlag = new IdFlag(id, flag);
        EventBus.getDefault().post(idFlag);
    }

    public static void postNamedTimestampedIdEvent(String tag, long id, long curtime) {
        NamedTimestampedId namedTimestampedId = new NamedTimestampedId(tag, id, curtime);
        EventBus.getDefault().post(namedTimestampedId);
    }

    public static void postNamedIdEvent(String tag, long id) {
        NamedId namedId = new NamedId(tag, id);
        EventBus.getDefault().post(namedId);
    }

    public static void postCircleUpdateEvent(MyCircleVo circleVo) {
        CircleUpdateEvent event = new CircleUpdateEvent(circleVo);
        EventBus.getDefault().post(event);
    }

    public static void postLongHolderEvent(long gameId) {
        LongHolder event = new LongHolder(gameId);
        EventBus.getDefault().post(event);
    }

    public static void postScoreEvent() {
        ScoreEvent event = new ScoreEvent();
        EventBus.getDefault().post(event);
    }

    public static void postCircleListEvent() {
        CircleListEvent event = new CircleListEvent();
        EventBus.getDefault().post(event);
    }

    public static void postPageRefreshEvent() {
        PageRefreshEvent event = new PageRefreshEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * 传递游戏信息
     * @param gameInfoVo 游戏信息
     */
    public static void postGameInfoEvent(GameInfoVo gameInfoVo) {
        GameInfoWrapper event = new GameInfoWrapper(gameInfoVo);
        EventBus.getDefault().post(event);
    }

    public static void postUserInfoEvent(UserInfoVo vo) {
        UserInfoHolder event = new UserInfoHolder(vo);
        EventBus.getDefault().post(event);
    }

    public static void postStringPairEvent(String key, String value) {
        StringPair event = new StringPair(key, value);
        EventBus.getDefault().post(event);
    }

    /*
     * 以下方法供各页面调用：每个方法发送订阅者参数所用的事件类型。
     */

    /**
     * 发送事件对象本身，订阅者按它的类型接收（如 PictureFolder、PictureSelectResultEvent）
     */
    public static void postEvent(Object event) {
        // Overloads are chosen by the static argument type. A String, long, MyCircleVo, UserInfoVo
        // or TaskDetailItemVo argument picks the more specific overload below, so only other
        // types, or those values typed as Object, reach this raw post. A boxed Long also lands
        // here, because matching by subtype to Object is tried before unboxing.
        EventBus.getDefault().post(event);
    }

    /**
     * 刷新班级列表与工作台记录
     */
    public static void postEvent() {
        // The two RefreshEvent classes are distinct types despite the shared simple name, so each
        // reaches only its own subscribers and both posts are needed.
        EventBus.getDefault().post(new RefreshEvent());
        EventBus.getDefault().post(new app.workstation.event.RefreshEvent());
    }

    public static void postEvent(String code) {
        // A String sent through this overload becomes a FormValueHolder, whereas post(String) and
        // postEventStr send a TagBean, so the method chosen decides which subscribers get the
        // text.
        FormValueHolder holder = new FormValueHolder();
        holder.value = code;
        EventBus.getDefault().post(holder);
    }

    /** A finished evaluation or a sent task form: the screens that count it hear it, and open task lists reload their items. */
    public static void postEvent(long id) {
        // This LongHolder comes from app.holder. It is a different class from the imported
        // LongHolder used by postLongHolderEvent and from the one in postClassRemoved, so each
        // reaches a separate set of subscribers.
        EventBus.getDefault().post(new app.holder.LongHolder(id));
        postTaskRefreshEvent(id);
    }

    /** A feedback sent on a task item: open task lists reload their items. */
    public static void postEvent(TaskDetailItemVo taskDetail) {
        EventBus.getDefault().post(taskDetail);
        postTaskRefreshEvent(taskDetail.getId());
    }

    public static void postEvent(MyCircleVo circleVo) {
        postCircleVoHolderEvent(circleVo);
    }

    public static void postEvent(UserInfoVo vo) {
        postUserInfoEvent(vo);
    }

    public static void postEvent(String tag, FriendListBean bean) {
        postFriendListItemEvent(tag, bean);
    }

    public static void postEventWithId(long id) {
        postLongValueEvent(id);
    }

    public static void postEventStr(String type) {
        postTagEvent(type);
    }

    /**
     * 登录流程结束
     */
    public static void post() {
        // Posts a Placeholder, as postEnterHome also does, so Placeholder subscribers cannot tell
        // the end of login from entering home.
        EventBus.getDefault().post(new Placeholder());
    }

    public static void post(String value) {
        postTagEvent(value);
    }

    public static void post(String name, long id) {
        postNamedIdEvent(name, id);
    }

    /**
     * 登录成功
     */
    public static void postEventC() {
        postSimpleEntityEvent();
    }

    public static void postEnterHome() {
        EventBus.getDefault().post(new Placeholder());
    }

    public static void postReadTime(String courseId, long start, long timestamp) {
        // Maps onto NamedTimestampedId with courseId as the tag, start as the id and timestamp as
        // the time.
        postNamedTimestampedIdEvent(courseId, start, timestamp);
    }

    public static void notifyActivityStarted() {
        // true marks an activity start and notifyAppBackground posts the same class with false, so
        // one subscriber receives both and reads the flag.
        EventBus.getDefault().post(new StatusFlagEvent(true));
    }

    public static void notifyAppBackground() {
        EventBus.getDefault().post(new StatusFlagEvent(false));
    }

    public static void notifyAnswerPosted(long postId) {
        postIdEvent(postId);
    }

    public static void postCircleOrderChanged() {
        postCircleListEvent();
    }

    public static void postUpdate() {
        postCircleRefreshEvent();
    }

    public static void postSubjectChanged(long subjectId) {
        postIdEvent(subjectId);
    }

    public static void postClassChanged() {
        postPageRefreshEvent();
    }

    public static void postClassRemoved(long classId) {
        // Uses the project module's own LongHolder class, so it does not reach subscribers of the
        // other LongHolder types posted in this file.
        EventBus.getDefault().post(new app.core.main.modules.project.event.LongHolder(classId));
    }

    public static void postCourseEvent(long courseId) {
        postIdEvent(courseId);
    }

    public static void postTaskItemFinished(long taskItemId) {
        postTaskRefreshEvent(taskItemId);
    }

    public static void postClassExamFinished() {
        EventBus.getDefault().post(new SerialFlagFour(true));
    }

    public static void postCourseExerciseFinished(long examId, boolean fullScore) {
        // fullScore becomes the IdFlag flag; for example, exam 42 answered with full marks posts
        // IdFlag(42, true).
        postIdFlagEvent(examId, fullScore);
    }

    public static void postLibraryExamFinished(long labId) {
        postLongHolderEvent(labId);
    }

    public static void postForceSubmitEvent() {
        // Force submit is carried by a bare GeneralEvent, so every GeneralEvent subscriber reacts
        // to it.
        postGeneralEvent();
    }

    public static void postNetworkChanged() {
        // Network changes travel as a bare EmptyBean with no details of the new state.
        postEmptyBeanEvent();
    }

    public static void postQuestStart(String gameId, String questId) {
        // gameId becomes the StringPair key and questId its value; postRetry sends the same two
        // strings as a GameReloadEvent instead.
        postStringPairEvent(gameId, questId);
    }

    public static void postRetry(String gameId, String questId) {
        EventBus.getDefault().post(new GameReloadEvent(gameId, questId));
    }

    public static void postVideoGroup(VideoGroup videoGroup) {
        postVideoGroupEvent(videoGroup);
    }

    /**
     * 视频播放进度（课程、开始观看时间、播放位置）
     */
    public static void postPlayEvent(String courseId, long startTime, int position) {
        // position is an int widened to long and placed in the time slot of NamedTimestampedId,
        // with startTime in the id slot; for example, position 1500 arrives as 1500L. postReadTime
        // fills the same slots with a start and a timestamp, so subscribers get both kinds on one
        // event class.
        postNamedTimestampedIdEvent(courseId, startTime, position);
    }

}
