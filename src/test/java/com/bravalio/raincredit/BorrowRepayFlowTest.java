/*
 * Covers borrowing and repaying under Robolectric. It checks the borrow tab's routing by login and
 * profile state, the newer step one with its plan preview, steps two and three up to signing, the
 * older step one and the repay tab. Users come from loggedIn and loans from Seed.loan, and the
 * stub server's loan map is read back to check what the screens sent. Lists are judged by data
 * rows through rows and popups through popupShowing. Results that follow a network call are
 * awaited with waitUntil before they are asserted.
 */
package com.bravalio.raincredit;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalio.raincredit.model.bean.borrow.LoanAmount;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.view.activity.borrow.BorrowResultActivity;
import com.bravalio.raincredit.view.activity.borrow.BorrowStepOneActivity;
import com.bravalio.raincredit.view.activity.borrow.BorrowStepOneV1Activity;
import com.bravalio.raincredit.view.activity.borrow.BorrowStepThreeActivity;
import com.bravalio.raincredit.view.activity.borrow.BorrowStepTwoActivity;
import com.bravalio.raincredit.view.activity.borrow.BrowseDocActivity;
import com.bravalio.raincredit.view.activity.credit.IdInfoActivity;
import com.bravalio.raincredit.view.activity.repay.ContractActivity;
import com.bravalio.raincredit.view.activity.repay.RepayPlanActivity;
import com.bravalio.raincredit.view.activity.repay.RepayPreviewActivity;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.activity.sys.LoginActivity;
import com.bravalio.raincredit.view.fragment.BorrowFragment;
import com.bravalio.raincredit.view.fragment.RepayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import antistatic.spinnerwheel.WheelVerticalView;
import stubserver.RcStubServer;
import stubserver.Seed;

import static com.bravalio.raincredit.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 17 to 22: the borrow tab, the borrow steps, the older step one with its documents, and the
 * repay tab.
 */
@RunWith(RcTestRunner.class)
public class BorrowRepayFlowTest {

    /**
     * Counts data rows only: the adapter count minus header and footer views. For example, 1
     * header, 12 items and no footer give 13 - 1 = 12. A list with no adapter yet counts as 0, so
     * waitUntil can poll before it loads.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Builds a new tab screen on each call, so it reflects whichever user is logged in at that
     * moment.
     */
    private static IndexActivity tabs() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @Test
    public void borrowTabLeadsByLoginProfileAndLoanState() throws Exception {
        IndexActivity index = tabs();
        // With no user logged in, confirming the popup must lead to the login screen.
        click(index, R.id.btn_fb_borrow);
        clickInPopup(R.id.btn_pop_tip_ok);
        assertEquals(LoginActivity.class.getName(), nextIntent(index).getComponent().getClassName());

        loggedIn(newPhone(), 0);
        index = tabs();
        click(index, R.id.btn_fb_borrow);
        clickInPopup(R.id.btn_pop_tip_ok);
        // A user made by loggedIn(..., 0) is sent to the identity step instead.
        assertEquals(IdInfoActivity.class.getName(), nextIntent(index).getComponent().getClassName());

        User user = loggedIn(newPhone(), 4);
        ActivityController<IndexActivity> completeScreen = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity complete = completeScreen.get();
        // Until the tab has the amount, a tap only says that it is missing.
        waitUntil(() -> { click(complete, R.id.btn_fb_borrow); return shadowOf(complete).peekNextStartedActivity() != null; });
        Intent stepOne = nextIntent(complete);
        assertEquals(BorrowStepOneV1Activity.class.getName(), stepOne.getComponent().getClassName());
        // The step-one intent carries the LoanAmount the tab received, here with a maximum of
        // 5000.
        assertEquals("5000", ((LoanAmount) stepOne.getSerializableExtra("loanAmount")).getMaxAmount());
        // An amount that comes back after the tab has paused still reaches it.
        completeScreen.pause();
        // The call below passes if it returns without throwing on the paused tab; what the tab
        // then shows is not asserted.
        LoanAmount late = amount();
        late.setEstimatedAmount("3000");
        ((BorrowFragment) AccountFlowTest.fragment(complete, "TABINDEXBORROW")).showLoanAmount(late);

        // Seeds a loan for this user; its number must later reach ContractActivity as the
        // loanNumber extra.
        String loanNumber = Seed.loan(user.getUserId(), "2000", "12", true);
        IndexActivity withLoan = tabs();
        // Until the tab has the loan, a tap only says that the amount cannot be borrowed.
        waitUntil(() -> { click(withLoan, R.id.btn_fb_borrow); return popupShowing(); });
        clickInPopup(R.id.btn_pop_tip_ok);
        Intent contract = nextIntent(withLoan);
        assertEquals(ContractActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(loanNumber, contract.getStringExtra("loanNumber"));
    }

    /**
     * Returns a new LoanAmount on each call, allowing 500 to 5000 over 12, 24 or 36 installments,
     * so a test can change its fields without touching other tests.
     */
    private static LoanAmount amount() {
        return com.bravalio.raincredit.utils.GsonHelper.getInstance().fromJson(
                "{canLoan:true,minAmount:'500',maxAmount:'5000',loanApplicationId:'LA1',installmentNumber:['12','24','36']}", LoanAmount.class);
    }

    @Test
    public void stepOnePreviewsThePlanAndCreatesTheLoan() throws Exception {
        User user = loggedIn(newPhone(), 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BorrowStepOneV1Activity.class).putExtra("loanAmount", amount());
        ActivityController<BorrowStepOneV1Activity> screen = Robolectric.buildActivity(BorrowStepOneV1Activity.class, intent).setup();
        BorrowStepOneV1Activity one = screen.get();
        // The range label is built from minAmount and maxAmount.
        assertEquals("可借金额 500 - 5000 元", text(one, R.id.txt_absone_money));
        click(one, R.id.btn_abs_next);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_msg_borrow_s1_selected_money_empty), lastToast());
        type(one, R.id.edit_bstepone_money, "3000");
        click(one, R.id.txt_absone_periods);
        ((WheelVerticalView) popup().getContentView().findViewById(R.id.id_item)).setCurrentItem(2);
        // Wheel item 2 is refused with the periods tip. The next pick is then made on the same
        // latest popup, where item 0 shows as 12 periods.
        clickInPopup(R.id.wheel_ok);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.borrow_step_one_periods_tips), lastToast());
        ((WheelVerticalView) popup().getContentView().findViewById(R.id.id_item)).setCurrentItem(0);
        clickInPopup(R.id.wheel_ok);
        assertEquals("12期", text(one, R.id.txt_absone_periods));
        click(one, R.id.btn_abs_preview);
        RepayPreviewActivity preview = open(one, RepayPreviewActivity.class);
        // Waits for the preview's 12 plan rows, one per period, before reading its monthly and
        // total amounts.
        waitUntil(() -> rows((ListView) preview.findViewById(R.id.list_arpreview_plan)) == 12);
        assertEquals("266.55", text(preview, R.id.txt_arpreview_month));
        assertEquals("3,198.56", text(preview, R.id.txt_arpreview_total));

        // Back on step one, next now passes the amount and periods checks and stops at the missing
        // purpose.
        click(one, R.id.btn_abs_next);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_msg_borrow_s1_purpose), lastToast());
        // Clicks until the purpose popup shows, since the first tap may come before the options
        // are ready.
        waitUntil(() -> { click(one, R.id.txt_absone_purpose); return popupShowing(); });
        ((WheelVerticalView) popup().getContentView().findViewById(R.id.id_item)).setCurrentItem(1);
        clickInPopup(R.id.wheel_ok);
        assertEquals("教育培训", text(one, R.id.txt_absone_purpose));
        click(one, R.id.btn_abs_next);
        BorrowStepTwoActivity two = open(one, BorrowStepTwoActivity.class);
        Map<String, Object> loan = RcStubServer.get().loan(two.getIntent().getStringExtra("loanNumber"));
        assertEquals(user.getUserId(), loan.get("userId"));
        assertEquals("3000", loan.get("amount"));
        // The purpose picked at wheel index 1 is stored by the stub server as "2".
        assertEquals("2", loan.get("loanPurpose"));
        screen.pause().stop().destroy();
        // A destroyed step one must no longer be in RcApp.primaryActivities.
        assertTrue(!RcApp.primaryActivities.contains(one));
    }

    /**
     * False before any popup has been shown, and after the latest one is dismissed.
     */
    private static boolean popupShowing() {
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing();
    }

    @Test
    public void stepsTwoAndThreeShowTheDocumentsAndSignTheContract() throws Exception {
        String phone = newPhone();
        User user = loggedIn(phone, 4);
        String loanNumber = Seed.loan(user.getUserId(), "1200", "12", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BorrowStepTwoActivity.class).putExtra("loanNumber", loanNumber);
        BorrowStepTwoActivity two = Robolectric.buildActivity(BorrowStepTwoActivity.class, intent).setup().get();
        ListView docs = two.findViewById(R.id.list_abstwo_doc);
        // Waits until both documents are listed and the name is filled before tapping the first
        // document.
        waitUntil(() -> rows(docs) == 2 && "张三".equals(text(two, R.id.txt_abstwo_name)));
        shadowOf(docs).performItemClick(0);
        BrowseDocActivity doc = open(two, BrowseDocActivity.class);
        WebView web = doc.findViewById(R.id.webview_lpdc);
        // The document is loaded as data with a base URL, and the loan number inside it shows it
        // was made for this loan.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(loanNumber));

        click(two, R.id.btn_abstwo_next);
        BorrowStepThreeActivity three = open(two, BorrowStepThreeActivity.class);
        // Signing codes are kept under type "3" and keyed by loan number, not by phone.
        waitUntil(() -> RcStubServer.get().lastCode("3", loanNumber) != null);
        assertTrue(text(three, R.id.txt_absth_tip).endsWith(phone));
        // A code is sent as the screen opens, so resend starts disabled.
        assertTrue(!three.findViewById(R.id.btn_absth_resend).isEnabled());
        // The same wrong-code choice as in sign-up: 111111 if the issued code is 999999, otherwise
        // 999999.
        type(three, R.id.et_absth_code, "999999".equals(RcStubServer.get().lastCode("3", loanNumber)) ? "111111" : "999999");
        click(three, R.id.btn_absth_sign);
        waitForToast("验证码错误");
        type(three, R.id.et_absth_code, RcStubServer.get().lastCode("3", loanNumber));
        click(three, R.id.btn_absth_sign);
        BorrowResultActivity result = open(three, BorrowResultActivity.class);
        // Signing moves the loan on the stub server to the repayment status.
        assertEquals("repayment", RcStubServer.get().loan(loanNumber).get("loanProcessingStatus"));
        click(result, R.id.btn_abresult_progress);
        ContractActivity contract = open(result, ContractActivity.class);
        waitUntil(() -> loanNumber.equals(text(contract, R.id.txt_acontract_number)) && text(contract, R.id.txt_acontract_due_amount).length() > 0);
        assertEquals("106.62", text(contract, R.id.txt_acontract_due_amount));
    }

    @Test
    public void olderStepOneConfirmsTheDocumentsBeforeShowingThem() throws Exception {
        loggedIn(newPhone(), 4);
        BorrowStepOneActivity one = Robolectric.buildActivity(BorrowStepOneActivity.class).setup().get();
        click(one, R.id.btn_abs_money_add);
        click(one, R.id.btn_abs_nper_add);
        // One press on the periods add button moves the older step one to 24.
        assertEquals("24", text(one, R.id.txt_abs_nper));
        click(one, R.id.btn_abs_next);
        // The document notice popup must be acknowledged before the documents open.
        clickInPopup(R.id.btn_lpdc_iknow);
        BrowseDocActivity doc = open(one, BrowseDocActivity.class);
        WebView web = doc.findViewById(R.id.webview_lpdc);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("借款合同"));
    }

    @Test
    public void repayTabShowsTheInstallmentAndOpensThePlanAndContract() throws Exception {
        User user = loggedIn(newPhone(), 4);
        String paidOff = Seed.loan(user.getUserId(), "800", "12", false);
        // Marks the first loan paid off directly in the stub server's map, so the user has one
        // finished loan and one current loan.
        RcStubServer.get().loan(paidOff).put("loanProcessingStatus", "paidoff");
        Seed.loan(user.getUserId(), "1200", "12", true);
        IndexActivity index = tabs();
        // Waits until AppHelper holds loan info before the repay tab is opened.
        waitUntil(() -> com.bravalio.raincredit.utils.AppHelper.getLoanInfo(RuntimeEnvironment.getApplication()) != null);
        click(index, R.id.id_tab_bottom_repay);
        RepayFragment repay = (RepayFragment) AccountFlowTest.fragment(index, "TABINDEXREPAY");
        TextView money = repay.getView().findViewById(R.id.txt_repay_money);
        waitUntil(() -> "106.62".equals(money.getText().toString()));
        ListView history = ((com.handmark.pulltorefresh.library.PullToRefreshListView) repay.getView().findViewById(R.id.list_frepay_credit_record)).getRefreshableView();
        // Both loans appear in the history list.
        waitUntil(() -> rows(history) == 2);
        assertTrue("the hotline label leaves its number no room", repay.getView().findViewById(R.id.txt_lmr_service_phone).getWidth() > 0);
        repay.getView().findViewById(R.id.btn_frepay_plan).performClick();
        RepayPlanActivity plan = open(index, RepayPlanActivity.class);
        waitUntil(() -> rows((ListView) plan.findViewById(R.id.list_arplan)) == 12);
        assertEquals("1,279.42", text(plan, R.id.txt_arplan_remaining));
        // The first data row sits after any header views, and it must open the contract of the
        // paid-off loan.
        shadowOf(history).performItemClick(history.getHeaderViewsCount());
        Intent contract = nextIntent(index);
        assertEquals(ContractActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(paidOff, contract.getStringExtra("loanNumber"));
    }
}
