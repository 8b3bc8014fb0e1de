/*
 * Rebuilds a Firebase UserProfileChangeRequest from a SafeParcelable parcel. It reads tagged
 * fields until this object's end position, then checks that the parcel stops exactly there.
 */
package app.core.common.shared.support.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.UserProfileChangeRequest;

public final class UserProfileChangeRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Gives the offset where this object's data ends, which bounds the loop below.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Fields that are absent keep these defaults: null strings and false flags.
        boolean booleanField5 = false;
        String stringField2 = null;
        String stringField3 = null;
        boolean booleanField4 = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            // Fields are matched by id, not by position. Ids 2 and 3 are strings and 4 and 5 are
            // booleans; unknown ids are skipped, so a parcel with extra fields still reads.
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    booleanField4 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 5:
                    booleanField5 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The constructor takes fields in id order 2, 4, 5, 3, not their numeric order.
        return new UserProfileChangeRequest(stringField2, booleanField4, booleanField5, stringField3);
    }

    @Override
    public final Object[] newArray(int size) {
        // Creates a typed UserProfileChangeRequest array, so the Parcelable framework can fill
        // arrays of requests.
        return new UserProfileChangeRequest[size];
    }
}
