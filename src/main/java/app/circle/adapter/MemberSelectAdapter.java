/*
 * RecyclerView adapter that shows a list of users, each as an avatar plus a name. setUsers swaps
 * in a new list by reference and refreshes every row. showNickName decides at bind time whether
 * the nickname or the real name is shown. A null list counts as empty.
 */
package app.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;

import app.ui.util.ImageLoader;

import java.util.List;

public class MemberSelectAdapter extends RecyclerView.Adapter<MemberSelectAdapter.MemberViewHolder> {

    public List<UserInfo3rdVo> users;

    public LayoutInflater      inflater;

    public Context             context;

    public boolean showNickName = false;

    public MemberSelectAdapter(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public MemberViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated against the parent without attaching, so the layout params come from the
        // RecyclerView.
        return new MemberViewHolder(this.inflater.inflate(R.layout.recycleview_member_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MemberViewHolder holder, final int position) {
        // Read on each bind; setShowNickName triggers no refresh, so set it before setUsers or
        // before the next rebind.
        if (this.showNickName) {
            MemberViewHolder.getNameView(holder).setText(this.users.get(position).getNickName());
        } else {
            MemberViewHolder.getNameView(holder).setText(this.users.get(position).getRealName());
        }
        // The avatar loader also receives the user's sex.
        ImageLoader.loadHeadImage(MemberViewHolder.getAvatarView(holder), this.users.get(position).getAvasterURL(), this.users.get(position).getSex());
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so onBindViewHolder never runs against a null list.
        return this.users == null ? 0 : this.users.size();
    }

    public void setUsers(final List<UserInfo3rdVo> users) {
        this.users = users;
        this.notifyDataSetChanged();
    }

    public void setShowNickName(final boolean showNickName) {
        this.showNickName = showNickName;
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;

        public TextView  nameView;

        public MemberViewHolder(final View itemView) {
            super(itemView);
            // Views are found once per holder and reused on every later bind.
            this.avatarView = (ImageView) itemView.findViewById(R.id.avatar_iv);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
        }

        public static TextView getNameView(final MemberViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getAvatarView(final MemberViewHolder holder) {
            return holder.avatarView;
        }
    }
}
