/*
 * Feeds a list of authentication records to a list widget, one item_authentication row per record.
 * getView reuses a recycled row by reading its ViewHolder from the view tag, or inflates a new row
 * and stores a fresh holder there. It then fills the name, a status label mapped by checkString,
 * and an opinion line that is shown only when it is non-empty.
 */
package com.sollaro.kt56yunchang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.model.bean.AuthenticationBean;
import com.sollaro.kt56yunchang.utils.ToolString;

import java.util.List;

public class AuthenticationAdapter extends BaseAdapter {

	private List<AuthenticationBean> mDatas;
	private Context mContext;
	private LayoutInflater mInflater;

	public AuthenticationAdapter(List<AuthenticationBean> list, Context context) {
		mDatas = list;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Only getCount guards against a null list; getItem and getView index it directly.
		return (mDatas == null) ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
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
			convertView = mInflater.inflate(R.layout.item_authentication,
					parent, false);
			holder = new ViewHolder(convertView);
			// Storing the holder in the tag lets the next reuse of this row skip the view lookups.
			convertView.setTag(holder);
		}
		holder.tvAuthenticationName.setText(mDatas.get(position).getPcName());
		holder.tvAuthenticationStatus.setText(checkString(mDatas.get(position).getAuStatus()));
		if(!ToolString.isEmpty(mDatas.get(position).getAuOpinion())){
			holder.tvAuthenticationNotice.setVisibility(View.VISIBLE);
			holder.tvAuthenticationNotice.setText(mDatas.get(position).getAuOpinion());
		}else{
			// Using GONE instead of leaving the row alone matters because rows are recycled: a row
			// that showed an opinion before would otherwise keep that text.
			holder.tvAuthenticationNotice.setVisibility(View.GONE);
		}
		mDatas.get(position).getImgPath();
		return convertView;
	}
	
	/**
	 * Maps the status code to a label; for example, "1" gives 已认证, while null or any unlisted code
	 * falls to 未认证.
	 */
	private String checkString(String s){
		if("0".equals(s)){
			return "等待审核";
		}else if("1".equals(s)){
			return "已认证";
		}else if("2".equals(s)){
			return "审核未通过";
		}else{
			return "未认证";
		}
	}

	static class ViewHolder {
		@Bind(R.id.tv_authentication_name)
		TextView tvAuthenticationName;
		@Bind(R.id.tv_authentication_status)
		TextView tvAuthenticationStatus;
		@Bind(R.id.iv_authentication_image)
		ImageView ivAuthenticationImage;
		@Bind(R.id.tv_authentication_notice)
		TextView tvAuthenticationNotice;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
