/*
 * Walks through the credit tab and each profile step under Robolectric with native graphics, so
 * photos are real JPEG files with real sizes. Each step starts from a user made by loggedIn and is
 * filled through the Screens helpers and pick. The results are checked against the stub server's
 * stored profile and AppHelper's saved page. Tests that open an area picker first wait for
 * RegionDataCache through regionsLoaded. The last tests open the small screens and check that
 * their pickers and pull-to-refresh list respond.
 */
package com.bravalio.raincredit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.RegionDataCache;
import com.bravalio.raincredit.view.activity.AreaActivity;
import com.bravalio.raincredit.view.activity.InfoPurposesActivity;
import com.bravalio.raincredit.view.activity.ListViewTestActivity;
import com.bravalio.raincredit.view.activity.PersonalInfoActivity;
import com.bravalio.raincredit.view.activity.TestActivity;
import com.bravalio.raincredit.view.activity.credit.AuthWebActivity;
import com.bravalio.raincredit.view.activity.credit.BankcardBindActivity;
import com.bravalio.raincredit.view.activity.credit.BankcardEditActivity;
import com.bravalio.raincredit.view.activity.credit.BaseInfoActivity;
import com.bravalio.raincredit.view.activity.credit.ContactInfoActivity;
import com.bravalio.raincredit.view.activity.credit.IdInfoActivity;
import com.bravalio.raincredit.view.activity.credit.ImgShowActivity;
import com.bravalio.raincredit.view.activity.credit.ResidenceInfoActivity;
import com.bravalio.raincredit.view.activity.credit.ViewBankcardActivity;
import com.bravalio.raincredit.view.activity.credit.ViewContactInfoActivity;
import com.bravalio.raincredit.view.activity.credit.ViewIdInfoActivity;
import com.bravalio.raincredit.view.activity.credit.ViewWorkIncomeInfoActivity;
import com.bravalio.raincredit.view.activity.credit.WorkIncomeActivity;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.fragment.CreditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import antistatic.spinnerwheel.WheelVerticalView;
import stubserver.RcStubServer;

import static com.bravalio.raincredit.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 10 to 16: the credit tab, the four profile steps, the base-info menu with its view screens,
 * and the small screens.
 */
@RunWith(RcTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreditFlowTest {

    /** Picks the wheel items of the popup shown last, then confirms. */
    private static void pick(int... items) {
        // One item means the single wheel id_item; any other count uses the province, city and
        // district wheels in order. So pick(2, 1, 2) sets 2, 1 and 2 on them, and more than three
        // items would run past the array.
        int[] wheels = items.length == 1 ? new int[]{R.id.id_item} : new int[]{R.id.id_province, R.id.id_city, R.id.id_district};
        for (int i = 0; i < items.length; i++) {
            ((WheelVerticalView) popup().getContentView().findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        clickInPopup(R.id.wheel_ok);
    }

    private static void regionsLoaded() {
        // Blocks until RegionDataCache reports loaded, before any screen with an area picker is
        // built.
        waitUntil(() -> RegionDataCache.getInstance().isLoaded());
    }

    @Test
    public void creditTabShowsTheScoreAndOpensTheAuthorisationPage() throws Exception {
        User user = loggedIn(newPhone(), 4);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        click(index, R.id.id_tab_bottom_credit);
        CreditFragment credit = (CreditFragment) AccountFlowTest.fragment(index, "TABINDEXCREDIT");
        TextView score = credit.getView().findViewById(R.id.txt_fc_score);
        // On timeout, the assertion error is replaced by one that shows the actual score text and
        // the last toast.
        try { waitUntil(() -> "信用分 60".equals(score.getText().toString())); } catch (AssertionError e) { throw new AssertionError("score was " + score.getText() + ", last toast " + lastToast()); }
        credit.getView().findViewById(R.id.mod_fc_yhlscxsq).performClick();
        Intent auth = nextIntent(index);
        assertEquals(AuthWebActivity.class.getName(), auth.getComponent().getClassName());
        // The authorisation URL must end with the bank path and this user's id.
        assertTrue(auth.getStringExtra("url").endsWith("/auth/page/bank?userId=" + user.getUserId()));
        credit.getView().findViewById(R.id.mod_fc_base_info).performClick();
        assertEquals(BaseInfoActivity.class.getName(), nextIntent(index).getComponent().getClassName());
    }

    /**
     * Writes a 320 by 200 single-colour bitmap as a JPEG at quality 90 into a new temp file, which
     * callers may move elsewhere.
     */
    private static File photo(int color) throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void idStepUploadsThreePhotosAndSavesTheIdentity() throws Exception {
        User user = loggedIn(newPhone(), 0);
        IdInfoActivity id = Robolectric.buildActivity(IdInfoActivity.class).setup().get();
        int[] slots = {R.id.img_aiinfo_front, R.id.img_aiinfo_reverse, R.id.img_aiinfo_hand};
        String[] fields = {"cardFrontBigFileId", "cardBackBigFileId", "cardWithHeadBigFileId"};
        for (int i = 0; i < 3; i++) {
            click(id, slots[i]);
            Intent result;
            Intent request;
            // The reverse side goes through the gallery and the other two through the camera, so
            // both choices of the photo popup are used.
            if (i == 1) {
                clickInPopup(R.id.btn_lpp_gallery);
                request = shadowOf(id).getNextStartedActivityForResult().intent;
                assertEquals(Intent.ACTION_PICK, request.getAction());
                // A gallery pick returns the chosen photo's file Uri as the result data.
                result = new Intent().setData(Uri.fromFile(photo(Color.GREEN)));
            } else {
                clickInPopup(R.id.btn_lpp_take_photo);
                request = shadowOf(id).getNextStartedActivityForResult().intent;
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
                Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // The camera writes to the EXTRA_OUTPUT path the screen chose, so the photo is
                // moved there and the result carries no data.
                assertTrue(photo(Color.BLUE).renameTo(new File(output.getPath())));
                result = null;
            }
            // Delivers RESULT_OK for the request the screen started.
            shadowOf(id).receiveResult(request, Activity.RESULT_OK, result);
            final String field = fields[i];
            waitUntil(() -> RcStubServer.get().profile(user.getUserId()).containsKey(field));
            // The profile field holds the stored file id as a decimal string, parsed to long for
            // the lookup.
            byte[] stored = RcStubServer.get().file(Long.parseLong(RcStubServer.get().profile(user.getUserId()).get(field)));
            // The stored upload must be non-empty and at most 75 * 1024 = 76,800 bytes.
            assertTrue(stored.length > 0 && stored.length <= 75 * 1024);
        }
        // After the three uploads, the identity form must be visible.
        assertEquals(android.view.View.VISIBLE, id.findViewById(R.id.mod_aidinfo).getVisibility());

        click(id, R.id.img_aiinfo_front);
        ImgShowActivity show = open(id, ImgShowActivity.class);
        click(show, R.id.txt_top_bar_right);
        assertEquals(0x21, shadowOf(show).getResultCode());

        type(id, R.id.et_aidinfo_name, "王五");
        type(id, R.id.et_aidinfo_id, "110105194912310021");
        type(id, R.id.et_aidinfo_time, "2020.01.01-2040.01.01");
        click(id, R.id.btn_absto_next);
        // The ID number ending in 0021 is refused with error_msg_id_num1, while the same number
        // ending in 002X, typed next, is accepted.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_msg_id_num1), lastToast());
        type(id, R.id.et_aidinfo_id, "11010519491231002X");
        click(id, R.id.btn_absto_next);
        open(id, WorkIncomeActivity.class);
        assertEquals("11010519491231002X", RcStubServer.get().profile(user.getUserId()).get("nationalId"));
        // Saving the identity advances the saved page to step1.
        assertEquals("step1", AppHelper.getUserPage(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void workAndIncomeStepIsCheckedAndSaved() throws Exception {
        User user = loggedIn(newPhone(), 1);
        regionsLoaded();
        WorkIncomeActivity work = Robolectric.buildActivity(WorkIncomeActivity.class).setup().get();
        click(work, R.id.btn_save);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_msg_company_name), lastToast());
        type(work, R.id.edit_aworkin_dwmc, "雨信科技");
        type(work, R.id.edit_aworkin_gzgw, "工程师");
        click(work, R.id.txt_aworkin_area);
        pick(2, 1, 2);
        // Province 2, city 1 and district 2 of the loaded regions give the expected full area
        // name, with no separators.
        assertEquals("广东省深圳市南山区", text(work, R.id.txt_aworkin_area));
        // Leaving the province and coming back answers the chosen city and district again.
        click(work, R.id.txt_aworkin_area);
        WheelVerticalView province = popup().getContentView().findViewById(R.id.id_province);
        province.setCurrentItem(0);
        province.setCurrentItem(2);
        clickInPopup(R.id.wheel_ok);
        assertEquals("广东省深圳市南山区", text(work, R.id.txt_aworkin_area));
        type(work, R.id.edit_aworkin_jddz, "科技园路1号");
        type(work, R.id.edit_aworkin_mphm, "8楼");
        type(work, R.id.edit_aworkin_dwdh_phone, "1390000000");
        click(work, R.id.btn_save);
        // A 10-digit company phone is refused; the 11-digit one typed next is taken.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_msg_company_phone5), lastToast());
        type(work, R.id.edit_aworkin_dwdh_phone, "13900000000");
        click(work, R.id.txt_resid_srly);
        pick(0);
        click(work, R.id.txt_resid_gzffr);
        // Confirms the pay-day popup with its wheel left at the default item.
        popup().getContentView().findViewById(R.id.wheel_ok).performClick();
        type(work, R.id.edit_resid_gzkysr, "8000");
        type(work, R.id.edit_resid_xjysr, "500");
        // The income total is the sum of the two income fields: 8000 + 500 = 8500.
        assertEquals("8500", text(work, R.id.txt_resid_srzh));
        click(work, R.id.txt_resid_zfqk);
        pick(1);
        click(work, R.id.txt_resid_jzqy);
        pick(0, 0, 3);
        type(work, R.id.edit_resid_jddz, "中关村大街2号");
        type(work, R.id.edit_resid_mphm, "202");
        click(work, R.id.btn_save);
        open(work, ContactInfoActivity.class);
        Map<String, String> profile = RcStubServer.get().profile(user.getUserId());
        // Districts are saved as codes: the company area picked as 2, 1, 2 is 440305, and the home
        // area picked as 0, 0, 3 is 110108. Housing item 1 is saved as 2.
        assertEquals("440305", profile.get("companyDistrictId"));
        assertEquals("2", profile.get("housingSituation"));
        assertEquals("110108", profile.get("homeDistrictId"));
    }

    @Test
    public void contactStepIsCheckedAndSaved() throws Exception {
        User user = loggedIn(newPhone(), 2);
        regionsLoaded();
        ContactInfoActivity contact = Robolectric.buildActivity(ContactInfoActivity.class).setup().get();
        type(contact, R.id.edit_contact_relation, "父母");
        type(contact, R.id.edit_contact_name, "张父");
        type(contact, R.id.edit_contact_phone, "1370000");
        type(contact, R.id.edit_contact_other_relation, "同事");
        type(contact, R.id.edit_contact_other_name, "李四");
        type(contact, R.id.edit_contact_other_phone, "13700000002");
        click(contact, R.id.btn_save);
        // The first contact's 7-digit phone is refused with error_msg_contact_phone, even though
        // the second contact is complete.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_msg_contact_phone), lastToast());
        type(contact, R.id.edit_contact_phone, "13700000001");
        click(contact, R.id.txt_contact_area);
        pick(1, 0, 1);
        type(contact, R.id.edit_contact_address, "徐汇路3号");
        click(contact, R.id.btn_save);
        open(contact, BankcardBindActivity.class);
        assertEquals("13700000001", RcStubServer.get().profile(user.getUserId()).get("directReferencePhone"));
        // Saving the contacts advances the saved page to step3.
        assertEquals("step3", AppHelper.getUserPage(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void bankCardIsChosenCheckedSavedAndShown() throws Exception {
        User user = loggedIn(newPhone(), 3);
        regionsLoaded();
        BankcardBindActivity bind = Robolectric.buildActivity(BankcardBindActivity.class).setup().get();
        click(bind, R.id.mod_abcb_add);
        // The bind screen starts the editor for a result, and the editor is built from that same
        // request intent so it gets the same extras.
        Intent request = shadowOf(bind).getNextStartedActivityForResult().intent;
        BankcardEditActivity edit = Robolectric.buildActivity(BankcardEditActivity.class, request).setup().get();
        click(edit, R.id.btn_save);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_msg_bank_card_num), lastToast());
        click(edit, R.id.text_bkedit_bname);
        pick(5);
        assertEquals("招商银行", text(edit, R.id.text_bkedit_bname));
        type(edit, R.id.edit_bkedit_num, "6225880112345678");
        click(edit, R.id.txt_bkedit_area);
        pick(2, 1, 2);
        type(edit, R.id.edit_bkedit_subb_name, "南山支行");
        click(edit, R.id.btn_save);
        // Waits for the editor to finish, which follows a successful save.
        waitUntil(() -> edit.isFinishing());
        assertEquals("6225880112345678", RcStubServer.get().profile(user.getUserId()).get("bankCardNumber"));
        // With the card saved, AppHelper reports the profile complete.
        assertTrue(AppHelper.isInfoCompleted(RuntimeEnvironment.getApplication()));
        // Hands the editor's result code and intent back to the bind screen for the same request.
        shadowOf(bind).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("招商银行", text(bind, R.id.txt_abcb_bank_name));
        // The bind screen shows the last four digits of 6225880112345678.
        assertEquals("5678", text(bind, R.id.txt_abcb_bank_back_num));
    }

    @Test
    public void baseInfoMenuOpensTheViewScreensShowingWhatWasSaved() throws Exception {
        loggedIn(newPhone(), 4);
        regionsLoaded();
        BaseInfoActivity menu = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        // The view screens are opened one after another from the same menu, each waiting for its
        // own data before its fields are read.
        click(menu, R.id.mod_abaseinfo_id_bind);
        ViewIdInfoActivity id = open(menu, ViewIdInfoActivity.class);
        waitUntil(() -> "张三".equals(text(id, R.id.txt_avidinfo_name)));
        click(menu, R.id.mod_abaseinfo_work_income);
        ViewWorkIncomeInfoActivity work = open(menu, ViewWorkIncomeInfoActivity.class);
        waitUntil(() -> "雨信科技".equals(text(work, R.id.txt_vwiinfo_company)));
        assertEquals("北京市北京市朝阳区", text(work, R.id.txt_vwiinfo_area));
        assertEquals("租房", text(work, R.id.txt_vwiinfo_housing_situation));
        click(menu, R.id.mod_abaseinfo_contact_info);
        ViewContactInfoActivity contact = open(menu, ViewContactInfoActivity.class);
        waitUntil(() -> "张父".equals(text(contact, R.id.txt_contact_info_name)));
        assertEquals("上海市上海市徐汇区", text(contact, R.id.txt_contact_info_area));
        click(menu, R.id.mod_abaseinfo_bank_card_bind);
        ViewBankcardActivity bank = open(menu, ViewBankcardActivity.class);
        waitUntil(() -> "招商银行".equals(text(bank, R.id.txt_abcb_bank_name)));
        // The card view shows the first four digits of the saved card.
        assertEquals("6225", text(bank, R.id.txt_abcb_bank_front_num));
    }

    @Test
    public void residenceCityTapOpensTheAreaPicker() {
        regionsLoaded();
        ResidenceInfoActivity residence = Robolectric.buildActivity(ResidenceInfoActivity.class).setup().get();
        click(residence, R.id.txt_resid_jzqy);
        pick(2, 1, 2);
        // Here the picker's result is shown as a toast joining province, city and district with no
        // separators.
        assertEquals("广东省深圳市南山区", lastToast());
    }

    @Test
    public void smallScreensOpenAndTheirPickersAnswer() {
        regionsLoaded();
        // These two screens are only built, so their setup must not throw.
        Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        Robolectric.buildActivity(InfoPurposesActivity.class).setup();

        // AreaActivity holds the wheels in its own layout rather than in a popup, so they are set
        // directly.
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class).setup().get();
        ((WheelVerticalView) area.findViewById(R.id.id_province)).setCurrentItem(2);
        ((WheelVerticalView) area.findViewById(R.id.id_city)).setCurrentItem(1);
        ((WheelVerticalView) area.findViewById(R.id.id_district)).setCurrentItem(2);
        click(area, R.id.wheel_ok);
        // This screen joins the names with hyphens and returns the district code as dId.
        assertEquals("广东省-深圳市-南山区", lastToast());
        assertEquals("440305", shadowOf(area).getResultIntent().getStringExtra("dId"));
        // Reopens with saved codes for province, city and district. Leaving the province and
        // coming back must still answer the saved district.
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), AreaActivity.class).putExtra("pId", "440000").putExtra("cId", "440300").putExtra("dId", "440305");
        AreaActivity again = Robolectric.buildActivity(AreaActivity.class, saved).setup().get();
        ((WheelVerticalView) again.findViewById(R.id.id_province)).setCurrentItem(0);
        ((WheelVerticalView) again.findViewById(R.id.id_province)).setCurrentItem(2);
        click(again, R.id.wheel_ok);
        assertEquals("440305", shadowOf(again).getResultIntent().getStringExtra("dId"));

        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        click(test, R.id.btn_test_wheel1);
        clickInPopup(R.id.wheel_ok);
        // The day wheel's default item answers 1日 and item 4 answers 5日, one more than the index.
        assertEquals("1日", lastToast());
        click(test, R.id.btn_test_wheel1);
        ((WheelVerticalView) popup().getContentView().findViewById(R.id.id_day)).setCurrentItem(4);
        clickInPopup(R.id.wheel_ok);
        assertEquals("5日", lastToast());

        ListViewTestActivity list = Robolectric.buildActivity(ListViewTestActivity.class).setup().get();
        com.handmark.pulltorefresh.library.PullToRefreshListView pull = (com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.test_list);
        // The test list starts with 10 data rows.
        assertEquals(10, pull.getRefreshableView().getAdapter().getCount() - pull.getRefreshableView().getHeaderViewsCount() - pull.getRefreshableView().getFooterViewsCount());
        // Pulling up from the end of the list: down, a long drag upwards, up.
        float x = pull.getWidth() / 2f;
        // Thirteen events 20 ms apart move from y 440 to 440 - 12 * 30 = 80. That is a 360-pixel
        // upward drag over 240 ms at the list's horizontal centre.
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 12 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, i * 20, action, x, 440 - i * 30, 0));
        }
        // Two seconds of looper time let the refresh run and add its rows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ListView inner = pull.getRefreshableView();
        // One pull-up must load 10 more rows, for 20 in all.
        assertEquals(20, inner.getAdapter().getCount() - inner.getHeaderViewsCount() - inner.getFooterViewsCount());
    }
}
