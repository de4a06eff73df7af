/*
 * Holds an owner's name, email, three phone numbers and type, mapped from JSON keys through Gson's
 * SerializedName, with typeId read into ownerType. Instances can be copied field by field and
 * edited one contact field at a time from an InfoItem. They are compared either on the contact
 * strings alone with contentEquals, or on all six fields with equals and hashCode.
 */
package com.dordatec.gulfstream.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dordatec.gulfstream.models.info.InfoItem;

import java.io.Serializable;
import java.util.Objects;

@SuppressWarnings("unused")
public class Owner implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("mobilePhone")
    private String mobilePhone;
    @SerializedName("homePhone")
    private String homePhone;
    @SerializedName("workPhone")
    private String workPhone;
    /**
     * Read from the JSON key typeId; it has no setter, so only deserialization or the copy
     * constructor sets it.
     */
    @SerializedName("typeId")
    private OwnerType ownerType;

    public Owner() {
    }

    /**
     * Copies all six fields by reference; the argument must be non-null.
     */
    public Owner(Owner owner) {
        name = owner.name;
        email = owner.email;
        mobilePhone = owner.mobilePhone;
        homePhone = owner.homePhone;
        workPhone = owner.workPhone;
        ownerType = owner.ownerType;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public OwnerType getOwnerType() {
        return ownerType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    /**
     * Replaces every null or empty string field with an empty string, so afterwards none of the
     * five is null; ownerType is left as it is.
     */
    public void fillNotEmptyFields() {
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(email)) {
            email = "";
        }
        if (TextUtils.isEmpty(mobilePhone)) {
            mobilePhone = "";
        }
        if (TextUtils.isEmpty(homePhone)) {
            homePhone = "";
        }
        if (TextUtils.isEmpty(workPhone)) {
            workPhone = "";
        }
    }

    /**
     * The field names email, mobilePhone, homePhone and workPhone set that field to the item's
     * subtitle; a null or empty name, "name", or any other name changes nothing.
     */
    public void editByInfoItem(InfoItem infoItem) {
        if (TextUtils.isEmpty(infoItem.getFieldName())) {
            return;
        }

        switch (infoItem.getFieldName()) {
            case "email":
                setEmail(infoItem.getSubTitle());
                break;

            case "mobilePhone":
                setMobilePhone(infoItem.getSubTitle());
                break;

            case "homePhone":
                setHomePhone(infoItem.getSubTitle());
                break;

            case "workPhone":
                setWorkPhone(infoItem.getSubTitle());
                break;
        }
    }

    /**
     * Ignores ownerType, unlike equals: two owners with the same strings but different types are
     * content-equal yet not equal. The argument must be non-null.
     */
    public boolean contentEquals(Owner owner) {
        return Objects.equals(name, owner.name)
                && Objects.equals(email, owner.email)
                && Objects.equals(mobilePhone, owner.mobilePhone)
                && Objects.equals(homePhone, owner.homePhone)
                && Objects.equals(workPhone, owner.workPhone);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Owner)) return false;

        Owner owner = (Owner) o;

        if (name != null ? !name.equals(owner.name) : owner.name != null) return false;
        if (email != null ? !email.equals(owner.email) : owner.email != null) return false;
        if (mobilePhone != null ? !mobilePhone.equals(owner.mobilePhone) : owner.mobilePhone != null) return false;
        if (homePhone != null ? !homePhone.equals(owner.homePhone) : owner.homePhone != null) return false;
        // ownerType is compared by reference, not with equals.
        if (ownerType != null ? ownerType != owner.ownerType : owner.ownerType != null) return false;
        return workPhone != null ? workPhone.equals(owner.workPhone) : owner.workPhone == null;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual multiplier 31, counting null as 0,
        // so owners that are equal hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (mobilePhone != null ? mobilePhone.hashCode() : 0);
        result = 31 * result + (homePhone != null ? homePhone.hashCode() : 0);
        result = 31 * result + (workPhone != null ? workPhone.hashCode() : 0);
        result = 31 * result + (ownerType != null ? ownerType.hashCode() : 0);
        return result;
    }
}
