/*
 * Extends the chat library's conversation list adapter, passing the context straight through and
 * adding nothing else.
 */
package com.example.jsudn.carebenefit.message;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * 会话列表适配器
 */
public class ConversationListAdapterEx extends ConversationListAdapter {

    public ConversationListAdapterEx(Context context) {
        super(context);
    }
}
