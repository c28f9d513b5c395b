/*
 * Lists notices for the logged-in user's site in a pull-to-refresh list, fetched from the server
 * page by page. pageNo, pageSize and total are shared between the refresh listener and the network
 * callbacks. Pulling down clears the list and reloads page 1, while pulling up requests the next
 * page until pageNo * pageSize reaches the server's total. loadDatas calls queryMail
 * asynchronously, and refreshListView appends the returned rows to mListItems, the same list the
 * adapter displays, then ends the refresh animation.
 */
package com.sollaro.kt56yunchang.module.personalcenter;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.MailBean;
import com.sollaro.kt56yunchang.model.bean.RespMailBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.network.IUserApi;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MailActivity extends BaseActivity {

    /**
     * Page counter starting at 1; a pull-up increments it before loading, and a failed load
     * decrements it so the next pull-up asks for the same page.
     */
    private int pageNo = 1; // 当前页数
    private int pageSize = 5; // 每页显示数据数量
    /**
     * Row count last reported by the server. It is 0 until a successful response arrives, and the
     * end-of-list check is skipped while it is 0.
     */
    private long total = 0; // 列表一共有数据
    /**
     * MailAdapter keeps this same list reference, so rows are added and cleared here and only
     * notifyDataSetChanged is needed to redraw.
     */
    private List<MailBean> mListItems;
    private ListView actualListView;
    private MailAdapter mailAdapter;

    @Bind(R.id.mail_list)
    PullToRefreshListView mailList;
    @Bind(R.id.title)
    MyTitleLayout title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail);
        ButterKnife.bind(this);

        title.setTitle("通知公告");
        title.setRightTextVisible(false);

        // BOTH enables pull-down and pull-up, which drive the two callbacks of the
        // OnRefreshListener2 set in initListener.
        mailList.setMode(PullToRefreshBase.Mode.BOTH);
        actualListView = mailList.getRefreshableView();

        mListItems = new ArrayList<>();
        mailAdapter = new MailAdapter(mListItems, this);
        actualListView.setAdapter(mailAdapter);
        // The first page is requested before the listener is registered; the call is asynchronous,
        // so its callback runs later on.
        loadDatas(pageNo, pageSize);
        initListener();
    }

    protected void initListener() {
        mailList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is cleared and redrawn before the request, so it shows empty while page
                // 1 loads; resetting pageNo to 1 makes the next pull-up fetch page 2.
                mListItems.clear();
                mailAdapter.notifyDataSetChanged();
                pageNo = 1;
                loadDatas(pageNo, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with pageSize 5, pageNo 3 and total 12, 15 >= 12, so no request is
                // sent and the bottom-reached toast shows. With total 20 instead, pageNo becomes 4
                // and page 4 is fetched.
                if (total != 0 && pageNo * pageSize >= total) {
                    ToolAlert.toastShort("已经加载到底部");
                    // The pull-up indicator is closed one second later here, since no network
                    // callback will close it.
                    mailList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mailList.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    pageNo++;
                    loadDatas(pageNo, pageSize);
                }
            }
        });
    }

    /**
     * 刷新列表数据
     */
    public void refreshListView(List orderList, long total) {
        // The server total is stored before anything else so that onPullUpToRefresh can check for
        // the end. A null list adds no rows but still ends the refresh.
        this.total = total;
        if (orderList != null) {
            mListItems.addAll(orderList);
            mailAdapter.notifyDataSetChanged();
        }
        mailList.onRefreshComplete();
        // Each call inflates a fresh empty-state layout and makes its R.id.empty view the list's
        // empty view, which the ListView shows while the adapter count is 0.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout emptyview = (LinearLayout) inflater.inflate(R.layout.ui_xlistview_empty, null);
        View emptyView = emptyview.findViewById(R.id.empty);
        actualListView.setEmptyView(emptyView);

    }


    /**
     * Builds a new RestAdapter against ApiHost.server1 on every call and sends the current user's
     * site code with the page number and size as strings; page 2 with size 5 becomes "2" and "5".
     * pareNo is the page number.
     */
    public void loadDatas(int pareNo, int pageSize) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiHost.server1())
                .build();
        IUserApi userApi = restAdapter.create(IUserApi.class);
        userApi.queryMail(BaseApp.gainContext().getUserInfo().getSitesCode(),pareNo + "", pageSize + "",new Callback<RespMailBean>() {
            @Override
            public void success(RespMailBean respMailBean, Response response) {
                ReturnCode returnCode = respMailBean.resp.getReturnCode();
                // A non-success code still calls refreshListView with null and 0, which ends the
                // spinner and resets total to 0, so the next pull-up is not blocked by the end
                // check.
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    refreshListView(respMailBean.resp.getRows(), respMailBean.resp.getTotal());
                    toast(respMailBean.resp.getMessage());
                } else {
                    refreshListView(null, 0);
                    toast(respMailBean.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Rolls back the page counter so the page that failed is requested again on the
                // next pull-up.
                pageNo--;
                mailList.onRefreshComplete();
                toast(R.string.http_exception_error);
            }
        });
    }



    /**
     * Adapter over the activity's mListItems; it is a non-static inner class, so it can reach the
     * activity's members.
     */
    public class MailAdapter extends BaseAdapter {

        private Context mContext;
        private List<MailBean> mDataList;
        private LayoutInflater mInflater;

        public MailAdapter(List<MailBean> mDataList, Context mContext) {
            this.mDataList = mDataList;
            this.mContext = mContext;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder kept in its tag, while a new row is inflated
            // from mail_item, bound once and tagged, so view lookups happen only once per row
            // view.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.mail_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Each row shows the item's title, content and create_time strings.
            holder.title1.setText(mDataList.get(position).getTitle());
            holder.content.setText(mDataList.get(position).getContent());
            holder.time.setText(mDataList.get(position).getCreate_time());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.title)
            TextView title1;
            @Bind(R.id.content)
            TextView content;
            @Bind(R.id.time)
            TextView time;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
