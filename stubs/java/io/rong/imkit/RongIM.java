/*
 * Stand-in for io.rong.imkit.RongIM of the RongCloud IM kit. No IM service can be had here, so
 * everything stays in memory in this process: connect checks only the token's form
 * ("<uid>@<...>", as the backend stand-in issues it) and answers with the uid taken from it; user and group info come from the caches and,
 * on a miss, from the registered providers; startPrivateChat/startConversation add the
 * conversation to the list shown by ConversationListFragment and open the stand-in's
 * ConversationActivity. Callbacks are posted to the main thread.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.activity.ConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    private static final RongIM sInstance = new RongIM();
    private static final DataSetObservable sObservable = new DataSetObservable();

    private static RongIMClient sClient;
    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo;
    private static GroupInfoProvider sGroupInfoProvider;
    private static boolean sCacheGroupInfo;
    private static final Map<String, UserInfo> sUserCache = new HashMap<>();
    private static final Map<String, Group> sGroupCache = new HashMap<>();
    // Ids whose provider answered null (it answers later through a refresh call): not asked again.
    private static final Set<String> sPendingUsers = new HashSet<>();
    private static final Set<String> sPendingGroups = new HashSet<>();
    // Conversations opened in this process, the latest first.
    private static final List<Conversation> sConversations = new ArrayList<>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public static void init(Context context) {
        RongContext.init(context);
    }

    /**
     * A token of the form {@code <uid>@<random>} connects as uid; any other gets onTokenIncorrect.
     */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        final int at = token == null ? -1 : token.indexOf('@');
        final boolean valid = at > 0 && at < token.length() - 1;
        final String userId = valid ? token.substring(0, at) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    sClient = new RongIMClient();
                    callback.onSuccess(userId);
                } else {
                    callback.onTokenIncorrect();
                }
            }
        });
    }

    /**
     * The client after a successful connect, null before.
     */
    public RongIMClient getRongIMClient() {
        return sClient;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheUserInfo = isCacheUserInfo;
        sPendingUsers.clear();
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        sGroupInfoProvider = provider;
        sCacheGroupInfo = isCacheGroupInfo;
        sPendingGroups.clear();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        sUserCache.put(userInfo.getUserId(), userInfo);
        sPendingUsers.remove(userInfo.getUserId());
        notifyChanged();
    }

    public void refreshGroupInfoCache(Group group) {
        sGroupCache.put(group.getId(), group);
        sPendingGroups.remove(group.getId());
        notifyChanged();
    }

    /**
     * From the cache, else from the user info provider; null when neither knows the user yet.
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = sUserCache.get(userId);
        if (info == null && sUserInfoProvider != null && !sPendingUsers.contains(userId)) {
            info = sUserInfoProvider.getUserInfo(userId);
            if (info == null) {
                sPendingUsers.add(userId);
            } else if (sCacheUserInfo) {
                sUserCache.put(userId, info);
            }
        }
        return info;
    }

    /**
     * From the cache, else from the group info provider; null when neither knows the group yet.
     */
    public Group getGroupInfo(String groupId) {
        Group group = sGroupCache.get(groupId);
        if (group == null && sGroupInfoProvider != null && !sPendingGroups.contains(groupId)) {
            group = sGroupInfoProvider.getGroupInfo(groupId);
            if (group == null) {
                sPendingGroups.add(groupId);
            } else if (sCacheGroupInfo) {
                sGroupCache.put(groupId, group);
            }
        }
        return group;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /**
     * Puts the conversation first in the list (replacing the same type and target) and opens it.
     */
    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title) {
        for (int i = 0; i < sConversations.size(); i++) {
            Conversation conversation = sConversations.get(i);
            if (conversation.getConversationType() == conversationType && conversation.getTargetId().equals(targetId)) {
                sConversations.remove(i);
                break;
            }
        }
        sConversations.add(0, new Conversation(conversationType, targetId, title));
        notifyChanged();
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(ConversationActivity.EXTRA_CONVERSATION_TYPE, conversationType.name());
        intent.putExtra(ConversationActivity.EXTRA_TARGET_ID, targetId);
        intent.putExtra(ConversationActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * The conversations opened in this process, the latest first.
     */
    public List<Conversation> getConversationList() {
        return new ArrayList<>(sConversations);
    }

    /**
     * The observer hears (on the main thread) when a conversation is opened or a user or group
     * info is refreshed.
     */
    public void registerConversationObserver(DataSetObserver observer) {
        sObservable.registerObserver(observer);
    }

    public void unregisterConversationObserver(DataSetObserver observer) {
        sObservable.unregisterObserver(observer);
    }

    private static void notifyChanged() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sObservable.notifyChanged();
            }
        });
    }
}
