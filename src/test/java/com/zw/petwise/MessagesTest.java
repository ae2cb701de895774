/*
 * Tests for the messages tab: the recent-conversation list fed by the IM SDK's MsgService, plus
 * the fans and following pages backed by the server state from App.server(). The conversation
 * tests push messages through MsgService, launch the app and read rows straight from the list
 * adapter. open() registers three accounts, wires who follows whom, signs in from a saved login
 * and turns to a pager page. list() and row() then locate that page's RecyclerView and lay it out
 * so its rows can be tapped. The server's follows map is read back to check what each tap changed.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zw.petwise.beans.response.UserRelationshipBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.utils.cache.UserInfoConstant;
import com.zw.petwise.yunxin.extension.CustomLocationAttachment;
import com.zw.petwise.yunxin.extension.SnapChatAttachment;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messages tab: recent conversations, fans, following. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
  /**
   * User ids of the signed-in account and the two other accounts, set by open().
   */
  private long me, b, c;
  /**
   * One MsgService for the class, shared by the tests and the unread-clearing step after each
   * test.
   */
  private static final MsgService MSG = NIMClient.getService(MsgService.class);

  /** The IM stand-in lives on through the JVM: what a test received is read afterwards. */
  @After
  public void readAll() {
    // Later tests assert exact unread totals such as "消息(3)", so every recent conversation is
    // marked read here.
    for (RecentContact r : MSG.queryRecentContactsBlock()) MSG.clearUnreadCount(r.getContactId(), r.getSessionType());
  }

  /**
   * Opens the messages tab and returns the conversation list, taken as the first ListView child of
   * the shown ViewPager.
   */
  private static ListView conversations(Activity main) {
    main.findViewById(R.id.main_tab_message).performClick();
    App.idle(500);
    ViewPager pager = Videos.shown(main.getWindow().getDecorView(), R.id.viewpager);
    for (int i = 0; i < pager.getChildCount(); i++) {
      if (pager.getChildAt(i) instanceof ListView) return (ListView) pager.getChildAt(i);
    }
    throw new AssertionError("no conversations");
  }

  private static String conversation(ListView list, int position) {
    // Builds a fresh row view (null convertView) for that position. Its text joins the account, a
    // digest of the last message and the unread count in brackets, as in "acc-white [位置] (2)".
    return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
  }

  @Test
  public void conversationsShowDigestsAndUnreadAndOpenAChat() {
    App.server();
    // Two location messages from one account and one snap-chat message from another give three
    // unread in total.
    MSG.receive("acc-white", new CustomLocationAttachment());
    MSG.receive("acc-white", new CustomLocationAttachment());
    MSG.receive("acc-black", new SnapChatAttachment());
    Activity splash = App.launch();
    App.idle(2000);
    Activity main = App.next(splash);
    TextView tab = main.findViewById(R.id.main_tab_message);
    assertEquals("消息(3)", tab.getText().toString());
    ListView list = conversations(main);
    // The conversation received last comes first, so acc-black sits at position 0.
    assertEquals("acc-black [阅后即焚] (1)", conversation(list, 0));
    assertEquals("acc-white [位置] (2)", conversation(list, 1));
    list.performItemClick(null, 1, 1);
    App.idle(100);
    // Opening a conversation records a P2P session with that account and clears its two unread.
    // The badge drops from 3 to 1, and the row loses its count.
    assertEquals("P2P:acc-white", NimUIKit.getLastSession());
    assertEquals("消息(1)", tab.getText().toString());
    assertEquals("acc-white [位置]", conversation(list, 1));
  }

  @Test
  public void aSignInReloadsTheConversations() {
    App.server();
    Activity splash = App.launch();
    App.idle(2000);
    Activity main = App.next(splash);
    ListView list = conversations(main);
    int before = list.getAdapter().getCount();
    MSG.receive("acc-new", new SnapChatAttachment());
    // The list does not pick up a message received before sign-in.
    assertEquals(before, list.getAdapter().getCount());
    SignInTest.click(main, R.id.main_tab_my);
    SignInTest.click(main, R.id.user_info_layout);
    Activity signIn = App.next(main);
    ((android.widget.CheckBox) signIn.findViewById(R.id.agreement_description_cb)).setChecked(true);
    SignInTest.click(signIn, R.id.login_by_phone_btn);
    SignInTest.type(signIn, R.id.login_phone_edit_text, "13800900009");
    SignInTest.click(signIn, R.id.get_verification_code_btn);
    SignInTest.type(signIn, R.id.verification_code_edit_text, SignInTest.code("13800900009"));
    // The sign-in goes through the phone and verification-code flow and waits until
    // UserInfoConstant reports a login. After it, the list shows the new conversation on top.
    App.waitFor(UserInfoConstant::isLogin);
    App.idle(100);
    assertEquals("acc-new [阅后即焚] (1)", conversation(list, 0));
  }

  /** Three accounts: b and c follow me, I follow b; I sign in and open the messages tab on page. */
  private Activity open(int page) {
    // Opens the page with no extra fans.
    return open(page, 0);
  }

  private Activity open(int page, int moreFans) {
    App.server();
    UserTokenBean t = StartUpTest.register("13800900001");
    me = t.getUserId();
    b = account("13800900002", "小白");
    c = account("13800900003", "小黑");
    follows(b).add(me);
    follows(c).add(me);
    follows(me).add(b);
    // Extra fans get phone numbers "1380090002" + i, which stay eleven digits only while moreFans
    // is at most 10.
    for (int i = 0; i < moreFans; i++) follows(account("1380090002" + i, "粉丝" + i)).add(me);
    StartUpTest.saveLogin(t, "13800900001");
    Activity splash = App.launch();
    // Waits for the splash screen to finish instead of a fixed idle, because a saved login is
    // restored first.
    App.waitFor(splash::isFinishing);
    Activity main = App.next(splash);
    main.findViewById(R.id.main_tab_message).performClick();
    App.idle(100);
    ((ViewPager) Videos.shown(main.getWindow().getDecorView(), R.id.viewpager)).setCurrentItem(page);
    App.idle(500);
    return main;
  }

  private long account(String tel, String nick) {
    long id = StartUpTest.register(tel).getUserId();
    // Stores the nickname in the server's copy of the user's info JSON, which the fans rows
    // display.
    App.server().users.get(id).info.addProperty("nickName", nick);
    return id;
  }

  private Set<Long> follows(long id) {
    // Creates the set in the server's map on first use, so added ids land in server state. The
    // LinkedHashSet keeps insertion order.
    return App.server().follows.computeIfAbsent(id, k -> new LinkedHashSet<>());
  }

  private static RecyclerView list(Activity main, int page) {
    ViewPager pager = Videos.shown(main.getWindow().getDecorView(), R.id.viewpager);
    for (int i = 0; i < pager.getChildCount(); i++) {
      RecyclerView r = pager.getChildAt(i).findViewById(R.id.user_relationship_recycler_view);
      // ViewPager places page n at a left edge of n times its width, while its child order need
      // not follow page order. So the page is matched by position, e.g. page 2 at left edge 2 *
      // width.
      if (r != null && pager.getChildAt(i).getLeft() == page * pager.getWidth()) return r;
    }
    throw new AssertionError("no page " + page);
  }

  private static List<?> rows(RecyclerView r) {
    // Reads the adapter's data list, so row counts do not depend on layout.
    return ((BaseQuickAdapter<?, ?>) r.getAdapter()).getData();
  }

  private static TextView row(RecyclerView r, int position, int id) {
    // Exact 320 by 400 bounds give view holders only to rows that fit.
    // findViewHolderForAdapterPosition returns null for any position not laid out.
    r.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
    r.layout(0, 0, 320, 400);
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
    // Unfollowing a fan keeps the row, with its button back to "+关注".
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
    // On the following page, an unfollow removes the row. When the last row goes, the adapter
    // shows its empty view.
    App.waitFor(() -> rows(following).isEmpty());
    assertFalse(follows(me).contains(b));
    assertEquals(1, ((BaseQuickAdapter<?, ?>) following.getAdapter()).getEmptyViewCount());
  }

  @Test
  public void loggedOutFollowAndUnfollowDoNothing() {
    Activity main = open(1);
    RecyclerView fans = list(main, 1);
    App.waitFor(() -> rows(fans).size() == 2);
    // Clearing both cached beans leaves the app logged out while the page stays open.
    UserInfoConstant.USER_TOKEN_BEAN = null;
    UserInfoConstant.USER_INFO_BEAN = null;
    row(fans, 0, R.id.follow_tv).performClick();
    row(fans, 1, R.id.follow_tv).performClick();
    App.idle(1000);
    assertEquals("+关注", row(fans, 0, R.id.follow_tv).getText().toString());
    assertEquals(Set.of(b), follows(me));
  }

  @Test
  public void fansComeTenAPage() {
    // Nine extra fans plus b and c make 11 fans, fetched ten to a page.
    Activity main = open(1, 9);
    RecyclerView fans = list(main, 1);
    App.waitFor(() -> rows(fans).size() == 10);
    // Loads the second page through App.loadMoreAfterAFailure, called with "follow" and "fanList".
    App.loadMoreAfterAFailure((SmartRefreshLayout) fans.getParent(), "follow", "fanList");
    App.waitFor(() -> rows(fans).size() == 11);
    Set<Long> ids = new LinkedHashSet<>();
    for (Object o : rows(fans)) ids.add(((UserRelationshipBean) o).getUserId());
    // Eleven distinct ids show that the second page adds the eleventh fan and does not repeat one
    // from the first page.
    assertEquals(11, ids.size());
  }
}
