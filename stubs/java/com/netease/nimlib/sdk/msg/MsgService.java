// Stand-in for the NetEase IM SDK (a vendor service that can't be had here): keeps the recent contacts in memory
// (no messages arrive here, so they are only those created with createEmptyRecentContact).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class MsgService {

    private final List<RecentContact> recentContacts = new ArrayList<>();

    public synchronized List<RecentContact> queryRecentContactsBlock() {
        return new ArrayList<>(recentContacts);
    }

    public synchronized RecentContact createEmptyRecentContact(final String contactId, final SessionTypeEnum sessionType,
                                                               long tag, long time, boolean saveToDB) {
        RecentContact contact = new RecentContact() {
            @Override
            public String getContactId() {
                return contactId;
            }

            @Override
            public SessionTypeEnum getSessionType() {
                return sessionType;
            }

            @Override
            public int getUnreadCount() {
                return 0;
            }
        };
        recentContacts.add(0, contact);
        return contact;
    }
}
