/*
 * Tests of the my-pets list and of the add and edit pet form. myPets registers and restores a
 * user, saves any named pets through the upload and save services, then opens the list and waits
 * for that many rows. The add test walks through category, photos, the cover, the pickers and
 * variety; the edit test checks that only changed fields overwrite the server's copy. Screens
 * opened for a result are answered by hand with receiveResult, and views in popups and pickers are
 * found by their text. serverPets filters the server's pets by the userId that myPets stored, so
 * myPets must run first.
 */
package com.zw.petwise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zw.petwise.adapters.MyPetListItemAdapter;
import com.zw.petwise.beans.request.RequestUpdateAnimalBean;
import com.zw.petwise.beans.response.UserTokenBean;
import com.zw.petwise.beans.response.UploadFileBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.api.OssService;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.mvp.view.my.MyPetListActivity;
import com.zw.petwise.mvp.view.my.PetCategorySelectActivity;
import com.zw.petwise.mvp.view.pet.AddPetActivity;
import com.zw.petwise.mvp.view.pet.PetVarietySelectActivity;
import com.zw.petwise.server.PetServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** My pets, adding a pet (category, variety, photos, cover, form) and editing one. */
@RunWith(RobolectricTestRunner.class)
public class PetsTest {

  /**
   * Set by myPets and read by serverPets to pick this user's pets out of the shared server.
   */
  private long userId;

  /** Signs a phone in, restores it through the splash and opens my pets. */
  private MyPetListActivity myPets(String tel, String... pets) {
    App.server();
    UserTokenBean token = StartUpTest.register(tel);
    userId = token.getUserId();
    StartUpTest.saveLogin(token, tel);
    Activity splash = App.launch();
    App.waitFor(splash::isFinishing);
    Activity main = App.next(splash);
    // Each pet gets its own uploaded photo. The file's id goes in as the file keys and its path as
    // the image.
    for (String name : pets) {
      File f = photo("pet2.png");
      MultipartBody.Part part = MultipartBody.Part.createFormData("files", f.getName(), RequestBody.create(MediaType.parse("image/png"), f));
      UploadFileBean up = RetrofitServiceManager.getInstance().creatUpload(OssService.class)
          .postFileUpload(Collections.singletonList(part), 1001, 1).blockingFirst().getData().get(0);
      RequestUpdateAnimalBean bean = new RequestUpdateAnimalBean();
      bean.setName(name);
      bean.setVarietyId(11L);
      bean.setSex(1);
      bean.setBirthday("2020-05-01");
      bean.setArea("上海市上海市黄浦区");
      bean.setLat(31.2);
      bean.setLng(121.5);
      bean.setSignature("你好");
      bean.setFileKeys(String.valueOf(up.getFileId()));
      bean.setImgFile(up.getFilePath());
      RetrofitServiceManager.getInstance().creat(AnimalService.class).postSaveAnimal(bean).blockingFirst();
    }
    // start is called without a context, and App.next then picks up the screen it asked for from
    // the main screen.
    MyPetListActivity.start();
    MyPetListActivity my = (MyPetListActivity) App.next(main);
    App.idle(1000);
    // With no pets, a count of zero already matches the empty list shown before the first answer,
    // hence the settle below.
    App.waitFor(() -> list(my, R.id.my_pet_recycler_view).getAdapter().getItemCount() == pets.length);
    App.settle(); // no pets: an empty list shows before the first answer too
    return my;
  }

  private static RecyclerView list(Activity a, int id) {
    return a.findViewById(id);
  }

  private static View row(Activity a, int list, int position) {
    // The idle lets the list lay out, so a holder exists for the position.
    App.idle(500);
    return list(a, list).findViewHolderForAdapterPosition(position).itemView;
  }

  /** Clicks the shown view with this text (popups and pickers sit over the screen). */
  private static void click(Activity a, String text) {
    App.idle(100);
    View v = find(a.getWindow().getDecorView(), text);
    assertTrue("no " + text, v != null);
    v.performClick();
    App.idle(100);
  }

  private static View find(View v, String text) {
    // A hidden view ends the search for its whole subtree.
    if (!v.isShown()) return null;
    // Only an exact text match counts; contentEquals compares the whole text.
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      // Children are tried last to first, so among overlapping matches the one added later, such
      // as a popup's, is found first.
      for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
        View found = find(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The text of the last toast (ToastUtils shows it in its own view). */
  private static String toast() {
    View v = ShadowToast.getLatestToast().getView();
    return ((TextView) v.findViewById(android.R.id.message)).getText().toString();
  }

  private List<PetServer.Item> serverPets() {
    List<PetServer.Item> mine = new ArrayList<>();
    for (PetServer.Item p : App.server().pets.values()) if (p.owner == userId) mine.add(p);
    return mine;
  }

  /** Checks that a stored file's URL serves the named test picture. */
  private static void assertServes(String name, String url) throws IOException {
    // The file id is whatever follows the last slash of the URL: a URL ending in files/42 looks up
    // file 42.
    byte[] stored = App.server().files.get(Long.valueOf(url.substring(url.lastIndexOf('/') + 1))).bytes;
    assertArrayEquals(Files.readAllBytes(photo(name).toPath()), stored);
  }

  /** A picture made for the tests, as a file. */
  static File photo(String name) {
    // The resource is copied into the cache directory on each call, replacing any earlier copy
    // with the same name.
    File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try {
      Files.copy(PetsTest.class.getResourceAsStream("/" + name), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return f;
  }

  /** Answers the picture picker the grid's "+" opened with pictures made here. */
  private static void pickPhotos(AddPetActivity add, String... names) {
    GridView grid = add.findViewById(R.id.pet_image_grid_view);
    App.idle(100);
    // The "+" tile is always the grid's last child.
    grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.add_image_layout).performClick();
    ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
    ClipData clip = null;
    for (String name : names) {
      ClipData.Item item = new ClipData.Item(Uri.fromFile(photo(name)));
      // The first picture creates the clip and later ones are added to it; with no names the clip
      // stays null.
      if (clip == null) clip = new ClipData("photos", new String[] {"image/png"}, item);
      else clip.addItem(item);
    }
    Intent data = new Intent();
    data.setClipData(clip);
    shadowOf(add).receiveResult(asked.intent, Activity.RESULT_OK, data);
    App.idle(100);
  }

  private static void pickVariety(AddPetActivity add, int position) {
    add.findViewById(R.id.select_variety_tv).performClick();
    ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
    Activity variety = App.start(asked.intent);
    assertTrue(variety instanceof PetVarietySelectActivity);
    App.waitFor(() -> list(variety, R.id.pet_variety_recycler_view).getAdapter().getItemCount() > position);
    row(variety, R.id.pet_variety_recycler_view, position).performClick();
    assertTrue(variety.isFinishing());
    // The variety screen's own result code and data are passed back to the form.
    shadowOf(add).receiveResult(asked.intent, shadowOf(variety).getResultCode(), shadowOf(variety).getResultIntent());
  }

  @Test
  public void addAPetFromMyPets() throws IOException {
    MyPetListActivity my = myPets("13800000081");
    shadowOf(my).clickMenuItem(R.id.action_add);
    Activity category = App.next(my);
    assertTrue(category instanceof PetCategorySelectActivity);
    // The category list shows two categories.
    App.waitFor(() -> list(category, R.id.pet_category_recycler_view).getAdapter().getItemCount() == 2);
    row(category, R.id.pet_category_recycler_view, 1).performClick();
    AddPetActivity add = (AddPetActivity) App.next(category);
    assertTrue(category.isFinishing());

    pickPhotos(add, "pet1.png", "pet2.png", "pet1.png");
    GridView grid = add.findViewById(R.id.pet_image_grid_view);
    // Three photos plus the "+" tile make four tiles.
    assertEquals(4, grid.getAdapter().getCount());
    // the third photo is deleted, the second becomes the cover, both through the preview
    grid.getChildAt(2).findViewById(R.id.image_iv).performClick();
    click(App.next(add), add.getString(R.string.preview_delete));
    // Two photos remain, plus the "+" tile.
    assertEquals(3, grid.getAdapter().getCount());
    grid.getChildAt(1).findViewById(R.id.image_iv).performClick();
    Activity preview = App.next(add);
    click(preview, add.getString(R.string.preview_set_cover));
    App.idle(100);
    assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.is_cover_tv).getVisibility());
    assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.is_cover_tv).getVisibility());
    // a photo before the cover is deleted from the grid: the cover stays on its photo
    pickPhotos(add, "pet1.png");
    // The grid holds pet1, pet2 (cover), pet1 and "+". Deleting child 0 leaves the cover on pet2,
    // now at child 0.
    grid.getChildAt(0).findViewById(R.id.delete_image_iv).performClick();
    App.idle(100);
    assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.is_cover_tv).getVisibility());

    ((EditText) add.findViewById(R.id.nickname_edit_text)).setText("旺财");
    add.findViewById(R.id.gender_tv).performClick();
    // MM is the gender the server later stores as sex 2.
    click(add, "MM");
    add.findViewById(R.id.birthday_tv).performClick();
    // The birthday and location pickers are confirmed with their preset values.
    click(add, "确定");
    add.findViewById(R.id.select_location_tv).performClick();
    click(add, "确定");
    pickVariety(add, 1);
    ((EditText) add.findViewById(R.id.autograph_edit_text)).setText("爱吃骨头");
    add.findViewById(R.id.commit_apply_btn).performClick();

    // Once the save answers, the list reloads with the new pet.
    App.waitFor(() -> list(my, R.id.my_pet_recycler_view).getAdapter().getItemCount() == 1);
    JsonObject pet = serverPets().get(0).json;
    assertEquals("旺财", pet.get("name").getAsString());
    assertEquals(2, pet.get("sex").getAsInt());
    assertEquals("爱吃骨头", pet.get("signature").getAsString());
    assertEquals(22, pet.get("varietyId").getAsLong());
    // Two photos are stored, in the order pet2 then pet1.
    assertEquals(2, pet.get("ossFileList").getAsJsonArray().size());
    assertTrue(pet.get("area").getAsString().length() > 0);
    assertTrue(pet.has("lat") && pet.has("petBirthday"));
    // The cover is pet2.png, the photo marked as cover in the preview.
    assertServes("pet2.png", pet.get("img").getAsString());
    App.idle(2000);
    // The form closes itself after saving.
    assertTrue(add.isFinishing());
    assertTrue(find(my.getWindow().getDecorView(), "旺财") != null);
    // The row's image is the same URL the server stored as the cover.
    assertEquals(pet.get("img").getAsString(), ((MyPetListItemAdapter) list(my, R.id.my_pet_recycler_view).getAdapter()).getItem(0).getImg());
  }

  @Test
  public void myPetsSetsOneDefault() {
    MyPetListActivity my = myPets("13800000082", "咪咪", "豆豆");
    // newest first: 豆豆, 咪咪; none is the default yet
    assertEquals(View.GONE, row(my, R.id.my_pet_recycler_view, 0).findViewById(R.id.default_pet_tv).getVisibility());
    row(my, R.id.my_pet_recycler_view, 1).findViewById(R.id.edit_pet_iv).performClick();
    click(my, "设为默认");
    App.idle(1000);
    // After the first pet is set as the default, its badge shows.
    App.waitFor(() -> row(my, R.id.my_pet_recycler_view, 1).findViewById(R.id.default_pet_tv).getVisibility() == View.VISIBLE);

    row(my, R.id.my_pet_recycler_view, 0).findViewById(R.id.edit_pet_iv).performClick();
    click(my, "设为默认");
    App.idle(1000);
    App.waitFor(() -> row(my, R.id.my_pet_recycler_view, 0).findViewById(R.id.default_pet_tv).getVisibility() == View.VISIBLE);
    // Only one pet is the default at a time: setting row 0 clears row 1's badge.
    assertEquals(View.GONE, row(my, R.id.my_pet_recycler_view, 1).findViewById(R.id.default_pet_tv).getVisibility());
    // the default pet's menu offers only editing
    row(my, R.id.my_pet_recycler_view, 0).findViewById(R.id.edit_pet_iv).performClick();
    App.idle(100);
    // The default pet's menu no longer offers the set-default action.
    assertNull(find(my.getWindow().getDecorView(), "设为默认"));
    assertTrue(find(my.getWindow().getDecorView(), "编辑") != null);
  }

  @Test
  public void editSendsOnlyTheChangedFields() throws IOException {
    MyPetListActivity my = myPets("13800000083", "小白");
    PetServer.Item pet = serverPets().get(0);
    // a birthday stored with a time of day, and the pet's one photo
    pet.json.addProperty("petBirthday", PetServer.day("2020-05-01") + 20 * 3600_000L);
    long oldPhoto = pet.json.get("ossFileList").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
    row(my, R.id.my_pet_recycler_view, 0).findViewById(R.id.edit_pet_iv).performClick();
    AddPetActivity add = (AddPetActivity) App.next(my);
    EditText name = add.findViewById(R.id.nickname_edit_text);
    App.waitFor(() -> name.getText().length() > 0);
    assertEquals("小白", name.getText().toString());
    assertEquals("GG", ((TextView) add.findViewById(R.id.gender_tv)).getText().toString());
    // The saved variety 11 shows by its name.
    assertEquals("英国短毛猫", ((TextView) add.findViewById(R.id.select_variety_tv)).getText().toString());
    assertEquals("2020-05-01", ((TextView) add.findViewById(R.id.birthday_tv)).getText().toString());
    // One photo plus the "+" tile.
    assertEquals(2, ((GridView) add.findViewById(R.id.pet_image_grid_view)).getAdapter().getCount());
    // what the server holds changes meanwhile: an unchanged field must not overwrite it
    pet.json.addProperty("sex", 2);
    name.setText("小黑");
    ((EditText) add.findViewById(R.id.autograph_edit_text)).setText("很乖");
    // The grid becomes old, pet2, pet1, pet2 and "+". Child 2 (pet1) is made the cover, then child
    // 1 (pet2) is deleted, leaving old, pet1 (cover), pet2.
    pickPhotos(add, "pet2.png", "pet1.png", "pet2.png");
    ((GridView) add.findViewById(R.id.pet_image_grid_view)).getChildAt(2).findViewById(R.id.image_iv).performClick();
    click(App.next(add), add.getString(R.string.preview_set_cover));
    // the photo before the cover is deleted in the preview: the cover stays on its photo
    ((GridView) add.findViewById(R.id.pet_image_grid_view)).getChildAt(1).findViewById(R.id.image_iv).performClick();
    click(App.next(add), add.getString(R.string.preview_delete));
    // the next day as birthday: the day wheel stands before its label
    add.findViewById(R.id.birthday_tv).performClick();
    View dayLabel = find(add.getWindow().getDecorView(), "日");
    ViewGroup wheels = (ViewGroup) dayLabel.getParent();
    ((NumberPicker) wheels.getChildAt(wheels.indexOfChild(dayLabel) - 1)).setValue(2);
    click(add, "确定");
    add.findViewById(R.id.commit_apply_btn).performClick();
    App.waitFor(() -> find(my.getWindow().getDecorView(), "小黑") != null);
    assertEquals("小黑", pet.json.get("name").getAsString());
    assertEquals("很乖", pet.json.get("signature").getAsString());
    // Sex was not edited, so the server keeps the 2 it was given meanwhile.
    assertEquals(2, pet.json.get("sex").getAsInt());
    assertEquals(11, pet.json.get("varietyId").getAsLong());
    // The stored birthday is the start of the chosen day; the old time of day is dropped.
    assertEquals(PetServer.day("2020-05-02"), pet.json.get("petBirthday").getAsLong());
    // the cover first, then the photos as they stood: the old one, the other new one
    JsonArray photos = pet.json.get("ossFileList").getAsJsonArray();
    assertEquals(3, photos.size());
    assertServes("pet1.png", photos.get(0).getAsJsonObject().get("imageUrl").getAsString());
    assertEquals(oldPhoto, photos.get(1).getAsJsonObject().get("id").getAsLong());
    assertServes("pet2.png", photos.get(2).getAsJsonObject().get("imageUrl").getAsString());
    // The area was not edited and keeps its old value.
    assertEquals("上海市上海市黄浦区", pet.json.get("area").getAsString());
    assertServes("pet1.png", pet.json.get("img").getAsString());
  }

  @Test
  public void theFormNamesEachMissingField() {
    myPets("13800000084");
    // The form is opened directly with a category, without going through the category list.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPetActivity.class).putExtra("categoryId", 1L);
    AddPetActivity add = (AddPetActivity) App.start(intent);
    // There are six filling steps but seven tips. Each commit names the first field still missing,
    // then that field is filled; after the variety, only the signature is left, so the seventh
    // commit is refused as well.
    Runnable[] fill = {
      () -> pickPhotos(add, "pet1.png"),
      () -> ((EditText) add.findViewById(R.id.nickname_edit_text)).setText("花花"),
      () -> { add.findViewById(R.id.gender_tv).performClick(); click(add, "GG"); },
      () -> { add.findViewById(R.id.birthday_tv).performClick(); click(add, "确定"); },
      () -> { add.findViewById(R.id.select_location_tv).performClick(); click(add, "确定"); },
      () -> pickVariety(add, 0),
    };
    int[] tips = {R.string.no_upload_image, R.string.no_pet_nickname, R.string.no_pet_sex, R.string.no_pet_birthday,
        R.string.no_pet_location, R.string.no_pet_variety, R.string.no_pet_sign};
    for (int i = 0; i < tips.length; i++) {
      add.findViewById(R.id.commit_apply_btn).performClick();
      App.idle(100);
      assertEquals(add.getString(tips[i]), toast());
      if (i < fill.length) fill[i].run();
    }
    // Every commit was refused, so the user has no pet on the server.
    assertTrue(serverPets().isEmpty());
  }
}
