/*
 * Converts ParcelableItem objects to and from Parcel bytes and stores them in Intents and Bundles
 * as byte extras or Base64 strings. toByteArray and fromByteArray are the single-item pair;
 * toTypedListBytes and fromByteArrayList write and read one counted typed list. The deprecated
 * helpers instead store an ArrayList of per-item byte arrays as a Serializable, so a list must be
 * read back with the same format that wrote it.
 */
package parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Base64Utils;
import androidx.annotation.VisibleForTesting;
import com.google.android.gms.internal.common.zzag;

import androidx.annotation.Nullable;

import com.google.errorprone.annotations.Keep;

import java.util.ArrayList;
import java.util.Iterator;

@VisibleForTesting
@Keep
public final class ParcelUtils {
    /**
     * Decodes bytes from toByteArray with the creator for that same type; a null creator fails the
     * check before any Parcel is obtained.
     */
    @NonNull
    @Keep
    public static <T extends ParcelableItem> T fromByteArray(@NonNull byte[] bytes, @NonNull Parcelable.Creator<T> creator) {
        Preconditions.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so the position is rewound
        // to 0 before the creator reads.
        parcel.setDataPosition(0);
        T item = creator.createFromParcel(parcel);
        parcel.recycle();
        return item;
    }

    /**
     * Returns null when no byte-array extra exists under key; otherwise decodes the extra as one
     * item.
     */
    @Keep
    @Nullable
    public static <T extends ParcelableItem> T getParcelableFromIntent(@NonNull Intent intent, @NonNull String key, @NonNull Parcelable.Creator<T> creator) {
        byte[] byteArrayExtra = intent.getByteArrayExtra(key);
        if (byteArrayExtra == null) {
            return null;
        }
        return (T) fromByteArray(byteArrayExtra, creator);
    }

    /**
     * Inverse of toBase64: decodes the URL-safe Base64 string to bytes, then parses them as one
     * item.
     */
    @NonNull
    @Keep
    public static <T extends ParcelableItem> T fromBase64(@NonNull String encoded, @NonNull Parcelable.Creator<T> creator) {
        return (T) fromByteArray(Base64Utils.decodeUrlSafe(encoded), creator);
    }

    /**
     * Reads the legacy format from putListInBundle and decodes each element's bytes in order;
     * returns null when the key is absent.
     */
    @Deprecated
    @Nullable
    public static <T extends ParcelableItem> ArrayList<T> getListFromBundle(@NonNull Bundle bundle, @NonNull String key, @NonNull Parcelable.Creator<T> creator) {
        ArrayList serialized = (ArrayList) bundle.getSerializable(key);
        if (serialized == null) {
            return null;
        }
        ArrayList result = new ArrayList(serialized.size());
        for (int i = 0; i < serialized.size(); i++) {
            result.add(fromByteArray((byte[]) serialized.get(i), creator));
        }
        return result;
    }

    @Keep
    @Nullable
    public static <T extends ParcelableItem> ArrayList<T> getListFromBundleBytes(@NonNull Bundle bundle, @NonNull String key, @NonNull Parcelable.Creator<T> creator) {
        return fromByteArrayList(bundle.getByteArray(key), creator);
    }

    /**
     * readTypedList reads the count, then one item per entry through the creator. Null bytes give
     * null, not an empty list, and the finally recycles the Parcel even when reading throws.
     */
    @Nullable
    public static <T extends ParcelableItem> ArrayList<T> fromByteArrayList(@Nullable byte[] bytes, @NonNull Parcelable.Creator<T> creator) {
        if (bytes == null) {
            return null;
        }
        int length = bytes.length;
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, length);
        parcel.setDataPosition(0);
        ArrayList<T> list = new ArrayList<>();
        try {
            parcel.readTypedList(list, creator);
            return list;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Intent counterpart of getListFromBundle; reads the list written by putListInIntent.
     */
    @Deprecated
    @Keep
    @Nullable
    public static <T extends ParcelableItem> ArrayList<T> getListFromIntentSerial(@NonNull Intent intent, @NonNull String key, @NonNull Parcelable.Creator<T> creator) {
        ArrayList serialized = (ArrayList) intent.getSerializableExtra(key);
        if (serialized == null) {
            return null;
        }
        ArrayList result = new ArrayList(serialized.size());
        for (int i = 0; i < serialized.size(); i++) {
            result.add(fromByteArray((byte[]) serialized.get(i), creator));
        }
        return result;
    }

    /**
     * Intent counterpart of getListFromBundleBytes; returns null when the extra is missing.
     */
    @Keep
    @Nullable
    public static <T extends ParcelableItem> ArrayList<T> getListFromIntentBytes(@NonNull Intent intent, @NonNull String key, @NonNull Parcelable.Creator<T> creator) {
        return fromByteArrayList(intent.getByteArrayExtra(key), creator);
    }

    /**
     * Marshals each item separately, so three items become an ArrayList of three byte arrays that
     * only getListFromBundle reads back.
     */
    @Deprecated
    public static <T extends ParcelableItem> void putListInBundle(@NonNull Iterable<T> iterable, @NonNull Bundle bundle, @NonNull String key) {
        ArrayList serialized = new ArrayList();
        Iterator<T> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            serialized.add(toByteArray(iterator.next()));
        }
        bundle.putSerializable(key, serialized);
    }

    /**
     * Stores every item as one marshalled blob; read it back with getListFromBundleBytes, not
     * getListFromBundle.
     */
    public static <T extends ParcelableItem> void putListBytesInBundle(@NonNull Iterable<T> iterable, @NonNull Bundle bundle, @NonNull String key) {
        bundle.putByteArray(key, toTypedListBytes(iterable));
    }

    /**
     * Same per-item format as putListInBundle, stored as an intent extra for
     * getListFromIntentSerial.
     */
    @Deprecated
    @Keep
    public static <T extends ParcelableItem> void putListInIntent(@NonNull Iterable<T> iterable, @NonNull Intent intent, @NonNull String key) {
        ArrayList serialized = new ArrayList();
        Iterator<T> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            serialized.add(toByteArray(iterator.next()));
        }
        intent.putExtra(key, serialized);
    }

    @Keep
    public static <T extends ParcelableItem> void putListBytesInIntent(@NonNull Iterable<T> iterable, @NonNull Intent intent, @NonNull String key) {
        intent.putExtra(key, toTypedListBytes(iterable));
    }

    /**
     * Writes the item with flags 0. marshall returns a new array, so recycling the Parcel
     * afterwards leaves the returned bytes intact.
     */
    @NonNull
    @Keep
    public static <T extends ParcelableItem> byte[] toByteArray(@NonNull T item) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Keep
    public static <T extends ParcelableItem> void putInIntent(@NonNull T item, @NonNull Intent intent, @NonNull String key) {
        intent.putExtra(key, toByteArray(item));
    }

    /**
     * The URL-safe alphabet lets the string go into URLs; decode it with fromBase64.
     */
    @NonNull
    @Keep
    public static <T extends ParcelableItem> String toBase64(@NonNull T item) {
        return Base64Utils.encodeUrlSafe(toByteArray(item));
    }

    // Marshals all items as a single typed list.
    private static byte[] toTypedListBytes(Iterable iterable) {
        // The finally recycles the Parcel even when writing an item throws.
        Parcel parcel = Parcel.obtain();
        try {
            // writeTypedList writes the count and then each item, matching readTypedList in
            // fromByteArrayList. It needs a List, which zzag.zzj returns here.
            parcel.writeTypedList(zzag.zzj(iterable));
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    private ParcelUtils() {
    }
}
