/*
 * Drives the meal screens under Robolectric against a stub HTTP server seeded with dishes and
 * orders, logged in as admin for every test. Each test builds an activity and waits for its
 * asynchronous load to fill a RecyclerView. It then taps views, popups and dialogs and checks both
 * the rendered rows and the records in the server's in-memory store. When a screen starts another
 * activity for a result, the test builds the target from the captured intent and hands its result
 * code and intent back to the caller, so the caller's reload path is exercised too.
 */
package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.click;
import static com.daldalia.digital.AppTestSupport.confirm;
import static com.daldalia.digital.AppTestSupport.dialog;
import static com.daldalia.digital.AppTestSupport.laidOut;
import static com.daldalia.digital.AppTestSupport.rows;
import static com.daldalia.digital.AppTestSupport.text;
import static com.daldalia.digital.AppTestSupport.toast;
import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.DateUtils;
import com.daldalia.digital.A25175Activity.Meal.MealAddActivity;
import com.daldalia.digital.A25175Activity.Meal.MealDishActivity;
import com.daldalia.digital.A25175Activity.Meal.MealDishAddActivity;
import com.daldalia.digital.A25175Activity.Meal.MealListActivity;
import com.daldalia.digital.A25175Activity.Meal.MealOrderDetailActivity;
import com.daldalia.digital.A25175Activity.Meal.MealOrderListActivity;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.a25175utils.DateTimePickerDialog;
import com.daldalia.digital.permission.LocalTenantCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Meals: dishes (list, shelf, delete, add, edit), ordering from the cart, my orders, the admin order list and detail. */
@RunWith(RobolectricTestRunner.class)
public class MealTest {
    /**
     * Replaced before every test; its store() is the seeded data the assertions look up by table,
     * key field and value.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // All tests act as the admin account, so the "my orders" screen shows only that account's
        // orders while the admin order list shows every user's.
        AppTestSupport.login("admin", "admin123");
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    /**
     * Sort, filter and cart popups are all reached through the same private sortPopup field, read
     * by reflection; the list is passed through laidOut because the tests then pick rows by child
     * index.
     */
    private static RecyclerView popupList(Activity activity) {
        PopupWindow popup = ReflectionHelpers.getField(activity, "sortPopup");
        return laidOut(popup.getContentView().findViewById(R.id.sort_list));
    }

    /**
     * Returns null once the dish is gone, which the delete checks rely on.
     */
    private Map<String, Object> dish(Object id) {
        return server.store().find("mealDish", "dishId", id);
    }

    @Test
    public void dishesFilterShelfOnAndOffAndDelete() {
        MealDishActivity a = Robolectric.buildActivity(MealDishActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.list);
        // Four dishes are seeded, and the list must be filled before any filter is applied.
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        click(a.findViewById(R.id.tv_dishStatus));
        // Popup index 2 is the option named in the inline comment, and only one seeded dish has
        // that status.
        click(popupList(a).getChildAt(2)); // 未上架
        waitFor(() -> rows(list, R.id.tv_dishName).equals(List.of("红烧肉")));
        click(a.findViewById(R.id.tv_dishStatus));
        click(popupList(a).getChildAt(0)); // 全部

        // Picking an order type sets the selected item on the orderTypePicker field and then
        // presses the picker dialog's confirm button; the item is built by hand with only id and
        // name set.
        click(a.findViewById(R.id.tv_orderType));
        PickerItem stirFry = new PickerItem();
        stirFry.setId("2");
        stirFry.setName("小炒");
        ((CommonPickerDialog) ReflectionHelpers.getField(a, "orderTypePicker")).selectItem(stirFry, false);
        click(dialog(R.id.account).findViewById(R.id.tv_confirm));
        // The status filter was reset to all beforehand, so only the type filter applies here and
        // two dishes remain.
        waitFor(() -> rows(list, R.id.tv_dishName).equals(List.of("宫保鸡丁", "红烧肉")));

        // The name search stacks on top of the type filter, leaving a single row.
        click(a.findViewById(R.id.sort));
        ((EditText) dialog(R.id.et_dishName).findViewById(R.id.et_dishName)).setText("红烧");
        click(dialog(R.id.et_dishName).findViewById(R.id.search));
        waitFor(() -> rows(list, R.id.tv_dishName).equals(List.of("红烧肉")));

        // The switch is marked pressed before the click, as a real touch would leave it.
        View shelf = list.getChildAt(0).findViewById(R.id.sw_dishStatus);
        shelf.setPressed(true);
        click(shelf);
        confirm("更改成功！");
        waitFor(() -> rows(list, R.id.tv_dishStatus).equals(List.of("已上架")));
        // The store keeps the status as the string "1" once the dish is on the shelf.
        assertEquals("1", dish(3).get("dishStatus"));
        // The row is rebound after the reload, so the switch is looked up again instead of reusing
        // the old view.
        shelf = list.getChildAt(0).findViewById(R.id.sw_dishStatus);
        shelf.setPressed(true);
        click(shelf);
        confirm("更改成功！");
        waitFor(() -> rows(list, R.id.tv_dishStatus).equals(List.of("未上架")));

        // Deleting the only visible row leaves the list empty, so the empty view shows and the
        // store no longer has dish 3.
        click(list.getChildAt(0).findViewById(R.id.cancel));
        confirm("删除成功！");
        waitFor(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertNull(dish(3));
    }

    @Test
    public void addDishWithPhotoSpecFeedAndAttributeNeedsNameAndPrice() throws Exception {
        MealDishAddActivity a = Robolectric.buildActivity(MealDishAddActivity.class).setup().get();
        // Waiting for the default order type to load means the saved dish gets that type, which is
        // checked as "1" further down.
        waitFor(() -> text(a, R.id.tv_orderType).equals("主食"));
        click(a.findViewById(R.id.save));
        // The empty-name check is local and shows its toast at once; the price check goes through
        // the toast helper instead.
        assertEquals("请输入菜品名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_dishName)).setText("鱼香肉丝");
        click(a.findViewById(R.id.save));
        toast("菜品价格不能为空");
        // Starting from an empty price, two taps on add give "2.0", so each tap adds one.
        click(a.findViewById(R.id.add));
        click(a.findViewById(R.id.add));
        assertEquals("2.0", text(a, R.id.et_price));
        ((EditText) a.findViewById(R.id.et_price)).setText("16");

        // A tiny temporary file is enough here; the test only follows it through the picker result
        // to the upload and the stored picture URL.
        File photo = File.createTempFile("dish", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        click(a.findViewById(R.id.img_select));
        // The picker start is captured and answered with the file's URI, as a gallery app would
        // answer.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> a.findViewById(R.id.img).getVisibility() == View.VISIBLE);

        // Specs and feeds use the same dialog layout, so both are filled through the et_specsName
        // and et_price fields.
        click(a.findViewById(R.id.add_specs));
        ((EditText) dialog(R.id.et_specsName).findViewById(R.id.et_specsName)).setText("小份");
        ((EditText) dialog(R.id.et_specsName).findViewById(R.id.et_price)).setText("14");
        click(dialog(R.id.et_specsName).findViewById(R.id.confirm));
        click(a.findViewById(R.id.add_feeds));
        ((EditText) dialog(R.id.et_specsName).findViewById(R.id.et_specsName)).setText("加蛋");
        ((EditText) dialog(R.id.et_specsName).findViewById(R.id.et_price)).setText("3");
        click(dialog(R.id.et_specsName).findViewById(R.id.confirm));
        click(a.findViewById(R.id.add_attributes));
        // The attribute dialog is kept in a local so its confirm can still be pressed after the
        // nested detail dialog, which reuses the spec layout, has closed.
        Dialog attribute = dialog(R.id.et_attributeName);
        ((EditText) attribute.findViewById(R.id.et_attributeName)).setText("口味");
        click(attribute.findViewById(R.id.add_detail));
        ((EditText) dialog(R.id.et_specsName).findViewById(R.id.et_specsName)).setText("酸甜");
        click(dialog(R.id.et_specsName).findViewById(R.id.confirm));
        click(attribute.findViewById(R.id.confirm));

        click(a.findViewById(R.id.save));
        toast("添加成功！");
        // After a successful add the form is cleared for the next dish instead of closing the
        // screen.
        assertEquals("", text(a, R.id.et_dishName));
        // The new dish takes id 5, after the four seeded ones.
        Map<String, Object> added = dish(5);
        assertEquals("鱼香肉丝", added.get("dishName"));
        assertEquals("16", added.get("price"));
        assertEquals("1", added.get("orderType"));
        // The picture field holds a server path, so the photo was uploaded before the dish was
        // saved.
        assertTrue(((String) added.get("dishPic")).contains("/files/"));
        Map<?, ?> small = (Map<?, ?>) ((List<?>) added.get("specsList")).get(0);
        assertEquals("小份", small.get("specsName"));
        assertEquals("101", small.get("specsId"));
        assertEquals("加蛋", ((Map<?, ?>) ((List<?>) added.get("feeds")).get(0)).get("raiseName"));
        Map<?, ?> taste = (Map<?, ?>) ((List<?>) added.get("attributes")).get(0);
        assertEquals("酸甜", ((Map<?, ?>) ((List<?>) taste.get("detailList")).get(0)).get("detailName"));
    }

    @Test
    public void editDishFromTheListSavesAndReloads() {
        MealDishActivity list = Robolectric.buildActivity(MealDishActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // Row 1 is the second seeded dish; its edit button starts the add screen for a result with
        // that dish's data.
        click(laidOut(rows).getChildAt(1).findViewById(R.id.edit));
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        MealDishAddActivity a = Robolectric.buildActivity(MealDishAddActivity.class, edit.intent).setup().get();
        waitFor(() -> text(a, R.id.tv_orderType).equals("小炒"));
        assertEquals("宫保鸡丁", text(a, R.id.et_dishName));
        ((EditText) a.findViewById(R.id.et_dishName)).setText("宫保虾球");
        click(a.findViewById(R.id.save));
        toast("编辑成功！");
        // Editing finishes the screen, unlike adding, which stays open.
        assertTrue(a.isFinishing());
        assertEquals("宫保虾球", dish(2).get("dishName"));
        // Only the name was changed, and the dish's two specs survive the save.
        assertEquals(2, ((List<?>) dish(2).get("specsList")).size());

        // Handing the edit screen's result back to the list makes it reload and show the new name.
        shadowOf(list).receiveResult(edit.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        waitFor(() -> rows(rows, R.id.tv_dishName).get(1).equals("宫保虾球"));
    }

    @Test
    public void orderPlainAndSpecDishesThenSaveEmptiesCart() {
        // The cart lives in LocalTenantCache, so it is emptied first and checked again after the
        // order is saved.
        LocalTenantCache.getInstance().deleteAll();
        MealAddActivity a = Robolectric.buildActivity(MealAddActivity.class).setup().get();
        RecyclerView menu = a.findViewById(R.id.list);
        // The menu has three category rows, each holding its own nested dish list.
        waitFor(() -> menu.getAdapter().getItemCount() == 3);
        laidOut(menu);
        View rice = laidOut(menu.getChildAt(0).findViewById(R.id.list)).getChildAt(0);
        // A plain dish is added straight from the menu, then raised to 2 with the row's own add
        // button.
        click(rice.findViewById(R.id.iv_add));
        click(rice.findViewById(R.id.add));
        assertEquals("2", ((TextView) rice.findViewById(R.id.et_num)).getText().toString());

        View choose = laidOut(menu.getChildAt(1).findViewById(R.id.list)).getChildAt(0).findViewById(R.id.choose);
        click(choose);
        Dialog spec = dialog(R.id.rv_specList);
        // The dialog count is raised and the dialog closed without confirming; reopening must show
        // 1 again, so the count is reset on close.
        click(spec.findViewById(R.id.add)); // 2, then closed without ordering: the next dish starts at 1
        click(spec.findViewById(R.id.close));
        click(choose);
        assertEquals("1", text(spec.getWindow().getDecorView(), R.id.tv_num));
        // Confirming checks that a spec is chosen before an attribute; feeds are optional and
        // never block the order.
        click(spec.findViewById(R.id.tv_confirm));
        assertEquals("请选择规格！", ShadowToast.getTextOfLatestToast());
        click(((android.view.ViewGroup) spec.findViewById(R.id.rv_specList)).getChildAt(1)); // 大份 22
        click(((android.view.ViewGroup) spec.findViewById(R.id.rv_feedsList)).getChildAt(0)); // 加花生 2
        click(spec.findViewById(R.id.tv_confirm));
        assertEquals("请选择属性！", ShadowToast.getTextOfLatestToast());
        RecyclerView attributes = laidOut(spec.findViewById(R.id.rv_attributesList));
        click(((android.view.ViewGroup) attributes.getChildAt(0).findViewById(R.id.detailList)).getChildAt(0)); // 微辣
        click(spec.findViewById(R.id.tv_confirm));
        // Two distinct cart lines and three pieces in all. The total of 26.0 is 24 for the spec
        // dish (22 for the large spec plus 2 for the feed) plus 2 for the two plain dishes.
        assertEquals("2", text(a, R.id.tv_totalItemNum));
        assertEquals("共3件", text(a, R.id.tv_totalNum));
        assertEquals("合计：￥26.0", text(a, R.id.tv_allPrice));

        click(a.findViewById(R.id.save));
        // Saving without a meal type is refused, and the cart popup is then read through the same
        // sortPopup field.
        assertEquals("请选择订餐类型！", ShadowToast.getTextOfLatestToast());
        RecyclerView cart = popupList(a);
        // The plain dish has an empty spec label; the spec dish joins its spec, feed and attribute
        // with slashes.
        assertEquals(List.of("", "大份/加花生/微辣"), rows(cart, R.id.tv_specsName));
        // The meal type and eating-time fields live in the popup's own view tree, not in the
        // activity's layout.
        View mall = cart.getRootView();
        click(mall.findViewById(R.id.tv_type));
        click(dialog(R.id.account).findViewById(R.id.tv_confirm));
        click(mall.findViewById(R.id.tv_eatTime));
        click(dialog(R.id.pv_year).findViewById(R.id.tv_confirm));
        String today = DateUtils.getCurrentDate("-", "-", "");
        // Confirming the date picker without changing it gives today's date in the form the
        // activity shows.
        assertEquals(today, ((TextView) mall.findViewById(R.id.tv_eatTime)).getText().toString());

        click(a.findViewById(R.id.save));
        toast("保存成功！");
        // A successful save empties both the cached cart and the on-screen count.
        assertTrue(LocalTenantCache.getInstance().getAll().isEmpty());
        assertEquals("共0件", text(a, R.id.tv_totalNum));
        // The order takes id 4, after the three seeded orders.
        Map<String, Object> order = server.store().find("mealOrder", "mealOrderId", 4);
        // The store keeps the total as "26", not the "26.0" shown on screen, and the first meal
        // type in the picker is the one saved.
        assertEquals("26", order.get("allPrice"));
        assertEquals("早餐", order.get("eatTimeType"));
        // A date-only choice is saved with a midnight time appended.
        assertEquals(today + " 00:00:00", order.get("eatTime"));
        assertEquals("管理员", order.get("userName"));
        assertEquals("24", ((Map<?, ?>) ((List<?>) order.get("details")).get(1)).get("itemPrice"));
    }

    @Test
    public void myOrdersFilterDeleteAndAdd() {
        // Seed order 2 is given a date with no time, to check that the list shows a date-only
        // value as it is.
        server.store().find("mealOrder", "mealOrderId", 2).put("eatTime", "2026-12-11"); // a date with no time
        MealListActivity a = Robolectric.buildActivity(MealListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 2); // the admin's own two, not 王老师's
        // The admin's orders are listed newest first.
        assertEquals(List.of("单号：202612120730003", "单号：202612111130002"), rows(list, R.id.tv_orderNum));
        assertEquals("用餐日期：2026-12-11", rows(list, R.id.tv_eatTime).get(1));

        click(a.findViewById(R.id.tv_eatTimeType));
        // Index 2 in the meal-type popup is the option named in the inline comment.
        click(popupList(a).getChildAt(2)); // 午餐
        waitFor(() -> rows(list, R.id.tv_orderNum).equals(List.of("单号：202612111130002")));
        click(a.findViewById(R.id.sort));
        ((EditText) dialog(R.id.et_dishName).findViewById(R.id.et_dishName)).setText("豆浆");
        click(dialog(R.id.et_dishName).findViewById(R.id.search));
        waitFor(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.tv_eatTimeType));
        // Resetting the meal type keeps the name search, so only the other order comes back and
        // the list is visible again.
        click(popupList(a).getChildAt(0)); // 全部 (dish 豆浆 stays)
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(List.of("单号：202612120730003"), rows(list, R.id.tv_orderNum));

        // Deleting that order empties the list and removes order 3 from the store.
        click(list.getChildAt(0).findViewById(R.id.cancel));
        confirm("删除成功！");
        waitFor(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertNull(server.store().find("mealOrder", "mealOrderId", 3));

        click(a.findViewById(R.id.add));
        // The add button starts the ordering screen.
        assertEquals(MealAddActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminOrderListFiltersAndDetailDeletes() {
        MealOrderListActivity a = Robolectric.buildActivity(MealOrderListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.list);
        // The admin list shows all three orders, including one placed by another user.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("下单用户：王老师", rows(list, R.id.tv_userName).get(2));

        click(a.findViewById(R.id.tv_eatTime));
        ((DateTimePickerDialog) ReflectionHelpers.getField(a, "datePicker")).selectDateText("2026-12-10 00:00", false);
        click(dialog(R.id.pv_year).findViewById(R.id.tv_confirm));
        waitFor(() -> rows(list, R.id.tv_orderNum).equals(List.of("单号：202612100730001")));
        // The clear button drops the date filter before the meal-type filter is applied.
        click(a.findViewById(R.id.clear));
        click(a.findViewById(R.id.tv_eatTimeType));
        click(popupList(a).getChildAt(1)); // 早餐
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(a.findViewById(R.id.sort));
        ((EditText) dialog(R.id.et_dishName).findViewById(R.id.et_dishName)).setText("米饭");
        click(dialog(R.id.et_dishName).findViewById(R.id.search));
        // The dish-name search keeps both breakfast orders, whose totals show without decimals.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("合计：￥4", "合计：￥7"), rows(list, R.id.tv_allPrice));

        click(list.getChildAt(1));
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        // The fallback of 1 in getIntExtra makes this assertion fail if the row never put the
        // "type" extra.
        assertEquals(2, open.intent.getIntExtra("type", 1));
        MealOrderDetailActivity detail = Robolectric.buildActivity(MealOrderDetailActivity.class, open.intent).setup().get();
        // The detail screen shows the opened order's total, its user and each item's quantity.
        assertEquals("￥7", text(detail, R.id.sumPrice));
        assertEquals("王老师", text(detail, R.id.tv_user));
        assertEquals(List.of("x2", "x1"), rows(detail.findViewById(R.id.list), R.id.tv_num));
        click(detail.findViewById(R.id.delete));
        confirm("删除成功！");
        // Deleting from the detail screen finishes it and removes order 1 from the store.
        assertTrue(detail.isFinishing());
        assertNull(server.store().find("mealOrder", "mealOrderId", 1));

        // Handing the detail screen's result back makes the list reload, leaving one order.
        shadowOf(a).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
