/*
 * Shows a focusable drop-down under an anchor view that holds a search field above a vertical list
 * of hint strings. Each change in the field sends the field's full current text to
 * OnPopReleaseListener.textUpdata, and clear and addList let the caller refill the rows in
 * response. A tap on a row reads that row's tv_hint text back and passes it, with its position, to
 * clickItem. The adapter keeps the constructor's list as its own data, so addList and clear change
 * that same list object.
 */
package com.sollaro.kt56yunchang.widget.Custom_popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.utils.ToolString;

import java.util.ArrayList;
import java.util.List;

/**
 *  Pop搜索提示类
 */
public class PopHint extends PopupWindow implements PopupWindow.OnDismissListener {

	/**
	 * May be null; text changes and row taps are then dropped, since both callbacks check it
	 * first.
	 */
	public OnPopReleaseListener popReleaseListener=null;
	private Activity context;
	private RecyclerView recyclerView;
	private EditText editText;
	private View conentView;
	/**
	 * Display height in pixels, read once here and used as the popup's height.
	 */
	private int screenHeight=0;
	private int screenWidth=0;
	private int index=2;
	private MyPopHintAdapter myPopHintAdapter;

	/**
	 * view only supplies the width, so it must already be laid out or the popup gets a width of 0;
	 * list becomes the adapter's backing list.
	 */
	public PopHint(Activity context, List<String> list, View view, OnPopReleaseListener popReleaseListener){
		this.context=context;
		this.popReleaseListener=popReleaseListener;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.pop_hint, null);
		screenHeight=context.getWindowManager().getDefaultDisplay().getHeight();
		screenWidth=context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(view.getWidth());
		// 设置弹出窗体的高
		this.setHeight(screenHeight);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Focusable and outside-touchable, together with the background set below, let a touch
		// outside the window close it.
		this.setOutsideTouchable(true);
		this.setOnDismissListener(this);
		update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(android.R.style.Animation_Dialog);


		editText = (EditText) conentView.findViewById(R.id.et_pophint);
        recyclerView = (RecyclerView) conentView.findViewById(R.id.rv_pophint);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
	    recyclerView.setLayoutManager(layoutManager);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		recyclerView.setItemAnimator(new DefaultItemAnimator());

		//用于EditText监听
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (popReleaseListener!=null)
                {
                    // s + "" turns the CharSequence into a String; this fires on every change,
                    // deletions included, with the whole field text rather than the changed part.
                    popReleaseListener.textUpdata(s+"");
                }
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		myPopHintAdapter=new MyPopHintAdapter(context, list, new MyPopHintAdapter.OnMyAdapterLinstener() {
			@Override
			public void pos(View view, int pos) {

			}
		});
		recyclerView.setAdapter(myPopHintAdapter);
		myPopHintAdapter.setClickListener(new MyPopHintAdapter.OnItemClickListener() {
			@Override
			public void onClick(View view,String code, View vbg,int position) {
				if (popReleaseListener!=null)
				{

					// vbg is the tapped row's root view, so the text comes from what the row shows
					// rather than a lookup in the list by position.
					TextView tvName = (TextView) vbg.findViewById(R.id.tv_hint);
					popReleaseListener.clickItem(tvName.getText().toString(),position);
				}
			}
		});

	}

	/**
	 * Works as a toggle: opens the popup below parent, shifted right by offView's width and 5
	 * pixels down, or closes it if already open. Example: with offView 120 px wide, the popup's
	 * left edge sits 120 px right of parent's left edge.
	 */
	public void showPopupWindow(View parent, View offView) {
		if (!this.isShowing()) {
			showAsDropDown(parent, offView.getWidth(), 5);
		} else {
			this.dismiss();
		}
	}

	/**
	 * 添加数据list
	 * @param list
	 */
	public void addList(List<String> list)
	{
		// Appends to the rows shown; a null list changes nothing.
		myPopHintAdapter.addAllData(list);
	}
	public void clear()
	{
		// Empties the backing list, which is the list given to the constructor.
		myPopHintAdapter.clearData();
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the activity's own window behind the popup, not the popup, and takes effect only
		// when the attributes are written back below.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		context.getWindow().setAttributes(lp);
	}

	@Override
	public void onDismiss() {
	}

	// recyclerView
    public static class MyPopHintAdapter extends RecyclerView.Adapter<MyPopHintAdapter.MyViewHolder> {
        private OnItemClickListener clickListener;
        /**
         * Replaced by the constructor's list; getItemCount and clearData treat a null list as
         * empty.
         */
        private List<String> dataList = new ArrayList<>();
        private View mView = null;
        private int mPos = -1;
        private Context mContext;
        private UserInfoBean user;
        private BaseApp baseApp;
        private List<CooperativeSiteInfo> coopers;
        public OnMyAdapterLinstener onMyAdapterLinstener;

        public MyPopHintAdapter(Context context, List<String> list, OnMyAdapterLinstener onMyAdapterLinstener) {
            this.mContext = context;
			this.dataList= list;
            this.onMyAdapterLinstener = onMyAdapterLinstener;
        }
        public void addAllData(List<String> list) {
            if (list != null) {
                dataList.addAll(list);
                notifyDataSetChanged();
            }
        }

        public void clearData() {
            if (dataList!= null) {
                dataList.clear();
                notifyDataSetChanged();
            }
        }

        //点击事件
        public void setClickListener(OnItemClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pophint, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The "" + prefix means a null entry shows as the word null.
            holder.tvHint.setText("" + dataList.get(position));

            coopers=new ArrayList<>();
            baseApp= BaseApp.gainContext();
            user = baseApp.getUserInfo();
            if (user !=null) {
                if (baseApp.getCoopers() != null) {
                    coopers.clear();
                    coopers.addAll(baseApp.getCoopers());
                }
            }
			getSiteCodeByName(dataList.get(position));

        }

		/**
		 * 调用该方法时，需要检查，siteCode是否为空
		 * @param name
		 * @return
		 */
		private CooperativeSiteInfo getSiteCodeByName(String name)
		{
			if (!ToolString.isEmpty(name))
			{
				for (CooperativeSiteInfo cti:coopers)
				{

				}
			}
			return null;
		}

        @Override
        public int getItemCount() {
            // Null data counts as zero rows.
            return dataList != null ? dataList.size() : 0;
        }

        /**
         * Holds one row; ButterKnife fills tvHint and biaoshi through the binder class, and the
         * whole row view is the click target.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {
            private View itemView;
            @Bind(R.id.tv_hint)
            TextView tvHint;
            @Bind(R.id.biaoshi)
            TextView biaoshi;
            public MyViewHolder(View view) {
                super(view);
                // Binding has to happen here, because onBindViewHolder sets tvHint right after the
                // holder is created.
                ButterKnife.bind(this, view);
                itemView = view;
                // Each row forwards its own taps to the adapter's clickListener, passing the row
                // view as both view and vbg.
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // getAdapterPosition() can be -1 (NO_POSITION) if the row was removed before
                    // the tap is handled. The code argument is always "" here.
                    clickListener.onClick(view, "", itemView, getAdapterPosition());
                }
            }
        }

        //item点击接口
        public static interface OnItemClickListener {
            /**
             * vbg is the tapped row's root view; position is the adapter position at the time of
             * the tap.
             */
            void onClick(View view, String code, View vbg, int position);
        }

        public static interface OnMyAdapterLinstener {
            void pos(View vbg, int pos);
        }
    }

	/**
	 * 回调接口
	 */
	public interface OnPopReleaseListener
	{
		/**
		 * Gets the search field's full text after each change.
		 */
		void textUpdata(String text);
		/**
		 * Gets the tapped row's shown text and its adapter position.
		 */
		void clickItem(String text,int position);
	}
}
