/*
 * Plans a one-dimensional move from a start position toward a destination under a fixed
 * acceleration and reports position and velocity along it. start records the start and direction,
 * then calls configure, which splits the move into up to three segments of linearly changing
 * velocity and stores their durations, velocities and distances in fields. getInterpolation
 * integrates those segments to give the position at an input time and stores that time, so
 * getVelocity reflects the most recent getInterpolation call. Times are in the units of velocity
 * divided by acceleration.
 */
package app.core.common.shared.support.internal;

public final class MotionInterpolator extends BaseInterpolator {
    /**
     * Duration of the first segment, over which velocity changes linearly from initialVelocity to
     * midVelocity.
     */
    public float accelEnd;
    /**
     * Duration of the second segment, measured from accelEnd, over which velocity changes from
     * midVelocity to peakVelocity.
     */
    public float cruiseEnd;
    public float cruiseValue;
    public float decelDuration;
    public float finalValue;
    public float initialVelocity;
    public float lastInput;
    public float midVelocity;
    public int phase;
    /**
     * Distance covered by the end of the first segment; cruiseValue is the distance at the end of
     * the second.
     */
    public float phaseDistance;
    public float peakVelocity;
    public boolean reversed = false;
    public float startValue;

    @Override
    public final float getVelocity() {
        float velocityAt = velocityAt(lastInput);
        // Velocities are planned as positive distances, so a reversed move reports the negated
        // value.
        return reversed ? -velocityAt : velocityAt;
    }

    public final void start(float position, float destination, float velocity, float maxTime, float maxAcceleration, float maxVelocity) {
        this.startValue = position;
        // A move toward a smaller value is planned as a positive distance with negated velocity,
        // and getInterpolation subtracts the offset.
        boolean isReversed = position > destination;
        this.reversed = isReversed;
        if (isReversed) {
            configure(-velocity, position - destination, maxAcceleration, maxVelocity, maxTime);
        } else {
            configure(velocity, destination - position, maxAcceleration, maxVelocity, maxTime);
        }
    }

    public final float velocityAt(float time) {
        float duration = this.accelEnd;
        float fromVelocity;
        float toVelocity;
        if (time <= duration) {
            fromVelocity = this.initialVelocity;
            toVelocity = this.midVelocity;
        } else {
            int phase = this.phase;
            if (phase == 1) {
                return 0.0f;
            }
            time -= duration;
            duration = this.cruiseEnd;
            // Past the second segment, phase 2 is at rest; only phase 3 has a braking segment.
            if (!(time < duration)) {
                if (phase == 2) {
                    return 0.0f;
                }
                float decelTime = time - duration;
                float decelDuration = this.decelDuration;
                if (decelTime < decelDuration) {
                    float peakVelocity = this.peakVelocity;
                    return peakVelocity - decelTime * peakVelocity / decelDuration;
                }
                return 0.0f;
            }
            fromVelocity = this.midVelocity;
            toVelocity = this.peakVelocity;
        }
        // Linear blend between the segment's start and end velocities by the fraction of its
        // duration elapsed.
        return (toVelocity - fromVelocity) * time / duration + fromVelocity;
    }

    // phase holds the number of motion segments planned below.
    public final void configure(float velocity, float distance, float acceleration, float maxVelocity, float maxTime) {
        if (velocity == 0.0f) {
            // A zero velocity is nudged to a tiny positive value, which keeps phase 1's division
            // by velocity finite.
            velocity = 1.0E-4f;
        }
        this.initialVelocity = velocity;
        float stopTime = velocity / acceleration;
        float stopDistance = stopTime * velocity / 2.0f;
        if (velocity < 0.0f) {
            // Peak speed of a profile that accelerates from v and brakes to zero within the
            // distance: sqrt(a·d + v²/2).
            float peak = (float) Math.sqrt((distance - -velocity / acceleration * velocity / 2.0f) * acceleration);
            if (peak < maxVelocity) {
                this.phase = 2;
                this.initialVelocity = velocity;
                this.midVelocity = peak;
                this.peakVelocity = 0.0f;
                float accelTime = this.accelEnd = (peak - velocity) / acceleration;
                this.cruiseEnd = peak / acceleration;
                this.phaseDistance = (velocity + peak) * accelTime / 2.0f;
                this.cruiseValue = distance;
                this.finalValue = distance;
                return;
            }
            this.phase = 3;
            this.initialVelocity = velocity;
            this.midVelocity = maxVelocity;
            this.peakVelocity = maxVelocity;
            float accelTime = this.accelEnd = (maxVelocity - velocity) / acceleration;
            float decelTime = this.decelDuration = maxVelocity / acceleration;
            float accelDistance = (velocity + maxVelocity) * accelTime / 2.0f;
            float decelDistance = decelTime * maxVelocity / 2.0f;
            this.cruiseEnd = (distance - accelDistance - decelDistance) / maxVelocity;
            this.phaseDistance = accelDistance;
            this.cruiseValue = distance - decelDistance;
            this.finalValue = distance;
            return;
        }
        // Braking alone from v covers v²/2a; when that reaches the distance, phase 1 brakes
        // linearly over 2d/v instead, e.g. v=4, d=5 gives 2.5 time units covering 4·2.5/2 = 5.
        if (stopDistance >= distance) {
            this.phase = 1;
            this.initialVelocity = velocity;
            this.midVelocity = 0.0f;
            this.phaseDistance = distance;
            this.accelEnd = 2.0f * distance / velocity;
            return;
        }
        float remainingDistance = distance - stopDistance;
        float cruiseTime = remainingDistance / velocity;
        // Coasting at v, then braking, is used only if it finishes within maxTime; e.g. v=2, a=1,
        // d=10 gives a stop distance of 2, then 4 time units of coasting and 2 of braking.
        if (cruiseTime + stopTime < maxTime) {
            this.phase = 2;
            this.initialVelocity = velocity;
            this.midVelocity = velocity;
            this.peakVelocity = 0.0f;
            this.phaseDistance = remainingDistance;
            this.cruiseValue = distance;
            this.accelEnd = cruiseTime;
            this.cruiseEnd = stopTime;
            return;
        }
        // Otherwise the move accelerates then brakes; e.g. v≈0, a=2, d=4 reaches about 2.83 after
        // about 1.41 time units and brakes for the same time.
        float reachedVelocity = (float) Math.sqrt(velocity * velocity / 2.0f + acceleration * distance);
        float riseTime = (reachedVelocity - velocity) / acceleration;
        this.accelEnd = riseTime;
        float fallTime = this.cruiseEnd = reachedVelocity / acceleration;
        if (reachedVelocity < maxVelocity) {
            this.phase = 2;
            this.initialVelocity = velocity;
            this.midVelocity = reachedVelocity;
            this.peakVelocity = 0.0f;
            this.accelEnd = riseTime;
            this.cruiseEnd = fallTime;
            this.phaseDistance = (velocity + reachedVelocity) * riseTime / 2.0f;
            this.cruiseValue = distance;
            return;
        }
        // When the reachable peak is at least maxVelocity, the move ramps to maxVelocity, cruises
        // for the leftover distance divided by maxVelocity, then brakes.
        this.phase = 3;
        this.initialVelocity = velocity;
        this.midVelocity = maxVelocity;
        this.peakVelocity = maxVelocity;
        float rampTime = this.accelEnd = (maxVelocity - velocity) / acceleration;
        float brakeTime = this.decelDuration = maxVelocity / acceleration;
        float rampDistance = (velocity + maxVelocity) * rampTime / 2.0f;
        float brakeDistance = brakeTime * maxVelocity / 2.0f;
        this.cruiseEnd = (distance - rampDistance - brakeDistance) / maxVelocity;
        this.phaseDistance = rampDistance;
        this.cruiseValue = distance - brakeDistance;
        this.finalValue = distance;
    }

    @Override
    public final float getInterpolation(float input) {
        float accelEnd = this.accelEnd;
        float offset;
        if (input <= accelEnd) {
            float initialVelocity = this.initialVelocity;
            // Distance within a linear-velocity segment is its integral: v0·t + (v1 −
            // v0)·t²/(2·T).
            offset = (this.midVelocity - initialVelocity) * input * input / (accelEnd * 2.0f) + initialVelocity * input;
        } else {
            int phase = this.phase;
            if (phase == 1) {
                offset = this.phaseDistance;
            } else {
                float cruiseTime = input - accelEnd;
                float cruiseEnd = this.cruiseEnd;
                if (cruiseTime < cruiseEnd) {
                    float phaseDistance = this.phaseDistance;
                    float midVelocity = this.midVelocity;
                    offset = (this.peakVelocity - midVelocity) * cruiseTime * cruiseTime / (cruiseEnd * 2.0f) + (midVelocity * cruiseTime + phaseDistance);
                } else if (phase == 2) {
                    offset = this.cruiseValue;
                } else {
                    float decelTime = cruiseTime - cruiseEnd;
                    float decelDuration = this.decelDuration;
                    if (decelTime < decelDuration) {
                        float cruiseValue = this.cruiseValue;
                        float travelled = this.peakVelocity * decelTime;
                        // Braking from peakVelocity: cruiseValue plus peak·t −
                        // peak·t²/(2·decelDuration), reaching finalValue when t equals
                        // decelDuration.
                        offset = cruiseValue + travelled - travelled * decelTime / (decelDuration * 2.0f);
                    } else {
                        offset = this.finalValue;
                    }
                }
            }
        }
        // Stored so getVelocity can evaluate the same time.
        this.lastInput = input;
        return this.reversed ? this.startValue - offset : this.startValue + offset;
    }
}
