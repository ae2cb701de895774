/*
 * Screening popup that shows pet variety labels in a three-column grid and records which one the
 * user picks. On create it asks the presenter for the label list, and the success callback puts a
 * “全部” entry first and fills the adapter. A tap highlights the tag, stores its name (null for
 * “全部”), tells the filter callback and then closes. A caller reading getSelectTagName from
 * onChangeSelect therefore already sees the new choice.
 */
package com.zw.petwise.custom.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zw.petwise.R;
import com.zw.petwise.adapters.TagAdapter;
import com.zw.petwise.beans.response.VarietyBean;
import com.zw.petwise.custom.TagItemDecoration;
import com.zw.petwise.mvp.contract.ClassificationPopupContract;
import com.zw.petwise.mvp.presenter.ClassificationPopupPresenter;

import java.util.ArrayList;

/**
 * 宠物分类的筛选框：第一个标签“全部”不筛选
 */
public class CustomClassificationPopupView extends CustomBaseScreenPopupView<ClassificationPopupContract.Presenter> implements ClassificationPopupContract.View {
    /**
     * Starts empty in onCreate and is filled only by onRequestLabelListSuccess.
     */
    private TagAdapter tagAdapter;
    /**
     * Null until a tag is tapped, and null again after “全部” is tapped, so null means no variety
     * filter.
     */
    private String selectTagName;

    public CustomClassificationPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_classification_popup;
    }

    @Override
    protected ClassificationPopupContract.Presenter initPresenter() {
        return new ClassificationPopupPresenter(this);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView tagRecyclerView = findViewById(R.id.tag_recycler_view);
        tagRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        tagRecyclerView.addItemDecoration(new TagItemDecoration());
        tagAdapter = new TagAdapter(new ArrayList<>());
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter keeps the highlighted position; notifyDataSetChanged redraws every
                // cell so the old highlight clears.
                tagAdapter.setCurrentPosition(position);
                tagAdapter.notifyDataSetChanged();
                // Position 0 is always the inserted “全部” entry, so it maps to null. For example,
                // tapping position 2 stores the name of the second label in the received list.
                selectTagName = position == 0 ? null : tagAdapter.getItem(position).getName();
                if (getFilterCallBack() != null) {
                    getFilterCallBack().onChangeSelect();
                }
                dismiss();
            }
        });
        // The reply comes back through the two ClassificationPopupContract.View callbacks below.
        mPresenter.handleRequestLabelList();
    }

    @Override
    public void onRequestLabelListSuccess(ArrayList<VarietyBean> result) {
        VarietyBean all = new VarietyBean();
        all.setName("全部");
        // Inserting at index 0 shifts every received label down one place, which is why the click
        // handler treats position 0 as “全部”. The list passed in is modified.
        result.add(0, all);
        tagAdapter.setNewData(result);
    }

    @Override
    public void onRequestLabelListError(String msg) {
        // A null or empty message shows nothing, and the grid stays as it was.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showLong(msg);
        }
    }

    public String getSelectTagName() {
        return selectTagName;
    }
}
