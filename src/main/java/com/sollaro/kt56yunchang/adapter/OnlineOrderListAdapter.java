/*
 * Lists online WeChat orders, turning each OnlineOrderBean into an item_online_order row of
 * labelled text lines. getView recycles rows through a ViewHolder kept in the view tag. It
 * rewrites all eight lines on each call, so no text from a previous order survives reuse.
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
import com.sollaro.kt56yunchang.model.bean.OnlineOrderBean;

import java.util.List;

public class OnlineOrderListAdapter extends BaseAdapter {

	private List<OnlineOrderBean> mDataList;
	private Context mContext;
	private LayoutInflater mInflater;

	public OnlineOrderListAdapter(List<OnlineOrderBean> list, Context context) {
		mDataList = list;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Only this method tolerates a null list; the others index it directly.
		return (mDataList == null) ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater
					.inflate(R.layout.item_online_order, parent, false);
			holder = new ViewHolder(convertView);
			// The tag holds the holder, so a recycled row skips the ButterKnife lookup.
			convertView.setTag(holder);
		}

		holder.trackNumber
				.setText("微信订单号:" + mDataList.get(position).getWechat_order_code());
		holder.daozhan.setText("到站:" + mDataList.get(position).getConsName());
		// Name and count are joined with no separator; for example, name 家具 and count 3 show as
		// 货物:家具3. A null getter value prints as the text null through string concatenation.
		holder.cargoInfo.setText("货物:" + mDataList.get(position).getCargo_name()
				+ mDataList.get(position).getCargo_number());
		holder.consignorName
				.setText("发货人:" + mDataList.get(position).getShipments_name());
		holder.consignorPhone.setText(
				"发货电话:" + mDataList.get(position).getShipments_phone());
		holder.consigneeName
				.setText("收货人:" + mDataList.get(position).getConsignee_name());
		holder.consigneePhone.setText(
				"收货电话:" + mDataList.get(position).getConsignee_phone());
		holder.date.setText("订单日期:" + mDataList.get(position).getCreate_time());
		return convertView;
	}

	class ViewHolder {
		@Bind(R.id.trackNumber)
		TextView trackNumber;
		@Bind(R.id.daozhan)
		TextView daozhan;
		@Bind(R.id.cargoInfo)
		TextView cargoInfo;
		@Bind(R.id.consignorName)
		TextView consignorName;
		@Bind(R.id.consignorPhone)
		TextView consignorPhone;
		@Bind(R.id.consigneeName)
		TextView consigneeName;
		@Bind(R.id.consigneePhone)
		TextView consigneePhone;
		@Bind(R.id.date)
		TextView date;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
