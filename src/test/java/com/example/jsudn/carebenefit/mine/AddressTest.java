/*
 * Robolectric tests of the address screens: AddAddressActivity (the form), ChooseAddressActivity
 * (the region picker) and AddressActivity (the list, plus a select mode). Each test runs as a user
 * logged in by logIn. add() seeds addresses through Address/update_address, and addresses() reads
 * them back from get_address_list, so the tests check server state as well as the screens. pick()
 * drives the picker that the form starts for a result and hands its result back to the form by
 * hand. rows() waits for the list to hold a given number of address rows plus one footer.
 */
package com.example.jsudn.carebenefit.mine;

import static com.example.jsudn.carebenefit.TestSupport.click;
import static com.example.jsudn.carebenefit.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.me.AddressBaseEntity;
import com.example.jsudn.carebenefit.bean.me.AddressEntity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {


    /**
     * Set before each test and used by add() and addresses() for every server call.
     */
    private String uid;

    @Before
    public void logIn() {
        uid = TestSupport.login(RuntimeEnvironment.getApplication(), "收件人").getUid();
    }

    @Test
    public void addsANewAddressWithTheRegionPicker() {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.nameEdit)).setText("张三");
        ((EditText) form.findViewById(R.id.phoneEdit)).setText("13912345678");
        // province, then city, back to the form
        Activity picker = pick(form, R.id.city_layout, 1, 0);
        // The city pick must finish the picker with result code 10.
        assertEquals(10, shadowOf(picker).getResultCode());
        assertEquals("江苏省南京市", text(form, R.id.city_tv));
        // then the district list of that city
        RecyclerView districts = pick(form, R.id.street_layout, 2).findViewById(R.id.recyclerView);
        assertEquals("玄武区", text(districts.getChildAt(0), R.id.title));
        // The list holds four districts, and the one picked at row 2 must appear in street_tv.
        assertEquals(4, districts.getAdapter().getItemCount());
        assertEquals("鼓楼区", text(form, R.id.street_tv));
        ((EditText) form.findViewById(R.id.addressMoreDetail)).setText("中山路1号");
        // After the toggle, the saved status must be 1, as the last assertion checks.
        click(form.findViewById(R.id.reduce_sw_btn));
        click(form.findViewById(R.id.right_title));
        // S5: sent with the id "null" the server refused the new address and the form stayed open
        TestSupport.waitFor(form::isFinishing);
        // Saving a new address finishes the form with result code 12.
        assertEquals(12, shadowOf(form).getResultCode());
        AddressEntity saved = addresses().get(0);
        assertNotEquals("null", saved.getId());
        // Five saved fields are joined with "/" so that one assertion compares them all.
        assertEquals("320000/320100/320106/鼓楼区/1", saved.getProvince_id() + "/" + saved.getCity_id()
                + "/" + saved.getDistrict_id() + "/" + saved.getDistrict() + "/" + saved.getStatus());
    }

    @Test
    public void listsEditsAndAddsThenRefreshesOnReturn() {
        // Seeds one address whose status is "1".
        add("李四", "1");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rows = rows(list, 1);
        assertEquals("中山路1号", text(rows.getChildAt(0), R.id.address));
        // Tapping the name opens the form for a result with EDIT_CODE, and the intent carries the
        // address.
        tap(rows.getChildAt(0).findViewById(R.id.name));
        IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddressActivity.EDIT_CODE, edit.requestCode);
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, edit.intent).setup().get();
        assertEquals("李四", text(form, R.id.nameEdit));
        // The delete entry must be visible when the form opens with an address.
        assertEquals(View.VISIBLE, form.findViewById(R.id.deleteAddressTv).getVisibility());
        ((EditText) form.findViewById(R.id.nameEdit)).setText("李五");
        click(form.findViewById(R.id.right_title));
        TestSupport.waitFor(form::isFinishing);
        // The form's result is handed back by hand with no data, so the list has to reload from
        // the server to show the new name.
        shadowOf(list).receiveResult(edit.intent, shadowOf(form).getResultCode(), null);
        TestSupport.waitFor(() -> "李五".equals(text(rows.getChildAt(0), R.id.name)));
        // Editing must update the existing address instead of adding a second one.
        assertEquals(1, addresses().size());

        click(list.findViewById(R.id.addAddress));
        IntentForResult added = shadowOf(list).getNextStartedActivityForResult();
        // The add intent has no extras, so the form opens empty.
        assertNull(added.intent.getExtras());
        add("王五", "0");
        // The new address was added on the server, so even a RESULT_CANCELED return must reload
        // the list to show two rows.
        shadowOf(list).receiveResult(added.intent, Activity.RESULT_CANCELED, null);
        rows(list, 2);
    }

    @Test
    public void theDefaultMarkTogglesAndDeletingAsksFirst() {
        // Row 0 starts as the default (status "1") and row 1 does not.
        add("甲", "1");
        add("乙", "0");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rows = rows(list, 2);
        // Marking row 1 must unmark row 0, leaving statuses 0/1 on the server. A second tap on row
        // 1 must clear its mark, not keep it.
        tap(rows.getChildAt(1).findViewById(R.id.defaultAddress));
        TestSupport.waitFor(() -> marked(rows, 1) && !marked(rows, 0));
        assertEquals("0/1", addresses().get(0).getStatus() + "/" + addresses().get(1).getStatus());
        tap(rows.getChildAt(1).findViewById(R.id.defaultAddress));
        TestSupport.waitFor(() -> !marked(rows, 1));
        assertEquals("0", addresses().get(1).getStatus());

        // deleteTv and deleteImage each open a confirm dialog. NEGATIVE must leave both addresses,
        // checked after settle.
        tap(rows.getChildAt(0).findViewById(R.id.deleteTv));
        answer(DialogAction.NEGATIVE);
        TestSupport.settle();
        assertEquals(2, addresses().size());
        tap(rows.getChildAt(0).findViewById(R.id.deleteImage));
        // POSITIVE deletes row 0, so one row remains and only the second address stays on the
        // server.
        answer(DialogAction.POSITIVE);
        rows(list, 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("乙", addresses().get(0).getName());
    }

    @Test
    public void theEditorDeletesAfterAsking() {
        add("丙", "0");
        // Passing the server's address under ADDRESS_ENTITY opens the form in edit mode.
        Intent intent = new Intent().putExtra(AddAddressActivity.ADDRESS_ENTITY, addresses().get(0));
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        click(form.findViewById(R.id.deleteAddressTv));
        answer(DialogAction.POSITIVE);
        TestSupport.waitFor(form::isFinishing);
        // Deleting from the form finishes it with the same code 12 as saving.
        assertEquals(12, shadowOf(form).getResultCode());
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void selectModeReturnsTheTappedAddress() {
        add("丁", "0");
        add("戊", "0");
        // In select mode, tapping a row finishes the list at once with CODE_ADDRESS_REQUEST and
        // returns the address as a Parcelable under ENTITY. No wait is needed for this.
        Intent intent = new Intent().putExtra("isSelectAddress", true);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        tap(rows(list, 2).getChildAt(1));
        assertTrue(list.isFinishing());
        assertEquals(AddressActivity.CODE_ADDRESS_REQUEST, shadowOf(list).getResultCode());
        AddressEntity chosen = shadowOf(list).getResultIntent().getParcelableExtra(AddressActivity.ENTITY);
        // Row 1 on screen must be the address at index 1 of the server list.
        assertEquals(addresses().get(1).getId(), chosen.getId());
    }

    @Test
    public void theFormChecksItsFieldsInTheCodesOrder() {
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Choosing a district before a city must show a titled dialog and start no picker.
        click(form.findViewById(R.id.street_layout));
        assertEquals("你需要先选择城市", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText());
        assertNull(shadowOf(form).getNextStartedActivity());
        // Each save reports only the first field that fails, in this order: name, phone missing,
        // phone format, region, district, detail. Fields are filled one at a time to reach each
        // message. 12345678901 fails the format check, while 13912345678 passes.
        save(form, "收货人不能为空");
        ((EditText) form.findViewById(R.id.nameEdit)).setText("张三");
        save(form, "手机号不能为空");
        ((EditText) form.findViewById(R.id.phoneEdit)).setText("12345678901");
        save(form, "手机号码格式不正确");
        ((EditText) form.findViewById(R.id.phoneEdit)).setText("13912345678");
        save(form, "请选择地区");
        pick(form, R.id.city_layout, 0, 0);
        save(form, "请选择区县");
        pick(form, R.id.street_layout, 0);
        // a new city clears the old city's district
        pick(form, R.id.city_layout, 1, 0);
        assertEquals("", text(form, R.id.street_tv));
        save(form, "请选择区县");
        pick(form, R.id.street_layout, 0);
        save(form, "请输入详细地址");
        // No save in this test may reach the server.
        assertTrue(addresses().isEmpty());
    }

    private void save(AddAddressActivity form, String toast) {
        // A save that fails validation must show the given toast and leave the form open.
        click(form.findViewById(R.id.right_title));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** Opens the region picker from the form, taps the given rows and hands its result back. */
    private static Activity pick(Activity form, int click, int... rows) {
        // The picker is built from the intent the form started for a result, so it receives the
        // form's extras.
        click(form.findViewById(click));
        IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ChooseAddressActivity.class, opened.intent).setup().get();
        // The rows are tapped in order in the same picker, and the picker must be finishing after
        // the last tap.
        for (int row : rows) {
            tap(((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(row));
        }
        assertTrue(picker.isFinishing());
        // The picker's result code and data are passed to the form, and the picker is returned so
        // callers can read its result or its views.
        shadowOf(form).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    private void add(String name, String status) {
        // An empty id makes a new address. The phone, region ids and detail are fixed, so seeded
        // addresses differ only in name and status.
        TestSupport.call("Address/update_address", new Requester().updateAddress(uid, "", name, "13912345678",
                320000, 320100, 320106, "中山路1号", status));
    }

    private List<AddressEntity> addresses() {
        return JsonUtil.parseJson(TestSupport.call("Address/get_address_list", new Requester().getAddressList(uid)),
                AddressBaseEntity.class).getAddressEntities();
    }

    private static RecyclerView rows(Activity list, int count) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // the rows and the end footer
        TestSupport.waitFor(() -> rows.getChildCount() == count + 1 && rows.getAdapter().getItemCount() == count + 1);
        return rows;
    }

    /** Whether the row's default mark shows as checked. */
    private static boolean marked(RecyclerView rows, int row) {
        // The mark counts as checked when the second child of defaultAddress, its label, has the
        // colorAccent text color.
        TextView label = (TextView) ((ViewGroup) rows.getChildAt(row).findViewById(R.id.defaultAddress)).getChildAt(1);
        return label.getCurrentTextColor() == rows.getResources().getColor(R.color.colorAccent);
    }

    /**
     * Clicks the given button of the most recently shown MaterialDialog, so it must follow
     * directly after the tap that opens that dialog.
     */
    private static void answer(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole decor view of the activity, so any id in its layout can be read.
        return text(activity.getWindow().getDecorView(), id);
    }
}
