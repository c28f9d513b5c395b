/*
 * Covers the personal centre, reached from the main activity after logging in the seeded user. The
 * tests check its header texts, the screens it opens, logout, password and site edits that persist
 * on the test backend, paging of notices including failed loads, and the cargo number dialog. Each
 * test starts from a fresh centre built by the @Before method, and the Screens helpers open child
 * screens, type, click and read rows. Backend-fed results are awaited with TestBackend.waitFor,
 * and the failure test stops and restarts the backend through the inherited backend field.
 */
package com.sollaro.kt56yunchang.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.module.personalcenter.AboutActivity;
import com.sollaro.kt56yunchang.module.personalcenter.MailActivity;
import com.sollaro.kt56yunchang.module.personalcenter.PersonalCenterActivity;
import com.sollaro.kt56yunchang.module.personalcenter.RevisePWActivity;
import com.sollaro.kt56yunchang.module.personalcenter.Revise_Site_Activity;
import com.sollaro.kt56yunchang.module.print.SetLablePrinterActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

import static com.sollaro.kt56yunchang.personalcenter.Screens.click;
import static com.sollaro.kt56yunchang.personalcenter.Screens.list;
import static com.sollaro.kt56yunchang.personalcenter.Screens.open;
import static com.sollaro.kt56yunchang.personalcenter.Screens.pullUp;
import static com.sollaro.kt56yunchang.personalcenter.Screens.row;
import static com.sollaro.kt56yunchang.personalcenter.Screens.rowCount;
import static com.sollaro.kt56yunchang.personalcenter.Screens.text;
import static com.sollaro.kt56yunchang.personalcenter.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends AppRun {
    /**
     * Rebuilt before every test, so state left by one test's screens does not reach the next
     * test's centre.
     */
    private PersonalCenterActivity centre;

    @Before
    public void openTheCentre() {
        centre = open(loginSeeded(), R.id.llt_personal_center, PersonalCenterActivity.class);
    }

    @Test
    public void centreShowsTheUserAndOpensItsScreensAndLogsOut() {
        assertEquals("管理员", text(centre, R.id.tv_username));
        assertEquals("当前版本：1.0", text(centre, R.id.tv_version));

        click(centre, R.id.tv_call_service_center);
        Intent dial = shadowOf(centre).getNextStartedActivity();
        // The service call opens the dialer with a tel: URI rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        AboutActivity about = open(centre, R.id.tv_about, AboutActivity.class);
        assertEquals("当前版本：1.0", text(about, R.id.tv_version));
        open(centre, R.id.tv_set_lableprinter, SetLablePrinterActivity.class);

        // Logging out opens the login screen and clears the app's user.
        open(centre, R.id.login_out, LoginActivity.class);
        assertNull(BaseApp.gainContext().getUserInfo());
    }

    @Test
    public void passwordChangeChecksTheOldOneAndTheNextLoginNeedsTheNewOne() {
        RevisePWActivity revise = open(centre, R.id.reset_password, RevisePWActivity.class);
        // With only the old password typed, submit is refused on the spot with a prompt for the
        // new one.
        type(revise, R.id.old_pw, "123456");
        click(revise, R.id.btn_submit);
        assertEquals("请输入新密码!", ShadowToast.getTextOfLatestToast());

        type(revise, R.id.nickName, "张经理");
        // A wrong old password still finishes the screen and shows the error as a toast, and the
        // nickname typed in that attempt is not saved, as the reopened form shows.
        type(revise, R.id.old_pw, "000000");
        type(revise, R.id.new_pw, "abc123");
        click(revise, R.id.btn_submit);
        TestBackend.waitFor(revise::isFinishing);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        revise = open(centre, R.id.reset_password, RevisePWActivity.class);
        assertEquals("管理员", text(revise, R.id.nickName)); // a refused change keeps the name
        type(revise, R.id.old_pw, "123456");
        type(revise, R.id.new_pw, "abc123");
        click(revise, R.id.btn_submit);
        TestBackend.waitFor(revise::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // After the change, the old password is rejected and the new one logs in with the same
        // user.
        LoginActivity login = open(centre, R.id.login_out, LoginActivity.class);
        submit(login, "admin", "123456");
        TestBackend.waitFor(() -> "用户名/密码错误!".equals(ShadowToast.getTextOfLatestToast()));
        submit(login, "admin", "abc123");
        TestBackend.waitFor(login::isFinishing);
        assertEquals("管理员", BaseApp.gainContext().getUserInfo().getName());
    }

    @Test
    public void siteEditChangesTheSiteInTheStandInAndOnScreen() {
        Revise_Site_Activity edit = open(centre, R.id.revise_site, Revise_Site_Activity.class);
        assertEquals("天河总站", text(edit, R.id.site_name));
        assertEquals("0.0030", text(edit, R.id.insured_rate));
        type(edit, R.id.site_name, "天河中心站");
        type(edit, R.id.contact, "吴亮");
        click(edit, R.id.btn_submit);
        TestBackend.waitFor(edit::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        edit = open(centre, R.id.revise_site, Revise_Site_Activity.class);
        assertEquals("天河中心站", text(edit, R.id.site_name));

        // Logging in again reloads the site from the backend, so the new name and contact reach
        // the app's site info and not just the edit form.
        open(centre, R.id.login_out, LoginActivity.class);
        login("admin", "123456");
        assertEquals("天河中心站", BaseApp.gainContext().getSiteInfo().getName());
        assertEquals("吴亮", BaseApp.gainContext().getSiteInfo().getContactMan());
    }

    @Test
    public void aSiteSavedWithoutAnInsuredRateOpensAgain() {
        Revise_Site_Activity edit = open(centre, R.id.revise_site, Revise_Site_Activity.class);
        // An empty insured rate does not block saving; the reopened form shows it empty and the
        // other fields unchanged.
        type(edit, R.id.insured_rate, "");
        click(edit, R.id.btn_submit);
        TestBackend.waitFor(edit::isFinishing);
        edit = open(centre, R.id.revise_site, Revise_Site_Activity.class);
        assertEquals("", text(edit, R.id.insured_rate));
        assertEquals("天河总站", text(edit, R.id.site_name));
    }

    @Test
    public void noticesPageThroughTheStandInsNotices() throws Exception {
        MailActivity mail = open(centre, R.id.mail, MailActivity.class);
        ListView list = list(mail, R.id.mail_list);
        // Pages hold five notices, so the list grows to 5, then past 5, then past 10. The set of
        // all titles must equal the eleven seeded ones, compared as sorted sets so their order
        // does not matter.
        TestBackend.waitFor(() -> rowCount(list) == 5);
        pullUp(mail, R.id.mail_list);
        TestBackend.waitFor(() -> rowCount(list) > 5);
        pullUp(mail, R.id.mail_list);
        TestBackend.waitFor(() -> rowCount(list) > 10);

        Set<String> titles = new TreeSet<>();
        for (int i = 0; i < rowCount(list); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.title)).getText().toString());
        }
        Set<String> seeded = new TreeSet<>();
        for (int n = 1; n <= 11; n++) {
            seeded.add("总部公告 " + n);
        }
        assertEquals(seeded, titles);

        // A fourth pull up finds nothing more and reports that the end was reached.
        pullUp(mail, R.id.mail_list);
        assertEquals("已经加载到底部", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNoticeLoadThatFailsEndsTheRefreshAndLoadsThatPageNextTime() throws Exception {
        MailActivity mail = open(centre, R.id.mail, MailActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) mail.findViewById(R.id.mail_list);
        ListView list = pull.getRefreshableView();
        TestBackend.waitFor(() -> rowCount(list) == 5);

        // The page fails while the backend is stopped. After a restart the same page loads, giving
        // exactly ten rows, so a failed load does not move the page counter on.
        TestBackend.stop(backend);
        pullUp(mail, R.id.mail_list);
        TestBackend.waitFor(() -> "网络请求失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        backend = TestBackend.start();
        pullUp(mail, R.id.mail_list);
        TestBackend.waitFor(() -> rowCount(list) > 5);
        assertEquals(10, rowCount(list));

        TestBackend.stop(backend);
        // Clearing earlier toasts means the wait below can only be met by a toast from the
        // pull-down.
        ShadowToast.reset();
        pullDown(pull);
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Even when the refresh fails, the widget leaves its refreshing state.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void cargoNumberFromTheDialogIsWhatTheAppReadsBack() {
        click(centre, R.id.tv_init_short_order_code);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // With an empty code the dialog stays open and shows a prompt. A number closes it and is
        // stored as the app's short order code, read back as an int.
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals("请输入货号！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_short_order_code)).setText("25");
        dialog.findViewById(R.id.btn_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(25, BaseApp.gainContext().getShotOrderCode());
    }

    /** Pulling the list down and letting go: it shows it is refreshing and calls the screen's listener. */
    @SuppressWarnings("unchecked")
    private static void pullDown(PullToRefreshListView view) throws ReflectiveOperationException {
        // setRefreshing only changes the widget's state. The screen's handler is read from the
        // private field mOnRefreshListener2 and called directly, because the widget does not call
        // it here.
        view.setRefreshing();
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(view)).onPullDownToRefresh(view);
    }
}
