/*
 * Renders a game as a vertically scrolling map of rounds and sub-rounds and keeps it in step with
 * quest progress. onDataReady reads the game, quest and task ids from the intent, registers for
 * EventBus events and requests the game detail. loadMap then flattens the rounds and their
 * sub-rounds into mapItems and lays them out row by row, each row reusing the same list of path
 * positions. Rows are inserted at the top of the container, so the first items end up at the
 * bottom of the screen. Event handlers refresh the score header, replace cached rounds, focus a
 * quest, or queue a reload that updateLastMark runs on the next resume.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameDetailVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameInfoVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameUserVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.NodeBig;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.NodeSmall;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.NodeXyPath;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.SkinBody;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.ui.util.LocalDbHelper;
import app.preferences.ModulePrefs;
import app.dialog.BottomMenuDialog;
import app.base.BaseActivity2;
import app.game.listener.GameMapBackgroundTarget;
import app.game.listener.GameMapChoiceListener;
import app.game.listener.GameMapDetailCallback;
import app.game.listener.GameMapItemCallback;
import app.game.listener.GameMapItemClickListener;
import app.game.listener.GameMapItemRequestCallback;
import app.game.listener.GameMapItemSelectListener;
import app.game.listener.GameMapPermissionListener;
import app.game.listener.GameMapRequestCallback;
import app.game.listener.ScrollToViewRunnable;
import app.study.dialog.GameDetailDialog;
import app.study.dialog.SelectStationDialog;
import app.study.model.GameInfoWrapper;
import app.study.model.GameItemWrapper;
import app.common.core.modules.game.event.GameReloadEvent;
import app.study.model.StringPair;
import app.course.model.GameItemHolder;
import app.ui.color.ColorApplier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName GameMapActivity
 */
public class GameMapActivity extends BaseActivity2 {

    @BindView(id = R.id.mScrollView)
    public ScrollView mScrollView;
    @BindView(id = R.id.mLayoutBackground)
    public LinearLayout mLayoutBackground;
    @BindView(id = R.id.mViewSpace)
    public View mViewSpace;
    @BindView(id = R.id.mLayoutContainer)
    public LinearLayout mLayoutContainer;
    @BindView(id = R.id.mIvBack)
    public ImageView mIvBack;
    @BindView(id = R.id.mTvPassCount)
    public TextView mTvPassCount;
    @BindView(id = R.id.mTvScore)
    public TextView mTvScore;
    @BindView(id = R.id.mTvRankNo)
    public TextView mTvRankNo;
    @BindView(id = R.id.mIvMore)
    public ImageView mIvMore;

    /**
     * The game id comes from the intent. Every event handler compares it against incoming ids and
     * ignores events for other games.
     */
    public String gameId;
    /**
     * A non-empty questId means the map was opened for one quest. loadMap then starts that quest
     * at once, and selectItem skips its lock check.
     */
    public String questId;
    /**
     * Forwarded unchanged to ApiClient.startQuest.
     */
    public String taskItemId;
    /**
     * Cancelled when a GameReloadEvent for this game arrives.
     */
    public GameDetailDialog requestTask;
    /**
     * Read by loadMap and openGameInfo, and written through setDetail. loadMap treats null as a
     * failed load and closes the screen.
     */
    public GameDetailVo detail;
    /**
     * Index of the next small-node skin for nextSmallNode to hand out. It wraps back to 0 after
     * the last skin.
     */
    public int smallNodeCursor;
    public LayoutInflater inflater;
    /**
     * Node and line positions, in dp, for one row. Its size is the number of map items placed per
     * row.
     */
    public List<NodeXyPath> nodeXyPaths;
    public List<NodeBig> bigNodes;
    public List<NodeSmall> smallNodes;

    /**
     * Quest id stored locally for this game through LocalDbHelper.findGameId. The map item with
     * this id shows the last-mark icon.
     */
    public String currentQuestId;
    /**
     * Stays false until the first updateLastMark call, which only sets it. Later resumes then
     * re-read the stored quest.
     */
    public boolean resumed;
    /**
     * Set together with reloadGameId and reloadQuestId by a GameReloadEvent. The fetch itself
     * waits for the next updateLastMark.
     */
    public boolean needsReload;
    public String reloadGameId;
    public String reloadQuestId;

    /**
     * The node view that currently shows the last mark. It is kept so the mark can be hidden there
     * when it moves to another item.
     */
    public View currentItemView;
    /**
     * Views collected for big nodes
     */
    public List<View> bigItemViews;
    /**
     * Round-level items only. The list is reversed after layout and feeds the station dialog.
     * GameItemWrapper events replace its entries.
     */
    public List<GameItemVo> roundItems;
    /**
     * Flat list in build order, with each round followed by its sub-rounds. addMapRow appends
     * exactly one view per holder to itemViews in the same order, so both lists share indices.
     */
    public List<GameItemHolder> mapItems;
    public List<View> itemViews;

    /**
     * Runs on every resume. It moves the last-mark icon to the item whose quest id is now stored
     * locally, scrolls that item into view, then performs any reload queued by a GameReloadEvent.
     */
    public final void updateLastMark() {
        if (!resumed) {
            resumed = true;
            return;
        }

        // The stored value can change while another screen is in front, so it is re-read here and
        // compared with the cached currentQuestId.
        String lastQuest = LocalDbHelper.findGameId(gameId);
        if (!CommonUtils.equalsNullSafe(currentQuestId, lastQuest)) {
            currentQuestId = lastQuest;
            if (currentItemView != null) {
                currentItemView.findViewById(R.id.mIvLastMark).setVisibility(View.GONE);
            }
            // Index i addresses both mapItems and itemViews, because addMapRow builds itemViews in
            // mapItems order. The loop stops at the first match.
            for (int i = 0; i < mapItems.size(); i++) {
                GameItemVo item = mapItems.get(i).getGameItem();
                if (CommonUtils.equalsNullSafe(currentQuestId, item.getQuestId())) {
                    itemViews.get(i).findViewById(R.id.mIvLastMark).setVisibility(View.VISIBLE);
                    currentItemView = itemViews.get(i);
                    centerView(currentItemView);
                    break;
                }
            }
        }

        // The flag is cleared before fetching, so one event causes one fetch. GameMapItemCallback
        // receives this activity to handle the result.
        if (needsReload) {
            needsReload = false;
            showLoading();
            ApiClient.fetchQuest(reloadGameId, reloadQuestId, new GameMapItemCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.mLayoutSelectStation:
                showStationDialog();
                break;
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mIvMore:
                // If either preference is off (the first defaults to false, the second to true), a
                // one-option menu handled by GameMapPermissionListener is shown. If both are on, a
                // two-option menu goes to GameMapChoiceListener.
                boolean canCreateTask = ModulePrefs.getBoolean("V4M107", false);
                boolean canQuerySummary = ModulePrefs.getBoolean("V4M015", true);
                if (!canCreateTask || !canQuerySummary) {
                    new BottomMenuDialog(this, new String[]
                        {getString(R.string.game_map_activity_001)}, new GameMapPermissionListener(this)).show();
                } else {
                    new BottomMenuDialog(this, new String[]
                        {getString(R.string.game_map_activity_002), getString(R.string.game_map_activity_003)},
                        new GameMapChoiceListener(this)).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onDataReady.
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    /**
     * Refreshes the three header labels from updated game info. It stops without changes when the
     * event, its info or the user's rank entry is null.
     */
    public void onEventMainThread(GameInfoWrapper event) {
        if (event == null) {
            return;
        }

        GameInfoVo info = event.getInfo();
        if (info == null) {
            return;
        }
        GameUserVo user = info.getMyRank();
        if (user == null) {
            return;
        }

        mTvPassCount.setText(getString(R.string.game_map_activity_006) + info.getPassCount());
        mTvScore.setText(getString(R.string.game_map_activity_007) + user.getScore());
        // A rank of 0 or below shows a fixed text with no number. For example, rank 5 shows the
        // game_map_activity_009 text followed by "5".
        if (user.getRankNum() <= 0) {
            mTvRankNo.setText(getString(R.string.game_map_activity_008));
        } else {
            mTvRankNo.setText(getString(R.string.game_map_activity_009) + user.getRankNum());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLastMark();
    }

    /**
     * Does nothing until detail has been set.
     */
    public final void openGameInfo() {
        if (detail != null) {
            GameInfoActivity.start(this, detail.getName(), detail.getDescription());
        }
    }

    /**
     * Builds the whole map from detail. Without detail, or if the skin lacks its background, big
     * node, path or small node lists, the screen shows a message and finishes. Otherwise it starts
     * the background load, fills the header, flattens the rounds, adds the rows, pads short
     * content, reverses the round lists and scrolls to the marked item.
     */
    public final void loadMap() {
        if (detail == null) {
            dismissProgressDialog();
            showMessage(getString(R.string.game_map_activity_004));
            finish();
            return;
        } else {
            SkinBody sb = detail.getSkinBody();
            if (sb == null || sb.getBackground() == null || sb.getBigNodeList() == null
                || sb.getNodesXyPathList() == null || sb.getSmallNodeList() == null) {
                dismissProgressDialog();
                showMessage(getString(R.string.game_map_activity_005));
                finish();
                return;
            }

            ImageLoader.loadBitmap(this, sb.getBackground().getUrl(), new GameMapBackgroundTarget(this));

            nodeXyPaths = sb.getNodesXyPathList();
            bigNodes = sb.getBigNodeList();
            smallNodes = sb.getSmallNodeList();

            mTvPassCount.setText(getString(R.string.game_map_activity_006) + detail.getPassQuestedNum());
            mTvScore.setText(getString(R.string.game_map_activity_007) + detail.getTotalScore());
            if (detail.getOrdSqu() <= 0) {
                mTvRankNo.setText(getString(R.string.game_map_activity_008));
            } else {
                mTvRankNo.setText(getString(R.string.game_map_activity_009) + detail.getOrdSqu());
            }

            bigItemViews = new ArrayList<View>();
            roundItems = new ArrayList<GameItemVo>();
            mapItems = new ArrayList<GameItemHolder>();
            itemViews = new ArrayList<View>();

            // Titles number the rounds and their sub-rounds. For example, the second round gets
            // "2." and its first sub-round "2.1". Rounds pass true to the holder and sub-rounds
            // pass false.
            List<GameItemVo> rounds = detail.getRoundLs();
            for (int i = 0; i < rounds.size(); i++) {
                roundItems.add(rounds.get(i));
                mapItems.add(new GameItemHolder(rounds.get(i), true, (i + 1) + "."));

                List<GameItemVo> subs = rounds.get(i).getSubRoundLs();
                for (int j = 0; j < subs.size(); j++) {
                    mapItems.add(new GameItemHolder(subs.get(j), false, (i + 1) + "." + (j + 1)));
                }
            }

            // Items are split into rows of nodeXyPaths.size(). For example, 11 items with 4 paths
            // give rowCount 2 and lastRowRest 3, so a third, partial row is added.
            int rowCount = mapItems.size() / nodeXyPaths.size();
            int lastRowRest = mapItems.size() % nodeXyPaths.size();
            int overTop = 0;
            View.OnClickListener clickListener = new GameMapItemClickListener(this);
            // overTop sums the first-node centre Y, in dp, that each addMapRow returns.
            for (int i = 0; i < rowCount; i++) {
                overTop += addMapRow(i, clickListener);
            }
            // 判断最后一行的列数
            if (lastRowRest > 0) {
                overTop += addMapRow(rowCount, clickListener);
            }

            // 内容高度不足一屏时，用占位view补足剩余高度
            int surplus = CommonUtils.getScreenHeight(this) - CommonUtils.dpToPx(this, (overTop + 120));
            if (surplus > 0) {
                mViewSpace.getLayoutParams().height = surplus;
            }

            // 反转bigItemViews和roundItems的顺序
            Collections.reverse(bigItemViews);
            Collections.reverse(roundItems);
            // currentItemView is the last view bindItemView marked while the rows were built.
            centerView(currentItemView);
            dismissProgressDialog();

            // Set only by startWithQuest. The matching item is started right away.
            if (!TextUtils.isEmpty(questId)) {
                selectInitialQuest();
            }
        }
    }

    public final void showStationDialog() {
        // Shows roundItems in its reversed order, including any entries replaced by
        // GameItemWrapper events.
        new SelectStationDialog(this, roundItems, new GameMapItemSelectListener(this)).show();
    }

    /**
     * Starts the first map item whose quest id equals questId. Nothing happens before loadMap has
     * run or when no item matches.
     */
    public final void selectInitialQuest() {
        if (mapItems == null) {
            return;
        }

        for (GameItemHolder map : mapItems) {
            if (map == null) {
                continue;
            }
            GameItemVo item = map.getGameItem();
            if (item == null) {
                continue;
            }
            if (CommonUtils.equalsNullSafe(questId, item.getQuestId())) {
                selectItem(item);
                return;
            }
        }
    }

    public final void selectItem(GameItemVo item) {
        // The lock check applies only when no questId came with the intent. A quest opened
        // directly is started even if its lock flag is "lock".
        if (TextUtils.isEmpty(questId)) {
            if ("lock".equals(item.getLockFlag())) {
                showMessage(getString(R.string.game_map_activity_010));
                return;
            }
        }

        showLoading();
        ApiClient.startQuest(item.getGameId(), item.getQuestId(), taskItemId, new GameMapRequestCallback(this));
    }

    /**
     * Returns the first big node whose type matches. When none matches it returns a new NodeBig,
     * so callers can read sizes without a null check.
     */
    public final NodeBig findBigNodeByType(String type) {
        for (NodeBig bigNode : bigNodes) {
            if (CommonUtils.equalsNullSafe(bigNode.getType(), type)) {
                return bigNode;
            }
        }
        return new NodeBig();
    }

    public final NodeSmall nextSmallNode() {
        // Hands out skins round-robin. With 3 skins, successive calls return indexes 0, 1, 2, 0,
        // and the cursor is already advanced when the skin is returned.
        NodeSmall result = smallNodes.get(smallNodeCursor++);
        // 如果下一个小节点的索引大于等于最大长度，则从0开始循环
        if (smallNodeCursor >= smallNodes.size()) {
            smallNodeCursor = 0;
        }
        return result;
    }

    /**
     * @param i        第几行
     * @param listener 小节点的点击监听器
     * @return 该行第一个节点中心的Y坐标
     */
    public final int addMapRow(int i, View.OnClickListener listener) {
        // Row i covers mapItems indexes i×n through i×n+n−1, where n is nodeXyPaths.size().
        int offset = i * nodeXyPaths.size();

        // load the root layout
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.game_map_activity_item, null);
        RelativeLayout lineLayout = (RelativeLayout) root.findViewById(R.id.mLayoutLineContainer);
        RelativeLayout itemLayout = (RelativeLayout) root.findViewById(R.id.mLayoutItemContainer);

        // 计算最后一行距离顶端的像素
        int overTop = 0;
        // True only for the final row, whether full or partial. overTop ends as the top edge, in
        // dp, of the row's last node. Subtracting it from every Y pulls that node to the top and
        // drops the empty space above it. For example, a last small node at nodeY 250 and 40 dp
        // tall gives overTop 230.
        if (mapItems.size() - offset <= nodeXyPaths.size()) {
            // nextSmallNode is called here only to measure. The cursor is restored so the
            // placement loop below hands out the same skins in the same order.
            int tempSmallNodeCursor = smallNodeCursor;
            for (int j = 0; j < nodeXyPaths.size(); j++) {
                int pos = offset + j;
                if (pos >= mapItems.size()) {
                    break;
                }

                GameItemHolder item = mapItems.get(pos);

                if (item != null) {
                    if (item.isSelected()) {
                        overTop = nodeXyPaths.get(j).getNodeY()
                            - (int) (findBigNodeByType(nodeXyPaths.get(j).getBigNodeType()).getHeight() / (float) 2);
                    } else {
                        overTop = nodeXyPaths.get(j).getNodeY() - (int) (nextSmallNode().getHeight() / (float) 2);
                    }
                }
            }
            smallNodeCursor = tempSmallNodeCursor;
        }

        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Centre of the row's first node after the overTop shift, in dp. This is the value loadMap
        // adds up.
        int firstNodeCenterY = 0;
        for (int j = 0; j < nodeXyPaths.size(); j++) {
            int pos = offset + j;
            if (pos >= mapItems.size()) {
                break;
            }

            NodeXyPath path = nodeXyPaths.get(j);
            GameItemHolder item = mapItems.get(pos);

            // 不是最后一个元素加入线条
            if (pos != mapItems.size() - 1) {
                View line = inflater.inflate(R.layout.game_map_activity_map_item_line, null);
                lineLayout.addView(line,
                    createNodeParams(path.getLineX(), path.getLineY() - overTop, path.getLineWidth(), path.getLineHeight()));
                ImageLoader.loadImage((ImageView) line.findViewById(R.id.mIvLine), path.getUrl(), R.drawable.none, R.drawable.none);
            }

            // Holders built as rounds take the big-node skin named by the path. Big nodes get no
            // click listener and no bindItemView, so they show no stars, status or last mark here.
            if (item.isSelected()) {
                View bigNode = inflater.inflate(R.layout.game_map_activity_map_item_big, null);
                ImageView bigNodePic = (ImageView) bigNode.findViewById(R.id.mIvBigPic);
                TextView bigNodeName = (TextView) bigNode.findViewById(R.id.mTvBigName);

                NodeBig b = findBigNodeByType(path.getBigNodeType());
                itemLayout
                    .addView(bigNode, createNodeParams(path.getNodeX(), path.getNodeY() - overTop, b.getWidth(), b.getHeight()));

                if (j == 0) {
                    firstNodeCenterY = path.getNodeY() + (int) (b.getHeight() / (float) 2) - overTop;
                }

                RelativeLayout.LayoutParams texLp = (RelativeLayout.LayoutParams) bigNodeName.getLayoutParams();
                // Skin margins are in dp and are converted to pixels before they are set.
                int margin = CommonUtils.dpToPx(this, b.getTextMarginTop());
                texLp.setMargins(0, margin, 0, 0);

                // Color.BLACK is passed as the fallback colour for the skin's text colour string.
                int textColor = CommonUtils.parseColorOrDefault(b.getTextColor(), Color.BLACK);
                bigNodeName.setTextColor(textColor);

                ImageLoader.loadImage(bigNodePic, b.getUrl(), R.drawable.none, R.drawable.none);

                // The label is the numbering title followed by the item name, for example "2.1"
                // plus the name.
                bigNodeName.setText(item.getTitle() + item.getGameItem().getName());

                bigItemViews.add(bigNode);
                itemViews.add(bigNode);
            } else {
                View smallNode = inflater.inflate(R.layout.game_map_activity_map_item_small, null);
                ImageView smallNodePic = (ImageView) smallNode.findViewById(R.id.mIvSmallPic);
                View layout = smallNode.findViewById(R.id.mLayoutScore);

                ColorTextView mvSmallName = (ColorTextView) smallNode.findViewById(R.id.mTvSmallName);

                NodeSmall s = nextSmallNode();
                itemLayout
                    .addView(smallNode, createNodeParams(path.getNodeX(), path.getNodeY() - overTop, s.getWidth(), s.getHeight()));
                if (j == 0) {
                    firstNodeCenterY = path.getNodeY() + (int) (s.getHeight() / (float) 2) - overTop;
                }

                RelativeLayout.LayoutParams infoLp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                int margin = CommonUtils.dpToPx(this, s.getInfoMarginTop());
                infoLp.setMargins(0, margin, 0, 0);

                int textColor = CommonUtils.parseColorOrDefault(s.getTextColor(), Color.BLACK);
                // 设置文字颜色和文字背景颜色
                ColorApplier.applyTextHelperColor(mvSmallName, textColor, true);

                // The text background falls back to Color.TRANSPARENT, unlike the text colour,
                // which falls back to black.
                int textBackgroundColor = CommonUtils.parseColorOrDefault(s.getTextBackgroundColor(), Color.TRANSPARENT);
                ColorApplier.applyTextViewColor(mvSmallName, textBackgroundColor, true);

                ImageLoader.loadImage(smallNodePic, s.getUrl(), R.drawable.none, R.drawable.none);

                mvSmallName.setText(item.getTitle() + item.getGameItem().getName());

                itemViews.add(smallNode);

                // Only sub-round nodes are clickable. bindItemView may also make this view
                // currentItemView.
                smallNode.setOnClickListener(listener);
                bindItemView(item.getGameItem(), smallNode);
            }
        }

        // Index 0 places each new row above those already added, so row 0 ends at the bottom and
        // the final row at the top.
        mLayoutContainer.addView(root, 0);
        return firstNodeCenterY;
    }

    /**
     * Converts the dp inputs to pixels and centres a view of the given size on (x, y). For
     * example, x=100, y=60, 40×40 at density 2 gives an 80×80 px view with margins 160 and 80.
     */
    public final RelativeLayout.LayoutParams createNodeParams(int x, int y, int width, int height) {
        x = CommonUtils.dpToPx(this, x);
        y = CommonUtils.dpToPx(this, y);
        width = CommonUtils.dpToPx(this, width);
        height = CommonUtils.dpToPx(this, height);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.setMargins((int) (x - (width / (float) 2)), (int) (y - (height / (float) 2)), 0, 0);
        return params;
    }

    public final void bindItemView(GameItemVo item, View nodeView) {
        ImageView ivScore = (ImageView) nodeView.findViewById(R.id.mIvScore);
        ImageView ivStart1 = (ImageView) nodeView.findViewById(R.id.mIvStart1);
        ImageView ivStart2 = (ImageView) nodeView.findViewById(R.id.mIvStart2);
        ImageView ivStart3 = (ImageView) nodeView.findViewById(R.id.mIvStart3);
        ImageView ivLastMark = (ImageView) nodeView.findViewById(R.id.mIvLastMark);

        // A lock flag of "lock" shows the lock icon. Otherwise the icon shows pass or unpass from
        // isQuestPass.
        if ("lock".equals(item.getLockFlag())) {
            ivScore.setImageResource(R.drawable.v4_pic_game2_icon_lock);
        } else {
            ivScore.setImageResource(item.isQuestPass() ? R.drawable.v4_pic_game2_icon_pass : R.drawable.v4_pic_game2_icon_unpass);
        }

        // Lights stars by the best star count. A count of 3 or more lights all three, 2 lights
        // two, 1 lights one, and 0 or less lights none.
        int score = item.getBestQuestStarNum();
        if (score >= 3) {
            ivStart1.setImageResource(R.drawable.v4_pic_game2_icon_map_star_hl);
            ivStart2.setImageResource(R.drawable.v4_pic_game2_icon_map_star_hl);
            ivStart3.setImageResource(R.drawable.v4_pic_game2_icon_map_star_hl);
        } else if (score >= 2) {
            ivStart1.setImageResource(R.drawable.v4_pic_game2_icon_map_star_hl);
            ivStart2.setImageResource(R.drawable.v4_pic_game2_icon_map_star_hl);
            ivStart3.setImageResource(R.drawable.v4_pic_game2_icon_map_star_nor);
        } else if (score >= 1) {
            ivStart1.setImageResource(R.drawable.v4_pic_game2_icon_map_star_hl);
            ivStart2.setImageResource(R.drawable.v4_pic_game2_icon_map_star_nor);
            ivStart3.setImageResource(R.drawable.v4_pic_game2_icon_map_star_nor);
        } else {
            ivStart1.setImageResource(R.drawable.v4_pic_game2_icon_map_star_nor);
            ivStart2.setImageResource(R.drawable.v4_pic_game2_icon_map_star_nor);
            ivStart3.setImageResource(R.drawable.v4_pic_game2_icon_map_star_nor);
        }

        // The item matching currentQuestId shows the mark and becomes currentItemView. When
        // several views are bound, the last match wins.
        if (CommonUtils.equalsNullSafe(currentQuestId, item.getQuestId())) {
            ivLastMark.setVisibility(View.VISIBLE);
            currentItemView = nodeView;
        } else {
            ivLastMark.setVisibility(View.GONE);
        }
    }

    public final void centerView(View view) {
        // Posting defers the scroll until after the current main-thread work instead of running it
        // immediately. ScrollToViewRunnable receives both this activity and the target view.
        mScrollView.post(new ScrollToViewRunnable(this, view));
    }

    /**
     * Locates the quest in mapItems, hides the old last mark, then re-fetches that quest and the
     * first later holder whose isSelected() is false. Each fetch carries its index. An id that is
     * not on the map does nothing.
     */
    public final void focusQuest(String gameId, String questId) {
        int index = -1;
        for (int i = 0; i < mapItems.size(); i++) {
            if (CommonUtils.equalsNullSafe(questId, mapItems.get(i).getGameItem().getQuestId())) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }

        if (currentItemView != null) {
            currentItemView.findViewById(R.id.mIvLastMark).setVisibility(View.GONE);
        }
        loadQuest(gameId, questId, index);

        // 继续加载其后的第一个小节点
        for (int i = index + 1; i < mapItems.size(); i++) {
            if (!mapItems.get(i).isSelected()) {
                GameItemVo item = mapItems.get(i).getGameItem();
                loadQuest(item.getGameId(), item.getQuestId(), i);
                return;
            }
        }
    }

    /**
     * The key is the game id and the value is the quest id. Events for other games are ignored.
     */
    public void onEventMainThread(StringPair event) {
        if (!CommonUtils.equalsNullSafe(gameId, event.getKey())) {
            return;
        }

        focusQuest(event.getKey(), event.getValue());
    }

    public final void loadQuest(String gameId, String questId, int index) {
        // The mapItems index travels with this activity into GameMapItemRequestCallback.
        ApiClient.fetchQuest(gameId, questId, new GameMapItemRequestCallback(this, index));
    }

    /**
     * Replaces the cached round that has the same quest id, so the station dialog shows fresh
     * data. mapItems and the drawn views are not touched. The event is ignored before loadMap or
     * for other games.
     */
    public void onEventMainThread(GameItemWrapper event) {
        GameItemVo item = event.getItem();
        if (item == null || roundItems == null) {
            return;
        }

        if (!CommonUtils.equalsNullSafe(gameId, item.getGameId())) {
            return;
        }

        for (int i = 0; i < roundItems.size(); i++) {
            if (CommonUtils.equalsNullSafe(roundItems.get(i).getQuestId(), item.getQuestId())) {
                roundItems.set(i, item);
                return;
            }
        }
    }

    /**
     * Only records the reload and cancels requestTask when one is set. The fetch runs in
     * updateLastMark on the next resume.
     */
    public void onEventMainThread(GameReloadEvent event) {
        if (!CommonUtils.equalsNullSafe(gameId, event.getGameId())) {
            return;
        }

        needsReload = true;
        reloadGameId = event.getGameId();
        reloadQuestId = event.getQuestId();
        if (requestTask != null) {
            requestTask.cancel();
        }
    }

    public static void startWithGameId(Context context, String gameId) {
        Intent i = new Intent(context, GameMapActivity.class);
        i.putExtra("gameId", gameId);
        context.startActivity(i);
    }

    /**
     * A non-empty questId makes loadMap start that quest and bypass the lock check.
     */
    public static void startWithQuest(Context context, String gameId, String questId, String taskItemId) {
        Intent i = new Intent(context, GameMapActivity.class);
        i.putExtra("gameId", gameId);
        i.putExtra("questId", questId);
        i.putExtra("taskItemId", taskItemId);
        context.startActivity(i);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.game_map_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        // Registration here is undone in onDestroy.
        EventBus.getDefault().register(this);

        // The intent extras and the inflater are set before the detail request because loadMap
        // depends on them.
        gameId = getIntent().getStringExtra("gameId");
        questId = getIntent().getStringExtra("questId");
        taskItemId = getIntent().getStringExtra("taskItemId");
        inflater = getLayoutInflater();
        // 设置界面全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Read before the map is built so bindItemView can mark the matching item.
        currentQuestId = LocalDbHelper.findGameId(gameId);
        mIvBack.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        findViewById(R.id.mLayoutSelectStation).setOnClickListener(this);

        showLoading();
        // The response goes to GameMapDetailCallback, which is given this activity.
        ApiClient.fetchGameDetail(gameId, new GameMapDetailCallback(this));
    }

    // Accessors used by the helper classes of this screen.
    public static String getGameId(GameMapActivity owner) {
        return owner.gameId;
    }

    public static void setDetail(GameMapActivity owner, GameDetailVo value) {
        // loadMapFor should run only after this is set. With null, loadMap shows a message and
        // finishes.
        owner.detail = value;
    }

    public static void selectItem(GameMapActivity owner, GameItemVo item) {
        // Goes through the instance method, so the questId and lock rules still apply.
        owner.selectItem(item);
    }

    public static void openGameInfo(GameMapActivity owner) {
        owner.openGameInfo();
    }

    public static void showToast(GameMapActivity owner, String msg) {
        // Calls the instance showToast available to this activity.
        owner.showToast(msg);
    }

    public static void showMessage(GameMapActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public final GameMapActivity getHostActivity() {
        return this;
    }

    public final void scrollTo(View view) {
        centerView(view);
    }

    public final void bindItem(GameItemVo item, View view) {
        bindItemView(item, view);
    }

    public static LinearLayout getBackgroundLayout(GameMapActivity owner) {
        return owner.mLayoutBackground;
    }

    public static GameMapActivity getOwnerActivity(GameMapActivity owner) {
        return owner;
    }

    public static GameMapActivity getHostContext(GameMapActivity owner) {
        return owner;
    }

    public static void loadMapFor(GameMapActivity owner) {
        // Builds the map from whatever detail holds at the time of the call.
        owner.loadMap();
    }

    public static void showWarning(GameMapActivity owner, String msg) {
        // Same effect as showMessage.
        owner.showMessage(msg);
    }

    public static void showErrorMessage(GameMapActivity owner, String msg) {
        // Also routed to showMessage.
        owner.showMessage(msg);
    }
}
