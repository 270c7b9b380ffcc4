/*
 * Builds and fills one exam-question view from an ExamQuestionVo plus the user's ExamSubmitBean,
 * then appends it to the given container. The setters store display flags (mode, editable, prefix,
 * stem, review) that bind reads, so they must be called before bind. bind inflates the layout
 * through bindViews, then branches on the question type id to set up choice options, a free-text
 * box or inline blanks. It then branches on the media type to set up an image or an audio player,
 * and finally fills the answer, explanation and explanation-image section. Afterwards,
 * setShowAnswer toggles that section, stopAudio pauses playback, and validateAnswer checks whether
 * the current answer is complete.
 */
package app.audio;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExamPageItemHelper {

    /**
     * Callbacks to the owner of this item; within this class only onExpandChanged is raised, from
     * setShowAnswer.
     */
    public interface ItemListener {
        void onItemBound(ExamPageItemHelper helper);
        void onExpandChanged(boolean expanded);
        void onAnswerChanged(boolean answered);
    }

    public Context mContext;
    public LayoutInflater mInflater;
    public ViewGroup mContainer;
    public ExamQuestionVo mQuestion;
    public ExamSubmitBean mSubmitBean;

    public View mItemView;
    public View mDividerSmall;
    public View mDividerBig;
    public TextView mTvType;
    public TextView mTvTypeTipsForMulti;
    public TextView mTvTitle;
    public FlexboxLayout mFlexboxLayout;
    public ImageView mIvImage;
    public LinearLayout mLayoutVoice;
    public LinearLayout mLayoutOptions;
    public EditText mEdtContent;
    public View mLayoutAnswer;
    public TextView mTvAnswer;
    public TextView mTvAnswerDesc;
    public View mTvAnswerDescLabel;
    public LinearLayout mLayoutAnswerImage;
    public LinearLayout mLayoutLine1;
    public LinearLayout mLayoutLine2;
    public LinearLayout mLayoutLine3;
    public ImageView mIv01;
    public ImageView mIv02;
    public ImageView mIv03;
    public ImageView mIv04;
    public ImageView mIv05;
    public ImageView mIv06;
    public ImageView mIv07;
    public ImageView mIv08;
    public ImageView mIv09;

    public View mLayoutStem;
    public TextView mTVStemTitle;
    public ImageView mIVStemImage;

    /**
     * Created only by setupAudio, so it stays null unless the media type is "5".
     */
    public AudioPlayer2 mAudioPlayer;
    public ImageView mIvPlay;
    public SeekBar mSeekBar;
    public TextView mTvPlayTime;
    public TextView mTvDuration;
    public String mAudioUrl;

    /**
     * Blank inputs in the order they appear in the question text; assigned only by fillBlanks, so
     * it is null for other question types.
     */
    public List<EditText> mEditTexts;
    /**
     * Created only by setupOptions, so it stays null for question types that show no choice list.
     */
    public ExamOptionHelper mOptionsHelper;

    public ItemListener mItemListener;

    /**
     * Read once in bind: 2 shows the small divider, 3 shows the big one, and any other value hides
     * both.
     */
    public int mMode;
    public boolean mAnswerShown = false;
    public boolean mEditable;
    public boolean mAnswerVisible;
    public boolean mShowStem;
    public boolean mReviewMode;
    public boolean mAudioEnabled;
    /**
     * Prepended to the question text; the empty default keeps the concatenation from adding
     * anything.
     */
    public String mPrefix = "";

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void setAudioEnabled(boolean enabled) {
        mAudioEnabled = enabled;
    }

    public void setAnswerVisible(boolean visible) {
        mAnswerVisible = visible;
    }

    /**
     * Every step is null-guarded, so this can run before bind without failing. It notifies the
     * listener, then re-renders the options with correct answers marked, then shows or hides the
     * answer block. setAnswerShown only changes the flag and does none of this.
     */
    public void setShowAnswer(boolean visible) {
        mAnswerShown = visible;

        if (mItemListener != null) {
            mItemListener.onExpandChanged(visible);
        }

        if (mOptionsHelper != null) {
            mOptionsHelper.setShowCorrect(visible);
            mOptionsHelper.render();
        }

        if (mLayoutAnswer != null) {
            mLayoutAnswer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowStem(boolean show) {
        mShowStem = show;
    }

    public void setReviewMode(boolean enabled) {
        mReviewMode = enabled;
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    public void setListener(ItemListener listener) {
        mItemListener = listener;
    }

    public View getItemView() {
        return mItemView;
    }

    public ExamSubmitBean getSubmitBean() {
        return mSubmitBean;
    }

    public ExamPageItemHelper(Context context, ViewGroup container) {
        mContext = context;
        mContainer = container;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Inflates a fresh item layout on every call and caches its child views. bind calls this
     * before touching any view field, so none of them can be used earlier.
     */
    public final void bindViews() {
        mItemView = mInflater.inflate(R.layout.exam_page_helper_item, null);
        mDividerSmall = mItemView.findViewById(R.id.mViewDividerSmall);
        mDividerBig = mItemView.findViewById(R.id.mViewDividerBig);
        mLayoutStem = mItemView.findViewById(R.id.mLayoutStem);
        mTVStemTitle = mItemView.findViewById(R.id.mTVStemTitle);
        mIVStemImage = mItemView.findViewById(R.id.mIVStemImage);
        mTvType = mItemView.findViewById(R.id.mTvType);
        mTvTypeTipsForMulti = mItemView.findViewById(R.id.mTvTypeTipsForMulti);
        mTvTitle = mItemView.findViewById(R.id.mTvTitle);
        mFlexboxLayout = mItemView.findViewById(R.id.mFlexboxLayout);
        mIvImage = mItemView.findViewById(R.id.mIvImage);
        mLayoutVoice = mItemView.findViewById(R.id.mLayoutVoice);
        mIvPlay = mItemView.findViewById(R.id.mIvPlay);
        mSeekBar = mItemView.findViewById(R.id.mSeekBar);
        mTvPlayTime = mItemView.findViewById(R.id.mTvPlayTime);
        mTvDuration = mItemView.findViewById(R.id.mTvDuration);
        mLayoutOptions = mItemView.findViewById(R.id.mLayoutOptions);
        mEdtContent = mItemView.findViewById(R.id.mEdtContent);
        mLayoutAnswer = mItemView.findViewById(R.id.mLayoutAnswer);
        mTvAnswer = mItemView.findViewById(R.id.mTvAnswer);
        mTvAnswerDesc = mItemView.findViewById(R.id.mTvAnswerDesc);
        mTvAnswerDescLabel = mItemView.findViewById(R.id.mTvAnswerDescLabel);
        mLayoutAnswerImage = mItemView.findViewById(R.id.mLayoutAnswerImage);
        mLayoutLine1 = mItemView.findViewById(R.id.mLayoutLine1);
        mLayoutLine2 = mItemView.findViewById(R.id.mLayoutLine2);
        mLayoutLine3 = mItemView.findViewById(R.id.mLayoutLine3);
        mIv01 = mItemView.findViewById(R.id.mIv_01);
        mIv02 = mItemView.findViewById(R.id.mIv_02);
        mIv03 = mItemView.findViewById(R.id.mIv_03);
        mIv04 = mItemView.findViewById(R.id.mIv_04);
        mIv05 = mItemView.findViewById(R.id.mIv_05);
        mIv06 = mItemView.findViewById(R.id.mIv_06);
        mIv07 = mItemView.findViewById(R.id.mIv_07);
        mIv08 = mItemView.findViewById(R.id.mIv_08);
        mIv09 = mItemView.findViewById(R.id.mIv_09);
    }

    /**
     * Both fields are stored before bindViews and the setup helpers run, because setupOptions,
     * setupEssayInput and fillBlanks read them. Each call inflates a new view and adds it to
     * mContainer, so calling bind twice leaves two item views in the container.
     */
    public void bind(ExamQuestionVo question, ExamSubmitBean submitBean) {
        mQuestion = question;
        mSubmitBean = submitBean;

        bindViews();

        // Types 1 and 3 get single-select options; types 2 and 7 get options with singleSelect
        // false. Types 4 and 5 use the text box, and type 6 replaces the title with inline blanks.
        // Any other id falls through, leaving the inflated defaults untouched.
        switch (mQuestion.getQuestionTypeId()) {
            case 1:
                mTvType.setText(mContext.getString(R.string.exam_page_item_helper_001));
                CommonUtils.setVisible(mTvTypeTipsForMulti, false);
                mTvTitle.setText(mPrefix + mQuestion.getContent());
                mFlexboxLayout.setVisibility(View.GONE);
                mLayoutOptions.setVisibility(View.VISIBLE);
                mEdtContent.setVisibility(View.GONE);
                setupOptions(true);
                break;
            case 2:
                mTvType.setText(mContext.getString(R.string.exam_page_item_helper_002));
                // The extra hint shows unless limitSelect is 2, the same value that validateAnswer
                // treats as needing only one pick.
                CommonUtils.setVisible(mTvTypeTipsForMulti, mQuestion.getLimitSelect() != 2);
                mTvTitle.setText(mPrefix + mQuestion.getContent());
                mFlexboxLayout.setVisibility(View.GONE);
                mLayoutOptions.setVisibility(View.VISIBLE);
                mEdtContent.setVisibility(View.GONE);
                setupOptions(false);
                break;
            case 3:
                mTvType.setText(mContext.getString(R.string.exam_page_item_helper_003));
                CommonUtils.setVisible(mTvTypeTipsForMulti, false);
                mTvTitle.setText(mPrefix + mQuestion.getContent());
                mFlexboxLayout.setVisibility(View.GONE);
                mLayoutOptions.setVisibility(View.VISIBLE);
                mEdtContent.setVisibility(View.GONE);
                setupOptions(true);
                break;
            case 4:
                mTvType.setText(mContext.getString(R.string.exam_page_item_helper_004));
                CommonUtils.setVisible(mTvTypeTipsForMulti, false);
                mTvTitle.setText(mPrefix + mQuestion.getContent());
                mFlexboxLayout.setVisibility(View.GONE);
                mLayoutOptions.setVisibility(View.GONE);
                mEdtContent.setVisibility(View.VISIBLE);
                setupEssayInput();
                break;
            case 5:
                mTvType.setText(mContext.getString(R.string.exam_page_item_helper_005));
                CommonUtils.setVisible(mTvTypeTipsForMulti, false);
                mTvTitle.setText(mPrefix + mQuestion.getContent());
                mFlexboxLayout.setVisibility(View.GONE);
                mLayoutOptions.setVisibility(View.GONE);
                mEdtContent.setVisibility(View.VISIBLE);
                setupEssayInput();
                break;
            case 6:
                mTvType.setText(mContext.getString(R.string.exam_page_item_helper_006));
                CommonUtils.setVisible(mTvTypeTipsForMulti, false);
                // The title view is hidden because fillBlanks renders the prefix and question text
                // itself inside the flexbox.
                mTvTitle.setVisibility(View.GONE);
                mFlexboxLayout.setVisibility(View.VISIBLE);
                mLayoutOptions.setVisibility(View.GONE);
                mEdtContent.setVisibility(View.GONE);
                fillBlanks();
                break;
            case 7:
                mTvType.setText(mContext.getString(R.string.exam_page_item_helper_007));
                CommonUtils.setVisible(mTvTypeTipsForMulti, false);
                mTvTitle.setText(mPrefix + mQuestion.getContent());
                mFlexboxLayout.setVisibility(View.GONE);
                mLayoutOptions.setVisibility(View.VISIBLE);
                mEdtContent.setVisibility(View.GONE);
                setupOptions(false);
                break;
        }

        // "2" shows the question image, which opens a click handler, and "5" shows the audio bar.
        // "1" hides both, and any other string leaves their visibility as inflated.
        switch (mQuestion.getQuesType()) {
            case "1":
                mIvImage.setVisibility(View.GONE);
                mLayoutVoice.setVisibility(View.GONE);
                break;
            case "2":
                mIvImage.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(mIvImage, mQuestion.getUrl());
                mIvImage.setOnClickListener(new QuestionImageListener(this));
                mLayoutVoice.setVisibility(View.GONE);
                break;
            case "5":
                mIvImage.setVisibility(View.GONE);
                mLayoutVoice.setVisibility(View.VISIBLE);
                setupAudio();
                break;
        }

        // A stem id of 0 means no stem, so the stem block is filled only when stems are enabled
        // and an id is set.
        if (mShowStem && question.getQuestionStemId() != 0) {
            mLayoutStem.setVisibility(View.VISIBLE);
            mTVStemTitle.setText(question.getQuestionStemContent());
            final String imgUrl = question.getQuestionStemFileUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                mIVStemImage.setVisibility(View.GONE);
            } else {
                mIVStemImage.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(mIVStemImage, imgUrl);
                mIVStemImage.setOnClickListener(new QuestionUrlImageListener(this, imgUrl));
            }
        }

        // The label string and the answer text from ExamUtils are joined into one span. Only
        // characters 0 to 3 get the dark color, and the rest keeps the view's own color.
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.exam_page_item_helper_008) + ExamUtils.answerText(question));
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.v4_text_111111)), 0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAnswer.setText(spannableString);

        String answerDesc = question.getDescription();
        if (!TextUtils.isEmpty(answerDesc)) {
            mTvAnswerDesc.setText(answerDesc);
            mTvAnswerDesc.setVisibility(View.VISIBLE);
        } else {
            mTvAnswerDesc.setVisibility(View.GONE);
        }

        // The explanation images go into a fixed 3x3 grid. The number of rows opened is the fewest
        // that fit the list, and the ninth slot is the limit.
        final List<String> descImgList = question.getDescImages();
        if (CommonUtils.isCollectionEmpty(descImgList)) {
            mLayoutAnswerImage.setVisibility(View.GONE);
        } else {
            List<ImageView> descImgViews = new ArrayList<>();

            // Size bands: 1 to 3 images use one row, 4 to 6 use two, and 7 or more use all three.
            // For example, 5 images open rows 1 and 2 with six slots.
            if (descImgList.size() < 4) {
                descImgViews.add(mIv01);
                descImgViews.add(mIv02);
                descImgViews.add(mIv03);
                mLayoutLine1.setVisibility(View.VISIBLE);
                mLayoutLine2.setVisibility(View.GONE);
                mLayoutLine3.setVisibility(View.GONE);
            } else if (descImgList.size() < 7) {
                descImgViews.add(mIv01);
                descImgViews.add(mIv02);
                descImgViews.add(mIv03);
                descImgViews.add(mIv04);
                descImgViews.add(mIv05);
                descImgViews.add(mIv06);
                mLayoutLine1.setVisibility(View.VISIBLE);
                mLayoutLine2.setVisibility(View.VISIBLE);
                mLayoutLine3.setVisibility(View.GONE);
            } else {
                descImgViews.add(mIv01);
                descImgViews.add(mIv02);
                descImgViews.add(mIv03);
                descImgViews.add(mIv04);
                descImgViews.add(mIv05);
                descImgViews.add(mIv06);
                descImgViews.add(mIv07);
                descImgViews.add(mIv08);
                descImgViews.add(mIv09);
                mLayoutLine1.setVisibility(View.VISIBLE);
                mLayoutLine2.setVisibility(View.VISIBLE);
                mLayoutLine3.setVisibility(View.VISIBLE);
            }

            // The loop is bounded by the slot count, so images past the ninth are not shown. With
            // 5 images, slots 0 to 4 load and the sixth slot is set INVISIBLE, not GONE, so the
            // row keeps its spacing.
            for (int i = 0; i < descImgViews.size(); i++) {
                if (i < descImgList.size()) {
                    // A loading drawable is set first so the slot never shows a previously loaded
                    // picture while the new one arrives.
                    descImgViews.get(i).setImageResource(R.drawable.pic_load_ing);
                    descImgViews.get(i).setVisibility(View.VISIBLE);
                    ImageLoader.loadPlaceholderImage(descImgViews.get(i), descImgList.get(i));
                    // Each listener gets the whole list plus its own index, so a tap can open the
                    // gallery at that image.
                    descImgViews.get(i).setOnClickListener(new ImageListClickListener(this, descImgList, i));
                } else {
                    descImgViews.get(i).setVisibility(View.INVISIBLE);
                }
            }

            mLayoutAnswerImage.setVisibility(View.VISIBLE);
        }

        // The explanation label is hidden only when both the text and the image grid are hidden;
        // if either one shows, the label shows.
        if (mLayoutAnswerImage.getVisibility() == View.GONE && mTvAnswerDesc.getVisibility() == View.GONE) {
            mTvAnswerDescLabel.setVisibility(View.GONE);
        } else {
            mTvAnswerDescLabel.setVisibility(View.VISIBLE);
        }

        mDividerSmall.setVisibility(mMode == 2 ? View.VISIBLE : View.GONE);
        mDividerBig.setVisibility(mMode == 3 ? View.VISIBLE : View.GONE);

        // Added last, so the container receives the view only after it is fully configured.
        mContainer.addView(mItemView);
    }

    /**
     * Does nothing unless a player exists and is playing. Otherwise it clears the player's ready
     * flag, restores the play icon and pauses.
     */
    public void stopAudio() {
        if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
            mAudioPlayer.ready = false;
            mIvPlay.setImageResource(R.drawable.v4_pic_course_frequency_icon_play);
            mAudioPlayer.pause();
        }
    }

    /**
     * Builds a new option helper over mLayoutOptions and seeds it with the saved selection. The
     * voting result is shown only in review mode. The handler gets the singleSelect flag so it can
     * tell one-pick questions from multi-pick ones, and render is called last after all settings
     * are applied.
     */
    public final void setupOptions(boolean singleSelect) {
        mOptionsHelper = new ExamOptionHelper(mContext, mLayoutOptions);
        mOptionsHelper.getOptionViews(mQuestion.getExamQuestionOptionVos());
        mOptionsHelper.setSelectedIds(mSubmitBean.getUserAnswer());
        mOptionsHelper.setShowVoteResult(mReviewMode);
        mOptionsHelper.setOptionSelectListener(new OptionSelectionHandler(this, singleSelect));
        mOptionsHelper.render();
    }

    /**
     * The saved text is loaded before the watcher is attached, so filling the box does not count
     * as a user edit. Read-only items never get a watcher, so they cannot write back to the submit
     * bean.
     */
    public final void setupEssayInput() {
        mEdtContent.setText(mSubmitBean.getProbResult());

        if (!mEditable) {
            mEdtContent.setEnabled(false);
        } else {
            mEdtContent.setEnabled(true);
            mEdtContent.addTextChangedListener(new EssayTextWatcher(this));
        }
    }

    /**
     * The seek bar and play button are wired to a new player. Only the URL is stored here; nothing
     * loads until the play button is pressed.
     */
    public final void setupAudio() {
        mAudioUrl = mQuestion.getUrl();
        mAudioPlayer = new AudioPlayer2(mSeekBar, mTvDuration, mTvPlayTime, mIvPlay);
        mSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(mAudioPlayer));
        mIvPlay.setOnClickListener(new PlayButtonListener(this));

        // The duration string is a total number of seconds, split into zero-padded minutes and
        // seconds. For example, 125 gives m=2 and s=5, shown as " / 02:05", and 6000 gives " /
        // 100:00".
        String time = mQuestion.getAudioTime();
        if (!TextUtils.isEmpty(time)) {
            int total = Integer.parseInt(time);
            int s = total % 60;
            int m = total / 60;
            String mStr = m > 9 ? String.valueOf(m) : "0" + m;
            String sStr = s > 9 ? String.valueOf(s) : "0" + s;
            mTvDuration.setText(" / " + mStr + ":" + sStr);
        } else {
            mTvDuration.setText(" / 00:00");
        }
    }

    /**
     * Clearing first keeps the flexbox from showing stale views from a previous question.
     */
    public final void fillBlanks() {
        mFlexboxLayout.removeAllViews();
        mEditTexts = new ArrayList<>();
        String content = mPrefix + mQuestion.getContent();

        // Each "$spaces$" marker in the content becomes an input field
        int blankCount = 0;
        // quoteReplacement escapes each '$', so the compiled regex matches the literal marker text
        // rather than treating '$' as an anchor.
        String blankMark = Matcher.quoteReplacement("$spaces$");
        Pattern pattern = Pattern.compile(blankMark);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            blankCount++;
        }

        BlankTextWatcher textWatcher = new BlankTextWatcher(this);
        // A limit of -1 keeps trailing empty pieces, so a marker at the end still yields a final
        // empty part and parts.length equals blankCount + 1.
        String[] parts = content.split(blankMark, -1);

        // Each character gets its own TextView so the flexbox can wrap the sentence at any
        // character. An input follows every part except the last. For example, "A$spaces$B" gives
        // parts ["A","B"] and the views A, input, B.
        for (String part : parts) {
            for (int i = 0; i < part.length(); i++) {
                TextView tv = (TextView) mInflater.inflate(R.layout.exam_page_helper_item_text_view, null);
                tv.setText(String.valueOf(part.charAt(i)));
                mFlexboxLayout.addView(tv);
            }

            if (blankCount > 0) {
                EditText et = (EditText) mInflater.inflate(R.layout.exam_page_helper_item_edit_text, null);
                // One watcher instance is shared by all blanks, so any change can be collected
                // from mEditTexts as a whole.
                et.addTextChangedListener(textWatcher);
                et.setEnabled(mEditable);
                mFlexboxLayout.addView(et);
                mEditTexts.add(et);
                blankCount--;
            }
        }

        // The saved answer holds the blanks joined by a literal delimiter. It is split back and
        // written into the inputs only when the piece count matches the number of blanks exactly;
        // otherwise every blank stays empty.
        String filledAnswer = mSubmitBean.getProbResult();
        if (!TextUtils.isEmpty(filledAnswer)) {
            String delimiter = Matcher.quoteReplacement("@sc$ho@");
            String[] filledAnswers = filledAnswer.split(delimiter, -1);
            if (mEditTexts.size() == filledAnswers.length) {
                for (int i = 0; i < filledAnswers.length; i++) {
                    mEditTexts.get(i).setText(filledAnswers[i]);
                }
            }
        }
    }

    /**
     * Returns null when the answer is acceptable and a message string otherwise. Choice types read
     * the selection list from the submit bean, types 4 and 5 read the saved text, and type 6 reads
     * the live inputs. Type 7 and any unlisted type always pass.
     */
    public String validateAnswer() {
        if (mQuestion == null) return mContext.getString(R.string.exam_page_item_helper_010);

        switch (mQuestion.getQuestionTypeId()) {
            case 1:
                if (mSubmitBean.getUserAnswer().isEmpty()) {
                    return mContext.getString(R.string.exam_page_item_helper_011);
                }
                break;
            case 2:
                // A limitSelect of 2 needs at least one pick; any other value needs at least two.
                // For example, a single pick passes when the limit is 2 and fails otherwise.
                if (mQuestion.getLimitSelect() == 2) {
                    if (mSubmitBean.getUserAnswer().isEmpty()) {
                        return mContext.getString(R.string.exam_page_item_helper_011);
                    }
                } else {
                    if (mSubmitBean.getUserAnswer().size() < 2) {
                        return mContext.getString(R.string.exam_page_item_helper_012);
                    }
                }
                break;
            case 3:
                if (mSubmitBean.getUserAnswer().isEmpty()) {
                    return mContext.getString(R.string.exam_page_item_helper_011);
                }
                break;
            case 4:
                if (TextUtils.isEmpty(mSubmitBean.getProbResult())) {
                    return mContext.getString(R.string.exam_page_item_helper_013);
                }
                break;
            case 5:
                if (TextUtils.isEmpty(mSubmitBean.getProbResult())) {
                    return mContext.getString(R.string.exam_page_item_helper_013);
                }
                break;
            case 6:
                // Counts as unanswered only when no blank has any text
                boolean isEmpty = true;
                // If fillBlanks never ran, mEditTexts is null, isEmpty stays true and the item is
                // reported as unanswered. Whitespace-only input also counts as empty because of
                // the trim.
                if (mEditTexts != null) {
                    for (EditText et : mEditTexts) {
                        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
                            isEmpty = false;
                            break;
                        }
                    }
                }
                if (isEmpty) {
                    return mContext.getString(R.string.exam_page_item_helper_013);
                }
                break;
        }

        return null;
    }

    public AudioPlayer2 getAudioPlayer() {
        return mAudioPlayer;
    }

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public List<EditText> getBlankEdits() {
        return mEditTexts;
    }

    public Context getContext() {
        return mContext;
    }

    public ItemListener getListener() {
        return mItemListener;
    }

    public ExamOptionHelper getOptionsView() {
        return mOptionsHelper;
    }

    public ImageView getPlayButton() {
        return mIvPlay;
    }

    public ExamQuestionVo getQuestion() {
        return mQuestion;
    }

    public boolean isAnswerShown() {
        return mAnswerShown;
    }

    /**
     * Only changes the flag, with no listener call or view update, unlike setShowAnswer.
     */
    public void setAnswerShown(boolean shown) {
        mAnswerShown = shown;
    }

    public boolean isAnswerVisible() {
        return mAnswerVisible;
    }

    public boolean isAudioEnabled() {
        return mAudioEnabled;
    }

    public boolean isEditable() {
        return mEditable;
    }
}
