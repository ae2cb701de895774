/*
 * Shows the varieties of one pet category as a tappable list and hands the tapped one back to the
 * screen that launched it. The category id arrives as the "categoryId" intent extra in
 * initBundleData. init builds the list with an empty adapter and then asks the presenter for that
 * category's varieties, and the presenter answers through onRequestVarietyListSuccess or
 * onRequestVarietyListError. Tapping a row sets RESULT_OK with that row's VarietyBean under
 * "varietyBean" and closes the screen, so the caller must start this activity for a result to read
 * the choice.
 */
package com.zw.petwise.mvp.view.pet;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.PetVarietyItemAdapter;
import com.zw.petwise.beans.response.VarietyBean;
import com.zw.petwise.mvp.contract.PetVarietySelectContract;
import com.zw.petwise.mvp.presenter.PetVarietySelectPresenter;

import java.util.ArrayList;

/**
 * 选择某一类别下的宠物品种，结果以varietyBean返回
 */
public class PetVarietySelectActivity extends BaseActivity<PetVarietySelectContract.Presenter> implements PetVarietySelectContract.View {

    @BindView(R.id.pet_variety_recycler_view)
    protected RecyclerView petVarietyRecyclerView;

    private PetVarietyItemAdapter petVarietyItemAdapter;
    /**
     * Category whose varieties are requested; it is -1 when the caller passed no "categoryId"
     * extra, and that value is sent on to the presenter unchanged.
     */
    private long categoryId;

    @Override
    protected PetVarietySelectContract.Presenter initPresenter() {
        return new PetVarietySelectPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.select_pet_variety);
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.pet_variety_select_layout;
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected void initBundleData() {
        categoryId = getIntent().getLongExtra("categoryId", -1);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        petVarietyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty so the list can be shown before any data arrives; the success
        // callback later swaps the rows in with replaceData.
        petVarietyItemAdapter = new PetVarietyItemAdapter(new ArrayList<>());
        petVarietyRecyclerView.setAdapter(petVarietyItemAdapter);
        petVarietyItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("varietyBean", petVarietyItemAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mPresenter.handleRequestVarietyList(categoryId);
    }

    @Override
    public void onRequestVarietyListSuccess(ArrayList<VarietyBean> varietyBeans) {
        petVarietyItemAdapter.replaceData(varietyBeans);
    }

    @Override
    public void onRequestVarietyListError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }
}
