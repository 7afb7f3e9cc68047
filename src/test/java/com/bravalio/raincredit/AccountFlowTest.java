/*
 * Drives the sign-up and sign-in screens end to end under Robolectric against a stub server. Each
 * step is checked through the intent a screen starts next, the toasts and popups it shows, and
 * what AppHelper has stored. Tests that change the stub server's versions put them back in a
 * finally block. Tests that need an account take a new number from newPhone(). The fragment helper
 * idles the main looper before a tag lookup, and the other flow test classes use it too.
 */
package com.bravalio.raincredit;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.widget.Button;
import android.widget.TextView;

import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.activity.credit.IdInfoActivity;
import com.bravalio.raincredit.view.activity.sys.GuideActivity;
import com.bravalio.raincredit.view.activity.sys.HtmlViewActivity;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.activity.sys.LoginActivity;
import com.bravalio.raincredit.view.activity.sys.PasswordSettingActivity;
import com.bravalio.raincredit.view.activity.sys.RegActivity;
import com.bravalio.raincredit.view.activity.sys.RetrievePasswordActivity;
import com.bravalio.raincredit.view.activity.sys.StartActivity;
import com.bravalio.raincredit.view.activity.sys.StartGuidActivity;
import com.bravalio.raincredit.view.activity.sys.VerificationCodeViewActivity;
import com.bravalio.raincredit.view.activity.sys.WelcomeActivity;
import com.bravalio.raincredit.view.fragment.AccountFragment;
import com.bravalio.raincredit.view.fragment.BorrowFragment;
import com.bravalio.raincredit.view.fragment.NoNetworkFragment;
import com.bravalio.raincredit.view.widget.LinkSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import stubserver.RcStubServer;

import static com.bravalio.raincredit.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 9: start, intro guide, welcome, register, log in, reset password, code entry, main tabs
 * and the account tab.
 */
@RunWith(RcTestRunner.class)
public class AccountFlowTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Stores a first-start flag of false and the app's own version code as the saved version. The
     * start tests call it before building StartActivity, so where that screen leads depends on the
     * login state and the server versions.
     */
    private static void startedBefore() {
        AppHelper.saveFirstStart(app(), false);
        AppHelper.saveVersion(app(), AppHelper.getVersionCode(app()));
    }

    @Test
    public void startOpensWelcomeWithoutUserAndTabsWithOne() throws Exception {
        // Without a logged-in user the start screen leads to welcome. The second StartActivity is
        // built only after loggedIn, so it sees the saved user and leads to the tabs.
        startedBefore();
        open(Robolectric.buildActivity(StartActivity.class).setup().get(), WelcomeActivity.class);
        loggedIn(newPhone(), 0);
        open(Robolectric.buildActivity(StartActivity.class).setup().get(), IndexActivity.class);
    }

    @Test
    public void startShowsTheUpdatePopupWhenTheServerHasANewerVersion() throws Exception {
        startedBefore();
        // The raised version lives only on the stub server; the finally block sets it back to 1
        // and 0 even when an assertion fails, so later tests see no update.
        RcStubServer.get().setVersions(2, 0);
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // Cancelling the update popup lets the start screen carry on to the welcome screen.
            clickInPopup(R.id.btn_pop_tip_cancel);
            open(start, WelcomeActivity.class);
        } finally {
            RcStubServer.get().setVersions(1, 0);
        }
    }

    @Test
    public void introGuideLeadsToWelcome() {
        ActivityController<StartGuidActivity> screen = Robolectric.buildActivity(StartGuidActivity.class).setup();
        StartGuidActivity guide = screen.get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guide_viewpage);
        // With three pages, item 2 is the last one, and its radio button page_3 should be the
        // checked one.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Idling runs the tasks that the page change posted to the main looper before the radio
        // state is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((android.widget.RadioButton) guide.findViewById(R.id.page_3)).isChecked());
        // A back press on the guide only shows the exit tip toast and leaves the guide open for
        // the start button.
        guide.onBackPressed();
        assertEquals(app().getString(R.string.txt_exit_tip1), lastToast());
        click(guide, R.id.img_asg_start);
        open(guide, WelcomeActivity.class);
        // The third page's icons stop spinning once the guide is gone.
        screen.pause().stop().destroy();
        // Ten seconds of looper time let finite animations run out, so any animator still counted
        // afterwards is one that repeats past destroy.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(0, com.nineoldandroids.animation.ValueAnimator.getCurrentAnimationsCount());
    }

    @Test
    public void welcomeOffersLoginRegisterAndSkip() {
        // Each button's started intent is checked before the next button is clicked.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.guide_login);
        assertEquals(LoginActivity.class.getName(), nextIntent(welcome).getComponent().getClassName());
        click(welcome, R.id.guide_reg);
        assertEquals(RegActivity.class.getName(), nextIntent(welcome).getComponent().getClassName());
        click(welcome, R.id.img_skip);
        assertEquals(IndexActivity.class.getName(), nextIntent(welcome).getComponent().getClassName());
    }

    @Test
    public void registerChecksTheCodeThenSetsThePassword() throws Exception {
        String phone = newPhone();
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        TextView policy = reg.findViewById(R.id.txt_ars_tips1);
        LinkSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), LinkSpan.class);
        // The first LinkSpan must cover exactly the policy wording, which is cut out using the
        // span's start and end offsets in the Spanned text.
        assertEquals("隐私政策", policy.getText().subSequence(((Spanned) policy.getText()).getSpanStart(links[0]),
                ((Spanned) policy.getText()).getSpanEnd(links[0])).toString());
        // Invoking the span's onClick must start HtmlViewActivity.
        links[0].onClick(policy);
        assertEquals(HtmlViewActivity.class.getName(), nextIntent(reg).getComponent().getClassName());

        // A number the app rejects shows tips_error_phone as soon as it is typed, before any
        // button is pressed.
        type(reg, R.id.et_ars_phone_num, "12345678901");
        assertEquals(app().getString(R.string.tips_error_phone), lastToast());
        type(reg, R.id.et_ars_phone_num, phone);
        click(reg, R.id.btn_ars_resend);
        // Polls until the stub server has issued a type "1" code for this phone and the screen has
        // filled its tip text, so the code read next is the one just sent.
        waitUntil(() -> RcStubServer.get().lastCode("1", phone) != null && ((TextView) reg.findViewById(R.id.txt_avc_tip)).length() > 0);
        String code = RcStubServer.get().lastCode("1", phone);
        // Picks a wrong code that surely differs from the issued one: 111111 if the server sent
        // 000000, otherwise 000000.
        type(reg, R.id.et_ars_code, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.btn_als_next);
        waitForToast("验证码错误");
        type(reg, R.id.et_ars_code, code);
        click(reg, R.id.btn_als_next);
        PasswordSettingActivity password = open(reg, PasswordSettingActivity.class);
        // getGlobalVisibleRect returns false when the password field has no visible area on
        // screen.
        assertTrue("the top bar leaves the form no room", password.findViewById(R.id.et_aps_pwd).getGlobalVisibleRect(new android.graphics.Rect()));

        type(password, R.id.et_aps_pwd, "secret123");
        // The confirmation differs by one character, so done must show password_tips1 and stay on
        // this screen.
        type(password, R.id.et_aps_pwd_confirm, "secret124");
        click(password, R.id.btn_aps_done);
        assertEquals(app().getString(R.string.password_tips1), lastToast());
        type(password, R.id.et_aps_pwd_confirm, "secret123");
        click(password, R.id.btn_aps_done);
        GuideActivity guide = open(password, GuideActivity.class);
        User user = AppHelper.getUser(app());
        // The saved user must carry the id the stub server gave this phone, and page step0 right
        // after sign-up.
        assertEquals(RcStubServer.get().user(phone).get("userId"), user.getUserId());
        assertEquals("step0", user.getPage());
        click(guide, R.id.btn_aguide_complete);
        assertEquals(IdInfoActivity.class.getName(), nextIntent(guide).getComponent().getClassName());
    }

    @Test
    public void loginSavesTheUserAndOpensTheTabs() throws Exception {
        String phone = newPhone();
        stubserver.Seed.user(phone, "secret123", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_la_phone_num, phone);
        type(login, R.id.et_la_password, "wrong123");
        // Login is enabled once both fields hold text, even with a wrong password, so the failure
        // below comes from the server's reply.
        assertTrue(login.findViewById(R.id.btn_al_login).isEnabled());
        click(login, R.id.btn_al_login);
        waitForToast("手机号或密码错误");
        // A failed login must leave no saved user.
        assertNull(AppHelper.getUser(app()));
        type(login, R.id.et_la_password, "secret123");
        click(login, R.id.btn_al_login);
        open(login, IndexActivity.class);
        assertEquals(RcStubServer.get().user(phone).get("userId"), AppHelper.getUser(app()).getUserId());

        // The same login screen object is reused after it started the tabs, to try its
        // forgotten-password link and popup.
        click(login, R.id.lmod_al_forget_passwrod);
        clickInPopup(R.id.btn_lpl_find_pwd);
        assertEquals(RetrievePasswordActivity.class.getName(), nextIntent(login).getComponent().getClassName());
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        String phone = newPhone();
        stubserver.Seed.user(phone, "secret123", 0);
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        type(retrieve, R.id.et_arp_phone_num, "12345678901");
        assertEquals(app().getString(R.string.tips_error_phone), lastToast());
        type(retrieve, R.id.et_arp_phone_num, phone);
        click(retrieve, R.id.btn_avc_resend);
        // Reset codes are kept under type "2", apart from the sign-up codes under "1".
        waitUntil(() -> RcStubServer.get().lastCode("2", phone) != null && ((TextView) retrieve.findViewById(R.id.txt_avc_tip)).length() > 0);
        type(retrieve, R.id.et_avc_code, RcStubServer.get().lastCode("2", phone));
        click(retrieve, R.id.btn_arp_next);
        PasswordSettingActivity password = open(retrieve, PasswordSettingActivity.class);
        type(password, R.id.et_aps_pwd, "newpass99");
        type(password, R.id.et_aps_pwd_confirm, "newpass99");
        click(password, R.id.btn_aps_done);
        LoginActivity login = open(password, LoginActivity.class);
        type(login, R.id.et_la_phone_num, phone);
        type(login, R.id.et_la_password, "newpass99");
        click(login, R.id.btn_al_login);
        // Logging in with the new password shows that the stub server now holds it.
        open(login, IndexActivity.class);
    }

    @Test
    public void codeEntryShowsThePhoneAndCountsDownTheResend() {
        // The phone and the code arrive as intent extras, and the screen builds its tip from the
        // phone.
        android.content.Intent intent = new android.content.Intent(app(), VerificationCodeViewActivity.class)
                .putExtra("phone", "13912345678").putExtra("code", "123456");
        VerificationCodeViewActivity entry = Robolectric.buildActivity(VerificationCodeViewActivity.class, intent).setup().get();
        assertTrue(((TextView) entry.findViewById(R.id.txt_avc_tip)).getText().toString().endsWith("+86-13912345678"));
        Button resend = entry.findViewById(R.id.btn_avc_resend);
        click(entry, R.id.btn_avc_resend);
        assertFalse(resend.isEnabled());
        // 61 seconds of looper time must be enough for the resend countdown to end and restore the
        // button's label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        assertEquals(app().getString(R.string.vc_btn_resend), resend.getText().toString());
        // Next stays disabled until a code is typed; the 6-digit entry enables it.
        assertFalse(entry.findViewById(R.id.btn_avc_next).isEnabled());
        type(entry, R.id.et_avc_code, "123456");
        assertTrue(entry.findViewById(R.id.btn_avc_next).isEnabled());
    }

    @Test
    public void tabsShowTheNoNetworkPageAndReloadWhenTheNetworkReturns() throws Exception {
        loggedIn(newPhone(), 4);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current online NetworkInfo is kept so it can be restored after the outage.
        NetworkInfo online = cm.getActiveNetworkInfo();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertTrue(fragment(index, "TABINDEXBORROW") instanceof BorrowFragment);
        // With a disconnected Wi-Fi network info active, the next tab switch lands on the
        // no-network fragment instead of the repay tab.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        click(index, R.id.id_tab_bottom_repay);
        android.support.v4.app.Fragment noNetwork = fragment(index, "TABINDEXNONETWORK");
        assertTrue(noNetwork instanceof NoNetworkFragment && noNetwork.isVisible());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back, reload must swap the no-network fragment for the repay fragment,
        // and idling lets that transaction run.
        noNetwork.getView().findViewById(R.id.btn_reload).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragment(index, "TABINDEXREPAY").isVisible());
        assertFalse(noNetwork.isVisible());
    }

    @Test
    public void accountTabChecksTheVersionAndLogsOut() throws Exception {
        loggedIn(newPhone(), 0);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        click(index, R.id.id_tab_bottom_account);
        AccountFragment account = (AccountFragment) fragment(index, "TABINDEXACCOUNT");
        assertEquals("当前版本 1.0", ((TextView) account.getView().findViewById(R.id.txt_version_name)).getText().toString());
        account.getView().findViewById(R.id.mod_faccount_check_ver).performClick();
        // While the stub server reports version 1, the check ends in the up-to-date toast.
        waitForToast(app().getString(R.string.txt_update_last));
        RcStubServer.get().setVersions(2, 0);
        try {
            // At server version 2 the same check shows the update popup. Cancelling closes it
            // before the versions are put back.
            account.getView().findViewById(R.id.mod_faccount_check_ver).performClick();
            assertEquals("发现新版本，请更新后使用", ((TextView) popup().getContentView().findViewById(R.id.pop_tips)).getText().toString());
            clickInPopup(R.id.btn_pop_tip_cancel);
        } finally {
            RcStubServer.get().setVersions(1, 0);
        }
        account.getView().findViewById(R.id.mod_faccount_about_us).performClick();
        assertEquals(HtmlViewActivity.class.getName(), nextIntent(index).getComponent().getClassName());
        account.getView().findViewById(R.id.mod_faccount_exit).performClick();
        // Confirming the exit popup must clear the saved user and return to the welcome screen.
        clickInPopup(R.id.btn_pop_tip_ok);
        open(index, WelcomeActivity.class);
        assertNull(AppHelper.getUser(app()));
    }

    /**
     * Idles the main looper first, so fragment transactions queued by a tab click are committed
     * before findFragmentByTag runs. Returns null when no fragment has the tag, and the cast fails
     * if the activity is not a FragmentActivity. Package-private so the other flow tests can reach
     * it.
     */
    static android.support.v4.app.Fragment fragment(Activity index, String tag) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((android.support.v4.app.FragmentActivity) index).getSupportFragmentManager().findFragmentByTag(tag);
    }
}
