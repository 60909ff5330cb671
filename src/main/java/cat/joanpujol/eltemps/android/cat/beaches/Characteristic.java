/*
 * Parcelable row model for one beach feature: a type plus display name, icon, value and a flag
 * choosing the row layout. Equality and hashing use only the type, which lets Characteristics find
 * an existing entry through a probe object that carries just a type.
 */
package cat.joanpujol.eltemps.android.cat.beaches;

import android.os.Parcel;
import android.os.Parcelable;

class Characteristic implements Parcelable
{
    /**
     * Identity of the characteristic; equals and hashCode use this field alone.
     */
    public CharacteristicType type;

    public String name;

    public int iconRes;

    /**
     * Copied from the type by Characteristics; it makes the adapter pick view type 4 (with value)
     * instead of 3.
     */
    public boolean hasValue;

    public String value;

    public Characteristic()
    {
    }

    public Characteristic(CharacteristicType type)
    {
        this.type = type;
    }

    /**
     * Returns this so a single instance can be retyped and reused as a lookup probe.
     */
    public Characteristic setType(CharacteristicType type)
    {
        this.type = type;
        return this;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;

        if (o == null || Characteristic.class != o.getClass())
            return false;

        Characteristic that = (Characteristic) o;

        // Two characteristics with the same type are equal even if name, value or icon differ.
        return type == that.type;
    }

    @Override
    public int hashCode()
    {
        return type.hashCode();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null type is written as -1; otherwise the enum ordinal is written, so the reader
        // depends on the constant order of CharacteristicType.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.name);
        dest.writeInt(this.iconRes);
        dest.writeString(this.value);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: type, name, icon, value.
     */
    protected Characteristic(Parcel in)
    {
        int tmpType = in.readInt();
        // Maps -1 back to null and any other number to the constant at that ordinal.
        this.type = tmpType == -1 ? null : CharacteristicType.values()[tmpType];
        this.name = in.readString();
        this.iconRes = in.readInt();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<Characteristic> CREATOR = new Parcelable.Creator<Characteristic>()
    {
        @Override
        public Characteristic createFromParcel(Parcel source)
        {
            return new Characteristic(source);
        }

        @Override
        public Characteristic[] newArray(int size)
        {
            return new Characteristic[size];
        }
    };
}
