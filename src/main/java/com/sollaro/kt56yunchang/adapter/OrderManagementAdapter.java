/*
 * Shows managed orders as item_edit_order_new rows, one per OrderBean. getView reuses the
 * ViewHolder stored in a recycled row's tag, or inflates and tags a new one. It then rewrites all
 * eleven labelled lines, building the cargo line from the name plus one quantity chosen by a fixed
 * precedence.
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
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.utils.ToolString;

import java.util.List;

public class OrderManagementAdapter extends BaseAdapter {

	private List<OrderBean> mDataList;
	private Context mContext;
	private LayoutInflater mInflater;

	public OrderManagementAdapter(List<OrderBean> list, Context context) {
		mDataList = list;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list reads as no rows, but getItem and getView assume a list is present.
		return (mDataList == null) ? 0 : mDataList.size();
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
		final ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater
					.inflate(R.layout.item_edit_order_new, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.trackNumber
				.setText("运单号:" + mDataList.get(position).getOrder_code());
		holder.daozhan.setText("到站:" + mDataList.get(position).getCons_name());
		StringBuilder sb=new StringBuilder("货物：");
		sb.append(mDataList.get(position).getCargo_name()).append(" | ");
		// Quantity precedence is piece count, then weight, then volume. A value is used only if it
		// passes the ToolString.isEmpty check and is not exactly "0", so "0.0" still counts.
		if(!ToolString.isEmpty(mDataList.get(position).getCargo_number())&&!"0".equals(mDataList.get(position).getCargo_number())){
			sb.append(mDataList.get(position).getCargo_number()).append("件");
		}else if(!ToolString.isEmpty(mDataList.get(position).getWeight())&&!"0".equals(mDataList.get(position).getWeight())){
			// For example, name 钢材, count "0" and weight "120" give 货物：钢材 |   120kg. The weight
			// and volume branches add two spaces that the count branch does not, as in 钢材 | 3件.
			sb.append("  ").append(mDataList.get(position).getWeight()).append("kg");
		}else if(!ToolString.isEmpty(mDataList.get(position).getVolume())&&!"0".equals(mDataList.get(position).getVolume())){
			sb.append("  ").append(mDataList.get(position).getVolume()).append("m³");
		}
		// When no quantity qualifies, the line ends with the bare " | " separator.
		holder.cargoInfo.setText(sb.toString());
		holder.consignorName
				.setText("发货人:" + mDataList.get(position).getShipments_name());
		holder.consignorPhone.setText(
				"发货电话:" + mDataList.get(position).getShipments_phone());
		holder.consigneeName
				.setText("收货人:" + mDataList.get(position).getConsignee_name());
		holder.consigneePhone.setText(
				"收货电话:" + mDataList.get(position).getConsignee_phone());
		holder.date.setText("订单日期:" + mDataList.get(position).getCreate_time());
		//目的地
        holder.mudidi.setText("目的地:"+mDataList.get(position).getConsignee_area());
		// String concatenation prints a missing bean value as the text null on these lines.
		holder.address.setText("收货地址:" + mDataList.get(position).getDelivery_address());
		//会员号
		holder.huiyuanhao.setText("会员号:"+mDataList.get(position).getConsignee_vip());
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
		 @Bind(R.id.mudidi)
		 TextView mudidi;
		@Bind(R.id.consigneeName)
		TextView consigneeName;
		@Bind(R.id.consigneePhone)
		TextView consigneePhone;
		@Bind(R.id.address)
		TextView address;
		@Bind(R.id.date)
		TextView date;
		@Bind(R.id.huiyuanhao)
		TextView huiyuanhao;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
