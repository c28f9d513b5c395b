/*
 * Feeds a list view with one row per VehicleRecordBean, showing its departure site name,
 * incomplete count and delivery time after fixed label prefixes. getView inflates
 * item_transit_vehicle_record only when no recycled row is passed in, stores a ViewHolder in the
 * row's tag and reuses that tag on later calls, so the views of each row are looked up only once.
 * The adapter keeps the list reference given to the constructor and reads it on every call instead
 * of copying it.
 */
package com.sollaro.kt56yunchang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.model.bean.VehicleRecordBean;

import java.util.List;

public class TransitVehicleRecordAdapter extends BaseAdapter{

	private List<VehicleRecordBean> mDataList;
    private LayoutInflater mInflater;
    private Context mContext;

    public TransitVehicleRecordAdapter(List<VehicleRecordBean> dataList, Context ctx) {
        mDataList = dataList;
        mContext = ctx;
        mInflater=LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing here.
        return mDataList == null? 0: mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id names the same bean only while the list
        // order stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_transit_vehicle_record,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.tvShipper.setText("出发网点："+mDataList.get(position).getLeaveSitesName());
        holder.tvNoCompleteCount.setText("未接单数："+mDataList.get(position).getNo_complete_count());
        holder.tvDeliverTime.setText("发货时间："+mDataList.get(position).getDeliver_time());
        return convertView;
    }


    static class ViewHolder {
    	
    	@Bind(R.id.tv_shipper)
        TextView tvShipper; 
    	@Bind(R.id.tv_no_complete_count)
        TextView tvNoCompleteCount; 
    	@Bind(R.id.tv_deliver_time)
        TextView tvDeliverTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
         }
    }
}
