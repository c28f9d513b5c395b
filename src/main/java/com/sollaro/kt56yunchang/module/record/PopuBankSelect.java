/*
 * Shows a screen-sized popup listing bank accounts from a list of Membership records in a vertical
 * RecyclerView, and reports the tapped account to the BackListener given at construction before
 * closing. The constructor inflates the layout, sizes the window to the display, attaches
 * MyRecyclerAdapter over the same list and registers an item listener on it. Each view holder
 * forwards a row tap with its adapter position, and the popup uses that position to index back
 * into the shared list. showPopupWindow works as a toggle: it shows the popup below an anchor, or
 * dismisses it if it is already open.
 */
package com.sollaro.kt56yunchang.module.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.model.bean.Membership;

import java.util.List;

public class PopuBankSelect extends PopupWindow {
    private Activity context;
    private List<Membership> list;
    private View conentView;
    private RecyclerView recyclerView;
    private MyRecyclerAdapter recycleAdapter;
    private BackListener backListener;

    /**
     * The list passed here is both displayed by the adapter and read on click, so both must stay
     * in the same order for a tapped row to map to the right record.
     */
    public PopuBankSelect(final Activity context, final List<Membership> list, BackListener backListener) {
        this.context = context;
        this.list = list;
        this.backListener = backListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_bank_select_item, null);
        // The display height and width become the popup size, so the window covers the whole
        // screen rather than wrapping its content.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(w);
        this.setHeight(h);
        this.setFocusable(true);//在弹窗上时,会获取不到背后的事件
        this.setTouchable(true);//控制弹窗里的控件是否可以相应点击，若为false则监听不到
        this.setOutsideTouchable(true);// 设置点击popupWindow外面iem是否响应
        // Giving the window a non-null background is the usual way to make a PopupWindow close on
        // outside touches and on the back key.
        this.setBackgroundDrawable(new BitmapDrawable());
        recyclerView = (RecyclerView) conentView.findViewById(R.id.popu_bank_select);
        recycleAdapter = new MyRecyclerAdapter(context, list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置适配器
        recyclerView.setAdapter(recycleAdapter);
        recycleAdapter.setClickListener(new MyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, String hdwddh, View vbg, int position) {

                // Arguments follow BackListener's order: the account goes to idNumber, the account
                // name to name, and the bank name to bankName.
                backListener.back(list.get(position).getBank_account(), list.get(position).getAccount_name(), list.get(position).getBank_name());
                dismiss();

            }
        });

    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {

        // If the popup is already showing, a second call closes it instead of showing it again.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }


    }


    public interface BackListener {
        /**
         * Receives the chosen record's bank account, account holder name and bank name, in that
         * order.
         */
        void back(String idNumber, String name, String bankName);

    }

    /**
     * Binds each Membership to one row, and hands row taps to whatever OnItemClickListener has
     * been set.
     */
    public static class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        private Context mContext;
        private List<Membership> mDatas;

        private LayoutInflater inflater;

        private OnItemClickListener clickListener;

        //添加点击事件
        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public MyRecyclerAdapter(Context context, List<Membership> datas) {
            mContext = context;
            mDatas = datas;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getItemCount() {
            // 设置RecyclerView的条目数
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // 绑定每一条的数据

            holder.bankNumber.setText(mDatas.get(position).getBank_account());
            // Each row shows only the bank account and the account name; the bank name is passed
            // back on click but never displayed.
            holder.userName.setText(mDatas.get(position).getAccount_name());


        }

        /**
         * 创建ViewHolder,创建每条展示的view
         *
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_bank_select, parent, false);
            return new MyViewHolder(view);
        }


        /**
         * 在每一个条目的viewholder里声明需要再条目中使用的变量。并在此处理点击事件
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private View itemView;
            TextView bankNumber;
            TextView userName;

            /**
             * The whole row view is the click target, so a tap anywhere on the item fires onClick.
             */
            public MyViewHolder(View view) {
                super(view);
                itemView = view;
                view.setOnClickListener(this);
                bankNumber = (TextView) view.findViewById(R.id.bank_Number);
                userName = (TextView) view.findViewById(R.id.userName);

            }

            @Override
            public void onClick(View view) {
                // Taps are ignored until setClickListener has been called; the popup sets it in
                // its constructor. The listener is called with an empty string and the row view.
                if (clickListener != null) {
                    //调用对应接口
                    clickListener.onClick(view, "", itemView, this.getAdapterPosition());
                }
            }
        }

        public interface OnItemClickListener {
            //             自定义点击事件
            public void onClick(View view, String hdwddh, View vbg, int position);
        }


    }
}
