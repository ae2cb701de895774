/*
 * Opens InputContentActivity with a title, a starting text and a length limit. It edits the text
 * past that limit, saves, and checks the text returned as the result.
 */
package com.zw.petwise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zw.petwise.R;
import com.zw.petwise.mvp.view.other.InputContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputContentTest {

  @Test
  public void editsTheTextWithinItsLimitAndReturnsItTrimmed() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputContentActivity.class)
        .putExtra("contentTitle", "昵称").putExtra("originalContent", "ab").putExtra("maxLength", 5);
    Activity input = App.start(intent);
    assertEquals("昵称", ((TextView) input.findViewById(R.id.center_title)).getText().toString());
    EditText edit = input.findViewById(R.id.content_edit_text);
    // The cursor starts after the original text: "ab" puts it at 2.
    assertEquals(2, edit.getSelectionStart());
    // "ab" plus " cdefg" would be 8 characters; the limit of 5 keeps "ab cd", and trimming removes
    // only spaces at the ends, so the inner space stays.
    edit.append(" cdefg");
    input.findViewById(R.id.save_tv).performClick();
    // Gives the save click looper time to set the result and finish.
    App.idle(10);
    assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
    assertEquals("ab cd", shadowOf(input).getResultIntent().getStringExtra("originalContent"));
  }
}
