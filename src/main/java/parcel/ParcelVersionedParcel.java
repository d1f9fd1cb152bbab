/*
 * Reads and writes versioned fields in an Android Parcel. setOutputField writes a zero length
 * placeholder and the field id, and records where that placeholder sits. closeField then goes back
 * and fills in the byte count from the placeholder to the current position. readField walks the
 * headers from mOffset, jumping by each stored size, until it finds the requested id or reaches
 * mCurrentEOLOffset. The value read and write methods pass straight through to the Parcel at its
 * current position, so each must follow a readField or setOutputField call for its field.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * {@link VersionedParcel} backed by an {@link Parcel}. Every field is written as its
 * length, its id and then its data, so a reader can skip the fields it does not ask for.
 */
public class ParcelVersionedParcel extends VersionedParcel {

    /**
     * Shared with every sub-parcel made by createSubParcel, so all of them move the same data
     * position.
     */
    public final Parcel mParcel;
    /**
     * Where this instance began; createSubParcel compares mOffset with it to tell whether any
     * field header has been read yet.
     */
    public final int mStart;
    /**
     * Position of the next unread field header; readField moves it forward by each field's stored
     * size.
     */
    public int mOffset;
    /**
     * Id of the field being written, or -1 before the first setOutputField, which makes closeField
     * do nothing.
     */
    public int mOutputField;
    public final String mPrefix;
    /**
     * Maps each written field id to the position of its length placeholder; writing the same id
     * again replaces the entry.
     */
    public final SparseIntArray mFieldToEOLOffset = new SparseIntArray();
    /**
     * Id from the last header readField read, or -1 before any.
     */
    public int mCurrentField;
    /**
     * End of the region readField may scan.
     */
    public final int mCurrentEOLOffset;


    /**
     * Covers the parcel from its current position to its data size, with an empty prefix and new
     * caches.
     */
    public ParcelVersionedParcel(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelVersionedParcel(
            Parcel p,
            int offset, int end, String prefix,
            ArrayMap<String, Method> readCache,
            ArrayMap<String, Method> writeCache,
            ArrayMap<String, Class> parcelizerCache
    ) {
        super(readCache, writeCache, parcelizerCache);
        mCurrentField = -1;
        mOutputField = -1;
        mParcel = p;
        mStart = offset;
        mOffset = offset;
        mCurrentEOLOffset = end;
        mPrefix = prefix;
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child starts at the current data position. It ends at this parcel's end if no header
        // has been read yet. Otherwise it ends at mOffset, the start of the next field, so the
        // child cannot scan past the current field.
        return new ParcelVersionedParcel(
                mParcel,
                mParcel.dataPosition(),
                (mOffset == mStart ? mCurrentEOLOffset : mOffset),
                mPrefix + "  ",
                mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override
    public void writeByteArray(byte[] b) {
        // Null is written as length -1 so that readByteArray returns null; an empty array writes
        // length 0.
        if (b != null) {
            mParcel.writeInt(b.length);
            mParcel.writeByteArray(b);
        } else {
            mParcel.writeInt(-1);
        }
    }

    @Override
    public boolean readBoolean() {
        // Any non-zero int reads as true.
        return mParcel.readInt() != 0;
    }

    @Override
    public void writeBoolean(boolean val) {
        mParcel.writeInt(val ? 1 : 0);
    }


    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(mParcel);
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, mParcel, 0);
    }

    @Override
    public int readInt() {
        return mParcel.readInt();
    }

    @Override
    public void writeInt(int val) {
        mParcel.writeInt(val);
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return mParcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public void writeParcelable(Parcelable p) {
        mParcel.writeParcelable(p, 0);
    }

    @Override
    public String readString() {
        return mParcel.readString();
    }

    @Override
    public void writeString(String val) {
        mParcel.writeString(val);
    }

    @Override
    public byte[] readByteArray() {
        // A negative length prefix stands for null. A prefix of 3 allocates 3 bytes and then reads
        // them.
        int n = mParcel.readInt();
        if (n < 0) {
            return null;
        } else {
            byte[] b = new byte[n];
            mParcel.readByteArray(b);
            return b;
        }
    }

    @Override
    public boolean readField(int fieldId) {
        while (mOffset < mCurrentEOLOffset) {
            if (mCurrentField == fieldId) return true;
            // Stop once the current id sorts after the requested one when compared as strings
            if (String.valueOf(mCurrentField).compareTo(String.valueOf(fieldId)) > 0) return false;

            // Each header is two ints, size then id. A match leaves the data position just after
            // the id, ready for the value reads.
            mParcel.setDataPosition(mOffset);
            int size = mParcel.readInt();
            int id = mParcel.readInt();
            mCurrentField = id;

            // The size counts from the start of the header, so this lands on the next header. For
            // example, a header at 100 with one int value has size 8 + 4 = 12, so the next header
            // is at 112.
            mOffset += size;
        }
        // Reached when the scan hits the end; true only if the last header read was the requested
        // one.
        return (mCurrentField == fieldId);
    }

    @Override
    public void closeField() {
        if (mOutputField >= 0) {
            int i = mFieldToEOLOffset.get(mOutputField);
            int currentEOL = mParcel.dataPosition();
            mParcel.setDataPosition(i);
            // For example, a placeholder at 40 followed by the id and a 4-byte int leaves the
            // position at 52, so 12 is written at 40.
            int bytes = currentEOL - i;
            mParcel.writeInt(bytes);
            // Returns to the end of the field so that writing carries on after it.
            mParcel.setDataPosition(currentEOL);
        }
    }

    @Override
    public void setOutputField(int fieldId) {
        // Fills in the previous field's length before a new header starts.
        closeField();
        mOutputField = fieldId;
        mFieldToEOLOffset.put(fieldId, mParcel.dataPosition());
        // Length placeholder, filled in by closeField()
        mParcel.writeInt(0);
        mParcel.writeInt(fieldId);
    }

    @Override
    public void writeByteArray(byte[] b, int offset, int len) {
        if (b != null) {
            mParcel.writeInt(b.length);
            mParcel.writeByteArray(b, offset, len);
        } else {
            mParcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        mParcel.writeLong(val);
    }

    @Override
    public long readLong() {
        return mParcel.readLong();
    }

    @Override
    public void writeFloat(float val) {
        mParcel.writeFloat(val);
    }

    @Override
    public float readFloat() {
        return mParcel.readFloat();
    }

    @Override
    public void writeDouble(double val) {
        mParcel.writeDouble(val);
    }

    @Override
    public double readDouble() {
        return mParcel.readDouble();
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        mParcel.writeStrongBinder(val);
    }

    @Override
    public IBinder readStrongBinder() {
        return mParcel.readStrongBinder();
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        mParcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        mParcel.writeBundle(val);
    }

    @Override
    public Bundle readBundle() {
        // Bundle contents are loaded with the runtime class's loader, while readParcelable uses
        // this class's loader.
        return mParcel.readBundle(getClass().getClassLoader());
    }
}
