/*
 * Handles RongCloud push notifications. On arrival it logs every field of the message and, for a
 * contact notification, posts a MessageEvent. On tap
 * it routes by the message's object name: contact notifications open the new-friend screen, text
 * messages open the main screen at position 1, and any other type is left unhandled.
 */
package com.example.jsudn.carebenefit.server.broadcast;

import android.content.Context;
import android.content.Intent;

import com.example.jsudn.carebenefit.event.MessageEvent;
import com.example.jsudn.carebenefit.main.MainActivity;
import com.example.jsudn.carebenefit.message.NewFriendActivity;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import miuyongjun.utillibrary.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 融云的消息推送
 */
public class DonateNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {

        LogUtils.d("Message Arrived\n获取标识该推送消息的唯一 Id: "
                + pushNotificationMessage.getPushId()
                + "\n获取该推送消息所属的会话类型: "
                + pushNotificationMessage.getConversationType()
                + "\n获取该推送消息的目标 Id : "
                + pushNotificationMessage.getTargetId()
                + "\n获取该推送消息的目标名称: "
                + pushNotificationMessage.getTargetUserName()
                + "\n获取该推送消息的消息类型 : "
                + pushNotificationMessage.getObjectName()
                + "\n获取该推送消息的发送者 Id: "
                + pushNotificationMessage.getSenderId()
                + "\n获取该推送消息的发送者名称: "
                + pushNotificationMessage.getSenderName()
                + "\n获取该推送消息的发送者头像: "
                + pushNotificationMessage.getSenderPortrait()
                + "\n获取推送通知的显示内容 : "
                + pushNotificationMessage.getPushContent()
                + "\n获取推送消息携带的附加信息: "
                + pushNotificationMessage.getPushData()
                + "\n标识该消息是推送消息还是后台消息" + pushNotificationMessage.getPushFlag());

        // A contact notification (a friend request) tells the new-friend screen to reload.
        if ("RC:ContactNtf".equals(pushNotificationMessage.getObjectName())) {
            EventBus.getDefault().post(new MessageEvent(pushNotificationMessage.getObjectName()));
        }
        // Returning false means this receiver does not claim the arrival.
        return false;
    }


    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {

        Intent intent;
        // Routing keys only on the object name: "RC:ContactNtf" and "RC:TxtMsg" each start an
        // activity and return true, and any other name starts nothing and returns false.
        if (pushNotificationMessage.getObjectName().equals("RC:ContactNtf")) {
            intent = new Intent(context, NewFriendActivity.class);
            // The new-task flag is needed because this context belongs to a receiver, not an
            // Activity, and Android requires it when an activity is started from outside an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else if(pushNotificationMessage.getObjectName().equals("RC:TxtMsg"))
        {
            intent = new Intent(context, MainActivity.class);
            // The "position" extra tells MainActivity which page to show, and text messages always
            // use 1.
            intent.putExtra("position",1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        else
        {
            return false;
        }
    }
}
