/*
 * Creates and edits pet profiles, uploads cover images and loads one pet's details. fileUpload
 * hands the uploaded file list to the presenter, while save and update take fileKeys and imgFile
 * as ready-made strings. Save and update fill the same request bean and share the presenter's
 * success and error callbacks; they differ in the id, the endpoint and the PetEvent they post on
 * the default EventBus after success. Every request is registered via addSubscribe, so disposing
 * the model stops delivery of results.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAnimalInfoBean;
import com.zw.petwise.beans.request.RequestUpdateAnimalBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.UploadFileBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.event.PetEvent;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.api.OssService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.AddPetContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AddPetModel extends BaseModel<AddPetContract.Presenter> implements AddPetContract.Model {

    public AddPetModel(AddPetContract.Presenter mPresenter) {
        super(mPresenter);
    }

    @Override
    public void requestSaveAnimal(String area, String birthday, String fileKeys, String imgFile,
                           Double lat, Double lng, String name, Integer sex,
                           String signature, Long varietyId) {
        RequestUpdateAnimalBean requestUpdateAnimalBean = new RequestUpdateAnimalBean();
        requestUpdateAnimalBean.setArea(area);
        requestUpdateAnimalBean.setBirthday(birthday);
        requestUpdateAnimalBean.setFileKeys(fileKeys);
        requestUpdateAnimalBean.setLat(lat);
        requestUpdateAnimalBean.setLng(lng);
        requestUpdateAnimalBean.setName(name);
        requestUpdateAnimalBean.setSex(sex);
        requestUpdateAnimalBean.setSignature(signature);
        requestUpdateAnimalBean.setVarietyId(varietyId);
        requestUpdateAnimalBean.setImgFile(imgFile);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AnimalService.class)
                .postSaveAnimal(requestUpdateAnimalBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {


                    @Override
                    protected void onSuccess(Object object) {
                        // Save and update both report through onUpdateAnimalSuccess and
                        // onUpdateAnimalError, so the presenter cannot tell them apart from these
                        // callbacks alone; the posted event is what differs.
                        mPresenter.onUpdateAnimalSuccess();
                        // The add event marks a newly saved pet and carries no id.
                        EventBus.getDefault().post(new PetEvent(PetEvent.ADD_ANIMAL_EVENT));
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onUpdateAnimalError(thr);
                    }
                }));
    }

    @Override
    public void requestUpdateAnimal(Long animalId, String area, String birthday, String fileKeys,
                             String imgFile, Double lat, Double lng, String name, Integer sex,
                             String signature, Long varietyId) {
        RequestUpdateAnimalBean requestUpdateAnimalBean = new RequestUpdateAnimalBean();
        requestUpdateAnimalBean.setId(animalId);
        requestUpdateAnimalBean.setArea(area);
        requestUpdateAnimalBean.setBirthday(birthday);
        requestUpdateAnimalBean.setFileKeys(fileKeys);
        requestUpdateAnimalBean.setLat(lat);
        requestUpdateAnimalBean.setLng(lng);
        requestUpdateAnimalBean.setName(name);
        requestUpdateAnimalBean.setSex(sex);
        requestUpdateAnimalBean.setSignature(signature);
        requestUpdateAnimalBean.setVarietyId(varietyId);
        requestUpdateAnimalBean.setImgFile(imgFile);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AnimalService.class)
                .postUpdateAnimal(requestUpdateAnimalBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {


                    @Override
                    protected void onSuccess(Object object) {
                        mPresenter.onUpdateAnimalSuccess();
                        // The update event marks an edit and carries the edited animal's id so
                        // listeners can tell which pet changed.
                        EventBus.getDefault().post(new PetEvent(PetEvent.UPDATE_ANIMAL_EVENT, animalId));
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onUpdateAnimalError(thr);
                    }
                }));
    }


    @Override
    public void fileUpload(List<File> files) {

        addSubscribe(RetrofitServiceManager.getInstance().creatUpload(OssService.class)
                .postFileUpload(imagesToMultipartBodyParts("files", files),1001, 1)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<ArrayList<UploadFileBean>>>() {


                    @Override
                    protected void onSuccess(BaseResponseBean<ArrayList<UploadFileBean>> bean) {
                        // handleArrayResult keeps the response wrapper, so the uploaded file list
                        // is read from getData after the wrapper is logged.
                        Timber.e("okhttp图片上传成功回调  " + bean);
                        mPresenter.onUploadCoverImagesSuccess(bean.getData());
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onUploadCoverImagesError(thr);
                    }
                }));
    }

    @Override
    public void reqeustAnimalInfo(Long id) {
        RequestAnimalInfoBean requestAnimalInfoBean = new RequestAnimalInfoBean();
        requestAnimalInfoBean.setId(id);
        addSubscribe(RetrofitServiceManager.getInstance().creat(AnimalService.class)
                .posFindAnimalInfo(requestAnimalInfoBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<AnimalBean>(){
                    @Override
                    protected void onSuccess(AnimalBean bean) {
                        mPresenter.onRequestAnimalInfoSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable thr) {
                        super.onError(thr);
                        mPresenter.onRequestAnimalInfoFail(thr);
                    }
                }));

    }
}
