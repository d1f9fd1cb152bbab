/*
 * Writes an int, a String and a Bundle under field ids 1, 2 and 3 into one Parcel, then rewinds
 * the Parcel and reads them back by id through a second ParcelVersionedParcel.
 */
package parcel;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelVersionedParcelTest {
    @Test
    public void readsFieldsBackByIdAndSkipsMissingOnes() {
        Parcel parcel = Parcel.obtain();
        ParcelVersionedParcel out = new ParcelVersionedParcel(parcel);
        out.writeInt(42, 1);
        out.writeString("x", 2);
        // The Bundle's field is opened and closed by hand around writeBundle, and it is read back
        // the same way with readField(3) and then readBundle.
        out.setOutputField(3);
        Bundle bundle = new Bundle();
        bundle.putLong("k", 5L);
        out.writeBundle(bundle);
        out.closeField();

        parcel.setDataPosition(0);
        ParcelVersionedParcel in = new ParcelVersionedParcel(parcel);
        assertEquals(42, in.readInt(0, 1));
        assertEquals("x", in.readString(null, 2));
        in.readField(3);
        assertEquals(5L, in.readBundle().getLong("k"));
        // Id 4 was never written, so the default of -1 must come back.
        assertEquals(-1, in.readInt(-1, 4));
        parcel.recycle();
    }
}
