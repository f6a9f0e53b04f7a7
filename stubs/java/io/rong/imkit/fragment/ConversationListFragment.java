/*
 * Stand-in for io.rong.imkit.fragment.ConversationListFragment of the RongCloud IM kit: a list of
 * the conversations opened so far in this process (RongIM keeps them), of the types named as query
 * parameters of the URI given with setUri (all types when none is given). A row opens its
 * conversation. The list view is built in code; the rows come from the adapter set with setAdapter
 * (a plain ConversationListAdapter when none is set).
 */
package io.rong.imkit.fragment;

import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;
    private Uri uri;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new ConversationListAdapter(getActivity());
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = adapter.getItem(position);
                RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                        conversation.getTargetId(), conversation.getConversationTitle());
            }
        });
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIM.getInstance().registerConversationObserver(observer);
        refresh();
    }

    @Override
    public void onStop() {
        RongIM.getInstance().unregisterConversationObserver(observer);
        super.onStop();
    }

    private void refresh() {
        List<Conversation> shown = new ArrayList<>();
        for (Conversation conversation : RongIM.getInstance().getConversationList()) {
            if (uri == null || uri.getQueryParameter(conversation.getConversationType().getName()) != null) {
                shown.add(conversation);
            }
        }
        adapter.setConversations(shown);
    }
}
