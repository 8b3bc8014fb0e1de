/*
 * Value object holding a sorted array of supported encoding codes and a maximum channel count,
 * with equality, hashing and text based on both fields.
 */
package app.core.common.shared.support.internal;

import java.util.Arrays;

public final class AudioCapabilities {

    public final int maxChannelCount;

    public final int[] supportedEncodings;

    public static final AudioCapabilities DEFAULT = new AudioCapabilities(new int[]{2}, 2);

    /**
     * The input is copied before sorting, so the caller's array is left unchanged, and null
     * becomes an empty array. Because of the sort, {3, 2} and {2, 3} give equal objects.
     */
    public AudioCapabilities(int[] iArr, int i) {
        if (iArr != null) {
            int[] copyOf = Arrays.copyOf(iArr, iArr.length);
            this.supportedEncodings = copyOf;
            Arrays.sort(copyOf);
        } else {
            this.supportedEncodings = new int[0];
        }
        this.maxChannelCount = i;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities other = (AudioCapabilities) obj;
        int[] iArr = supportedEncodings;
        int[] iArr2 = other.supportedEncodings;
        if (!Arrays.equals(iArr, iArr2) || this.maxChannelCount != other.maxChannelCount) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects share a hash.
        int hashCode = Arrays.hashCode(this.supportedEncodings);
        return (hashCode * 31) + this.maxChannelCount;
    }

    @Override
    public String toString() {
        return "AudioCapabilities[maxChannelCount=" + this.maxChannelCount + ", supportedEncodings=" + Arrays.toString(this.supportedEncodings) + "]";
    }
}
