/*
 * Holds a named place identified by its key, with an optional latitude and longitude, and lets it
 * cross Android component boundaries as a Parcelable and be cloned. Equality and hashing go by key
 * alone, so two places with the same key but different names or coordinates are equal.
 * writeToParcel and the Parcel constructor must keep the same field order. They store a missing
 * coordinate as -Double.MAX_VALUE, which the reader turns back into null. DistanceComparator
 * orders places by approximate squared distance through a FastDistanceCalculator.
 */
package cat.joanpujol.eltemps.android.base.view.model;

import android.os.Parcel;
import android.os.Parcelable;

import cat.joanpujol.android.location.FastDistanceCalculator;
import cat.joanpujol.error.BugException;

import java.util.Comparator;

import org.apache.commons.lang.ObjectUtils;

public class Place implements Parcelable, Cloneable {
	private String name;
	private String key;
	private String type;

	private Double latitude;
	private Double longitude;

	protected Place() {
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only key feeds the hash, which matches equals; a null key gives 31 * 1 + 0 = 31.
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The instanceof test lets a subclass of Place compare equal to a Place with the same key.
		if (!(obj instanceof Place))
			return false;
		Place other = (Place) obj;
		if (key == null) {
			if (other.key != null)
				return false;
		} else if (!key.equals(other.key))
			return false;
		return true;
	}

	public String getName() {
		return name;
	}
	
	public Double getLongitude() {
		return longitude;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(name);
		// Coordinates are added only when both are present, giving e.g. "Name(41.5,2.1)"; a null
		// name prints as "null".
		if (latitude != null && longitude != null) {
			sb.append("("); //$NON-NLS-1$
			sb.append(latitude);
			sb.append(","); //$NON-NLS-1$
			sb.append(longitude);
			sb.append(")"); //$NON-NLS-1$
		}
		
		return sb.toString();
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(key);
        out.writeString(type);
        // The write order (name, key, type, latitude, longitude) must match the read order in
        // Place(Parcel).
        if (latitude!= null) {
        	out.writeDouble(latitude);
        } else {
        	// Sentinel for a null coordinate; the reader restores any value below -1000 as null.
        	out.writeDouble(-Double.MAX_VALUE);
        }
        if (longitude!= null) {
        	out.writeDouble(longitude);
        } else {
        	out.writeDouble(-Double.MAX_VALUE);
        }
    }

    public static final Parcelable.Creator<Place> CREATOR
            = new Parcelable.Creator<Place>() {
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    public Place(String key, String name) {
		this(key, name, null);
	}
	
	public Place(String key, String name, String type) {
		this.name = name;
		this.key = key;
		this.type = type;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getKey() {
		return key;
	}
	
	public Double getLatitude() {
		return latitude;
	}

	/**
	 * Compare by distance
	 */
	public static class DistanceComparator implements Comparator<Place> {
		private FastDistanceCalculator fdc;

		public DistanceComparator(FastDistanceCalculator fdc) {
			this.fdc = fdc;
		}

		@Override
		public int compare(Place object1, Place object2) {
			// Null places sort before non-null ones, and places with equal keys count as the same
			// place whatever their coordinates.
			if (object1 == null && object2 != null) {
				return -1;
			} else if (object1 != null && object2 == null) {
				return +1;
			} else if (object1 == null && object2 == null) {
				return 0;
			} else if (ObjectUtils.compare(object1.key, object2.key) == 0) { // same key means same place
				return 0;
			} else {
				// Otherwise the nearer place, by the calculator's approximate squared distance,
				// sorts first; ObjectUtils.compare puts a null distance before any non-null one.
				return ObjectUtils.compare(fdc.approximateSquaredDistance(object1.latitude, object1.longitude),
		                fdc.approximateSquaredDistance(object2.latitude, object2.longitude));
			}
		}
	}

	public Place(Parcel in) {
		name = in.readString();
		key = in.readString();
		type = in.readString();
		double latitudeR = in.readDouble();
		// Reverses the -Double.MAX_VALUE sentinel written by writeToParcel, so a null latitude
		// survives the round trip.
		if (latitudeR < -1000) {
			latitude = null;
		} else {
			latitude = latitudeR;
		}
		double longitudeR = in.readDouble();
		if (longitudeR< -1000) {
			longitude = null;
		} else {
			longitude = longitudeR;
		}
	}

	public Place clone() {
		try {
			// The copy is shallow: the clone shares the same String and Double instances, which
			// are immutable.
			return (Place) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new BugException("Clone expected to be supported", e); //$NON-NLS-1$
		}
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

}
