/*
 * Feeds a ListView with receipt rows, reusing recycled row views through a tagged ViewHolder and
 * showing the order code, receiver, receiving site and receive time for each row. Rows whose
 * status is "0" show a sign button, and a click on it passes that row's code to the PopuListener
 * given at construction, which handles the signing.
 */
package com.sollaro.kt56yunchang.module.recepitmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.model.bean.RecepitBean;

import java.util.List;

/**
 * 回单管理界面
 */
public class RecepitManngerAdapter extends BaseAdapter{
	/**
	 * Created once from the context passed in and used to inflate every new row.
	 */
	private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
	private Context mContext;
	private View view;
	private List<RecepitBean> mDataList;
	/**
	 * May be null, in which case clicks on the sign button do nothing.
	 */
	private PopuListener popuListener;
	/**
	 * @param mDataList
	 *            回单列表
	 * @param mContext
	 *            上下文
	 * @param popuListener
	 *            签收回调
	 */
	public RecepitManngerAdapter(List<RecepitBean> mDataList, Context mContext,PopuListener popuListener) {
		this.mDataList = mDataList;
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.popuListener=popuListener;
	}

	static class ViewHolder {
		@Bind(R.id.orderCode)
		TextView orderCode;
		@Bind(R.id.receive_name)
		TextView receive_name;
		@Bind(R.id.receive_sites_name)
		TextView receive_sites_name;
		@Bind(R.id.receive_time)
		TextView receive_time;
		@Bind(R.id.Sign)
		TextView sign;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public int getCount() {
		// A null list counts as an empty list, so the ListView shows no rows instead of failing.
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are only stable while the list is not reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// 如果缓存convertView为空，则需要创建View
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		} else {
			view = mInflater.inflate(R.layout.recepit_manager_item, parent, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		holder.orderCode.setText("运单号:" + mDataList.get(position).getOrderCode());
		holder.receive_name.setText("接收人:" + mDataList.get(position).getReceive_name());
		holder.receive_sites_name.setText("接收站点:" + mDataList.get(position).getReceive_sites_name());
		holder.receive_time.setText("接收时间:" + mDataList.get(position).getReceive_time());

		// 回单状态
		String status = mDataList.get(position).getBill_status();
		// A recycled row may come from a row with a different status, so visibility is set on both
		// branches; a status other than "0", including null, hides the button.
		if ("0".equals(status)) {
			holder.sign.setVisibility(View.VISIBLE);
		} else {
			holder.sign.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind so the captured position always matches the row
		// now shown, not the row the view was first made for.
		holder.sign.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(popuListener!=null){
					// Sends the record's code field, not the order code shown in the row.
					popuListener.back(mDataList.get(position).getCode());
				}
			}
		});
		return view;
	}
	/**
	 * Callback for the sign button, given the code of the clicked record.
	 */
	interface PopuListener{
		void back(String code);
	}
}
