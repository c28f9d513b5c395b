/*
 * Feeds a list view with one row per VehicleRecordDetailBean: cargo code, consignee name and
 * phone, cargo name, an optional remark, creation time and a receive status. Rows are inflated
 * from item_transit_vehicle_record_detail only when no recycled view is passed in, and the
 * ViewHolder kept in the row tag is reused after that. Because rows are recycled, getView sets
 * every field on each call, including clearing the status text and the remark, so nothing from an
 * earlier item stays visible.
 */
package com.sollaro.kt56yunchang.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.model.bean.VehicleRecordDetailBean;
import com.sollaro.kt56yunchang.utils.ToolString;

import java.util.List;

public class TransitVehicleRecordDetailAdapter extends BaseAdapter {

    private List<VehicleRecordDetailBean> mDataList;
    private LayoutInflater mInflater;
    private Context mContext;

    public TransitVehicleRecordDetailAdapter(List<VehicleRecordDetailBean> dataList, Context ctx) {
        mDataList = dataList;
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        return mDataList == null ? 0 : mDataList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_transit_vehicle_record_detail,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.tvShortOrderCode.setText("货号：" + mDataList.get(position).getSHORT_ORDER_CODE());

        // The arrow icon gets bounds at its minimum size because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, uses the bounds already on the drawable and draws nothing for
        // a drawable without them.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_goto);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Only a receive status of exactly "1" counts as received: the status shows 已接 with no
        // icon. Any other value, including null or empty, shows empty text with the arrow on the
        // right.
        if (!ToolString.isEmpty(mDataList.get(position).getReceive_status())
                && "1".equals(mDataList.get(position).getReceive_status())) {
            holder.tvOderStatus.setText("已接");
            holder.tvOderStatus.setCompoundDrawables(null, null, null, null);
        } else {
            holder.tvOderStatus.setText("");
            holder.tvOderStatus.setCompoundDrawables(null, null, drawable, null);

        }
        holder.tvConsigneeName.setText(
                "收货人：" + mDataList.get(position).getCONSIGNEE_NAME() + " " + mDataList.get(position).getCONSIGNEE_PHONE());
        holder.tvCargoName.setText("货名：" + mDataList.get(position).getCARGO_NAME());

        // An empty remark hides the remark view with GONE so it takes no space. Its text is also
        // cleared, so a recycled row cannot show the previous item's remark if it is made visible
        // again.
        if (!ToolString.isEmpty(mDataList.get(position).getREMARK())) {
            holder.tvRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText("备注：" + mDataList.get(position).getREMARK());
        } else {
            holder.tvRemark.setText("");
            holder.tvRemark.setVisibility(View.GONE);
        }

        holder.tvCreateDate.setText("日期：" + mDataList.get(position).getCREATE_TIME());


        return convertView;
    }


    static class ViewHolder {

        @Bind(R.id.tv_short_order_code)
        TextView tvShortOrderCode;
        @Bind(R.id.tv_consignee_name)
        TextView tvConsigneeName;
        @Bind(R.id.tv_cargo_name)
        TextView tvCargoName;
        @Bind(R.id.tv_remark)
        TextView tvRemark;
        @Bind(R.id.tv_create_date)
        TextView tvCreateDate;
        @Bind(R.id.tv_order_status)
        TextView tvOderStatus;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
