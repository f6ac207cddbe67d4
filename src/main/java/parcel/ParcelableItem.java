package parcel;

import android.os.Parcelable;

/**
 * A Parcelable that ParcelUtils serialises to and from byte arrays, Base64 text and extras.
 */
public interface ParcelableItem extends Parcelable {
}
