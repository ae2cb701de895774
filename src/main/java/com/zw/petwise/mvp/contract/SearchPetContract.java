/*
 * Runs a paged pet search. handleRequestPetList takes the text, latitude, longitude and page, and
 * the model's requestPetList adds a page size, so the presenter supplies count. The presenter
 * receives AnimalBean lists with page and total; the view receives them with a canLoadMore flag.
 */
package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AnimalBean;

import java.util.ArrayList;

/**
 * Search by text and location; results are paged.
 */
public interface SearchPetContract {

    interface View {

        // 请求萌宠条目的响应回调
        void onRequestPetListSuccess(ArrayList<AnimalBean> petBeans , boolean canLoadMore);

        void onRequestPetListError(String errorMsg);

    }


    interface Presenter {

        // 请求萌宠条目的响应回调
        void onRequestPetListSuccess(ArrayList<AnimalBean> petBeans,int page,int total);

        void onRequestPetListError(Throwable throwable);


        // 请求萌宠条目
        void handleRequestPetList( String search,Double latitude,Double longitude, int page);

    }

    interface Model {
        // 请求萌宠列表
        void requestPetList(String search, Double latitude, Double longitude, int page,int count);

    }
}
