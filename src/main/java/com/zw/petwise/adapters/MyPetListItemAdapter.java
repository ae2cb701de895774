/*
 * Binds the user's pets to list rows and routes each row's edit button to a PetListActionListener
 * set from outside. Each row shows the pet's image, name, age, variety and sex, plus a default tag
 * when the pretermit flag is 1. The edit icon's look and click behaviour depend on how many rows
 * the adapter holds. With more than one row, a tap opens a bottom popup offering edit and, for
 * pets not yet default, set-as-default. With a single row, a tap goes straight to edit.
 */
package com.zw.petwise.adapters;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zw.petwise.R;
import com.zw.petwise.beans.response.AnimalBean;

import java.util.List;

public class MyPetListItemAdapter extends BaseQuickAdapter<AnimalBean, BaseViewHolder> {
    /**
     * This is read when a row is bound, so a listener set after binding only takes effect once
     * those rows are rebound.
     */
    private PetListActionListener mPetListActionListener;

    public MyPetListItemAdapter(List<AnimalBean> data) {
        super(R.layout.my_pet_list_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimalBean item) {
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.pet_head_iv));
        helper.setText(R.id.pet_name_tv,item.getName());
        helper.setText(R.id.pet_age_tv,item.getAge());
        helper.setText(R.id.pet_variety_tv,item.getVarietyName());
        if(item.getSex()==1){
            helper.setImageResource(R.id.pet_sex_iv, R.mipmap.pet_sex_man);

        }else {
            helper.setImageResource(R.id.pet_sex_iv, R.mipmap.pet_sex_woman);

        }
        // setGone shows the view when passed true, so the default tag appears only when pretermit
        // is 1.
        if (item.getPretermit()==1){
            helper.setGone(R.id.default_pet_tv,true);
        }else{
            helper.setGone(R.id.default_pet_tv,false);

        }
        if (getItemCount()>1){
            helper.setImageResource(R.id.edit_pet_iv,R.mipmap.more_gray_icon);

        }else{
            helper.setImageResource(R.id.edit_pet_iv,R.mipmap.pet_details_edit);

        }
        // No click handler is attached when no listener is set. Rebinding a recycled row replaces
        // its previous handler rather than adding another.
        if(getmPetListActionListener()!=null) {
            helper.getView(R.id.edit_pet_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemCount()>1) {
                        // Menu index 0 is always edit. Index 1 exists only when getIsDefault is
                        // false, so the two onSelect branches map directly to the offered options.
                        new XPopup.Builder(mContext)
                                .asBottomList("", item.getIsDefault()?new String[]{"编辑"}:new String[]{"编辑", "设为默认"}, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if (position == 0) {
                                            // The position is read from the holder when the tap
                                            // happens, not captured at bind time, so it reflects
                                            // any moves since binding.
                                            getmPetListActionListener().onEditPet(helper.getLayoutPosition(), item);
                                        } else if (position == 1) {
                                            getmPetListActionListener().onSetPetDefault(helper.getLayoutPosition(), item);
                                        }
                                    }
                                }).show();
                    }else {
                        getmPetListActionListener().onEditPet(helper.getLayoutPosition(), item);
                    }
                }
            });
        }
    }

    public PetListActionListener getmPetListActionListener() {
        return mPetListActionListener;
    }

    public void setmPetListActionListener(PetListActionListener mPetListActionListener) {
        this.mPetListActionListener = mPetListActionListener;
    }

    public interface PetListActionListener{
        void onEditPet(int itemPosition,AnimalBean animalBean);
        void onSetPetDefault(int itemPosition,AnimalBean animalBean);
    }
}
