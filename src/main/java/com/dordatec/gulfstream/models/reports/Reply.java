/*
 * Holds one message in a report conversation: text, date, sender side, icon and a list of
 * Attachment objects, plus a nullable success flag. A negative id marks a local reply. isLocal,
 * isInProgress, isError and getStatusIcon derive its send state from that id together with
 * isSuccess. Replies travel as Parcelables, and the parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package com.dordatec.gulfstream.models.reports;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.ironwaterstudiolegacy.server.serializers.Ignore;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class Reply implements Parcelable {

    public static final Creator<Reply> CREATOR = new Creator<Reply>() {
        @Override
        public Reply createFromParcel(Parcel in) {
            return new Reply(in);
        }

        @Override
        public Reply[] newArray(int size) {
            return new Reply[size];
        }
    };

    @Ignore(deserialize = false)
    private int id;

    @Ignore(deserialize = false)
    private long date;

    @Ignore(deserialize = false)
    @LocalIgnore
    private boolean isClientReply;

    private int clientReplyId;

    private String text;

    @Ignore(deserialize = false)
    @LocalIgnore
    private Icon icon;

    private ReplyKind kind;

    private String address;

    /**
     * Starts empty so the copy constructor can add to it and getters can return it without a null
     * check; the parcel constructor replaces it with the list it reads.
     */
    private List<Attachment> attachments = new ArrayList<>();

    /**
     * Three states: for a local reply, null means in progress and false means error, as read by
     * isInProgress and isError.
     */
    @Ignore
    private Boolean isSuccess = null;

    public Reply() {
    }

    protected Reply(Parcel parcel) {
        id = parcel.readInt();
        date = parcel.readLong();
        isClientReply = parcel.readByte() != 0;
        clientReplyId = parcel.readInt();
        text = parcel.readString();
        icon = (Icon) parcel.readSerializable();
        attachments = parcel.createTypedArrayList(Attachment.CREATOR);
        // Decodes the one-byte flag written by writeToParcel: 0 becomes null, 1 becomes true and 2
        // becomes false.
        byte b = parcel.readByte();
        isSuccess = b != 0 ? b == 1 : null;
    }

    /**
     * Attachments are deep-copied through the Attachment copy constructor into this reply's own
     * list, so changes to the copy's attachments leave the source untouched; the Icon reference is
     * shared.
     */
    public Reply(Reply reply) {
        id = reply.id;
        date = reply.date;
        isClientReply = reply.isClientReply;
        clientReplyId = reply.clientReplyId;
        text = reply.text;
        icon = reply.icon;
        for (Attachment attachment : reply.getAttachments()) {
            this.attachments.add(new Attachment(attachment));
        }
        isSuccess = reply.isSuccess;
    }

    /**
     * Builds a reply authored by the client; id stays 0, so isLocal reports false until a negative
     * id is set.
     */
    public Reply(String text) {
        this.isClientReply = true;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isClientReply() {
        return isClientReply;
    }

    public void setClientReply(boolean clientReply) {
        isClientReply = clientReply;
    }

    public int getClientReplyId() {
        return clientReplyId;
    }

    public void setClientReplyId(int clientReplyId) {
        this.clientReplyId = clientReplyId;
    }

    public ReplyKind getKind() {
        return kind;
    }

    public void setKind(ReplyKind kind) {
        this.kind = kind;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getText() {
        return text;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * Returns the live list, so callers that add or remove items change this reply.
     */
    public List<Attachment> getAttachments() {
        return attachments;
    }

    public List<Attachment> getImageAttachments() {
        List<Attachment> imageAttachments = new ArrayList<>();
        for (Attachment attachment : getAttachments()) {
            if (attachment.isImage()) {
                imageAttachments.add(attachment);
            }
        }
        return imageAttachments;
    }

    public Attachment getAttachmentById(int id) {
        for (Attachment attachment : getAttachments()) {
            if (attachment.getId() == id) {
                return attachment;
            }
        }
        return null;
    }

    /**
     * The index counts image attachments only. With a document followed by two images, the second
     * image is at index 1. A non-image or missing id gives -1.
     */
    public int indexOfImageAttachment(int id) {
        List<Attachment> imageAttachments = getImageAttachments();
        for (int i = 0; i < imageAttachments.size(); i++) {
            if (imageAttachments.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public Boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public boolean isLocal() {
        return getId() < 0;
    }

    public boolean isInProgress() {
        return isLocal() && isSuccess() == null;
    }

    /**
     * The null check comes first because unboxing a null isSuccess would throw.
     */
    public boolean isError() {
        return isLocal() && isSuccess() != null && !isSuccess();
    }

    /**
     * Returns a gray waiting icon while a local reply is in progress and a red alert icon when it
     * failed. It returns null for non-negative ids and for successful local sends.
     */
    public Drawable getStatusIcon(Context context) {
        if (isInProgress()) {
            return ContextUtils.getTintedDrawable(context, R.drawable.icn_waiting, R.color.gray7);
        } else if (isError()) {
            return ContextUtils.getTintedDrawable(context, R.drawable.icn_alert_small, R.color.red);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(date);
        dest.writeByte((byte) (isClientReply ? 1 : 0));
        dest.writeInt(clientReplyId);
        dest.writeString(text);
        dest.writeSerializable(icon);
        // Attachments are written as a typed list and rebuilt with Attachment.CREATOR when read
        // back.
        dest.writeTypedList(attachments);
        dest.writeByte((byte) (isSuccess == null ? 0 : isSuccess ? 1 : 2));
    }
}
