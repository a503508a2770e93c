/*
 * Exercises the room, equipment, instrument and booking screens under Robolectric against a stub
 * server, logged in as admin, checking the rows each list shows and the records written to the
 * server's store. Forms are opened directly or from the intent a list tap records. Because the
 * list doesn't receive results on its own here, saveEdit hands the form's result back to the list,
 * which reloads it. ready polls private picker fields by reflection until the screen has built
 * them, and pickFirst confirms a picker's initial choice. The tests query the "room",
 * "instrument", "apparatus", "appointment" and "appInst" tables.
 */
package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.confirm;
import static com.daldalia.digital.AppTestSupport.dialog;
import static com.daldalia.digital.AppTestSupport.image;
import static com.daldalia.digital.AppTestSupport.laidOut;
import static com.daldalia.digital.AppTestSupport.open;
import static com.daldalia.digital.AppTestSupport.pickFilter;
import static com.daldalia.digital.AppTestSupport.pickImages;
import static com.daldalia.digital.AppTestSupport.rows;
import static com.daldalia.digital.AppTestSupport.tapInRow;
import static com.daldalia.digital.AppTestSupport.text;
import static com.daldalia.digital.AppTestSupport.toast;
import static com.daldalia.digital.AppTestSupport.type;
import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.Reservation.AppointmentActivity;
import com.daldalia.digital.A25175Activity.Reservation.AppointmentAddActivity;
import com.daldalia.digital.A25175Activity.Reservation.EquipmentActivity;
import com.daldalia.digital.A25175Activity.Reservation.EquipmentAddActivity;
import com.daldalia.digital.A25175Activity.Reservation.IRListActivity;
import com.daldalia.digital.A25175Activity.Reservation.InstrumentActivity;
import com.daldalia.digital.A25175Activity.Reservation.InstrumentAddActivity;
import com.daldalia.digital.A25175Activity.Reservation.InstrumentReservationActivity;
import com.daldalia.digital.A25175Activity.Reservation.RoomActivity;
import com.daldalia.digital.A25175Activity.Reservation.RoomAddActivity;
import com.daldalia.digital.A25175Common.date.ChooseDateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Rooms, equipment, instruments and their bookings, through the real screens and the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
    /**
     * Stub server whose store the assertions read and, in one place, edit directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.login("admin", "admin123");
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    /** Waits for the screen's pickers, made when their lists have come (a tap before that fails). */
    private static void ready(Activity activity, String... pickers) {
        waitFor(() -> {
            try {
                for (String name : pickers) {
                    // getDeclaredField only sees fields declared on the activity's own class; a
                    // wrong name throws, and the rethrow stops the wait at once instead of letting
                    // it spin.
                    Field field = activity.getClass().getDeclaredField(name);
                    field.setAccessible(true);
                    if (field.get(activity) == null) return false;
                }
                return true;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void pickFirst(Activity activity, int field) {
        // Keeps tapping the field until a dialog holding tv_confirm appears, since early taps can
        // come before the picker exists.
        waitFor(() -> { activity.findViewById(field).performClick(); return dialog(R.id.tv_confirm) != null; });
        // Confirms whatever the picker has selected initially, which is its first entry.
        dialog(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Saves an edit form and hands its result back to the list that started it. */
    private static void saveEdit(Activity list, Activity form, String toast) {
        form.findViewById(R.id.save).performClick();
        waitFor(form::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Replays the form's result code and intent to the list under the intent the list started;
        // peek leaves that intent in the queue, so a later peek still finds it.
        shadowOf(list).receiveResult(shadowOf(list).peekNextStartedActivityForResult().intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void roomsFilterAddWithInstitutionInstrumentsAndPhotoEditAndDelete() throws IOException {
        RoomActivity list = open(RoomActivity.class, new Intent());
        // Three seeded rooms; index 2 of the state filter is 停用, and index 0 clears each filter
        // again.
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.name).equals(List.of("第一会议室", "物理实验室", "小会议室")));
        pickFilter(list, R.id.tv_stat, 2); // 停用
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.name).equals(List.of("小会议室")));
        pickFilter(list, R.id.tv_stat, 0);
        pickFilter(list, R.id.tv_type, 3); // 实验用房
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.name).equals(List.of("物理实验室")));
        pickFilter(list, R.id.tv_type, 0);
        pickFilter(list, R.id.tv_level, 1); // 一级
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.name).equals(List.of("第一会议室")));
        pickFilter(list, R.id.tv_level, 0);
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.tv_sort).performClick();
        // The search dialog is kept so the search can be reset after the add below.
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_address)).setText("行政楼");
        search.findViewById(R.id.search).performClick();
        // The address search keeps the two rooms in 行政楼.
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.name).equals(List.of("第一会议室", "小会议室")));

        RoomAddActivity add = open(RoomAddActivity.class, new Intent());
        type(add, R.id.et_name, "多功能厅");
        add.findViewById(R.id.save).performClick();
        // Validation stops at the first missing field, here the capacity.
        assertEquals("请选择容纳人数！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_num, "120");
        type(add, R.id.et_address, "艺术楼一楼");
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.tv_institutions).performClick();
        // The institution tree starts with one root, tapping it expands it to three rows, and the
        // third row is chosen.
        RecyclerView tree = laidOut(dialog(R.id.all).findViewById(R.id.list));
        waitFor(() -> laidOut(tree).getChildCount() == 1);
        tree.getChildAt(0).performClick(); // 大连示范学校 opens
        waitFor(() -> laidOut(tree).getChildCount() == 3);
        tree.getChildAt(2).performClick(); // 信息中心
        assertEquals("信息中心", text(add, R.id.tv_institutions));
        // Taps until the instrument dialog exists; the selected tags are shown as names joined by
        // a comma.
        waitFor(() -> { add.findViewById(R.id.tv_instrument).performClick(); return dialog(R.id.instrumentList) != null; });
        ViewGroup tags = dialog(R.id.instrumentList).findViewById(R.id.instrumentList);
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        assertEquals("投影仪,无线话筒", text(add, R.id.tv_instrument));
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.img_select).performClick();
        pickImages(add, image("hall.jpg"));
        // The select button hides once a photo is set.
        waitFor(() -> add.findViewById(R.id.img_select).getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.save).performClick();
        toast("添加成功！");
        Map<String, Object> room = server.store().find("room", "name", "多功能厅");
        // 信息中心 is stored as id "3", the two instruments as ids ["1", "2"], and the photo as a path
        // under /files/.
        assertEquals("3", room.get("institutionsId"));
        assertEquals(List.of("1", "2"), room.get("instrumentIds"));
        assertTrue(String.valueOf(room.get("photo")).contains("/files/"));

        // Resetting the address search shows all four rooms, the new one included.
        search.findViewById(R.id.reset).performClick();
        search.findViewById(R.id.search).performClick();
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.name).size() == 4);
        tapInRow(list, R.id.name, "物理实验室", R.id.edit);
        RoomAddActivity edit = open(RoomAddActivity.class, shadowOf(list).peekNextStartedActivityForResult().intent);
        // The edit form loads the stored capacity.
        assertEquals("45", text(edit, R.id.et_num));
        type(edit, R.id.et_name, "物理实验室（一）");
        saveEdit(list, edit, "修改成功！");
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.name).contains("物理实验室（一）"));

        tapInRow(list, R.id.name, "小会议室", R.id.cancel);
        confirm("删除成功！");
        waitFor(() -> !rows(list.findViewById(R.id.list), R.id.name).contains("小会议室"));
        assertNull(server.store().find("room", "name", "小会议室"));
    }

    @Test
    public void equipmentAndInstrumentsListAddWithImagesEditDelete() throws IOException {
        EquipmentActivity equipment = open(EquipmentActivity.class, new Intent());
        // Index 3 of the type filter is 实验用房 and index 2 of the state filter keeps only 交换机.
        waitFor(() -> rows(equipment.findViewById(R.id.list), R.id.name).equals(List.of("显微镜", "交换机")));
        pickFilter(equipment, R.id.tv_type, 3); // 实验用房
        waitFor(() -> rows(equipment.findViewById(R.id.list), R.id.name).equals(List.of("显微镜")));
        pickFilter(equipment, R.id.tv_type, 0);
        pickFilter(equipment, R.id.tv_stat, 2);
        waitFor(() -> rows(equipment.findViewById(R.id.list), R.id.name).equals(List.of("交换机")));
        pickFilter(equipment, R.id.tv_stat, 0);

        EquipmentAddActivity add = open(EquipmentAddActivity.class, new Intent());
        // A new form is prefilled with a fourteen-digit number.
        assertTrue(text(add, R.id.et_number).matches("\\d{14}"));
        type(add, R.id.et_name, "离心机");
        add.findViewById(R.id.save).performClick();
        assertEquals("请输入价格！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_price, "3500");
        // One toggle tap stores the state as "1".
        add.findViewById(R.id.sw_stat).performClick(); // one tap: 停用
        // The level and type pickers only exist after their lists load, so both are awaited before
        // pickFirst.
        ready(add, "levelPicker", "typePicker");
        pickFirst(add, R.id.tv_level);
        pickFirst(add, R.id.tv_type);
        laidOut(add.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.lv).performClick();
        pickImages(add, image("a.jpg"), image("b.jpg"));
        // Two images plus the picker tile make three items.
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.list)).getAdapter().getItemCount() == 3);
        add.findViewById(R.id.save).performClick();
        toast("添加成功！");
        Map<String, Object> saved = server.store().find("instrument", "name", "离心机");
        assertEquals(2, ((List<?>) saved.get("urls")).size());
        assertEquals("3500", saved.get("price"));
        assertEquals("1", saved.get("stat"));
        // The form resets after a save, so a second record goes in without images; it is then
        // removed from the store so the list counts below only see 离心机.
        type(add, R.id.et_name, "烘箱"); // a second record from the reset form has no images
        type(add, R.id.et_price, "800");
        add.findViewById(R.id.save).performClick();
        waitFor(() -> server.store().find("instrument", "name", "烘箱") != null);
        Map<String, Object> second = server.store().find("instrument", "name", "烘箱");
        assertEquals("[]", String.valueOf(second.get("urls")));
        server.store().table("instrument").remove(second);

        // Picking a filter again reloads the list, which then contains the new item.
        pickFilter(equipment, R.id.tv_stat, 0);
        waitFor(() -> rows(equipment.findViewById(R.id.list), R.id.name).contains("离心机"));
        tapInRow(equipment, R.id.name, "显微镜", R.id.edit);
        EquipmentAddActivity edit = open(EquipmentAddActivity.class, shadowOf(equipment).peekNextStartedActivityForResult().intent);
        type(edit, R.id.et_price, "1500");
        saveEdit(equipment, edit, "修改成功！");
        assertEquals("1500", server.store().find("instrument", "name", "显微镜").get("price"));
        tapInRow(equipment, R.id.name, "交换机", R.id.cancel);
        confirm("删除成功！");
        // After the edit and the delete, the list holds 显微镜 and 离心机 in that order.
        waitFor(() -> rows(equipment.findViewById(R.id.list), R.id.name).equals(List.of("显微镜", "离心机")));

        InstrumentActivity instruments = open(InstrumentActivity.class, new Intent());
        // Three seeded instruments; index 2 of the state filter leaves only 示波器.
        waitFor(() -> rows(instruments.findViewById(R.id.list), R.id.name).size() == 3);
        pickFilter(instruments, R.id.tv_stat, 2);
        waitFor(() -> rows(instruments.findViewById(R.id.list), R.id.name).equals(List.of("示波器")));
        pickFilter(instruments, R.id.tv_stat, 0);
        InstrumentAddActivity addInstrument = open(InstrumentAddActivity.class, new Intent());
        type(addInstrument, R.id.et_name, "录音笔");
        addInstrument.findViewById(R.id.save).performClick();
        // The save is refused while the quantity is empty.
        assertEquals("请输入数量！", ShadowToast.getTextOfLatestToast());
        type(addInstrument, R.id.et_num, "1");
        // The add button raises the quantity from 1 to 2, which is what gets stored.
        addInstrument.findViewById(R.id.add).performClick();
        laidOut(addInstrument.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.lv).performClick();
        pickImages(addInstrument, image("pen.jpg"));
        // One image plus the tile makes two items.
        waitFor(() -> ((RecyclerView) addInstrument.findViewById(R.id.list)).getAdapter().getItemCount() == 2);
        addInstrument.findViewById(R.id.save).performClick();
        toast("添加成功！");
        Map<String, Object> pen = server.store().find("apparatus", "name", "录音笔");
        assertEquals("2", pen.get("num"));
        // advance is stored as "0" when nothing sets it.
        assertEquals("0", pen.get("advance"));
        assertEquals(1, ((List<?>) pen.get("urls")).size());
        tapInRow(instruments, R.id.name, "无线话筒", R.id.edit);
        InstrumentAddActivity editInstrument = open(InstrumentAddActivity.class, shadowOf(instruments).peekNextStartedActivityForResult().intent);
        type(editInstrument, R.id.et_remark, "含备用电池");
        saveEdit(instruments, editInstrument, "修改成功！");
        assertEquals("含备用电池", server.store().find("apparatus", "name", "无线话筒").get("remarks"));
        // After the edit result reloads the list, it shows four instruments including the new one.
        waitFor(() -> rows(instruments.findViewById(R.id.list), R.id.name).size() == 4);
        tapInRow(instruments, R.id.name, "示波器", R.id.cancel);
        confirm("删除成功！");
        waitFor(() -> rows(instruments.findViewById(R.id.list), R.id.name).size() == 3);
    }

    @Test
    public void bookRoomReviewEditAndDelete() {
        AppointmentAddActivity add = open(AppointmentAddActivity.class, new Intent());
        // Taps until the room dialog with its search box appears.
        waitFor(() -> { add.findViewById(R.id.tv_reservationRoom).performClick(); return dialog(R.id.et_search) != null; });
        RecyclerView rooms = laidOut(dialog(R.id.et_search).findViewById(R.id.list));
        waitFor(() -> laidOut(rooms).getChildCount() == 2); // the rooms in use
        rooms.getChildAt(0).performClick();
        assertEquals("第一会议室", text(add, R.id.tv_reservationRoom));
        RecyclerView instruments = add.findViewById(R.id.instrumentList);
        // The room's two instruments are listed; only the second gets an amount, and only that one
        // is stored, as [{instrId=2, number=2}].
        waitFor(() -> laidOut(instruments).getChildCount() == 2);
        ((EditText) instruments.getChildAt(1).findViewById(R.id.et_amount)).setText("2");

        add.findViewById(R.id.tv_date).performClick();
        // The date tap starts ChooseDateActivity for a result; the test opens it with the date in
        // its "list" extra and passes its result code 10 back to the form.
        Intent choose = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(ChooseDateActivity.class.getName(), choose.getComponent().getClassName());
        ChooseDateActivity dates = open(ChooseDateActivity.class, choose.putExtra("list", "2025-06-20"));
        dates.findViewById(R.id.confirm).performClick();
        assertEquals(10, shadowOf(dates).getResultCode());
        shadowOf(add).receiveResult(choose, 10, shadowOf(dates).getResultIntent());
        assertEquals("2025-06-20", text(add, R.id.tv_date));
        type(add, R.id.et_phone, "13912345678");
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.save).performClick();
        // With a date and a phone but no time, the save is refused.
        assertEquals("请选择申请时间！", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.tv_time).performClick();
        // Confirms the time picker's initial choice.
        dialog(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();

        // A seven-digit phone is refused.
        type(add, R.id.et_phone, "1390000");
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.save).performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13912345678");
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.save).performClick();
        toast("添加成功！");
        Map<String, Object> booking = server.store().find("appointment", "phone", "13912345678");
        assertEquals("2025-06-20", booking.get("selectDate"));
        assertEquals("[{instrId=2, number=2}]", String.valueOf(booking.get("instruments")));
        ShadowLooper.idleMainLooper();
        // After a successful save the form is cleared and its time picker can be opened again.
        add.findViewById(R.id.tv_time).performClick(); // the cleared form's time picker opens again
        assertNotNull(dialog(R.id.tv_confirm));
        dialog(R.id.tv_confirm).dismiss();

        AppointmentActivity list = open(AppointmentActivity.class, new Intent());
        // The new booking shows before the seeded one; filtering on approved (index 2) shows none.
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.phone).equals(List.of("13912345678", "13900000002")));
        pickFilter(list, R.id.tv_stat, 2); // 审核通过
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.phone).isEmpty());
        pickFilter(list, R.id.tv_stat, 0);
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.phone).size() == 2);
        tapInRow(list, R.id.phone, "13912345678", R.id.check);
        confirm("审核通过！");
        // The map fetched earlier is checked after the action, which only works because the store
        // updates rows in place.
        assertEquals("1", booking.get("checkStat"));
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.stat).equals(List.of("审核通过", "未审核")));
        tapInRow(list, R.id.phone, "13900000002", R.id.uncheck);
        confirm("已驳回！");
        assertEquals("2", server.store().find("appointment", "phone", "13900000002").get("checkStat"));
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.stat).equals(List.of("审核通过", "未通过")));
        tapInRow(list, R.id.phone, "13912345678", R.id.edit);
        AppointmentAddActivity edit = open(AppointmentAddActivity.class, shadowOf(list).peekNextStartedActivityForResult().intent);
        // The edit form is ready once the stored amount 2 is back in the second instrument row.
        waitFor(() -> "2".equals(((EditText) laidOut(edit.findViewById(R.id.instrumentList)).getChildAt(1).findViewById(R.id.et_amount)).getText().toString()));
        type(edit, R.id.et_phone, "13800001111");
        saveEdit(list, edit, "修改成功！");
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.phone).contains("13800001111"));

        tapInRow(list, R.id.phone, "13900000002", R.id.cancel);
        confirm("删除成功！");
        // Only the edited booking remains.
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.phone).equals(List.of("13800001111")));
    }

    @Test
    public void bookInstrumentEditWithInstrumentIdFilterReviewDelete() {
        InstrumentReservationActivity add = open(InstrumentReservationActivity.class, new Intent());
        // Saving with nothing filled in is refused on the instrument first.
        add.findViewById(R.id.save).performClick();
        assertEquals("请选择仪器！", ShadowToast.getTextOfLatestToast());
        // The instrument picker is built only after its list loads, and its first entry is 投影仪.
        ready(add, "instrumentPicker");
        pickFirst(add, R.id.tv_instrument);
        assertEquals("投影仪", text(add, R.id.tv_instrument));
        add.findViewById(R.id.tv_date).performClick();
        // The date dialog is found by its tv_clear view and confirmed through tv_confirm.
        dialog(R.id.tv_clear).findViewById(R.id.tv_confirm).performClick();
        type(add, R.id.et_content, "家长会");
        type(add, R.id.et_num, "9");
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.save).performClick();
        // Nine exceeds the instrument's quantity of 5, so the save is refused.
        toast("预约数量超过仪器数量（5）");
        type(add, R.id.et_num, "2");
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.save).performClick();
        toast("新增成功！");
        Map<String, Object> booking = server.store().find("appInst", "detail", "家长会");
        // The booking stores 投影仪 as appid "1".
        assertEquals("1", booking.get("appid"));

        IRListActivity list = open(IRListActivity.class, new Intent());
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.detail).equals(List.of("家长会", "公开课")));
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.tv_sort).performClick();
        // The filter dialog is kept and reused; resetting it brings back both bookings.
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.et_detail)).setText("公开");
        filter.findViewById(R.id.search).performClick();
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.detail).equals(List.of("公开课")));
        filter.findViewById(R.id.reset).performClick();
        filter.findViewById(R.id.search).performClick();
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.detail).size() == 2);

        tapInRow(list, R.id.detail, "家长会", R.id.edit);
        InstrumentReservationActivity edit = open(InstrumentReservationActivity.class, shadowOf(list).peekNextStartedActivityForResult().intent);
        // The edit form shows the stored instrument, and after saving, appid is still "1" with the
        // new remark.
        assertEquals("投影仪", text(edit, R.id.tv_instrument));
        type(edit, R.id.et_remark, "需要幕布");
        saveEdit(list, edit, "编辑成功！");
        assertEquals("1", booking.get("appid"));
        assertEquals("需要幕布", booking.get("remark"));

        waitFor(() -> rows(list.findViewById(R.id.list), R.id.detail).size() == 2);
        tapInRow(list, R.id.detail, "家长会", R.id.check);
        // This screen's approval message has no exclamation mark.
        confirm("审核通过");
        assertEquals("1", booking.get("checkStat"));
        // Index 1 is 待审核, so the approved 家长会 drops out and only 公开课 remains.
        pickFilter(list, R.id.tv_stat, 1); // 待审核
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.detail).equals(List.of("公开课")));
        tapInRow(list, R.id.detail, "公开课", R.id.cancel);
        confirm("删除成功！");
        waitFor(() -> rows(list.findViewById(R.id.list), R.id.detail).isEmpty());
        // The deleted booking is gone from the store.
        assertNull(server.store().find("appInst", "detail", "公开课"));
    }
}
