/*
 * Backs the pet detail screen with five independent requests: the pet's info, the label catalogue,
 * submitting labels for a pet, an add-activity call, and following another user. Each one builds a
 * request bean and runs it through RxUtils scheduling and result handling. It then subscribes with
 * a BaseObserver registered through addSubscribe and reports to a matching success or error method
 * on mPresenter. The pet-info request reads the user's stored coordinates from UserInfoConstant
 * when it is built, so the server receives whatever values are stored at that moment.
 */
package com.zw.petwise.mvp.model;

import com.zw.petwise.beans.request.RequestAnimalInfoBean;
import com.zw.petwise.beans.request.RequestAttentionBean;
import com.zw.petwise.beans.request.RequestLabeGoodBean;
import com.zw.petwise.beans.request.RequestLabelListBean;
import com.zw.petwise.beans.response.AnimalBean;
import com.zw.petwise.beans.response.AnimalLabelBean;
import com.zw.petwise.beans.response.base.BaseResponseBean;
import com.zw.petwise.http.api.AnimalService;
import com.zw.petwise.http.api.FollowService;
import com.zw.petwise.http.api.LabelService;
import com.zw.petwise.http.retrofit.BaseObserver;
import com.zw.petwise.http.retrofit.RetrofitServiceManager;
import com.zw.petwise.http.retrofit.RxUtils;
import com.zw.petwise.mvp.contract.PetDetailContract;
import com.zw.petwise.utils.cache.UserInfoConstant;

import java.util.ArrayList;

public class PetDetailModel extends BaseModel<PetDetailContract.Presenter> implements PetDetailContract.Model {

    public PetDetailModel(PetDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void reqeustAnimalInfo(Long animalId) {
        RequestAnimalInfoBean animalInfoBean = new RequestAnimalInfoBean();
        animalInfoBean.setId(animalId);
        // The coordinates are not passed in; they are read from UserInfoConstant while the bean is
        // built, so whatever was last stored there is sent.
        animalInfoBean.setLat(UserInfoConstant.USER_LATITUDE);
        animalInfoBean.setLng(UserInfoConstant.USER_LONGITUDE);
        addSubscribe(
                RetrofitServiceManager.getInstance().creat(AnimalService.class)
                        .posFindAnimalInfo(animalInfoBean)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(new BaseObserver<AnimalBean>() {
                            @Override
                            protected void onSuccess(AnimalBean model) {
                                mPresenter.onRequestAnimalInfoSuccess(model);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The base observer's handling runs before the presenter learns
                                // that the info request failed.
                                mPresenter.onRequestAnimalInfoError(e);
                            }
                        }));

    }


    @Override
    public void requestLabelList() {
        RequestLabelListBean labelListBean = new RequestLabelListBean();
        addSubscribe(RetrofitServiceManager.getInstance().creat(LabelService.class)
                .postAnimalLabelList(labelListBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleArrayResult())
                .subscribeWith(new BaseObserver<BaseResponseBean<ArrayList<AnimalLabelBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<ArrayList<AnimalLabelBean>> model) {
                        // A null response or null data skips both presenter callbacks.
                        if (model != null && model.getData() != null) {
                            mPresenter.onRequestLabelListSuccess(model.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestLabelListError(e);
                    }
                }));
    }

    @Override
    public void requestLabelGood(Long animalId, String ids) {
        RequestLabeGoodBean labeGoodBean = new RequestLabeGoodBean();
        labeGoodBean.setAnimalId(animalId);
        labeGoodBean.setIds(ids);
        addSubscribe(RetrofitServiceManager.getInstance().creat(LabelService.class)
                .postLabelGood(labeGoodBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object model) {
                        // The response body is ignored, so success is only a signal.
                        mPresenter.onRequestLabelGoodSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestLabelGoodError(e);
                    }
                }));
    }

    @Override
    public void requestAddActivity(Long animalId) {
        // Reuses RequestAnimalInfoBean with only the id set. Unlike reqeustAnimalInfo, no latitude
        // or longitude is added.
        RequestAnimalInfoBean animalInfoBean = new RequestAnimalInfoBean();
        animalInfoBean.setId(animalId);
        addSubscribe(
                RetrofitServiceManager.getInstance().creat(AnimalService.class)
                        .postAddActivity(animalInfoBean)
                        .compose(RxUtils.rxSchedulerHelper())
                        .compose(RxUtils.handleResult())
                        .subscribeWith(new BaseObserver<Object>() {
                            @Override
                            protected void onSuccess(Object model) {
                                // The response body is ignored, and the presenter gets a bare
                                // success notification.
                                mPresenter.onRequestAddActivitySuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mPresenter.onRequestAddActivityError(e);
                            }
                        }));

    }

    @Override
    public void requestAttention(Long otherUserId) {
        RequestAttentionBean attentionBean = new RequestAttentionBean();
        attentionBean.setOtherUserId(otherUserId);
        addSubscribe(RetrofitServiceManager.getInstance().creat(FollowService.class)
                .postAttention(attentionBean)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object model) {
                        mPresenter.onRequestAttentionSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPresenter.onRequestAttentionError(e);
                    }
                }));
    }

}
