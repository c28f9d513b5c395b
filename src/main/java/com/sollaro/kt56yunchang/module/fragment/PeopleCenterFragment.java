/*
 * Shows the personal-centre screen: it inflates its layout, reads the logged-in user from the
 * application object and shows the user's name. The logout row logs out through the application
 * and opens the login screen. A user who is null, or who has no site code, counts as not logged
 * in. At creation that opens the login screen, and on each resume it finishes the hosting
 * activity. The name is read again on every resume so it follows changes made while the fragment
 * was paused.
 */
package com.sollaro.kt56yunchang.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.app.BaseFragment;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import de.hdodenhof.circleimageview.CircleImageView;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

/**
 * 个人中心
 */
public class PeopleCenterFragment extends BaseFragment {
    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.login_out)
    TextView loginOut;


    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_authentication)
    TextView tvAuthentication;
    @Bind(R.id.tv_init_short_order_code)
    TextView tvInitShortOrderCode;
    @Bind(R.id.reset_password)
    TextView resetPassword;
    @Bind(R.id.revise_site)
    TextView reviseSite;
    @Bind(R.id.tv_set_lableprinter)
    TextView tvSetLableprinter;
    @Bind(R.id.mail)
    TextView mail;
    @Bind(R.id.tv_check_version)
    TextView tvCheckVersion;
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.tv_call_service_center)
    TextView tvCallServiceCenter;

    /**
     * Copy of the application's user info, re-read in onCreateView and in every onResume.
     */
    private UserInfoBean user;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        setContentView(R.layout.people_center_fragment_layout);

        user = BaseApp.gainContext().getUserInfo();
        // A missing site code is handled the same as a missing user. Execution continues to
        // initView after starting LoginActivity, so the fragment still finishes building its view.
        if (user == null || user.getSitesCode() == null) {
            ToolAlert.toastShort(getResources().getString(R.string.user_null));
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
        initView();
        // The name is fetched again from the application rather than from user. This call does not
        // check the name for null, unlike onResume.
        if (user != null) {
            tvUsername.setText(BaseApp.gainContext().getUserInfo().getName());
        }
    }

    private void initView() {
        title.setTitle("个人中心");
    }

    @OnClick(R.id.login_out)
    void loginOut() {
        // Reaches BaseApp through the context's application object. The hosting activity is left
        // running here.
        BaseApp baseApp = (BaseApp) getContext().getApplicationContext();
        baseApp.logout();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view field bound to this fragment once its view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        user = BaseApp.gainContext().getUserInfo();
        // When the session is gone on return to this screen, the whole hosting activity is closed
        // instead of opening the login screen.
        if (user == null || user.getSitesCode() == null) {
            getActivity().finish();
        }
        // Only sets the text when a name is present, so a user record without a name leaves the
        // previous text in place.
        if (user != null && BaseApp.gainContext().getUserInfo().getName() != null) {
            tvUsername.setText(BaseApp.gainContext().getUserInfo().getName());
        }
    }
}
