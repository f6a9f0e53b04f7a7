/*
 * Stand-in for io.rong.push.notification.PushNotificationMessage of the RongCloud push SDK: the
 * push message a PushMessageReceiver gets in the intent's "message" extra (Parcelable).
 */
package io.rong.push.notification;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage implements Parcelable {
    private String pushId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String targetUserName;
    private String objectName;
    private String senderId;
    private String senderName;
    private Uri senderPortrait;
    private String pushContent;
    private String pushData;
    private String pushFlag;

    public PushNotificationMessage() {
    }

    protected PushNotificationMessage(Parcel in) {
        pushId = in.readString();
        conversationType = (Conversation.ConversationType) in.readSerializable();
        targetId = in.readString();
        targetUserName = in.readString();
        objectName = in.readString();
        senderId = in.readString();
        senderName = in.readString();
        senderPortrait = in.readParcelable(Uri.class.getClassLoader());
        pushContent = in.readString();
        pushData = in.readString();
        pushFlag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pushId);
        dest.writeSerializable(conversationType);
        dest.writeString(targetId);
        dest.writeString(targetUserName);
        dest.writeString(objectName);
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeParcelable(senderPortrait, flags);
        dest.writeString(pushContent);
        dest.writeString(pushData);
        dest.writeString(pushFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            return new PushNotificationMessage(in);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };

    public String getPushId() {
        return pushId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    /**
     * The message kind, e.g. "RC:TxtMsg" (text) or "RC:ContactNtf" (contact notification).
     */
    public String getObjectName() {
        return objectName;
    }

    /**
     * This is the only setter in this stub. The SDK's PushNotificationMessage also has public
     * setters for its other fields. Here, a message built with the no-argument constructor can
     * have only objectName set; its other fields are filled only when it is read back from a
     * Parcel.
     */
    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public Uri getSenderPortrait() {
        return senderPortrait;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    /**
     * "true" for a push message, "false" for a message received in the background.
     */
    public String getPushFlag() {
        return pushFlag;
    }
}
