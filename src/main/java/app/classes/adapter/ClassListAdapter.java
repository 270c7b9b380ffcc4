/*
 * Binds class summaries into list rows through SimpleListAdapter's convert callback: image, a
 * title highlighted by a search keyword, red-point dot, member count, address, date ranges, a
 * state label and a sign-up marker. It also owns the red-point list that ClassItemClickListener
 * edits on tap, so a removal there plus notifyDataSetChanged hides the dot on the next bind. Each
 * bind attaches a new click listener bound to that row's class.
 */
package app.classes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.ClassDefineAllVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.base.SimpleListAdapter;
import app.widget.refresh.ViewHolder;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends SimpleListAdapter<ClassDefineAllVo> {

    /**
     * Shared with ClassItemClickListener, which removes entries from it; entries are matched to
     * classes by object id.
     */
    public List<RedPointVo> redPoints;
    /**
     * Search text passed to CommonUtils.highlightText for each title; a new value set through
     * setKeyword takes effect on the next bind.
     */
    public String           keyword;

    public ClassListAdapter(Context context, List<ClassDefineAllVo> courses, List<RedPointVo> redPoints) {
        super(context, courses, R.layout.lv_class_item);
        this.redPoints = redPoints;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Collects every red point whose object id equals the class id into a fresh list. The result
     * is empty when nothing matches, and also when CommonUtils reports redPoints as empty.
     */
    public final List<RedPointVo> findRedPointsFor(long classId) {
        List<RedPointVo> result = new ArrayList<RedPointVo>();
        if (!CommonUtils.isCollectionEmpty(redPoints)) {
            for (RedPointVo rp : redPoints) {
                if (classId == rp.getObjId()) {
                    result.add(rp);
                }
            }
        }
        return result;
    }

    /**
     * Same match as findRedPointsFor, but it stops at the first hit; used once per row to decide
     * the dot's visibility.
     */
    public final boolean hasRedPoint(long classId) {
        if (!CommonUtils.isCollectionEmpty(redPoints)) {
            for (RedPointVo rp : redPoints) {
                if (classId == rp.getObjId()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(ViewHolder holder, final ClassDefineAllVo classVo, int position) {
        ImageView mIvIcon = (ImageView) holder.findView(R.id.mIvIcon);
        ImageLoader.loadImage(mIvIcon, classVo.getImageUrl(), R.drawable.pic_load_ing, R.drawable.class_default_img);

        // The top divider is shown only above the first row.
        holder.setVisible(R.id.mViewDividerAtFirst, position == 0);
        TextView mTvTitle = (TextView) holder.findView(R.id.mTvTitle);
        mTvTitle.setText(classVo.getClassName());
        CommonUtils.highlightText(mTvTitle, keyword);
        holder.findView(R.id.mIvRedPoint).setVisibility(hasRedPoint(classVo.getClassId()) ? View.VISIBLE : View.GONE);
        holder.setText2(R.id.mTvUserNum, classVo.getJoinUserCount() + context.getString(R.string.class_adapter_004));


        // A missing address uses INVISIBLE, so the row keeps its layout.
        if(TextUtils.isEmpty(classVo.getAddress())){
            holder.findView(R.id.mTvAddress).setVisibility(View.INVISIBLE);
        }else{
            holder.findView(R.id.mTvAddress).setVisibility(View.VISIBLE);
            holder.setText2(R.id.mTvAddress, classVo.getAddress());
        }

        String timeStr = TimeUtils.formatDateShort(classVo.getBeginTime()) + " - " + TimeUtils.formatDateShort(classVo.getEndTime());
        holder.setText2(R.id.mTvTime, context.getString(R.string.class_adapter_005, timeStr));

        TextView mTvAttendClassTime = (TextView) holder.findView(R.id.mTvAttendClassTime);
        // The lesson date range appears only for class type 2 with both lesson times positive; for
        // example, a begin time of 0 hides it, and GONE removes its space.
        if(classVo.getClassType()== 2
                && classVo.getLessonBeginTime()>0 && classVo.getLessonEndTime()>0){
            String attendTimeStr = TimeUtils.formatDateShort(classVo.getLessonBeginTime()) + " - " + TimeUtils.formatDateShort(classVo.getLessonEndTime());
            mTvAttendClassTime.setText(context.getString(R.string.class_adapter_006,attendTimeStr));
            mTvAttendClassTime.setVisibility(View.VISIBLE);
        }else{
            mTvAttendClassTime.setVisibility(View.GONE);
        }

        TextView mTvState = (TextView) holder.findView(R.id.mTvState);
        // States 1 to 3 each set a label and a matching background; any other value sets neither.
        switch (classVo.getState()) {
            case 1:
                mTvState.setText(context.getString(R.string.class_adapter_001));
                mTvState.setBackgroundResource(R.drawable.v4_pic_class_icon_label_not_start);
                break;
            case 2:
                mTvState.setText(context.getString(R.string.class_adapter_002));
                mTvState.setBackgroundResource(R.drawable.v4_pic_class_icon_label_start);
                break;
            case 3:
                mTvState.setText(context.getString(R.string.class_adapter_003));
                mTvState.setBackgroundResource(R.drawable.v4_pic_class_icon_label_finish);
                break;
        }

        boolean isSignUp = (classVo.getJoinState()==1); // 1:报名中 2:报名成功
        holder.setVisible(R.id.mIvApplyIng, isSignUp);
        
        // Replaced on every bind, so a recycled row opens the class it currently shows.
        holder.getItemView().setOnClickListener(new ClassItemClickListener(ClassListAdapter.this,classVo));
    }

}
