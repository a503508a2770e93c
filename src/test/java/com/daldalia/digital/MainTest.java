package com.daldalia.digital;

import static com.daldalia.digital.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.Notice.NoticeDetailActivity;
import com.daldalia.digital.A25175Activity.Notice.NoticeListActivity;
import com.daldalia.digital.A25175Bean.LocalIconBean;
import com.daldalia.digital.permission.LocalIconCache;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** Main screen: icon table at start, home, functions, notices, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    /** Lays the list out and returns the texts of view id {@code textId} in its rows. */
    private static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView list, int textId, String text) {
        List<String> texts = rows(list, textId);
        assertTrue(text + " in " + texts, texts.contains(text));
        return list.getChildAt(texts.indexOf(text));
    }

    @Test
    public void startFillsIconTableFromIconJson() {
        List<LocalIconBean> icons = LocalIconCache.getInstance().getAll();
        assertEquals(29, icons.size());
        LocalIconBean set = LocalIconCache.getInstance().getByPermission("system:set:list");
        assertEquals("com.daldalia.digital.A25175Activity.Personal.SetActivity", set.getTargetActivity());
        assertEquals(8, set.getMode());
        assertEquals(28, set.getOrder());
        assertEquals(R.drawable.icon_fun8, set.getIcon());
    }

    @Test
    public void noticeListPagesAndOpensDetail() {
        AppTestSupport.login("admin", "admin123");
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // oldest first; drafts (status 1) and the other school's notices are not listed
        assertEquals("关于2026年秋季学期开学工作的通知", rows(list, R.id.title).get(0));
        SmartRefreshLayout refresh = activity.findViewById(R.id.reflash);
        refresh.autoLoadMore();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return list.getAdapter().getItemCount() == 13;
        });
        refresh.finishLoadMore();
        refresh.autoLoadMore();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return "暂无更多！".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(13, list.getAdapter().getItemCount());

        // a notice without content opens nothing
        row(list, R.id.title, "家长会安排").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(list, R.id.title, "国庆节放假通知").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("国庆节放假通知", title.getText().toString());
        assertEquals("教务处", ((TextView) detail.findViewById(R.id.creator)).getText().toString());
        assertEquals("2026-09-25 14:00:00", ((TextView) detail.findViewById(R.id.time)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadData().data.contains("10月1日至7日放假"));
    }
}
