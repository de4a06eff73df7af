/*
 * Describes a file attached to a report reply: its name, size, optional local Uri, cache key and
 * icon, with Gson mapping size to the JSON key fileSize. Instances move between Android components
 * through Parcelable, and the parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Display helpers pick an icon drawable from the file extension.
 * calculateSize refreshes the size from a cached copy when one exists.
 */
package com.dordatec.gulfstream.models.reports;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.briletec.utils.CacheManager;
import com.ironwaterstudiolegacy.server.serializers.Ignore;
import com.dordatec.gulfstream.R;
import com.dordatec.gulfstream.models.Icon;
import com.dordatec.gulfstream.utils.FormatUtils;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.util.Objects;

public class Attachment implements Parcelable {

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    @Ignore(deserialize = false)
    private int id;

    private String fileName;

    @Ignore
    @LocalIgnore
    private Uri uri;

    @Ignore
    @LocalIgnore
    private boolean isClientReply;

    @Ignore
    private String cacheKey;

    @SerializedName("fileSize")
    @Ignore(deserialize = false)
    private int size;

    @LocalIgnore
    private Icon icon;

    public Attachment() {
    }

    /**
     * Used for files the client adds itself, so isClientReply is set to true; cacheKey and icon
     * stay null.
     */
    public Attachment(int id, String fileName, int size, Uri uri) {
        this.id = id;
        this.fileName = fileName;
        this.size = size;
        this.uri = uri;
        this.isClientReply = true;
    }

    /**
     * Copies field by field; the Uri and Icon objects are shared with the source rather than
     * duplicated.
     */
    public Attachment(Attachment attachment) {
        this.id = attachment.id;
        this.fileName = attachment.fileName;
        this.icon = attachment.icon;
        this.size = attachment.size;
        this.uri = attachment.uri;
        this.isClientReply = attachment.isClientReply;
        this.cacheKey = attachment.cacheKey;
    }

    /**
     * Reads id, fileName, icon, size, uri, the client flag as a byte, and then cacheKey, matching
     * writeToParcel. Reordering either side misreads every later field.
     */
    protected Attachment(Parcel in) {
        id = in.readInt();
        fileName = in.readString();
        icon = (Icon) in.readSerializable();
        size = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
        isClientReply = in.readByte() != 0;
        cacheKey = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Expects a non-null fileName and takes the text after the last dot, so "a.tar.gz" yields
     * "gz", while "readme" or "notes." yield an empty string.
     */
    public String getFileExtension() {
        int dotIndex = fileName.lastIndexOf(".");
        return dotIndex == -1 || dotIndex >= fileName.length() - 1 ? "" :
                fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    public Icon getIcon() {
        return icon;
    }

    public int getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isImage() {
        return GulfStreamUtils.isImage(getFileName());
    }

    public boolean isClientReply() {
        return isClientReply;
    }

    public void setClientReply(boolean clientReply) {
        isClientReply = clientReply;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Matches the extension from FormatUtils as an exact, case-sensitive string, so any value not
     * listed falls to the generic document icon. The result therefore depends on how getExtension
     * normalizes the name.
     */
    public Drawable getIconByType(Context context) {
        int idRes;
        String extension = FormatUtils.getExtension(getFileName());
        switch (extension) {
            case "pdf":
                idRes = R.drawable.ic_document_pdf;
                break;
            case "avi":
                idRes = R.drawable.ic_document_avi;
                break;
            case "doc":
                idRes = R.drawable.ic_document_doc;
                break;
            case "bmp":
                idRes = R.drawable.ic_document_bmp;
                break;
            case "eml":
                idRes = R.drawable.ic_document_eml;
                break;
            case "gif":
                idRes = R.drawable.ic_document_gif;
                break;
            case "jpg":
                idRes = R.drawable.ic_document_jpg;
                break;
            case "jpeg":
                idRes = R.drawable.ic_document_jpeg;
                break;
            case "mp3":
                idRes = R.drawable.ic_document_mp3;
                break;
            case "mp4":
                idRes = R.drawable.ic_document_mp4;
                break;
            case "mov":
                idRes = R.drawable.ic_document_mov;
                break;
            case "png":
                idRes = R.drawable.ic_document_png;
                break;
            case "waw":
                idRes = R.drawable.ic_document_waw;
                break;
            case "xls":
                idRes = R.drawable.ic_document_xls;
                break;
            case "docx":
                idRes = R.drawable.ic_document_docx;
                break;
            case "xlsx":
                idRes = R.drawable.ic_document_xlsx;
                break;
            default:
                idRes = R.drawable.ic_document_other;
        }
        return ContextCompat.getDrawable(context, idRes);
    }

    /**
     * size is replaced by the cached file's size only when a cache key is set and CacheManager
     * still holds it; otherwise the existing size is kept.
     */
    public void calculateSize(Context context) {
        if (getCacheKey() != null && CacheManager.INSTANCE.containsKey(getCacheKey())) {
            size = GulfStreamUtils.getFileSize(context, Uri.fromFile(CacheManager.INSTANCE.getFile(getCacheKey())));
        }
    }

    /**
     * All seven fields take part, including the mutable cacheKey and isClientReply. Changing them
     * after the attachment is placed in a hash-based collection changes its hash, and the
     * collection can no longer find it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attachment)) return false;

        Attachment that = (Attachment) o;

        if (id != that.id) return false;
        if (size != that.size) return false;
        if (isClientReply != that.isClientReply) return false;
        if (!Objects.equals(fileName, that.fileName)) return false;
        if (!Objects.equals(icon, that.icon)) return false;
        if (!Objects.equals(uri, that.uri)) return false;
        return Objects.equals(cacheKey, that.cacheKey);
    }

    /**
     * Combines the same seven fields as equals with the multiply-by-31 scheme, so equal
     * attachments always produce equal hashes.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + size;
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + (isClientReply ? 1 : 0);
        result = 31 * result + (cacheKey != null ? cacheKey.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean is written as a byte, 1 or 0, because the parcel constructor reads it back with
     * readByte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(fileName);
        dest.writeSerializable(icon);
        dest.writeInt(size);
        dest.writeParcelable(uri, flags);
        dest.writeByte((byte) (isClientReply ? 1 : 0));
        dest.writeString(cacheKey);
    }
}
