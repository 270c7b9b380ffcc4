/*
 * List adapter for a feed of circle discussion items that draws each entry as one of four row
 * layouts (vote, topic, question, answer), chosen from the item's type code. getView sends each
 * row to a create*View method. That method inflates a layout only when no recycled row is given,
 * then runs a fixed series of bind* helpers. Each helper resets and fills one part of the row, so
 * a recycled row never keeps another item's values. The adapter also owns shared voice-playback
 * state: one player, the index of the row that is playing, and a screen wake lock. Static
 * accessors at the end let click and callback classes that receive the adapter read and change
 * that state and borrow its context.
 */
package app.circle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;

import app.audio.AudioPlayer2;
import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.circle.picker.AnonymousProfiles;
import app.circle.picker.LimitConfig;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 脚本概要: 圈子列表适配器
 */
public class DiscussAdapter extends BaseListAdapter<DiscussSubject2MiniVo> {

    /**
     * Rows at positions below this count may show the stick icon; see bindStickIcon.
     */
    public int             topLimit        = LimitConfig.getBatchSize();

    /**
     * Created in the constructor through initWakeLock; stopAudio, pauseAudio and releaseAudio
     * release it before halting the player.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * One player shared by every row; null until assigned through setPlayer, and set back to null
     * by releaseAudio.
     */
    public AudioPlayer2          player;

    public PowerManager          powerManager;

    /**
     * Adapter position of the row whose voice panel is expanded; -1 means none, the value
     * releaseAudio restores.
     */
    public int             playingPosition = -1;

    /**
     * Search term handed to CommonUtils.highlightText for titles and content; null until
     * setKeyword is called.
     */
    public String          keyword;

    /**
     * Stored and exposed only through setDisplayMode and getDisplayMode; no bind step here reads
     * it.
     */
    public int             displayMode     = 2;

    // whether to show icon as top
    public boolean showTop    = false;

    /**
     * initWakeLock runs after super so the base class has already stored the context it reads.
     */
    public DiscussAdapter(final Context context, final List<DiscussSubject2MiniVo> data) {
        super(context, data);
        this.initWakeLock();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 3), so the list hands a recycled
        // row only to a row of the same layout.
        return 4;
    }

    @Override
    public int getItemViewType(final int position) {
        // Known codes map to 0 vote, 1 topic, 2 question and 3 answer; any other code, including
        // null, falls through to topic. Example: "QS06" gives 2 and is drawn by
        // createQuestionView.
        if ("VT03".equals(this.getItem(position).getType())) {
            return 0;
        } else if ("UR01".equals(this.getItem(position).getType())) {
            return 1;
        } else if ("QS06".equals(this.getItem(position).getType())) {
            return 2;
        } else if ("AS07".equals(this.getItem(position).getType())) {
            return 3;
        }
        return 1;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Each case must match the layout getItemViewType promised, or a recycled convertView
        // would be bound against view ids it lacks.
        switch (this.getItemViewType(position)) {
        case 0:
            return this.createVoteView(convertView, position);
        case 1:
            return this.createTopicView(convertView, position);
        case 2:
            return this.createQuestionView(convertView, position);
        case 3:
            return this.createAnswerView(convertView, position);
        default:
            return this.createTopicView(convertView, position);
        }
    }

    /**
     * Hands the row's item to TopicInfoClick on a tap anywhere in the row; nothing is attached
     * when the item is null.
     */
    public final void bindTopicClick(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        if (data != null) {
            convertView.setOnClickListener(new TopicInfoClick(this, data));
        }
    }

    public final View createTopicView(View convertView, final int position) {
        if (convertView == null) {
            // Inflated with a null parent, so the list does not apply the XML root's layout
            // params.
            convertView = this.inflater.inflate(R.layout.lv_circle_topic_item, null);
        }
        // Each bind step writes only its own views, so a step can be added or dropped without
        // affecting the others.
        this.bindAuthor(convertView, position);
        this.bindTime(convertView, position);
        this.bindStickIcon(convertView, position);
        this.bindCircleName(convertView, position);
        this.bindLike(convertView, position);
        this.bindCommentCount(convertView, position);

        // Only topic rows carry the voice panel; bindVoicePlayer expects both voice views to exist
        // in this layout.
        this.bindVoicePlayer(convertView, position);

        this.bindDivider(convertView, position);
        this.bindImages(convertView, position);
        this.bindContent(convertView, position);

        this.bindAtUsers(convertView, position);

        this.bindTopicClick(convertView, position);
        return convertView;
    }

    /**
     * Answer rows omit the stick icon, circle name, invitees and voice panel; bindContent shows
     * the related question's title on them.
     */
    public final View createAnswerView(View convertView, final int position) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.lv_circle_answer_item, null);
        }
        this.bindAuthor(convertView, position);
        this.bindTime(convertView, position);
        this.bindLike(convertView, position);
        this.bindCommentCount(convertView, position);

        this.bindDivider(convertView, position);
        this.bindImages(convertView, position);
        this.bindContent(convertView, position);

        this.bindAnswerClick(convertView, position);

        return convertView;
    }

    /**
     * Routes a tap on an answer row to AnswerDetailClick with the row's item.
     */
    public final void bindAnswerClick(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        if (data != null) {
            convertView.setOnClickListener(new AnswerDetailClick(this, data));
        }
    }

    /**
     * Question rows show no author, likes or comment count; bindReward fills the reward and
     * answer-count line instead.
     */
    public final View createQuestionView(View convertView, final int position) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.lv_circle_question_item, null);
        }
        this.bindTime(convertView, position);
        this.bindCircleName(convertView, position);
        this.bindDivider(convertView, position);
        this.bindImages(convertView, position);
        this.bindContent(convertView, position);

        this.bindAtUsers(convertView, position);
        this.bindReward(convertView, position);
        this.bindQuestionClick(convertView, position);

        return convertView;
    }

    public final void bindQuestionClick(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        if (data != null) {
            convertView.setOnClickListener(new QuestionInfoClick(this, data));
        }
    }

    /**
     * Vote rows show their title through bindTopicTitle rather than bindContent, plus a cover
     * image and the voting period.
     */
    public final View createVoteView(View convertView, final int position) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.lv_circle_vote_item, null);
        }
        this.bindAuthor(convertView, position);
        this.bindTime(convertView, position);
        this.bindStickIcon(convertView, position);
        this.bindCircleName(convertView, position);
        this.bindLike(convertView, position);
        this.bindCommentCount(convertView, position);

        this.bindDivider(convertView, position);

        this.bindTopicTitle(convertView, position);
        this.bindVoteImage(convertView, position);
        this.bindVoteTime(convertView, position);

        this.bindItemClick(convertView, position);
        return convertView;
    }

    /**
     * Attaches VoteInfoClick; only createVoteView calls this.
     */
    public final void bindItemClick(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        if (data != null) {
            convertView.setOnClickListener(new VoteInfoClick(this, data));
        }
    }

    /**
     * The voting span is passed as two arguments to the topic_adapter_008 string: the start with
     * the year ("yyyy/MM/dd HH:mm") and the end without it ("MM/dd HH:mm").
     */
    public final void bindVoteTime(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final TextView mTvVoteTime = ViewHolderUtil.findViewCached(convertView, R.id.mTvVoteTime);
        if (data == null) {
            mTvVoteTime.setVisibility(View.GONE);

        } else {
            mTvVoteTime.setVisibility(View.VISIBLE);
            // Joda DateTime reads both values in the device's default time zone.
            final DateTime begin = new DateTime(data.getCreateDate());
            final DateTime end = new DateTime(data.getEndDate());
            final String info = this.context.getString(R.string.topic_adapter_008, begin.toString("yyyy/MM/dd HH:mm"), end.toString("MM/dd HH:mm"));
            mTvVoteTime.setText(info);
        }
    }

    public final void bindVoteImage(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final ImageView mIvVoteIcon = ViewHolderUtil.findViewCached(convertView, R.id.mIvVoteIcon);
        // The default vote picture is set first, so a recycled row never shows another item's
        // cover when this item has no images.
        mIvVoteIcon.setImageResource(R.drawable.v4_pic_circle_img_vote_default);
        if ((data == null) || CommonUtils.isCollectionEmpty(data.getImgURLs())) {
            return;
        }
        // Only the first image URL is used as the cover.
        ImageLoader.loadPlaceholderImage(mIvVoteIcon, data.getImgURLs().get(0));
    }

    public final void bindTopicTitle(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final TextView mTvTitle = ViewHolderUtil.findViewCached(convertView, R.id.mTvTitle);

        // A missing or empty title hides the view instead of leaving a blank line.
        if ((data == null) || TextUtils.isEmpty(data.getTitle())) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(data.getTitle());
            // Highlighting must follow setText, which would otherwise replace the highlighted
            // text.
            CommonUtils.highlightText(mTvTitle, this.keyword);
        }
    }

    /**
     * Builds one line of invitees, each nickname prefixed by "@" and separated by two spaces; the
     * view is hidden for a null item or an empty invitee list.
     */
    public final void bindAtUsers(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final TextView mTvAtUser = ViewHolderUtil.findViewCached(convertView, R.id.mTvAtUser);
        if (data == null) {
            mTvAtUser.setVisibility(View.GONE);
        } else {
            if (CommonUtils.isCollectionEmpty(data.getInviteeUsers())) {
                mTvAtUser.setVisibility(View.GONE);
            } else {
                final StringBuilder builder = new StringBuilder();
                for (final UserInfo3rdVo user : data.getInviteeUsers()) {
                    builder.append("@");
                    builder.append(user.getNickName());
                    builder.append("  ");
                }
                // The loop always leaves a trailing two-space separator and the list is non-empty
                // here, so this delete stays in range; for nicknames A and B, "@A  @B  " becomes
                // "@A  @B".
                builder.delete(builder.length() - 2, builder.length());
                if (TextUtils.isEmpty(builder.toString())) {
                    mTvAtUser.setVisibility(View.GONE);
                } else {
                    mTvAtUser.setText(builder.toString());
                    mTvAtUser.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Two panels share one slot. mVoiceView1 is the expanded player with play button, seek bar and
     * elapsed/total time, shown only for playingPosition. mVoiceView2 is the compact bar shown for
     * every other row that has audio. Items with no audio URL hide both.
     */
    public final void bindVoicePlayer(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final View mVoiceView1 = ViewHolderUtil.findViewCached(convertView, R.id.mVoiceView1);
        final View mVoiceView2 = ViewHolderUtil.findViewCached(convertView, R.id.mVoiceView2);

        if (CommonUtils.isNullOrEmptyText(data.getAudioUrl())) {
            mVoiceView1.setVisibility(View.GONE);
            mVoiceView2.setVisibility(View.GONE);
        } else {

            // The expanded panel's views are looked up even when it stays hidden, because
            // AudioPlayClick is given them together with the position.
            final ImageView iv_vPlay = (ImageView) mVoiceView1.findViewById(R.id.mVoicePlay);
            final SeekBar vPlaySb = (SeekBar) mVoiceView1.findViewById(R.id.mVoiceSeekBar);
            final TextView hasPlayTimeTv = (TextView) mVoiceView1.findViewById(R.id.mHasPlayTime);
            final TextView allPlayTimeTv = (TextView) mVoiceView1.findViewById(R.id.mAllPlayTime);

            final ImageView iv_vStop = (ImageView) mVoiceView2.findViewById(R.id.mVoicePlay);
            final TextView voiceTv = (TextView) mVoiceView2.findViewById(R.id.mAllPlayTime);
            final SeekBar vStopSb = (SeekBar) mVoiceView2.findViewById(R.id.mVoiceSeekBar);
            // The compact bar's seek bar is reset and disabled on every bind, since a recycled row
            // may carry another item's progress.
            vStopSb.setProgress(0);
            vStopSb.setEnabled(false);

            // A zero or negative duration leaves both time labels as they are.
            if (data.getAudioDuration() > 0) {
                allPlayTimeTv.setText(TimeUtils.formatHourMinute(data.getAudioDuration()));
                voiceTv.setText(TimeUtils.formatHourMinute(data.getAudioDuration()));
            }

            // The playing row toggles its clip through AudioToggleClick; any other row starts its
            // clip through AudioPlayClick.
            if (this.playingPosition == position) {
                mVoiceView1.setVisibility(View.VISIBLE);
                mVoiceView2.setVisibility(View.GONE);
                iv_vPlay.setOnClickListener(new AudioToggleClick(this, position));
            } else {
                mVoiceView1.setVisibility(View.GONE);
                mVoiceView2.setVisibility(View.VISIBLE);
                iv_vStop.setOnClickListener(new AudioPlayClick(this, data, vPlaySb, allPlayTimeTv, hasPlayTimeTv, iv_vPlay, position));
            }
        }
    }

    /**
     * The lint suppression covers the plain "AUDIO" tag.
     */
    @SuppressLint("InvalidWakeLockTag")
    public final void initWakeLock() {
        this.powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on at full brightness while held, and
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired.
        this.wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "AUDIO");
        // Not reference counted: one release undoes any number of acquires, and a release while
        // the lock is not held does nothing. releaseAudio relies on this by releasing
        // unconditionally.
        this.wakeLock.setReferenceCounted(false);
    }

    /**
     * Avatar and name are reset first, then filled by anonymity flag. A flag of 1 shows a
     * pseudonymous profile, 2 shows the user or falls back to the app icon and name, and any other
     * value shows the real user with a clickable avatar.
     */
    public final void bindAuthor(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final TextView mTvName = ViewHolderUtil.findViewCached(convertView, R.id.mTvName);
        final ImageView mIvAvatar = ViewHolderUtil.findViewCached(convertView, R.id.mIvAvatar);
        mIvAvatar.setImageResource(R.drawable.head_person);
        mTvName.setText("");
        if (data == null) {
            // The tags carry the item only in the real-user case; clearing them stops a recycled
            // row from pointing at an earlier item.
            mIvAvatar.setTag(R.id.public_tag_001, null);
            mTvName.setTag(null);
            return;
        }
        final UserInfo3rdVo user = data.getUser();
        if (data.getAnonymousFlag() == 1) {
            // The pseudonym is looked up by subject id, so the key is the subject, not the posting
            // user.
            final AnonymousProfiles.AnonymousProfile profile = AnonymousProfiles.getProfile(this.context, String.valueOf(data.getSubjectId()));
            mIvAvatar.setTag(R.id.public_tag_001, null);
            mTvName.setTag(null);
            mIvAvatar.setImageResource(profile.getAvatarRes());
            mTvName.setText(profile.getNickname());
        } else if (data.getAnonymousFlag() == 2) {
            mIvAvatar.setTag(R.id.public_tag_001, null);
            mTvName.setTag(null);
            // With no user, the app's own icon and name stand in for the author.
            if (user == null) {
                mIvAvatar.setImageResource(R.drawable.icon);
                mTvName.setText(R.string.app_name);
            } else {
                ImageLoader.loadImage(mIvAvatar, user.getAvasterURL(), R.drawable.head_person, R.drawable.icon);
                // An empty nickname also falls back to the app name.
                if (TextUtils.isEmpty(user.getNickName())) {
                    mTvName.setText(R.string.app_name);
                } else {
                    mTvName.setText(user.getNickName());
                }
            }
        } else {
            if (user == null) {
                mIvAvatar.setTag(R.id.public_tag_001, null);
                mTvName.setTag(null);
            } else {
                // SubjectTagClick is built with only the adapter, so the item travels on the
                // avatar's public_tag_001 tag and on the name's plain tag.
                mTvName.setTag(data);
                mTvName.setText(user.getNickName());
                mIvAvatar.setTag(R.id.public_tag_001, data);
                ImageLoader.loadHeadImage(mIvAvatar, user.getAvasterURL(), user.getSex());
                mIvAvatar.setOnClickListener(new SubjectTagClick(this));
            }
        }
    }

    /**
     * Opens the profile screen only when the user is present and the flag is exactly 0; the user
     * id is sent as a string along with the nickname.
     */
    public final void openUserInfo(final DiscussSubject2MiniVo data) {
        if ((data != null) && (data.getUser() != null) && (data.getAnonymousFlag() == 0)) {
            final UserInfo3rdVo user = data.getUser();
            final Intent intent = new Intent(this.context, PersonInfoActivity.class);
            intent.putExtra("userId", String.valueOf(user.getUserId()));
            intent.putExtra("name", user.getNickName());
            this.context.startActivity(intent);

        }
    }

    /**
     * 绑定评论数
     */
    public final void bindCommentCount(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final TextView count = ViewHolderUtil.findViewCached(convertView, R.id.mTvComment);
        count.setText(String.valueOf(data.getCountOfComments()));
    }

    /**
     * 绑定分隔线
     */
    public final void bindDivider(final View convertView, final int position) {
        // Only the final row shows the end divider; with 10 items, only position 9 shows it.
        final boolean lastItem = position == this.getCount() - 1;
        ViewHolderUtil.findViewCached(convertView, R.id.mViewDividerAtEnd).setVisibility(lastItem ? View.VISIBLE : View.GONE);

    }

    public final void bindLike(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final ColorTextView countView = ViewHolderUtil.findViewCached(convertView, R.id.mTvLike);
        // The count starts at "0" and the tag is cleared, so a recycled row with a null item shows
        // no stale count.
        countView.setText("0");
        if (data == null) {
            countView.setTag(null);
            return;
        }
        // The selected state mirrors whether the current user has already liked the item; the item
        // rides on the tag for SubjectViewTagClick.
        countView.setSelected(data.isDoYouAwesomed());
        countView.setTag(data);
        countView.setText(String.valueOf(data.getAwesomeCount()));
        countView.setOnClickListener(new SubjectViewTagClick(this));
    }

    /**
     * 绑定图片
     */
    public final void bindImages(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final ConstraintLayout mLayoutImageContent = ViewHolderUtil.findViewCached(convertView, R.id.mLayoutImageContent);
        // Up to three thumbnails are shown; any further images are counted in a "+N" badge.
        final List<String> imgURLs = data.getImgURLs();
        if (CommonUtils.isCollectionEmpty(imgURLs)) {
            mLayoutImageContent.setVisibility(View.GONE);
            return;
        }

        final List<ImageView> ivList = new ArrayList<ImageView>();
        final ImageView mIvPic01 = ViewHolderUtil.findViewCached(convertView, R.id.mIvPic01);
        final ImageView mIvPic02 = ViewHolderUtil.findViewCached(convertView, R.id.mIvPic02);
        final ImageView mIvPic03 = ViewHolderUtil.findViewCached(convertView, R.id.mIvPic03);

        ivList.add(mIvPic01);
        ivList.add(mIvPic02);
        ivList.add(mIvPic03);

        final TextView mTvImageLastNum = ViewHolderUtil.findViewCached(convertView, R.id.mTvImageLastNum);
        if (imgURLs.size() > 3) {
            // For example, 5 URLs give "+2" while the first three are loaded.
            final String text = "+" + (imgURLs.size() - 3);
            mTvImageLastNum.setText(text);
            mTvImageLastNum.setVisibility(View.VISIBLE);
        } else {
            mTvImageLastNum.setVisibility(View.GONE);
        }

        for (int i = 0; i < ivList.size(); i++) {
            // Slots past the end of the list become INVISIBLE, not GONE, so they keep their space
            // and the shown thumbnails keep their places in the layout.
            if (i >= imgURLs.size()) {
                ivList.get(i).setVisibility(View.INVISIBLE);
            } else {
                // The loading picture is set before loadPlaceholderImage, so a recycled slot
                // starts from it rather than from the previous item's image.
                ivList.get(i).setImageResource(R.drawable.pic_load_ing);
                ivList.get(i).setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(ivList.get(i), imgURLs.get(i));
                // The listener receives the full URL list and this slot's index, for example 1 for
                // the second thumbnail.
                ivList.get(i).setOnClickListener(new PictureClick(this, imgURLs, i));
            }
        }
        mLayoutImageContent.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the title and body for topic, question and answer rows; both start hidden. Answer rows
     * (type 3) show the question title and flatten newlines in the body, while other rows show
     * their own title. Text passes through SmileUtils and then keyword highlighting.
     */
    public final void bindContent(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final TextView mTvTitle = ViewHolderUtil.findViewCached(convertView, R.id.mTvTitle);
        final TextView mTvContent = ViewHolderUtil.findViewCached(convertView, R.id.mTvContent);

        mTvTitle.setVisibility(View.GONE);
        mTvContent.setVisibility(View.GONE);

        if (data == null) {
            return;
        }

        final String title = data.getTitle();
        // Trimming makes a body of only whitespace count as empty, so it stays hidden.
        String content = data.getContent().trim();
        if (this.getItemViewType(position) == 3) {
            if (TextUtils.isEmpty(data.getQuestionTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setText(SmileUtils.getSmiledText(this.context, data.getQuestionTitle()));
                mTvTitle.setVisibility(View.VISIBLE);
            }
            // For example, "line one\nline two" is shown as "line one line two".
            content = content.replace('\n', ' ');
        } else {
            if (TextUtils.isEmpty(title)) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setText(SmileUtils.getSmiledText(this.context, title));
                mTvTitle.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(content)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setText(SmileUtils.getSmiledText(this.context, content));
            mTvContent.setVisibility(View.VISIBLE);
        }
        CommonUtils.highlightText(mTvTitle, this.keyword);
        CommonUtils.highlightText(mTvContent, this.keyword);
    }

    /**
     * The icon shows only when showTop is on, the item's topFlag is positive and its position is
     * under topLimit. With topLimit 5, a flagged item at position 7 shows no icon.
     */
    public final void bindStickIcon(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final View mIvStick = ViewHolderUtil.findViewCached(convertView, R.id.mIvStick);
        mIvStick.setVisibility(View.GONE);
        if (!this.showTop) {
            return;
        }
        if ((data != null) && (data.getTopFlag() > 0) && (position < this.topLimit)) {
            mIvStick.setVisibility(View.VISIBLE);
        }
    }

    public final void bindCircleName(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final TextView mTvCircleName = ViewHolderUtil.findViewCached(convertView, R.id.mTvCircleName);
        mTvCircleName.setVisibility(View.GONE);
        if (data != null) {
            // The group name is shown with " · " appended as a separator.
            mTvCircleName.setText(data.getGroupName() + " · ");
            mTvCircleName.setVisibility(View.VISIBLE);
        }
    }

    public final void bindTime(final View convertView, final int position) {
        final TextView mTvTime = ViewHolderUtil.findViewCached(convertView, R.id.mTvTime);
        final DiscussSubject2MiniVo data = this.getItem(position);
        mTvTime.setText("");
        if (data != null) {
            // Shown as relative time through TimeUtils.formatTimeAgo; a null item leaves the label
            // empty.
            mTvTime.setText(TimeUtils.formatTimeAgo(this.context, data.getCreateDate()));
        }
    }

    public final void bindReward(final View convertView, final int position) {
        final DiscussSubject2MiniVo data = this.getItem(position);
        final LinearLayout mLayoutReward = ViewHolderUtil.findViewCached(convertView, R.id.mLayoutReward);
        final TextView mTvReward = ViewHolderUtil.findViewCached(convertView, R.id.mTvReward);

        // The reward line appears only for a positive adoptAward; the answer count below is always
        // shown.
        if (data.getAdoptAward() > 0) {
            mTvReward.setText(this.context.getString(R.string.circle_content_list_adapter_001, data.getAdoptAward()));
            mLayoutReward.setVisibility(View.VISIBLE);
        } else {
            mLayoutReward.setVisibility(View.GONE);
        }

        final TextView mTvAnswerNum = ViewHolderUtil.findViewCached(convertView, R.id.mTvAnswerNum);
        mTvAnswerNum.setText(this.context.getString(R.string.circle_content_list_adapter_002, data.getAnswerCount()));
    }

    /**
     * Takes effect on the next bind; nothing is refreshed here.
     */
    public void setShowTop(final boolean showMe) {
        this.showTop = showMe;
    }

    public void setDisplayMode(final int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Requests the item's detail by subject id, with AwesomeCallback holding both the adapter and
     * the item.
     */
    public final void fetchSubjectDetail(final DiscussSubject2MiniVo vo) {
        ApiClient.getSubjectDetail(String.valueOf(vo.getSubjectId()), new AwesomeCallback(this, vo));
    }

    public void setKeyword(final String keyword) {
        this.keyword = keyword;
    }

    // Stops the current audio only while it is playing
    public void stopAudio() {
        // The lock is released before stopping; unlike releaseAudio, the player stays assigned and
        // playingPosition is unchanged.
        if (this.player != null && this.player.isPlaying()) {
            this.wakeLock.release();
            this.player.stop();
        }
    }

    /**
     * Full teardown. The lock is released even when not held, which is a no-op for a non-counted
     * lock. playingPosition is reset, so no panel is expanded on the next bind, and the player is
     * freed, so a new one must be set through setPlayer.
     */
    public void releaseAudio() {
        this.wakeLock.release();
        this.playingPosition = -1;
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    /**
     * These static accessors expose fields and methods to classes that receive this adapter
     * instead of the item's views.
     */
    public static int getDisplayMode(DiscussAdapter adapter) {
        return adapter.displayMode;
    }

    public static void setPlayer(DiscussAdapter adapter, AudioPlayer2 value) {
        adapter.player = value;
    }

    // Pauses the current audio only while it is playing, keeping the wake lock in step
    public void pauseAudio() {
        // Mirrors stopAudio, but pauses instead, so the same player can resume.
        if (this.player != null && this.player.isPlaying()) {
            this.wakeLock.release();
            this.player.pause();
        }
    }

    public static AudioPlayer2 playerOf(DiscussAdapter adapter) {
        return adapter.player;
    }

    public static PowerManager.WakeLock wakeLockOf(DiscussAdapter adapter) {
        return adapter.wakeLock;
    }

    public static int playingIndexOf(DiscussAdapter adapter) {
        return adapter.playingPosition;
    }

    public static void setPlayingIndex(DiscussAdapter adapter, int position) {
        adapter.playingPosition = position;
    }

    public static void openUserInfo(DiscussAdapter adapter, DiscussSubject2MiniVo vo) {
        adapter.openUserInfo(vo);
    }

    public static void fetchSubjectDetail(DiscussAdapter adapter, DiscussSubject2MiniVo vo) {
        adapter.fetchSubjectDetail(vo);
    }

    /**
     * Every contextFor accessor returns the same stored context; they differ only in name.
     */
    public static Context contextForAnswerLaunch(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForAnswerToast(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForAudioPendingToast(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForAudioUnavailableToast(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForAwesomeFailure(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForAwesomeSuccess(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForPictureViewer(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForQuestionLaunch(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForQuestionToast(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForTopicIntent(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForTopicStart(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForTopicToast(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForVoteIntent(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForVoteStart(DiscussAdapter adapter) {
        return adapter.context;
    }

    public static Context contextForVoteToast(DiscussAdapter adapter) {
        return adapter.context;
    }
}
