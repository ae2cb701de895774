/*
 * Tests of a pet's detail screen for a visitor and for the owner: likes and labels, following,
 * owner navigation and editing, the business card, and signing in from a like. pet writes a pet,
 * with one stored photo, straight into the server's state and registers its owner, without any app
 * request. open optionally signs a user in, launches the app, starts the detail with the animalId
 * and waits for the name and labels to load. The userId field holds the user open last signed in,
 * which the like and follow checks look up in the server's maps.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zw.petwise.adapters.LabelGridAdapter;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.mvp.view.map.MapActivity;
import com.zw.petwise.mvp.view.pet.AddPetActivity;
import com.zw.petwise.mvp.view.pet.PetBusinessCardActivity;
import com.zw.petwise.mvp.view.pet.PetDetailActivity;
import com.zw.petwise.mvp.view.user.SignInActivity;
import com.zw.petwise.mvp.view.user.UserDetailActivity;
import com.zw.petwise.server.PetServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A pet's detail: owner and other views, like and labels, follow, owner actions, business card. */
@RunWith(RobolectricTestRunner.class)
public class PetDetailTest {

  /**
   * Set by open only when it signs a phone in; a later call with null keeps the old value.
   */
  private long userId;

  /** Signed out, no screens so far on the event bus. */
  public void logout() throws Exception {
    new SignInTest().logout();
  }

  /** A pet of a new user (phone tel) on the server; returns its id. */
  private static long pet(String tel) {
    PetServer s = App.server();
    PetServer.Item p = new PetServer.Item();
    // Each call registers a new owner, so every test's pet has a distinct user.
    p.id = s.nextId();
    p.owner = StartUpTest.register(tel).getUserId();
    p.json.addProperty("id", p.id);
    p.json.addProperty("userId", p.owner);
    p.json.addProperty("name", "豆豆");
    p.json.addProperty("sex", 1);
    // 400 days in milliseconds is 34,560,000,000, beyond the int range; the L on 400 keeps the
    // whole product in long.
    p.json.addProperty("petBirthday", System.currentTimeMillis() - 400L * 24 * 3600 * 1000);
    p.json.addProperty("area", "上海市黄浦区");
    p.json.addProperty("lat", 31.2);
    p.json.addProperty("lng", 121.5);
    p.json.addProperty("varietyName", "柯基");
    p.json.addProperty("signature", "爱吃肉");
    PetServer.Part photo = new PetServer.Part();
    photo.filename = "pet1.png";
    try (java.io.InputStream in = PetDetailTest.class.getResourceAsStream("/pet1.png")) {
      photo.bytes = in.readAllBytes();
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
    // photo.id is read only after store, and both the file list and the image URL are built from
    // it.
    s.store(photo, s.users.get(p.owner), 1001, 1);
    p.json.add("ossFileList", s.fileList(String.valueOf(photo.id)));
    p.json.addProperty("img", s.url("files/" + photo.id));
    // The pet goes into the map last, after its json is complete.
    s.pets.put(p.id, p);
    return p.id;
  }

  /** Signs tel in (none when null), starts the app and opens the pet's detail from the main screen. */
  private PetDetailActivity open(String tel, long animalId) {
    if (tel != null) {
      UserTokenBean token = StartUpTest.register(tel);
      userId = token.getUserId();
      StartUpTest.saveLogin(token, tel);
    }
    Activity splash = App.launch();
    App.idle(2000);
    App.waitFor(splash::isFinishing);
    Activity main = App.next(splash);
    // The detail is started on top of the main screen, as an in-app tap would start it.
    PetDetailActivity a = (PetDetailActivity) App.start(new Intent(main, PetDetailActivity.class).putExtra("animalId", animalId));
    // With animalId -1 there is no pet to wait for, because the screen closes at once.
    if (animalId != -1) App.waitFor(() -> text(a, R.id.pet_name_tv).length() > 0);
    App.settle(); // the pet's labels come in an answer of their own
    return a;
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.getWindow().getDecorView().findViewById(id)).getText().toString();
  }

  /** The last toast's text (ToastUtils shows it in its own view). */
  private static String toast() {
    return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
  }

  private static boolean shown(Activity a, int id) {
    return a.findViewById(id).getVisibility() == View.VISIBLE;
  }

  /**
   * The next started intent is peeked, not consumed, so App.next can still start it afterwards.
   */
  private static Intent click(Activity a, int id) {
    a.getWindow().getDecorView().findViewById(id).performClick();
    App.idle(100);
    return shadowOf(a).peekNextStartedActivity();
  }

  @Test
  public void otherUserSeesThePetWithLikeAndFollowAndOwnerSeesOwnerActions() throws Exception {
    long id = pet("13900000901");
    PetDetailActivity a = open("13900000902", id);
    assertEquals("豆豆", text(a, R.id.pet_name_tv));
    assertEquals("上海市黄浦区", text(a, R.id.pet_location_tv));
    assertEquals("柯基", text(a, R.id.pet_variety_tv));
    assertEquals("爱吃肉", text(a, R.id.pet_signature_tv));
    // One page in the cover banner: the pet's single photo.
    assertEquals(1, ((ViewPager) ((ViewGroup) a.findViewById(R.id.pet_cover_banner)).getChildAt(0)).getAdapter().getCount());
    // A visitor sees the follow and route actions, and the owner's actions stay hidden.
    assertTrue(shown(a, R.id.other_user_action_layout) && shown(a, R.id.attention_user_tv) && shown(a, R.id.go_here_tv));
    assertFalse(shown(a, R.id.pet_owner_action_layout) || shown(a, R.id.edit_pet_iv));
    // After signing out, the same pet is opened by its owner.
    logout();
    PetDetailActivity own = open("13900000901", id);
    assertTrue(shown(own, R.id.pet_owner_action_layout) && shown(own, R.id.edit_pet_iv));
    assertFalse(shown(own, R.id.other_user_action_layout) || shown(own, R.id.attention_user_tv));
    assertEquals("发布寻宠", text(own, R.id.found_pet_btn));
  }

  @Test
  public void likeOpensTheLabelsAndAtMostThreeAreEndorsed() {
    long id = pet("13900000903");
    PetDetailActivity a = open("13900000904", id);
    click(a, R.id.like_pet_btn);
    // The like is recorded on the server under the viewer's id.
    App.waitFor(() -> App.server().pets.get(id).likes.contains(userId));
    GridView grid = a.getWindow().getDecorView().findViewById(R.id.tag_grid_view);
    assertEquals("最多选择3项", text(a, R.id.sub_title_tv));
    App.idle(100);
    // Four tiles are tapped but only three are kept; the selected ids come back comma-joined in
    // tap order, here 1,2,3.
    for (int i = 0; i < 4; i++) grid.getChildAt(i).performClick();
    assertEquals("1,2,3", ((LabelGridAdapter) grid.getAdapter()).getSelectIdsFormatString());
    click(a, R.id.tag_sure_btn);
    RecyclerView labels = a.findViewById(R.id.pet_label_recycler_view);
    // Once the endorsement is sent, the pet shows three labels.
    App.waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getItemCount() == 3);
    App.idle(100);
    // The first label has one endorsement: this viewer's.
    assertEquals("可爱", ((TextView) labels.getChildAt(0).findViewById(R.id.label_name_tv)).getText().toString());
    assertEquals("1", ((TextView) labels.getChildAt(0).findViewById(R.id.label_num_tv)).getText().toString());

    // Tapping a label reopens the grid with nothing selected.
    labels.getChildAt(0).performClick();
    App.idle(100);
    GridView again = a.getWindow().getDecorView().findViewById(R.id.tag_grid_view);
    assertEquals("", ((LabelGridAdapter) again.getAdapter()).getSelectIdsFormatString());
    // One more label on a pet that already has three is refused with a toast.
    again.getChildAt(3).performClick();
    click(a, R.id.tag_sure_btn);
    App.waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals("每只宠物最多选择3个标签", toast());
  }

  @Test
  public void followTheOwnerAndOpenTheOwnersProfile() {
    long id = pet("13900000905");
    PetDetailActivity a = open("13900000906", id);
    click(a, R.id.attention_user_tv);
    // The follow button hides once the follow succeeds, and the server then lists the owner among
    // the viewer's follows.
    App.waitFor(() -> !shown(a, R.id.attention_user_tv));
    long owner = App.server().pets.get(id).owner;
    assertTrue(App.server().follows.get(userId).contains(owner));
    click(a, R.id.owner_head_iv);
    Activity profile = App.next(a);
    assertTrue(profile instanceof UserDetailActivity);
    // The owner's profile is opened with the owner's id as its userId extra.
    assertEquals(owner, profile.getIntent().getLongExtra("userId", -1));
  }

  @Test
  public void ownerNavigatesToThePetAndEditsIt() {
    long id = pet("13900000907");
    PetDetailActivity a = open("13900000907", id);
    Intent map = click(a, R.id.go_here_tv);
    assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
    // The map opens in show-only mode at the pet's area.
    assertTrue(map.getBooleanExtra("onlyShowLocation", false));
    assertEquals("上海市黄浦区", map.getStringExtra("mapAddress"));
    assertTrue(App.next(a) instanceof MapActivity);
    click(a, R.id.edit_pet_iv);
    Activity edit = App.next(a);
    assertTrue(edit instanceof AddPetActivity);
    // Editing reopens the add form with this pet's id.
    assertEquals(id, edit.getIntent().getLongExtra("animalId", -1));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void businessCardShowsThePetAndSavesToTheGallery() {
    long id = pet("13900000908");
    PetDetailActivity a = open("13900000908", id);
    click(a, R.id.pet_business_card_btn);
    Activity card = App.next(a);
    assertTrue(card instanceof PetBusinessCardActivity);
    App.idle(100);
    // The card's nickname is the pet's name with a fixed prefix.
    assertEquals("我是豆豆", text(card, R.id.pet_nickname_tv));
    click(card, R.id.save_tv);
    assertEquals("已保存到相册", toast());
    // The saved picture is the last insert made through the content resolver, and it goes under
    // the Pictures/ relative path.
    List<ContentValues> saved = shadowOf(card.getContentResolver()).getInsertStatements().stream()
        .map(s -> s.getContentValues()).collect(java.util.stream.Collectors.toList());
    assertEquals("Pictures/", saved.get(saved.size() - 1).getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH));
  }

  @Test
  public void noAnimalIdClosesAndALikeWhileLoggedOutAsksToSignInThenTheDetailReloads() {
    // Without an animalId the detail closes at once.
    assertTrue(open(null, -1).isFinishing());
    long id = pet("13900000909");
    String tel = "13900000910";
    // The user who signs in later already follows the owner, so the follow button hiding
    // afterwards shows that the detail reloaded for that user.
    App.server().follows.computeIfAbsent(StartUpTest.register(tel).getUserId(), k -> new java.util.HashSet<>())
        .add(App.server().pets.get(id).owner);
    App.server().codes.remove(tel);
    PetDetailActivity a = open(null, id);
    assertTrue(shown(a, R.id.other_user_action_layout) && shown(a, R.id.attention_user_tv));
    click(a, R.id.like_pet_btn);
    // A like while signed out sends nothing to the server and leads to the sign-in screen instead.
    assertTrue(App.server().pets.get(id).likes.isEmpty());
    Activity signIn = App.next(a);
    assertTrue(signIn instanceof SignInActivity);
    ((CheckBox) signIn.findViewById(R.id.agreement_description_cb)).setChecked(true);
    SignInTest.click(signIn, R.id.login_by_phone_btn);
    SignInTest.type(signIn, R.id.login_phone_edit_text, tel);
    SignInTest.click(signIn, R.id.get_verification_code_btn);
    SignInTest.type(signIn, R.id.verification_code_edit_text, SignInTest.code(tel));
    // Finishing sign-in on top of the detail makes the detail load again, now as the signed-in
    // user.
    App.waitFor(() -> !shown(a, R.id.attention_user_tv));
  }
}
