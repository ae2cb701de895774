/*
 * Shows the pet varieties as a vertical list and opens AddPetActivity for the variety the user
 * taps, closing itself. init binds the view, installs an adapter that starts empty and then asks
 * the presenter for the varieties. The presenter answers through onRequestVarietyListSuccess,
 * which swaps the whole list into the adapter, or through onRequestVarietyListError, which only
 * shows a toast and leaves the list empty.
 */
package com.zw.petwise.mvp.view.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zw.base.ui.BaseActivity;
import com.zw.petwise.R;
import com.zw.petwise.adapters.PetCategoryListItemAdapter;
import com.zw.petwise.beans.response.VarietyBean;
import com.zw.petwise.mvp.contract.PetCategorySelectContract;
import com.zw.petwise.mvp.presenter.PetCategorySelectPresenter;
import com.zw.petwise.mvp.view.pet.AddPetActivity;

import java.util.ArrayList;

/**
 * 选择宠物类别，选中后进入添加宠物
 */
public class PetCategorySelectActivity extends BaseActivity<PetCategorySelectContract.Presenter> implements PetCategorySelectContract.View {

    @BindView(R.id.pet_category_recycler_view)
    protected RecyclerView petCategoryRecyclerView;

    private PetCategoryListItemAdapter petCategoryListItemAdapter;

    @Override
    protected PetCategorySelectContract.Presenter initPresenter() {
        return new PetCategorySelectPresenter(this);
    }

    @Override
    protected String activityTitleId() {
        return getString(R.string.select_pet_category);
    }

    @Override
    protected int getBackIconRes() {
        return R.mipmap.back_black_icon;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.pet_category_select_layout;
    }

    @Override
    protected boolean isNeedBack() {
        return true;
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        setDarkStatusBar(R.color.colorPrimary);
        petCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starting from an empty list lets the screen render before the request returns;
        // replaceData fills it later.
        petCategoryListItemAdapter = new PetCategoryListItemAdapter(new ArrayList<>());
        petCategoryRecyclerView.setAdapter(petCategoryListItemAdapter);
        petCategoryListItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The variety id travels under the key "categoryId", so AddPetActivity has to read
                // that same key.
                bundle.putLong("categoryId", petCategoryListItemAdapter.getItem(position).getVarietyId());
                ActivityUtils.startActivity(bundle, AddPetActivity.class);
                // Finishing here takes this screen off the stack, so backing out of AddPetActivity
                // does not return to the category list.
                finish();
            }
        });
        // Requested only after the adapter exists, because the success callback writes straight
        // into it.
        mPresenter.handleRequestVarietyList();
    }

    @Override
    public void onRequestVarietyListSuccess(ArrayList<VarietyBean> varietyBeans) {
        petCategoryListItemAdapter.replaceData(varietyBeans);
    }

    @Override
    public void onRequestVarietyListError(String errorMsg) {
        showErrorMsgToast(errorMsg);
    }
}
