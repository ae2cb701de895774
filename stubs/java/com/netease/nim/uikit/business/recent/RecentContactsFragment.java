// Stand-in for the NetEase IM UI kit (a vendor service that can't be had here): lists the in-memory recent
// contacts (MsgService) by id, the callback's digest of the last attachment and the unread count; a tap goes to the
// callback's onItemClick, then the list reloads.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends Fragment {

    private final List<RecentContact> items = new ArrayList<>();
    private RecentContactsCallback callback;
    private ArrayAdapter<RecentContact> adapter;

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<RecentContact>(inflater.getContext(), android.R.layout.simple_list_item_1, items) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                RecentContact recent = getItem(position);
                String text = recent.getContactId();
                if (recent.getAttachment() != null && callback != null) {
                    String digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
                    if (digest != null) text += " " + digest;
                }
                view.setText(recent.getUnreadCount() > 0 ? text + " (" + recent.getUnreadCount() + ")" : text);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onItemClick(items.get(position));
                    refreshMessage(false);
                }
            }
        });
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshMessage(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }

    /** Reloads the contacts; the view, if there is one, shows them. */
    protected void refreshMessage(boolean unreadChanged) {
        items.clear();
        items.addAll(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (callback != null) {
            callback.onRecentContactsLoaded();
            if (unreadChanged) {
                int unread = 0;
                for (RecentContact recent : items) {
                    unread += recent.getUnreadCount();
                }
                callback.onUnreadCountChange(unread);
            }
        }
    }
}
