/*
 * Presenter for posting a lost-pet notice: it loads the user's pets for selection, validates the
 * form and, when valid, sends it through the model. handleRequestAddAnimalLost and
 * checkIsCanCommit apply the same five checks in the same order; the first reports the first
 * failing field to the view as a string resource, while the second only answers whether the form
 * can be submitted. Model results come back through the success and error callbacks, with errors
 * turned into text by getErrorMessage.
 */
package com.zw.petwise.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.zw.petwise.R;
import com.zw.petwise.beans.other.LocationBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.mvp.contract.AddFindPetContract;
import com.zw.petwise.mvp.model.AddFindPetModel;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

public class AddFindPetPresenter extends BasePresenter<AddFindPetContract.View, AddFindPetContract.Model> implements AddFindPetContract.Presenter {

    public AddFindPetPresenter(AddFindPetContract.View view) {
        super(view);
    }

    @Override
    protected AddFindPetContract.Model getModelInstance() {
        return new AddFindPetModel(this);
    }

    @Override
    public void handleRequestAnimalList() {
        // The list is requested for the logged-in user's id as read from UserInfoConstant at call
        // time.
        mModel.requestMyAnimalList(1, 1, UserInfoConstant.getLoginUserId());
    }
    @Override
    public void onRequestAnimalListSuccess(ArrayList<AnimalBean> petBeanList) {
        mView.onRequestMyAnimalListSuccess(petBeanList);
    }
    @Override
    public void onRequestAnimalListError(Throwable error) {
        mView.onRequestMyAnimalListError(getErrorMessage(error));
    }
    /**
     * 添加走失救助
     * @param petId  走丢的宠物ID
     * @param lostAreaName 走丢地点地址
     * @param lostLocation 走丢地点坐标位置
     * @param lostDesc 描述
     * @param tel 联系电话
     */
    @Override
    public void handleRequestAddAnimalLost(Long petId, String lostAreaName, LocationBean lostLocation, String lostDesc, String tel) {
        // Checks stop at the first failure, so the user sees one message at a time, in the order
        // pet, phone, address, map location, description.
        if (petId == null) {
            mView.onRequestAddAnimalLostFail(R.string.please_select_find_pet);
            return;
        }
        //先空校验手机号，如果手机号有错误，给出错误提示
        if (TextUtils.isEmpty(tel) || !RegexUtils.isMobileSimple(tel)) {
            mView.onRequestAddAnimalLostFail(R.string.contact_number_hint);
            return;
        }
        if (TextUtils.isEmpty(lostAreaName)) {
            mView.onRequestAddAnimalLostFail(R.string.please_input_lost_address);
            return;
        }
        if (lostLocation == null) {
            mView.onRequestAddAnimalLostFail(R.string.please_map_select_location);
            return;
        }
        if (TextUtils.isEmpty(lostDesc)) {
            mView.onRequestAddAnimalLostFail(R.string.please_input_content);
            return;
        }
        // The coordinates are unpacked from the LocationBean, and the model takes the area name
        // before the pet id.
        mModel.requestAddAnimalLost(lostAreaName, petId, lostLocation.getLatitude(), lostLocation.getLongitude(), lostDesc, tel);
    }

    @Override
    public boolean checkIsCanCommit(Long petId, String lostAreaName, LocationBean lostLocation, String lostDesc, String tel) {
        if (petId == null) {
            return false;
        }
        if (TextUtils.isEmpty(tel) || !RegexUtils.isMobileSimple(tel)) {
            return false;
        }

        if (TextUtils.isEmpty(lostAreaName)) {
            return false;
        }
        if (lostLocation == null) {
            return false;
        }
        if (TextUtils.isEmpty(lostDesc)) {
            return false;
        }
        return true;

    }

    @Override
    public void onRequestAddAnimalLostSuccess() {
        mView.onRequestAddAnimalLostSuccess();
    }

    @Override
    public void onRequestAddAnimalLostError(Throwable error) {
        mView.onRequestAddAnimalLostError(getErrorMessage(error));
    }
}
