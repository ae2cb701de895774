/*
 * Lets the user edit one piece of text and returns it to the caller. The caller supplies the
 * title, hint, starting text and length limit as extras. The screen shows these values, caps
 * typing at the limit, and on save returns the trimmed text under the key originalContent with
 * RESULT_OK. Only the save tap sets a result.
 */
package com.zw.petwise.mvp.view.other;

import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.VarietyBean;
import com.zw.petwise.mvp.contract.PetVarietySelectContract;
import com.zw.petwise.mvp.presenter.PetVarietySelectPresenter;

import java.util.ArrayList;

/**
 * 输入文字具体展示界面
 */
public class InputContentActivity extends BaseActivity<PetVarietySelectContract.Presenter>
        implements PetVarietySelectContract.View {

    @BindView(R.id.content_edit_text)
    protected EditText contentEditText;

    private String contentTitle;
    private String contentHint;
    /**
     * Starting text from the caller. The edited text is also returned under this same extra key.
     */
    private String originalContent;
    /**
     * Character cap for the edit text. It is 300 when the caller sends none.
     */
    private int maxLength;


    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        initView();
        initAdapter();
        initEvent();
    }

    /**
     * Reads the fields filled by initBundleData, so those extras must be loaded before this runs.
     */
    private void initView() {
        setToolbarTitle(contentTitle);
        contentEditText.setHint(contentHint);
        contentEditText.setText(originalContent);
        // The filter is installed after setText, so it limits later edits only. Preloaded text
        // longer than maxLength is not cut by it.
        contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Puts the cursor after the existing text so that typing appends to it.
        contentEditText.setSelection(contentEditText.getText().length());
    }

    private void initAdapter() {
    }

    private void initEvent() {
    }

    @OnClick(R.id.save_tv)
    protected void handleSaveClick() {
        Intent intent = new Intent();
        // Trimming turns text made only of spaces into an empty string. For example, "  hi " comes
        // back as "hi".
        String content = contentEditText.getText().toString().trim();
        intent.putExtra("originalContent",content);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected PetVarietySelectContract.Presenter initPresenter() {
        return new PetVarietySelectPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return null;
    }


    @Override
    protected void initBundleData() {
        contentTitle = getIntent().getStringExtra("contentTitle");
        contentHint = getIntent().getStringExtra("contentHint");
        originalContent = getIntent().getStringExtra("originalContent");
        // A missing extra yields 300. A caller sending 0 would block all typing through the length
        // filter.
        maxLength = getIntent().getIntExtra("maxLength",300);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.input_content_layout;
    }


    @Override
    protected boolean isNeedBack() {
        return true;
    }
    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }


    @Override
    public void onRequestVarietyListSuccess(ArrayList<VarietyBean> rows) {

    }

    @Override
    public void onRequestVarietyListError(String errorMsg) {

    }
}
