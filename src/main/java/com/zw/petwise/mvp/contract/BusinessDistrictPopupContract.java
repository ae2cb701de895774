package com.zw.petwise.mvp.contract;

import com.zw.petwise.beans.response.AreaBean;
import com.zw.petwise.beans.response.BusinessListBean;

import java.util.ArrayList;

public interface BusinessDistrictPopupContract {

    interface Presenter {
        /**
         * Takes latitude first, while the Model call takes longitude first; keep that order when
         * passing values across.
         */
        void handleRequestDistrictList(double tmpLat, double tmpLng);

        void onRequestDistrictListSuccess(ArrayList<AreaBean> result);

        void onRequestDistrictListError(Throwable throwable);

        void handleRequestBusinessStreetList(String keyword);

        void onRequestBusinessStreetListSuccess(BusinessListBean result);

        void onRequestBusinessStreetListError(Throwable throwable);
    }

    interface Model {
        /**
         * level and adcode pick the administrative level and the region code to query.
         */
        void requestDistrictList(double longitude, double latitude, int level, int adcode);

        /**
         * Business streets are paged with limit and page, filtered by areaId.
         */
        void requestBusinessStreetList(String areaId, int limit, int page);
    }

    interface View {
        void onRequestDistrictListSuccess(ArrayList<AreaBean> result);

        void onRequestDistrictListError(String msg);

        void onRequestBusinessStreetListSuccess(BusinessListBean result);

        void onRequestBusinessStreetListError(String msg);
    }
}
