/*
 * Two checks run under Robolectric, which supplies a working Parcel and an application context.
 * The first writes a small parcelable through SafeParcelWriter, turns it into text or bytes with
 * SafeParcelableSerializer and reads it back with SafeParcelReader. The second writes a default
 * account straight into the "com.google.android.gms.signin" preferences and expects Storage to
 * read it back.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.a.Storage;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.x.SafeParcelWriter;
import com.google.android.gms.common.internal.x.SafeParcelableSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parcel writer and serializer in the tree, and the stored sign-in account. */
@RunWith(RobolectricTestRunner.class)
public class SafeParcelAndSignInStoreTest {

    /** A parcelable written with the tree's writer and read with the library's reader. */
    static class Item extends AbstractSafeParcelable {
        final String name;
        final int count;
        final long stamp;

        Item(String name, int count, long stamp) {
            this.name = name;
            this.count = count;
            this.stamp = stamp;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // beginObjectHeader returns where the object starts, and finishObjectHeader fills in
            // its length, which validateObjectHeader later turns into the end position.
            int start = SafeParcelWriter.beginObjectHeader(parcel);
            // With the last argument false, a null name writes no field at all, so the reader
            // keeps its null default.
            SafeParcelWriter.writeString(parcel, 1, name, false);
            SafeParcelWriter.writeInt(parcel, 2, count);
            SafeParcelWriter.writeLong(parcel, 3, stamp);
            SafeParcelWriter.finishObjectHeader(parcel, start);
        }

        static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel parcel) {
                // Fields are read by id until end, in whatever order they were written; an id this
                // reader does not know is skipped, and ensureAtEnd checks that reading stopped
                // exactly at end.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                int count = 0;
                long stamp = 0;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1: name = SafeParcelReader.createString(parcel, header); break;
                        case 2: count = SafeParcelReader.readInt(parcel, header); break;
                        case 3: stamp = SafeParcelReader.readLong(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Item(name, count, stamp);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    @Test
    public void writerAndSerializerRoundTripThroughBytesAndText() {
        // 1234567890123 lies beyond the int range, so the stamp checks that all 64 bits survive
        // the text form.
        Item back = SafeParcelableSerializer.deserializeFromString(
                SafeParcelableSerializer.serializeToString(new Item("rice", 3, 1234567890123L)), Item.CREATOR);
        assertEquals("rice", back.name);
        assertEquals(3, back.count);
        assertEquals(1234567890123L, back.stamp);

        // The byte form is checked with a null name, which comes back null while the count still
        // reads 7.
        Item nullName = SafeParcelableSerializer.deserializeFromBytes(
                SafeParcelableSerializer.serializeToBytes(new Item(null, 7, 0)), Item.CREATOR);
        assertNull(nullName.name);
        assertEquals(7, nullName.count);
    }

    @Test
    public void storeReadsTheDefaultAccountItWasGiven() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Before anything is written, the store holds no default account.
        assertNull(Storage.getInstance(context).getSavedDefaultGoogleSignInAccount());

        GoogleSignInAccount account = GoogleSignInAccount.zaa("42", "token", "user@example.com",
                "User", "Us", "Er", null, 4102444800L, "42", new java.util.HashSet<>());
        // The default key holds the account id, and "googleSignInAccount:" followed by that id
        // holds the text zad returns; commit writes synchronously, so both entries are in place
        // when the store is asked next.
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
                .putString("defaultGoogleSignInAccount", "42")
                .putString("googleSignInAccount:42", account.zad()).commit();

        GoogleSignInAccount stored = Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
        assertEquals("user@example.com", stored.getEmail());
        assertEquals("User", stored.getDisplayName());
    }
}
