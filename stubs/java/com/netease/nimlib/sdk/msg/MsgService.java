// Stand-in for the NetEase IM SDK (a vendor service that can't be had here): keeps the recent contacts in memory;
// a message from another account arrives through receive (what the IM server would push).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class MsgService {

    private final List<Contact> recentContacts = new ArrayList<>();

    /** Copies, as the SDK hands out: a later change shows in the next query. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> out = new ArrayList<>();
        for (Contact c : recentContacts) out.add(new Contact(c.contactId, c.sessionType, c.attachment, c.unread));
        return out;
    }

    /** A message from account arrives: its conversation goes to the top with one more unread. */
    public synchronized void receive(String account, MsgAttachment attachment) {
        Contact c = find(account, SessionTypeEnum.P2P);
        if (c == null) c = new Contact(account, SessionTypeEnum.P2P, null, 0);
        recentContacts.remove(c);
        c.attachment = attachment;
        c.unread++;
        recentContacts.add(0, c);
    }

    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Contact c = find(account, sessionType);
        if (c != null) c.unread = 0;
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Contact c : recentContacts) total += c.unread;
        return total;
    }

    private Contact find(String account, SessionTypeEnum sessionType) {
        for (Contact c : recentContacts) {
            if (c.contactId.equals(account) && c.sessionType == sessionType) return c;
        }
        return null;
    }

    private static class Contact implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        MsgAttachment attachment;
        int unread;

        Contact(String contactId, SessionTypeEnum sessionType, MsgAttachment attachment, int unread) {
            this.contactId = contactId;
            this.sessionType = sessionType;
            this.attachment = attachment;
            this.unread = unread;
        }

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
            return unread;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }
    }
}
