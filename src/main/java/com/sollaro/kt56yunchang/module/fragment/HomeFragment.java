/*
 * Home screen fragment. On creation it fills a banner carousel from three local drawables and asks
 * MainPresenter for banners. initBanner, the IMain callback, swaps in a remote-image adapter. Taps
 * on the bound tiles open other activities, either with an explicit intent or through overlay. As
 * the IMain view it also shows toasts and the loading indicator and checks the network. onResume
 * re-reads the stored user and finishes the host activity when no usable user is present.
 */
package com.sollaro.kt56yunchang.module.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.adapter.ImageLocalPagerAdapter;
import com.sollaro.kt56yunchang.adapter.ImagePagerAdapter;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.app.BaseFragment;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.ImageBean;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.module.jieche.JieCheListActivity;
import com.sollaro.kt56yunchang.module.main.IMain;
import com.sollaro.kt56yunchang.module.onlineorder.OnlineOrderListActivity;
import com.sollaro.kt56yunchang.module.ordertrack.OrderTrack;
import com.sollaro.kt56yunchang.module.personalcenter.MailActivity;
import com.sollaro.kt56yunchang.module.personalcenter.PersonalCenterActivity;
import com.sollaro.kt56yunchang.module.record.NewRecordActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.presenter.MainPresenter;
import com.sollaro.kt56yunchang.utils.PageIndicatorUtil;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolNetwork;
import com.viewpagerindicator.CirclePageIndicator;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements IMain {

    @Bind(R.id.llt_record)
    RelativeLayout lltRecord;
    @Bind(R.id.llt_personal_center)
    LinearLayout lltPersonalCenter;
    @Bind(R.id.notice)
    LinearLayout notice;
    @Bind(R.id.llt_online_order)
    LinearLayout lltOnlineOrder;
    @Bind(R.id.llt_transfer_order)
    LinearLayout lltTransferOrder;
    @Bind(R.id.freight_fmanagement)
    LinearLayout freightFmanagement;
    @Bind(R.id.recepit_Manager)
    LinearLayout recepitManager;
    @Bind(R.id.llt_order_management)
    LinearLayout lltOrderManagement;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.llt_service)
    LinearLayout lltService;
    /**
     * Drives the pager's automatic paging; a new instance is built and started on every banner
     * load, whichever of the two banner methods runs.
     */
    protected PageIndicatorUtil pagerUtil;
    private boolean isloadimages = false;
    private BaseApp baseApp;
    private LocationClient mLocClient;
    private MainPresenter mainPresenter;
    private List<ImageBean> imageIdList;
    List<CooperativeSiteInfo> list = new ArrayList<>();
    /**
     * Copy of the app's stored user info, read in onCreateView and again in each onResume, where
     * its site code decides whether the host activity stays open.
     */
    private UserInfoBean user;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The layout is set before the banner steps below, which dereference pager and indicator
        // from it.
        setContentView(R.layout.main_fragment_layout);
        user = BaseApp.gainContext().getUserInfo();
        // The presenter receives this fragment as its IMain view, which is how its banner results
        // come back to initBanner.
        mainPresenter = new MainPresenter(this);
        // Local drawable ids shown until remote banners are set; list order is page order, so y_b1
        // is page one of three.
        List<Integer> bannerList = new ArrayList<>();
        bannerList.add(R.mipmap.y_b1);
        bannerList.add(R.mipmap.b2);
        bannerList.add(R.mipmap.y_b3);
        initBannerInt(bannerList);
        // The server's banners replace the local ones when they arrive.
        mainPresenter.initBanner();
    }


    /**
     * Opens NewRecordActivity with an explicit intent, unlike the overlay helper below, which also
     * sets ACTION_VIEW.
     */
    @OnClick(R.id.llt_record)
    void gotoRecord(){//运单记录
        Intent intent=new Intent(getContext(),NewRecordActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.notice)
    void getNotice() {//总部公告
        overlay(MailActivity.class);
    }


    @OnClick(R.id.llt_online_order)
    void gotoOnLineOrderList() {//在线下单
         Intent intent=new Intent(getContext(),OnlineOrderListActivity.class);
         startActivity(intent);
    }


    @OnClick(R.id.llt_order_management)
    void gotoOrderManagement() {//订单管理
        Intent intent=new Intent(getContext(),JieCheListActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.freight_fmanagement)
    void freightManagement() {//货运跟踪
        overlay(OrderTrack.class);
    }

    /**
     * isLogin in this class returns false, so each tap on the transfer tile opens LoginActivity.
     */
    @OnClick(R.id.llt_transfer_order)
    void gotoTransfer() {//快速中转
        if (!isLogin()) {
            overlay(LoginActivity.class);
        }
    }

    @OnClick(R.id.llt_personal_center)
    void gotoPersonalCenter( ) {//个人中心
        Intent intent=new Intent(getContext(),PersonalCenterActivity.class);
        startActivity(intent);
    }


    /**
     * 首页轮播图
     */
    @Override
    public void initBanner(List<ImageBean> bannerBeans) {
        // A null list leaves whatever adapter the pager already has, such as the three local
        // banners from onCreateView.
        if (bannerBeans != null) {
            ImagePagerAdapter adapter = new ImagePagerAdapter(getContext(), bannerBeans);
            pager.setAdapter(adapter);
            // The indicator is re-attached after setAdapter so it follows the new adapter's page
            // count.
            indicator.setViewPager(pager);
            // pagerUtil is replaced by a fresh instance wrapping the same pager and started
            // immediately.
            pagerUtil = new PageIndicatorUtil(pager);
            pagerUtil.start();
            isloadimages = true;
        }
    }

    /**
     * Same steps as initBanner but with ImageLocalPagerAdapter over drawable resource ids; the
     * three ids from onCreateView give three pages.
     */
    public void initBannerInt(List<Integer> bannerBeans) {
        if (bannerBeans != null) {
            ImageLocalPagerAdapter adapter = new ImageLocalPagerAdapter(getContext(), bannerBeans);
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
            pagerUtil = new PageIndicatorUtil(pager);
            pagerUtil.start();
            isloadimages = true;
        }
    }

    @Override
    public void forward(Class<?> classObj) {

    }


    @Override
    public void forward(Class<?> classObj, Bundle params) {

    }

    /**
     * setClass names the target component explicitly, so the ACTION_VIEW action does not decide
     * which activity starts; notice and freight tracking use this.
     */
    @Override
    public void overlay(Class<?> classObj) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(getContext(), classObj);
        startActivity(intent);
    }

    @Override
    public void overlay(Class<?> classObj, Bundle params) {

    }

    @Override
    public void finishMe() {

    }

    @Override
    public void toast(int stringId) {
        // Resolving the id through getResources needs the fragment to be attached to an activity.
        ToolAlert.toastShort(getResources().getString(stringId));
    }

    @Override
    public void toast(String msg) {
        ToolAlert.toastShort(msg);
    }

    @Override
    public void loading(boolean isLoading) {
        // Any exception from showing or closing the indicator, for example once the activity is
        // gone, is caught and ignored.
        try {
            if (isLoading) {
                ToolAlert.loading(getActivity());
            } else {
                ToolAlert.closeLoading();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dialog(String msg) {

    }

    @Override
    public void dialog(String title, String msg) {

    }

    @Override
    public void dialog(String title, String msg, DialogInterface.OnClickListener okBtnListenner) {

    }

    @Override
    public void dialog(String title, String msg, DialogInterface.OnClickListener okBtnListenner,
                             DialogInterface.OnClickListener cancelBtnListenner) {

    }

    @Override
    public boolean isNetworkConnected() {
        return ToolNetwork.isNetworkConnected(getContext());
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    /**
     * ButterKnife.unbind routes to HomeFragment$$ViewBinder.unbind, nulling every bound field, so
     * code reaching pager, indicator or the tiles after this point sees null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Runs on each return to the fragment, so a user cleared elsewhere is noticed before this
     * screen is used again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The user is fetched again rather than reusing the copy from onCreateView, which may be
        // stale.
        user = BaseApp.gainContext().getUserInfo();
        // No user or no site code: close the host activity
        if (user == null || user.getSitesCode() == null) {
            getActivity().finish();
        }
    }


}
