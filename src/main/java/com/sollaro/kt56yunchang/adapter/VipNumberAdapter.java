/*
 * Feeds a list view with one row per VipNumberBean, showing its VIP number, contact person,
 * company name and address as plain text with no label prefixes. getView inflates item_vip_layout
 * only when the list view passes no recycled row, keeps a ViewHolder in the row tag and reuses it
 * on later calls. The list reference passed to the constructor is read on every call rather than
 * copied.
 */
package com.sollaro.kt56yunchang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;

import java.util.List;

public class VipNumberAdapter extends BaseAdapter{

    private List<VipNumberBean> mDataList;
    private LayoutInflater mInflater;
    private Context mContext;

    public VipNumberAdapter(List<VipNumberBean> dataList, Context context) {
        mDataList = dataList;
        mContext = context;
        mInflater=LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mDataList == null? 0: mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing parent together with false lets the row take its layout parameters from the
            // list without being attached to it, because the list view attaches rows itself.
            convertView = mInflater.inflate(R.layout.item_vip_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.vipNumber.setText(mDataList.get(position).getVip_no());
        holder.contact.setText(mDataList.get(position).getContact_man());
        holder.companyName.setText(mDataList.get(position).getCompany_name());
        holder.address.setText(mDataList.get(position).getAddress());
        return convertView;
    }

    /**
     * Unlike the other holders here, this class is not static, so each instance keeps a reference
     * to the adapter that created it.
     */
    class ViewHolder {

        @Bind(R.id.vipNumber)
        TextView vipNumber;
        @Bind(R.id.contact)
        TextView contact;
        @Bind(R.id.companyName)
        TextView companyName;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.llt_siteName)
        LinearLayout lltSiteName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
