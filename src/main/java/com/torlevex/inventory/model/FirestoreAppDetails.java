/*
 * Immutable holder for three non-null strings (project name, base path and store key) that can be
 * compared, hashed and passed through an Android Parcel. The constructor rejects nulls.
 * createFromParcel rebuilds an instance by reading the strings in the same order that
 * writeToParcel wrote them.
 */
package com.torlevex.inventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Firestore details of an app: project name, base path and store key.
 */
public final class FirestoreAppDetails implements Parcelable {
    /**
     * Android looks up this public static CREATOR field by name to rebuild instances.
     */
    public static final Parcelable.Creator<FirestoreAppDetails> CREATOR = new ParcelCreator();
    public final String projectName;
    public final String basePath;
    public final String storeKey;

    /**
     * Intrinsics.checkNotNullParameter throws on a null argument, so every field is non-null after
     * construction, and hashCode depends on that.
     */
    public FirestoreAppDetails(String projectName, String basePath, String storeKey) {
        Intrinsics.checkNotNullParameter(projectName, "projectName");
        Intrinsics.checkNotNullParameter(basePath, "basePath");
        Intrinsics.checkNotNullParameter(storeKey, "storeKey");
        this.projectName = projectName;
        this.basePath = basePath;
        this.storeKey = storeKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirestoreAppDetails)) {
            return false;
        }
        FirestoreAppDetails firestoreAppDetails = (FirestoreAppDetails) obj;
        if (!Intrinsics.areEqual(this.projectName, firestoreAppDetails.projectName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.basePath, firestoreAppDetails.basePath)) {
            return false;
        }
        return Intrinsics.areEqual(this.storeKey, firestoreAppDetails.storeKey);
    }

    @Override
    public int hashCode() {
        // For example, "a", "b" and "c" (hashes 97, 98 and 99) give (97 * 31 + 98) * 31 = 96255,
        // and adding 99 returns 96354.
        int hashCodeB = (this.projectName.hashCode() * 31 + this.basePath.hashCode()) * 31;
        return this.storeKey.hashCode() + hashCodeB;
    }

    @Override
    public String toString() {
        return new StringBuilder("FirestoreAppDetails(projectName=").append(this.projectName).append(", basePath=").append(this.basePath).append(", storeKey=").append(this.storeKey).append(')').toString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");

        out.writeString(this.projectName);
        out.writeString(this.basePath);
        out.writeString(this.storeKey);
    }

    public static final class ParcelCreator implements Parcelable.Creator<FirestoreAppDetails> {
        @Override
        public FirestoreAppDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads fill projectName,
            // basePath and storeKey in the order writeToParcel wrote them. A string read back as
            // null fails the constructor's check.
            return new FirestoreAppDetails(parcel.readString(), parcel.readString(), parcel.readString());
        }
        @Override
        public FirestoreAppDetails[] newArray(int i) {
            return new FirestoreAppDetails[i];
        }
    }
}
