package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messages tab: recent conversations, fans, following. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
  private long me, b, c;

  /** Three accounts: b and c follow me, I follow b; I sign in and open the messages tab on page. */
  private Activity open(int page) {
    App.server();
    UserTokenBean t = StartUpTest.register("13800900001");
    me = t.getUserId();
    b = account("13800900002", "小白");
    c = account("13800900003", "小黑");
    follows(b).add(me);
    follows(c).add(me);
    follows(me).add(b);
    StartUpTest.saveLogin(t, "13800900001");
    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    Activity main = App.next(splash);
    main.findViewById(R.id.main_tab_message).performClick();
    App.idle(100);
    ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page);
    App.idle(500);
    return main;
  }

  private long account(String tel, String nick) {
    long id = StartUpTest.register(tel).getUserId();
    App.server().users.get(id).info.addProperty("nickName", nick);
    return id;
  }

  private Set<Long> follows(long id) {
    return App.server().follows.computeIfAbsent(id, k -> new LinkedHashSet<>());
  }

  private static RecyclerView list(Activity main, int page) {
    ViewPager pager = main.findViewById(R.id.viewpager);
    for (int i = 0; i < pager.getChildCount(); i++) {
      RecyclerView r = pager.getChildAt(i).findViewById(R.id.user_relationship_recycler_view);
      if (r != null && pager.getChildAt(i).getLeft() == page * pager.getWidth()) return r;
    }
    throw new AssertionError("no page " + page);
  }

  private static List<?> rows(RecyclerView r) {
    return ((BaseQuickAdapter<?, ?>) r.getAdapter()).getData();
  }

  private static TextView row(RecyclerView r, int position, int id) {
    r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    r.layout(0, 0, 480, 800);
    return r.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  @Test
  public void fansFollowBackUnfollowAndOpenProfile() {
    Activity main = open(1);
    RecyclerView fans = list(main, 1);
    App.waitFor(() -> rows(fans).size() == 2);
    // newest fan first: c, whom I don't follow, then b, whom I do
    assertEquals("小黑", row(fans, 0, R.id.user_nickname_tv).getText().toString());
    TextView followC = row(fans, 0, R.id.follow_tv);
    assertEquals("+关注", followC.getText().toString());
    assertEquals("取消关注", row(fans, 1, R.id.follow_tv).getText().toString());
    followC.performClick();
    App.waitFor(() -> row(fans, 0, R.id.follow_tv).getText().toString().equals("取消关注"));
    assertTrue(follows(me).contains(c));
    row(fans, 1, R.id.follow_tv).performClick();
    App.waitFor(() -> row(fans, 1, R.id.follow_tv).getText().toString().equals("+关注"));
    assertFalse(follows(me).contains(b));
    assertEquals(2, rows(fans).size());
    ((View) row(fans, 1, R.id.user_nickname_tv).getParent().getParent()).performClick();
    Activity detail = App.next(main);
    assertTrue(detail instanceof UserDetailActivity);
  }

  @Test
  public void followingUnfollowRemovesTheRowAndLeavesTheEmptyView() {
    Activity main = open(2);
    RecyclerView following = list(main, 2);
    App.waitFor(() -> rows(following).size() == 1);
    TextView unfollow = row(following, 0, R.id.follow_tv);
    assertEquals("取消关注", unfollow.getText().toString());
    unfollow.performClick();
    App.waitFor(() -> rows(following).isEmpty());
    assertFalse(follows(me).contains(b));
    App.printTexts(following, System.out);
  }
}
