/*
 * Shows the fans list by handing the shared relationship screen the fans type.
 */
package com.zw.petwise.mvp.view.message;

/**
 * 粉丝界面
 *
 */
public class FansFragment extends UserRelationshipFragment {
  @Override
  protected int getRelationshipType() {
    return IS_FANS_TYPE;
  }
}
