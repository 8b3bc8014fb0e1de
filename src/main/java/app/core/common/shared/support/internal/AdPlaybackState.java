/*
 * Immutable layout of ad groups in content, built from nothing but the group times. The
 * constructor copies the times and pairs each with a default AdGroup, so adGroupCount,
 * adGroupTimesUs and adGroups always share one length. Equality compares the count, the duration
 * and both arrays element by element, using AdGroup's equals for the groups.
 */
package app.core.common.shared.support.internal;

public final class AdPlaybackState {
  /**
   * Shared instance with zero ad groups, made by calling the varargs constructor with no times.
   */
  public static final AdPlaybackState NONE = new AdPlaybackState();

  public final int adGroupCount;

  public final long[] adGroupTimesUs;

  public final AdPlaybackState.AdGroup[] adGroups;

  public final long contentDurationUs;

  public AdPlaybackState(
      final long... adGroupTimesUs
  ) {
    this.adGroupCount = adGroupTimesUs.length;
    // Copying stops later writes to the caller's array from changing this instance; a null array
    // has already failed with NullPointerException on the length read.
    this.adGroupTimesUs = java.util.Arrays.copyOf(adGroupTimesUs, this.adGroupCount);
    this.adGroups = new AdPlaybackState.AdGroup[this.adGroupCount];
    for (int adGroupIndex = 0; adGroupIndex < this.adGroupCount; adGroupIndex++) {
      this.adGroups[adGroupIndex] = new AdPlaybackState.AdGroup();
    }
    // Every instance gets this same constant, so the duration never tells two instances apart.
    contentDurationUs = -9223372036854775807L;
  }

  @Override
  public boolean equals(final java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || this.getClass() != o.getClass()) {
      return false;
    }
    final AdPlaybackState other = (AdPlaybackState) o;
    return (this.adGroupCount == other.adGroupCount) && (this.contentDurationUs == other.contentDurationUs) && java.util.Arrays.equals(this.adGroupTimesUs, other.adGroupTimesUs) && java.util.Arrays.equals(this.adGroups, other.adGroups);
  }

  @Override
  public int hashCode() {
    int result = 0;
    result = 31 * result + adGroupCount;
    result = 31 * result + (int) 0;
    result = 31 * result + (int) contentDurationUs;
    result = 31 * result + java.util.Arrays.hashCode(adGroupTimesUs);
    result = 31 * result + java.util.Arrays.hashCode(adGroups);
    return result;
  }

  public static final class AdGroup {
    public final int timeUs;

    public final long[] durationsUs;

    public final int[] states;

    public final android.net.Uri[] uris;

    /**
     * Each group starts at time -1 with empty state, uri and duration arrays, so all default
     * groups are equal.
     */
    public AdGroup() {
      final int[] states = new int[0];
      final android.net.Uri[] uris = new android.net.Uri[0];
      final long[] durationsUs = new long[0];
      timeUs = -1;
      this.states = states;
      this.uris = uris;
      this.durationsUs = durationsUs;
    }

    @Override
    public boolean equals(final java.lang.Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || this.getClass() != o.getClass()) {
        return false;
      }
      final AdPlaybackState.AdGroup adGroup = (AdPlaybackState.AdGroup) o;
      return (this.timeUs == adGroup.timeUs) && java.util.Arrays.equals(this.uris, adGroup.uris) && java.util.Arrays.equals(this.states, adGroup.states) && java.util.Arrays.equals(this.durationsUs, adGroup.durationsUs);
    }

    @Override
    public int hashCode() {
      int result = 0;
      result = 31 * result + timeUs;
      result = 31 * result + java.util.Arrays.hashCode(uris);
      result = 31 * result + java.util.Arrays.hashCode(states);
      result = 31 * result + java.util.Arrays.hashCode(durationsUs);
      return result;
    }

    // skips ahead to the next index whose state is 0 or 1
    public int getNextPendingIndex(int previousIndex) {
      // Example: states {2, 0} with previousIndex -1 starts at 0, skips state 2 and stops at 1; a
      // result of states.length or more means no pending index remains.
      int nextPendingIndex = previousIndex + 1;
      while (nextPendingIndex < states.length && states[nextPendingIndex] != 0 && states[nextPendingIndex] != 1) {
        nextPendingIndex++;
      }
      return nextPendingIndex;
    }
  }
}
